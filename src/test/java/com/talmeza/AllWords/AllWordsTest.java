/*
 * Opens the All Words screen from the fourth main-menu tile and checks its pager: the page count,
 * the three word fields of one page, the hidden next button, and the audio button starting the
 * word player.
 */
package com.talmeza.AllWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talmeza.SliderWithFragments.Session;
import com.talmeza.SliderWithFragments.SingleFragment;
import com.talmeza.database.LearnArabicDatabaseHelper;
import com.talmeza.learnarabic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllWordsTest {

    @Test
    public void pagerHasOnePagePerWordWithTheRightFieldsAndNoNext() {
        // Clears the media info and the statics that an earlier test's app could have left,
        // including playerWord, so the player read at the end can only have been set during this
        // test.
        Session.reset();
        Session.menu(3);
        MainActivity allWords = Session.started(MainActivity.class).get();
        ViewPager pager = allWords.findViewById(R.id.ScreenSlidepager);
        // 233 is the expected number of word pages; pages are indexed from zero, so 7 is the
        // eighth word.
        assertEquals(233, pager.getAdapter().getCount());
        pager.setCurrentItem(7);
        // Idling the main looper lets the pager build page 7 before its fragment's view is read.
        Session.idle(0);
        View page = ((SingleFragment) allWords.fragments.get(7)).viewGroup;
        assertEquals("water", ((TextView) page.findViewById(R.id.singleWordEnglishMainWord)).getText().toString());
        assertEquals("ماء", ((TextView) page.findViewById(R.id.singleWordArabicMainWord)).getText().toString());
        assertEquals("maa", ((TextView) page.findViewById(R.id.singleWordTransliterate)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.singleWordNextButton).getVisibility());
        page.findViewById(R.id.singleWordAudioButton).performClick();
        assertTrue(LearnArabicDatabaseHelper.playerWord.isPlaying());
    }
}
