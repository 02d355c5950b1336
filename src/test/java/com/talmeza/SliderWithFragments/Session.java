/*
 * Chains the steps a test needs to reach and play a session: menu taps a main-menu tile,
 * chooseGameType opens the chooser for the pending request, returnResult hands the chooser's
 * result back, and started or startSession builds the next activity from the last started Intent.
 * Every Intent crosses throughHost, so its extras must survive parcelling. The static request
 * links chooseGameType to returnResult, so the two must be called in that order for the same
 * caller. answer and playUntil then act on the current page according to its game type, and reset
 * clears the app's statics between tests.
 */
package com.talmeza.SliderWithFragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.Calendar.CalendarRow;
import com.talmeza.Calendar.UtilityCalendar;
import com.talmeza.FirstPageMainMenu.ChooseGameType;
import com.talmeza.FirstPageMainMenu.MainActivity;
import com.talmeza.database.LearnArabicDatabaseHelper;
import com.talmeza.learnarabic.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Test helper that plays the host's part: it taps, hands started Intents and activity results on
 * as Android does (through a Parcel), advances time and answers the session's pages.
 */
public class Session {
    /**
     * Each pair holds the clickable layout id of one ChooseOneInFour answer box and the id of the
     * text view inside it.
     */
    public static final int[][] BOXES = {{R.id.coif_topLeft_LL, R.id.coif_topLeft_tv}, {R.id.coif_topRight_LL, R.id.coif_topRight_tv},
            {R.id.coif_bottomLeft_LL, R.id.coif_bottomLeft_TV}, {R.id.coif_bottomRight_LL, R.id.coif_bottomRight_TV}};

    /** Fresh app state: the host's media info and the statics a previous test's app left behind. */
    public static void reset() {
        // Reports every media source as 6000 ms long with no preparation delay, so players can
        // prepare and play; the feedback positions of 3000 and 4700 ms fall inside this length.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        AllWordsFragment.learnArabicDatabaseHelper = null;
        AllWordsFragment.learnArabicDatabase = null;
        SingleFragment.GO_TO_LEARN_PAGE = false;
        ScreenSlideActivty.calendar = null;
        ScreenSlideActivty.CalendarDB = null;
        LearnArabicDatabaseHelper.playerWord = null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Advances the main looper's clock by the given time and runs every task due by then; 0 runs
     * only the tasks already due.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The right sound is paused by a java.util.Timer after a second of real time; let it run. */
    public static void waitForSoundTimer() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Writes the Intent to a Parcel and reads a new Intent back, the round trip Android makes
     * between activities, so an extra that cannot be parcelled fails here.
     */
    public static Intent throughHost(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel to the start, or the read would begin after the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Lays a list out tall enough to show all its rows. */
    public static RecyclerView rows(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Measuring with 0 and 0 and then laying out at 480 by 4000 pixels gives the list room to
        // create a child for every row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    public static void tapRow(Activity activity, int recyclerId, int position) {
        rows(activity, recyclerId).getChildAt(position).performClick();
    }

    /**
     * Holds the request from the last chooseGameType call, so that returnResult answers that same
     * request.
     */
    static Intent request;

    /** Opens ChooseGameType for the caller's pending request. */
    public static ChooseGameType chooseGameType(Activity caller) {
        // Takes the caller's next startActivityForResult Intent off the queue, so each call needs
        // a fresh request from the caller.
        request = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ChooseGameType.class, throughHost(request)).setup().get();
    }

    /** Hands the result ChooseGameType set back to the caller. */
    public static void returnResult(Activity caller, Activity called) {
        // Sends the chooser's result code and its parcelled result Intent to the caller as the
        // answer to the stored request.
        shadowOf(caller).receiveResult(request, shadowOf(called).getResultCode(), throughHost(shadowOf(called).getResultIntent()));
    }

    /** Opens the main menu and taps one of its tiles. */
    public static MainActivity menu(int tile) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tapRow(main, R.id.first_page_selection_parent, tile);
        return main;
    }

    /** Builds the activity the app started last, from the Intent the host hands on. */
    public static <T extends Activity> ActivityController<T> started(Class<T> screen) {
        // Takes the Intent most recently started through the application and builds the activity
        // from its parcelled copy.
        return Robolectric.buildActivity(screen, throughHost(shadowOf(app()).getNextStartedActivity())).setup().visible();
    }

