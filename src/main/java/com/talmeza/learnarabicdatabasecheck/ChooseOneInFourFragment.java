/*
 * Runs the same four-choice quiz as a plain object that works on a ViewGroup its owner supplies
 * instead of on an Activity. The owner first calls a setData overload: the default set, a
 * ChooseOneInFourFragmentData, or the individual values. It then calls setUpScreen with the
 * inflated layout, which shuffles the words into the grid, resets cell colours and shows or hides
 * the main word and the audio view. coifCheck grades a tapped cell and returns the result to the
 * caller, and coifPlayWord plays audioString with a Context the caller supplies. All state lives
 * in public fields shared by these calls.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.database.LearnArabicDatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;

public class ChooseOneInFourFragment {

	public static final String TAG = "ChooseOneInFour";
	public static final String TAGTWE = TAG+"TWE";
	public static final String ListenAndChooseTAG = "ListenAndChooseTAG";
	public static final String ListenAndChooseTAGTWA = "ListenAndChooseTAGTWA";
	
	public static final String LANGUAGE_ARABIC = "Arabic";
	public static final String LANGUAGE_ENGLISH = "English";
	public static final String INTENT_RIGHT_WORD = "RightWord";
	public static final String INTENT_MAIN_WORD = "MainWord";
	public static final String INTENT_LANGUAGE_OF_MAIN_WORD = "LanguageOfMainWord";
	public static final String INTENT_ALL_FOUR_WORDS = "AllFourWords";
	public static final String INTENT_AUDIO_STRING = "AudioString";
	public String rightWord;
	public String mainWord;
	public String languageOfMainWord;
	public ArrayList<String> fourWords;
	public String audioString;
	public TextView tv_mainWord;
	public TextView tv_TopLeftWord;
	public TextView tv_TopRightWord;
	public TextView tv_BottomLeftWord;
	public TextView tv_BottomRightWord;
	/**
	 * When false, setUpScreen sets the main word view to GONE.
	 */
	public boolean mainWordVisible;
	public boolean audioButtonVisible;
	
	/**
	 * Loads the same fixed default quiz as the Activity. It never sets the two visibility flags,
	 * so they keep the field default false, and setUpScreen then hides both the main word and the
	 * audio view.
	 */
	public void setData()
	{		
		fourWords = new ArrayList<String>();

			Log.d(TAG, "The bundle is null ");
			mainWord = "مرحبا";
			languageOfMainWord = LANGUAGE_ARABIC;
			rightWord ="hello";
			fourWords.add("hello");
			fourWords.add("great");
			fourWords.add("fine");
			fourWords.add("treat");
			audioString = "hello.mp3";
		
	} // end of setData
	
	/**
	 * Unpacks the holder's seven fields into the overload below.
	 */
	public void setData(ChooseOneInFourFragmentData coifFD)
	{		
		setData(coifFD.mainWord, coifFD.languageOfMainWord, 
				coifFD.rightWord, coifFD.audioString,
				coifFD.fourWords, coifFD.mainWordVisible, coifFD.audioButtonVisible);

	}
	
	public void setData(String mainWord, String languageOfMainWord,
			String rightWord, String audioString,
			ArrayList<String> fourWords, boolean mainWordVisible, boolean audioButtonVisible)
	{		
		this.mainWord = mainWord;
		this.languageOfMainWord = languageOfMainWord;
		this.rightWord = rightWord;
		this.audioString = audioString;
		// Collections.copy needs a destination that already has enough elements, so the list is
		// first filled with four empty strings. With three words the last slot stays "" and one
		// cell shows blank text, while more than four words throws IndexOutOfBoundsException.
		// Copying keeps the later shuffle from reordering the caller's list.
		this.fourWords = new ArrayList<String>(4);
		this.fourWords.add("");
		this.fourWords.add("");
		this.fourWords.add("");
		this.fourWords.add("");
		Collections.copy(this.fourWords, fourWords);
		this.mainWordVisible = mainWordVisible;
		this.audioButtonVisible = audioButtonVisible;
		// The checks from here on inspect the parameters, not the copied fields, and only log.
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

		if (mainWord == null)
		{
			Log.d(TAG,"main word is null");
		}
		
		if (languageOfMainWord == null)
		{
			Log.d(TAG,"languageOfMainWord is null");
		}
		else
		{
			if (!languageOfMainWord.equals(LANGUAGE_ARABIC) && 
					!languageOfMainWord.equals(LANGUAGE_ENGLISH))
			{
				Log.d(TAG,"Language of main word is not proper enumeration "
						+ languageOfMainWord + " for it should be either " +LANGUAGE_ARABIC
						+ " or " + LANGUAGE_ENGLISH);
			}
		}
		
		if (audioString == null)
		{
			Log.d(TAG,"audio String is null");
		}
		
	} // end of setData
	
	public void justPrepareAudio()
	{
		
	}
	
	/**
	 * The caller passes a Context because this class holds none; the view argument is not used.
	 */
	public void coifPlayWord(View v, Context c)
	{
		LearnArabicDatabaseHelper.playAudio(audioString, c); 
	}
	
	/**
	 * v must be one of the four cell layouts, and the TextView is searched only inside v. A match
	 * turns v green and returns true, and a miss turns it red and returns false. Any other id
	 * logs, leaves the colour alone and returns false.
	 */
	public boolean coifCheck(ViewGroup v)
	{
		if (v.getId() == R.id.coif_bottomLeft_LL)
		{
			boolean check = checkWord((TextView)v.findViewById(R.id.coif_bottomLeft_TV),
					rightWord);
			if (check)
			{
				v.setBackgroundColor(Color.GREEN);
				return true;
			}
			else
			{
				v.setBackgroundColor(Color.RED);
				return false;
			}
		}
		if (v.getId() == R.id.coif_bottomRight_LL)
		{
			boolean check = checkWord((TextView)v.findViewById(R.id.coif_bottomRight_TV),
					rightWord);
			if (check)
			{
				v.setBackgroundColor(Color.GREEN);
				return true;
			}
			else
			{
				v.setBackgroundColor(Color.RED);
				return false;
			}
		}
		if (v.getId() == R.id.coif_topLeft_LL)
		{
			boolean check = checkWord((TextView)v.findViewById(R.id.coif_topLeft_tv),
					rightWord);
			if (check)
			{
				v.setBackgroundColor(Color.GREEN);
				return true;
			}
			else
			{
				v.setBackgroundColor(Color.RED);
				return false;
			}
		}
		if (v.getId() == R.id.coif_topRight_LL)
		{
			boolean check = checkWord((TextView)v.findViewById(R.id.coif_topRight_tv),
					rightWord);
			if (check)
			{
				v.setBackgroundColor(Color.GREEN);
				return true;
			}
			else
			{
				v.setBackgroundColor(Color.RED);
				return false;
			}
		}
		
		Log.d(TAG,"neither right nor wrong");
		return false;
	}
	
	public boolean checkWord(TextView tv,String rightWord)
	{
		if (tv.getText().toString().equals(rightWord))
			return true;
		else
			return false;
	}
	
	/**
	 * assignReferences must come first because the field lookups are scoped to v. Setting every
	 * cell to LTGRAY clears any green or red left over from an earlier round when the same layout
	 * is reused.
	 */
	public void setUpScreen(ViewGroup v)
	{	
		assignReferences(v);
		Collections.shuffle(fourWords);
		
		tv_mainWord.setText(mainWord); // main word
		tv_TopLeftWord.setText(fourWords.get(0)); // main word top left
		v.findViewById(R.id.coif_topLeft_LL).setBackgroundColor(Color.LTGRAY);
		tv_TopRightWord.setText(fourWords.get(1)); // main word top right
		v.findViewById(R.id.coif_topRight_LL).setBackgroundColor(Color.LTGRAY);
		tv_BottomLeftWord.setText(fourWords.get(2)); // main word bottom left
		v.findViewById(R.id.coif_bottomLeft_LL).setBackgroundColor(Color.LTGRAY);
		tv_BottomRightWord.setText(fourWords.get(3)); // main word bottom right	
		v.findViewById(R.id.coif_bottomRight_LL).setBackgroundColor(Color.LTGRAY);
		// set visibility of views
		if (!mainWordVisible)
		{
			tv_mainWord.setVisibility(View.GONE);
		}
		else
		{
			tv_mainWord.setVisibility(View.VISIBLE);
		}
		if (!audioButtonVisible)
		{
			// View.GONE also removes the space that the view takes in the layout, unlike
			// INVISIBLE.
			v.findViewById(R.id.choose_one_in_four).setVisibility(View.GONE);
		}
		else
		{
			v.findViewById(R.id.choose_one_in_four).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Each lookup searches only within v, so a field stays null if v lacks that id.
	 */
	public void assignReferences(ViewGroup v)
	{
		tv_mainWord = (TextView)v.findViewById(R.id.coif_main_word);
		tv_TopLeftWord = (TextView)v.findViewById(R.id.coif_topLeft_tv);
		tv_TopRightWord = (TextView)v.findViewById(R.id.coif_topRight_tv);
		tv_BottomLeftWord = (TextView)v.findViewById(R.id.coif_bottomLeft_TV);
		tv_BottomRightWord = (TextView)v.findViewById(R.id.coif_bottomRight_TV);
	}
	

	
} // end of class ChooseOneInFourFragment
