/*
 * Shows the app's main menu as a vertical list of five entries with a banner ad, and starts a game
 * once the game type is chosen. onCreate stores itself in a static field, builds the entries and
 * hands them to FirstPageAdapter, whose click handler starts ChooseGameType for result through
 * that field. onActivityResult then reads the returned GameType: LearnNew asks the adapter to
 * assemble a quick game of wordsToPlay words, and Revision opens ScreenSlideActivty with the first
 * wordsToPlay of the returned expert words.
 */
package com.talmeza.FirstPageMainMenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.talmeza.SliderWithFragments.ScreenSlideActivty;
import com.talmeza.database.LearnArabicDatabaseData;
import com.talmeza.learnarabic.R;

import java.util.ArrayList;

public class MainActivity extends Activity {
    public static final int CALL_GAMETYPE = 1;
    /**
     * These labels are also the keys the adapter's click switch matches on, so renaming one
     * changes which screen it opens.
     */
    public static final String QUICK_PLAY = "Quick Play";
    public static final String GAMES = "Games";
    public static final String DICTIONARY = "Dictionary";
    public static final String ALL_WORDS = "All Words";
    public static final String PERFORMANCE = "Performance";
    public static final String TAG = "MainActivityFirstPage";
    FirstPageAdapter firstPageAdapter;
    /**
     * The adapter only holds the application context, which cannot start an activity for result,
     * so it reaches this instance through the static field set in onCreate.
     */
    public static MainActivity mainActivity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mainActivity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_page_main_activity);
        Log.d(TAG,"In Categories onCreate "+getResources().getString(R.string.banner_app_ad_unit));
        MobileAds.initialize(this,getResources().getString(R.string.banner_app_ad_unit));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ArrayList<Category> first = new ArrayList<>();
        first.add(new Category(QUICK_PLAY,R.drawable.quick));
        first.add(new Category(GAMES,R.drawable.logo));
        first.add(new Category(DICTIONARY,R.drawable.dictionary));
        first.add(new Category(ALL_WORDS,R.drawable.words));
        first.add(new Category(PERFORMANCE,R.drawable.performance));
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.first_page_selection_parent);
        // Built with the application context, so the adapter's own starts add
        // FLAG_ACTIVITY_NEW_TASK.
        firstPageAdapter = new FirstPageAdapter(first,getApplicationContext());
        recyclerView.setAdapter(firstPageAdapter );
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG,"onActivityResult Called");
        if (requestCode == CALL_GAMETYPE){
            Log.d(TAG,"Game type matched");
            Log.d(TAG,"Game type result code is "+resultCode+" and Result ok is "+ Activity.RESULT_OK+" Result cancelled is "+Activity.RESULT_CANCELED);
            if(resultCode == Activity.RESULT_OK){
                Log.d(TAG,"Result was ok ");
                if(data != null){
                   firstPageAdapter.gameType = data.getStringExtra("GameType");
                    // Every result from ChooseGameType carries GameType, so the value is not null
                    // here.
                    if(firstPageAdapter.gameType.equals("LearnNew"))
                        firstPageAdapter.quickGameImplementation(ScreenSlideActivty.wordsToPlay);
                    if(firstPageAdapter.gameType.equals("Revision")){
                        ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDatas = data.getParcelableArrayListExtra(ChooseGameType.INTENT_CALENDAR_WORDS_EXPERT);
                        Intent intent = new Intent(this,ScreenSlideActivty.class);
                        intent.putExtra("GameType","Revision");
                        intent.putExtra("Parent","QuickPlayParent");
                        // ChooseGameType returns Revision only with at least wordsToPlay experts,
                        // so the sublist bounds hold; it is copied because the extra needs an
                        // ArrayList rather than a sublist view.
                        intent.putParcelableArrayListExtra(ChooseGameType.INTENT_CALENDAR_WORDS_EXPERT,new ArrayList<LearnArabicDatabaseData>(learnArabicDatabaseDatas.subList(0,ScreenSlideActivty.wordsToPlay)));
                        startActivity(intent);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