    public static ActivityController<ScreenSlideActivty> startSession() {
        ActivityController<ScreenSlideActivty> controller = started(ScreenSlideActivty.class);
        // 100 ms of looper time lets the work the session posts at start-up run before tests read
        // its pages.
        idle(100);
        return controller;
    }

    public static SingleFragment page(ScreenSlideActivty slide) {
        ViewPager pager = slide.findViewById(R.id.ScreenSlidepager);
        // The static fragments list is indexed by pager position, so the current item selects the
        // page shown.
        return (SingleFragment) ScreenSlideActivty.fragments.get(pager.getCurrentItem());
    }

    public static String type(SingleFragment page) {
        return page.getArguments().getString(SingleFragment.ARGUMENTS_TypeOfGame);
    }

    /** Answers the page shown, rightly or wrongly, and lets the app's delays run. */
    public static void answer(SingleFragment page, boolean right) {
        ViewGroup view = page.viewGroup;
        switch (type(page)) {
            // The two word pages have only a next button, so the right flag has no effect on them.
            case "AllWordsFragment":
                view.findViewById(R.id.AWFInextButton).performClick();
                break;
            case "SingleWordFragment":
                view.findViewById(R.id.singleWordNextButton).performClick();
                break;
            case "ChooseOneInFour":
                for (int[] box : BOXES) {
                    String text = ((TextView) view.findViewById(box[1])).getText().toString();
                    // Clicks the first box whose text equals the right word when right is true, or
                    // the first box whose text differs when it is false.
                    if (text.equals(page.chooseOneInFour.rightWord) == right) {
                        view.findViewById(box[0]).performClick();
                        break;
                    }
                }
                break;
            case "WordsToSentenceFragment":
                String answer = page.wordsToSentenceFragment.FullAnswerWord;
                // Splitting on the empty string gives single characters for a one-word solution;
                // otherwise the answer is split on spaces. A right answer taps the parts in order,
                // and a wrong one taps them from last to first.
                String[] parts = page.wordsToSentenceFragment.isSingleWordSoln ? answer.split("") : answer.split(" ");
                for (int i = right ? 0 : parts.length - 1; i >= 0 && i < parts.length; i += right ? 1 : -1) {
                    tapTile(view.findViewById(R.id.parentPanel), parts[i]);
                }
                view.findViewById(R.id.w2SFcheckButton).performClick();
                break;
            case "WriteWord":
                String word = page.writeWordFragment.RightWord;
                // A wrong answer types the word without its first letter.
                for (char letter : (right ? word : word.substring(1)).toCharArray()) {
                    typeKey(view, "" + letter);
                }
                view.findViewById(R.id.wwCheckButton).performClick();
                break;
        }
        // 600 ms of looper time lets the app's delayed move after an answer run.
        idle(600);
    }

    public static void tapTile(ViewGroup panel, String text) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            TextView tile = (TextView) panel.getChildAt(i);
            // Matches only the first tile that is visible, has a click listener and shows exactly
            // the text.
            if (tile.getVisibility() == View.VISIBLE && tile.getText().toString().equals(text) && tile.hasOnClickListeners()) {
                tile.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + text);
    }

    public static void typeKey(View view, String letter) {
        // The keys are found by resource names letter1 to letter17, and a letter on none of them
        // fails the test.
        for (int i = 1; i <= 17; i++) {
            TextView key = view.findViewById(view.getResources().getIdentifier("letter" + i, "id", view.getContext().getPackageName()));
            if (key.getText().toString().equals(letter)) {
                key.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + letter);
    }

    /** Answers every page rightly until a page of the given type shows. */
    public static SingleFragment playUntil(ScreenSlideActivty slide, String wanted) {
        // Gives up after 40 pages so a missing game type fails the test instead of looping.
        for (int step = 0; step < 40; step++) {
            SingleFragment page = page(slide);
            if (type(page).equals(wanted)) return page;
            answer(page, true);
        }
        throw new AssertionError("no page " + wanted);
    }

    public static CalendarRow calendarRow(String english) {
        SQLiteDatabase db = new UtilityCalendar(app()).getCalendarDatabase();
        CalendarRow[] rows = new UtilityCalendar(app()).queryWord(db, english);
        db.close();
        // Returns null when the word has no row, and otherwise the first row.
        return rows == null ? null : rows[0];
    }
}
