/*
 * Walks through one Fruits session page by page: the opening word list, the single-word page,
 * swipes, each of the three games answered right and wrong, the closing list and the feedback
 * player's life cycle. Every test opens the session the same way in openFruitsSession and pauses,
 * stops and destroys it in close. In these tests a wrong answer sends the pager to page 0, which
 * shows the missed word, and the next right answer goes back to the game page. Answers go through
 * the Session helpers, which idle the looper so the app's delayed page moves run.
 */
package com.talmeza.SliderWithFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talmeza.Calendar.CalendarRow;
import com.talmeza.Calendar.UtilityCalendar;
import com.talmeza.Categories.MainActivityCaller;
import com.talmeza.database.LearnArabicDatabaseHelper;
import com.talmeza.learnarabic.R;
import com.talmeza.learnarabicdatabasecheck.SingleWord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.sql.Date;

/** A Fruits session (apple, banana, orange) opened from the main menu, page by page. */
@RunWith(RobolectricTestRunner.class)
public class SessionPagesTest {
    ActivityController<ScreenSlideActivty> controller;
    ScreenSlideActivty slide;

    @Before
    public void openFruitsSession() {
        Session.reset();
        // The second main-menu tile opens the categories screen, and row 1 is Fruits.
        Session.menu(1);
        MainActivityCaller categories = Session.started(MainActivityCaller.class).get();
        Session.tapRow(categories, R.id.category_selection_parent, 1);
        // The chooser's result is passed straight back without checking whether it finished.
        Session.returnResult(categories, Session.chooseGameType(categories));
        controller = Session.startSession();
        slide = controller.get();
    }

    @After
    public void close() {
        // The controller is paused before it is destroyed, so the pause handling runs for every
        // test, including the one that resumes again.
        controller.pause().stop().destroy();
    }

    private int currentItem() {
        return ((ViewPager) slide.findViewById(R.id.ScreenSlidepager)).getCurrentItem();
    }

    /** A finger drag from the right edge to the left one, with the pager settled before and after. */
    private void swipeForward() {
        ViewPager pager = slide.findViewById(R.id.ScreenSlidepager);
        // Settling first ends any scroll still running from an earlier answer or swipe.
        settle(pager);
        long t = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2, x = pager.getWidth() - 10;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each of ten moves shifts a further twelfth of the width at 10 ms steps. On a
            // 480-pixel pager the finger goes from 470 down to 70, and then lifts at 10 after 110
            // ms.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - i * pager.getWidth() / 12, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, y, 0));
        settle(pager);
    }

    /** Robolectric draws no frames, so a pager scroll, an answer's too, ends only when computeScroll runs. */
    private static void settle(ViewPager pager) {
        // Sixty rounds of 16 ms give about 960 ms of looper time, with computeScroll called once
        // for each round.
        for (int i = 0; i < 60; i++) {
            pager.computeScroll();
            Session.idle(16);
        }
    }

    private static int background(View view) {
        // Casts the background to ColorDrawable, so this only works on views whose background is a
        // plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void openingPageListsTheWordsOpensOneAndGoesToTheFirstGame() {
        SingleFragment page = Session.page(slide);
        ListView list = page.viewGroup.findViewById(R.id.customListView);
        // The opening page lists the session's three words; the first row shows its Arabic main
        // text, "apple" as sub text, and an image.
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("تفاح", Session.text(row, R.id.LEISmainText));
        assertEquals("apple", Session.text(row, R.id.LEISsubtext));
        assertNotNull(((ImageView) row.findViewById(R.id.LEISImage)).getDrawable());
        // Tapping a row starts the single-word screen for that word.
        row.performClick();
        Intent opened = shadowOf(slide).getNextStartedActivity();
        assertEquals(SingleWord.class.getName(), opened.getComponent().getClassName());
        assertEquals("apple", opened.getStringExtra(SingleWord.INTENT_ENGLISH_WORD_INTENT));

        Session.answer(page, true);
        // Answering the opening page moves the pager to item 2, which is a SingleWordFragment
        // page.
        assertEquals(2, currentItem());
        assertEquals("SingleWordFragment", Session.type(Session.page(slide)));

        // Back asks for confirmation in a dialog titled "Really Exit?".
        slide.onBackPressed();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Really Exit?", Session.text(dialog, R.id.alertTitle));
    }

