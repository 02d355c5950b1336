/*
 * Plays category sessions from the categories screen, which is reached through the second
 * main-menu tile. It checks the list of eleven categories, the first Fruits session, the reuse of
 * words already in the calendar, and a revision session when every word in a category is already
 * expert. playCategory runs the whole hand-off: the row tap, the game-type chooser, the returned
 * result and the started session. sessionWords reads the static list that the session fills.
 */
package com.talmeza.SliderWithFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.Calendar.UtilityCalendar;
import com.talmeza.Categories.MainActivityCaller;
import com.talmeza.FirstPageMainMenu.ChooseGameType;
import com.talmeza.learnarabic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryGameTest {
    MainActivityCaller categories;

    @Before
    public void setUp() {
        Session.reset();
        Session.menu(1);
        categories = Session.started(MainActivityCaller.class).get();
    }

    /**
     * Expects the chooser to finish by itself without a tap, then returns its result to the
     * categories screen and builds the session from the Intent that was started.
     */
    private ActivityController<ScreenSlideActivty> playCategory(int position) {
        Session.tapRow(categories, R.id.category_selection_parent, position);
        ChooseGameType choose = Session.chooseGameType(categories);
        assertTrue(choose.isFinishing());
        Session.returnResult(categories, choose);
        return Session.startSession();
    }

    /**
     * Collects each row's sub text from the static dataSetArrayList; in these sessions the sub
     * text is the English word.
     */
    private static List<String> sessionWords() {
        ArrayList<String> words = new ArrayList<>();
        for (DataSet row : ScreenSlideActivty.dataSetArrayList) words.add(row.subText);
        return words;
    }

    @Test
    public void categoryGivesItsFirstWordsAndReusesTheWordsInFocus() {
        RecyclerView list = Session.rows(categories, R.id.category_selection_parent);
        assertEquals(11, list.getChildCount());
        assertEquals("Fruits", ((TextView) list.getChildAt(1).findViewById(R.id.category_selection_single_tv)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.category_selection_single_iv)).getDrawable());

        // The first Fruits session takes apple, banana and orange and records them as NEW. The
        // controller is destroyed before the next session is played.
        ActivityController<ScreenSlideActivty> first = playCategory(1);
        assertEquals(Arrays.asList("apple", "banana", "orange"), sessionWords());
        assertEquals("NEW", Session.calendarRow("orange").Expertise);
        first.destroy();

        // The second session on the same category gives the same three words back from the
        // calendar, not the following ones.
        ActivityController<ScreenSlideActivty> second = playCategory(1);
        assertEquals(Arrays.asList("apple", "banana", "orange"), sessionWords());
        second.destroy();
    }

    @Test
    public void categoryAllExpertGivesRevisionSession() {
        UtilityCalendar calendar = new UtilityCalendar(Session.app());
        SQLiteDatabase db = calendar.getCalendarDatabase();
        String[] colors = {"red", "blue", "green", "yellow", "black", "white", "brown", "pink", "purple", "grey", "gold"};
        // Ids 22 to 32 cover the eleven colours, each stored as EXPERT with four right answers.
        // The handle is closed before the session opens the calendar.
        for (int i = 0; i < colors.length; i++) calendar.addWord(db, colors[i], 22 + i, 4, 0, "EXPERT");
        db.close();

        ActivityController<ScreenSlideActivty> session = playCategory(2);
        // When every word in the category is expert, the session stays open, runs in revision mode
        // and takes three of the colours; which three is not asserted.
        assertFalse(session.get().isFinishing());
        assertTrue(ScreenSlideActivty.isRevision);
        assertEquals(3, sessionWords().size());
        assertTrue(Arrays.asList(colors).containsAll(sessionWords()));
        session.destroy();
    }

    @Test
    public void moreWordsInFocusThanASessionHoldsGivesTheFirstOnes() {
        UtilityCalendar calendar = new UtilityCalendar(Session.app());
        SQLiteDatabase db = calendar.getCalendarDatabase();
        String[] fruits = {"apple", "banana", "orange", "grapes"};
        // Four NOVICE fruits with ids 12 to 15 are more than one session holds, so only the first
        // three are taken and grapes is left out.
        for (int i = 0; i < fruits.length; i++) calendar.addWord(db, fruits[i], 12 + i, 1, 0, "NOVICE");
        db.close();

        ActivityController<ScreenSlideActivty> session = playCategory(1);
        assertEquals(Arrays.asList("apple", "banana", "orange"), sessionWords());
        session.destroy();
    }
}
