/*
 * Holds one word row plus an Expertise tag, and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order: English,
 * Arabic, transliteration, audio file name, id, expertise. The table name is not written, so it is
 * null after a round trip, and neither of the other two constructors sets Expertise.
 */
package com.talmeza.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p><b>IMPORTANT NOTE!!!!<b></p>
 * <p>There is a variable Expertise which is actually not there in the database. It's just added here to perform certain actions</p>
 *
 */
public class LearnArabicDatabaseData implements Parcelable {
    public String TABLE_ENGLISH_ARABIC_WORDS;
    public String COLUMN_ENGLISH;
    public String COLUMN_ARABIC;
    public String COLUMN_TRANSLITERATE;
    public String COLUMN_AUDIO_FILE_NAME;
    public String COLUMN_ID;//_ID column
    public String Expertise;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would put values
     * in the wrong fields.
     */
    public LearnArabicDatabaseData (Parcel in)
    {
        COLUMN_ENGLISH = in.readString();
        COLUMN_ARABIC = in.readString();
        COLUMN_TRANSLITERATE = in.readString();
        COLUMN_AUDIO_FILE_NAME = in.readString();
        COLUMN_ID = in.readString();
        Expertise = in.readString();
    }

    /**
     * Android uses this to rebuild objects, and arrays of them, from a Parcel.
     */
    public static Creator<LearnArabicDatabaseData> CREATOR = new Creator<LearnArabicDatabaseData>() {
        @Override
        public LearnArabicDatabaseData createFromParcel(Parcel source) {
            return new LearnArabicDatabaseData(source);
        }

        @Override
        public LearnArabicDatabaseData[] newArray(int size) {
            return new LearnArabicDatabaseData[size];
        }
    };

    /**
     * Leaves COLUMN_ID and Expertise null.
     */
    public LearnArabicDatabaseData(String TABLE_ENGLISH_ARABIC_WORDSS,String COLUMN_ENGLISHH, String COLUMN_ARABICC ,
                                   String COLUMN_TRANSLITERATEE,String COLUMN_AUDIO_FILE_NAMEE)
    {
        this.TABLE_ENGLISH_ARABIC_WORDS= TABLE_ENGLISH_ARABIC_WORDSS;
        COLUMN_ENGLISH= COLUMN_ENGLISHH;
        COLUMN_ARABIC = COLUMN_ARABICC;
        COLUMN_TRANSLITERATE = COLUMN_TRANSLITERATEE;
        COLUMN_AUDIO_FILE_NAME = COLUMN_AUDIO_FILE_NAMEE;
    }

    public LearnArabicDatabaseData(String TABLE_ENGLISH_ARABIC_WORDSS,String COLUMN_ENGLISHH, String COLUMN_ARABICC ,
                                   String COLUMN_TRANSLITERATEE,String COLUMN_AUDIO_FILE_NAMEE,String COLUMN_ID)
    {
        this.TABLE_ENGLISH_ARABIC_WORDS= TABLE_ENGLISH_ARABIC_WORDSS;
        COLUMN_ENGLISH= COLUMN_ENGLISHH;
        COLUMN_ARABIC = COLUMN_ARABICC;
        COLUMN_TRANSLITERATE = COLUMN_TRANSLITERATEE;
        COLUMN_AUDIO_FILE_NAME = COLUMN_AUDIO_FILE_NAMEE;
        this.COLUMN_ID = COLUMN_ID;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(COLUMN_ENGLISH);
        dest.writeString(COLUMN_ARABIC);
        dest.writeString(COLUMN_TRANSLITERATE);
        dest.writeString(COLUMN_AUDIO_FILE_NAME);
        dest.writeString(COLUMN_ID);
        dest.writeString(Expertise);
    }
}
