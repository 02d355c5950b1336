/*
 * Carries one quiz round's values as a Parcelable so they can pass between Android components and
 * then reach ChooseOneInFourFragment.setData. The value constructor copies the words into its own
 * four-slot list, and writeToParcel and the Parcel constructor handle the same seven fields in the
 * same order.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;

public class ChooseOneInFourFragmentData implements Parcelable {
	
	public static final String TAG = "ChooseOneInFourData";
	public String mainWord;
	public String languageOfMainWord;
	public String rightWord;
	public ArrayList<String> fourWords;
	public String audioString;
	public boolean mainWordVisible;
	public boolean audioButtonVisible;
	
	/**
	 * Android uses this to rebuild instances from a Parcel, and it delegates to the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<ChooseOneInFourFragmentData> CREATOR =
			new Creator<ChooseOneInFourFragmentData>() {
		
		@Override
		public ChooseOneInFourFragmentData[] newArray(int size) {
			return new ChooseOneInFourFragmentData[size];

		}
		
		@Override
		public ChooseOneInFourFragmentData createFromParcel(Parcel in) {
			return new ChooseOneInFourFragmentData(in);
		}
	};
	
	public ChooseOneInFourFragmentData(String mainWord, String languageOfMainWord,
			String rightWord, String audioString, ArrayList<String> fourWords,
			boolean mainWordVisible, boolean audioButtonVisible)
	{
		this.mainWord = mainWord;
		this.languageOfMainWord = languageOfMainWord;
		this.rightWord = rightWord;
		this.audioString = audioString;
		// This uses the same padding as the fragment: fewer than four words leaves "" in the
		// remaining slots, and more than four throws IndexOutOfBoundsException.
		this.fourWords = new ArrayList<String>(4);
		this.fourWords.add("");
		this.fourWords.add("");
		this.fourWords.add("");
		this.fourWords.add("");
		Collections.copy(this.fourWords, fourWords);
		this.mainWordVisible = mainWordVisible;
		this.audioButtonVisible = audioButtonVisible;
	}
	
	/**
	 * Reads must follow writeToParcel's order exactly: four strings, the list, then two ints. Any
	 * change in order shifts values into the wrong fields, and a nonzero int reads back as true.
	 */
	public ChooseOneInFourFragmentData(Parcel in)
	{
		mainWord = in.readString();
		languageOfMainWord = in.readString();
		rightWord = in.readString();
		audioString = in.readString();
		fourWords = in.readArrayList(String.class.getClassLoader());
		mainWordVisible = (in.readInt() != 0);
		audioButtonVisible = (in.readInt() != 0);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mainWord);
		out.writeString(languageOfMainWord);
		out.writeString(rightWord);
		out.writeString(audioString);
		out.writeList(fourWords);
		// Booleans are written as ints, 1 for true and 0 for false.
		out.writeInt(mainWordVisible ? 1 : 0);
		out.writeInt(audioButtonVisible ? 1 : 0);
	}

}
