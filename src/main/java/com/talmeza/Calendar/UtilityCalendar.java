/*
 * Tracks how well each vocabulary word is known, using two SQLite tables. CalendarTable keeps one
 * running record per word (counts, expertise level, last date, _id) and CalendarHistoryTables
 * keeps one row of counts per word per day. The right and wrong answer entry points
 * (incrCountAndExpertise, incrRightCount, incrWrongCount) first bump today's history row and then
 * rewrite the running record. The query methods build a WHERE clause from whichever arguments are
 * non-null and turn the cursor into CalendarRow objects. A static map of category names to _id
 * ranges drives the range and all-expert checks, and callers get a database from
 * getCalendarDatabase and pass it into the other methods.
 */
package com.talmeza.Calendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talmeza.SliderWithFragments.ScreenSlideActivty;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class UtilityCalendar{

    /**
     * Read only by checkWord, which opens a second helper of its own with it.
     */
    Context mContext;
    /**
     * Built once per instance in the constructor; getCalendarDatabase asks it for a writable
     * database, which callers then pass into the query and update methods.
     */
    CalendarDatabaseHelper calendarDatabaseHelper;
    SQLiteDatabase myDatabase;

    public static final String TAG = "UtilityCalendar";
    public static final String CALENDAR_ID_COLUMN = "_id";
    public static final String CALENDAR_DATE_COLUMN = "Date";
    public static final String GAME_TYPE = "GameType";
    public static final String REVISION = "Revision";
    public static final String LEARN_NEW = "LearnNew";

    /**
     * Upper _id bound of every category, sorted ascending; filled by initializeCategoryLimits and
     * shared across all instances because it is static.
     */
    public static ArrayList<Integer> allCategoryLimits;
    /**
     * Category name to "start,end" _id range as text, filled lazily by initializeCategory the
     * first time getCategoryRange or initializeCategoryLimits finds it null.
     */
    public static HashMap<String,String> categoryMaster;

    /**
     * Only builds the helper here; no database is opened until getCalendarDatabase or checkWord
     * asks for one.
     */
    public UtilityCalendar(Context context)
    {
        mContext = context;
        calendarDatabaseHelper = new CalendarDatabaseHelper(context,CalendarDatabase.DATABASE_NAME,null,CalendarDatabase.DATABASE_VERSION);
    }


    /**
     * Rewrites the counts, expertise and date of one CalendarTable row found by its _id; the word
     * argument only goes to the log, so the caller must pass the matching myID.
     */
    public void updateWord(SQLiteDatabase database,String word,int rightCount,int wrongCount,int ID,String expertise,Date date)
    {
        Log.d(TAG,"Update word is called with word "+word + " and ID "+ID);
        ContentValues values = new ContentValues();
        values.put("RightCount",rightCount);
        values.put("WrongCount",wrongCount);
        values.put("Expertise",expertise);
        // java.sql.Date.toString gives yyyy-mm-dd, the same text the read paths hand to
        // Date.valueOf and the range queries compare as strings.
        values.put("Date",date.toString());
        // Matches on _id only, so if no row has that ID nothing changes and no error is raised.
        database.update("CalendarTable", values,CALENDAR_ID_COLUMN +" = ?",new String[]{ID+""});
    }


    /*
        Add Word into Calendar

     */


    public void addWord(SQLiteDatabase database, String word, int rightCount, int wrongCount, String expertise)
    {
        Log.d(TAG,"Adding word "+ word);
        ContentValues values = new ContentValues();
        values.put("Word", word);
        // Stamps the row with today's date as yyyy-mm-dd; no _id is put, so the table assigns it.
        values.put("Date",new Date(System.currentTimeMillis()).toString());
        values.put("RightCount",rightCount);
        values.put("WrongCount",wrongCount);
        values.put("Expertise",expertise);
        database.insert("CalendarTable",null,values);
    }



    /**
     * Same as the overload above except the caller picks the _id, which ties the word to a
     * category range in categoryMaster.
     */
    public void addWord(SQLiteDatabase database, String word,int ID, int rightCount, int wrongCount, String expertise)
    {
        Log.d(TAG,"Adding word "+ word);
        ContentValues values = new ContentValues();
        // The ID goes in as the row key, so the range queries on _id and getCategoryRange see this
        // word inside whichever category covers that number.
        values.put(CALENDAR_ID_COLUMN,ID);
        values.put("Word", word);
        values.put("Date",new Date(System.currentTimeMillis()).toString());
        values.put("RightCount",rightCount);
        values.put("WrongCount",wrongCount);
        values.put("Expertise",expertise);
        database.insert("CalendarTable",null,values);
    }

    /**
     * Takes the date as a ready-made string and stores it unchanged; it must be yyyy-mm-dd or
     * Date.valueOf will throw when the row is read back.
     */
    public void addWord(SQLiteDatabase database,String word,int rightCount,int wrongCount, String date,String expertise)
    {
        Log.d(TAG,"Adding word "+ word);
        ContentValues values = new ContentValues();
        values.put("Word", word);
        // Stored verbatim, unlike the other overloads, which build today's date themselves.
        values.put("Date",date);
        values.put("RightCount",rightCount);
        values.put("WrongCount",wrongCount);
        values.put("Expertise",expertise);
        database.insert("CalendarTable",null,values);
    }


    /*
    * Calendar History Upsert.
    * Will take in the Word and see if it is already present for today with the given expertise.
    * If it is present it will call update.
    * else it inserts the row data.
    *
    * Check calendarHistoryUpsertExpert
    *
     */

    public void calendarHistoryUpsertExpert(SQLiteDatabase database, String word, int rightCount, int wrongCount)
    {
        // Fixes the expertise to EXPERT and otherwise behaves exactly like calendarHistoryUpsert.
        calendarHistoryUpsert(database,word,"EXPERT",rightCount,wrongCount);
    }

    /**
     * Looks up today's history row for this word and expertise, then either overwrites its counts
     * or inserts a fresh row; the counts passed in replace the stored ones rather than being added
     * to them.
     */
    public void calendarHistoryUpsert(SQLiteDatabase database,String word,String expertise,int rightCount, int wrongCount)
    {
        Date forToday = new Date(System.currentTimeMillis());
        // Sort order and limit are null, so the helper applies no ordering or row cap.
        CalendarRow[] query = calendarHistoryQuery(database, word, expertise, forToday, null, null);
        if (query != null && query.length > 0)
        {
            // The update matches on word and date only, so it sets the expertise of today's row
            // for this word whatever expertise it had before.
            calendarHistoryUpdate(database,word,forToday,expertise,rightCount,wrongCount);
        }
        else
        {
            calendarHistoryInsert(database,word,expertise, forToday,rightCount,wrongCount);
        }
    }

    /*
     * Calendar History Query
     * Will query in Calendar History Table with word, expertise, date
     * Can be null
     *
     * Input    : Word,Expertise,Date
     * Output   : Array of Calendar Rows
     *
     */
    public CalendarRow[] calendarHistoryQuery(SQLiteDatabase database,String word,String expertise,Date date,String sortOrder,String limit)
    {
        String selection = null;
        ArrayList<String> selectionArgsList = new ArrayList<String>();
        // With nothing to filter on the method returns null rather than reading the whole table;
        // callers must handle null as well as an empty array.
        if (date == null && expertise == null && word == null)
        {
            return null;
        }
        if (word != null)
        {
            selection = "Word = ?";
            selectionArgsList.add(word);
        }
        if (date != null)
        {
            // Clauses are appended in the fixed order word, date, expertise and each argument is
            // added in the same step, so the placeholders and selectionArgs stay aligned; for word
            // "apple" and expertise "OK" with no date the result is "Word = ? AND Expertise = ?"
            // with args [apple, OK].
            if (selection != null && selection.length() > 0)
            {
                selection = selection + " AND Date = ?";
            }
            else
            {
                selection = "Date = ?";
            }
            selectionArgsList.add(date.toString());
        }
        if (expertise != null)
        {
            if (selection != null && selection.length() > 0)
            {
                selection = selection + " AND Expertise = ?";
            }
            else
            {
                selection = "Expertise = ?";
            }
            selectionArgsList.add(expertise);
        }
        String[] selectionArgs = new String[selectionArgsList.size()];
        Log.d (TAG, "The selection String is "+selection+" and selectionArgs is "+ selectionArgsList);

        // Columns are read back by position below, so the order Date, Word, RightCount,
        // WrongCount, Expertise in this projection must not change without changing the getString
        // and getInt indexes.
        Cursor cursor = CalendarDatabaseHelper.query(database, "CalendarHistoryTables", selection, selectionArgsList.toArray(selectionArgs), new String[]{"Date", "Word", "RightCount", "WrongCount", "Expertise"}, sortOrder,limit);
        if (cursor == null)
        {
            return null;
        }
        // The array is sized from the cursor count; for an empty cursor moveToFirst fails,
        // isAfterLast is true, the loop never runs and a zero-length array comes back.
        CalendarRow[] c = new CalendarRow[cursor.getCount()];
        cursor.moveToFirst();
        int i =0;
        while(!cursor.isAfterLast())
        {
            Log.d(TAG, "Value of i is "+i);
            Log.d(TAG, "The cursor value for the columns are as follows cursor 0"+ cursor.getString(0) + " cursor 1"+ cursor.getString(1)+ " cursor 2 "+ cursor.getInt(2));
            Log.d(TAG, "The cursor value for the columns are as follows cursor 3"+ cursor.getInt(3) + " cursor 4"+ cursor.getString(4));
            // No _id is selected here, so history rows come back with myID left at whatever
            // CalendarRow sets by default.
            CalendarRow row =new CalendarRow(Date.valueOf(cursor.getString(0)),cursor.getString(1),cursor.getInt(2),cursor.getInt(3),cursor.getString(4));
            c[i] = row;
            cursor.moveToNext();
            i++;
        }
        cursor.close();
        return c;
    }

    /*
    * Adds a new Word into the Calendar History

     */
    public void calendarHistoryInsert(SQLiteDatabase database, String word, String expertise, Date date, int rightCount, int wrongCount)
    {
        Log.d(TAG,"Adding word "+ word);
        ContentValues values = new ContentValues();
        values.put("Word", word);
        // The date is stored as yyyy-mm-dd text so later Date = ? lookups built from Date.toString
        // match it.
        values.put("Date",date.toString());
        values.put("Expertise",expertise);
        values.put("RightCount",rightCount);
        values.put("WrongCount",wrongCount);
        database.insert("CalendarHistoryTables",null,values);
    }

    /*
    *
    * Calendar History Update.
    * Will update the Expertise, RightCount, WrongCount for the given row
    * Will find the row using the word and date combination
    *
    * Check calendarHistoryIncrRightCount & calendarHistoryIncrWrongCount
     */
    public void calendarHistoryUpdate(SQLiteDatabase database,String word,Date date, String expertise,int rightCount,int wrongCount)
    {
        Log.d(TAG,"Update Word is called");

        ContentValues values = new ContentValues();
        values.put("Expertise",expertise);
        values.put("RightCount",rightCount);
        values.put("WrongCount",wrongCount);
        // Every history row with this word and date is updated; calendarHistoryQuery and this
        // update rely on there being at most one such row per day.
        database.update("CalendarHistoryTables",values,"Word = ? AND Date= ?",new String[]{word,date.toString()});
    }

    /*
    * Lower and upper limit for the query
    * Lower limit is the min id to start from.
    * upper limit is the Max id at which to finish at

     */

    public CalendarRow[] queryWord(SQLiteDatabase database,String word,Date startDate,Date endDate, int lowerLimit, int upperLimit,String sortOrder,String limit )
    {
        Log.d (TAG, "Query word is called with word "+word + " sort order " + sortOrder+ " and limit as "+limit );
        String selection = null;
        ArrayList<String> selectionArgsList = new ArrayList<String>();
        // Zero for either limit means that bound is not applied, so the method returns null only
        // when there is no word, no dates and neither limit.
        if (startDate == null && word == null && endDate ==null && upperLimit ==0 && lowerLimit ==0)
        {
            return null;
        }
        if (word != null)
        {
            selection = "Word = ?";
            selectionArgsList.add(word);
        }
        // The date bounds are compared as yyyy-mm-dd text, which sorts in calendar order, so Date
        // >= ? and Date <= ? give an inclusive date range.
        if (startDate != null)
        {
            if (selection != null && selection.length() > 0)
            {
                selection = selection + " AND Date >= ?";
            }
            else
            {
                selection = "Date >= ?";
            }
            selectionArgsList.add(startDate.toString());
        }
        if (endDate != null)
        {
            if (selection != null && selection.length() > 0)
            {
                selection = selection + " AND Date <= ?";
            }
            else
            {
                selection = "Date <= ?";
            }
            selectionArgsList.add(endDate.toString());
        }
        // The upper limit is added before the lower one, and its argument is pushed in the same
        // step so the placeholder order and argument order match; lowerLimit 12 and upperLimit 21
        // with no other filters give "_id <= ? AND _id >= ?" with args [21, 12].
        if (upperLimit != 0)
        {
            if (selection != null && selection.length() > 0)
            {
                selection = selection + " AND " + CALENDAR_ID_COLUMN  + " <= ?";
            }
            else
            {
                selection = CALENDAR_ID_COLUMN + " <= ?";
            }
            selectionArgsList.add(upperLimit + "");
        }
        if (lowerLimit != 0)
        {
            if (selection != null && selection.length() > 0)
            {
                selection = selection + " AND " + CALENDAR_ID_COLUMN  + " >= ?";
            }
            else
            {
                selection = CALENDAR_ID_COLUMN + " >= ?";
            }
            selectionArgsList.add(lowerLimit + "");
        }

        String[] selectionArgs = new String[selectionArgsList.size()];
        Log.d (TAG, "The selection String is "+selection+" and selectionArgs is "+ selectionArgsList);

        // The _id is selected as a sixth column so each row's myID can be set for later updateWord
        // calls.
        Cursor cursor = CalendarDatabaseHelper.query(database, "CalendarTable", selection, selectionArgsList.toArray(selectionArgs), new String[]{"Date", "Word", "RightCount", "WrongCount", "Expertise",CALENDAR_ID_COLUMN},sortOrder,limit);
        if (cursor == null)
        {
            return null;
        }
        CalendarRow[] c = new CalendarRow[cursor.getCount()];
        cursor.moveToFirst();
        int i =0;
        while(!cursor.isAfterLast())
        {
            Log.d(TAG, "Value of i is "+i);
            Log.d(TAG, "The cursor value for the columns are as follows cursor 0"+ cursor.getString(0) + " cursor 1"+ cursor.getString(1)+ " cursor 2 "+ cursor.getInt(2));
            Log.d(TAG, "The cursor value for the columns are as follows cursor 3"+ cursor.getInt(3) + " cursor 4"+ cursor.getString(4) + " cursor 5 "+cursor.getInt(5));
            CalendarRow row =new CalendarRow(Date.valueOf(cursor.getString(0)),cursor.getString(1),cursor.getInt(2),cursor.getInt(3),cursor.getString(4));
            row.myID = cursor.getInt(5);
            c[i] = row;
            cursor.moveToNext();
            i++;
        }
        cursor.close();
        return c;

    }
    /*
        Will query in Calendar Table with word, Date(Start), Date(End)
        Can be null
        word, startDate, endDate, sort order, limit

     */

    public CalendarRow[] queryWord(SQLiteDatabase database, String word, Date startDate, Date endDate, String sortOrder, String limit)
    {
        Log.d (TAG, "Query word is called with word "+word + " sort order " + sortOrder+ " and limit as "+limit );
        String selection = null;
        ArrayList<String> selectionArgsList = new ArrayList<String>();
        // Same filtering as the range overload above but without the _id bounds and without
        // reading _id, so myID is not filled in on these rows.
        if (startDate == null && word == null && endDate ==null)
        {
            return null;
        }
        if (word != null)
        {
            selection = "Word = ?";
            selectionArgsList.add(word);
        }
        if (startDate != null)
        {
            if (selection != null && selection.length() > 0)
            {
                selection = selection + " AND Date >= ?";
            }
            else
            {
                selection = "Date >= ?";
            }
            selectionArgsList.add(startDate.toString());
        }
        if (endDate != null)
        {
            if (selection != null && selection.length() > 0)
            {
                selection = selection + " AND Date <= ?";
            }
            else
            {
                selection = "Date <= ?";
            }
            selectionArgsList.add(endDate.toString());
        }

        String[] selectionArgs = new String[selectionArgsList.size()];
        Log.d(TAG, "The selection String is " + selection + " and selectionArgs is " + selectionArgsList);

        // Five columns only; rows built from this result cannot be passed straight to updateWord
        // because their myID is not read.
        Cursor cursor = CalendarDatabaseHelper.query(database, "CalendarTable",  selection, selectionArgsList.toArray(selectionArgs), new String[]{"Date", "Word", "RightCount", "WrongCount", "Expertise"},sortOrder,limit);
        if (cursor == null)
        {
            return null;
        }
        CalendarRow[] c = new CalendarRow[cursor.getCount()];
        cursor.moveToFirst();
        int i =0;
        while(!cursor.isAfterLast())
        {
            Log.d(TAG, "Value of i is "+i);
            Log.d(TAG, "The cursor value for the columns are as follows cursor 0"+ cursor.getString(0) + " cursor 1"+ cursor.getString(1)+ " cursor 2 "+ cursor.getInt(2));
            Log.d(TAG, "The cursor value for the columns are as follows cursor 3"+ cursor.getInt(3) + " cursor 4"+ cursor.getString(4));
            CalendarRow row =new CalendarRow(Date.valueOf(cursor.getString(0)),cursor.getString(1),cursor.getInt(2),cursor.getInt(3),cursor.getString(4));
            c[i] = row;
            cursor.moveToNext();
            i++;
        }
        cursor.close();
        return c;
    }


    /**
     * Same date-range filtering as queryWord but against CalendarHistoryTables, so it returns
     * per-day counts for a word rather than its single running record.
     */
    public CalendarRow[] calendarHistoryQueryWord(SQLiteDatabase database,String word,Date startDate,Date endDate,String sortOrder,String limit)
    {
        Log.d (TAG, "Calendar History Query word is called with word "+word + " sort order " + sortOrder+ " and limit as "+limit );
        String selection = null;
        ArrayList<String> selectionArgsList = new ArrayList<String>();
        if (startDate == null && word == null && endDate ==null)
        {
            return null;
        }
        if (word != null)
        {
            selection = "Word = ?";
            selectionArgsList.add(word);
        }
        if (startDate != null)
        {
            if (selection != null && selection.length() > 0)
            {
                selection = selection + " AND Date >= ?";
            }
            else
            {
                selection = "Date >= ?";
            }
            selectionArgsList.add(startDate.toString());
        }
        if (endDate != null)
        {
            if (selection != null && selection.length() > 0)
            {
                selection = selection + " AND Date <= ?";
            }
            else
            {
                selection = "Date <= ?";
            }
            selectionArgsList.add(endDate.toString());
        }
        String[] selectionArgs = new String[selectionArgsList.size()];
        Log.d (TAG, "The selection String is "+selection+" and selectionArgs is "+ selectionArgsList);

        Cursor cursor = CalendarDatabaseHelper.query(database, "CalendarHistoryTables", selection, selectionArgsList.toArray(selectionArgs), new String[]{"Date", "Word", "RightCount", "WrongCount", "Expertise"},sortOrder,limit);
        if (cursor == null)
        {
            return null;
        }
        CalendarRow[] c = new CalendarRow[cursor.getCount()];
        cursor.moveToFirst();
        int i =0;
        while(!cursor.isAfterLast())
        {
            Log.d(TAG, "Value of i is "+i);
            Log.d(TAG, "The cursor value for the columns are as follows cursor 0"+ cursor.getString(0) + " cursor 1"+ cursor.getString(1)+ " cursor 2 "+ cursor.getInt(2));
            Log.d(TAG, "The cursor value for the columns are as follows cursor 3"+ cursor.getInt(3) + " cursor 4"+ cursor.getString(4));
            CalendarRow row =new CalendarRow(Date.valueOf(cursor.getString(0)),cursor.getString(1),cursor.getInt(2),cursor.getInt(3),cursor.getString(4));
            c[i] = row;
            cursor.moveToNext();
            i++;
        }
        cursor.close();
        return c;
    }

    /**
     * Passing a null date means every CalendarTable row for the word is returned, whatever its
     * date.
     */
    public CalendarRow[] queryWord(SQLiteDatabase database, String word)
    {
        return queryWord(database,word,null);
    }

    /**
     * Filters on exact word and exact date, either of which may be null, and reads _id so the
     * caller can update the returned rows by myID.
     */
    public CalendarRow[] queryWord(SQLiteDatabase database, String word, Date date)
    {
        String selection = null;
        String[] selectionArgs = null;
        if (date == null && word == null)
        {
            return null;
        }
        if (word != null)
        {
            selection = "Word = ?";
            selectionArgs = new String[]{word};
            // The date clause is only added after the word clause, and selectionArgs is rebuilt to
            // carry both values in the same order as the placeholders.
            if (date != null)
            {
                selection = selection + " AND Date = ?";
                selectionArgs = new String[]{word,date.toString()};
            }
        }
        else if (date != null)
        {
            selection = "Date = ?";
            selectionArgs = new String[]{date.toString()};
        }
        // Uses the helper overload without sort order or limit, so the row order is whatever the
        // database returns; callers take element 0 as the word's record.
        Cursor cursor = CalendarDatabaseHelper.query(database, "CalendarTable",  selection, selectionArgs, new String[]{"Date", "Word", "RightCount", "WrongCount", "Expertise",CALENDAR_ID_COLUMN});
        if (cursor == null)
        {
            return null;
        }
        CalendarRow[] c = new CalendarRow[cursor.getCount()];
        cursor.moveToFirst();
        int i =0;
        while(!cursor.isAfterLast())
        {
            Log.d(TAG, "Value of i is "+i);
            Log.d(TAG, "The cursor value for the columns are as follows cursor 0"+ cursor.getString(0) + " cursor 1"+ cursor.getString(1)+ " cursor 2 "+ cursor.getInt(2));
            Log.d(TAG, "The cursor value for the columns are as follows cursor 3"+ cursor.getInt(3) + " cursor 4"+ cursor.getString(4)+ "cursor 5"+ cursor.getInt(5));
            CalendarRow row =new CalendarRow(Date.valueOf(cursor.getString(0)),cursor.getString(1),cursor.getInt(2),cursor.getInt(3),cursor.getString(4));
            row.myID = cursor.getInt(5);
            c[i] = row;
            cursor.moveToNext();
            i++;
        }
        cursor.close();
        return c;
    }

    /*
    *
    * On success, level up and incr the correct count.
    * Take in word and increment the right Count.
    * Query and check word. If its not there then insert it with Right Count set as 1.
    *
     */
    public void incrCountAndExpertise(String gameType, SQLiteDatabase database, String word)
    {
        Log.d (TAG,  " Increment Count is called with gamePlayed as "+ gameType + "and word as"+ word);
        // Only the first running record for the word is looked at; its expertise decides whether
        // this answer should raise the level.
        CalendarRow[] calendarRow= queryWord(database,word);
        if (calendarRow != null && calendarRow.length > 0)
        {
            Log.d (TAG,  "calendarRow 0 element is "+ calendarRow[0].word + " and Expertise is "+ calendarRow[0].Expertise + " with Right Count and Wrong Count is "+ calendarRow[0].RightCount + " and Wrong Count "+ calendarRow[0].RightCount + " and "+ calendarRow[0].WrongCount);
            if ( calendarRow[0].Expertise == null)
            {
                Log.d (TAG,  "calendar experitse was null hence making it not null ");

            }
            // Each game type has its own level from which a right answer moves the word up: NOVICE
            // for ChooseOneInFour, OK for WordsToSentenceFragment, GOOD for WriteWord; any other
            // level only bumps the right count, and an unlisted game type changes nothing at all.
            switch (gameType)
            {
                // For a word at NOVICE this passes true, so incrRightCount sets the expertise to
                // CalendarRow.ExpertiseAbove("NOVICE"); at any other level the expertise stays as
                // stored unless the revision flag forces EXPERT.
                case "ChooseOneInFour":
                {
                    if ("NOVICE".equals(calendarRow[0].Expertise))
                    {
                        Log.d (TAG,  "Word present in Calendar and Calendar row is Expertise "+ calendarRow[0].Expertise + " hence level up");
                        incrRightCount(database,word,calendarRow[0].date,true);
                    }
                    else
                    {
                        Log.d (TAG,  "Word present in Calendar and has expertise as "+ calendarRow[0].Expertise );
                        incrRightCount(database,word,calendarRow[0].date,false);
                    }
                    break;
                }
                case "WordsToSentenceFragment":
                {
                    if ("OK".equals(calendarRow[0].Expertise))
                    {
                        Log.d (TAG,  "Word present in Calendar and Calendar row is Expertise "+ calendarRow[0].Expertise + " hence level up");
                        incrRightCount(database,word,calendarRow[0].date,true);
                    }
                    else
                    {
                        Log.d (TAG,  "Word present in Calendar and has expertise as "+ calendarRow[0].Expertise );
                        incrRightCount(database,word,calendarRow[0].date,false);
                    }
                    break;
                }
                case "WriteWord":
                {
                    if ("GOOD".equals(calendarRow[0].Expertise))
                    {
                        Log.d (TAG,  "Word present in Calendar and Calendar row is Expertise "+ calendarRow[0].Expertise + " hence level up");
                        incrRightCount(database,word,calendarRow[0].date,true);
                    }
                    else
                    {
                        Log.d (TAG,  "Word present in Calendar and has expertise as "+ calendarRow[0].Expertise );
                        incrRightCount(database,word,calendarRow[0].date,false);
                    }
                    break;
                }
            }
        }
        else
        {
            Log.d(TAG, "Word not present in calendar hence calling the incr to add and improve");
            // Reached both when the helper gives no cursor and when the word has no row; the call
            // goes through incrRightCount, which re-queries and inserts the word when needed.
            incrRightCountToday(database, word,true);
        }
    }


    /*
    * Will increment the Right Count for the given word
    * The word has to a Today's word
     */

    public void incrRightCountToday(SQLiteDatabase database, String word, boolean increaseExpertise)
    {
        Log.d (TAG,  "The increment of right count is called using word as "+ word);
        // Today's date is passed on, but incrRightCount only logs it and always works on today's
        // history row and the word's running record.
        incrRightCount(database,word,new Date(System.currentTimeMillis()),increaseExpertise);
    }
    /*
    * Increment Wrong Count
    * Will get today's row from Calendar History and increment the wrong count.
    * If the row is not there, insert it with this one wrong answer
     */
    public void calendarHistoryincrWrongCount(SQLiteDatabase database, String word)
    {
        Date forToday = new Date(System.currentTimeMillis());
        Log.d (TAG,  "The increment of right count is called with word "+ word + " and date as"+ forToday);
        // Word and date only, no expertise, so the day's row is found whatever expertise it was
        // stored with.
        CalendarRow[] calendarRows= calendarHistoryQuery(database,word,null,forToday,null,null);
        if (calendarRows == null)
        {
            Log.d(TAG,"The Insert is called in WrongCount for word "+word);
            // A word first missed today gets a history row with 0 right, 1 wrong and a null
            // expertise.
            calendarHistoryInsert(database,word,null,forToday,0,1);
        }
        else
        {
            int rightCount = calendarRows[0].RightCount;
            // Only the wrong count moves; a row holding 2 right and 3 wrong becomes 2 and 4, and
            // the expertise is written back as null by the update.
            int wrongCount = calendarRows[0].WrongCount +1;
            Log.d(TAG, "The Update is called for RightCount "+ rightCount + " and Wrong Count is "+ wrongCount);
            calendarHistoryUpdate(database,word,forToday,null,rightCount,wrongCount);
        }
    }

    /**
     * Mirror of calendarHistoryincrWrongCount for right answers: inserts 1 right and 0 wrong for a
     * first answer today, otherwise adds one to the stored right count.
     */
    public void calendarHistoryincrRightCount(SQLiteDatabase database, String word)
    {
        Date forToday = new Date(System.currentTimeMillis());
        Log.d (TAG,  "The increment of right count is called with word "+ word + " and date as"+ forToday);
        CalendarRow[] calendarRows= calendarHistoryQuery(database,word,null,forToday,null,null);
        if (calendarRows == null)
        {
            Log.d(TAG,"The Insert is called in RightCount for word "+word);
            calendarHistoryInsert(database,word,null, forToday,1,0);
        }
        else
        {
            int rightCount = calendarRows[0].RightCount +1;
            int wrongCount = calendarRows[0].WrongCount ;
            Log.d(TAG, "The Update is called within calendarHistoryIncrRightCount for RightCount "+ rightCount + " and Wrong Count is "+ wrongCount);
            // Passing null expertise means ContentValues stores null in today's history row,
            // replacing any level set there by calendarHistoryUpsert.
            calendarHistoryUpdate(database,word,forToday,null,rightCount,wrongCount);
        }
    }

    /*
    *
    * Increment Right Count for the given word and Date
    * Check if the row is in Calendar Table
    * If it is present then it row should be used for incrementing
    * else new row should be added to Calendar Table
     */
    public void incrRightCount(SQLiteDatabase database, String word,Date date,boolean increaseExpertise)
    {
        // The daily history row is updated first and independently, so it is counted even when the
        // running record is then inserted rather than updated.
        calendarHistoryincrRightCount(database,word);
        Log.d (TAG,  "The increment of right count is called with word "+ word + " and date as"+ date);
        // Looks up the running record by word alone; the date argument takes no part in finding
        // the row.
        CalendarRow[] calendarRows= queryWord(database,word,null);
        if (calendarRows == null)
        {
            // The new row gets RightCount 1, WrongCount 0 and a null expertise, with today's date
            // and a table-assigned _id.
            addWord(database,word,1,0,null);
        }
        else
        {
            int rightCount = calendarRows[0].RightCount +1;
            int wrongCount = calendarRows[0].WrongCount ;
            // The static revision flag overrides increaseExpertise: during revision any right
            // answer marks the word EXPERT straight away.
            if (ScreenSlideActivty.isRevision)
            {
                updateWord(database,word,rightCount,wrongCount,calendarRows[0].myID,"EXPERT",new Date(System.currentTimeMillis()));
            }
            else if (increaseExpertise)
            {
                // The new level comes from CalendarRow.ExpertiseAbove applied to the stored level;
                // a record at 3 right and 1 wrong becomes 4 and 1 with that raised level and
                // today's date.
                updateWord(database,word,rightCount,wrongCount,calendarRows[0].myID, CalendarRow.ExpertiseAbove(calendarRows[0].Expertise),new Date(System.currentTimeMillis()));
            }
            else
            {
                // The level is kept as stored; only the right count and date change.
                updateWord(database,word,rightCount,wrongCount,calendarRows[0].myID, calendarRows[0].Expertise,new Date(System.currentTimeMillis()));
            }
        }
    }

    public void incrRightCount(SQLiteDatabase database, String word,Date date,boolean increaseExpertise,boolean isRevision)
    {

    }


    public void incrWrongCountToday(SQLiteDatabase database, String word)
    {
        // The date is passed on for symmetry with incrRightCountToday; incrWrongCount does not
        // read it.
        incrWrongCount(database,word,new Date(System.currentTimeMillis()));
    }

    /**
     * Records a wrong answer in both tables: the daily history row first, then the word's running
     * record.
     */
    public void incrWrongCount(SQLiteDatabase database,String word, Date when)
    {
        calendarHistoryincrWrongCount(database,word);
        CalendarRow[] calendarRows= queryWord(database,word,null);
        if (calendarRows == null)
        {
            // A word first seen through a wrong answer starts at level NEW with 0 right and 1
            // wrong.
            addWord(database,word,0,1,"NEW");
        }
        else
        {
            int rightCount = calendarRows[0].RightCount ;
            int wrongCount = calendarRows[0].WrongCount +1;
            // The expertise is kept, so a wrong answer never lowers the level; only the wrong
            // count grows and the date moves to today.
            updateWord(database,word,rightCount,wrongCount,calendarRows[0].myID,calendarRows[0].Expertise,new Date(System.currentTimeMillis()));
        }
    }

    public void addWordBulk(Date when, String word)
    {

    }

    /**
     * Looks for a CalendarTable row with this exact date and word, and returns true whenever the
     * helper hands back a cursor and false when it returns null; the row count is not read.
     */
    public boolean checkWord(Date date,String word)
    {
        Log.d(TAG,"Within utility check Word method");
        // A connection of its own, so closing it leaves the database that getCalendarDatabase
        // hands out open.
        SQLiteDatabase database = new CalendarDatabaseHelper(mContext,CalendarDatabase.DATABASE_NAME,null,CalendarDatabase.DATABASE_VERSION).getWritableDatabase();
        Cursor cursor = CalendarDatabaseHelper.query(database, "CalendarTable","Date= ? AND Word = ?", new String[]{date.toString(), word}, new String[]{"Date", "Word"});
        database.close();
        // The database was closed just above, so only the null test of the cursor is used here.
        Log.d (TAG,  "Result of call is "+ (cursor!= null));
        if ( cursor == null)
        {
            return false;
        }
        else
        {
            cursor.close();
            return true;
        }
    }



    /**
     * Convenience overload that passes no row limit.
     */
    public CalendarRow[] getWordsNotExpertAndWithinRange(SQLiteDatabase database, Date toQuery, boolean lessThan, int lowerLimit, int upperLimit)
    {
        return getWordsNotExpertAndWithinRange(database,toQuery,lessThan,null,lowerLimit,upperLimit);
    }

    /**
     * Returns CalendarTable words whose level is not EXPERT, optionally bounded by date and by
     * _id, and gives back an empty array rather than null when no cursor comes back.
     */
    public CalendarRow[] getWordsNotExpertAndWithinRange(SQLiteDatabase database, Date toQuery, boolean lessThan,String limit, int lowerLimit, int upperLimit)
    {
        Log.d(TAG,"The getWordsNotExpert is called with date as "+ toQuery +" is less as"+ lessThan+ " and limit as "+ limit);
        String selection = null;
        ArrayList<String> selectionArgsList = new ArrayList<String>();
        // In SQL a NULL compared with != yields NULL, not true, so rows whose expertise is null,
        // such as those inserted by incrRightCount, are not returned by this filter.
        selection = "Expertise != ?";
        selectionArgsList.add("EXPERT");


        // lessThan chooses the side of the date bound: true keeps rows dated on or before toQuery,
        // false keeps rows on or after it.
        if (toQuery != null)
        {
            if (lessThan)
            {
                selection = selection + " AND Date <= ?";
            }
            else
            {
                selection = selection + " AND Date >= ?";
            }
            selectionArgsList.add(toQuery.toString());
        }

        // As in queryWord, zero turns a bound off; Fruits as 12 and 21 gives "... AND _id >= ? AND
        // _id <= ?" with args [..., 12, 21].
        if (lowerLimit != 0)
        {
            selection = selection + " AND " + CALENDAR_ID_COLUMN + " >= ?";
            selectionArgsList.add(lowerLimit + "");
        }
        if (upperLimit != 0)
        {
            selection = selection + " AND " + CALENDAR_ID_COLUMN + " <= ?";
            selectionArgsList.add(upperLimit + "");
        }

        String[] selectionArgs = new String[selectionArgsList.size()];
        Log.d(TAG, "The selection String in getWordsNotExpertAndWithinRange " + selection + " and selectionArgs is " + selectionArgsList);
        selectionArgsList.toArray(selectionArgs);
        for (int i =0; i< selectionArgs.length; i++)
        {
            Log.d(TAG,"pik "+i+" and value is "+selectionArgs[i]);
        }
        // The limit goes to the helper as the row cap, and the projection includes _id so each
        // returned row carries its myID.
        Cursor cursor = CalendarDatabaseHelper.query(database, "CalendarTable",selection ,selectionArgs , new String[]{"Date", "Word", "RightCount", "WrongCount", "Expertise",CALENDAR_ID_COLUMN},limit);
        if (cursor == null)
        {
            Log.d(TAG, "The cursor was null returning empty rows");
            // Unlike the other queries this returns an empty array on a null cursor, so callers
            // can iterate without a null check.
            return new CalendarRow[0];
        }
        CalendarRow[] c = new CalendarRow[cursor.getCount()];
        cursor.moveToFirst();
        int i =0;
        while(!cursor.isAfterLast())
        {
            Log.d(TAG, "Value of i is "+i);
            Log.d(TAG, "The cursor value for the columns are as follows cursor 0"+ cursor.getString(0) + " cursor 1"+ cursor.getString(1)+ " cursor 2 "+ cursor.getInt(2));
            Log.d(TAG, "The cursor value for the columns are as follows cursor 3"+ cursor.getInt(3) + " cursor 4"+ cursor.getString(4) + " cursor 5"+ cursor.getInt(5));
            CalendarRow row =new CalendarRow(Date.valueOf(cursor.getString(0)),cursor.getString(1),cursor.getInt(2),cursor.getInt(3),cursor.getString(4));
            row.myID = cursor.getInt(5);
            c[i] = row;
            cursor.moveToNext();
            i++;
        }
        cursor.close();
        return c;
    }

    /**
     * Opens or reuses the helper's writable database; this is the database the other methods
     * expect to be passed.
     */
    public SQLiteDatabase getCalendarDatabase()
    {
        return calendarDatabaseHelper.getWritableDatabase();
    }

    /**
     * Turns a category name into its {start, end} _id pair, initializing the map first if needed;
     * "Fruits" maps to "12,21" and returns {12, 21}.
     */
    public static int[] getCategoryRange(String category)
    {
        if (categoryMaster == null)
        {
            initializeCategory();
        }
        // A name not in the map makes get return null and split throw a NullPointerException, so
        // callers must pass one of the keys set in initializeCategory.
        String [] temp = categoryMaster.get(category).split(",");
        return new int[]{Integer.parseInt(temp[0]),Integer.parseInt(temp[1])};
    }

    /**
     * Replaces the map with a new one each time it runs; each value is "start,end" of a category's
     * _id range, read with >= and <= elsewhere so both ends count.
     */
    public static void initializeCategory()
    {
        categoryMaster = new HashMap<>();
        categoryMaster.put("Basics","1,11");
        categoryMaster.put("Fruits","12,21");
        categoryMaster.put("Emotions","220,233");
        categoryMaster.put("Colors","22,32");
        categoryMaster.put("BodyParts","33,67");
        categoryMaster.put("Greeting","109,120");
        categoryMaster.put("Time","121,143");
        categoryMaster.put("Numbers","68,108");
        categoryMaster.put("Animals","144,169");
        categoryMaster.put("Family","170,183");
        categoryMaster.put("Polite Expression","184,219");

    }

    /**
     * Builds the sorted list of every category's upper _id bound from the map, initializing the
     * map first if needed.
     */
    public static void initializeCategoryLimits()
    {
        if (categoryMaster == null)
        {
            initializeCategory();
        }
        ArrayList<String> values = new ArrayList<String>(categoryMaster.values());
        allCategoryLimits = new ArrayList<>();
        for (int i = 0; i < values.size(); i++ )
        {
            // Keeps only the part after the comma, the upper bound; "12,21" contributes 21.
            int limit = Integer.parseInt(values.get(i).split(",")[1]);
            allCategoryLimits.add(limit);
        }
        // HashMap values come back in no set order, so sorting is what makes the list ascending;
        // with the map above it starts 11, 21, 32.
        Collections.sort(allCategoryLimits);
        Log.d(TAG, "All Category limits are "+allCategoryLimits);
    }

    /**
     * True only when the number of EXPERT rows in the _id range equals the size of that range,
     * meaning every word in it has reached EXPERT.
     */
    public boolean allExpertsInRange(SQLiteDatabase database,int lowerLimit,int upperLimit)
    {
        ArrayList<CalendarRow> experts = getAllExperts(database,lowerLimit,upperLimit);
        if (experts == null)
        {
            Log.d(TAG, "The cursor was null returning empty rows");
            return false;
        }
        // The range counts both ends, so Basics at 1 and 11 needs 11 expert rows for true.
        if (experts.size() == upperLimit + 1 -lowerLimit)
        {
            Log.d(TAG,"All words are learned and experted ");
            return true;
        }
        else
        {
            Log.d(TAG,"The cursor count was "+experts.size() + " and start ID"+ lowerLimit + " and end ID"+ upperLimit);
            return false;
        }
    }

    /**
     * Collects the EXPERT rows of CalendarTable inside an optional _id range into a list,
     * returning null only when the helper returns no cursor.
     */
    public ArrayList<CalendarRow> getAllExperts(SQLiteDatabase database,int lowerLimit,int upperLimit)
    {
        ArrayList<CalendarRow> experts = new ArrayList<>();
        Log.d(TAG,"The start "+ lowerLimit + " and end "+ upperLimit + "for all expertise range");
        String selection = null;
        ArrayList<String> selectionArgsList = new ArrayList<String>();
        // Matches the level exactly, so rows with a null expertise are not counted as experts.
        selection = "Expertise == ?";
        selectionArgsList.add("EXPERT");

        if (lowerLimit != 0)
        {
            selection = selection + " AND " + CALENDAR_ID_COLUMN + " >= ?";
            selectionArgsList.add(lowerLimit + "");
        }
        if (upperLimit != 0)
        {
            selection = selection + " AND " + CALENDAR_ID_COLUMN + " <= ?";
            selectionArgsList.add(upperLimit + "");
        }

        String[] selectionArgs = new String[selectionArgsList.size()];
        Log.d(TAG, "The selection String in All Experts " + selection + " and selectionArgs is " + selectionArgsList);
        selectionArgsList.toArray(selectionArgs);

        // Ordered by the Date column with no limit, so the list runs from the earliest stored date
        // to the latest.
        Cursor cursor = CalendarDatabaseHelper.query(database, "CalendarTable",selection ,selectionArgs , new String[]{"Date", "Word", "RightCount", "WrongCount", "Expertise",CALENDAR_ID_COLUMN},"Date",null);
        if (cursor == null)
        {
            return null;
        }
        cursor.moveToFirst();
        while(!cursor.isAfterLast())
        {
            Log.d(TAG, "The cursor value for the columns are as follows cursor 0"+ cursor.getString(0) + " cursor 1"+ cursor.getString(1)+ " cursor 2 "+ cursor.getInt(2));
            Log.d(TAG, "The cursor value for the columns are as follows cursor 3"+ cursor.getInt(3) + " cursor 4"+ cursor.getString(4)+ " cursor 5"+ cursor.getInt(5));
            CalendarRow row =new CalendarRow(Date.valueOf(cursor.getString(0)),cursor.getString(1),cursor.getInt(2),cursor.getInt(3),cursor.getString(4));
            row.myID = cursor.getInt(5);
            experts.add(row);
            cursor.moveToNext();
        }
        cursor.close();
        return experts;
    }
}
