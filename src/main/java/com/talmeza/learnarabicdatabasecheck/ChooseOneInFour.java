/*
 * Runs a four-choice word quiz. A main word sits at the top and four candidate words fill a 2x2
 * grid, and one candidate is the expected answer. onCreate loads the quiz into fields through
 * setData, either from the launching Intent's extras or from a built-in default set when there are
 * no extras. setUpScreen then shuffles the candidates into the four TextViews. coifCheck takes a
 * tapped grid cell, compares its text with rightWord and colours the cell, and coifPlayWord plays
 * the file named by audioString. setUpScreen and the handlers read the fields that setData fills,
 * so setData must run first.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talmeza.Calendar.UtilityCalendar;
import com.talmeza.database.LearnArabicDatabaseHelper;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;

public class ChooseOneInFour extends Activity{

	public static final String TAG = "ChooseOneInFour";
	
	public static final String LANGUAGE_ARABIC = "Arabic";
	public static final String LANGUAGE_ENGLISH = "English";
	/**
	 * Extra keys that the launching Intent must use exactly for setData to find each value.
	 */
	public static final String INTENT_RIGHT_WORD = "RightWord";
	public static final String INTENT_MAIN_WORD = "MainWord";
	public static final String INTENT_LANGUAGE_OF_MAIN_WORD = "LanguageOfMainWord";
	public static final String INTENT_ALL_FOUR_WORDS = "AllFourWords";
	public static final String INTENT_AUDIO_STRING = "AudioString";
	/**
	 * Expected answer. No cell can turn green unless this string is also one of fourWords.
	 */
	public String rightWord;
	public String mainWord;
	public String languageOfMainWord;
	/**
	 * Candidate words. setUpScreen reads indices 0 to 3, so it needs at least four entries.
	 */
	public ArrayList<String> fourWords;
	public String audioString;
	public TextView tv_mainWord;
	public TextView tv_TopLeftWord;
	public TextView tv_TopRightWord;
	public TextView tv_BottomLeftWord;
	public TextView tv_BottomRightWord;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_one_in_four);
		// setData should always be before setup screen because we want to init
		// the datamembers before we use them
		setData();
		setUpScreen();
		// test the utility calendar
		Log.d(TAG,"Calling utility Calendar");
		// Calls UtilityCalendar.checkWord with the current time as a java.sql.Date and the literal
		// word "Dummy", and ignores the result.
		UtilityCalendar u = new UtilityCalendar(this.getApplicationContext());
		long now = System.currentTimeMillis();
		Date d = new Date(now);
		u.checkWord(d, "Dummy");
	}

	/**
	 * With no extras, this loads a fixed set in which rightWord "hello" is one of the four
	 * candidates. With extras, each value is taken as given, and the checks only log; nothing is
	 * rejected or replaced, so an absent extra leaves its field null.
	 */
	public void setData()
	{		
		fourWords = new ArrayList<String>();
		Bundle extras = getIntent().getExtras();
		// this check is used if no intent is passed
		if (extras == null) 
		{
			Log.d(TAG, "The bundle is null ");
			mainWord = "مرحبا";
			languageOfMainWord = LANGUAGE_ARABIC;
			rightWord ="hello";
			fourWords.add("hello");
			fourWords.add("great");
			fourWords.add("fine");
			fourWords.add("treat");
			audioString = "hello.mp3";
		}
		else
			// in case a bundle is passed
		{
			// This replaces the empty list created above, so fourWords is null when the extra is
			// absent.
			fourWords = extras.getStringArrayList(INTENT_ALL_FOUR_WORDS);
			if (fourWords == null)
			{
				Log.d(TAG,"The four words arraylist was null");
			}
			else
			{
				if(fourWords.size() != 4)
				{
					Log.w(TAG, "Four words not passed there is a problem the size is " + fourWords.size());
				}
			}
	
			rightWord = extras.getString(INTENT_RIGHT_WORD);
			if (rightWord == null)
			{
				Log.d(TAG,"Right word was null");
			}
			else
			{
				if (fourWords.contains(rightWord))
				{
					// everything is going okay
				}
				else
				{
					Log.d(TAG,"Right word " + rightWord + " is not present in fourWords Array" +
							fourWords.toString());
				}
			}
	
			mainWord = extras.getString(INTENT_MAIN_WORD);
			if (mainWord == null)
			{
				Log.d(TAG,"main word is null");
			}
			
			languageOfMainWord = extras.getString(INTENT_LANGUAGE_OF_MAIN_WORD);
			if (languageOfMainWord == null)
			{
				Log.d(TAG,"languageOfMainWord is null");
			}
			else
			{
				// The comparison is an exact, case-sensitive equals against the two constants, and
				// a mismatch is only logged.
				if (!languageOfMainWord.equals(LANGUAGE_ARABIC) && 
						!languageOfMainWord.equals(LANGUAGE_ENGLISH))
				{
					Log.d(TAG,"Language of main word is not proper enumeration "
							+ languageOfMainWord + " for it should be either " +LANGUAGE_ARABIC
							+ " or " + LANGUAGE_ENGLISH);
				}
			}
			
			audioString = extras.getString(INTENT_AUDIO_STRING);
			if (audioString == null)
			{
				Log.d(TAG,"audio String is null");
			}
		}// end of else which runs if bundle is not null
	} // end of setData
	
	public void coifPlayWord(View v)
	{
		// The tapped view is ignored; only audioString and the application context reach
		// playAudio.
		LearnArabicDatabaseHelper.playAudio(audioString, getApplicationContext());
	}
	
	/**
	 * The cell is identified by the id of the tapped layout, and its TextView is looked up in the
	 * whole activity. The layout itself turns green when the text equals rightWord and red
	 * otherwise. A view with any other id changes nothing, and colours stay until the screen is
	 * rebuilt.
	 */
	public void coifCheck(View v)
	{
		if (v.getId() == R.id.coif_bottomLeft_LL)
		{
			boolean check = checkWord((TextView)findViewById(R.id.coif_bottomLeft_TV),
					rightWord);
			if (check)
			{
				v.setBackgroundColor(Color.GREEN);
			}
			else
			{
				v.setBackgroundColor(Color.RED);
			}
		}
		if (v.getId() == R.id.coif_bottomRight_LL)
		{
			boolean check = checkWord((TextView)findViewById(R.id.coif_bottomRight_TV),
					rightWord);
			if (check)
			{
				v.setBackgroundColor(Color.GREEN);
			}
			else
			{
				v.setBackgroundColor(Color.RED);
			}
		}
		if (v.getId() == R.id.coif_topLeft_LL)
		{
			boolean check = checkWord((TextView)findViewById(R.id.coif_topLeft_tv),
					rightWord);
			if (check)
			{
				v.setBackgroundColor(Color.GREEN);
			}
			else
			{
				v.setBackgroundColor(Color.RED);
			}
		}
		if (v.getId() == R.id.coif_topRight_LL)
		{
			boolean check = checkWord((TextView)findViewById(R.id.coif_topRight_tv),
					rightWord);
			if (check)
			{
				v.setBackgroundColor(Color.GREEN);
			}
			else
			{
				v.setBackgroundColor(Color.RED);
			}
		}
	}
	
	/**
	 * This uses exact, case-sensitive equality of the shown text, so a null rightWord always gives
	 * false.
	 */
	public boolean checkWord(TextView tv,String rightWord)
	{
		if (tv.getText().toString().equals(rightWord))
			return true;
		else
			return false;
	}
	
	/**
	 * The list is shuffled in place, so positions differ on each call, and indices 0, 1, 2 and 3
	 * go to top left, top right, bottom left and bottom right. With five words, all are shuffled
	 * but only the first four are shown, so one random word is left out.
	 */
	public void setUpScreen()
	{	
		assignReferences();
		Collections.shuffle(fourWords);
		
		tv_mainWord.setText(mainWord); // main word
		tv_TopLeftWord.setText(fourWords.get(0)); // main word top left
		tv_TopRightWord.setText(fourWords.get(1)); // main word top right
		tv_BottomLeftWord.setText(fourWords.get(2)); // main word bottom left
		tv_BottomRightWord.setText(fourWords.get(3)); // main word bottom right	
	}
	
	/**
	 * This must follow setContentView, otherwise findViewById returns null for these ids.
	 */
	public void assignReferences()
	{
		tv_mainWord = (TextView)findViewById(R.id.coif_main_word);
		tv_TopLeftWord = (TextView)findViewById(R.id.coif_topLeft_tv);
		tv_TopRightWord = (TextView)findViewById(R.id.coif_topRight_tv);
		tv_BottomLeftWord = (TextView)findViewById(R.id.coif_bottomLeft_TV);
		tv_BottomRightWord = (TextView)findViewById(R.id.coif_bottomRight_TV);
	}
	

	
} // end of class ChooseOneInFour
