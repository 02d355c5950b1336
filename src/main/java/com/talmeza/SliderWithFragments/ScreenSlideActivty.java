/*
 * Runs a lesson as a horizontally swiped series of game pages for Arabic words. All pages live in
 * one static list that the pager adapter reads directly. onCreate reads the launching intent to
 * pick the words: from the intent itself, from the learning calendar within the START to END id
 * range, or, for a revision, as a list of words all set to EXPERT. It then appends a fixed
 * single-word page, an all-words summary page and game pages chosen from each word's expertise,
 * and reorders the games after the first two pages. The static builder methods append pages to the
 * shared list, goNext walks through them, and onDestroy resets most of the static state because it
 * outlives the activity.
 */
package com.talmeza.SliderWithFragments;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.talmeza.Calendar.CalendarRow;
import com.talmeza.Calendar.UtilityCalendar;
import com.talmeza.SkillSet.GamesForSkillMapping;
import com.talmeza.database.LearnArabicDatabaseData;
import com.talmeza.database.LearnArabicDatabaseHelper;
import com.talmeza.learnarabic.R;
import com.talmeza.learnarabicdatabasecheck.ChooseOneInFourFragmentData;
import com.talmeza.learnarabicdatabasecheck.SingleWordFragmentData;
import com.talmeza.learnarabicdatabasecheck.WordsToSentenceDataFragment;
import com.talmeza.learnarabicdatabasecheck.WriteWordFragmentData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class ScreenSlideActivty extends FragmentActivity implements SingleFragment.CommunicateToSlideActivity {
    /**
     * Intent extra keys and values: INTENT_PARENT_ACTIVITY must be present; when it equals
     * QUICK_PLAY_PARENT the word list is read from INTENT_ARRAYLIST_LEARNARABICDATA, otherwise
     * INTENT_CATEGORY_TYPE names the category whose id range sets START and END.
     */
    public static final String QUICK_PLAY_PARENT="QuickPlayParent";
    public static final String CATEGORY_PARENT="CategoryParent";
    public static final String INTENT_CATEGORY_TYPE="CATEGORY_TYPE";
    public static final String INTENT_PARENT_ACTIVITY="Parent";
    public static final String INTENT_ARRAYLIST_LEARNARABICDATA="ArrayListLearnArabic";

    /**
     * Category read from the intent in getCategoryFromParent; it stays null for quick-play
     * launches.
     */
    public String CATEGORY_TYPE;
    public static final int numberOfWords=2;



    public static final String TAG="ScreenSlideActivity";

    public static final int FRAGMENT_INITIATE=1;
    /**
     * Shared helper for the words database. callRevision and addAndGetWordsOfFocusInCalendar
     * replace it with a new instance, onCreate creates one only when it is still null, and
     * onDestroy sets it to null.
     */
    public static LearnArabicDatabaseHelper learnArabicDatabaseHelper;

    public static boolean once = true;

    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next wizard steps.
     */
    ViewPager viewPager;
    /**
     * Adapter over the static page list. It is null until the end of onCreate, so builder calls
     * with notify set to true may only come after that.
     */
    static FragmentStatePagerAdapter fragmentPagerAdapter;
    /**
     * Every page of the lesson in pager order: index 0 is the fixed single-word page, index 1 the
     * all-words page, and the games that get reordered start at index 2. It is static, so it
     * survives the activity and is emptied in onDestroy.
     */
    static ArrayList<Fragment> fragments=new ArrayList<>();
    /**
     * Index of the page goNext treats as current. It starts at 1, the all-words page, and
     * onDestroy resets it to 1.
     */
    public static int currentFragment=1;


    /***
    Change the following GLOBAL Variables to change the behaviour of the app.
     ***/
    static UtilityCalendar calendar;
    /**
     * Open handle to the calendar database, or null when closed. getWordsInCurrentFocus opens it
     * and leaves it open, insertInCalendar and addAllWordsFragment close it and set it to null,
     * and onDestroy closes whatever is still open.
     */
    static SQLiteDatabase CalendarDB;
    public static  SingleWordFragmentData correctionWord;
    /**
     * Word summaries built by addAllWordsFragment. arrangeRandom reads the expertise stored here,
     * so this must be filled before arrangeRandom runs.
     */
    static ArrayList<DataSet> dataSetArrayList;
    static HashMap<String, Integer> correctPageNo = new HashMap<String, Integer>();
    /**
     * Page budget for the extra reinforcement rounds in onCreate; the loop there shows how it
     * limits the number of rounds.
     */
    public static int maxPages = 15;
    public static int wrongCount=0;
    /**
     * Number of words taken from the calendar for one lesson.
     */
    public static int wordsToPlay=3;
    public static boolean addGameFragmentDynamically=true;
    ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDataArrayList;

    /**
     * Word id range of the current category, set in getCategoryFromParent and used to select
     * calendar rows and new words. Being static, it keeps the last category's range through a
     * quick-play launch, which does not set it.
     */
    public static int START=12;
    public static int END=21;
    /**
     * Set in onCreate, true only when the GameType extra is Revision.
     */
    public static boolean isRevision=false;

    /***
     finish GLOBAL Variables to change the behaviour of the app.
     ***/

    public static ScreenSlideActivty getScreenSlideActivity()
    {
        // Returns the instance stored by the latest onCreate, or null once onDestroy has run.
        return screenSlideActivty;
    }


    private static ScreenSlideActivty screenSlideActivty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored so static code can reach the running activity through getScreenSlideActivity;
        // onDestroy clears it.
        screenSlideActivty=this;
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.screen_slide_layout_my_screentype);
        Log.d(TAG,"Screen slide activity called");
        // Must run before the word lists are built: a quick-play launch sets
        // learnArabicDatabaseDataArrayList here, and other launches set START and END, which the
        // calendar query needs.
        getCategoryFromParent();

        // Fixed page at index 0, added before either branch so normal and revision lessons both
        // start with it. notify is false because the adapter does not exist yet.
        addSingleWordGame("شكرا","thank you","shukraan","thankYou.mp3",true,false);

        Bundle bundle=getIntent().getExtras();
        if (getIntent().getExtras()!=null) {
            // A quick-play launch already got its word list from the intent in
            // getCategoryFromParent, and a revision launch gets it in callRevision. Other launches
            // take the words in focus from the calendar.
            if (!getIntent().getExtras().getString(INTENT_PARENT_ACTIVITY, "NONE").equals(QUICK_PLAY_PARENT)
                    && !bundle.getString("GameType","NONE").equals("Revision"))
                learnArabicDatabaseDataArrayList = addAndGetWordsOfFocusInCalendar(wordsToPlay, false);
        }

        if (bundle!=null && bundle.getString("GameType","NONE").equals("Revision")){
            isRevision=true;
            callRevision();
        } else {
            isRevision=false;
            // Page at index 1. It is built before the rounds below so dataSetArrayList keeps each
            // word's starting expertise, which arrangeRandom needs in order to replay the
            // progression.
            addAllWordsFragment(false, false, "NEXT");
            // Reuses the helper when an earlier step, such as addAndGetWordsOfFocusInCalendar,
            // already created one.
            if (learnArabicDatabaseHelper != null) {
                Log.d(TAG, "Learn Arabic Database helper was not null");

            } else {
                Log.d(TAG, "Learn Arabic Database helper was null");
                learnArabicDatabaseHelper = new LearnArabicDatabaseHelper(getApplicationContext(), LearnArabicDatabaseHelper.getMyDatabaseName(), null, LearnArabicDatabaseHelper.getMyDatabaseVersion());
            }
            SQLiteDatabase database = learnArabicDatabaseHelper.getReadableDatabase();

            int roundWordCount = learnArabicDatabaseDataArrayList.size();

            // First round: one game for each non-EXPERT word at its current expertise.
            addGamesBasedOnWordsInFocus(database, learnArabicDatabaseDataArrayList, false);
            // roundWordCount starts at the word count and grows by one list length per extra
            // round, so the number of rounds is fixed by maxPages. With 3 words and maxPages 15,
            // roundWordCount goes 3, 6, 9, 12 and the loop stops at 12 + 3 = 15. That gives four
            // calls in all. Each call adds one game per word that is not EXPERT.
            while (roundWordCount + learnArabicDatabaseDataArrayList.size() < maxPages) {
                /*Here all the words expertise are incremented by one and the games are created. This is for reinforcement of what
                    the users learned earlier
                 */
                for (int i = 0; i < learnArabicDatabaseDataArrayList.size(); i++)
                    learnArabicDatabaseDataArrayList.get(i).Expertise = CalendarRow.ExpertiseAbove(learnArabicDatabaseDataArrayList.get(i).Expertise);
                roundWordCount += learnArabicDatabaseDataArrayList.size();
                Log.d(TAG, " The size of arraylist is " + learnArabicDatabaseDataArrayList.size() + " and roundWordCount is " + roundWordCount + " and maxPages is " + maxPages);
                // Each round uses the expertise just raised, so a word gets one game per level it
                // passes through, in ascending order.
                addGamesBasedOnWordsInFocus(database, learnArabicDatabaseDataArrayList, false);
            }

            database.close();
            //Reorders the games after the first two pages; the first two pages stay in place

            ArrayList<Fragment> tempFragmentsList = arrangeRandom(new ArrayList<>(fragments.subList(2, fragments.size())));
            // The list is copied before this clear because subList is a live view and clearing it
            // empties that range. Only the pages that arrangeRandom could place are put back.
            fragments.subList(2, fragments.size()).clear();
            fragments.addAll(tempFragmentsList);
        }

        // The adapter hands out the same fragment instances held in the static list, so that list
        // is the only source of pages. The default item-position handling leaves existing pages
        // where they are, so every later change is made by appending.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "Demo";
            }
        };
        viewPager = (ViewPager) findViewById(R.id.ScreenSlidepager);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Opens at currentFragment, normally 1, so the lesson starts on the all-words page rather
        // than on the fixed word page.
        viewPager.setCurrentItem(currentFragment);
    }

    /**
     * Builds a revision lesson. The extras must hold the IntentCalendarWordsExpert list. The
     * method looks up full details for those English words, sets every word to EXPERT, and appends
     * the all-words page followed by the expert games. Example: three words give one random game
     * each plus one writing game each, so six games follow pages 0 and 1.
     */
    public void callRevision(){
        // get intents from intent of calling Activities.
        Log.d(TAG,"Call Revision is called");
        Bundle bundle=this.getIntent().getExtras();
        ArrayList<LearnArabicDatabaseData> arrayList;

        arrayList= bundle.getParcelableArrayList("IntentCalendarWordsExpert");

        String[] filterWords=new String[arrayList.size()];
        for (int i=0;i<arrayList.size();i++){
            filterWords[i]= arrayList.get(i).COLUMN_ENGLISH;
        }


        learnArabicDatabaseHelper = new LearnArabicDatabaseHelper(getApplicationContext(), LearnArabicDatabaseHelper.getMyDatabaseName(), null, LearnArabicDatabaseHelper.getMyDatabaseVersion());
        SQLiteDatabase database = learnArabicDatabaseHelper.getReadableDatabase();

        ArrayList<LearnArabicDatabaseData> revisionArray= LearnArabicDatabaseHelper.getWordDetailsForList( database, filterWords,false);
        for (int i=0;i<revisionArray.size();i++){
            // EXPERT is stored before the summary page is built, so that page lists every word at
            // that level.
            revisionArray.get(i).Expertise="EXPERT";
        }

        learnArabicDatabaseDataArrayList=revisionArray;
        addAllWordsFragment(false, false, "NEXT");
       // number 2 gives one random game per word, because the game loop runs number - 1 times.
       createGameForExperts(database, revisionArray, false, 2);
        database.close();
    }



    /**
     * Adds each word to the calendar as NEW with both counters at 0, using COLUMN_ID parsed as an
     * int, so the id must be numeric. It opens the calendar database if needed and closes it and
     * sets CalendarDB to null at the end, so a caller that held the handle open loses it.
     */
    public static void insertInCalendar(ArrayList<LearnArabicDatabaseData> arrayList, Context context){
        if (calendar==null){
            calendar=new UtilityCalendar(context);
        }
        if (CalendarDB==null){
            CalendarDB=calendar.getCalendarDatabase();
        }
        for (int i=0;i<arrayList.size();i++){
            String word=arrayList.get(i).COLUMN_ENGLISH;
            calendar.addWord(CalendarDB,word, Integer.parseInt(arrayList.get(i).COLUMN_ID),0,0,"NEW");
        }
        CalendarDB.close();
        CalendarDB=null;
    }

    public void getCategoryFromParent(){
        Bundle bundle=getIntent().getExtras();
        // The Parent extra must be present, because equals is called on its value and a missing
        // key throws.
        if (bundle.get(INTENT_PARENT_ACTIVITY).equals(QUICK_PLAY_PARENT)){
            learnArabicDatabaseDataArrayList=bundle.getParcelableArrayList(INTENT_ARRAYLIST_LEARNARABICDATA);
        }

        else {
            CATEGORY_TYPE = bundle.getString(INTENT_CATEGORY_TYPE);
            Toast.makeText(getApplicationContext(),"The Category type used was "+CATEGORY_TYPE,Toast.LENGTH_SHORT).show();
            // The range array holds START at index 0 and END at index 1.
            int [] range=UtilityCalendar.getCategoryRange(CATEGORY_TYPE);
            START=range[0];
            END=range[1];
        }
    }

    /**
     * Appends an all-words summary page. With setExpertise true, each word's expertise is first
     * refreshed from the first calendar row found for its English word, so every word needs a
     * calendar row, and the calendar database is then closed. buttonRole is stored as NEXT_BUTTON:
     * NEXT from onCreate and FINISH when goNext reaches the end. notify must stay false until the
     * adapter exists.
     */
    public void addAllWordsFragment(boolean notify,boolean setExpertise, String buttonRole){
        dataSetArrayList=new ArrayList<>();
        if (setExpertise){
            if (calendar==null){
                calendar=new UtilityCalendar(getApplicationContext());
            }
            if (CalendarDB==null){
                CalendarDB=calendar.getCalendarDatabase();
            }
            for (int i=0;i<learnArabicDatabaseDataArrayList.size();i++){
                CalendarRow [] calendarRows=calendar.queryWord(CalendarDB,learnArabicDatabaseDataArrayList.get(i).COLUMN_ENGLISH);
                learnArabicDatabaseDataArrayList.get(i).Expertise=calendarRows[0].Expertise;
            }
            CalendarDB.close();
            CalendarDB=null;
        }

        for (int i=0;i<learnArabicDatabaseDataArrayList.size();i++){
            dataSetArrayList.add(new DataSet(learnArabicDatabaseDataArrayList.get(i).COLUMN_ARABIC,learnArabicDatabaseDataArrayList.get(i).COLUMN_ENGLISH,learnArabicDatabaseDataArrayList.get(i).Expertise));
        }

        // The summary data is passed statically rather than through the page's arguments.
        AllWordsFragment.setData(dataSetArrayList);
        SingleFragment singleFragment=new SingleFragment();


        Bundle bundleAllWordsFragment=new Bundle();
        bundleAllWordsFragment.putString("TypeOfGame","AllWordsFragment");
        bundleAllWordsFragment.putString("NEXT_BUTTON",buttonRole);
        singleFragment.setArguments(bundleAllWordsFragment);
        fragments.add(singleFragment);
        if (notify){
            fragmentPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
            // Exits only after confirmation. The negative button just dismisses the dialog, and
            // the positive one runs the default back handling, which finishes the activity.
            new AlertDialog.Builder(this)
                    .setTitle("Really Exit?")
                    .setMessage("Are you sure you want to exit?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface arg0, int arg1) {
                            ScreenSlideActivty.super.onBackPressed();
                        }
                    }).create().show();
    }

    @Override
    public void onResume(){
        super.onResume();


        Log.d(TAG, "The activity is resuming");
        // onPause releases the player, so each resume prepares the audio file again; it is started
        // and paused straight away.
        LearnArabicDatabaseHelper.prepareAudioFile("videoplayback.mp3",getApplicationContext());
        LearnArabicDatabaseHelper.justPlayNow();
        LearnArabicDatabaseHelper.pausePlayer();

    }

    @Override
    public void onStop(){
        super.onStop();
        Log.d(TAG,"Stopping the app");
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Static state outlives the activity, so it is reset here for the next launch; otherwise
        // the next onCreate would append to the old page list.
        currentFragment=1;
        fragments.clear();
        AllWordsFragment.hideForever=false;
        calendar=null;
        correctionWord=null;
        fragmentPagerAdapter=null;
        viewPager=null;
        correctPageNo=null;
        screenSlideActivty=null;
        learnArabicDatabaseHelper=null;
        if (CalendarDB!=null){
            CalendarDB.close();
            CalendarDB=null;
        }

        learnArabicDatabaseDataArrayList=null;
        Log.d(TAG,"The on Destroy is called" );
    }

    @Override
    public void onPause(){
        super.onPause();
        Log.d(TAG,"The activity is paused");
        // Releases the player prepared in onResume.
        LearnArabicDatabaseHelper.destroyPlayer();
    }

    /*
     *  Moves to the next page; at the last page an all-words page is appended first.
     */
    @Override
    public void goNext() {
        Log.d(TAG, "The go to next page is called with page before as " + currentFragment);

        // Swipes move the pager without currentFragment, so the page shown is taken, except on the
        // correction page, where currentFragment keeps the game to go back to.
        if (viewPager.getCurrentItem() != SingleFragment.CORRECTION_AT_PAGE) currentFragment = viewPager.getCurrentItem();
        // Not on the last page, so move one page forward. Example: with 8 pages and
        // currentFragment 3, the pager moves to 4.
        if (currentFragment < fragments.size()-1) {
            Log.d(TAG, "current Fragment is " + currentFragment + " and fragments size is " + fragments.size());
            viewPager.setCurrentItem(currentFragment + 1);
            currentFragment += 1;
        } else {
            Log.d(TAG, "The fragments was not set for this");
            // On the last page, a closing summary page with refreshed expertise and a FINISH
            // button is appended and the adapter notified. The recursive call then finds one more
            // page and moves onto it. Example: at index 7 of 8 pages, the list grows to 9 and the
            // pager moves to 8.
            AllWordsFragment.hideForever=false;
            addAllWordsFragment(true,true,"FINISH");
            once=false;
            goNext();
        }
    }

    @Override
    public void goToPage(int i) {
        Log.d(TAG, "The goToPage is called with page number " + i);
        // Jumps without updating currentFragment; goNext takes the new page from the pager.
        viewPager.setCurrentItem(i);
    }

    public SingleFragment getGame(String gameType) {
        if (gameType.equals("ChooseOneInFour"))
            return null;
        return null;
    }





    /**
     * Appends at most one game per word. The game type comes from the word's expertise, and words
     * at EXPERT get none. Expertise must not be null. The database supplies options for the
     * choose-one-in-four types and is closed here only when closedatabase is true.
     */
    public static void addGamesBasedOnWordsInFocus(SQLiteDatabase database, ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDataArrayList, boolean closedatabase) {
        for (int i = 0; i < learnArabicDatabaseDataArrayList.size(); i++) {
            String game;
            game = GamesForSkillMapping.gameForWordSkill(learnArabicDatabaseDataArrayList.get(i).Expertise, null);

            Log.d(TAG, "Game type is " + game);
            if (!learnArabicDatabaseDataArrayList.get(i).Expertise.equals("EXPERT"))
                createGame(database, learnArabicDatabaseDataArrayList.get(i), game, false);
        }
        if (closedatabase)
            database.close();
    }

    // Creates random games for every word, shuffles the games after the first two pages,
    // then appends one shuffled writing game per word at the end
    public static void createGameForExperts(SQLiteDatabase database, ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDataArrayList, boolean closedatabase, int number) {
        Log.d(TAG, "Creating Games for Experts");
        ArrayList<String> gameTypes = new ArrayList<>();
        gameTypes.add("ChooseOneInFour");
        gameTypes.add("ChooseOneInFourTWE");
        gameTypes.add("ListenAndChooseTAG");
        gameTypes.add("ListenAndChooseTAGTWA");
        gameTypes.add("WordsToSentenceFragment");
        gameTypes.add("WriteWord");
        gameTypes.add("ListenAndWriteTWE");
        Random rand = new Random();

        int startPosition = 0, random1 = 0;
        for (int i = 0; i < learnArabicDatabaseDataArrayList.size(); i++) {
            Log.d(TAG, "The Value of i in callRevision is " + i);
            if (number > 1) {
                for (int j = 0; j < number - 1; j++) {
                    Log.d(TAG, "The Value of J is " + j + " and no of games is " + number);
                    // nextInt(size - 2) draws only from the first five types and leaves the two
                    // writing types for the second stage. Example: with 7 types, the draw is 0 to
                    // 4.
                    random1 = rand.nextInt(gameTypes.size()-2);
                    String gameType = gameTypes.get(random1);
                    Log.d(TAG, "The game created was " + gameType);
                    createGame(database, learnArabicDatabaseDataArrayList.get(i), gameType, false);
                }
            }
        }
        // Copied before the clear because subList is a live view of the page list.
        ArrayList<Fragment> tempFragmentsList = new ArrayList<>(fragments.subList(2, fragments.size()));
        Collections.shuffle(tempFragmentsList);
        fragments.subList(2, fragments.size()).clear();
        fragments.addAll(tempFragmentsList);

        // Marks where the writing games begin, so they are shuffled only among themselves and stay
        // after all the other games.
        startPosition=fragments.size();

        for (int i = 0; i < learnArabicDatabaseDataArrayList.size(); i++) {
            if (number >= 1) {
                // subList(5, 7) offers WriteWord and ListenAndWriteTWE.
                createWriteWordGame(learnArabicDatabaseDataArrayList.get(i), new ArrayList<String>(gameTypes.subList(5, gameTypes.size())), rand);
            }
        }
        tempFragmentsList = new ArrayList<>(fragments.subList(startPosition, fragments.size()));
        Collections.shuffle(tempFragmentsList);
        fragments.subList(startPosition, fragments.size()).clear();
        fragments.addAll(tempFragmentsList);
    }

    /**
     * Passes a null database, so the list must hold only types that createGame builds without a
     * query, such as the writing types.
     */
    public static void createWriteWordGame(LearnArabicDatabaseData learnArabicDatabaseData, ArrayList<String> writeWordGame, Random rand) {
        Log.d(TAG, "The Game array received for WriteWordGame Creation is " + writeWordGame);
        createGame(null, learnArabicDatabaseData, writeWordGame.get(rand.nextInt(writeWordGame.size())), false);
    }

    /**
     * Dispatches on the type name. Each branch is checked on its own, and a name that matches none
     * adds no page. Only the four choose-one-in-four types read the database, so the other types
     * accept null. Example: ChooseOneInFour shows the Arabic word with English options,
     * ChooseOneInFourTWE the reverse, and the ListenAndChoose types hide the main word and show
     * the audio button.
     */
    public static void createGame(SQLiteDatabase database, LearnArabicDatabaseData learnArabicDatabaseData, String gameType, boolean notifiy) {
        Log.d(TAG, "Create Game Expertise " + learnArabicDatabaseData.Expertise);
        if (gameType.equals("SingleWordFragment"))
            addSingleWordGame(learnArabicDatabaseData.COLUMN_ARABIC, learnArabicDatabaseData.COLUMN_ENGLISH, learnArabicDatabaseData.COLUMN_TRANSLITERATE, learnArabicDatabaseData.COLUMN_AUDIO_FILE_NAME, true, notifiy);
        if (gameType.equals("ChooseOneInFour")) {
            // Options come from getWords with the language column, a count of 4 and the right
            // word. This overload adds the page without a duplicate check.
            ArrayList<String> arrayList = LearnArabicDatabaseHelper.getWords(database, "English", 4, learnArabicDatabaseData.COLUMN_ENGLISH, "English", true);
            addChooseOneInFourGame(learnArabicDatabaseData.COLUMN_ARABIC, "Arabic", learnArabicDatabaseData.COLUMN_ENGLISH, learnArabicDatabaseData.COLUMN_AUDIO_FILE_NAME, arrayList, true, false, notifiy);
        }
        if (gameType.equals("ChooseOneInFourTWE")) {
            ArrayList<String> arrayList = LearnArabicDatabaseHelper.getWords(database, "Arabic", 4, learnArabicDatabaseData.COLUMN_ARABIC, "Arabic", true);
            addChooseOneInFourGame(learnArabicDatabaseData.COLUMN_ENGLISH, "English", learnArabicDatabaseData.COLUMN_ARABIC, learnArabicDatabaseData.COLUMN_AUDIO_FILE_NAME, arrayList, true, false, notifiy);
        }
        if (gameType.equals("ListenAndChooseTAG")) {
            ArrayList<String> arrayList = LearnArabicDatabaseHelper.getWords(database, "English", 4, learnArabicDatabaseData.COLUMN_ENGLISH, "English", true);
            addChooseOneInFourGame(learnArabicDatabaseData.COLUMN_ARABIC, "Arabic", learnArabicDatabaseData.COLUMN_ENGLISH, learnArabicDatabaseData.COLUMN_AUDIO_FILE_NAME, arrayList, false, true, notifiy);
        }
        if (gameType.equals("ListenAndChooseTAGTWA")) {
            ArrayList<String> arrayList = LearnArabicDatabaseHelper.getWords(database, "Arabic", 4, learnArabicDatabaseData.COLUMN_ARABIC, "Arabic", true);
            addChooseOneInFourGame(learnArabicDatabaseData.COLUMN_ENGLISH, "English", learnArabicDatabaseData.COLUMN_ARABIC, learnArabicDatabaseData.COLUMN_AUDIO_FILE_NAME, arrayList, false, true, notifiy);
        }
        if (gameType.equals("WordsToSentenceFragment")) {
            addWordsToSentence(learnArabicDatabaseData.COLUMN_ENGLISH, learnArabicDatabaseData.COLUMN_ARABIC, "English", notifiy);
        }
        if (gameType.equals("WordsToSentenceFragmentTWA")) {
            addWordsToSentence(learnArabicDatabaseData.COLUMN_ARABIC, learnArabicDatabaseData.COLUMN_ENGLISH, "Arabic", notifiy);
        }
        // WriteWord shows the English word and expects the Arabic one. The TWA variants swap the
        // two words, and the ListenAndWrite variants hide the main word and show audio instead.
        if (gameType.equals("WriteWord")) {
            addWriteWord(learnArabicDatabaseData.COLUMN_ENGLISH, learnArabicDatabaseData.COLUMN_ARABIC, "English", learnArabicDatabaseData.COLUMN_AUDIO_FILE_NAME, true, false, notifiy);
        }
        if (gameType.equals("WriteWordTWA")) {
            addWriteWord(learnArabicDatabaseData.COLUMN_ARABIC, learnArabicDatabaseData.COLUMN_ENGLISH, "Arabic", learnArabicDatabaseData.COLUMN_AUDIO_FILE_NAME, true, false, notifiy);
        }
        if (gameType.equals("ListenAndWriteTWA")) {
            addWriteWord(learnArabicDatabaseData.COLUMN_ARABIC, learnArabicDatabaseData.COLUMN_ENGLISH, "Arabic", learnArabicDatabaseData.COLUMN_AUDIO_FILE_NAME, false, true, notifiy);
        }
        if (gameType.equals("ListenAndWriteTWE")) {
            addWriteWord(learnArabicDatabaseData.COLUMN_ENGLISH, learnArabicDatabaseData.COLUMN_ARABIC, "English", learnArabicDatabaseData.COLUMN_AUDIO_FILE_NAME, false, true, notifiy);
        }

    }


    public static void addChooseOneInFourGame(String mainWord, String languageOfMainWord, String rightWord, String audioString, ArrayList<String> fourWords, boolean mainWordVisible,
                                              boolean audioVisibility, boolean notifyAdapter) {
        Log.d(TAG,"Add Choose one in four added"+mainWord+" Language "+languageOfMainWord+"and right word "+rightWord+" audiostring "+audioString);
        addChooseOneInFourGame(mainWord,languageOfMainWord,rightWord,audioString,fourWords,mainWordVisible,audioVisibility,notifyAdapter,false);
    }
    /**
     * With checkDuplicate true, scans every existing page and skips the add when a ChooseOneInFour
     * page already has the same main word, whatever its language or visibility. For the scan, each
     * page's arguments must hold TypeOfGame. The adapter is notified even when nothing was added.
     */
    public static void addChooseOneInFourGame(String mainWord, String languageOfMainWord, String rightWord, String audioString, ArrayList<String> fourWords, boolean mainWordVisible,
                                              boolean audioVisibility, boolean notifyAdapter,boolean checkDuplicate) {
        SingleFragment choseOneInFour = new SingleFragment();
        Bundle extras = new Bundle();

        extras.putString("TypeOfGame", "ChooseOneInFour");
        Log.d(TAG, "Main word is " + mainWord + "language of Main Word is " + languageOfMainWord + "right word is " + rightWord + " audioString is " + audioString + " fourWords is " + fourWords + " main Word visible is " + mainWordVisible + "and audioButtonVisible is " + audioVisibility);
        extras.putParcelable("ChooseOneInFourData", new ChooseOneInFourFragmentData(mainWord, languageOfMainWord, rightWord, audioString, fourWords, mainWordVisible, audioVisibility));
        choseOneInFour.setArguments(extras);
        // Skips the game when a choose-one-in-four game with the same main word is already present
        boolean duplicate=true;
        if (checkDuplicate)
            for (int j=0;j<fragments.size();j++){
                Bundle bundlelocal= fragments.get(j).getArguments();
                if (bundlelocal.get("TypeOfGame").equals("ChooseOneInFour")){
                    ChooseOneInFourFragmentData chooseOneInFourFragmentData=bundlelocal.getParcelable("ChooseOneInFourData");
                    if (chooseOneInFourFragmentData.mainWord.equals(mainWord)){
                        Log.d(TAG,"Duplicate game of TypeOfGame and main Word is "+mainWord);
                        duplicate=false;
                    }
                }
            }
        Log.d(TAG,"The value of isNew is "+duplicate);
        if (duplicate) {
            Log.d(TAG, "The Game is added and the game name is " + "ChooseOneInFour");
            fragments.add(choseOneInFour);
        }
        if (notifyAdapter)
            fragmentPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the same page as addChooseOneInFourGame without adding it, so the caller decides
     * where it goes.
     */
    public static SingleFragment addChooseOneInFourGameReturnFragment(String mainWord, String languageOfMainWord, String rightWord, String audioString, ArrayList<String> fourWords, boolean mainWordVisible,
                                                                      boolean audioVisibility) {
        SingleFragment choseOneInFour = new SingleFragment();
        Bundle extras = new Bundle();
        extras.putString("TypeOfGame", "ChooseOneInFour");

        extras.putParcelable("ChooseOneInFourData", new ChooseOneInFourFragmentData(mainWord, languageOfMainWord, rightWord, audioString, fourWords, mainWordVisible, audioVisibility));
        choseOneInFour.setArguments(extras);
        return choseOneInFour;
    }
        /**
         * Appends the page unconditionally, with no duplicate scan.
         */
        public static void addChooseOneInFourGame(String mainWord, String languageOfMainWord, String rightWord, String audioString, ArrayList<String> fourWords, boolean mainWordVisible,
                                              boolean audioVisibility, boolean notifyAdapter,boolean eliminateOthers,boolean definition) {
        SingleFragment choseOneInFour = new SingleFragment();
        Bundle extras = new Bundle();
        extras.putString("TypeOfGame", "ChooseOneInFour");

        extras.putParcelable("ChooseOneInFourData", new ChooseOneInFourFragmentData(mainWord, languageOfMainWord, rightWord, audioString, fourWords, mainWordVisible, audioVisibility));
        choseOneInFour.setArguments(extras);

        fragments.add(choseOneInFour);

        if (notifyAdapter)
            fragmentPagerAdapter.notifyDataSetChanged();
    }


    public static void addSingleWordGame(String wordArabic, String wordEnglish, String transliterate, String audioFileName, boolean wordVisible, boolean notifyAdapter) {

        SingleFragment singleWordFragment = new SingleFragment();
        Bundle extras = new Bundle();
        SingleWordFragmentData singleWordFragmentData = new SingleWordFragmentData(wordArabic, wordEnglish, transliterate, audioFileName, wordVisible);
        extras.putString("TypeOfGame", "SingleWordFragment");
        extras.putParcelable("SingleWordFragmentData", singleWordFragmentData);
        singleWordFragment.setArguments(extras);
            fragments.add(singleWordFragment);
        if (notifyAdapter)
            fragmentPagerAdapter.notifyDataSetChanged();
    }
    /**
     * Builds the page without adding it; addWordsToSentence appends it. TypeOfGame is always
     * WordsToSentenceFragment, and topWordLanguage tells which of the two words is English.
     */
    public static SingleFragment addWordsToSentenceReturnFragment(String topWord, String filledWord, String topWordLanguage) {
        SingleFragment singleWordFragment = new SingleFragment();
        Bundle extras = new Bundle();
        WordsToSentenceDataFragment wordsToSentenceDataFragment=new WordsToSentenceDataFragment(topWord,filledWord,topWordLanguage);
        extras.putString("TypeOfGame", "WordsToSentenceFragment");
        extras.putParcelable("WordsToSentenceDataFragment",wordsToSentenceDataFragment);
        singleWordFragment.setArguments(extras);

        return singleWordFragment;
    }
    public static void addWordsToSentence(String topWord, String filledWord, String topWordLanguage, boolean notify) {
        fragments.add(addWordsToSentenceReturnFragment(topWord, filledWord, topWordLanguage));
        if (notify)
            fragmentPagerAdapter.notifyDataSetChanged();
    }

    public static void addWriteWord(String mainWord, String rightWord, String mainLanguage, String audioString, boolean mainWordVisible, boolean audioVisible, boolean isNotify) {
        fragments.add(addWriteWordReturnFragment(mainWord, rightWord, mainLanguage, audioString, mainWordVisible,audioVisible));
        if (isNotify)
            fragmentPagerAdapter.notifyDataSetChanged();
    }
    /**
     * Every writing variant is stored with TypeOfGame WriteWord, and mainLanguage tells which of
     * the two words is English.
     */
    public static SingleFragment addWriteWordReturnFragment(String mainWord, String rightWord, String mainLanguage, String audioString, boolean mainWordVisible, boolean audioVisible) {
        SingleFragment singleFragment = new SingleFragment();
        Bundle extras = new Bundle();
        WriteWordFragmentData writeWordFragmentData=new WriteWordFragmentData(mainWord,rightWord,mainLanguage,audioString,mainWordVisible, audioVisible);
        extras.putString("TypeOfGame", "WriteWord");
        extras.putParcelable("WriteWordFragmentData",writeWordFragmentData);
        singleFragment.setArguments(extras);
        return singleFragment;
    }

    /**
     * Appends and notifies at once, so it may only be called after onCreate has built the adapter.
     */
    public void addFragmentDynamically(SingleFragment singleFragment) {
        fragments.add(singleFragment);
        fragmentPagerAdapter.notifyDataSetChanged();
    }
    /**
     * Get the arrayList of learnArabicDatabaseData of top words in focus of the learning of calendar
     */
    public ArrayList<LearnArabicDatabaseData> addAndGetWordsOfFocusInCalendar(int wordsToPlay, boolean closeDatabase) {
        Log.d(TAG, "The addAndGetWordsOfFoucsInCalendar is called with words count is "+wordsToPlay+" and force value is "+closeDatabase);
        // Limit 0 asks for every non-EXPERT calendar row in START to END and leaves CalendarDB
        // open for the steps below.
        CalendarRow[] calendarRows = getWordsInCurrentFocus(0, false);
        Log.d(TAG, "Calendar Rows Count is " + calendarRows.length);
        if (calendarRows != null && calendarRows.length > 0) {
            Log.d(TAG, "The calendar Rows was not null and its count was " + calendarRows.length);
        }
        ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDataArrayList = null;
        // Fewer rows than needed: keep the rows found and top them up with the next words by id
        // after IdOfWords.
        if (calendarRows != null && calendarRows.length < wordsToPlay) {
            Log.d(TAG, "The calendar Rows was not null and its count was " + calendarRows.length + "The count is " + wordsToPlay);
            learnArabicDatabaseHelper = new LearnArabicDatabaseHelper(getApplicationContext(), LearnArabicDatabaseHelper.getMyDatabaseName(), null, LearnArabicDatabaseHelper.getMyDatabaseVersion());
            SQLiteDatabase database = learnArabicDatabaseHelper.getReadableDatabase();

            // Example: wordsToPlay 3 and one calendar row give requiredRowsLimit 2.
            int requiredRowsLimit=wordsToPlay-calendarRows.length;
            int IdOfWords = 0;
            if (calendarRows.length >= 0) {
                IdOfWords = LearnArabicDatabaseHelper.getLastIDOfRow(START, END,calendar, CalendarDB);
                if (calendarRows.length > 0) {
                    String[] wordsToArray = new String[calendarRows.length];
                    for (int i = 0; i < calendarRows.length; i++) {
                        wordsToArray[i] = calendarRows[i].word;
                    }
                    learnArabicDatabaseDataArrayList = LearnArabicDatabaseHelper.getWordDetailsForList(database, wordsToArray, false);
                    for (int i = 0; i < learnArabicDatabaseDataArrayList.size(); i++) {
                        Log.d(TAG, "The learnArabicDatabaseDataArrayList.get(i).COLUMN_ENGLISH " + learnArabicDatabaseDataArrayList.get(i).COLUMN_ENGLISH + " and i is " + i);
                    }
                }
            }
            String wordsSelector = "_id" + "> ?";
            // Selects rows with _id above IdOfWords in ascending order, at most wordsCount of
            // them.
            String[] wordsLimitArray = {IdOfWords + ""};
            int finalWordsToPlay = requiredRowsLimit;
            //If the difference between End and IdOfWords was lower then the final words to play will limit to that difference
            if (END-IdOfWords<requiredRowsLimit)
                finalWordsToPlay = END - IdOfWords;
            // Example: END 21 and IdOfWords 20 cut a need of 2 down to 1, and IdOfWords 21 gives
            // 0.
            String wordsCount = finalWordsToPlay + "";
            // With nothing left to fetch and every word in the range at EXPERT, the activity is
            // finished. finish() does not return early, so the method still runs to the end.
            if (finalWordsToPlay==0 && calendar.allExpertsInRange(CalendarDB,START,END)){
                Log.d(TAG,"All the words have been experted choose another game");
                finish();
            }
            ArrayList<LearnArabicDatabaseData> newArray = LearnArabicDatabaseHelper.arrayAllColumnsAscending(database, "EnglishArabicWords", wordsSelector, wordsLimitArray, wordsCount);
            if (learnArabicDatabaseDataArrayList == null)
                learnArabicDatabaseDataArrayList = newArray;
            else
                learnArabicDatabaseDataArrayList.addAll(newArray);
            database.close();
            // Only the newly fetched words go into the calendar, as NEW; this call also closes
            // CalendarDB and sets it to null.
            insertInCalendar(newArray,getApplicationContext());
        } else if (calendarRows!=null) {
            learnArabicDatabaseHelper = new LearnArabicDatabaseHelper(getApplicationContext(), LearnArabicDatabaseHelper.getMyDatabaseName(), null, LearnArabicDatabaseHelper.getMyDatabaseVersion());
            SQLiteDatabase database= learnArabicDatabaseHelper.getReadableDatabase();

            String [] words= new String[wordsToPlay];
            for (int i=0;i<wordsToPlay;i++){
                words[i]=calendarRows[i].word;
            }
            learnArabicDatabaseDataArrayList=LearnArabicDatabaseHelper.getWordDetailsForList(database, words,false);
            database.close();
        }
        if (calendarRows!=null) {
            // Pairs list entry i with calendar row i by position. An entry with a non-EXPERT row
            // takes its expertise; the rest, including every newly fetched word past the rows,
            // become NEW.
            for (int i=0;i<learnArabicDatabaseDataArrayList.size();i++){
                if (i<calendarRows.length && !calendarRows[i].Expertise.equals("EXPERT")){
                    learnArabicDatabaseDataArrayList.get(i).Expertise=calendarRows[i].Expertise;
                }
                else
                    learnArabicDatabaseDataArrayList.get(i).Expertise = "NEW";
            }
        }
        Log.d(TAG,"learnArabicDatabaseDataArrayList is returned and addWordsInFocus is finished");
        return learnArabicDatabaseDataArrayList;
    }


    // Returns null when the calendar database is already open
    public CalendarRow[] getWordsInCurrentFocus(int limit, boolean closeDatabase) {
        // A positive limit caps the row count, and 0 or less returns all non-EXPERT rows in START
        // to END. closeDatabase true closes the handle before returning.
        if (limit > 0) {
            if (CalendarDB == null) {
                if (calendar == null)
                    calendar = new UtilityCalendar(getApplicationContext());
                CalendarDB = calendar.getCalendarDatabase();
                CalendarRow[] calendarRows = calendar.getWordsNotExpertAndWithinRange(CalendarDB, null, false, String.valueOf(limit), START, END);
                if (closeDatabase) {
                    CalendarDB.close();
                    CalendarDB = null;
                }
                return calendarRows;
            }
        } else {
            if (CalendarDB == null) {
                if (calendar == null)
                    calendar = new UtilityCalendar(getApplicationContext());
                CalendarDB = calendar.getCalendarDatabase();
                if (calendar.allExpertsInRange(CalendarDB,START,END))
                    Log.d(TAG,"All Experts ");
                CalendarRow[] calendarRows = calendar.getWordsNotExpertAndWithinRange(CalendarDB, null, false,START,END);
                if (closeDatabase) {
                    CalendarDB.close();
                    CalendarDB = null;
                }
                return calendarRows;
            }
        }
        return null;
    }



    /**
     * Orders games so each word's pages follow its expertise levels while words still interleave.
     * After a shuffle, repeated passes move a page into the result only when skillToGame maps the
     * word's current level in the copy to that page's game type, then raise that level with
     * ExpertiseAbove. Example: for a word at NEW, its NEW game comes before the next level's game,
     * which cannot match until the level has been raised. Pages not matched within 1001 passes are
     * left out of the result.
     */
    public static ArrayList<Fragment> arrangeRandom(ArrayList<Fragment> fragmentArrayList) {
        Collections.shuffle(fragmentArrayList);
        ArrayList<Fragment> finalArrayList=new ArrayList<>();
        // Copy of the word data, so the expertise can be advanced while matching games

        ArrayList<DataSet> oldList=new ArrayList<>();
        for (int i=0;i<dataSetArrayList.size();i++){
            String mainText=new String(dataSetArrayList.get(i).mainText);
            String subText=new String(dataSetArrayList.get(i).subText );
            String expertise=new String(dataSetArrayList.get(i).expertise);
            oldList.add(new DataSet(mainText,subText,expertise));
        }
        int n=fragmentArrayList.size();
        int breaker=0;
        while (finalArrayList.size()!=n){
            breaker+=1;
            for (int i=0;i<fragmentArrayList.size();i++){
                Bundle bundle=fragmentArrayList.get(i).getArguments();
                String gameType=bundle.getString("TypeOfGame");
                Log.d(TAG,"The Game type is "+gameType+" and i is "+i);
                String english_word=getEnglishWordForShuffle(gameType,bundle);
                for (int j=0;j<oldList.size();j++) {
                    Log.d(TAG, "subtext is "+oldList.get(j).subText);
                    // Only the first summary entry with this English word is checked; the break
                    // leaves the inner loop whether or not the game matched.
                    if (oldList.get(j).subText.equals(english_word)) {
                        if (GamesForSkillMapping.skillToGame.get(oldList.get(j).expertise).equals(gameType)) {
                            Log.d(TAG,"Word Match subtext "+english_word + " and game "+gameType);
                            finalArrayList.add(fragmentArrayList.get(i));
                            // i-- keeps the index on the page that moved into this slot after the
                            // removal.
                            fragmentArrayList.remove(i);
                            i--;
                            oldList.get(j).expertise = CalendarRow.ExpertiseAbove(oldList.get(j).expertise);
                        }
                        break;
                    }
                }
            }
            // Stops the passes when some page can never match, such as one whose English word is
            // not in the summary.
            if (breaker>1000) break;
            Log.d(TAG,"The finalArrayList size is "+finalArrayList.size()+" and breaker is "+breaker);
        }
        return finalArrayList;
    }
    /**
     * Finds the English word of a game page from its stored data, taking whichever side the
     * language field marks as English. Example: a ChooseOneInFour page whose main word language is
     * Arabic gives rightWord. Any other type, such as the all-words page, gives null, so such
     * pages never match in arrangeRandom.
     */
    public static String getEnglishWordForShuffle(String game, Bundle bundle) {
        Log.d(TAG,"within getEnglishWordForShuffle");
        if (game.equals("SingleWordFragment")) {
            SingleWordFragmentData singleWordFragmentData = bundle.getParcelable("SingleWordFragmentData");
            Log.d(TAG,"English word " +singleWordFragmentData.EnglishWord);

            return singleWordFragmentData.EnglishWord;
        }
        if (game.equals("ChooseOneInFour")) {
            ChooseOneInFourFragmentData chooseOneInFourFragmentData = bundle.getParcelable("ChooseOneInFourData");
           if (chooseOneInFourFragmentData.languageOfMainWord.equals("Arabic")) {
                Log.d(TAG,"English word " +chooseOneInFourFragmentData.rightWord);
               return chooseOneInFourFragmentData.rightWord;
           }
            else if (chooseOneInFourFragmentData.languageOfMainWord.equals("English")) {
                Log.d(TAG,"English word " +chooseOneInFourFragmentData.mainWord);
                return chooseOneInFourFragmentData.mainWord;
            }
        }
        if (game.equals("WordsToSentenceFragment")) {
            WordsToSentenceDataFragment wordsToSentenceDataFragment = bundle.getParcelable("WordsToSentenceDataFragment");
            if (wordsToSentenceDataFragment.TopWordLanguage.equals("Arabic"))
                return wordsToSentenceDataFragment.FullWord;
            else if (wordsToSentenceDataFragment.TopWordLanguage.equals("English")){
                return wordsToSentenceDataFragment.TopWord;
            }

        }

        if (game.equals("WriteWord")){
            WriteWordFragmentData writeWordFragmentData = bundle.getParcelable("WriteWordFragmentData");
            if (writeWordFragmentData.MainLanguage.equals("English"))
                    return writeWordFragmentData.MainWord;
            else if (writeWordFragmentData.MainLanguage.equals("Arabic"))
                    return writeWordFragmentData.RightWord;
        }

        return null;
    }
}
