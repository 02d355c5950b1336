/*
 * Holds the six values a WriteWordFragment game needs (two words, the main language, an audio
 * string and two visibility flags) as a Parcelable, so they can pass through a Parcel;
 * WriteWordFragment.setData copies its public fields.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.os.Parcel;
import android.os.Parcelable;

public class WriteWordFragmentData implements Parcelable {

    public static final String TAG = "WriteWordFragmentData" ;

    public String MainWord , RightWord , MainLanguage , audioString ;
    public boolean mainWordVisible , audioButtonVisible;

    public WriteWordFragmentData(String MainWord , String RightWord , String MainLanguage , String audioString , boolean mainWordVisible , boolean audioButtonVisible)
    {
        this.MainWord = MainWord ;
        this.RightWord = RightWord ;
        this.MainLanguage = MainLanguage ;
        this.audioString = audioString ;
        this.mainWordVisible = mainWordVisible ;
        this.audioButtonVisible = audioButtonVisible ;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other would swap values.
     */
    public WriteWordFragmentData(Parcel in)
    {
        MainWord = in.readString() ;
        RightWord = in.readString() ;
        MainLanguage = in.readString() ;
        audioString = in.readString() ;
        // Booleans are stored as ints, 1 for true and 0 for false, and any non-zero value reads
        // back as true.
        mainWordVisible = in.readInt() != 0  ;
        audioButtonVisible = in.readInt() != 0 ;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MainWord);
        dest.writeString(RightWord);
        dest.writeString(MainLanguage);
        dest.writeString(audioString);
        dest.writeInt(mainWordVisible?1:0);
        dest.writeInt(audioButtonVisible?1:0);
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<WriteWordFragmentData> CREATOR = new Parcelable.Creator<WriteWordFragmentData>(){

        @Override
        public WriteWordFragmentData createFromParcel(Parcel source) {
            return new WriteWordFragmentData(source);
        }

        @Override
        public WriteWordFragmentData[] newArray(int size) {
            return new WriteWordFragmentData[size];
        }
    };
}
