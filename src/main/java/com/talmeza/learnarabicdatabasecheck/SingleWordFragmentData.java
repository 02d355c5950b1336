/*
 * Carries one word's Arabic, English, transliteration, audio name and asset flag through an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel is read back positionally. Adding a field means changing both methods in
 * step.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleWordFragmentData implements Parcelable{
    public static final String TAG="SingleWordFragmentData";
    public String ArabicWord;
    public String EnglishWord;
    public String Transliterate;
    public String Audio;
    boolean StringAudioInAssest;
    /**
     * The static factory that the Parcelable mechanism looks up to rebuild instances; it delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<SingleWordFragmentData> CREATOR= new Parcelable.Creator<SingleWordFragmentData>() {
        @Override
        public SingleWordFragmentData createFromParcel(Parcel source) {
            return new SingleWordFragmentData(source);

        }

        @Override
        public SingleWordFragmentData[] newArray(int size) {
            return new SingleWordFragmentData[size];
        }
    };

    public SingleWordFragmentData(String ArabicWord,String EnglishWord,String Transliterate,String Audio,boolean StringAudioInAssest)
    {
        this.ArabicWord=ArabicWord;
        this.EnglishWord=EnglishWord;
        this.Transliterate=Transliterate;
        this.Audio=Audio;
        this.StringAudioInAssest=StringAudioInAssest;
    }
    public SingleWordFragmentData(Parcel source)
    {
        ArabicWord=source.readString();
        EnglishWord=source.readString();
        Transliterate=source.readString();
        Audio=source.readString();
        // The flag was written as 1 or 0, so any nonzero int reads back as true.
        StringAudioInAssest=source.readInt()!=0;
    }
    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ArabicWord);
        dest.writeString(EnglishWord);
        dest.writeString(Transliterate);
        dest.writeString(Audio);
        dest.writeInt(StringAudioInAssest?1:0);

    }
}
