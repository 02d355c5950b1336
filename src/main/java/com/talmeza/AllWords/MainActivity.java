/*
 * Shows every row of the EnglishArabicWords table as a swipeable page. onCreate opens the readable
 * database, reads all rows, turns each row into a SingleFragment carrying its Arabic, English,
 * transliteration and audio file name, and hands the finished list to a ViewPager adapter. The
 * fragments field is filled in addFragments and then read by the adapter, so it must be built
 * before setScreenAndStart runs. The database helper opened here is closed again in onDestroy.
 */
package com.talmeza.AllWords;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.talmeza.SliderWithFragments.SingleFragment;
import com.talmeza.database.LearnArabicDatabaseData;
import com.talmeza.database.LearnArabicDatabaseHelper;
import com.talmeza.learnarabic.R;
import com.talmeza.learnarabicdatabasecheck.SingleWordFragmentData;

import java.util.ArrayList;

////ALL WORDS MAINACTIVITY

public class MainActivity extends FragmentActivity {
    public static final String TAG = "All words";
    LearnArabicDatabaseHelper learnArabicDatabaseHelper;
    SQLiteDatabase LearnDatabase;
    AudioManager audioManager;
    ArrayList<Fragment> fragments;
    ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_slide_layout);
        getLearnArabicDatabase();
        // The database has to be opened first because this query reads from LearnDatabase; the
        // order of the returned list becomes the page order.
        ArrayList<LearnArabicDatabaseData> learnArabicDatabaseData = LearnArabicDatabaseHelper.arrayAllColumns(LearnDatabase, "EnglishArabicWords", null, null, null);
        addFragments(learnArabicDatabaseData);
        setScreenAndStart(fragments);
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Points the hardware volume keys at the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the helper also closes the readable database it handed out in
        // getLearnArabicDatabase.
        learnArabicDatabaseHelper.close();
    }

    public void setScreenAndStart(final ArrayList<Fragment> fragments) {
// INITIATING ALl FRAGMENTS///
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "Demo";
            }
        };
        viewPager = (ViewPager) findViewById(R.id.ScreenSlidepager);
        viewPager.setAdapter(fragmentStatePagerAdapter);
        viewPager.setCurrentItem(0);
    }

    public void getLearnArabicDatabase() {
        // The helper is created only once; the second check reopens the database when the helper
        // exists but LearnDatabase was never set.
        if (learnArabicDatabaseHelper == null) {
            learnArabicDatabaseHelper = new LearnArabicDatabaseHelper(getApplicationContext(), LearnArabicDatabaseHelper.getMyDatabaseName(), null, LearnArabicDatabaseHelper.getMyDatabaseVersion());
            LearnDatabase = learnArabicDatabaseHelper.getReadableDatabase();
        }
        if (LearnDatabase == null) {
            LearnDatabase = learnArabicDatabaseHelper.getReadableDatabase();
        }
    }

    public void addFragments(ArrayList<LearnArabicDatabaseData> learnArabicDatabaseData) {

        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < learnArabicDatabaseData.size(); i++) {
            SingleFragment singleFragment = new SingleFragment();
            Bundle bundle = new Bundle();
            SingleWordFragmentData singleWordFragmentData = new SingleWordFragmentData(learnArabicDatabaseData.get(i).COLUMN_ARABIC,
                    learnArabicDatabaseData.get(i).COLUMN_ENGLISH,
                    learnArabicDatabaseData.get(i).COLUMN_TRANSLITERATE,
                    learnArabicDatabaseData.get(i).COLUMN_AUDIO_FILE_NAME, false);
            // Every fragment gets the same game-type tag, the TAG value All words, next to its own
            // word data.
            bundle.putString("TypeOfGame", TAG);
            bundle.putParcelable("SingleWordFragmentData", singleWordFragmentData);
            singleFragment.setArguments(bundle);
            fragments.add(singleFragment);
        }
    }
}
