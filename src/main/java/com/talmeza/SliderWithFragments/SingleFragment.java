/*
 * Shows one page of a slide-through lesson: the arguments Bundle names a game type, and
 * onCreateView inflates that layout, builds the matching helper and hooks its buttons to one of
 * two click-listener classes. On a right answer a listener plays a sound, records the word in the
 * calendar database shared statically on ScreenSlideActivty, and posts a delayed goNext through
 * mHandler. On a wrong answer it records a miss, rewrites page CORRECTION_AT_PAGE with
 * changePageContents, sets the static GO_TO_LEARN_PAGE flag and posts a delayed jump to that page.
 * onAttach and onCreateView must run before any click, because the listeners read
 * screenSlideActivty, viewGroup and the helper fields they set.
 */
package com.talmeza.SliderWithFragments;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talmeza.Calendar.CalendarRow;
import com.talmeza.Calendar.UtilityCalendar;
import com.talmeza.database.LearnArabicDatabaseHelper;
import com.talmeza.learnarabic.R;
import com.talmeza.learnarabicdatabasecheck.ChooseOneInFourFragment;
import com.talmeza.learnarabicdatabasecheck.ChooseOneInFourFragmentData;
import com.talmeza.learnarabicdatabasecheck.SingleWordFragment;
import com.talmeza.learnarabicdatabasecheck.SingleWordFragmentData;
import com.talmeza.learnarabicdatabasecheck.WordsToSentenceDataFragment;
import com.talmeza.learnarabicdatabasecheck.WordsToSentenceFragment;
import com.talmeza.learnarabicdatabasecheck.WriteWordFragment;
import com.talmeza.learnarabicdatabasecheck.WriteWordFragmentData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class SingleFragment extends Fragment {

    public static final String TAG= "SingleFragment";

    /**
     * Key for the game type in the arguments Bundle. onCreateView compares its value with
     * "AllWordsFragment", "ChooseOneInFour", "WordsToSentenceFragment", "SingleWordFragment", "All
     * words" and "WriteWord". changePageContents reads the same key from another page's arguments.
     */
    public static final String ARGUMENTS_TypeOfGame = "TypeOfGame";

    /**
     * Set to "ChooseOneInFour" at the start of every onCreateView. Branch choice here and in
     * changePageContents reads the arguments Bundle, not this field.
     */
    String TypeOfGame;

    /**
     * Only the helper for this page's game is created in onCreateView; the others stay null. A
     * listener case therefore works only on a page whose layout contains the clicked view.
     */
    WordsToSentenceFragment wordsToSentenceFragment;
    ChooseOneInFourFragment chooseOneInFour;
    SingleWordFragment singleWordFragment;
    WriteWordFragment writeWordFragment;

    /**
     * Taken from getContext in onCreateView, replaced with the application context in onResume and
     * set to null in onPause. Audio playback, keyboard id lookup and the word-database helper use
     * it.
     */
    public Context context;

    /**
     * Root view inflated by onCreateView. Listeners find child views in it, and changePageContents
     * redraws another page through that page's copy of this field.
     */
    public ViewGroup viewGroup;

    Activity activity ;
    /**
     * Set in onAttach only when the host is a ScreenSlideActivty, otherwise left null. Listeners
     * use it for the view pager, goNext, finish and the application context.
     */
    ScreenSlideActivty screenSlideActivty;

    /**
     * Bundle key for the label of the all-words next button. The click listener finishes the
     * activity when that label reads "FINISH".
     */
    public static final String nextButtonInMainScreen = "NEXT_BUTTON";

    /**
     * Set to CORRECTION_AT_PAGE by a wrong write-word answer. That branch then passes it to
     * changePageContents and myDelayer.
     */
    public static int PAGE_NO_TO_CHANGE;

    public static boolean updateCalendarWord = true;

    //Called when the fragment is attached to a screen activity as a fragment
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Uses the passed context when it is an Activity, otherwise falls back to getActivity().
        // Either way, activity holds the host before the cast below.
        if(context instanceof Activity)
        {
            Log.d(TAG,"context is activity");
            this.activity = (Activity) context;
        }
        else
        {
            Log.d(TAG,"Context is not activity");
            this.activity = getActivity();
        }
        //Cast the activity to screenSlide activity
        if(this.activity instanceof ScreenSlideActivty)
        {
            Log.d(TAG,"onAttach called successfuly and Obtained ScreenSlideActivity");
            this.screenSlideActivty = (ScreenSlideActivty) activity;
        }
        else
        {
            Log.d(TAG,"onAttach call didn't assign ScreeSlide activity FAILED!!!!");
        }
    }

    /**
     * Built when the fragment object is constructed, so it captures whatever
     * getScreenSlideActivity() returns at that moment and holds it weakly. myDelayer(long) posts
     * this same instance each time; if it captured null, run does nothing.
     */
    private  MyRunnable mRunnable = new MyRunnable(ScreenSlideActivty.getScreenSlideActivity());


    /**
     * Static, so every page shares it. Every wrong answer sets it to true. It is cleared when the
     * SingleWordFragment branch of onCreateView has drawn correctionWord, or by changePageContents
     * when the target page already has a view.
     */
    public  static  boolean GO_TO_LEARN_PAGE = false;

    /**
     * Index in ScreenSlideActivty.fragments that every wrong answer rewrites and then jumps to.
     */
    public static final int CORRECTION_AT_PAGE = 0;

    /**
     * Posts mRunnable on mHandler, so goNext runs l milliseconds later on the Looper the handler
     * was bound to. For example, 500 after a right answer and 50 after the all-words next button.
     */
    public void myDelayer(long l){
        Log.d(TAG,"MyDealer is called");
        mHandler.postDelayed(mRunnable,l);
    }

    /**
     * Handles clicks for the choose-one-in-four, single-word, write-word and all-words screens by
     * switching on the clicked view's id. It keeps no state of its own; each case reads the
     * enclosing fragment's helper fields. A new instance is attached to every view.
     */
    private class COIFFClickListener implements  View.OnClickListener
    {

        @Override
        public void onClick(View v) {

            switch ( v.getId() )
            {
                // These letter cases must stay in step with WriteWordFragment.lettersOfKeyBoard,
                // the loop bound in assignWW_listeners.
                case R.id.letter1:
                case R.id.letter2:
                case R.id.letter3:
                case R.id.letter4:
                case R.id.letter5:
                case R.id.letter6:
                case R.id.letter7:
                case R.id.letter8:
                case R.id.letter9:
                case R.id.letter10:
                case R.id.letter11:
                case R.id.letter12:
                case R.id.letter13:
                case R.id.letter14:
                case R.id.letter15:
                case R.id.letter16:
                case R.id.letter17:
                    Log.d(TAG,"Write word fragment letter case was called");
                    writeWordFragment.onWWKeyBoardLetterClick(v);
                    break;

                // Backspace goes to the same handler as the letter keys, which receives the
                // clicked view.
                case R.id.wwbkspace:
                    Log.d(TAG,"Write word fragment letter case was called");
                    writeWordFragment.onWWKeyBoardLetterClick(v);
                    break;
                case R.id.wwAudioButton:
                    writeWordFragment.wwPlayAudio(context);
                    break;

                // wwCheckWord receives both the button and the page root. Its result chooses
                // between the scoring path and the correction path below.
                case R.id.wwCheckButton:
                    Log.d(TAG,"Reached the conditon for check of wwCheckButton");
                    if(writeWordFragment.wwCheckWord(v,viewGroup))
                    {
                        Log.d(TAG,"Reached the correct sound for wwCheckButton");

                        LearnArabicDatabaseHelper.playSound(LearnArabicDatabaseHelper.PLAY_RIGHT_SOUND);

                        UtilityCalendar calendar;
                        SQLiteDatabase CalendarDB;
                        // Creates the shared UtilityCalendar and opens its database only when the
                        // static fields are still null. Every page and listener then reuses one
                        // calendar and one connection. The same block opens every scoring branch
                        // in this file.
                        if(ScreenSlideActivty.calendar==null)
                        {
                            ScreenSlideActivty.calendar = new UtilityCalendar(screenSlideActivty.getApplicationContext());
                        }

                        if (ScreenSlideActivty.CalendarDB==null)
                        {
                            ScreenSlideActivty.CalendarDB = ScreenSlideActivty.calendar.getCalendarDatabase();
                        }
                        calendar= ScreenSlideActivty.calendar;
                        CalendarDB = ScreenSlideActivty.CalendarDB;

                        String wordToQuery;
                        // The calendar key depends on the language. With Language_MainWord
                        // "English", MainWord is recorded; with any other value, RightWord is
                        // recorded. So a word is counted under the same key whichever direction
                        // the exercise runs.
                        if(writeWordFragment.Language_MainWord.equals("English"))
                        {
                            //This will be the english type word
                            wordToQuery= writeWordFragment.MainWord;
                        }
                        else
                        {
                            wordToQuery = writeWordFragment.RightWord;
                        }
                        // Records a right answer under the game name "WriteWord". The page then
                        // advances 500 ms later through myDelayer(500).
                        calendar.incrCountAndExpertise("WriteWord",
                                CalendarDB,
                                wordToQuery);

                        myDelayer(500);

                    }
                    else
                    {
                        Log.d(TAG,"Reached the wrong sound wwCheckButton");

                        LearnArabicDatabaseHelper.playSound(LearnArabicDatabaseHelper.PLAY_WRONG_SOUND);

                        // Sets the shared page counter one before the page answered, which a swipe
                        // may have reached, before jumping to the correction page.
                        ScreenSlideActivty.currentFragment = screenSlideActivty.viewPager.getCurrentItem();
                        // Example: the pager showing item 5 leaves currentFragment at 4.
                        --ScreenSlideActivty.currentFragment;
                        GO_TO_LEARN_PAGE = true;
                        PAGE_NO_TO_CHANGE = CORRECTION_AT_PAGE;

                        UtilityCalendar calendar;
                        SQLiteDatabase CalendarDB;
                        if(ScreenSlideActivty.calendar==null)
                        {
                            ScreenSlideActivty.calendar = new UtilityCalendar(screenSlideActivty.getApplicationContext());
                        }

                        if (ScreenSlideActivty.CalendarDB==null)
                        {
                            ScreenSlideActivty.CalendarDB = ScreenSlideActivty.calendar.getCalendarDatabase();
                        }
                        calendar= ScreenSlideActivty.calendar;
                        CalendarDB = ScreenSlideActivty.CalendarDB;

                        String wordToQuery;
                        if(writeWordFragment.Language_MainWord.equals("English"))
                        {
                            //This will be the english type word
                            wordToQuery= writeWordFragment.MainWord;
                        }
                        else
                        {
                            wordToQuery = writeWordFragment.RightWord;
                        }
                        // Only a wrong count is recorded here; no expertise is changed on this
                        // path.
                        calendar.incrWrongCountToday(CalendarDB, wordToQuery);

                        // Passes whichever word is not the English main word, because
                        // changePageContents matches its argument against Column_Arabic. The
                        // content is redrawn synchronously, and the jump to the corrected page
                        // follows 500 ms later.
                        if (writeWordFragment.Language_MainWord.equals("English"))
                        {
                            changePageContents(PAGE_NO_TO_CHANGE,writeWordFragment.RightWord);
                            myDelayer(500,PAGE_NO_TO_CHANGE);
                        }
                        else
                        {
                            changePageContents(PAGE_NO_TO_CHANGE,writeWordFragment.MainWord);
                            myDelayer(500,PAGE_NO_TO_CHANGE);
                        }

                    }
                    break;

                case R.id.singleWordAudioButton: //listeners for single word audio button
                    Log.d(TAG,"Single Word Audio Button was taken as a case");
                    singleWordFragment.playWord(context);
                    break;

                // The braces scope calendar, CalendarDB and wordToQuery, so they don't clash with
                // the same names declared in the write-word case.
                case R.id.singleWordNextButton:
                {
                    //listeners for single word next button
                    Log.d(TAG,"SingleWordNextButton was taken as a case");

                    UtilityCalendar calendar;
                    SQLiteDatabase CalendarDB;
                    if(ScreenSlideActivty.calendar==null)
                    {
                        ScreenSlideActivty.calendar = new UtilityCalendar(screenSlideActivty.getApplicationContext());
                    }

                    if (ScreenSlideActivty.CalendarDB==null)
                    {
                        ScreenSlideActivty.CalendarDB = ScreenSlideActivty.calendar.getCalendarDatabase();
                    }
                    calendar= ScreenSlideActivty.calendar;
                    CalendarDB = ScreenSlideActivty.CalendarDB;

                    // The single-word screen is always keyed by its English word, unlike the other
                    // games, which pick a key by language.
                    String wordToQuery= singleWordFragment.ENGLISH_WORD;
                    Log.d(TAG,"Single word fragment english word is "+wordToQuery);
                    final CalendarRow[] calendarRows = calendar.queryWord(CalendarDB,wordToQuery);
                    //Entry for words are present...
                    if(calendarRows !=null && calendarRows.length>0)
                    {
                        if(calendarRows[0].Expertise.equals("NEW"))
                        {
                            Log.d(TAG,"Word present in Calendar and Calendar row is Expertise new hence level up");
                            calendar.incrRightCountToday(CalendarDB,wordToQuery,true);
                        }
                        else
                        {
                            Log.d(TAG,"Word present in Calendar and has expertise as "+calendarRows[0].Expertise);
                        }
                    }
                    else
                    {
                        Log.d(TAG,"Word not present in calendar hence calling the incr to add and improve");
                        calendar.incrRightCountToday(CalendarDB,wordToQuery,true);
                    }
                    //Close the calendar database and drop the shared reference
                    CalendarDB.close();
                    ScreenSlideActivty.CalendarDB = null;

                    // Unlike the scored answers, this advances at once, with no handler delay.
                    screenSlideActivty.goNext();

                    break;
                }

                case R.id.choose_one_in_four:
                    // Looks up the clicked view again by its id inside this page's root and passes
                    // it with the context to coifPlayWord.
                    chooseOneInFour.coifPlayWord(viewGroup.findViewById(v.getId()),context);
                    break;

                // All four option layouts share one case. coifCheck gets the clicked option as a
                // ViewGroup and decides whether it is the right choice.
                case R.id.coif_topLeft_LL:
                case R.id.coif_topRight_LL:
                case R.id.coif_bottomLeft_LL:
                case R.id.coif_bottomRight_LL:
                    Log.d(TAG,"coif_bottomLeft_LL was called");
                    if( chooseOneInFour.coifCheck((ViewGroup) viewGroup.findViewById(v.getId())) )
                    {
                        Log.d(TAG,"Correct ans for coif_bottomLeft_LL");

                        LearnArabicDatabaseHelper.playSound(LearnArabicDatabaseHelper.PLAY_RIGHT_SOUND);
                        UtilityCalendar calendar;
                        SQLiteDatabase CalendarDB;

                        if(ScreenSlideActivty.calendar==null)
                        {
                            ScreenSlideActivty.calendar = new UtilityCalendar(screenSlideActivty.getApplicationContext());
                        }

                        if (ScreenSlideActivty.CalendarDB==null)
                        {
                            ScreenSlideActivty.CalendarDB = ScreenSlideActivty.calendar.getCalendarDatabase();
                        }

                        calendar= ScreenSlideActivty.calendar;
                        CalendarDB = ScreenSlideActivty.CalendarDB;

                        String wordToQuery;
                        if(chooseOneInFour.languageOfMainWord.equals("English"))
                        {
                            //This will be the english type word
                            wordToQuery= chooseOneInFour.mainWord;
                        }
                        else
                        {
                            wordToQuery = chooseOneInFour.rightWord;
                        }
                        // Records a right answer under the game name "ChooseOneInFour", then
                        // advances 500 ms later.
                        calendar.incrCountAndExpertise("ChooseOneInFour",CalendarDB,wordToQuery);

                        myDelayer(500);

                    }
                    else
                    {

                        LearnArabicDatabaseHelper.playSound(LearnArabicDatabaseHelper.PLAY_WRONG_SOUND);

                        // Same correction steps as the write-word wrong branch, except
                        // PAGE_NO_TO_CHANGE is not touched; CORRECTION_AT_PAGE is used directly
                        // below.
                        ScreenSlideActivty.currentFragment = screenSlideActivty.viewPager.getCurrentItem();
                        --ScreenSlideActivty.currentFragment;
                        Log.d(TAG,"Wrong ans for coif_bottomLeft_LL");
                        GO_TO_LEARN_PAGE = true;

                        UtilityCalendar calendar;
                        SQLiteDatabase CalendarDB;
                        if(ScreenSlideActivty.calendar==null)
                        {
                            ScreenSlideActivty.calendar = new UtilityCalendar(screenSlideActivty.getApplicationContext());
                        }

                        if (ScreenSlideActivty.CalendarDB==null)
                        {
                            ScreenSlideActivty.CalendarDB = ScreenSlideActivty.calendar.getCalendarDatabase();
                        }
                        calendar= ScreenSlideActivty.calendar;
                        CalendarDB = ScreenSlideActivty.CalendarDB;

                        String wordToQuery;
                        if(chooseOneInFour.languageOfMainWord.equals("English"))
                        {
                            //This will be the english type word
                            wordToQuery= chooseOneInFour.mainWord;
                        }
                        else
                        {
                            wordToQuery = chooseOneInFour.rightWord;
                        }
                        calendar.incrWrongCountToday(CalendarDB,wordToQuery);

                        // Here the test is on "Arabic". An Arabic main word passes mainWord. Any
                        // other language, including "English", passes rightWord. Either way, the
                        // word handed to changePageContents is the one matched against
                        // Column_Arabic.
                        if (chooseOneInFour.languageOfMainWord.equals("Arabic"))
                        {
                            Log.d(TAG,"The main word is arabic for choose one in four");
                            changePageContents(CORRECTION_AT_PAGE,chooseOneInFour.mainWord);
                            myDelayer(500,CORRECTION_AT_PAGE);
                        }
                        else
                        {
                            Log.d(TAG,"The main word is english for choose one in four");
                            changePageContents(CORRECTION_AT_PAGE,chooseOneInFour.rightWord);
                            myDelayer(500,CORRECTION_AT_PAGE);
                        }

                    }
                    break;

                case R.id.AWFInextButton:

                    // The label was set by assignAWFI_listeners from the nextButtonInMainScreen
                    // argument. Only the exact text "FINISH" ends the activity; any other label
                    // advances after 50 ms and sets AllWordsFragment.hideForever.
                    if(((TextView) v).getText().toString().equals("FINISH"))
                    {
                        screenSlideActivty.finish();
                    }
                    else
                    {
                        myDelayer(50);
                        AllWordsFragment.hideForever=true;
                    }
                    break;

            }

        }
    }

    /**
     * Handles only the words-to-sentence check button. It scores the same way as
     * COIFFClickListener, keyed by TopWord or FullAnswerWord.
     */
    private class W2SFClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {

            switch ( v.getId() )
            {
                case R.id.w2SFcheckButton:

                    if( wordsToSentenceFragment.w2SFcheckPositions(v) ) {

                        LearnArabicDatabaseHelper.playSound(LearnArabicDatabaseHelper.PLAY_RIGHT_SOUND);

                        UtilityCalendar calendar;
                        SQLiteDatabase CalendarDB;
                        if(ScreenSlideActivty.calendar==null)
                        {
                            ScreenSlideActivty.calendar = new UtilityCalendar(screenSlideActivty.getApplicationContext());
                        }

                        if (ScreenSlideActivty.CalendarDB==null)
                        {
                            ScreenSlideActivty.CalendarDB = ScreenSlideActivty.calendar.getCalendarDatabase();
                        }
                        calendar= ScreenSlideActivty.calendar;
                        CalendarDB = ScreenSlideActivty.CalendarDB;

                        String wordToQuery;
                        // An English TopWord is itself the key. Otherwise the assembled
                        // FullAnswerWord is recorded.
                        if(wordsToSentenceFragment.LanguageTopWord.equals("English"))
                        {
                            //This will be the english type word
                            wordToQuery= wordsToSentenceFragment.TopWord;
                        }
                        else
                        {
                            wordToQuery = wordsToSentenceFragment.FullAnswerWord;
                        }
                        calendar.incrCountAndExpertise("WordsToSentenceFragment",CalendarDB,wordToQuery);

                        myDelayer(500);

                    }
                    else
                    {
                        LearnArabicDatabaseHelper.playSound(LearnArabicDatabaseHelper.PLAY_WRONG_SOUND);

                        ScreenSlideActivty.currentFragment = screenSlideActivty.viewPager.getCurrentItem();
                        --ScreenSlideActivty.currentFragment;
                        GO_TO_LEARN_PAGE = true;

                        UtilityCalendar calendar;
                        SQLiteDatabase CalendarDB;
                        if(ScreenSlideActivty.calendar==null)
                        {
                            ScreenSlideActivty.calendar = new UtilityCalendar(screenSlideActivty.getApplicationContext());
                        }

                        if (ScreenSlideActivty.CalendarDB==null)
                        {
                            ScreenSlideActivty.CalendarDB = ScreenSlideActivty.calendar.getCalendarDatabase();
                        }
                        calendar= ScreenSlideActivty.calendar;
                        CalendarDB = ScreenSlideActivty.CalendarDB;

                        String wordToQuery;
                        if(wordsToSentenceFragment.LanguageTopWord.equals("English"))
                        {
                            //This will be the english type word
                            wordToQuery= wordsToSentenceFragment.TopWord;
                        }
                        else
                        {
                            wordToQuery = wordsToSentenceFragment.FullAnswerWord;
                        }
                        calendar.incrWrongCountToday(CalendarDB,wordToQuery);

                        // An Arabic TopWord is passed to changePageContents. Otherwise
                        // FullAnswerWord is passed, so the looked-up word is the non-English side.
                        if (wordsToSentenceFragment.LanguageTopWord.equals("Arabic"))
                        {
                            changePageContents(CORRECTION_AT_PAGE,wordsToSentenceFragment.TopWord);
                            myDelayer(500,CORRECTION_AT_PAGE);
                        }
                        else
                        {
                            changePageContents(CORRECTION_AT_PAGE,wordsToSentenceFragment.FullAnswerWord);
                            myDelayer(500,CORRECTION_AT_PAGE);
                        }


                    }
                    break;

            }

        }
    }

    /**
     * Builds a ChooseOneInFourFragmentData from fixed values: four English choices, an Arabic main
     * word marked "Arabic", right word "hello", audio "hello.mp3", and two flags interpreted by
     * the data class. It takes no input, so the word passed to changePageContents does not reach
     * this data.
     */
    private ChooseOneInFourFragmentData changingChooseOneInFour()
    {
        ArrayList<String> choices = new ArrayList<>(4);
        choices.add("hello");
        choices.add("alex");
        choices.add("robin");
        choices.add("mommy");

        ChooseOneInFourFragmentData data = new ChooseOneInFourFragmentData("مرحبا",
                "Arabic",
                "hello",
                "hello.mp3",
                choices,
                true,false);

        return data;
    }

    /**
     * A Handler subclass with no overrides. Being a static nested class, it holds no implicit
     * reference to the fragment.
     */
    private static class MyHandler extends Handler
    {

    }
    /**
     * Created with the no-argument Handler constructor when the fragment object is built, so it
     * posts to the Looper of the constructing thread.
     */
    private final MyHandler mHandler = new MyHandler();

    /**
     * Opens the word database, fetches one row whose Column_Arabic contains ArabicWord, and
     * rewrites the page at pageToChange according to that page's own game type. Only the
     * "ChooseOneInFour" and "SingleWordFragment" types are redrawn; for any other type the lookup
     * runs and nothing on screen changes.
     */
    public void changePageContents(int pageToChange,String ArabicWord)
    {
        Log.d(TAG,"The page number was "+pageToChange+" and arabic word was "+ArabicWord);

        //Opening the database
        LearnArabicDatabaseHelper dbOpenHelper= new LearnArabicDatabaseHelper
                (context,LearnArabicDatabaseHelper.getMyDatabaseName(),null,LearnArabicDatabaseHelper.getMyDatabaseVersion());
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

        //Getting used for single tuple
        String[] columns = new String[]{"Column_Arabic",
                "Column_English",
                "Column_Transliterate",
                "Column_Audio_File_Name"};
        String where = "Column_Arabic LIKE ?";

        // The argument is wrapped in % on both sides for a substring match. Example: ArabicWord
        // "abc" becomes the pattern "%abc%", which also matches longer words containing it.
        HashMap<String,String> results = LearnArabicDatabaseHelper.singleTuple(db,
                "EnglishArabicWords",
                where,
                new String[]{"%"+ArabicWord+"%"},
                columns);

        String EnglishWord=results.get("Column_English");
        String TransliterateWord=results.get("Column_Transliterate");
        String AudioFileFullName=results.get("Column_Audio_File_Name");

        Log.d(TAG,"The words are English"+EnglishWord+" Transliterate : "+TransliterateWord+" AudioFile : "+AudioFileFullName);

        //Selecting the page content and changing it
        SingleFragment changePageContentFrag = (SingleFragment) ScreenSlideActivty.fragments.get(pageToChange);

        String TypeOfGameInPageToChange = changePageContentFrag.getArguments().getString(SingleFragment.ARGUMENTS_TypeOfGame);

        if (TypeOfGameInPageToChange.equals("ChooseOneInFour"))
        {
            ChooseOneInFourFragmentData data = changingChooseOneInFour();

            // The new data is also written into the page's arguments, so a later rebuild of that
            // page through onCreateView reads it from "ChooseOneInFourData".
            Bundle bundle = changePageContentFrag.getArguments();
            bundle.putParcelable("ChooseOneInFourData",data);

            changePageContentFrag.chooseOneInFour.setData(data);
            changePageContentFrag.chooseOneInFour.setUpScreen(changePageContentFrag.viewGroup);


        }

        if (TypeOfGameInPageToChange.equals("SingleWordFragment"))
        {
            Log.d(TAG,"Single word was called in changeContents");

            // Stored statically as well, because onCreateView reads correctionWord while
            // GO_TO_LEARN_PAGE is set when that page's view is rebuilt.
            ScreenSlideActivty.correctionWord= new SingleWordFragmentData
                    (ArabicWord,
                            EnglishWord,
                            TransliterateWord,
                            AudioFileFullName,
                            true);


            changePageContentFrag.singleWordFragment.setData(ScreenSlideActivty.correctionWord);
            changePageContentFrag.singleWordFragment.setUpScreen(changePageContentFrag.viewGroup);
            // A page whose view still exists is redrawn here and not rebuilt, so nothing else
            // would clear the flag for it.
            if (changePageContentFrag.getView() != null) GO_TO_LEARN_PAGE = false;
        }

        // Closed after either branch and also when neither matched.
        db.close();
    }


    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public SingleFragment()
    {

    }

    /**
     * Needs viewGroup inflated from the choose-one-in-four layout. Each of the four options and
     * the play view gets its own listener instance.
     */
    public void assigningcoiff_listeners()
    {
        viewGroup.findViewById(R.id.coif_topLeft_LL).setOnClickListener( new COIFFClickListener() );
        viewGroup.findViewById(R.id.coif_topRight_LL).setOnClickListener( new COIFFClickListener() );
        viewGroup.findViewById(R.id.coif_bottomLeft_LL).setOnClickListener( new COIFFClickListener() );
        viewGroup.findViewById(R.id.coif_bottomRight_LL).setOnClickListener( new COIFFClickListener() );

        viewGroup.findViewById(R.id.choose_one_in_four).setOnClickListener( new COIFFClickListener() );
    }

    /**
     * The next button gets a listener even on the "All words" page, where onCreateView has hidden
     * it.
     */
    public void assignSW_listeners()
    {

        viewGroup.findViewById(R.id.singleWordAudioButton).setOnClickListener(new COIFFClickListener());

        viewGroup.findViewById(R.id.singleWordNextButton).setOnClickListener(new COIFFClickListener());
    }

    /**
     * Resolves ids by name with getIdentifier: i = 0 gives "letter1", and the last pass gives
     * "letter" plus lettersOfKeyBoard. Each name must exist in the inflated layout, because the
     * findViewById result is used directly.
     */
    public void assignWW_listeners()
    {

        for(int i=0;i<WriteWordFragment.lettersOfKeyBoard;++i)
        {

            int letterID = context.getResources().getIdentifier("letter"+(i+1),"id",context.getPackageName());
            viewGroup.findViewById(letterID).setOnClickListener(new COIFFClickListener());
        }

        viewGroup.findViewById(R.id.wwbkspace).setOnClickListener(new COIFFClickListener());
        viewGroup.findViewById(R.id.wwCheckButton).setOnClickListener(new COIFFClickListener());

        viewGroup.findViewById(R.id.wwAudioButton).setOnClickListener(new COIFFClickListener());
    }

    public void assigningw2SF_listeners()
    {
        viewGroup.findViewById(R.id.w2SFcheckButton).setOnClickListener(new W2SFClickListener());
    }

    /**
     * The text set here is what the click listener later compares with "FINISH".
     */
    public void assignAWFI_listeners(String next_button)
    {
        Button nextButtonOfAWFI_screen = viewGroup.findViewById(R.id.AWFInextButton);
        nextButtonOfAWFI_screen.setText(next_button);
        nextButtonOfAWFI_screen.setOnClickListener(new COIFFClickListener());
    }

    /**
     * Carries a pending goNext through the handler queue. Because it holds the activity only
     * weakly, a queued post does not keep it alive. run casts the referent to ScreenSlideActivty,
     * or does nothing when it was collected or was null from the start.
     */
    public static class MyRunnable implements Runnable
    {
        private final WeakReference<Activity> mActivity;

        public MyRunnable(Activity activity)
        {
            mActivity = new WeakReference<Activity>(activity);
            Log.d(TAG,"Runnable called");
            if(activity== null)
            {
                Log.d(TAG,"Activity was null in runnable");
            }
            else
            {
                Log.d(TAG,"Activity was not not not null in runnable");
            }


        }

        @Override
        public void run()
        {
            Log.d(TAG,"Run activity was called");
            Activity activity = mActivity.get();

            if (activity != null)
            {
                Log.d(TAG,"Activity was not null");
                ((ScreenSlideActivty)activity).goNext();
            }
            else
            {
                Log.d(TAG,"Activity was null hahahahaha");
            }
        }
    }

    /**
     * Same as MyRunnable but calls goToPage with the page fixed at construction.
     */
    public static class MyPageRunnable implements Runnable
    {
        private final WeakReference<Activity> mActivity;
        int pageno;


        public MyPageRunnable(Activity activity,int pageno)
        {
            mActivity = new WeakReference<Activity>(activity);
            this.pageno= pageno;
            Log.d(TAG,"Runnable called");
            if(activity== null)
            {
                Log.d(TAG,"Activity was null in runnable");
            }
            else
            {
                Log.d(TAG,"Activity was not not not null in runnable");
            }


        }

        @Override
        public void run()
        {
            Log.d(TAG,"Run activity was called");
            Activity activity = mActivity.get();

            if (activity != null)
            {
                Log.d(TAG,"Activity was not null");
                ((ScreenSlideActivty)activity).goToPage(pageno);
            }
            else
            {
                Log.d(TAG,"Activity was null hahahahaha");
            }
        }
    }

    /**
     * Replaced on every myDelayer(long, int) call. An instance posted earlier still runs, because
     * nothing removes it from the handler.
     */
    private MyPageRunnable mPageRunnable;

    /**
     * Builds a new runnable on each call, because the target page varies, and looks up the
     * activity at call time rather than at construction. Example: myDelayer(500, 0) moves the
     * pager to page 0 half a second later.
     */
    public void myDelayer(long l, int page){

        Log.d(TAG,"Along with pageno mill MyDelayer is called Mill : "+l+" page no "+page);

        mPageRunnable= new MyPageRunnable(ScreenSlideActivty.getScreenSlideActivity(),page);

        mHandler.postDelayed(mPageRunnable,l);

    }

    //Sets the fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        TypeOfGame = "ChooseOneInFour";

        Log.d(TAG,"The Single Fragment was called from Activity");
        Bundle OnCreateGetBundle=this.getArguments();
        
        context= this.getContext();

        // With no arguments at all, the page falls back to choose-one-in-four, filled through the
        // no-argument setData.
        if(OnCreateGetBundle==null)
        {
            Log.d(TAG,"The Choose one in four is called by default");
            //Set the screen to Choose One in Four
            TypeOfGame="ChooseOneInFour";

            chooseOneInFour = new ChooseOneInFourFragment();

            this.viewGroup= (ViewGroup) inflater.inflate(R.layout.choose_one_in_four_fragment, container, false);

            chooseOneInFour.setData();
            
            assigningcoiff_listeners();

            return this.viewGroup;
        }
        else if( OnCreateGetBundle.getString(ARGUMENTS_TypeOfGame).equals("AllWordsFragment"))
        {
            Log.d(TAG,"Received the Argument from Fragment instance as AllWordsFragment");

            this.viewGroup= (ViewGroup) inflater.inflate(R.layout.all_words_fragment_initial, container, false);

            String NextButtonTxt=OnCreateGetBundle.getString(nextButtonInMainScreen);

            // Built with the context and then given the inflated root to fill. Only the next
            // button is wired here.
            AllWordsFragment allWordsFragment= new AllWordsFragment(getContext());
            allWordsFragment.setUpScreen(this.viewGroup);


            assignAWFI_listeners(NextButtonTxt);

            return this.viewGroup;
        }
        else if (OnCreateGetBundle.getString(ARGUMENTS_TypeOfGame).equals("ChooseOneInFour"))
        {
            Log.d(TAG,"Received the Argument from Fragment instance as ChooseOneInFour");

            // The Bundle entry may have been replaced by changePageContents, in which case a
            // rebuild shows the correction data.
            ChooseOneInFourFragmentData chooseOneInFourFragmentData = OnCreateGetBundle.getParcelable("ChooseOneInFourData");
            chooseOneInFour = new ChooseOneInFourFragment();

            this.viewGroup= (ViewGroup) inflater.inflate(R.layout.choose_one_in_four_fragment, container, false);

            chooseOneInFour.setData(chooseOneInFourFragmentData);

            chooseOneInFour.setUpScreen(this.viewGroup);
            assigningcoiff_listeners();

            return this.viewGroup;
        }
        else if (OnCreateGetBundle.getString(ARGUMENTS_TypeOfGame).equals("WordsToSentenceFragment") )
        {
            Log.d(TAG,"Received the Argument from Fragment instance as WordsToSentenceFragment");

            WordsToSentenceDataFragment wordsToSentenceDataFragment = OnCreateGetBundle.getParcelable("WordsToSentenceDataFragment");

            this.viewGroup= (ViewGroup) inflater.inflate(R.layout.words_to_sentence_fragment,container,false);


            wordsToSentenceFragment = new WordsToSentenceFragment(context);
            // The words-to-sentence helper receives the context, the root and its data in one
            // call, instead of the separate setData and setUpScreen steps used by the other games.
            wordsToSentenceFragment.myOnCreate(context,viewGroup,wordsToSentenceDataFragment);


            assigningw2SF_listeners();

            return this.viewGroup;

        }
        else if (OnCreateGetBundle.getString(ARGUMENTS_TypeOfGame).equals("SingleWordFragment"))
        {
            Log.d(TAG,"Received the Argument from Fragment instance as SingleWordFragment");

            SingleWordFragmentData singleWordFragmentData = OnCreateGetBundle.getParcelable("SingleWordFragmentData");

            this.viewGroup= (ViewGroup) inflater.inflate(R.layout.single_word_fragment,container,false);

            singleWordFragment = new SingleWordFragment();

            /*
            Getting the data from bundle and setting into the fragment
             */
            if (!GO_TO_LEARN_PAGE)
            {
                singleWordFragment.setData(singleWordFragmentData);
                singleWordFragment.setUpScreen(this.viewGroup);
            }
            if (GO_TO_LEARN_PAGE)
            {
                singleWordFragment.setData(ScreenSlideActivty.correctionWord);
                Log.d(TAG,"Adding Write word to the screens with data " + ScreenSlideActivty.correctionWord.ArabicWord);
                singleWordFragment.setUpScreen(this.viewGroup);
                GO_TO_LEARN_PAGE = false;
            }

            //Then go on and attach listeners
            assignSW_listeners();

            return this.viewGroup;
        }
        else if (OnCreateGetBundle.get(ARGUMENTS_TypeOfGame).equals("All words") )
        {

            Log.d(TAG,"Received the Argument from Fragment instance as SingleWordFragment");

            SingleWordFragmentData singleWordFragmentData = OnCreateGetBundle.getParcelable("SingleWordFragmentData");

            this.viewGroup= (ViewGroup) inflater.inflate(R.layout.single_word_fragment,container,false);

            singleWordFragment = new SingleWordFragment();

            /*
            Getting the data from bundle and setting into the fragment
             */
            singleWordFragment.setData(singleWordFragmentData);
            singleWordFragment.setUpScreen(this.viewGroup);

            /*
            The SingleWord Button that is present in the all words section has to be set GONE
             */
            Button next = viewGroup.findViewById(R.id.singleWordNextButton);
            next.setVisibility(View.GONE);

            //Then go on and attach listeners
            assignSW_listeners();

            return this.viewGroup;


        }
        else if (OnCreateGetBundle.getString(ARGUMENTS_TypeOfGame).equals("WriteWord"))
        {
            Log.d(TAG,"Received the Argument from Fragment instance as WriteWord");

            WriteWordFragmentData writeWordFragmentData = OnCreateGetBundle.getParcelable("WriteWordFragmentData");

            this.viewGroup= (ViewGroup) inflater.inflate(R.layout.write_word_game_fragment,container,false);

            writeWordFragment = new WriteWordFragment();

            writeWordFragment.setData(writeWordFragmentData);
            writeWordFragment.setUpScreen(this.viewGroup, this.getContext());

            // writeWordFragmentData must be present in the Bundle, because MainLanguage is read
            // from it directly.
            String MainWordLanguage = writeWordFragmentData.MainLanguage;
            /*
            Set up the custom arabic keyboard here if MainLanguage is English
             */
            if (MainWordLanguage.equals("English"))
            {
                writeWordFragment.customArabicKeyBoardSetup(context,viewGroup);
            }

            /*
            Assign the listener globally
             */
            assignWW_listeners();

            return this.viewGroup;
        }

        // Reached when the game type matches no branch; the page then has no view.
        return null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Swaps in the application context. Calls made while resumed use it, not the one from
        // onCreateView.
        this.context = getActivity().getApplicationContext();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // From here until the next onResume, listener cases and changePageContents calls on this
        // page see a null context.
        this.context = null;
    }

    /**
     * Declares goNext and goToPage. The runnables in this file reach those methods by casting the
     * activity to ScreenSlideActivty, not through this interface.
     */
    public interface CommunicateToSlideActivity
    {
        void goNext();

        void goToPage(int page);
    }
}
