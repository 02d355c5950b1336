/*
 * Shows one vocabulary word in three text views (English, Arabic and transliteration) and plays
 * its audio on request. onCreate inflates the layout. setData then fills the word fields from the
 * launching intent's extras, and setUpScreen copies them into the views, so setData must run
 * first. playWord hands the stored audio name to LearnArabicDatabaseHelper.playAudio.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talmeza.database.LearnArabicDatabaseHelper;

public class SingleWord extends Activity {
    /**
     * Extra keys a caller puts on the launching intent; SingleWordFragment declares the same key
     * strings.
     */
    public static final String INTENT_ARABIC_WORD_INTENT="GetArabicWordIntent";
    public static final String INTENT_ENGLISH_WORD_INTENT="GetEnglishWordIntent";
    public static final String INTENT_TRANSLITERATION_INTENT="Transliteration";
    public static final String INTENT_ARABIC_AUDIO_STRING_INTENT="ArabicAudioString";
    public static final String INTENT_ARABIC_AUDIO_IN_ASSET_INTENT="IsArabicAudioInAsset";

    public static final String TAG="SingleWord";
    public String ARABIC_WORD;
    public String ENGLISH_WORD;
    public String TRANSLITERATE;
    public String AudioString;
    /**
     * Filled from the extras, but playWord passes only AudioString, so this flag does not affect
     * playback here.
     */
    public boolean AudionInAssest;
    public TextView EnglishTextView;
    public TextView arabicTextView;
    public TextView transliterateTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setUpScreen, whose findViewById calls search this layout.
        setContentView(R.layout.single_word);

        setData();
        setUpScreen();

    }

    /**
     * With no extras at all, every field takes its built-in default. With extras, each missing
     * string falls back on its own, so an intent carrying only the English word still shows the
     * default Arabic word, transliteration and audio name.
     */
    public void setData()
    {
        Bundle extras = getIntent().getExtras();
        if(extras==null) {
            Log.d(TAG,"Bundle not recieved");
            ARABIC_WORD = "مرحبا";
            Log.d(TAG, "Arabic word not set");
            ENGLISH_WORD = "Hello";
            Log.d(TAG, "English word is not set");

            TRANSLITERATE = "marhabaah";
            Log.d(TAG, "Transliterate was not set");

            AudioString = "hello.mp3";
            Log.d(TAG, "Audio Text was not set");
            AudionInAssest = true;
            Log.d(TAG, "Audio file in assest boolean was not set");

        }
        else
        {
            ARABIC_WORD = extras.getString(INTENT_ARABIC_WORD_INTENT);
            if (ARABIC_WORD == null) {
                Log.d(TAG, "Arabic word not set");
                ARABIC_WORD = "مرحبا";
            }
            ENGLISH_WORD = extras.getString(INTENT_ENGLISH_WORD_INTENT);
            if (ENGLISH_WORD == null) {
                Log.d(TAG, "English word is not set");
                ENGLISH_WORD = "Hello";
            }

            TRANSLITERATE = extras.getString(INTENT_TRANSLITERATION_INTENT);
            if (TRANSLITERATE == null) {
                Log.d(TAG, "Transliterate was not set");
                TRANSLITERATE = "marhabaah";
            }

            AudioString = extras.getString(INTENT_ARABIC_AUDIO_STRING_INTENT);
            if (AudioString == null) {
                Log.d(TAG, "Audio Text was not set");
                AudioString = "hello.mp3";
            }

            // A missing boolean extra counts as true, the same value the no-extras branch uses.
            AudionInAssest = extras.getBoolean(INTENT_ARABIC_AUDIO_IN_ASSET_INTENT, true);
        }

    }
    public void setUpScreen()
    {
        EnglishTextView=(TextView)findViewById(R.id.singleWordEnglishMainWord);
        arabicTextView=(TextView)findViewById(R.id.singleWordArabicMainWord);
        transliterateTextView=(TextView)findViewById(R.id.singleWordTransliterate);

        EnglishTextView.setText(ENGLISH_WORD);
        arabicTextView.setText(ARABIC_WORD);
        transliterateTextView.setText(TRANSLITERATE);
    }

    /**
     * The tapped view is ignored, and the audio is played with the application context.
     */
    public void playWord(View v)
    {
        LearnArabicDatabaseHelper.playAudio(AudioString,getApplicationContext());
    }
}
