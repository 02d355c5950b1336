package com.talmeza.database;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.text.TextUtils;
import android.util.Log;

import com.talmeza.Calendar.CalendarRow;
import com.talmeza.Calendar.UtilityCalendar;
import com.talmeza.SliderWithFragments.ScreenSlideActivty;
import com.talmeza.learnarabic.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Creates and fills the word table from a raw resource, and offers static query helpers. It also
 * holds static MediaPlayer and timer state that all callers share.
 */
public class LearnArabicDatabaseHelper extends SQLiteOpenHelper {


	public static final String ENGLISH_ARABIC_WORDS_TABLE_NAME = "EnglishArabicWords";
	public static final String ENGLISH_ARABIC_WORDS_COLUMN_ENGLISH = "Column_English";
	public static final String ENGLISH_ARABIC_WORDS_ID = "_id";

	public static final String ENGLISH_ARABIC_WORDS_COLUMN_TRANSLITERATE = "Column_Transliterate";
	public static final String ENGLISH_ARABIC_WORDS_COLUMN_ARABIC = "Column_Arabic";
	public static final String ENGLISH_ARABIC_WORDS_COLUMN_AUDIOFILENAME = "Column_Audio_File_Name";
	public static final String LANGUAGE_ENGLISH = "English";
	public static final String LANGUAGE_ARABIC = "Arabic";
	public static final int PLAY_RIGHT_SOUND = 1; 
	public static final int PLAY_WRONG_SOUND = 2;
	
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "LearnArabicDB";

	public static final String TAG = "LearnArabic";
	
	private static Context mHelperContext;
	
	public static MediaPlayer  player;
	public static MediaPlayer  playerWord;

    
	public static AssetFileDescriptor afd;


	public LearnArabicDatabaseHelper(Context context,String name, CursorFactory factory, 
			int version) {
		super(context, name, factory, version);
		// Static because loadWords is static and reads resources through it. It is set only here,
		// so loadWords throws NullPointerException until a helper has been constructed, and the
		// last helper constructed supplies the context.
		mHelperContext = context;
	}

	/**
	 * SQLiteOpenHelper calls this only when the database file is first created, inside a
	 * transaction, so the table and its words are created together.
	 */
	@Override
	public void onCreate(SQLiteDatabase dB) {
		Log.d(TAG,"On Create Called");

		/* Initialize the static database variables with the instance
		 * of database created.*/
		LearnArabicDatabase.database = dB;
		
		/*Now execute create statement */
		LearnArabicDatabase.database.execSQL(LearnArabicDatabase.createTable());

		/* Load words...*/
		loadWords();
	}
	/**
	 * Loads the database table with the words from the raw definitions resource
	 */