    @Test
    public void nextOnSingleWordPageRecordsTheWord() {
        Session.answer(Session.page(slide), true);
        SingleFragment page = Session.page(slide);
        // The English word is read before the answer so that its calendar row can be checked
        // afterwards.
        String word = page.singleWordFragment.ENGLISH_WORD;
        assertEquals(page.singleWordFragment.ARABIC_WORD, Session.text(page.viewGroup, R.id.singleWordArabicMainWord));
        Session.answer(page, true);

        // Pressing next records the word as NOVICE, writes one history row for today, and moves
        // the pager on to item 3.
        assertEquals("NOVICE", Session.calendarRow(word).Expertise);
        SQLiteDatabase db = new UtilityCalendar(Session.app()).getCalendarDatabase();
        CalendarRow[] history = new UtilityCalendar(Session.app()).calendarHistoryQuery(db, word, null, new Date(System.currentTimeMillis()), null, null);
        db.close();
        assertEquals(1, history.length);
        assertEquals(3, currentItem());
    }

    @Test
    public void answersAfterSwipesGoOnFromThePageSwipedTo() {
        Session.answer(Session.page(slide), true);
        swipeForward();
        swipeForward();
        // After two swipes, up to ten more are made until a ChooseOneInFour page is shown; the
        // test needs it at item 4 or later.
        for (int i = 0; i < 10 && !Session.type(Session.page(slide)).equals("ChooseOneInFour"); i++) swipeForward();
        int swipedTo = currentItem();
        assertTrue(swipedTo >= 4);
        Session.answer(Session.page(slide), false);
        // A wrong answer leads to page 0, and the right answer there returns to the page that was
        // swiped to, not to a page from before the swipes.
        assertEquals(0, currentItem());
        Session.answer(Session.page(slide), true);
        assertEquals(swipedTo, currentItem());
        Session.answer(Session.page(slide), true);
        assertEquals(swipedTo + 1, currentItem());
    }

    @Test
    public void pageArgumentsComeBackFromTheHostsParcel() {
        for (Fragment page : ScreenSlideActivty.fragments) {
            // Each page's arguments are parcelled and read back, and a null value means a key did
            // not survive the round trip.
            Bundle back = Session.throughHost(new Intent().putExtras(page.getArguments())).getExtras();
            for (String key : back.keySet()) assertNotNull(back.get(key));
        }
    }

    @Test
    public void chooseOneInFourRightRaisesWordWrongShowsItOnPageZero() {
        SingleFragment page = Session.playUntil(slide, "ChooseOneInFour");
        int gamePage = currentItem();
        // The calendar is keyed by English, so the word is the main word when the prompt is
        // English and the right answer otherwise.
        String word = page.chooseOneInFour.languageOfMainWord.equals("English") ? page.chooseOneInFour.mainWord : page.chooseOneInFour.rightWord;
        for (int[] box : Session.BOXES) {
            if (Session.text(page.viewGroup, box[1]).equals(page.chooseOneInFour.rightWord)) {
                page.viewGroup.findViewById(box[0]).performClick();
                // Clicking the right box turns its background green.
                assertEquals(Color.GREEN, background(page.viewGroup.findViewById(box[0])));
            }
        }
        Session.idle(0);
        assertTrue(LearnArabicDatabaseHelper.player.isPlaying());
        // The right-answer feedback plays from 3000 ms of the 6000 ms source, and the one-second
        // Timer then pauses it in real time.
        assertEquals(3000, LearnArabicDatabaseHelper.player.getCurrentPosition());
        Session.waitForSoundTimer();
        assertFalse(LearnArabicDatabaseHelper.player.isPlaying());
        // A right ChooseOneInFour answer lifts the word from NOVICE, which the single-word page
        // set, to OK.
        assertEquals("OK", Session.calendarRow(word).Expertise);
        Session.idle(600);
        assertEquals(gamePage + 1, currentItem());

        page = Session.playUntil(slide, "ChooseOneInFour");
        gamePage = currentItem();
        word = page.chooseOneInFour.languageOfMainWord.equals("English") ? page.chooseOneInFour.mainWord : page.chooseOneInFour.rightWord;
        String arabic = page.chooseOneInFour.languageOfMainWord.equals("Arabic") ? page.chooseOneInFour.mainWord : page.chooseOneInFour.rightWord;
        // Lets the earlier right answer's sound timer run out before the wrong answer is given.
        Session.waitForSoundTimer();
        for (int[] box : Session.BOXES) {
            if (!Session.text(page.viewGroup, box[1]).equals(page.chooseOneInFour.rightWord)) {
                page.viewGroup.findViewById(box[0]).performClick();
                // Clicks the first wrong box, which turns red.
                assertEquals(Color.RED, background(page.viewGroup.findViewById(box[0])));
                break;
            }
        }
        Session.idle(0);
        // Wrong-answer feedback plays from 4700 ms.
        assertEquals(4700, LearnArabicDatabaseHelper.player.getCurrentPosition());
        assertEquals(1, Session.calendarRow(word).WrongCount);
        Session.idle(600);
        assertEquals(0, currentItem());
        // Page 0 now shows the Arabic of the missed word, and a right answer there returns to the
        // same ChooseOneInFour page.
        assertEquals(arabic, Session.text(Session.page(slide).viewGroup, R.id.singleWordArabicMainWord));
        Session.answer(Session.page(slide), true);
        assertEquals(gamePage, currentItem());
        assertEquals("ChooseOneInFour", Session.type(Session.page(slide)));
    }

