/*
 * Shows a list of strings passed in the launching intent, or a built-in sample list, and on a tap
 * looks up the tapped text in the words table and opens SingleWord with the row found. onCreate
 * calls setData, which fills the list and fixes Language, and then setUpScreen, which attaches the
 * click handler. The handler reads Language to pick the column to search, queries through
 * LearnArabicDatabaseHelper, and passes the four column values on as intent extras.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talmeza.database.LearnArabicDatabaseHelper;

import java.util.HashMap;

public class ListViewImp extends Activity{

	public static final String TAG = "ListViewImp";
	/**
	 * Static, so the application context stored at the end of setData can be reached without an
	 * instance.
	 */
	public static Context mContext;
	ListView listView;
	/**
	 * After setData this is always ARABIC_LANGUAGE or ENGLISH_LANGUAGE; the click handler uses it
	 * to choose which column to search.
	 */
	public  String Language;
	public static final String ARABIC_LANGUAGE="AL";
	public static final String ENGLISH_LANGUAGE="EL";
	/**
	 * Extra keys that a launching activity uses to pass the language code and the array of list
	 * items.
	 */
	public static final String INTENT_LANGUAGE="Language";
	public static final String INTENT_ARRAY_OF_STRINGS="ArrayOfStrings";
	public  String[] values;
	ArrayAdapter<String> adapter;
	
	/**
	 * Called when the activity is first created. 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		// setData must run first, because it finds listView, and setUpScreen attaches the listener
		// to that view.
		setData();
		setUpScreen();
	}
	
	/**
	 * Set data for list view. Option to set array of strings from other activity.
	 */
	public void setData(){
		Bundle extras = getIntent().getExtras();
		// With no extras at all, the sample list and English are used.
		if(extras == null) {
			Log.d(TAG, "Empty bundle");
			values = new String[] { "Android List View",
					"Adapter implementation",
					"Simple List View In Android",
					"Create List View Android",
					"Android Example",
					"List View Source Code",
					"List View Array Adapter",
					"Android Example List View" };
			Language=ENGLISH_LANGUAGE;
		}
		else{
			values=extras.getStringArray(INTENT_ARRAY_OF_STRINGS);
			if(values==null){
				Log.d(TAG, "No Array hence using sample array");
				values = new String[] { "Android List View","Adapter implementation",
						"Simple List View In Android",
						"Create List View Android",
						"Android Example",
						"List View Source Code",
						"List View Array Adapter",
						"Android Example List View" };
			}
			// A missing value, or any value other than the two codes, falls back to English, so
			// the click handler always builds a selection.
			Language=extras.getString(INTENT_LANGUAGE);
			if(Language==null || (!Language.equals(ARABIC_LANGUAGE) && !Language.equals(ENGLISH_LANGUAGE)) ){
				Log.d(TAG, "Language not recieved ");
				Language=ENGLISH_LANGUAGE;
			}
		}
		
		// Each row shows one entry of values in the platform's one-line item layout.
		adapter=new ArrayAdapter<String>(this,
			        android.R.layout.simple_list_item_1, android.R.id.text1, values);
		listView=(ListView)findViewById(R.id.list);
		listView.setAdapter(adapter);
		mContext = getApplicationContext();
	}
	
	/**
	 * Set action override the on item click.
	 */
	public void setUpScreen(){
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
		    public void onItemClick(AdapterView<?> parent, final View view,
		        int position, long id) {
				final String item = (String) listView.getItemAtPosition(position);
				Context ctx = getApplicationContext();
				
				String mySelection=null;
				
				// A new helper and a readable database are opened on every tap, and closed below
				// once the row has been read.
				LearnArabicDatabaseHelper mydb=new LearnArabicDatabaseHelper(ctx,LearnArabicDatabaseHelper.getMyDatabaseName(),null,LearnArabicDatabaseHelper.getMyDatabaseVersion());
				SQLiteDatabase db=mydb.getReadableDatabase();
				
								
				if(Language.equals(ARABIC_LANGUAGE)){
					
					mySelection=LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic()+" LIKE ?";
					Log.d(TAG,"The String chosen was arabic and selection is "+mySelection);
				}
				
				
				if(Language.equals(ENGLISH_LANGUAGE)){
					mySelection=LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish()+" LIKE ?";
				}
				
				// The tapped text is wrapped in % wildcards and bound to the ?, so a row matches
				// when its column contains the text anywhere; e.g. tapping 'Android Example' also
				// matches a value 'Android Example List View'.
				String[] mySelectionArgs={"%"+item+"%"}; 
				
				Log.d(TAG,"The selection is "+mySelection+" and selectionargs is "+mySelectionArgs[0]);
				
				HashMap<String, String> word= LearnArabicDatabaseHelper.singleTuple(db, LearnArabicDatabaseHelper.getEnglishArabicWordsTableName(),
						mySelection, mySelectionArgs, 
						new String[] 
							{// to get string out the cursor headers have to be specified
								LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic(),
								LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish(),
								LearnArabicDatabaseHelper.getEnglishArabicWordsColumnTransliterate(),
								LearnArabicDatabaseHelper.getEnglishArabicWordsColumnAudiofilename()
								
							},true);

				Log.d(TAG, "Value for column "+LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic()+" is "+word.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic()));
				Log.d(TAG, "Value for column "+LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish()+" is "+word.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish()));
				Log.d(TAG, "Value for column "+LearnArabicDatabaseHelper.getEnglishArabicWordsColumnTransliterate()+" is "+word.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnTransliterate()));
				Log.d(TAG, "Value for column "+LearnArabicDatabaseHelper.getEnglishArabicWordsColumnAudiofilename()+" is "+word.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnAudiofilename()));
				
				// The extras below are read from the map's String values, so the database can be
				// closed before the intent is built.
				db.close();
				
				Intent i = new Intent(ctx,SingleWord.class);
				i.putExtra("GetEnglishWordIntent", word.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish()));
				i.putExtra("GetArabicWordIntent", word.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic()));
				i.putExtra("Transliteration", word.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnTransliterate()));
				i.putExtra("ArabicAudioString", word.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnAudiofilename()));
				i.putExtra("IsArabicAudioInAsset", true);
		 		startActivity(i);
		    }
		});
	}
}
