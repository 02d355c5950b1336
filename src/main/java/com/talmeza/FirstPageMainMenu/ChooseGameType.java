/*
 * Decides whether a game starts by learning new words or by revising expert ones, and reports the
 * choice to the calling activity as a RESULT_OK intent whose GameType extra is LearnNew or
 * Revision. onCreate opens the calendar database, reads the caller's extras, which for a category
 * caller fix the START to END id range, and then asks for the expert rows in that range. Too few
 * experts returns LearnNew at once. Otherwise the experts are wrapped as word records and the two
 * buttons are wired, and a fully expert range returns Revision without a tap. Revision results
 * carry the expert list, and category callers also get back their category and click position.
 */
package com.talmeza.FirstPageMainMenu;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.talmeza.Calendar.CalendarRow;
import com.talmeza.Calendar.UtilityCalendar;
import com.talmeza.SliderWithFragments.ScreenSlideActivty;
import com.talmeza.database.LearnArabicDatabaseData;
import com.talmeza.learnarabic.R;

import java.util.ArrayList;

public class ChooseGameType extends Activity {

     public static final String TAG = "ChooseGameType";
     public static final String INTENT_CALENDAR_WORDS_EXPERT = "IntentCalendarWordsExpert";
     public static final String INTENT_POSITION = "IntentPosition";
     public static final String INTENT_CATEGORY_TYPE = "CategoryType";
     public static final String INTENT_END = "End";
     public static final String INTENT_START = "Start";
     public static final String INTENT_PARENT = "IntentParent";
     public static final String CATEGORY_PARENT = "CategoryParent";
     public static final String QUICK_GAME_PARENT = "QuickGameParent";
     /**
      * START and END bound the inclusive word id range of a category; they stay 0 unless the
      * caller is the category menu.
      */
     private int START = 0;
     private int END = 0;
     /**
      * Position of the tapped list item, echoed back to a category caller.
      */
     int postionOfClick = 0;
     UtilityCalendar utilityCalendar;
     SQLiteDatabase CalendarDB;
     /**
      * Expert words of the range, filled in onCreate and sent by both Revision paths, including
      * the later button tap.
      */
     ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDatas;
     public String categoryType;
     boolean isParentCategory = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG,"Choose Game is called");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_game_type);
        // The database and the range from getParentBundle must both be set before the expert query
        // below.
        initiliazeCalendarDB();
       getParentBundle();
        ArrayList<CalendarRow> calendarRows = utilityCalendar.getAllExperts(CalendarDB,START,END);
        learnArabicDatabaseDatas = new ArrayList<>();
        // Revision needs at least wordsToPlay words, since the main menu cuts the returned list to
        // that many; with fewer, or none, LearnNew is returned without showing the buttons.
        if(calendarRows == null || calendarRows.size() < ScreenSlideActivty.wordsToPlay){//Call it LearnNew Implementation
            Intent learnNewReturnIntent = new Intent();
          learnNewReturnIntent.putExtra("GameType","LearnNew");
          if(isParentCategory){
              learnNewReturnIntent.putExtra(INTENT_CATEGORY_TYPE,categoryType);
              learnNewReturnIntent.putExtra(INTENT_POSITION,postionOfClick);
          }
            setResult(Activity.RESULT_OK,learnNewReturnIntent);
            ChooseGameType.this.finish();
        }
        else{
            for(int i = 0; i < calendarRows.size();i++){
                // Only the word and its calendar id, as text, are filled; the other fields stay
                // null.
                LearnArabicDatabaseData temp = new LearnArabicDatabaseData(null,calendarRows.get(i).word,null,null,null,""+calendarRows.get(i).myID);
                learnArabicDatabaseDatas.add(temp);
            }
            addListeners();
           //If all words of the category are expert then the words are revised directly, without letting
            //the user choose the game type.
            Log.d(TAG,"The learnArabicDatabaseDatas size is "+learnArabicDatabaseDatas.size());
            // When END - START + 1, the size of the inclusive range, equals the number of experts,
            // the whole range counts as expert, so Revision is returned without a tap. For example,
            // START 10, END 20 and 11 experts.
            // Requiring both to be non-zero keeps a quick play launch, which leaves them at 0, out
            // of this path.
            if((START != 0 && END != 0) && (END - START + 1 == learnArabicDatabaseDatas.size())){
                Log.d(TAG,"All Words are expert for START "+START+" and END is "+END );
                Intent reviseIntent = new Intent();
               reviseIntent.putParcelableArrayListExtra(INTENT_CALENDAR_WORDS_EXPERT,learnArabicDatabaseDatas);
                reviseIntent.putExtra("GameType","Revision");
                if(isParentCategory){
                    reviseIntent.putExtra(INTENT_CATEGORY_TYPE,categoryType);
                    reviseIntent.putExtra(INTENT_POSITION,postionOfClick);
                }
                setResult(Activity.RESULT_OK,reviseIntent);
                ChooseGameType.this.finish();
            }
        }
        // finish() does not end onCreate, so the database is closed on every path; the buttons
        // later use only the list, not the database.
        CalendarDB.close();
    }

    public void getParentBundle(){
        Log.d(TAG,"Parent Bundle is called");
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            if(bundle.getString(INTENT_PARENT) != null){
                if(bundle.getString(INTENT_PARENT).equals(QUICK_GAME_PARENT)){
                }
            }
            if(bundle.getString(INTENT_PARENT) != null){
                // Any parent other than CATEGORY_PARENT, such as the quick play one, leaves the
                // flag false and START and END at 0.
                isParentCategory = bundle.getString(INTENT_PARENT).equals(CATEGORY_PARENT);

            }
            if(isParentCategory){
                // The category map is loaded before the lookup below reads it.
                UtilityCalendar.initializeCategory();
                // The map value is a comma separated start and end id; for example "10,20" gives
                // START 10 and END 20.
                String [] arr =  UtilityCalendar.categoryMaster.get(bundle.getString(INTENT_CATEGORY_TYPE)).split(",");
                START = Integer.parseInt(arr[0]);
                END = Integer.parseInt(arr[1]);
                Log.d(TAG,"###############################START is "+START+" and END is "+END+"##################################");
                categoryType = bundle.getString(INTENT_CATEGORY_TYPE);
                postionOfClick = bundle.getInt(INTENT_POSITION);
            }
             }
    }
    public void initiliazeCalendarDB(){
        utilityCalendar = new UtilityCalendar(getApplicationContext());
        CalendarDB = utilityCalendar.getCalendarDatabase();
    }
    /**
     * Both buttons end the activity with RESULT_OK; Revise also sends the expert list built in
     * onCreate, which must be filled before a tap.
     */
    public void addListeners(){
       Button buttonLearnNew = (Button)findViewById(R.id.game_type_learn_new);
       buttonLearnNew.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Toast.makeText(getApplicationContext(),"The new Words button was pressed",Toast.LENGTH_SHORT).show();
               Intent learnNewReturnIntent = new Intent();
               learnNewReturnIntent.putExtra("GameType","LearnNew");
               if(isParentCategory){
                   learnNewReturnIntent.putExtra(INTENT_CATEGORY_TYPE,categoryType);
                   learnNewReturnIntent.putExtra(INTENT_POSITION,postionOfClick);
               }
               setResult(Activity.RESULT_OK,learnNewReturnIntent);
               ChooseGameType.this.finish();
           }
       });

        Button reviewedWords = (Button)findViewById(R.id.game_type_revise);
        reviewedWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"The Revise Word was called ",Toast.LENGTH_SHORT).show();
                Intent reviseIntent = new Intent();
                reviseIntent.putParcelableArrayListExtra(INTENT_CALENDAR_WORDS_EXPERT,learnArabicDatabaseDatas);
                reviseIntent.putExtra("GameType","Revision");
                if(isParentCategory){
                    reviseIntent.putExtra(INTENT_CATEGORY_TYPE,categoryType);
                    reviseIntent.putExtra(INTENT_POSITION,postionOfClick);
                }
                setResult(Activity.RESULT_OK,reviseIntent);
                ChooseGameType.this.finish();
            }
        });

    }
}