	public static void loadWords(){

		Log.d(TAG,"Loading words...");
		final Resources resources = mHelperContext.getResources();
		final InputStream inputStream = resources.openRawResource(R.raw.definitions);

		BufferedReader reader;
		try {
			reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
		} catch (IOException e) {
			// The UTF-8 charset is always present on the platform. Wrapping the exception means
			// callers need not declare IOException.
			throw new RuntimeException(e);
		}
		try {
			String line;
			while ( (line = reader.readLine()) != null) {
				// Fields are separated by the two characters "-@". Their order must match the
				// column array passed to addRow: English, Arabic, transliteration, then audio file
				// name.
				final String[] wordArray = TextUtils.split(line, "-@");

				// Lines with fewer than two fields, an empty line among them, are not inserted.
				if (wordArray.length < 2) continue;
				if (wordArray[0].trim().equals("abbey")	){
					Log.d("Main" , "The corresponding definition for abbey is " + wordArray[1] );
				}
				long id;

				id = LearnArabicDatabase.addRow(ENGLISH_ARABIC_WORDS_TABLE_NAME,
						new String[] {ENGLISH_ARABIC_WORDS_COLUMN_ENGLISH,
						ENGLISH_ARABIC_WORDS_COLUMN_ARABIC, ENGLISH_ARABIC_WORDS_COLUMN_TRANSLITERATE,
						ENGLISH_ARABIC_WORDS_COLUMN_AUDIOFILENAME
						}, wordArray);
				// A negative id counts as a failed insert. The word is logged and loading
				// continues with the next line.
				if (id < 0) {
					Log.e(TAG, "unable to add word: " + wordArray[0].trim());
				}

			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} 
		finally{
			try {
				// Closing the reader also closes the raw resource stream. A failed close is only
				// printed.
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Log.d(TAG,"DONE loading words.");
	}

	/**
	 * Runs when DATABASE_VERSION is raised above the version stored in the file, and then rebuilds
	 * through onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS " + ENGLISH_ARABIC_WORDS_TABLE_NAME);
		onCreate(database);
	}
	
	/**getWords returns an Arraylist of string containing
	 * all words of the given language from the database table. 
	 * 
	 * @param database
	 * @param language: String containing language name.
	 *         Valid values Arabic or English
	 * @param number_of_words:integer, must be at least 4.
	 * @return An Array List of string containing the words, or null if
	 *         number_of_words is less than 4 or the language is not valid.
	 */
	
	public static ArrayList<String> getWords(SQLiteDatabase database, final String language , final int number_of_words){
		// number_of_words only gates the call and is not used as a limit, so every row's word is
		// returned. Language names are matched case-sensitively, and any other name returns null.
		if (number_of_words >= 4){
			if (language.equals(LANGUAGE_ARABIC)){
				String[] columnNames = new String[]{
						LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic()
				};
				 return arrayArabicQuery(database,LearnArabicDatabaseHelper.getEnglishArabicWordsTableName(),
						null, null, columnNames);
			}
			else if (language.equals(LANGUAGE_ENGLISH)){
				String[] columnNames = new String[]{
						LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish()
				};
				return arrayEnglishQuery(database,LearnArabicDatabaseHelper.getEnglishArabicWordsTableName(),
						null, null, columnNames);
			}
		}
		return null;
	}
	
	public static ArrayList<String> arrayEnglishQuery(SQLiteDatabase database,String tableName,// The table to query
			String selection, // The columns for the where clause
			String[] selectionArgs, // The values for the where clause
			String[] columns // The columns to return from the query
			){
		Log.d(TAG, "Within arrayEnglish Query method");
		Cursor cursor = query(database,tableName,selection,
				selectionArgs,columns,null,null);

		ArrayList<String> englishWordsArray = new ArrayList<String> ();
		if( cursor.getCount() == 0){
			Log.d(TAG, "cursor count is zero i.e its empty");
		}
		// On an empty cursor moveToFirst leaves it after the last row, so the loop breaks at once
		// and the list is empty.
		cursor.moveToFirst();
		int position = 0;
		do{
			if(cursor.isAfterLast()){
				break;
			}
			Log.d(TAG, "The cursor position is " + ++position + " and value for english is " 
					+ cursor.getString(0));
			englishWordsArray.add(cursor.getString(0));
			cursor.moveToNext();
		}while(true);
		cursor.close();
		return englishWordsArray;
	}

	public static ArrayList<String> arrayArabicQuery(SQLiteDatabase database,String tableName,// The table to query
			String selection, // The columns for the where clause
			String[] selectionArgs, // The values for the where clause
			String[] columns, // The columns to return from the query
			String limit // The maximum number of rows to return
			){
		Log.d(TAG, "Within arrayArabic Query method");
		Cursor cursor = query(database,tableName,selection,
				selectionArgs,columns,null,limit);

		ArrayList<String> arabicWordsArray = new ArrayList<String> ();
		
		if( cursor.getCount() == 0){
			Log.d(TAG, "cursor count is zero i.e its empty");
		}
		cursor.moveToFirst();
		int position = 0;
		do{
			if(cursor.isAfterLast()){
				break;
			}
			Log.d(TAG, "The cursor position is " + ++position + " and value for arabic is " 
					+ cursor.getString(0));
			arabicWordsArray.add(cursor.getString(0));
			cursor.moveToNext();
		}while(true);
		cursor.close();
		return arabicWordsArray;
	}
	
	/**
	 * Same query with no row limit.
	 */
	public static ArrayList<String> arrayArabicQuery(SQLiteDatabase database,String tableName,// The table to query
			String selection, // The columns for the where clause
			String[] selectionArgs, // The values for the where clause
			String[] columns){
	return arrayArabicQuery(database,tableName, selection, selectionArgs, columns, null);
	
	}
	
	/**
	 * sortOrder and limit may be null. The limit is a string, as SQLiteQueryBuilder expects, and
	 * the "?" placeholders in selection are bound from selectionArgs in order.
	 */
	private static Cursor query(SQLiteDatabase database,
			String tablesName,// The table to query
			String selection, // The columns for the where clause
			String[] selectionArgs, // The values for the where clause
			String[] columns, // The columns to return from the query
			String sortOrder ,// The sort order
			String limit // The maximum number of rows to return
			){
		Cursor cursor;

		final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(tablesName);
		cursor = builder.query(database,
				columns, selection,
				selectionArgs, null, null,
				sortOrder,limit);
		
		return cursor;
	}
	

	
	/**getWords returns an Arraylist of string containing
	 * number_of_words taken from random rows of the database table. 
	 * 
	 * @param database
	 * @param queryLanguage: String containing language name.
	 *         Valid values Arabic or English
	 * @param number_of_words:integer containing number of words.
	 * @param wordGiven: String containing the seed word
	 * @param wordReturnedLanguage: language of the returned words
	 * @param removeGivenWord: whether the seed word must be in the result
	 * @return An Array List of string containing number_of_words.
	 */
	
	public static ArrayList<String> getWords(SQLiteDatabase database, final String queryLanguage , final int number_of_words,
			final String wordGiven, final String wordReturnedLanguage, boolean removeGivenWord){
		/*The database query returns data object of Type ArrayList<LearnArabicDatabaseData>*/
		
		ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDataArray = getRandomRows(database,queryLanguage, number_of_words,
				wordGiven,removeGivenWord);
		/*Now extract string from returned database object as required by caller*/
		ArrayList<String> words = new ArrayList<String> (learnArabicDatabaseDataArray.size());
		// If wordReturnedLanguage is neither constant, the list stays empty even though rows were
		// fetched.
		if (wordReturnedLanguage.equals(LANGUAGE_ARABIC)){
			for (int i = 0; i < learnArabicDatabaseDataArray.size() ; i++)
				words.add(learnArabicDatabaseDataArray.get(i).COLUMN_ARABIC);

		}
		if (wordReturnedLanguage.equals(LANGUAGE_ENGLISH)){
			for (int i = 0; i < learnArabicDatabaseDataArray.size() ; i++)
				words.add(learnArabicDatabaseDataArray.get(i).COLUMN_ENGLISH);

		}
		return words;
	}
	
	/**getRandomRows returns ArrayList of LearnArabicDatabaseData object which
	 * having all the details of the word in from database table.
	 * The rows contain a random letter of the given word and are topped up
	 * with other rows when there are not enough of them.
	 * 
	 * @param database
	 * @param queryLanguage: String containing language name in which
	 *         words to be queried from database table.
	 * @param returned_words:integer containing number of words to be returned
	 * @param givenWord: String containing the word
	 * @param removeGivenWords: whether the given word must be in the result
	 * @return An Array List of LearnArabicDatabaseData.
	 */
	
	public static ArrayList<LearnArabicDatabaseData> getRandomRows(SQLiteDatabase database, final String queryLanguage,
			final int returned_words, final String givenWord,
			boolean removeGivenWords){
		String[] columnsForQuery = {LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic(),
				LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish(),
				LearnArabicDatabaseHelper.getEnglishArabicWordsColumnTransliterate(),
				LearnArabicDatabaseHelper.getEnglishArabicWordsColumnAudiofilename(),
				LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_ID
		};
		
		// The column of the query language
		String wordQueryColumnForSelectArgs = null;
		// For a language other than the two constants this stays null, whereClause stays null, and
		// the first query runs without a filter. The seed-word check below is then skipped,
		// because its language test fails first.
		if (queryLanguage.equals(LANGUAGE_ARABIC)){
			wordQueryColumnForSelectArgs = LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic();
		}
		else if (queryLanguage.equals(LANGUAGE_ENGLISH)){
			wordQueryColumnForSelectArgs = LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish();
		}
		
		// Now pick up a random alphabet from the word
		String wordQueryString = null;
		String wordQueryColumn = null;
		
		Random random = new Random();
		// Getting the random integer which act as random index into the given word
		int myRandInt = random.nextInt(givenWord.length());
		// Random column to sort on
		wordQueryColumn = columnsForQuery[random.nextInt(columnsForQuery.length)];
		Log.d(TAG, "The Column to sort on is " + wordQueryColumn);
		String randomLetter = String.valueOf(givenWord.charAt(myRandInt));
		Log.d(TAG, "The random letter was " + randomLetter);
		wordQueryString =  "%" + randomLetter + "%";
		String[] selectionArgs = new String[]{wordQueryString};
		
		String whereClause = null;
		if(queryLanguage.equals(LANGUAGE_ENGLISH)){
			whereClause = LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish() + " LIKE ?" ;			
		}
		if(queryLanguage.equals(LANGUAGE_ARABIC)){
			whereClause = LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic()+ " LIKE ?";
		}
		ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDataArray = arrayAllColumnsAscending(database, 
				LearnArabicDatabaseHelper.getEnglishArabicWordsTableName() , 
				whereClause,
				selectionArgs,
				wordQueryColumn, "" + returned_words);
		
		// Shortfall top-up from the whole table without a filter. For example, 4 requested and 1
		// matched asks for 3 more rows. The added rows may repeat rows already in the list.
		if (learnArabicDatabaseDataArray.size() < returned_words){
			wordQueryColumn = columnsForQuery[random.nextInt(columnsForQuery.length)];
			ArrayList<LearnArabicDatabaseData> tempLearnArabicDatabaseDataArray = arrayAllColumnsAscending(database, 
					LearnArabicDatabaseHelper.getEnglishArabicWordsTableName() , 
					null,
					null,
					wordQueryColumn, "" + (returned_words - learnArabicDatabaseDataArray.size()));
			
			// Top up with rows from the whole table
			learnArabicDatabaseDataArray.addAll(tempLearnArabicDatabaseDataArray);
		}
		// Make sure the given word is part of the result
		if ( removeGivenWords){
			boolean foundWord = false;
			int index = 0;
			/*For Arabic queries, if the given word is missing, remove the first
			 * result and add the row of the given word. */
			if (queryLanguage.equals(LearnArabicDatabaseHelper.LANGUAGE_ARABIC) &&
					wordQueryColumnForSelectArgs.equals(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic())){


				// First for loop checks if arraylist contains the given word

				for (index = 0; index < learnArabicDatabaseDataArray.size(); index++ ){
					if(givenWord.equals(learnArabicDatabaseDataArray.get(index).COLUMN_ARABIC)  ){
						foundWord = true;
						break;
					}
				}

				if (foundWord == false){
					// Query the row of the given word...
					Log.d(TAG,"Array did not have seed word hence adding seedword and removing first random result");
					// The given word is bound without % wildcards, so LIKE matches the whole
					// value, ignoring ASCII case. This assumes the list is non-empty and the word
					// exists in the table, otherwise remove(0) or get(0) throws
					// IndexOutOfBoundsException.
					ArrayList<LearnArabicDatabaseData> tempLearnArabicDatabaseDataArray = arrayAllColumnsAscending(database, 
							LearnArabicDatabaseHelper.getEnglishArabicWordsTableName() , 
							whereClause,
							new String[] {givenWord},
							null);
					//Now removing the first random result from the array...
					learnArabicDatabaseDataArray.remove(0);
					// and adding the seed word
					learnArabicDatabaseDataArray.add(tempLearnArabicDatabaseDataArray.get(0));

				}
			}
			/*Same check for English queries.
			 * 
			 */
			if (queryLanguage.equals(LearnArabicDatabaseHelper.LANGUAGE_ENGLISH) &&
					wordQueryColumnForSelectArgs.equals(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish()) ){


				// First for loop checks if arraylist contains the given word

				for (index = 0; index < learnArabicDatabaseDataArray.size(); index++ ){
					if(givenWord.equals(learnArabicDatabaseDataArray.get(index).COLUMN_ENGLISH)  ){
						foundWord = true;
						break;
					}
				}

				if (foundWord == false){
					// Query the row of the given word...
					Log.d(TAG,"Array did not have seed word hence adding seedword and removing first random result");
					ArrayList<LearnArabicDatabaseData> tempLearnArabicDatabaseDataArray = arrayAllColumnsAscending(database, 
							LearnArabicDatabaseHelper.getEnglishArabicWordsTableName() , 
							whereClause,
							new String[] {givenWord},
							null);
					//Now removing the first random result from the array...
					learnArabicDatabaseDataArray.remove(0);
					// and adding the seed word
					learnArabicDatabaseDataArray.add(tempLearnArabicDatabaseDataArray.get(0));
				}

			}
		}
		return learnArabicDatabaseDataArray;
		
	}
	
	
	
	/**getRandomRows just returns an Arraylist of LearnArabicDatabaseData containing ALL COLUMN DATA 
	 * of the first number_of_rows rows of the database table ordered by id.
	 * It basically used to get number of words for populating the screens at begining of app
	 * @return An Array List of LearnArabicDatabaseData, or null if number_of_rows is less than 4
	 */
	public static ArrayList<LearnArabicDatabaseData> getRandomRows(SQLiteDatabase database, final int number_of_rows){
		// Always ordered by _id ascending, so every call returns the same first rows.
		if (number_of_rows >= 4){
			return arrayAllColumnsAscending(database, LearnArabicDatabaseHelper.getEnglishArabicWordsTableName(), null, null, 
					LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_ID, "" + number_of_rows);
		}
		return null;
	}
	
	/** getLastIDOfRow, gets the id of the last calendar word starting from tomorrow
	 * @param last_word_id
	 * @param length_of_data
	 * @param myCalendar
	 * @param myDB
	 * @return the id of the last word, or last_word_id - 1 if there is none
	 */
	public static int getLastIDOfRow(int last_word_id,int length_of_data, UtilityCalendar myCalendar, SQLiteDatabase myDB){
		// Default when no calendar row is found.
		int to_return_last_word_id = last_word_id-1; 
		java.sql.Date start_date = new java.sql.Date(System.currentTimeMillis());
		// 86400000 ms is 24 hours, so the search starts from this time tomorrow.
		java.sql.Date kStartDate = new java.sql.Date(start_date.getTime() + 86400000L);
				CalendarRow[] temp_rows = myCalendar.queryWord(myDB, null, null,
				kStartDate,
				ScreenSlideActivty.START,ScreenSlideActivty.END, "_id DESC","1");
		
		// Sorted "_id DESC" with limit "1", so at most one row comes back, and the last element is
		// that row.
		if(temp_rows != null && temp_rows.length > 0){
			Log.d(TAG,"The last word is " + temp_rows[temp_rows.length-1].word );
			to_return_last_word_id = temp_rows[temp_rows.length-1].myID;
		}else{
			Log.d(TAG, "No Data temp Rows");
		}
		
		Log.d(TAG,"The ID of last word is " + to_return_last_word_id);
		return to_return_last_word_id;
	}
	//Returns zero if Id cannot be found else return some posivite value
	public static int getIDOfRow(SQLiteDatabase myDB, String input_text, boolean input_text_isArabic){
			
		Cursor cursor = null;
		
		// English column unless the text is Arabic. Without wildcards, LIKE matches the whole
		// value, ignoring ASCII case.
		String whereClause = (input_text_isArabic) ? LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic() + " LIKE ?" : null;
		whereClause = (input_text_isArabic) ? whereClause :LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish() + " LIKE ?";
				 cursor = query(myDB,
						LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_TABLE_NAME, whereClause, 
						new String[] {input_text}, 
						new String[] {LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_ID}, 
						null, null);
		
		// Row ids are positive, so 0 can mean "not found".
		if(cursor ==null)return 0;
		
		if (!cursor.moveToFirst()) {
			cursor.close();
			return 0;
		}
		
		cursor.moveToFirst();
		int return_id = cursor.getInt(0);
		cursor.close();
		return return_id;		
	}
	
	public static ArrayList<LearnArabicDatabaseData> arrayAllColumnsAscending(SQLiteDatabase myDB, String tableName,// The table to query
			String selection, // The columns for the where clause
			String[] selectionArgs, // The values for the where clause
			String limit ){
		// Sorts by _id when no sort column is given.
		return arrayAllColumnsAscending(myDB, tableName, selection, selectionArgs, LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_ID, limit);
	}

	public static ArrayList<LearnArabicDatabaseData> arrayAllColumnsAscending(SQLiteDatabase myDB, String tableName,// The table to query
			String selection, // The columns for the where clause
			String[] selectionArgs, // The values for the where clause
			String sorting_column,
			String limit // The maximum number of rows to return
			){
		Log.d(TAG, "Within arrayAllColumns Query method");
		
		String[] columns = new String[] {
				LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_COLUMN_ENGLISH,
				LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_COLUMN_ARABIC, 
				LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_COLUMN_TRANSLITERATE,
				LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_COLUMN_AUDIOFILENAME,
				LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_ID
		};
		Cursor cursor = query(myDB,tableName, selection ,selectionArgs,columns,sorting_column,limit);

		ArrayList<LearnArabicDatabaseData> English_Arabic_Words = new ArrayList<LearnArabicDatabaseData> ();
		if( cursor.getCount() == 0){
			Log.d(TAG, "cursor count is zero i.e its empty");
		}
		cursor.moveToFirst();
		int position = 0;
		do{
			if(cursor.isAfterLast()){
				break;
			}
			Log.d(TAG, "The cursor position is " + ++position + " and value for english is " 
					+ cursor.getString(0));
			// The id is stored as a string, for example 12 becomes "12".
			English_Arabic_Words.add(new LearnArabicDatabaseData(null, cursor.getString(0),cursor.getString(1),
					cursor.getString(2),cursor.getString(3), "" + cursor.getInt(4) ));
			cursor.moveToNext();
		}while(true);
		cursor.close();
		return English_Arabic_Words;
	}
	
	/**
	 * Returns no _id column and applies no sort order, and it builds rows with the five-argument
	 * constructor.
	 */
	public static ArrayList<LearnArabicDatabaseData> arrayAllColumns(SQLiteDatabase myDB, String tableName,// The table to query
			String selection, // The columns for the where clause
			String[] selectionArgs, // The values for the where clause
			String limit // The maximum number of rows to return
			){
		Log.d(TAG, "Within arrayAllColumns Query method");
		String[] columns = new String[] {
				LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_COLUMN_ENGLISH,
				LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_COLUMN_ARABIC, 
				LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_COLUMN_TRANSLITERATE,
				LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_COLUMN_AUDIOFILENAME
		};
		Cursor cursor = query(myDB,tableName, selection ,selectionArgs,columns,null,limit);

		ArrayList<LearnArabicDatabaseData> English_Arabic_Words = new ArrayList<LearnArabicDatabaseData> ();
		if( cursor.getCount() == 0){
			Log.d(TAG, "cursor count is zero i.e its empty");
		}
		cursor.moveToFirst();
		int position = 0;
		do{
			if(cursor.isAfterLast()){
				break;
			}
			Log.d(TAG, "The cursor position is " + ++position + " and value for english is " 
					+ cursor.getString(0));
			English_Arabic_Words.add(new LearnArabicDatabaseData(null, cursor.getString(0),cursor.getString(1),
					cursor.getString(2),cursor.getString(3)));
			cursor.moveToNext();
		}while(true);
		cursor.close();
		return English_Arabic_Words;
	}
	
	/** getWordDetailsForList returns ArrayList of learnArabicdatabaseData containing details
	 * of list of words given as input.
	 * 
	 * @param myDb
	 * @param wordArray
	 * @param Arabic_as_key
	 * @return Arraylist of learnArabicDatabaseDAta
	 */
	public static ArrayList<LearnArabicDatabaseData> getWordDetailsForList(SQLiteDatabase myDb, String [] wordArray,  boolean Arabic_as_key){
		Log.d(TAG,"Within getWordDetailsforList with word size " + wordArray.length);

		String selectionstring  = "";
		String selectionClause = "";
		// Make the when clause
		// Adding the first word...
		if (wordArray.length > 0){
			// Builds one "= ?" placeholder per word, joined with OR, and a comma-joined argument
			// string that is split back before the query. For {"cat","dog"} this gives
			// "Column_English = ? OR Column_English = ?" with args ["cat","dog"]. A word
			// containing a comma would split into extra arguments that no longer match the
			// placeholders.
			selectionClause = wordArray[0];
			if(Arabic_as_key){
				selectionstring = LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_COLUMN_ARABIC + " = ?";
				//looping for rest of word array
				for(int index = 1; index < wordArray.length ; index ++){
					
					selectionstring = selectionstring + " OR " + LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_COLUMN_ARABIC 
							+ " = ?";
					selectionClause = selectionClause + "," + wordArray[index];
					
				}
			}else{

				selectionstring = LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_COLUMN_ENGLISH + " = ?";
				//looping for rest of word array
				for(int index = 1; index < wordArray.length ; index ++){
					selectionstring = selectionstring + " OR " + LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_COLUMN_ENGLISH 
							+ " = ?";
					selectionClause = selectionClause + "," + wordArray[index];
				}
			}
		}
		Log.d(TAG,"selection is " + selectionstring + " and selection args is "
				+ selectionClause);

		//The word order is messed up here due to way database query is done. So we need to fix 
		
		ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDataArrayList = arrayAllColumnsAscending(myDb, LearnArabicDatabaseHelper.ENGLISH_ARABIC_WORDS_TABLE_NAME, 
				selectionstring, selectionClause.split(","),null);
		
		ArrayList<LearnArabicDatabaseData> arranged_sql_data = new ArrayList<LearnArabicDatabaseData>();
		
		/* No of wordarray indices != to learnArabicDatabaseDataArrayList
		 * Iterating for loop over wordarray and rearranging the learnArabicDatabaseDataArrayList
		 *   as per wordarray
		 */
		
		for (int word_index = 0; word_index < wordArray.length; word_index++){
			// Puts the rows in the order of wordArray. Words with no matching row are dropped, and
			// a repeated word gives a repeated entry. The match compares against the column the
			// words were looked up in.
			for (int sql_index = 0; sql_index <learnArabicDatabaseDataArrayList.size(); sql_index++){
				if(wordArray[word_index].equals(Arabic_as_key ? learnArabicDatabaseDataArrayList.get(sql_index).COLUMN_ARABIC : learnArabicDatabaseDataArrayList.get(sql_index).COLUMN_ENGLISH )){
					Log.d(TAG,"i is " + word_index + " and value is " + wordArray[word_index]);
					Log.d(TAG," j is " + sql_index + " and value is " 
							+ learnArabicDatabaseDataArrayList.get(sql_index).COLUMN_ENGLISH);
					arranged_sql_data.add(learnArabicDatabaseDataArrayList.get(sql_index));
					break;
				}
			}	
		}
		
		Log.d(TAG, "Leaving getWordDetailsforList with learnArabicDatabaseData size " + arranged_sql_data.size());
		return arranged_sql_data;
	}

	/**
	 * Shared between playSound and MyTimerTask, which clears it once the pause has run.
	 */
	static  Timer timer;
	
	/**
	 * Creates a separate MediaPlayer on every call, independent of player. prepare is synchronous,
	 * so the clip has loaded before start.
	 */
	public static void playAudio(String fileName, Context context){
		
		try {
			AssetFileDescriptor descriptor = context.getAssets().openFd(fileName);
			playerWord = new MediaPlayer();
			playerWord.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), 
				descriptor.getLength());
			descriptor.close();
			playerWord.prepare();
			playerWord.start();
			playerWord.setOnCompletionListener(new OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					Log.d(TAG,"Inside " + "onComplete Listener was called with following values" + fileName + " start offset:"
							+ descriptor.getStartOffset() + " and length " + descriptor.getLength());
					mediaPlayer.stop();
					mediaPlayer.release();
					
				}
			});
			
			Log.d(TAG,"The " + "playAudio was called with following values" + fileName + " start offset:"
					+ descriptor.getStartOffset() + " and length " + descriptor.getLength());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * prepareAudioFile creates the player and prepares the sound file to be played
	 * But doesn't starts it
	 * @param fileName
	 * @param context
	 */
	public static void prepareAudioFile(String fileName, Context context){
		Log.d(TAG,"The prepareAudioFile file " + "name is " + fileName );
		try {
			// Kept in a static field so destroyPlayer can close it later; one still open from an
			// earlier call is closed first.
			if (afd != null) afd.close();
			afd = context.getAssets().openFd(fileName);
			
			if(player == null ){
				player  =  new MediaPlayer();
			}
			else{
				// reset returns a used player to the idle state, which setDataSource requires.
				player.reset();
			}
			player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * prepareAudioFile must have run first, otherwise player is null here. The right sound starts
	 * at 3000 ms and is paused by the timer after 1000 ms, so it covers 3000 to 4000 ms. The wrong
	 * sound starts at 4700 ms and has no timer, so it runs until the end or the next pause.
	 */
	public static void playSound(int which_sound){
		// A pause still pending from an earlier right sound would cut this sound short.
		if (timer != null) timer.cancel();
		
		if (which_sound == PLAY_WRONG_SOUND){
			seekTo(4700);
			justPlayNow();
		}
		
		if(which_sound == PLAY_RIGHT_SOUND){
			seekTo(3000);
			justPlayNow();
			
			timer = new Timer();
			MyTimerTask myTimerTask = new MyTimerTask();

			// Pause the player after one second
			timer.schedule(myTimerTask, 1000);
		}
		
	}
	
	static class MyTimerTask extends TimerTask{

		@Override
		public void run() {
			// Runs on the Timer's own thread, not the UI thread. Cancelling ends that thread, and
			// nulling lets the next playSound create a fresh Timer.
			timer.cancel();
			timer = null;
			pausePlayer();
		}
	}

	
	public static void justPlayNow(){
		Log.d(TAG,"called justPlayNow" );

		player.start();
	}
	
	public static void seekTo(int milisecondsFromBegining){
		Log.d(TAG,"Calling seekTo with mill as " + milisecondsFromBegining );
		player.seekTo(milisecondsFromBegining);
	}
	public static void pausePlayer(){
		
		// The timer may fire after destroyPlayer has already nulled the player.
		if(player == null){
			Log.d(TAG,"Player already destroyed no need to call pause" );
		}else{
			Log.d(TAG,"Pause Player called" );
			player.pause();
		}
	}

	public static void destroyPlayer() {
		Log.d(TAG,"Calling destroy" );
		if(player == null){
			Log.d(TAG,"The Player was destroyed" );
		}else{
			player.stop();
			player.release();
			// Nulled so that pausePlayer skips its work and prepareAudioFile creates a new player.
			player = null;
			try {
				afd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Reads only the first row, keyed by the given column names. The query must return at least
	 * one row, otherwise getString on the empty cursor throws.
	 */
	public static HashMap<String, String> singleTuple(SQLiteDatabase database,String table, String whereClause, String[] whereArg, String[] columns){
		Log.d(TAG,"Inside single tuple method");
		Cursor cursor = query(database,table, whereClause, 
				whereArg,columns, null, null);
		cursor.moveToFirst();
		Log.d(TAG,"The size of cursor is " + cursor.getCount());
		HashMap<String, String> tupleHashMap = new HashMap<String, String>();
		for (int index = 0; index < columns.length; index++){
			tupleHashMap.put(columns[index], cursor.getString(index));
			Log.d(TAG,"Current column is " + columns[index] + " and its value is " + cursor.getString(index));
		}
		cursor.close();
		return tupleHashMap;
	}
	public static HashMap<String, String> singleTuple(SQLiteDatabase database,String table, String whereClause, String[] whereArg, String[] columns,
	boolean single_word_query){
		if (!single_word_query) return singleTuple( database,table,  whereClause, whereArg,  columns);
		
		// Strips every % from the caller's own array element in place, so the LIKE acts as a
		// whole-value match. For example, "%cat%" becomes "cat".
		if (whereArg[0].contains("%")){
			Log.d(TAG, "Contains %");
			whereArg[0] = whereArg[0].replace("%", "");
			Log.d(TAG,"Inside single tuple method and single match is " + single_word_query);
			Log.d(TAG,"The selection is " + whereClause + " and selectionargs is " + whereArg[0]);
			Log.d(TAG," First char is % " + (whereArg[0].charAt(0)  == '%') );
		}
		
		Cursor cursor = query(database,table, whereClause, 
				whereArg,columns, null, null);
		cursor.moveToFirst();
		Log.d(TAG,"The size of cursor is " + cursor.getCount());
		HashMap<String, String> tupleHashMap = new HashMap<String, String>();
		for (int index = 0; index < columns.length; index++){
			tupleHashMap.put(columns[index], cursor.getString(index));
			Log.d(TAG,"Current column is " + columns[index] + " and its value is " + cursor.getString(index));
		}
		cursor.close();
		
		return tupleHashMap;
		
		
	}

	public static String getEnglishArabicWordsColumnArabic() {
		return ENGLISH_ARABIC_WORDS_COLUMN_ARABIC;
	}

	public static String getEnglishArabicWordsColumnAudiofilename() {
		return ENGLISH_ARABIC_WORDS_COLUMN_AUDIOFILENAME;
	}

	public static String getEnglishArabicWordsColumnEnglish() {
		return ENGLISH_ARABIC_WORDS_COLUMN_ENGLISH;
	}

	public static String getEnglishArabicWordsColumnTransliterate() {
		return ENGLISH_ARABIC_WORDS_COLUMN_TRANSLITERATE;
	}

	public static String getEnglishArabicWordsTableName() {
		return ENGLISH_ARABIC_WORDS_TABLE_NAME;
	}

	public static String getMyDatabaseName() {
		return DATABASE_NAME;
	}

	public static int getMyDatabaseVersion() {
		return DATABASE_VERSION;
	}
}