    @Test
    public void wordsToSentenceMovesTilesAndChecksTheOrder() {
        SingleFragment page = Session.playUntil(slide, "WordsToSentenceFragment");
        int gamePage = currentItem();
        // In this game the answer is the Arabic FullAnswerWord and the English word is TopWord.
        String arabic = page.wordsToSentenceFragment.FullAnswerWord;
        String english = page.wordsToSentenceFragment.TopWord;
        ViewGroup panel = page.viewGroup.findViewById(R.id.parentPanel);
        int tiles = panel.getChildCount();
        Session.tapTile(panel, arabic.substring(0, 1));
        // Tapping a tile appends a copy with the same text at the end of the panel, and tapping
        // that copy removes it again.
        assertEquals(tiles + 1, panel.getChildCount());
        TextView top = (TextView) panel.getChildAt(tiles);
        assertEquals(arabic.substring(0, 1), top.getText().toString());
        top.performClick();
        assertEquals(tiles, panel.getChildCount());
        page.viewGroup.findViewById(R.id.w2sfhelpbutton).performClick();
        assertEquals("Words to Sentence?", Session.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alertTitle));
        ShadowDialog.getLatestDialog().dismiss();

        Session.answer(page, true);
        // A right answer lifts the word from OK to GOOD and moves on by one page.
        assertEquals("GOOD", Session.calendarRow(english).Expertise);
        assertEquals(gamePage + 1, currentItem());

