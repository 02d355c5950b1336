/*
 * Builds the word list screen from a static list of DataSet entries. It collects each entry's sub
 * text, asks the database helper for the matching word details, and hands both lists to a
 * CustomAdapter on the screen's list view. setData must run before setUpScreen, because
 * setUpScreen reads the static list. The context, database helper and database handle are static:
 * the helper and handle are opened on the first setUpScreen and reused afterwards, and each
 * constructor call replaces the context.
 */
package com.talmeza.SliderWithFragments;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talmeza.database.LearnArabicDatabaseData;
import com.talmeza.database.LearnArabicDatabaseHelper;
import com.talmeza.learnarabic.R;
import com.talmeza.learnarabicdatabasecheck.SingleWordFragmentData;

import java.util.ArrayList;

public class AllWordsFragment {
    public static final String TAG = "AllWordsFragment";
    /**
     * Shared by all instances; setData swaps in the caller's list by reference.
     */
    static ArrayList<DataSet> dataSetArrayList = new ArrayList<>();
    public static final String INTENT_ALL_DATA = "IntentAllData";
    public static final String MAINWORD = "MainWord";
    public static final String SUBWORD = "Subword";
    public static final String EXPERTISE = "Expertise";
    /**
     * While true, every setUpScreen hides the whole root view after filling the list.
     */
    public static boolean hideForever = false;
    static Context mContext;

    static CustomAdapter customAdapter;
    static LearnArabicDatabaseHelper learnArabicDatabaseHelper;
    static SQLiteDatabase learnArabicDatabase;
    ArrayList<SingleWordFragmentData> singleWordFragmentDatas;
    ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDatas;

    public AllWordsFragment(Context context) {
        mContext = context;
    }

    public static void setData(ArrayList<DataSet> dataSet)
    {
        dataSetArrayList = dataSet;
    }


    public void setUpScreen(ViewGroup viewGroup)
    {


        // Sized to the list so that toArray can fill this array instead of allocating a new one.
        String[] subTexts = new String[dataSetArrayList.size()];
        ArrayList<String> subList = new ArrayList<>();

        //first time creation of database
        if(learnArabicDatabaseHelper == null)
        {
            // The helper is created once per process, because the field is static.
            learnArabicDatabaseHelper = new LearnArabicDatabaseHelper(mContext, LearnArabicDatabaseHelper.getMyDatabaseName(),
                    null, LearnArabicDatabaseHelper.getMyDatabaseVersion());
            if(learnArabicDatabase == null)
                learnArabicDatabase = learnArabicDatabaseHelper.getReadableDatabase();
        }
        // Covers the case where the helper already exists but no database handle has been opened
        // yet.
        if(learnArabicDatabase == null)
            learnArabicDatabase = learnArabicDatabaseHelper.getReadableDatabase();


        //collect the sub texts of all entries
        for(int i = 0; i < dataSetArrayList.size(); i++)
        {
            subList.add(dataSetArrayList.get(i).getSubText());
        }

        //now get the word details from the database
        learnArabicDatabaseDatas = LearnArabicDatabaseHelper.getWordDetailsForList(learnArabicDatabase,
                subList.toArray(subTexts),false);


        // The adapter draws rows from the DataSet list and reads click data from the database list
        // at the same index, so the two lists must line up by position.
        customAdapter = new CustomAdapter(mContext,0, dataSetArrayList, learnArabicDatabaseDatas);


        //find list view
        ListView listView = viewGroup.findViewById(R.id.customListView);
        listView.setAdapter(customAdapter);

        if(hideForever)
        {
            //don't show any more
            viewGroup.findViewById(R.id.AWIFRoot).setVisibility(View.GONE);

        }
    }

    /**
     * Joins each entry as "main,sub,expertise"; for example, main "A", sub "B" and expertise "NEW"
     * give "A,B,NEW". This happens only when arrayString is null; otherwise the method returns
     * null.
     */
    public ArrayList<String> convertToStringArray(ArrayList<DataSet> dataSetArrayList,
                                                  String[] arrayString)
    {
        ArrayList<String> stringList = new ArrayList<>();
        if(arrayString == null)
        {
            for(int i = 0; i < dataSetArrayList.size(); i++)
            {
                stringList.add(dataSetArrayList.get(i).mainText+","+
                        dataSetArrayList.get(i).subText+","+ dataSetArrayList.get(i).expertise);
            }
            return stringList;
        }
        return null;
    }

}
