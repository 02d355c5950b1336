package com.talmeza.FirstPageMainMenu;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talmeza.Calendar.CalendarRow;
import com.talmeza.Calendar.UtilityCalendar;
import com.talmeza.Categories.MainActivityCaller;
import com.talmeza.SliderWithFragments.ScreenSlideActivty;
import com.talmeza.database.LearnArabicDatabaseData;
import com.talmeza.database.LearnArabicDatabaseHelper;
import com.talmeza.learnarabic.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Binds the main menu tiles and selects the words for quick play.
 */
public class FirstPageAdapter extends RecyclerView.Adapter<FirstPageViewHolder> {
    ArrayList<Category> firstPageOptions;
    Context context;
    public String gameType;
    public static final String TAG = "FirstPageAdapter";
    public  FirstPageAdapter(ArrayList<Category> firstPageOptions,Context c){
        this.firstPageOptions = firstPageOptions;
        context = c;
    }
    @Override
    public FirstPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.first_page_single_item,parent,false);
        // This sets alpha on the parent RecyclerView, not on the item, every time a holder is
        // created.
        parent.setAlpha(0.75f);
        return new FirstPageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return firstPageOptions.size();
    }

    @Override
    public void onBindViewHolder(final FirstPageViewHolder holder, int position) {
        holder.textView.setText(firstPageOptions.get(position).categoryText);
        holder.imageView.setImageResource(firstPageOptions.get(position).categoryImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch goes by the label shown, so each label must equal a MainActivity
                // constant exactly. Any other text does nothing.
                switch(holder.textView.getText().toString()){
                    case MainActivity.QUICK_PLAY:
                        Toast.makeText(context,"You Clicked " +
                                "QUICK PLAY",Toast.LENGTH_SHORT).show();
                        Intent openChooseGameType = new Intent(context,ChooseGameType.class);
                        openChooseGameType.putExtra(ChooseGameType.INTENT_PARENT,ChooseGameType.QUICK_GAME_PARENT);
                        // Started through the MainActivity instance so the result reaches its
                        // onActivityResult. The adapter's own context is the application context
                        // and cannot receive results.
                        MainActivity.mainActivity.startActivityForResult(openChooseGameType,MainActivity.CALL_GAMETYPE);
                        break;
                    case MainActivity.GAMES:
                        Toast.makeText(context,"Games",Toast.LENGTH_SHORT).show();
                        callCategoriesMenu(context);
                        break;
                    case MainActivity.DICTIONARY:
                        Toast.makeText(context,"Dictionary",Toast.LENGTH_SHORT).show();
                        calldictionary(context);
                        break;
                    case MainActivity.ALL_WORDS:
                        Toast.makeText(context,"All Words",Toast.LENGTH_SHORT).show();
                        callAllWords(context);
                        break;
                    case MainActivity.PERFORMANCE:
                        Toast.makeText(context,"Performance",Toast.LENGTH_SHORT).show();
                        callPerformance(context);
                        break;

                }
            }
        });
    }
    public void callCategoriesMenu(Context context) {
        Intent intent = new Intent(context,MainActivityCaller.class);
        // The adapter holds the application context. Starting an activity from a non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void calldictionary(Context context) {
        Intent intent = new Intent(context,com.talmeza.SearchPage.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public void callPerformance(Context context) {
        Intent intent = new Intent(context,com.talmeza.recycler.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public void callAllWords(Context context) {
        Intent intent = new Intent(context,com.talmeza.AllWords.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
/*I get the number of words from the caller. Then I check how many of these words are not expert and are within the range of quick play. If count >= words required then words are shuffled and passed on directly.
*/
    public void quickGameImplementation(int count) {
        // count is the number of words one game needs.
        UtilityCalendar utilityCalendar = new UtilityCalendar(context);
       SQLiteDatabase CalendarDB = utilityCalendar.getCalendarDatabase();
       CalendarRow [] calendarRowsNotExpert = utilityCalendar.getWordsNotExpertAndWithinRange(CalendarDB,null,false,0,0);
       SQLiteDatabase learnDB = new LearnArabicDatabaseHelper(context, LearnArabicDatabaseHelper.getMyDatabaseName(), null, LearnArabicDatabaseHelper.getMyDatabaseVersion()).getReadableDatabase();
        ArrayList<LearnArabicDatabaseData> learnArabicList = null;
       if(calendarRowsNotExpert != null && calendarRowsNotExpert.length > 0){
           String [] wordsToSearchFor = new String[calendarRowsNotExpert.length] ;
           for(int i = 0; i < calendarRowsNotExpert.length;i++){
               wordsToSearchFor[i] = calendarRowsNotExpert[i].word;
           }
           learnArabicList = LearnArabicDatabaseHelper.getWordDetailsForList(learnDB,wordsToSearchFor,false);
           // Expertise is copied by index, so the lookup must return rows in the same order and
           // number as wordsToSearchFor.
           for(int i = 0; i<calendarRowsNotExpert.length;i++){
               learnArabicList.get(i).Expertise = calendarRowsNotExpert[i].Expertise;
           }
           if (calendarRowsNotExpert.length >= count){
               Collections.shuffle(learnArabicList);
               // putParcelableArrayListExtra needs an ArrayList, and subList only returns a view,
               // so it is copied.
               callScreenSlideActivity(count < calendarRowsNotExpert.length ? new ArrayList<LearnArabicDatabaseData>(learnArabicList.subList(0,count)): learnArabicList);
           }
        }

        /*if the (no of NE and WR) < words to be Played then get all experts and see which of these experts
       are closest to the words that are not expert and get these expert words. For Example if a word is not expert
       then I search for the experts that are near to it (before it and after it) then these words alone are added
       else I just add all the experts after the last word that's not expert and all the experts before the first non
      expert to temp Array List.*/
         if(calendarRowsNotExpert == null || (calendarRowsNotExpert != null && calendarRowsNotExpert.length < count)){//Getting All the Expert Words in Word Range
             // Too few not-expert words: the rest are topped up with new words, placed around the
             // experts' ids.
             ArrayList<CalendarRow> expertWordsList = utilityCalendar.getAllExperts(CalendarDB,0,0);
             ArrayList<CalendarRow> calendarRowsTemp = null;
             if(expertWordsList != null) {
                 calendarRowsTemp = new ArrayList<>();
                 // With no not-expert rows, the experts alone decide where new words start.
                 if(calendarRowsNotExpert == null){
                     calendarRowsTemp.addAll(expertWordsList);
                 }
             }
             // Two-pointer merge by myID, which assumes both inputs ascend by myID. For example,
             // experts 2,5 and not-expert 3 give 2,3,5.
             if(calendarRowsTemp != null && calendarRowsNotExpert != null) {//Merging expert and not expert rows ordered by ID
                 int i = 0; int pk = 0;
                 boolean okCalendarRows = false;
                 boolean okCalendarRowsNotExpert = false;
                 while(pk < expertWordsList.size()){
                    if(i >= calendarRowsNotExpert.length){
                        okCalendarRowsNotExpert = true;
                        Log.d(TAG,"the calendarRowsNotExpert Limit is reached");
                        break;
                    }
                    Log.d(TAG,"The Calendar Rows 1 ID is "+expertWordsList.get(pk).myID+" and Calendar Rows Not Expert is "+calendarRowsNotExpert[i].myID);
                     if(expertWordsList.get(pk).myID < calendarRowsNotExpert[i].myID){
                        Log.d(TAG,"Calendar Row added with id "+expertWordsList.get(pk).myID);
                        calendarRowsTemp.add(expertWordsList.get(pk));
                        pk++;
                    }
                    else{
                        Log.d(TAG,"Calendar Row Not Expert Added with id "+calendarRowsNotExpert[i].myID);
                        calendarRowsTemp.add(calendarRowsNotExpert[i]);
                        i++;
                    }
                 }
                 if(pk >= expertWordsList.size()){
                     Log.d(TAG,"the calendarRows Limit is reached");
                     okCalendarRows = true;
                 }
                 if(okCalendarRows){
                     while(i < calendarRowsNotExpert.length){
                         calendarRowsTemp.add(calendarRowsNotExpert[i]);
                         i++;
                     }
                 }
                 if(okCalendarRowsNotExpert){
                     while(pk < expertWordsList.size()){
                         calendarRowsTemp.add(expertWordsList.get(pk));
                         pk++;
                     }
                 }
                // count now holds only the new words still needed. For example, 10 wanted and 4
                // not expert leaves 6.
                count -=calendarRowsNotExpert.length;
             }
             ArrayList<CalendarRow> calendarRows = new ArrayList<>();
             if(calendarRowsTemp != null) {
                 calendarRows.addAll(calendarRowsTemp);
             }
            for(int i = 0; i < calendarRows.size();i++){
                Log.d(TAG, "temp array i "+ i+" word "+calendarRows.get(i).word);
            }
            // An empty list is passed as null so that each category's first id is used.
            ArrayList<Integer> indices = getHighestInCategoryCurrently(calendarRows.size() == 0 ? null : calendarRows);
             // Every index but the last is shuffled, and the last stays at the end. indices is
             // never empty here.
             ArrayList<Integer> indicesShuffeled = new ArrayList<>(indices.subList(0,indices.size()-1));
             Collections.shuffle(indicesShuffeled);
             indices.subList(0,indices.size()-1).clear();
             indices.addAll(0,indicesShuffeled);
             Log.d(TAG,"Highest Non Experts Indics after shuffling "+indices);
             String selectionClause = "_id == ?";
             ArrayList<String> selectionArgs = new ArrayList<>();
             selectionArgs.add(indices.get(0)+"");
             // One OR term per word. The ids cycle through the start indices, moving one further
             // on each pass. For example, indices [7,3,12] and count 5 give ids 7,3,12,8,4. The
             // start ids are distinct, but a later pass can repeat one ([7,8] and count 3 give
             // 7,8,8). A repeated id matches one row only, so fewer than count rows may come back.
             for(int i = 1; i < count;i++){
                 selectionClause+=" OR _id == ?";
                 selectionArgs.add(""+(indices.get(i%indices.size()) + (i/indices.size())));
             }
             Log.d(TAG,"The selection is "+selectionClause+" and args is "+selectionArgs);

             String [] selectionArgsArr = new String[selectionArgs.size()];
             selectionArgs.toArray(selectionArgsArr);
             ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDatas = LearnArabicDatabaseHelper.arrayAllColumnsAscending(learnDB, "EnglishArabicWords", selectionClause,selectionArgsArr, null);
              for(int i = 0;i<learnArabicDatabaseDatas.size();i++){
                  Log.d(TAG,"English : "+learnArabicDatabaseDatas.get(i).COLUMN_ENGLISH+" Arabic "+learnArabicDatabaseDatas.get(i).COLUMN_ARABIC);
                  // Marked NEW before being written to the calendar.
                  learnArabicDatabaseDatas.get(i).Expertise = "NEW";
              }
              ScreenSlideActivty.insertInCalendar(learnArabicDatabaseDatas,context);
              // The not-expert words found earlier go first, then the new ones.
              if(learnArabicList != null) {
                  learnArabicList.addAll(learnArabicDatabaseDatas);
                  learnArabicDatabaseDatas = learnArabicList;
              }
              callScreenSlideActivity(learnArabicDatabaseDatas);
        }
        CalendarDB.close();
        learnDB.close();
    }

    public void callScreenSlideActivity(ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDatas){
        Intent intent = new Intent(context,ScreenSlideActivty.class);
        intent.putParcelableArrayListExtra("ArrayListLearnArabic",learnArabicDatabaseDatas);
        intent.putExtra("Parent","QuickPlayParent");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Returns ascending ids at which new words can start, one or more per category. Each limit + 1
     * is treated as the first id of the following category.
     */
    public ArrayList<Integer> getHighestInCategoryCurrently(ArrayList<CalendarRow> calendarRows){
        Log.d(TAG,"Highest in Row entered with calendar as "+calendarRows);
        if(UtilityCalendar.allCategoryLimits == null){
            UtilityCalendar.initializeCategoryLimits();
        }
        ArrayList<Integer> toReturn = new ArrayList<>();
        // No rows: 1 plus limit + 1 for every limit but the last. For example, limits [50,120,200]
        // give [1,51,121].
        if(calendarRows == null){
            toReturn.add(1);
            for(int i = 0; i<UtilityCalendar.allCategoryLimits.size() && i!=UtilityCalendar.allCategoryLimits.size()-1;i++){
                toReturn.add(UtilityCalendar.allCategoryLimits.get(i)+1);
            }
            return toReturn;
        }
        int max = 0;
        int pk = 0;
        for(int i = 0;i <calendarRows.size();i++){
            Log.d(TAG,"The Calendar word is "+calendarRows.get(i).word+" and ID is "+calendarRows.get(i).myID+" max is "+max+" and i is "+i);
            if(pk >= UtilityCalendar.allCategoryLimits.size())
                continue;
            while(calendarRows.get(i).myID > UtilityCalendar.allCategoryLimits.get(pk)){
                Log.d(TAG,"Value of i is "+i+" and value of pk is "+pk+" category is "+UtilityCalendar.allCategoryLimits.get(pk)+" and calendar "+calendarRows.get(i).myID);
                if(i != 0){
                    if(!(calendarRows.get(i).myID - calendarRows.get(i-1).myID==1) && !toReturn.contains(calendarRows.get(i-1).myID+1)){//e.g words 1,4,5. For category 3, no word. So we need ID as 3 and assuming i=1.
                        Log.d(TAG,"Satisfied the condition");
                        toReturn.add(calendarRows.get(i-1).myID+1);
                    }
                }
                pk++;
            }
            // Only ids that are still inside category pk can raise max.
            if(max < (UtilityCalendar.allCategoryLimits.get(pk)+1)){// e.g Range is 1-5, only IDs above max are considered
                if(max < calendarRows.get(i).myID){
                    if(calendarRows.get(i).myID < UtilityCalendar.allCategoryLimits.get(pk)+1){//Upto here in the and condition just having the highest Non Expert in Category. But if all the words between 1-5 were expert then 5+1 == 6 will have to be added until next Category is reached
                        max = calendarRows.get(i).myID;
                        Log.d(TAG,"Max Increased and new value is "+max);
                    }
                    else{
                        if(max != UtilityCalendar.allCategoryLimits.get(pk)){//if max == allCategoryLimits.get(pk) then nothing is added.
                            ++max;
                            toReturn.add(max);
                            max = calendarRows.get(i).myID;
                        }
                        ++pk;
                    }
                }
            }
            else {
               ++pk;
            }
            // The final row always adds max + 1, so the result is never empty for a non-empty
            // list.
            if(i == calendarRows.size()-1){
                Log.d(TAG,"Last one hence adding the same in toReturn");
                toReturn.add(max+1);
            }
        }
        //The categories left over after the last calendar row get their first word added; no
        //category follows the last limit.
        while(pk<UtilityCalendar.allCategoryLimits.size()-1) {
            if(!toReturn.contains(UtilityCalendar.allCategoryLimits.get(pk) + 1))// the last row's max + 1 may be this id already
                toReturn.add(UtilityCalendar.allCategoryLimits.get(pk) + 1);
            pk++;
        }
        // Ids are added out of order, so they are sorted before returning.
        Collections.sort(toReturn);
        Log.d(TAG,"Highest In Categories are "+toReturn);
        return toReturn;
    }

}
