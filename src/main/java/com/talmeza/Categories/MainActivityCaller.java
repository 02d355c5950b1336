/*
 * Shows a fixed list of eleven word categories in a vertical RecyclerView and receives the
 * game-type choice for them. A row click in CategoryAdapter starts ChooseGameType for a result
 * with request code CALL_TYPE, through the static mainActivityCaller handle set at the end of
 * onCreate. onActivityResult then reads the game type and category position from the result and
 * asks the adapter to open either the learn-new slider or the revision slider for that category.
 */
package com.talmeza.Categories;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.talmeza.SliderWithFragments.ScreenSlideActivty;
import com.talmeza.database.LearnArabicDatabaseData;
import com.talmeza.learnarabic.R;

import java.util.ArrayList;

public class MainActivityCaller extends Activity {
    /**
     * Request code that pairs the ChooseGameType launch in CategoryAdapter with the check in
     * onActivityResult.
     */
    public static final int CALL_TYPE = 2;
    public static final String TAG = "MainCategories";

    /**
     * Static handle CategoryAdapter uses to launch activities for a result; set in onCreate and
     * cleared in onDestroy.
     */
    public static MainActivityCaller mainActivityCaller;

    public static final String BASICS = "Basics";
    public static final String FRUITS = "Fruits";
    public static final String COLORS = "Colors";
    public static final String EMOTIONS = "Emotions";
    public static final String POLITE_EXPRESSION = "Polite Expression";
    public static final String FAMILY = "Family";
    public static final String BODYPARTS = "BodyParts";
    public static final String NUMBERS = "Numbers";
    public static final String GREETING = "Greeting";
    public static final String TIME = "Time";
    public static final String ANIMALS = "Animals";

    CategoryAdapter categoryAdapter;
    ArrayList<Category> categories = new ArrayList<Category>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Category basics = new Category(BASICS, R.drawable.basics);
        Category fruits = new Category(FRUITS, R.drawable.fruits);
        Category colors = new Category(COLORS, R.drawable.colors);
        Category emotions = new Category(EMOTIONS, R.drawable.emotions);
        Category politeexpression = new Category(POLITE_EXPRESSION, R.drawable.politeexp);
        Category family = new Category(FAMILY, R.drawable.family);
        Category bodyparts = new Category(BODYPARTS, R.drawable.bodyparts);
        Category numbers = new Category(NUMBERS, R.drawable.numbers);
        Category greeting = new Category(GREETING, R.drawable.greeting_2);
        Category time = new Category(TIME, R.drawable.time);
        Category animals = new Category(ANIMALS, R.drawable.animals);
        // The add order fixes each category's position, which goes out as IntentPosition and
        // serves as the index when the result comes back; Basics is 0 and Animals is 10.
        categories.add(basics);
        categories.add(fruits);
        categories.add(colors);
        categories.add(emotions);
        categories.add(politeexpression);
        categories.add(family);
        categories.add(bodyparts);
        categories.add(numbers);
        categories.add(greeting);
        categories.add(time);
        categories.add(animals);

        setContentView(R.layout.category_selection_main);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.category_selection_parent);
        categoryAdapter = new CategoryAdapter(categories, getApplicationContext());
        recyclerView.setAdapter(categoryAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Published only after the category list and adapter are set up.
        mainActivityCaller = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A later instance may already have replaced the handle; only this one's is dropped.
        if (mainActivityCaller == this) mainActivityCaller = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The null check inside the message keeps the logging from failing when the result carries
        // no data.
        Log.d(TAG, "onActivityResult requestCode as" + requestCode + "and resultCode" + resultCode + " GAME TYPE is " + (data != null ? data.getStringExtra("GameType") : null) + " and expected was " + "LearnNew");
        // Results for other request codes, cancelled results and results without data are ignored.
        if (requestCode == CALL_TYPE && resultCode == RESULT_OK && data != null) {
            // A missing IntentPosition falls back to 0, the Basics category.
            if (data.getStringExtra("GameType").equals("LearnNew"))
                categoryAdapter.callScreenSlideActivity(getApplicationContext(), data.getIntExtra("IntentPosition", 0));
            if (data.getStringExtra("GameType").equals("Revision")) {
                ArrayList<LearnArabicDatabaseData> sortedWordsWithExpertise = data.getParcelableArrayListExtra("IntentCalendarWordsExpert");
                // subList is a view of the original list, so it is copied into a new ArrayList
                // before it is sent; only the first ScreenSlideActivty.wordsToPlay entries,
                // starting at index 0, are passed on.
                categoryAdapter.callScreenSlideActivityRevision(getApplicationContext(), data.getIntExtra("IntentPosition", 0), new ArrayList<LearnArabicDatabaseData>(sortedWordsWithExpertise.subList(0, ScreenSlideActivty.wordsToPlay)));
            }
        }
    }

}
