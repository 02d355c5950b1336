/*
 * Checks the performance screen reached through the menu: one card per play date, newest first,
 * plus a details list for the selected date. One test writes history through UtilityCalendar and
 * closes the database, then reads cards and detail rows by view id. The other test opens the
 * screen with nothing written. details() flattens each visible detail row to "word right wrong;",
 * so a whole list compares as one string.
 */
package com.talmeza.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talmeza.Calendar.UtilityCalendar;
import com.talmeza.SliderWithFragments.Session;
import com.talmeza.learnarabic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.Date;

@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {
    final Date today = new Date(System.currentTimeMillis());
    /**
     * This value is exactly 86,400,000 ms before now. As a java.sql.Date its toString is the
     * year-month-day text the screen shows.
     */
    final Date yesterday = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L);

    @Before
    public void setUp() {
        Session.reset();
    }

    /**
     * The MainActivity is the one Session reports as started after menu(4), not one built
     * directly.
     */
    private MainActivity openFromMenu() {
        Session.menu(4);
        return Session.started(MainActivity.class).get();
    }

    private static String details(MainActivity activity) {
        RecyclerView list = Session.rows(activity, R.id.detailslist);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(Session.text(row, R.id.recycler_details_single_word)).append(' ')
                    .append(Session.text(row, R.id.recycler_detail_right_count)).append(' ')
                    .append(Session.text(row, R.id.recycler_details_wrong_count)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void oneCardPerDayNewestFirstAndTappingACardShowsItsWords() {
        UtilityCalendar calendar = new UtilityCalendar(Session.app());
        SQLiteDatabase db = calendar.getCalendarDatabase();
        calendar.calendarHistoryInsert(db, "cat", null, yesterday, 2, 1);
        calendar.calendarHistoryInsert(db, "dog", null, yesterday, 3, 0);
        calendar.addWord(db, "apple", 12, 0, 0, "NEW");
        calendar.incrRightCountToday(db, "apple", true);
        calendar.incrRightCountToday(db, "apple", true);
        calendar.incrWrongCountToday(db, "apple");
        db.close();

        MainActivity performance = openFromMenu();
        RecyclerView cards = Session.rows(performance, R.id.cardList);
        assertEquals(2, cards.getChildCount());
        View newest = cards.getChildAt(0);
        assertEquals("Date : " + today, Session.text(newest, R.id.recycler_date_of_play));
        // Today's card sums apple's counts: 2 right plus 1 wrong gives 3 played, and 2 minus 1
        // gives score 1.
        assertEquals("Words Played :3", Session.text(newest, R.id.recylcer_words_played));
        assertEquals("Score : 1", Session.text(newest, R.id.recycler_score));
        assertTrue(newest.findViewById(R.id.colorholder).getBackground() instanceof CustomDrawableRectTwoColors);
        // Yesterday's card adds cat and dog: 2+1+3+0 = 6 played and (2-1)+(3-0) = 4 score.
        assertEquals("Words Played :6", Session.text(cards.getChildAt(1), R.id.recylcer_words_played));
        assertEquals("Score : 4", Session.text(cards.getChildAt(1), R.id.recycler_score));
        // Before any tap, the details pane shows the newest date.
        assertEquals(today.toString(), Session.text(performance.getWindow().getDecorView(), R.id.recycler_date_of_details));
        // Counts are padded to two digits, so 2 and 1 read as 02 and 01.
        assertEquals("apple 02 01;", details(performance));

        cards.getChildAt(1).performClick();
        assertEquals(yesterday.toString(), Session.text(performance.getWindow().getDecorView(), R.id.recycler_date_of_details));
        assertEquals("cat 02 01;dog 03 00;", details(performance));
        // Tapping back to today shows apple alone, so each tap replaces the detail rows rather
        // than adding to them.
        cards.getChildAt(0).performClick();
        assertEquals("apple 02 01;", details(performance));
    }

    @Test
    public void withNoHistoryTheScreenOpensEmpty() {
        MainActivity performance = openFromMenu();
        // With no history written, neither list has any child rows.
        assertEquals(0, Session.rows(performance, R.id.cardList).getChildCount());
        assertEquals(0, Session.rows(performance, R.id.detailslist).getChildCount());
    }
}
