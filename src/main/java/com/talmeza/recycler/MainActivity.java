/*
 * Builds a calendar screen with two lists from the word history in the calendar database. onCreate
 * loads all rows newest first, groups them into one card per day for the horizontal list, and
 * fills the vertical details list with the newest day's rows. The rows, the details adapter and
 * the date label are kept in static fields. That lets notifyDetailChange, called statically from a
 * card tap, find the tapped day's rows and swap them into the details list.
 */
package com.talmeza.recycler;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.talmeza.Calendar.CalendarRow;
import com.talmeza.Calendar.UtilityCalendar;
import com.talmeza.learnarabic.R;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    public static final String TAG= "RecyclerMainActivity";
    /**
     * Newest-first history rows; createList and findEntriesCalendarRow both depend on rows of one
     * date being adjacent.
     */
    static CalendarRow[] calendarRow;
    /**
     * Assigned in onCreate only when there is at least one row; notifyDetailChange writes through
     * it.
     */
    public static TextView dateTextViewRecycler;
    public static UtilityCalendar utilityCalendar;



    static DetailsAdapter da;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"The main activity ran");
        utilityCalendar = new UtilityCalendar(getApplicationContext());
        setContentView(R.layout.calendar_layout);
        // Keeps the current thread policy's other settings but permits disk reads and writes, so
        // the database query below can run on the main thread without StrictMode flagging it.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy).permitDiskReads().permitDiskWrites().build());
        Log.d(TAG,"The Strict mode is done");
        // Inflates calendar_layout a second time, replacing the views from the first call; the
        // lookups below find these views.
        setContentView(R.layout.calendar_layout);
        RecyclerView recyclerView=(RecyclerView)findViewById(R.id.detailslist);
         RecyclerView cardList=(RecyclerView)findViewById(R.id.cardList);
        cardList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(this);
        LinearLayoutManager mLayoutManager2=new LinearLayoutManager(this);
        mLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        // Days scroll sideways in cardList, and the details list scrolls down.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cardList.setLayoutManager(mLayoutManager);
        recyclerView.setLayoutManager(mLayoutManager2);
        Log.d(TAG,"Layout is done");
        SQLiteDatabase database = utilityCalendar.getCalendarDatabase();
        // Sorting by Date DESC gives the newest-first order that the grouping code depends on.
        calendarRow = utilityCalendar.calendarHistoryQueryWord(database, null, Date.valueOf("2018-04-10"), Date.valueOf("2029-04-24"), "Date DESC", null);
        // No history yet gives null, which is shown as an empty history.
        if(calendarRow==null)
            calendarRow=new CalendarRow[0];
        for(int i=0;i<calendarRow.length;i++)
        {
            Log.d(TAG,"The calendarRow "+i+" has word "+calendarRow[i].word+"and count "+calendarRow[i].RightCount+" and count wrong "+calendarRow[i].WrongCount+" and date is "+calendarRow[i].date);
        }
        database.close();
        Log.d(TAG,"Calendar database call is done");
        da=new DetailsAdapter();

        // One ContactInfo per distinct date, in the same newest-first order.
        cardList.setAdapter(new ContactAdapter(createList(calendarRow)));
        Log.d(TAG,"Horizontal List done");
        ArrayList<CalendarRow> initializeDetailsDB=new ArrayList<CalendarRow>();
        if(calendarRow!=null&&calendarRow.length>0)
        {
            // rows come newest first; collect all rows of the newest date
            initializeDetailsDB.add(calendarRow[0]);
            for(int i=1;i<calendarRow.length;i++)
            {
                // Dates are compared by millisecond value; the first mismatch ends the newest
                // day's group.
                if(calendarRow[i].date.getTime()==initializeDetailsDB.get(0).date.getTime())
                {
                    Log.d(TAG,"The i is "+i+" and date is "+calendarRow[i].date);
                    initializeDetailsDB.add(calendarRow[i]);

                }
                else break;
            }

            dateTextViewRecycler =(TextView)findViewById(R.id.recycler_date_of_details);

            dateTextViewRecycler.setText(initializeDetailsDB.get(0).date.toString());

        }


        // Must be set before notifyDetailChange can call swap, which clears this list.
        da.calendarRows=initializeDetailsDB;
        recyclerView.setAdapter(da);
        Log.d(TAG,"Details adapter added with data");

    }

    /**
     * Sets the details date label from an instance; notifyDetailChange does the same through the
     * static field.
     */
    public void setDateOfDetails(Date date)
    {
        dateTextViewRecycler =(TextView)findViewById(R.id.recycler_date_of_details);
        dateTextViewRecycler.setText(date.toString());
    }

    /**
     * Fifteen sample strings numbered from a random offset of 0 to 9, so offset 4 gives Sample
     * Item 4 through Sample Item 18.
     */
    public static ArrayList<String> getData()
    {
        return createstaticStringList(new Random().nextInt(10));
    }

    /**
     * Sums right and wrong counts over each run of equal dates into one card: words played is
     * right + wrong and score is right - wrong. For example, rows dated D2 (3 right, 1 wrong), D2
     * (2, 0) and D1 (4, 4) give a D2 card with 6 played and score 4, then a D1 card with 8 played
     * and score 0.
     */
    private List<ContactInfo> createList(CalendarRow[] calendarArray) {

        List<ContactInfo> result = new ArrayList<ContactInfo>();
        Date tempDate;
        int rightCount=0;
        int wrongCount;
        // An empty array leaves tempDate null and skips the loop, so the result is an empty list.
        if(calendarArray.length>0)
        {tempDate=calendarArray[0].date;
            rightCount=calendarArray[0].RightCount;
            wrongCount=calendarArray[0].WrongCount;
        }
        else {tempDate=null;wrongCount=0;}
        for (int i = 1; i < calendarArray.length; i++) {
            // A new date closes the previous group and starts counting the new one.
            if(tempDate.getTime()!=calendarArray[i].date.getTime()) {
                ContactInfo ci = new ContactInfo();
                ci.wordsPlayed = ContactInfo.WORDPLAY_PREFIX + (rightCount + wrongCount);
                ci.dateOfPlay = ContactInfo.DATEOFPLAY_PREFIX + tempDate;
                ci.scoreForThatDay = ContactInfo.SCORE_PREFIX + (rightCount - wrongCount);
                result.add(ci);
                tempDate=calendarArray[i].date;
                rightCount=calendarArray[i].RightCount;
                wrongCount=calendarArray[i].WrongCount;
            }
            else {rightCount+=calendarArray[i].RightCount;
                wrongCount+=calendarArray[i].WrongCount;}
        }
        // After the loop, tempDate always holds the last row's date, so this adds the final group
        // whenever the array is non-empty.
        if(tempDate!=null&&tempDate.getTime()==calendarArray[calendarArray.length-1].date.getTime()) {
            ContactInfo ci = new ContactInfo();
            ci.wordsPlayed = ContactInfo.WORDPLAY_PREFIX + (rightCount + wrongCount);
            ci.dateOfPlay = ContactInfo.DATEOFPLAY_PREFIX + tempDate;
            ci.scoreForThatDay = ContactInfo.SCORE_PREFIX + (rightCount - wrongCount);
            result.add(ci);
        }
        return result;
    }

    /**
     * The argument only offsets the numbering; the list always has 15 items.
     */
    public static ArrayList<String> createstaticStringList(int size)
    {
        ArrayList<String> list=new ArrayList<String>();
        for (int i=0;i<15;i++)
        {
            list.add("Sample Item "+(i+size));
        }

        return list;
    }
    /**
     * Instance version of createstaticStringList with the same output.
     */
    public ArrayList<String> createStringList(int size)
    {
        ArrayList<String> list=new ArrayList<String>();
        for (int i=0;i<15;i++)
        {
            list.add("Sample Item "+(i+size));
        }

        return list;
    }
    /**
     * Called from a card tap. It relies on the label and adapter stored by onCreate, then replaces
     * the details rows with the tapped day's rows.
     */
    public static void notifyDetailChange(Date day)
    {
                dateTextViewRecycler.setText(day.toString());
            ArrayList<CalendarRow> calendarRows=findEntriesCalendarRow(day);

                da.swap(calendarRows);

    }
    /**
     * Walks the newest-first rows to the given date and collects that date's rows, which are
     * adjacent.
     */
    public static ArrayList<CalendarRow> findEntriesCalendarRow(Date date)
    {
        // The first loop throws ArrayIndexOutOfBoundsException if no row has the date.
        int finder=0;
        ArrayList<CalendarRow> result =new ArrayList<CalendarRow>();

        // search for a row with the given date, then walk back to the first one of that date
        while (calendarRow[finder].date.getTime() != date.getTime())
            finder++;

        while (calendarRow[finder].date.getTime() == date.getTime())
        {
            Log.d(TAG, "finder that is working " + finder);
            Log.d(TAG, "Calendar day " + calendarRow[finder].date);
            finder--;
            if (finder < 0)
                break;
        }
        // Steps back onto the first row of the date. For dates [D3, D2, D2, D1] and D2, the scan
        // stops at 1, the walk back reaches 0 and stops, and this line gives 1.
        finder++;
        Log.d(TAG,"finder that is working outside while "+finder);
        Log.d(TAG,"finder "+(calendarRow[finder].date.getTime()!=date.getTime()));
        // Collects rows until the date changes or the array ends; in the example this yields rows
        // 1 and 2.
        while ((calendarRow[finder].date.getTime() == date.getTime()))
        {
            Log.d(TAG,"finder that is working plus"+finder);

                result.add(calendarRow[finder]);

            finder++;
            if(finder==calendarRow.length)
                break;
        }


        return result;

    }

}
