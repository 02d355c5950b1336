/*
 * Holds one word's texts and audio name and binds them to views inside a ViewGroup the caller
 * supplies; it is a plain class and does not extend an Android Fragment. Callers load the values
 * first, either directly or from a SingleWordFragmentData, and then call setUpScreen; otherwise
 * the views get null text.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.database.LearnArabicDatabaseHelper;

public class SingleWordFragment {
    public static final String TAG="SingleWordFragment";

    public static final String INTENT_ARABIC_WORD_INTENT="GetArabicWordIntent";
    public static final String INTENT_ENGLISH_WORD_INTENT="GetEnglishWordIntent";
    public static final String INTENT_TRANSLITERATION_INTENT="Transliteration";
    public static final String INTENT_ARABIC_AUDIO_STRING_INTENT="ArabicAudioString";
    public static final String INTENT_ARABIC_AUDIO_IN_ASSET_INTENT="IsArabicAudioInAsset";

    public String ARABIC_WORD;
    public String ENGLISH_WORD;
    public String TRANSLITERATE;
    public String AudioString;
    public boolean AudionInAssest;
    public TextView EnglishTextView;
    public TextView arabicTextView;
    public TextView transliterateTextView;

    /**
     * Stores the values exactly as given; unlike SingleWord.setData, it applies no defaults for
     * null strings.
     */
    public void setData(String ARABIC_WORD,String ENGLISH_WORD,String TRANSLITERATE,String AudioString,boolean AudioInAssets)
    {
        this.ARABIC_WORD=ARABIC_WORD;
        this.ENGLISH_WORD=ENGLISH_WORD;
        this.TRANSLITERATE=TRANSLITERATE;
        this.AudioString=AudioString;
        this.AudionInAssest=AudioInAssets;
        Log.d(TAG,"The data is loaded");
    }
    public void setData(SingleWordFragmentData data)
    {
        // Reads the package-private StringAudioInAssest field, which is visible because both
        // classes share a package.
        setData(data.ArabicWord,data.EnglishWord,data.Transliterate,data.Audio,data.StringAudioInAssest);
    }

    /**
     * The ViewGroup must contain the three single_word view ids, or findViewById returns null and
     * setText throws.
     */
    public void setUpScreen(ViewGroup view)
    {
        EnglishTextView=(TextView)view.findViewById(R.id.singleWordEnglishMainWord);
        arabicTextView=(TextView)view.findViewById(R.id.singleWordArabicMainWord);
        transliterateTextView=(TextView)view.findViewById(R.id.singleWordTransliterate);

        EnglishTextView.setText(ENGLISH_WORD);
        arabicTextView.setText(ARABIC_WORD);
        transliterateTextView.setText(TRANSLITERATE);
        Log.d(TAG,"The screen is loaded");
    }

    /**
     * Only AudioString is passed on, so the stored asset flag plays no part here.
     */
    public void playWord(Context con)
    {
        LearnArabicDatabaseHelper.playAudio(AudioString,con);
    }
}
