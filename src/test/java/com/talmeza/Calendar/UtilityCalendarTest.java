/*
 * Exercises the calendar store directly: the five-step expertise ladder, how each game's right
 * answer raises a word only from certain levels, wrong answers, words missing from the table, the
 * per-day history rows and the effect of the revision flag. Every test shares one calendar and one
 * database handle opened in setUp. The static revision flag is cleared first because one test sets
 * it.
 */
package com.talmeza.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.talmeza.SliderWithFragments.ScreenSlideActivty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityCalendarTest {
    UtilityCalendar calendar;
    SQLiteDatabase db;

    @Before
    public void setUp() {
        // isRevision is a static on the slide activity and
        // aRightAnswerInRevisionMakesTheWordExpert sets it to true, so it is cleared here or a
        // later test's right answers could be recorded as revision ones.
        ScreenSlideActivty.isRevision = false;
        calendar = new UtilityCalendar(RuntimeEnvironment.getApplication());
        db = calendar.getCalendarDatabase();
    }

    /**
     * Compares the first row queryWord returns; a word with no row makes queryWord return null, as
     * the last assertion of wrongAnswersKeepTheLevelAndUnknownWordsAreAdded shows, and indexing it
     * then throws.
     */
    private void assertRow(String word, String expertise, int right, int wrong) {
        CalendarRow row = calendar.queryWord(db, word)[0];
        assertEquals(expertise, row.Expertise);
        assertEquals(right, row.RightCount);
        assertEquals(wrong, row.WrongCount);
    }

    @Test
    public void expertiseLadderRunsFromNewToExpertAndStopsAtBothEnds() {
        // Each neighbouring pair is checked both ways, and the two calls after the loop show that
        // the ladder stays put at EXPERT and at NEW instead of wrapping round.
        String[] ladder = {"NEW", "NOVICE", "OK", "GOOD", "EXPERT"};
        for (int i = 0; i < ladder.length - 1; i++) {
            assertEquals(ladder[i + 1], CalendarRow.ExpertiseAbove(ladder[i]));
            assertEquals(ladder[i], CalendarRow.ExpertiseBelow(ladder[i + 1]));
        }
        assertEquals("EXPERT", CalendarRow.ExpertiseAbove("EXPERT"));
        assertEquals("NEW", CalendarRow.ExpertiseBelow("NEW"));
    }

    @Test
    public void eachGameRaisesOnlyFromItsOwnLevelAndAlwaysCountsTheAnswer() {
        // The third and fourth arguments seed the right and wrong counts. Traced:
        // WordsToSentenceFragment leaves NOVICE as it is, ChooseOneInFour lifts NOVICE to OK,
        // WriteWord leaves OK, WordsToSentenceFragment lifts OK to GOOD, and WriteWord lifts GOOD
        // to EXPERT and then holds it there, while RightCount rises by one on every call.
        calendar.addWord(db, "apple", 12, 0, 0, "NOVICE");
        calendar.incrCountAndExpertise("WordsToSentenceFragment", db, "apple");
        assertRow("apple", "NOVICE", 1, 0);
        calendar.incrCountAndExpertise("ChooseOneInFour", db, "apple");
        assertRow("apple", "OK", 2, 0);
        calendar.incrCountAndExpertise("WriteWord", db, "apple");
        assertRow("apple", "OK", 3, 0);
        calendar.incrCountAndExpertise("WordsToSentenceFragment", db, "apple");
        assertRow("apple", "GOOD", 4, 0);
        calendar.incrCountAndExpertise("WriteWord", db, "apple");
        assertRow("apple", "EXPERT", 5, 0);
        calendar.incrCountAndExpertise("WriteWord", db, "apple");
        assertRow("apple", "EXPERT", 6, 0);
    }

    @Test
    public void wrongAnswersKeepTheLevelAndUnknownWordsAreAdded() {
        calendar.addWord(db, "apple", 12, 2, 0, "OK");
        // A wrong answer adds one to WrongCount and keeps the level, so OK with 2 right becomes OK
        // with 2 right and 1 wrong.
        calendar.incrWrongCountToday(db, "apple");
        assertRow("apple", "OK", 2, 1);
        // For a word with no row, a wrong answer adds it as NEW, a right answer through
        // incrCountAndExpertise adds it with a null expertise, and a word never touched has no row
        // at all.
        calendar.incrWrongCountToday(db, "banana");
        assertRow("banana", "NEW", 0, 1);
        calendar.incrCountAndExpertise("ChooseOneInFour", db, "orange");
        assertRow("orange", null, 1, 0);
        assertNull(calendar.queryWord(db, "grapes"));
    }

    @Test
    public void historyKeepsOneRowPerWordAndDayCountingItsFirstAnswer() {
        // Two right answers and one wrong answer on the same day end up in one history row for
        // apple. Banana only gets a wrong answer, so its row shows zero right.
        calendar.incrRightCountToday(db, "apple", false);
        calendar.incrRightCountToday(db, "apple", false);
        calendar.incrWrongCountToday(db, "apple");
        calendar.incrWrongCountToday(db, "banana");
        // The history query is filtered by word and by today's date, with its other filters left
        // null.
        java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
        CalendarRow[] history = calendar.calendarHistoryQuery(db, "apple", null, today, null, null);
        assertEquals(1, history.length);
        assertEquals(2, history[0].RightCount);
        assertEquals(1, history[0].WrongCount);
        history = calendar.calendarHistoryQuery(db, "banana", null, today, null, null);
        assertEquals(0, history[0].RightCount);
        assertEquals(1, history[0].WrongCount);
    }

    @Test
    public void aRightAnswerInRevisionMakesTheWordExpert() {
        calendar.addWord(db, "apple", 12, 2, 0, "OK");
        // With the flag set, a single ChooseOneInFour answer moves OK straight to EXPERT and skips
        // GOOD, while RightCount still rises from 2 to 3.
        ScreenSlideActivty.isRevision = true;
        calendar.incrCountAndExpertise("ChooseOneInFour", db, "apple");
        assertRow("apple", "EXPERT", 3, 0);
    }

    @Test
    public void checkWordLeavesTheSharedDatabaseOpen() {
        calendar.addWord(db, "apple", 12, 0, 0, "NEW");
        // checkWord reports true for the word just added on today's date, and afterwards the
        // handle from setUp must still be open and still return the row unchanged.
        assertTrue(calendar.checkWord(new java.sql.Date(System.currentTimeMillis()), "apple"));
        assertTrue(db.isOpen());
        assertRow("apple", "NEW", 0, 0);
    }
}
