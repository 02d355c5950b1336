/*
 * Opens LearnArabicDB at version 1 before each test and checks the word table from three sides.
 * The first test compares the full ascending list with the category ranges from UtilityCalendar
 * and with the bundled audio assets. The second tests the helper's choice and lookup queries, and
 * the third reopens the database at version 2.
 */
package com.talmeza.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talmeza.Calendar.UtilityCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class WordDataTest {
    Context context;
    SQLiteDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = new LearnArabicDatabaseHelper(context, "LearnArabicDB", null, 1).getReadableDatabase();
    }

    @Test
    public void loadGivesEveryWordInItsCategoryRangeWithItsAudio() throws Exception {
        // The rows come back in ascending order, so a 1-based category position p sits at list
        // index p - 1, as the range checks below use it.
        ArrayList<LearnArabicDatabaseData> words = LearnArabicDatabaseHelper.arrayAllColumnsAscending(db, "EnglishArabicWords", null, null, null);
        assertEquals(233, words.size());
        HashMap<String, String[]> firstAndLast = new HashMap<>();
        firstAndLast.put("Basics", new String[]{"yes", "door"});
        firstAndLast.put("Fruits", new String[]{"apple", "dates"});
        firstAndLast.put("Colors", new String[]{"red", "gold"});
        firstAndLast.put("BodyParts", new String[]{"head", "body"});
        firstAndLast.put("Numbers", new String[]{"one", "tenth"});
        firstAndLast.put("Greeting", new String[]{"hello", "my name is"});
        firstAndLast.put("Time", new String[]{"day", "Saturday"});
        firstAndLast.put("Animals", new String[]{"ant", "butterfly"});
        firstAndLast.put("Family", new String[]{"family", "child"});
        firstAndLast.put("Polite Expression", new String[]{"thank you", "I am fine"});
        firstAndLast.put("Emotions", new String[]{"happy", "shy"});
        // initializeCategory fills categoryMaster, which getCategoryRange reads, so it must run
        // first. Comparing key sets also fails if a category is added without an expected first
        // and last word here.
        UtilityCalendar.initializeCategory();
        assertEquals(firstAndLast.keySet(), UtilityCalendar.categoryMaster.keySet());
        for (String category : firstAndLast.keySet()) {
            // range[0] and range[1] are the first and last positions of the category, both
            // inclusive; for example, Fruits must start at the row whose English is apple and end
            // at dates.
            int[] range = UtilityCalendar.getCategoryRange(category);
            assertEquals(firstAndLast.get(category)[0], words.get(range[0] - 1).COLUMN_ENGLISH);
            assertEquals(firstAndLast.get(category)[1], words.get(range[1] - 1).COLUMN_ENGLISH);
        }
        for (LearnArabicDatabaseData word : words) {
            // openFd throws if the asset named by a row is missing, which fails the test; each
            // descriptor is closed straight away.
            context.getAssets().openFd(word.COLUMN_AUDIO_FILE_NAME).close();
        }
        // Index 183 is the 184th row in ascending order.
        assertEquals("شكرا", words.get(183).COLUMN_ARABIC);
        assertEquals("thankYou.mp3", words.get(183).COLUMN_AUDIO_FILE_NAME);
    }

    @Test
    public void choicesHoldTheGivenWordAndDetailsKeepTheGivenOrder() {
        // Four choices are requested and the given word must be among them, first in English and
        // then in Arabic.
        ArrayList<String> english = LearnArabicDatabaseHelper.getWords(db, "English", 4, "apple", "English", true);
        assertEquals(4, english.size());
        assertTrue(english.contains("apple"));
        ArrayList<String> arabic = LearnArabicDatabaseHelper.getWords(db, "Arabic", 4, "تفاح", "Arabic", true);
        assertEquals(4, arabic.size());
        assertTrue(arabic.contains("تفاح"));

        // false looks the words up by English and true (below) by Arabic. Apple is Fruits' first
        // word, yet orange, id 14, comes back first, so the result follows the order of the given
        // array, not row order.
        ArrayList<LearnArabicDatabaseData> details = LearnArabicDatabaseHelper.getWordDetailsForList(db, new String[]{"orange", "apple"}, false);
        assertEquals("برتقال", details.get(0).COLUMN_ARABIC);
        assertEquals("14", details.get(0).COLUMN_ID);
        assertEquals(Arrays.asList("orange", "apple"), Arrays.asList(details.get(0).COLUMN_ENGLISH, details.get(1).COLUMN_ENGLISH));
        details = LearnArabicDatabaseHelper.getWordDetailsForList(db, new String[]{"برتقال", "تفاح"}, true);
        assertEquals(Arrays.asList("orange", "apple"), Arrays.asList(details.get(0).COLUMN_ENGLISH, details.get(1).COLUMN_ENGLISH));
    }

    @Test
    public void raisingTheVersionRebuildsTheWords() {
        // The same database name at version 2 still gives 233 rows, so the rebuild neither
        // duplicates nor loses words.
        SQLiteDatabase upgraded = new LearnArabicDatabaseHelper(context, "LearnArabicDB", null, 2).getReadableDatabase();
        assertEquals(233, LearnArabicDatabaseHelper.arrayAllColumnsAscending(upgraded, "EnglishArabicWords", null, null, null).size());
    }
}
