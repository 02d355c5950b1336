/*
 * Runs the search screen of the word list. onCreate loads every English word from the words table
 * into a SearchAdapter that drives the autocomplete box. The radio buttons switch the search
 * language between English and Arabic. That language lives in the static RADIO_BUTTON_SELECTED,
 * which callSingleWord, findList and SearchAdapter's filter all read to pick the column they match
 * against, so onCreate must run before any of them. A picked suggestion, or a search that finds
 * one row, opens SingleWord with that row's four columns as extras; a search that finds more rows
 * opens ListViewImp with the matched words.
 */
package com.talmeza.SearchPage;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.talmeza.database.LearnArabicDatabaseHelper;
import com.talmeza.learnarabic.R;
import com.talmeza.learnarabicdatabasecheck.ListViewImp;
import com.talmeza.learnarabicdatabasecheck.SingleWord;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity {

    AutoCompleteTextView autoCompleteTextView;
    public static final String RADIO_BUTTON_ARABIC_SELECTED = "Arabic";
    public static final String RADIO_BUTTON_ENGLISH_SELECTED = "English";
    /**
     * Current search language, holding one of the two constants above once onCreate has run. It is
     * static so SearchAdapter's filter can read it, and each equals call on it throws if it is
     * read before onCreate assigns it.
     */
    static String RADIO_BUTTON_SELECTED;
    /**
     * Application context kept in a static so callSingleWord can build its database helper and
     * Intent without an activity reference; onCreate sets it.
     */
    public static Context mContext;
    /*This is used as a Tag variable in Logs*/
    private static final String TAG = "MAIN";

    /*whether or not English keyboard is currently being selected*/
    public static boolean currentlyEnglishSelected = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        autoCompleteTextView = (AutoCompleteTextView)findViewById(R.id.autocomplete1);

        getAllArabicCharacters();

        mContext = getApplicationContext();

        // English is the default on every creation, which matches the hidden custom keyboard below
        // and the initial true of currentlyEnglishSelected.
        RADIO_BUTTON_SELECTED = RADIO_BUTTON_ENGLISH_SELECTED;

        customKeyBoardVisibility(false);

        // A fresh helper is built for each query here and in the other methods, and each opened
        // database is closed once its results have been copied out.
        LearnArabicDatabaseHelper myDatabaseHelper = new LearnArabicDatabaseHelper(this, LearnArabicDatabaseHelper.getMyDatabaseName(), null, LearnArabicDatabaseHelper.getMyDatabaseVersion());

        SQLiteDatabase database = myDatabaseHelper.getReadableDatabase();

        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();

        sqLiteQueryBuilder.setTables(LearnArabicDatabaseHelper.getEnglishArabicWordsTableName());

        String[] columnsToReturn = {LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish(),
                LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic(),
                LearnArabicDatabaseHelper.getEnglishArabicWordsColumnTransliterate(),
                LearnArabicDatabaseHelper.getEnglishArabicWordsColumnAudiofilename()};

        // No selection, grouping or ordering, so every row of the words table comes back in
        // whatever order the database yields.
        Cursor cursor = sqLiteQueryBuilder.query(database, columnsToReturn, null, null, null, null, null);

        // On an empty table moveToFirst leaves the cursor after the last row, so the loop below
        // never runs and the adapter starts with an empty list.
        cursor.moveToFirst();

        final ArrayList<String> stringArrayList = new ArrayList<>();
        //putting all the words in the list to add it to arrayadapter

        while (!(cursor.isAfterLast())) {

            Log.d("Main", "The english is " + cursor.getString(cursor.getColumnIndex(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish())) + " and arabic is "
                    + cursor.getString(cursor.getColumnIndex(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic())) + " and transliteration is " +
                    cursor.getString(cursor.getColumnIndex(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnTransliterate())) + "and audio is " +
                    cursor.getString(cursor.getColumnIndex(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnAudiofilename())));

            String whatWordIs = cursor.getString(cursor.getColumnIndex(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish()));

            cursor.getString(cursor.getColumnIndex(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic()));

            // Advancing before the add is fine because whatWordIs was already read from the
            // current row.
            cursor.moveToNext();

            stringArrayList.add(whatWordIs);
        }

        char fathatan = 1611;

        String aleph = "" + '\u0639' + fathatan + "ل" + '\u064c' + "ي";

        Log.d(TAG, '\u0627' + " " + 1575);

        Log.d(TAG, aleph);

        cursor.close();

        database.close();

        // The adapter keeps this list as its initial contents; its filter later replaces it with
        // query results as the user types.
        final SearchAdapter arrayAdapter = new SearchAdapter(stringArrayList , this);

        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes the adapter's current list, which after filtering is the filtered
                // list, so it names the row actually shown in the dropdown.
                String clickedItemValue = arrayAdapter.arrayList.get(pos).toString();
                Log.d("Main", "The item was clicked with value " + clickedItemValue);

                callSingleWord(clickedItemValue);

            }
        });

        autoCompleteTextView.setAdapter(arrayAdapter);
        // With a threshold of 1 the filter runs as soon as one character is in the box.
        autoCompleteTextView.setThreshold(1);
    }

    /**
     * Looks up one row by the given word in the column of the current language. It then opens
     * SingleWord with that row's English, Arabic, transliteration and audio file values, and the
     * last extra marks the audio as held in the app's assets.
     */
    public void callSingleWord(String clickedItemValue){
        LearnArabicDatabaseHelper myDatabaseHelper = new LearnArabicDatabaseHelper(mContext, LearnArabicDatabaseHelper.getMyDatabaseName(), null, LearnArabicDatabaseHelper.getMyDatabaseVersion());

        SQLiteDatabase database = myDatabaseHelper.getReadableDatabase();

        String whereColumnName = null;

        // whereColumnName would stay null if RADIO_BUTTON_SELECTED matched neither constant, but
        // onCreate and the radio handlers only ever assign these two.
        if (RADIO_BUTTON_SELECTED.equals(RADIO_BUTTON_ARABIC_SELECTED)) {
            whereColumnName = LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic();

            whereColumnName = whereColumnName + " LIKE ?";
        }

        if (RADIO_BUTTON_SELECTED.equals(RADIO_BUTTON_ENGLISH_SELECTED)) {
            whereColumnName = LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish();

            whereColumnName = whereColumnName + " LIKE ?";
        }

        // The single-word form of singleTuple strips the % again, so LIKE matches the whole value
        // (ignoring ASCII case) and "cat" never gives "concat".
        String[] whereColumnValue = new String[]{"%" + clickedItemValue + "%"};

        HashMap<String, String> map;

        // The final true selects singleTuple's single-word form. The returned map is keyed by
        // column name, which the logs and extras below rely on.
        map = LearnArabicDatabaseHelper.singleTuple(database, LearnArabicDatabaseHelper.getEnglishArabicWordsTableName(),
                whereColumnName, whereColumnValue, new String[]{LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic(),
                        LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish(),
                        LearnArabicDatabaseHelper.getEnglishArabicWordsColumnTransliterate(),
                        LearnArabicDatabaseHelper.getEnglishArabicWordsColumnAudiofilename()}, true);

        Log.d(TAG, "Value for column " + LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic() + " is " + map.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic()));

        Log.d(TAG, "Value for column " + LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish() + " is " + map.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish()));

        Log.d(TAG, "Value for column " + LearnArabicDatabaseHelper.getEnglishArabicWordsColumnTransliterate() + " is " + map.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnTransliterate()));

        Log.d(TAG, "Value for column " + LearnArabicDatabaseHelper.getEnglishArabicWordsColumnAudiofilename() + " is " + map.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnAudiofilename()));

        // Closed before startActivity because every value needed has already been copied into the
        // map.
        database.close();

        Intent intent = new Intent(mContext, SingleWord.class);

        intent.putExtra("GetEnglishWordIntent", map.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish()));

        intent.putExtra("GetArabicWordIntent", map.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic()));

        intent.putExtra("Transliteration", map.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnTransliterate()));

        intent.putExtra("ArabicAudioString", map.get(LearnArabicDatabaseHelper.getEnglishArabicWordsColumnAudiofilename()));

        intent.putExtra("IsArabicAudioInAsset", true);

        startActivity(intent);
    }

    /**
     * Steps char values from 1575 to 1610 inclusive and keeps those that are not 1577, not in 1595
     * to 1600 and not 1609. That is 36 values minus 8 skipped, giving 28 one-character strings in
     * ascending order.
     */
    public ArrayList<String> getAllArabicCharacters() {

        ArrayList<String> arabicCharacters = new ArrayList<>();

        for (char i = 1575; i <= 1610; i += 1) {
            if (i != 1577 && (i < 1595 || i > 1600) && i != 1609) {
                arabicCharacters.add(i + "");
                Log.d(TAG, "Currently on Letter " + i);
            }
        }

    return arabicCharacters;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden keyboard takes no space in the layout.
     */
    public void customKeyBoardVisibility(boolean makeVisibile){
        LinearLayout layoutContainingBoard = (LinearLayout) findViewById(R.id.customKeyBoard);

        if (makeVisibile){
            layoutContainingBoard.setVisibility(View.VISIBLE);
        }else {
            layoutContainingBoard.setVisibility(View.GONE);
        }
    }

    /**
     * Handles both radio buttons; an unchecked event changes nothing. The text is cleared only
     * when the language actually changes, tracked through currentlyEnglishSelected, so tapping the
     * button that is already chosen keeps what was typed.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radioArabic:
                if (checked) {
                    // Arabic is selected
                    RADIO_BUTTON_SELECTED = RADIO_BUTTON_ARABIC_SELECTED;

                    Log.d(TAG, "Arabic has been selected");

                    // Showing the keyboard here and hiding it in the English branch keeps the
                    // custom keyboard visible exactly while Arabic is selected.
                    customKeyBoardVisibility(true);

                    //clear the text when switching from English to Arabic
                    if (currentlyEnglishSelected == true){
                        currentlyEnglishSelected = false;
                        autoCompleteTextView.setText("");
                    }
                }
                break;
            case R.id.radioEnglish:
                if (checked) {
                    // English is selected
                    RADIO_BUTTON_SELECTED = RADIO_BUTTON_ENGLISH_SELECTED;

                    Log.d(TAG, "English has been selected");

                    customKeyBoardVisibility(false);

                    //clear the text when switching from Arabic to English
                    if (currentlyEnglishSelected == false){
                        currentlyEnglishSelected = true;
                        autoCompleteTextView.setText("");
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Handles every key of the custom keyboard. A button labelled "sp" appends a space, the button
     * with id bkspace deletes one character, and any other button appends its own label. The label
     * test comes first, so an "sp" button acts as a space whatever its id.
     */
    public void onKeyBoardLetterClick(View v){
        Button button = (Button)v;
        String characterNeedsToBeAdded = button.getText().toString();

        if (characterNeedsToBeAdded.equals("sp")){
            autoCompleteTextView.append(" ");
        }else if (v.getId() == R.id.bkspace){

            int previousLetters = autoCompleteTextView.getText().length();

            if (previousLetters>0){
                // Removes the last character: with text "abc" the length is 3 and delete(2, 3)
                // leaves "ab". The check above leaves an empty box alone.
                autoCompleteTextView.getText().delete(previousLetters-1, previousLetters);
            }
        }

        else {
            autoCompleteTextView.append(characterNeedsToBeAdded);
        }
    }

    /**
     * Returns the words whose column for the current language contains constraint, using the
     * English column through arrayEnglishQuery or the Arabic column through arrayArabicQuery. The
     * argument wraps the text in %, so "cat" becomes "%cat%" and matches cat anywhere in the
     * value.
     */
    private ArrayList<String> findList(Context context, String constraint) {

        ArrayList<String> arrayList = null;

        LearnArabicDatabaseHelper myDatabaseHelper = new LearnArabicDatabaseHelper(context, LearnArabicDatabaseHelper.getMyDatabaseName(), null, LearnArabicDatabaseHelper.getMyDatabaseVersion());

        String whereColumnName = LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish();

        whereColumnName = whereColumnName + " LIKE ?";

        String[] whereColumnValue = new String[]{"%" + constraint + "%"};

        SQLiteDatabase database = myDatabaseHelper.getReadableDatabase();

        if (database == null || database.isOpen() == false) {
            Log.d(TAG, "Database is not ready");
        }

        if (RADIO_BUTTON_SELECTED.equals(RADIO_BUTTON_ENGLISH_SELECTED)) {

            Log.d(TAG, "The English constraint is considered with selection as " + whereColumnName + " and selection arg "
                    + whereColumnValue[0]);

            arrayList = LearnArabicDatabaseHelper.arrayEnglishQuery(database, LearnArabicDatabaseHelper.getEnglishArabicWordsTableName(),
                    whereColumnName, whereColumnValue, new String[]{LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish()});
        }

        // Replaces the English selection built above, so the Arabic column is matched with the
        // same %...% argument.
        if (RADIO_BUTTON_SELECTED.equals(RADIO_BUTTON_ARABIC_SELECTED)) {
            whereColumnName = LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic();

            whereColumnName = whereColumnName + " LIKE ?";

            Log.d(TAG, "The Arabic constraint is considered with selection as " + whereColumnName + " and selection arg "
                    + whereColumnValue[0]);

            arrayList = LearnArabicDatabaseHelper.arrayArabicQuery(database, LearnArabicDatabaseHelper.getEnglishArabicWordsTableName(),
                    whereColumnName, whereColumnValue, new String[]{LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic()});
        }

        database.close();

        return arrayList;
    }

    /**
     * Bound to the search button. More than one match opens ListViewImp with the words and a
     * Language extra, AL for Arabic or EL for English. Exactly one match goes straight to
     * callSingleWord, and no match leaves the screen as it is.
     */
    public void searchText(View v) {

        String constraint = autoCompleteTextView.getText().toString();

        Log.d(TAG, "The constraint recieved is " + constraint);

        // This query runs on the UI thread inside the click handler, unlike the adapter's filter.
        ArrayList<String> array = findList(getApplicationContext(), constraint);

        Log.d(TAG, "The size of ArrayList is" + array.size());

        if (array.size() > 1){
            Intent intent = new Intent(this, ListViewImp.class);

            // The list is passed as a String array sized to match, so the receiver gets exactly
            // the matched words.
            intent.putExtra("ArrayOfStrings", array.toArray(new String[array.size()]));

            Log.d(TAG, "The Radio Button selected is " +RADIO_BUTTON_SELECTED + " and two options are " + RADIO_BUTTON_ARABIC_SELECTED + " and " + RADIO_BUTTON_ENGLISH_SELECTED + " English");

            if (RADIO_BUTTON_SELECTED.equals(RADIO_BUTTON_ARABIC_SELECTED)) {
                intent.putExtra("Language", "AL");
            }

            if (RADIO_BUTTON_SELECTED.equals(RADIO_BUTTON_ENGLISH_SELECTED)) {
                intent.putExtra("Language", "EL");
            }

            startActivity(intent);
        } else if (array.size() == 1){
            callSingleWord(array.get(0));
        }
    }
}
