/*
 * Drives the word-list and single-word screens under Robolectric and checks the intents and text
 * views they produce. The list test starts ListViewImp with two English words only, so the Arabic
 * text and audio file name in the intent it starts must come from the list screen itself. The
 * single-word test opens SingleWord twice, once without extras and once with a full set, and taps
 * its audio button. It then reads the shared static LearnArabicDatabaseHelper.playerWord to see
 * which player is running.
 */
package com.talmeza.learnarabicdatabasecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.TextView;

import com.talmeza.SliderWithFragments.Session;
import com.talmeza.database.LearnArabicDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WordScreensTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    @Test
    public void listRowOpensItsWord() {
        Intent intent = new Intent(Session.app(), ListViewImp.class)
                .putExtra(ListViewImp.INTENT_ARRAY_OF_STRINGS, new String[]{"nineteen", "ninety"})
                .putExtra(ListViewImp.INTENT_LANGUAGE, ListViewImp.ENGLISH_LANGUAGE);
        // setup() runs create, start and resume, and visible() attaches the window, so the
        // ListView lays out its rows and getChildAt(1) returns a row.
        ListViewImp list = Robolectric.buildActivity(ListViewImp.class, intent).setup().visible().get();
        ListView rows = list.findViewById(R.id.list);
        // Position 1 is the second string, "ninety", so the extras checked below belong to that
        // word.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SingleWord.class.getName(), opened.getComponent().getClassName());
        assertEquals("ninety", opened.getStringExtra(SingleWord.INTENT_ENGLISH_WORD_INTENT));
        assertEquals("تسعون", opened.getStringExtra(SingleWord.INTENT_ARABIC_WORD_INTENT));
        assertEquals("ninety.mp3", opened.getStringExtra(SingleWord.INTENT_ARABIC_AUDIO_STRING_INTENT));
    }

    @Test
    public void singleWordShowsTheWordAndPlaysItsAudio() {
        // With no extras the screen falls back to the word Hello in its English field.
        SingleWord sample = Robolectric.setupActivity(SingleWord.class);
        assertEquals("Hello", ((TextView) sample.findViewById(R.id.singleWordEnglishMainWord)).getText().toString());
        sample.findViewById(R.id.singleWordAudioButton).performClick();
        assertTrue(LearnArabicDatabaseHelper.playerWord.isPlaying());

        Intent intent = new Intent(Session.app(), SingleWord.class)
                .putExtra(SingleWord.INTENT_ENGLISH_WORD_INTENT, "camel")
                .putExtra(SingleWord.INTENT_ARABIC_WORD_INTENT, "جمل")
                .putExtra(SingleWord.INTENT_TRANSLITERATION_INTENT, "jamal")
                .putExtra(SingleWord.INTENT_ARABIC_AUDIO_STRING_INTENT, "camel.mp3");
        SingleWord word = Robolectric.buildActivity(SingleWord.class, intent).setup().get();
        assertEquals("camel", ((TextView) word.findViewById(R.id.singleWordEnglishMainWord)).getText().toString());
        assertEquals("جمل", ((TextView) word.findViewById(R.id.singleWordArabicMainWord)).getText().toString());
        assertEquals("jamal", ((TextView) word.findViewById(R.id.singleWordTransliterate)).getText().toString());
        word.findViewById(R.id.singleWordAudioButton).performClick();
        assertTrue(LearnArabicDatabaseHelper.playerWord.isPlaying());

        // A second tap while the clip plays: the first clip's end releases its own player only.
        MediaPlayer first = LearnArabicDatabaseHelper.playerWord;
        // The first idle lets the first clip play before the second tap. The saved reference lets
        // the assertion check that first player while playerWord already points at the second.
        Session.idle(3000);
        word.findViewById(R.id.singleWordAudioButton).performClick();
        Session.idle(3500);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(LearnArabicDatabaseHelper.playerWord.isPlaying());
    }
}