        page = Session.playUntil(slide, "WordsToSentenceFragment");
        arabic = page.wordsToSentenceFragment.FullAnswerWord;
        english = page.wordsToSentenceFragment.TopWord;
        // The wrong answer taps the parts from last to first before checking, which counts one
        // wrong answer and returns the pager to page 0.
        Session.answer(page, false);
        assertEquals(1, Session.calendarRow(english).WrongCount);
        assertEquals(0, currentItem());
        assertEquals(arabic, Session.text(Session.page(slide).viewGroup, R.id.singleWordArabicMainWord));
    }

    @Test
    public void writeWordTypesKeysAndChecksTheWord() {
        SingleFragment page = Session.playUntil(slide, "WriteWord");
        int gamePage = currentItem();
        String arabic = page.writeWordFragment.RightWord;
        String english = page.writeWordFragment.MainWord;
        TextView blanks = page.viewGroup.findViewById(R.id.wwblankspaces);
        // Before typing, the blanks text has two characters per Arabic letter. After one key it
        // starts with that letter followed by "_ ", and backspace brings back the full length.
        assertEquals(arabic.length() * 2, blanks.getText().length());
        Session.typeKey(page.viewGroup, arabic.substring(0, 1));
        assertTrue(blanks.getText().toString().startsWith(arabic.substring(0, 1) + "_ "));
        page.viewGroup.findViewById(R.id.wwbkspace).performClick();
        assertEquals(arabic.length() * 2, blanks.getText().length());
        page.viewGroup.findViewById(R.id.wwfhelpButton).performClick();
        assertEquals("Write Word", Session.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alertTitle));
        ShadowDialog.getLatestDialog().dismiss();
        page.viewGroup.findViewById(R.id.wwAudioButton).performClick();
        // The audio button starts the static word player.
        assertTrue(LearnArabicDatabaseHelper.playerWord.isPlaying());

        for (char letter : arabic.toCharArray()) Session.typeKey(page.viewGroup, "" + letter);
        page.viewGroup.findViewById(R.id.wwCheckButton).performClick();
        assertEquals(View.VISIBLE, page.viewGroup.findViewById(R.id.wwCorrectImage).getVisibility());
        // Typing the whole word shows the correct image and lifts the word from GOOD to EXPERT.
        assertEquals("EXPERT", Session.calendarRow(english).Expertise);
        Session.idle(600);
        assertEquals(gamePage + 1, currentItem());

        page = Session.playUntil(slide, "WriteWord");
        arabic = page.writeWordFragment.RightWord;
        english = page.writeWordFragment.MainWord;
        // Typing only the second letter is a wrong answer, so the right Arabic word is shown,
        // WrongCount becomes 1, and the pager returns to page 0.
        Session.typeKey(page.viewGroup, arabic.substring(1, 2));
        page.viewGroup.findViewById(R.id.wwCheckButton).performClick();
        assertEquals(arabic, Session.text(page.viewGroup, R.id.wwRightAnswer_tv));
        assertEquals(View.VISIBLE, page.viewGroup.findViewById(R.id.wwRightAnswer_tv).getVisibility());
        assertEquals(1, Session.calendarRow(english).WrongCount);
        Session.idle(600);
        assertEquals(0, currentItem());
    }

    @Test
    public void lastPageShowsNewExpertiseAndFinishCloses() {
        Session.answer(Session.page(slide), true);
        // Every page after the opening one is answered rightly until the closing word list shows.
        SingleFragment last = Session.playUntil(slide, "AllWordsFragment");
        assertEquals("FINISH", Session.text(last.viewGroup, R.id.AWFInextButton));
        ListView list = last.viewGroup.findViewById(R.id.customListView);
        assertEquals(3, list.getChildCount());
        // After a full right run, every word in the session reads EXPERT, and the first row's
        // image is the oldman drawable.
        for (DataSet row : ScreenSlideActivty.dataSetArrayList) assertEquals("EXPERT", row.expertise);
        assertEquals(R.drawable.oldman, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.LEISImage)).getDrawable()).getCreatedFromResId());
        last.viewGroup.findViewById(R.id.AWFInextButton).performClick();
        // The FINISH button ends the session activity.
        assertTrue(slide.isFinishing());
    }

    @Test
    public void feedbackPlayerIsPreparedOnResumeAndReleasedOnPause() {
        ShadowMediaPlayer player = shadowOf(LearnArabicDatabaseHelper.player);
        // After setUp has resumed the session, the shared feedback player is PAUSED. Pausing the
        // activity sets the static to null and moves the old player to END.
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        controller.pause();
        assertNull(LearnArabicDatabaseHelper.player);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        // Resuming again leaves the activity resumed for the pause that close then performs.
        controller.resume();
    }

    @Test
    public void eachWordsGamesComeInRisingSkillOrder() {
        String[] ladder = {"SingleWordFragment", "ChooseOneInFour", "WordsToSentenceFragment", "WriteWord"};
        java.util.HashMap<String, Integer> next = new java.util.HashMap<>();
        // Pages from item 2 on are grouped by their English word. Each word's games must follow
        // the ladder order, and all three words must go through all four game types.
        for (int i = 2; i < ScreenSlideActivty.fragments.size(); i++) {
            android.os.Bundle page = ScreenSlideActivty.fragments.get(i).getArguments();
            String word = ScreenSlideActivty.getEnglishWordForShuffle(page.getString("TypeOfGame"), page);
            int step = next.containsKey(word) ? next.get(word) : 0;
            assertEquals(ladder[step], page.getString("TypeOfGame"));
            next.put(word, step + 1);
        }
        assertEquals(3, next.size());
        for (int steps : next.values()) assertEquals(ladder.length, steps);
    }
}
