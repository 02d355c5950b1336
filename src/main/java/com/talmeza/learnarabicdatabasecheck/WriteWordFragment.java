/*
 * Runs a spelling exercise in a caller-supplied layout: the player fills a row of "_ " blanks, one
 * per character of the answer, by tapping keys of a custom Arabic keyboard. Callers load the
 * values with setData, then call setUpScreen, which binds the views and draws the blanks, then
 * customArabicKeyBoardSetup, which fills numbered key buttons with the answer's distinct letters
 * plus shuffled filler letters. Taps go to onWWKeyBoardLetterClick, which edits the blank row, and
 * wwCheckWord compares that row with RightWord and shows either a correct image or the right
 * answer. The view fields bound in setUpScreen are read by every later call, so it must run first.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.database.LearnArabicDatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class WriteWordFragment {

    public static final String INTENT_MAIN_WORD = "MainWord";
    public static final String INTENT_RIGHT_WORD = "RightWord";
    public static final String INTENT_MAIN_LANGUAGE = "MainLanguage";

    public static final String TAG = "WriteWord" ;
    public static final String TAGTWA = "WriteWordTWA" ;
    public static final String ListenAndWriteTWE = "ListenAndWriteTWE" ;
    public static final String ListenAndWriteTWA = "ListenAndWriteTWA" ;
    /**
     * Each blank is two characters, an underscore and a space, so typing a one-character letter
     * shortens the row by one, and the row can only equal RightWord once every blank is filled.
     */
    public static final String blanker = "_ " ;
    /**
     * Target key count: the answer's distinct characters are topped up with random letters to this
     * number, and the keys are found in the layout as letter1 to letterN.
     */
    public static final int lettersOfKeyBoard = 17 ;


    public static final String LANGUAGE_ENGLISH = "English";
    public static final String LANGUAGE_ARABIC = "Arabic";

    public String MainWord , RightWord , Language_MainWord , audioString ;
    /**
     * When false, mainWordVisible hides MainWord_tv and audioButtonVisible hides the wwAudioButton
     * view; both are read only in setUpScreen.
     */
    public boolean mainWordVisible , audioButtonVisible;
    public TextView MainWord_tv , BlankLines_tv;
    public LinearLayout ArabicKeyboard_LL;

    public WriteWordFragment(){}

    public void wwPlayAudio(Context context)
    {
        // Hands the stored audioString and the context to the database helper, so setData must
        // have run first.
        LearnArabicDatabaseHelper.playAudio(audioString, context);
    }

    /*************** set data method **************/
    public void setData(String MainWord , String RightWord , String language_MainWord , String audioString , boolean mainWordVisible , boolean audioButtonVisible)
    {
        this.MainWord = MainWord ;
        this.RightWord = RightWord ;
        this.Language_MainWord = language_MainWord ;
        this.audioString = audioString ;
        this.mainWordVisible = mainWordVisible ;
        this.audioButtonVisible = audioButtonVisible ;
    }
    public void setData(WriteWordFragmentData wwData)
    {
        // Unpacks the parcelled values through the overload above; the data's MainLanguage becomes
        // Language_MainWord here.
        setData(wwData.MainWord , wwData.RightWord , wwData.MainLanguage , wwData.audioString , wwData.mainWordVisible , wwData.audioButtonVisible);
    }
    /*********************************************/

    public void setUpScreen(ViewGroup mainlayout , final Context context)
    {
        // The three view fields are bound first because the rest of this method and the click and
        // check handlers all read them.
        assignReferences(mainlayout) ;
        MainWord_tv.setText(MainWord) ;
        BlankLines_tv.setText("") ;
        StringBuilder sb = new StringBuilder() ;
        int i ;
        String temp ;
        // One blank per char of RightWord, so a five-letter answer gives "_ _ _ _ _ ", ten
        // characters long; RightWord must not be null.
        for(i = 0 ; i < RightWord.length() ; i++)
            sb.append(blanker) ;
        temp = sb.toString() ;
        BlankLines_tv.setText(temp);

        //if mainword is arabic hide keyboard
        if(Language_MainWord.equals(LANGUAGE_ARABIC))
            ArabicKeyboard_LL.setVisibility(View.GONE);
        else
            ArabicKeyboard_LL.setVisibility(View.VISIBLE);

        // hide mainword if not visible
        if(!mainWordVisible)
            MainWord_tv.setVisibility(View.GONE);


        //hide audio button if not required
        if(!audioButtonVisible)
            mainlayout.findViewById(R.id.wwAudioButton).setVisibility(View.GONE);

        //initate listner for help button
        Button helpButton = (Button)mainlayout.findViewById(R.id.wwfhelpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built with the context passed to setUpScreen, which is final so the listener can
                // capture it; the OK handler adds nothing beyond closing the dialog.
                new AlertDialog.Builder(context)
                        .setTitle("Write Word")
                        .setMessage("Use the Letters in the custom arabic keyboard provided and type the correct answer\n Note : \u2190 is backspace and <blank> is used to add space")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }

                        })
                        .create().show();

            }
        });

    }

    public void assignReferences(ViewGroup mainlayout)
    {
        MainWord_tv = (TextView) mainlayout.findViewById(R.id.wwMainWord) ;
        BlankLines_tv = (TextView) mainlayout.findViewById(R.id.wwblankspaces) ;
        ArabicKeyboard_LL = (LinearLayout)mainlayout.findViewById(R.id.wwarabicKeyboard);
    }

    public void customArabicKeyBoardSetup(Context context , ViewGroup mainlayout)
    {
        // The letters of the right word, filled up with random letters to 17 keys, are shown in the custom key board
        ArrayList<String> initialLettersKeyboard ;
        // Each UTF-16 char of the answer becomes one candidate key, and the HashMap acts as a set
        // whose values are never read.
        char[] wordInCharArray = RightWord.toCharArray() ;

        HashMap<String , String> letterToUseMap = new HashMap<String, String>() ;

        String tempRightWordChar ;
        int i ;
        for(i = 0 ; i < wordInCharArray.length ; i++)
        {

            tempRightWordChar = wordInCharArray[i] +"";

            if(!letterToUseMap.containsKey(tempRightWordChar))
            {
                letterToUseMap.put(tempRightWordChar , "dummy") ;
            }
        }

        Log.d(TAG , "Size of the map is "+ letterToUseMap.size());

        // For a five-letter word with no repeats the map holds 5 entries, so 12 random letters are
        // added to reach 17; a word with 17 or more distinct characters keeps them all, with no
        // filler.
        if(letterToUseMap.size() < lettersOfKeyBoard)
        {
            // add some random letters and make the key board
            initialLettersKeyboard = makeMapperFull(letterToUseMap , lettersOfKeyBoard) ;
        }
        else
            //else send all the letters of the word in the array list
            initialLettersKeyboard = new ArrayList<String>(letterToUseMap.keySet()) ;

        // populateKeys needs a layout button for every entry in this list.
        populateKeys(initialLettersKeyboard , context , mainlayout) ;

    }

    public ArrayList<String> getAllArabicCharacters()
    {
        // get the characters of arabic alphabets
        // size is 28

        ArrayList<String> characterAsList = new ArrayList<String>() ;
        // Walks U+0627 to U+064A, 36 code points; the filter drops 8 of them (U+0629, U+063B to
        // U+0640 and U+0649), leaving 28.
        char tempStart = '\u0627' , tempEnd  ;
        tempEnd = '\u064A' ;
        for(; tempStart <= tempEnd ; tempStart++)
        {
            // skip taa marbuta, the non-letter range up to tatweel and alef maksura
            if(tempStart != '\u0629' && (tempStart < '\u063B' || tempStart > '\u0640') && tempStart != '\u0649')
            {
                characterAsList.add(tempStart + "") ;
                Log.d(TAG , "Currently on Letter "+ tempStart) ;
            }
        }

        return characterAsList ;
    }

    public ArrayList<String> makeMapperFull(HashMap<String , String> letterToUseMap , int totalLetters)
    {
        // get all the charaters to use
        ArrayList<String> createdRandomKeys ;
        // A fresh list is built on each call, so each shuffle starts from alphabet order.
        createdRandomKeys = getAllArabicCharacters() ;
        //shuffle the array
        Collections.shuffle(createdRandomKeys);
        int j ;
        // now add letter till total size of totalLetters is reached
        for(j = 0 ; j < createdRandomKeys.size() ; j++)
        {
            // Letters already in the map, such as the answer's own, are skipped, so no key repeats
            // and only new letters count toward totalLetters.
            if(!letterToUseMap.containsKey(createdRandomKeys.get(j)))
            {
                letterToUseMap.put(createdRandomKeys.get(j) , "dummy") ;
                // With 28 candidates and the caller's target of 17, the map reaches the target
                // before the list runs out.
                if(letterToUseMap.size() >= totalLetters)
                {
                    Log.d(TAG , "The map size finally is "+ letterToUseMap.size()) ;
                    break ; // we got totalLetters elements
                }
            }
        }
        // finally send the arraylist
        createdRandomKeys = new ArrayList<String>(letterToUseMap.keySet()) ;
        // The order comes from HashMap iteration over the key set, not the shuffled order, so
        // answer letters and filler end up mixed in hash order.
        return createdRandomKeys ;
    }


    /**
     * Letter keys and the backspace key both land here; the row's state is read back from
     * BlankLines_tv on each tap rather than kept in a field.
     */
    public void onWWKeyBoardLetterClick(View v)
    {
        // a letter has been clicked
        Button clickedButton = (Button) v ;
        String textBlankSpaces = BlankLines_tv.getText().toString();
        // A full row (no "_ " left) ignores letters but still allows backspace; a row that begins
        // with a blank has nothing typed yet, so backspace is ignored.
        if(textBlankSpaces.indexOf(blanker) == -1 && clickedButton.getId() != R.id.wwbkspace)
        {
            Log.d(TAG , "Already all blanks are occupied") ;
            return ; // already all blanks are occupied and it's not a backspace
        }
        else if(textBlankSpaces.indexOf(blanker) == 0 && clickedButton.getId() == R.id.wwbkspace)
        {
            // nothing to delete
            Log.d(TAG , "Nothing to delete") ;
            return ;
        }


        // Add the corresponding character in the blank place
        int currentIndexofBlank = textBlankSpaces.indexOf(blanker) ;
        String temp ;
        // The branch below tells backspace apart by its arrow label, while the guards above test
        // its id R.id.wwbkspace.
        String buttonText = clickedButton.getText().toString();
        Log.d(TAG , "Button Text is " + buttonText) ;

        // To skip replacement of the blanker if it's a backspace
        if(!buttonText.equals("\u2190")) {
            // If it's a letter
            temp = textBlankSpaces.replaceFirst(blanker, buttonText);
            // The key text replaces the first blank, so "_ _ _ " plus key x gives "x_ _ ";
            // replaceFirst reads "_ " as a regex, which here matches literally.
            Log.d(TAG, "After replacing blanker temp is " + temp);
            BlankLines_tv.setText(temp);
        }
        else
        {
            // backspace
            if(currentIndexofBlank == -1)
                currentIndexofBlank = textBlankSpaces.length() ;
            // Turns the character just before the first blank back into "_ ", so "xy_ " (first
            // blank at 2) becomes "x_ _ "; with no blank left the last character is used, so "xyz"
            // becomes "xy_ ".
            StringBuilder sb = new StringBuilder(textBlankSpaces) ;
            sb.replace(currentIndexofBlank-1 , currentIndexofBlank , blanker) ;
            temp = sb.toString() ;
            Log.d(TAG, "After replacing blanker temp is " + temp);
            BlankLines_tv.setText(temp) ;

        }




    }


    /**
     * Fills buttons named letter1, letter2 and so on in list order, resolving each name to an id
     * at run time, so the layout must hold a Button for every index up to the list size.
     */
    public void populateKeys(ArrayList<String> initialLettersKeyboard , Context context , ViewGroup mainlayout)
    {
        // populate the keys
        // put them into the corresponding buttons
        int i  ;
        String tempName ;
        for(i = 1 ; i <= initialLettersKeyboard.size() ; i++)
        {
            int id ;

            tempName = "letter"+i ;
            id = context.getResources().getIdentifier(tempName , "id" , context.getPackageName());
            Button tempButton = (Button) mainlayout.findViewById(id) ;
            tempButton.setText(initialLettersKeyboard.get(i-1));
        }

    }

    /**
     * Returns whether the row matched, so the caller can decide what follows.
     */
    public boolean wwCheckWord(View v , ViewGroup mainLayout)
    {
        if(checkItInside())
        {
            //if answer was true show a correct image
            ImageView correctImage = (ImageView) mainLayout.findViewById(R.id.wwCorrectImage);
            correctImage.setVisibility(View.VISIBLE);
            try
            {
                // After the correct image is made visible, the calling thread pauses for 500 ms
                // before true is returned.
                Thread.sleep(500);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


            return true ;
        }
        else
        {
            // if answer was not right show the correct answer
            BlankLines_tv.setPaintFlags(BlankLines_tv.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);
            // On a wrong answer the typed row is struck through in red and RightWord is shown in
            // green.
            TextView RightAnswer_tv = (TextView) mainLayout.findViewById(R.id.wwRightAnswer_tv) ;
            BlankLines_tv.setTextColor(Color.RED);
            RightAnswer_tv.setTextColor(Color.GREEN);
            RightAnswer_tv.setText(RightWord); // show right answer
            RightAnswer_tv.setVisibility(View.VISIBLE); // make it visible
        }

        return false ;

    }

    /**
     * Exact string comparison, so a row that still holds any "_ " never matches.
     */
    public boolean checkItInside()
    {
        // checks whether the final string is equal to right word
        if(BlankLines_tv.getText().toString().equals(RightWord))
            return true ;
        return false ;
    }



}
