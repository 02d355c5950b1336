/*
 * Defines the schema of the words table and inserts rows into it through a static SQLiteDatabase
 * handle. createTable returns the CREATE TABLE statement. The two addRow overloads build
 * ContentValues and call insert on the static handle, which must be set before either is called.
 * The private constructor leaves only static use.
 */
package com.talmeza.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.support.annotation.NonNull;
import android.util.Log;

class LearnArabicDatabase {

    public static SQLiteDatabase database;

    private static final String TAG = "LearnArabic";

    public static final String DATABASE_NAME = "LearnArabicDB";
    public static final int DATABSE_VERSION = 1;


    //table commands
    public static class ENGLISH_ARABIC_WORDS implements BaseColumns{
        /**
         * The table and column names are reused by createTable and addRow; the _ID primary key
         * comes from BaseColumns.
         */
        public static final String TABLE_ENGLISH_ARABIC_WORDS = "EnglishArabicWords";
        public static final String COLUMN_ENGLISH = "Column_English";
        public static final String COLUMN_ARABIC = "Column_Arabic";
        public static final String COLUMN_TRANSLITERATE = "Column_Transliterate";
        public static final String COLUMN_AUDIO_FILE_NAME = "Column_Audio_File_Name";
    }

    private LearnArabicDatabase()
    {};

    public static String createTable()
    {
        Log.d(TAG, "Create Table method called");
        // Builds _ID as INTEGER PRIMARY KEY followed by four TEXT columns; inserts name their
        // columns, so the order here does not matter to them.
        return  "create table "+ ENGLISH_ARABIC_WORDS.TABLE_ENGLISH_ARABIC_WORDS+" ("+
                ENGLISH_ARABIC_WORDS._ID+" INTEGER PRIMARY KEY , "+
                ENGLISH_ARABIC_WORDS.COLUMN_ARABIC+" TEXT ,"+
                ENGLISH_ARABIC_WORDS.COLUMN_TRANSLITERATE+" TEXT ,"+
                ENGLISH_ARABIC_WORDS.COLUMN_AUDIO_FILE_NAME+" TEXT ,"+
                ENGLISH_ARABIC_WORDS.COLUMN_ENGLISH+" TEXT )"+";";
    }

    /**
     * Pairs each column name with the value at the same index, so values must be at least as long
     * as columnNames. The result is the row id from insert, or -1 if the insert fails.
     */
    public static long addRow(@NonNull String tableName
            , String [] columnNames
                                                , String [] values)
    {
        //check if all COLUMN_NAMES are specified or not
        if(columnNames == null)
        {
            // A null column array falls through to the two-argument overload below.
            Log.d("Main", "column array is null");

        }
        else
        {
            //insert based on column_names
            ContentValues cv = new ContentValues();

            //insert the values in appropriate columns
            for(int i = 0; i < columnNames.length; i++)
            {
                cv.put(columnNames[i],values[i]);
            }
            return database.insert(tableName, null, cv);
        }

        //just directly insert
        return addRow(tableName,values);
    }

    /**
     * Fills only the words table, taking English from values[0] and Arabic from values[1]; any
     * other table name returns -1 without inserting.
     */
    public static long addRow (@NonNull String tableName, String [] values)
    {
        long i = -1;
        ContentValues cv = new ContentValues();
        switch(tableName)
        {
            case ENGLISH_ARABIC_WORDS.TABLE_ENGLISH_ARABIC_WORDS:
                cv.put(ENGLISH_ARABIC_WORDS.COLUMN_ENGLISH,values[0]);
                cv.put(ENGLISH_ARABIC_WORDS.COLUMN_ARABIC,values[1]);
                i = database.insert(tableName, null, cv);
                break;

        }
        return i;
    }

}
