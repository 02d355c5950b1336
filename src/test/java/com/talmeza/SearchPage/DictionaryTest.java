/*
 * Drives the dictionary screen opened from the third main-menu tile. English typing fills the
 * autocomplete suggestions, and picking one opens the single-word screen. The on-screen Arabic
 * keyboard edits the search text. The search button opens a list for several matches, the word
 * screen for one match, and nothing for none. Each test reads the Intents the activity started
 * through Robolectric's shadow and does not launch them.
 */
package com.talmeza.SearchPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.talmeza.SliderWithFragments.Session;
import com.talmeza.learnarabic.R;
import com.talmeza.learnarabicdatabasecheck.ListViewImp;
import com.talmeza.learnarabicdatabasecheck.SingleWord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    MainActivity dictionary;
    AutoCompleteTextView search;
    View searchButton;

    @Before
    public void openFromMenu() {
        // Clears the statics a previous test's app left behind before the menu is opened again.
        Session.reset();
        Session.menu(2);
        dictionary = Session.started(MainActivity.class).get();
        search = dictionary.findViewById(R.id.autocomplete1);
        // The search button is taken by position, as the second child of the search field's
        // parent, and not by id.
        searchButton = ((ViewGroup) search.getParent()).getChildAt(1);
    }

    /**
     * Scans every keyboard row for the first Button whose text equals the label and clicks it;
     * every child of a row is cast to Button, and a label that matches no key fails the test.
     */
    private void tapKey(String label) {
        ViewGroup keyboard = dictionary.findViewById(R.id.customKeyBoard);
        for (int row = 0; row < keyboard.getChildCount(); row++) {
            ViewGroup keys = (ViewGroup) keyboard.getChildAt(row);
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((Button) keys.getChildAt(i)).getText().toString().equals(label)) {
                    keys.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no key " + label);
    }

    @Test
    public void englishTypingSuggestsWordsAndPickingOneOpensIt() throws Exception {
        search.setText("pomeg");
        // The suggestion count settles asynchronously, so the loop sleeps in real time and drains
        // the main looper, trying up to 50 times of 20 ms each, about one second, until exactly
        // one suggestion remains.
        for (int i = 0; i < 50 && search.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            Session.idle(0);
        }
        assertEquals("pomegranate", search.getAdapter().getItem(0));
        // Calling the item listener with position 0 stands in for tapping the first suggestion;
        // the view arguments are passed as null.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent opened = shadowOf(dictionary).getNextStartedActivity();
        assertEquals(SingleWord.class.getName(), opened.getComponent().getClassName());
        assertEquals("رمان", opened.getStringExtra(SingleWord.INTENT_ARABIC_WORD_INTENT));
    }

    @Test
    public void arabicKeyboardEditsTheSearchText() {
        // The custom keyboard stays hidden until the Arabic radio button is chosen.
        assertEquals(View.GONE, dictionary.findViewById(R.id.customKeyBoard).getVisibility());
        dictionary.findViewById(R.id.radioArabic).performClick();
        assertEquals(View.VISIBLE, dictionary.findViewById(R.id.customKeyBoard).getVisibility());
        tapKey("ق");
        // "sp" is the space key's label, so the three taps produce a letter, a space and another
        // letter.
        tapKey("sp");
        tapKey("ب");
        assertEquals("ق ب", search.getText().toString());
        // Backspace removes only the last character, which leaves the trailing space.
        dictionary.findViewById(R.id.bkspace).performClick();
        assertEquals("ق ", search.getText().toString());
    }

    @Test
    public void searchOpensListForSeveralMatchesWordForOneAndNothingForNone() {
        // "ninet" matches two English words, so the list screen receives both, in this order, with
        // language code "EL".
        search.setText("ninet");
        searchButton.performClick();
        Intent list = shadowOf(dictionary).getNextStartedActivity();
        assertEquals(ListViewImp.class.getName(), list.getComponent().getClassName());
        assertEquals(Arrays.asList("nineteen", "ninety"), Arrays.asList(list.getStringArrayExtra(ListViewImp.INTENT_ARRAY_OF_STRINGS)));
        assertEquals("EL", list.getStringExtra(ListViewImp.INTENT_LANGUAGE));

        search.setText("giraffe");
        searchButton.performClick();
        // getNextStartedActivity takes each Intent off the queue, so null here means the "giraffe"
        // search started nothing.
        assertNull(shadowOf(dictionary).getNextStartedActivity());

        dictionary.findViewById(R.id.radioArabic).performClick();
        // After switching to Arabic, an exact Arabic word opens its word screen directly, with the
        // English word as an extra.
        search.setText("رمان");
        searchButton.performClick();
        Intent word = shadowOf(dictionary).getNextStartedActivity();
        assertEquals(SingleWord.class.getName(), word.getComponent().getClassName());
        assertEquals("pomegranate", word.getStringExtra(SingleWord.INTENT_ENGLISH_WORD_INTENT));
    }
}
