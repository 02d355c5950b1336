/*
 * Carries one exercise between Android components as a Parcelable: the prompt text, the expected
 * answer and the prompt's language. writeToParcel and the Parcel constructor must handle the three
 * strings in the same order.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.os.Parcel;
import android.os.Parcelable;

public class WordsToSentenceDataFragment implements Parcelable {
    public static final String TAG="WordsToSentenceDataFragment";
    public String TopWord;
    public String FullWord;
    public String TopWordLanguage;

    public WordsToSentenceDataFragment(String topword,String fullword,String Language){
        TopWord=topword;
        FullWord=fullword;
        TopWordLanguage=Language;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<WordsToSentenceDataFragment> CREATOR = new Parcelable.Creator<WordsToSentenceDataFragment>() {
        @Override
        public WordsToSentenceDataFragment createFromParcel(Parcel parcel) {
            return new WordsToSentenceDataFragment(parcel);

        }

        @Override
        public WordsToSentenceDataFragment[] newArray(int i) {
            return new WordsToSentenceDataFragment[i];
        }
    };

    /**
     * Reads the fields in the order writeToParcel writes them; reordering either side swaps
     * prompt, answer and language on arrival.
     */
    public WordsToSentenceDataFragment(Parcel parcel){
        TopWord=parcel.readString();
        FullWord=parcel.readString();
        TopWordLanguage=parcel.readString();
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(TopWord);
        parcel.writeString(FullWord);
        parcel.writeString(TopWordLanguage);
    }
}
