/*
 * Checks how the main-page adapter picks the id at which each category's new words start, given
 * the calendar rows already learnt. The adapter is built with no categories, and only the rows'
 * ids feed the method.
 */
package com.talmeza.FirstPageMainMenu;

import static org.junit.Assert.assertEquals;

import com.talmeza.Calendar.CalendarRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FirstPageAdapterTest {

    /**
     * Builds NEW rows whose myID is the given id and whose word is "word" followed by the id; the
     * first constructor argument is left null.
     */
    private static ArrayList<CalendarRow> rows(int... ids) {
        ArrayList<CalendarRow> rows = new ArrayList<>();
        for (int id : ids) {
            CalendarRow row = new CalendarRow(null, "word" + id, 0, 0, "NEW");
            row.myID = id;
            rows.add(row);
        }
        return rows;
    }

    @Test
    public void newWordsStartAtEachCategoryOrJustAfterItsLearntWords() {
        FirstPageAdapter adapter = new FirstPageAdapter(new ArrayList<Category>(), RuntimeEnvironment.getApplication());
        // With no rows the result is the start id of each of the eleven categories. Learnt ids 1
        // to 3 move the first entry to 4, and ids 1, 2 and 12 give 3 for the first category and 13
        // for the second. Only the first eleven entries are compared when rows are passed.
        assertEquals(Arrays.asList(1, 12, 22, 33, 68, 109, 121, 144, 170, 184, 220),
                adapter.getHighestInCategoryCurrently(null));
        assertEquals(Arrays.asList(4, 12, 22, 33, 68, 109, 121, 144, 170, 184, 220),
                adapter.getHighestInCategoryCurrently(rows(1, 2, 3)).subList(0, 11));
        assertEquals(Arrays.asList(3, 13, 22, 33, 68, 109, 121, 144, 170, 184, 220),
                adapter.getHighestInCategoryCurrently(rows(1, 2, 12)).subList(0, 11));
    }

    @Test
    public void eachStartIdIsGivenOnceSoLearnNewGetsDistinctWords() {
        FirstPageAdapter adapter = new FirstPageAdapter(new ArrayList<Category>(), RuntimeEnvironment.getApplication());
        // Each expert skips two category limits.
        assertEquals(Arrays.asList(110, 145, 185, 220), adapter.getHighestInCategoryCurrently(rows(109, 144, 184)));
        // The last row ends category 1, whose next id is also the first left-over category's; no
        // id follows the last category.
        assertEquals(Arrays.asList(12, 22, 33, 68, 109, 121, 144, 170, 184, 220),
                adapter.getHighestInCategoryCurrently(rows(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11)));
    }
}
