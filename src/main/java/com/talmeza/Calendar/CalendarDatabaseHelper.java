/*
 * Opens and upgrades the Calendar SQLite database and offers query helpers that hand back a cursor
 * already on its first row, or null when nothing matches. onCreate runs the CREATE statements from
 * CalendarDatabase and stores the new database in the shared static field that
 * CalendarDatabase.addRow also fills. dummyinsert writes a test row dated today and returns that
 * date, so dummyquery can look the same row up by date and word.
 */
package com.talmeza.Calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import java.sql.Date;

public class CalendarDatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = "CalendarDatabase";
    public static final boolean testing = false;
    /**
     * Shared static handle, set by onCreate or by the first addRow call; nothing in this class
     * resets it.
     */
    public static SQLiteDatabase database;
    /**
     * Static, so it holds the context given to the most recently constructed helper.
     */
    private static Context mHelperContext;

    public CalendarDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        Log.d(TAG, "Called Calendar Database Helper");
        mHelperContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG,"On Created SQL Call");
        database=db;
        String[] table_queries = CalendarDatabase.createTable();
        for (int index = 0; index < table_queries.length; index++) {
            // Each statement is run on its own because execSQL executes a single SQL statement per
            // call.
            db.execSQL(table_queries[index]);
        }
    }

    public Date dummyinsert(SQLiteDatabase db) {
        Log.d(TAG, "Called DummyInsert");
        // java.sql.Date prints as year-month-day, so the stored Date text holds only the day, and
        // dummyquery must use the same toString form to match it.
        Date date = new Date(System.currentTimeMillis());
        String word = "Dummy";
        int rightcount = 0, wrongcount = 0;
        Log.d(TAG, "Date is " + date + " word is " + word + "right count is " + rightcount + "wrong count is " + wrongcount);

        // The value order must match dummydbcolumns; Expertise is not included, so it stays NULL
        // in the new row.
        String[] dummyvalue = {date.toString(), word,  rightcount+"",   wrongcount+""};

        String[] dummydbcolumns = {
                CalendarDatabase.CALENDAR_TABLE.COLUMN_DATE,
                CalendarDatabase.CALENDAR_TABLE.COLUMN_WORD,
                CalendarDatabase.CALENDAR_TABLE.COLUMN_RIGHT_COUNT,
                CalendarDatabase.CALENDAR_TABLE.COLUMN_WRONG_COUNT};
        long id = CalendarDatabase.addRow(db, CalendarDatabase.CALENDAR_TABLE.TABLE_CALENDAR_ENTRIES, dummydbcolumns, dummyvalue);
        // A negative id means the insert failed; the date is still returned to the caller.
        if (id < 0) {
            Log.e(TAG, "unable to add word: " + dummyvalue[1].trim());
        }
        return date;
    }

    public void dummyquery(SQLiteDatabase db, Date date, String word) {
        Date retrieveddate;
        String retrievedword;
        int retrievedrightcount, retrievedwrongcount;
        Cursor c = query(db, CalendarDatabase.CALENDAR_TABLE.TABLE_CALENDAR_ENTRIES, CalendarDatabase.CALENDAR_TABLE.COLUMN_DATE + "= ? AND " + CalendarDatabase.CALENDAR_TABLE.COLUMN_WORD + " = ?", new String[]{date.toString(), word}, new String[]{
                CalendarDatabase.CALENDAR_TABLE.COLUMN_DATE,
                CalendarDatabase.CALENDAR_TABLE.COLUMN_WORD,
                CalendarDatabase.CALENDAR_TABLE.COLUMN_RIGHT_COUNT,
                CalendarDatabase.CALENDAR_TABLE.COLUMN_WRONG_COUNT
        });
        // query gives null when no row matches, so there is nothing to read back.
        if (c == null) {
            return;
        }
        c.moveToFirst();

        // Columns are read by index in projection order: date, word, right count, wrong count.
        // Date.valueOf parses the year-month-day text written by dummyinsert.
        retrieveddate = Date.valueOf(c.getString(0));
        retrievedword = c.getString(1);
        retrievedrightcount = c.getInt(2);
        retrievedwrongcount = c.getInt(3);
        Log.d(TAG, "Retrieved date is " + retrieveddate.toString() + " and Word is " + retrievedword + " and right count is  " + retrievedrightcount + " and wrong count is " + retrievedwrongcount);
        c.close();

    }


    /**
     * Shortcut for the six-argument form with no row limit, so results come back sorted by _ID.
     */
    static Cursor query(SQLiteDatabase database, String tableName, String query, String[] allvalue, String[] anyquery) {
        return query(database, tableName, query, allvalue, anyquery, null);
    }

    /**
     * Same as the six-argument form but sorted by the caller's order instead of _ID; a null
     * sortorder leaves the row order to SQLite.
     */
    static Cursor query(SQLiteDatabase database, String tableName, String query, String[] allvalue, String[] anyquery, String sortorder, String limitrows) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(tableName);
        Cursor c = qb.query(
                database, anyquery, query, allvalue, null, null, sortorder, limitrows);
        // A cursor with no rows is closed here and reported as null, so callers test for null
        // instead of the row count, and a non-null cursor is already on its first row.
        if (c == null) {
            return null;
        } else if (!c.moveToFirst()) {
            c.close();
            return null;
        }
        return c;
    }

    /**
     * Sorts by the _ID column name whichever table is queried, and passes limitrows through as the
     * SQL LIMIT, where null means no limit.
     */
    static Cursor query(SQLiteDatabase database, String tableName, String query, String[] allvalue, String[] anyquery, String limitrows) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
// SQLiteQueryBuilder is a helper class that creates the
// proper SQL syntax for us.

        qb.setTables(tableName);
// Set the table we're querying.
// Make the query.
        Cursor c = qb.query(
                database, anyquery, query, allvalue, null, null, CalendarDatabase.CALENDAR_TABLE._ID, limitrows);
        if (c == null) {
            return null;
        } else if (!c.moveToFirst()) {
            c.close();
            return null;
        }
        return c;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "Called onUpdate");
        // Every upgrade drops both tables with all their rows and rebuilds them empty through
        // onCreate, whatever the old and new versions are.
        db.execSQL("DROP TABLE IF EXISTS " + CalendarDatabase.CALENDAR_TABLE.TABLE_CALENDAR_ENTRIES);
        db.execSQL("DROP TABLE IF EXISTS " + CalendarDatabase.CALENDAR_HISTORY.TABLE_CALENDAR_HISTORY_ENTRIES);
                onCreate(db);
    }
}
