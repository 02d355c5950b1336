/*
 * Holds the names and SQL schema for the Calendar database, whose two tables have the same
 * columns: an id, a date stored as NUMERIC, a word, right and wrong counts and an expertise label.
 * createTable returns both CREATE statements for the helper's onCreate to run in order. addRow
 * inserts one row built from parallel column and value arrays, and also fills the helper's shared
 * static database handle when it is still empty.
 */
package com.talmeza.Calendar;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

class CalendarDatabase {

    public static final String TAG = "CalendarDatabase";
// Database Name/Schema
public static final String DATABASE_NAME = "Calendar";
    // Database version
    public static final int DATABASE_VERSION = 1;

    /**
     * Private constructor keeps the class from being instantiated; all of it is used through
     * static members.
     */
    private CalendarDatabase()  {
    }

    /**
     * _ID comes from BaseColumns, so both tables get the standard _id key column.
     */
    public static  class CALENDAR_TABLE implements BaseColumns {
        //Database entries description and Table Name
        public static final String TABLE_CALENDAR_ENTRIES = "CalendarTable";

        public static final String COLUMN_DATE = "Date";
        public static final String COLUMN_WORD = "Word";
        public static final String COLUMN_RIGHT_COUNT = "RightCount";
        public static final String COLUMN_WRONG_COUNT = "WrongCount";
        public static final String COLUMN_EXPERTISE = "Expertise";
    }

    public static  class CALENDAR_HISTORY implements  BaseColumns {
        public static final String TABLE_CALENDAR_HISTORY_ENTRIES = "CalendarHistoryTables";

        public static final String COLUMN_DATE = "Date";
        public static final String COLUMN_WORD = "Word";
        public static final String COLUMN_RIGHT_COUNT = "RightCount";
        public static final String COLUMN_WRONG_COUNT = "WrongCount";

        public static final String COLUMN_EXPERTISE = "Expertise";

    }

    // Table queries
    public static String[] createTable()
    {
        Log.d(TAG, "Create Table method called");
        String TABLE_CALENDAR_DATA = "create table " + CALENDAR_TABLE.TABLE_CALENDAR_ENTRIES +
                " (" +
                CALENDAR_TABLE._ID + " INTEGER PRIMARY KEY " + ", " +
                CALENDAR_TABLE.COLUMN_DATE + " NUMERIC " + "," +
                CALENDAR_TABLE.COLUMN_WORD + " TEXT " + "," +
                CALENDAR_TABLE.COLUMN_RIGHT_COUNT + " INTEGER " + "," +
                CALENDAR_TABLE.COLUMN_WRONG_COUNT + " INTEGER " + "," +
                CALENDAR_TABLE.COLUMN_EXPERTISE + " TEXT " + ")" + ";";

        String TABLE_CALENDAR_HISTORY_DATA = "create table " + CALENDAR_HISTORY.TABLE_CALENDAR_HISTORY_ENTRIES +
                " (" +
                CALENDAR_HISTORY._ID + "  INTEGER" + " PRIMARY KEY " + "," +
                CALENDAR_HISTORY.COLUMN_DATE + " NUMERIC " + "," +
                CALENDAR_HISTORY.COLUMN_WORD + " TEXT " + "," +
                CALENDAR_HISTORY.COLUMN_RIGHT_COUNT + " INTEGER " + "," +
                CALENDAR_HISTORY.COLUMN_WRONG_COUNT + " INTEGER " + "," +
                CALENDAR_HISTORY.COLUMN_EXPERTISE + " TEXT " + ")" + ";";

        // The main table statement comes first and the history statement second; the helper's
        // onCreate executes them in that order.
        String[] all= {TABLE_CALENDAR_DATA, TABLE_CALENDAR_HISTORY_DATA};
        Log.d(TAG, "The all Tables string is \n ------------------------------------------------" + all + "\n---------------------------------");
        return all;

    }


    /**
     * columnsTobeAndValues[i] is paired with values[i], so values must be at least as long as the
     * column array; every value is stored as a string and SQLite applies the column affinity. For
     * the helper's dummy row, Date, Word, RightCount and WrongCount receive the date text, Dummy,
     * 0 and 0. The return value is the new row's key, or -1 when the insert fails.
     */
    public static long addRow(SQLiteDatabase database, String tableName, String[] columnsTobeAndValues, String[] values) {
        // Create a new map of values, where column names are the keys
        ContentValues initialValues = new ContentValues();

        for (int iii = 0; iii < columnsTobeAndValues.length; iii++) {
            initialValues.put(columnsTobeAndValues[iii], values[iii]);
        }
        // When called from oncreate, the on create has added database properly to helper class and these gives the same result : CalendarDatabaseHelper.database = database;
        if(database == null)
            Log.d(TAG,"The database1 is also null");
        // Only the first database seen is cached; a later call with a different database leaves
        // the shared handle unchanged.
        if(CalendarDatabaseHelper.database==null)
            CalendarDatabaseHelper.database = database;
        // Insert the new row, returning the primary key value of the new row
        return database.insert(tableName, null, initialValues);
    }


}
