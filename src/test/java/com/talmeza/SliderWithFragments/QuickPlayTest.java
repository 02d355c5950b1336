/*
 * Plays the Quick Play tile with three calendar states: empty, three EXPERT fruits, and three
 * EXPERT fruits plus one NOVICE. With an empty calendar the chooser finishes by itself. With
 * experts it stays open and shows both learn-new and revise, and the button tapped decides whether
 * the session revises the experts or puts the unfinished word in front of new ones. Words are read
 * from the session Intent's parcelled extra or from the static dataSetArrayList.
 */
package com.talmeza.SliderWithFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.talmeza.Calendar.CalendarRow;
import com.talmeza.Calendar.UtilityCalendar;
import com.talmeza.FirstPageMainMenu.ChooseGameType;
import com.talmeza.FirstPageMainMenu.MainActivity;
import com.talmeza.database.LearnArabicDatabaseData;
import com.talmeza.learnarabic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuickPlayTest {

    @Before
    public void setUp() {
        Session.reset();
    }

    @Test
    public void quickPlayWithEmptyCalendarLearnsThreeNewWords() {
        // Session.menu returns the main activity after tapping tile 0, and the chooser is then
        // opened for the request that tap made.
        MainActivity main = Session.menu(0);
        ChooseGameType choose = Session.chooseGameType(main);
        assertTrue(choose.isFinishing());
        Session.returnResult(main, choose);
        ActivityController<ScreenSlideActivty> session = Session.startSession();

        // The session Intent has already passed through a Parcel in Session.started, so the word
        // list is read back the way the host would hand it on.
        ArrayList<LearnArabicDatabaseData> words = session.get().getIntent().getParcelableArrayListExtra("ArrayListLearnArabic");
        assertEquals(3, words.size());
        for (LearnArabicDatabaseData word : words) {
            CalendarRow row = Session.calendarRow(word.COLUMN_ENGLISH);
            assertEquals("NEW", row.Expertise);
            // Each new word's calendar row carries the id of its word-table row, which is held as
            // a string and parsed here.
            assertEquals(Integer.parseInt(word.COLUMN_ID), row.myID);
        }
        // The session's first page is the word-list page.
        assertEquals("AllWordsFragment", Session.type(Session.page(session.get())));
        session.destroy();
    }

    @Test
    public void withThreeExpertsReviseGivesRevisionSessionOfThoseWords() {
        String[] experts = {"apple", "banana", "orange"};
        UtilityCalendar calendar = new UtilityCalendar(Session.app());
        SQLiteDatabase db = calendar.getCalendarDatabase();
        for (int i = 0; i < experts.length; i++) calendar.addWord(db, experts[i], 12 + i, 3, 0, "EXPERT");
        db.close();
        MainActivity main = Session.menu(0);
        ChooseGameType choose = Session.chooseGameType(main);
        // With experts in the calendar the chooser waits for a choice, and learn-new is offered
        // next to revise.
        assertFalse(choose.isFinishing());
        assertEquals(View.VISIBLE, choose.findViewById(R.id.game_type_learn_new).getVisibility());
        choose.findViewById(R.id.game_type_revise).performClick();
        Session.returnResult(main, choose);
        ActivityController<ScreenSlideActivty> session = Session.startSession();

        assertTrue(ScreenSlideActivty.isRevision);
        ArrayList<String> listed = new ArrayList<>();
        for (DataSet row : ScreenSlideActivty.dataSetArrayList) {
            listed.add(row.subText);
            // Revision rows keep the expertise already stored, so all three read EXPERT.
            assertEquals("EXPERT", row.expertise);
        }
        assertEquals(Arrays.asList(experts), listed);
        // For three words this expects 8 pages: two pages plus two for each word.
        assertEquals(2 + 2 * experts.length, ScreenSlideActivty.fragments.size());
        session.destroy();
    }

    @Test
    public void withThreeExpertsLearnNewPutsTheWordNotYetExpertFirst() {
        UtilityCalendar calendar = new UtilityCalendar(Session.app());
        SQLiteDatabase db = calendar.getCalendarDatabase();
        String[] experts = {"apple", "banana", "orange"};
        for (int i = 0; i < experts.length; i++) calendar.addWord(db, experts[i], 12 + i, 3, 0, "EXPERT");
        calendar.addWord(db, "grapes", 15, 1, 0, "NOVICE");
        db.close();
        MainActivity main = Session.menu(0);
        ChooseGameType choose = Session.chooseGameType(main);
        choose.findViewById(R.id.game_type_learn_new).performClick();
        Session.returnResult(main, choose);
        ActivityController<ScreenSlideActivty> session = Session.startSession();

        ArrayList<LearnArabicDatabaseData> words = session.get().getIntent().getParcelableArrayListExtra("ArrayListLearnArabic");
        assertEquals(3, words.size());
        // Grapes, the only word that is not yet expert, comes first with its stored NOVICE level.
        // The other two are new words with NEW rows, and neither is one of the expert fruits.
        assertEquals("grapes", words.get(0).COLUMN_ENGLISH);
        assertEquals("NOVICE", words.get(0).Expertise);
        for (LearnArabicDatabaseData word : words.subList(1, 3)) {
            assertFalse(Arrays.asList(experts).contains(word.COLUMN_ENGLISH));
            assertEquals("NEW", Session.calendarRow(word.COLUMN_ENGLISH).Expertise);
        }
        session.destroy();
    }
}
