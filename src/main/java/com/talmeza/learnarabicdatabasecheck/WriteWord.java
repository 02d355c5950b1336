package com.talmeza.learnarabicdatabasecheck;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Single-screen write-word game. It shows MainWord, one "_ " slot per character of RightWord, and
 * a custom keyboard whose keys hold RightWord's letters mixed with random Arabic letters.
 */
public class WriteWord extends Activity {

    public static final String TAG = "WriteWord" ;
    /**
     * Each slot is two characters wide. A five-character RightWord starts as "_ _ _ _ _ " (10
     * characters), and each typed letter replaces a whole slot with one character.
     */
    public static final String blanker = "_ " ;
    /**
     * Number of keys filled. The layout must hold buttons letter1 up to this many.
     */
    public static final int lettersOfKeyBoard = 11 ;

    public static final String INTENT_MAIN_WORD = "MainWord";
    public static final String INTENT_RIGHT_WORD = "RightWord";
    public static final String INTENT_MAIN_LANGUAGE = "MainLanguage";

    public static final String LANGUAGE_ENGLISH = "English";
    public static final String LANGUAGE_ARABIC = "Arabic";

    public String MainWord , RightWord , Language_MainWord;
    public TextView MainWord_tv , BlankLines_tv;
    public LinearLayout ArabicKeyboard_LL;

    public WriteWord(){

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_word_game);

        // get variables
        setData();

        // setUpScreen reads RightWord and Language_MainWord, so setData has to run first. A
        // missing extra is only logged and stays null.
        setUpScreen();

        // Setup the arabic keyboard using random letters given in the content view
        if(Language_MainWord.equals(LANGUAGE_ENGLISH))
            customArabicKeyBoardSetup();

    }

    public void setData()
    {
        Bundle extras = getIntent().getExtras() ;

        if(extras == null)
        {
            Log.d(TAG , "Bundle is null") ; // for debugging purpose
            // Sample values that let the screen open when no extras were passed.
            MainWord = "hello" ;
            RightWord = "\u0645\u0631\u062d\u0628\u0627" ;
            Language_MainWord = LANGUAGE_ENGLISH ;
        }
        else
        {
            MainWord = extras.getString(INTENT_MAIN_WORD);
            if(MainWord == null)
                Log.d(TAG,"Main word is null") ;
            RightWord = extras.getString(INTENT_RIGHT_WORD) ;
            if(RightWord == null)
                Log.d(TAG,"Right word is null") ;
            Language_MainWord = extras.getString(INTENT_MAIN_LANGUAGE) ;
            if(Language_MainWord == null)
                Log.d(TAG,"Language_MainWord is null") ;
        }
    }
    public void setUpScreen()
    {
        assignReferences() ;
        MainWord_tv.setText(MainWord) ;
        BlankLines_tv.setText("") ;
        StringBuilder sb = new StringBuilder() ;
        int i ;
        String temp ;
        for(i = 0 ; i < RightWord.length() ; i++)
            sb.append(blanker) ;
        temp = sb.toString() ;
        BlankLines_tv.setText(temp);

        //if mainword is arabic hide keyboard
        if(Language_MainWord.equals(LANGUAGE_ARABIC))
            ArabicKeyboard_LL.setVisibility(View.GONE);
        else
            ArabicKeyboard_LL.setVisibility(View.VISIBLE);

    }

    public void assignReferences()
    {
        MainWord_tv = (TextView) findViewById(R.id.wwMainWord) ;
        BlankLines_tv = (TextView) findViewById(R.id.wwblankspaces) ;
        ArabicKeyboard_LL = (LinearLayout)findViewById(R.id.wwarabicKeyboard);
    }

    public void customArabicKeyBoardSetup()
    {
        // The letters of the right word, filled up with random letters to 11 keys, are shown in the custom key board
        ArrayList<String> initialLettersKeyboard ;
        char[] wordInCharArray = RightWord.toCharArray() ;

        // Used only as a set, so its values are never read. Each char becomes one key, and a
        // letter repeated in the word still gets a single key.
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

        // The word's letters are put in first, so filling never drops them. For example, 5
        // distinct letters get 6 random ones added to make 11 keys. With 11 or more distinct
        // letters, no random keys are added.
        if(letterToUseMap.size() < lettersOfKeyBoard)
        {
            // add some random letters and make the key board
            initialLettersKeyboard = makeMapperFull(letterToUseMap , lettersOfKeyBoard) ;
        }
        else
            //else send all the letters of the word in the array list
            initialLettersKeyboard = new ArrayList<String>(letterToUseMap.keySet()) ;

        // HashMap key order is unspecified, so key positions do not follow the order of the word.
        populateKeys(initialLettersKeyboard) ;

    }

    public ArrayList<String> getAllArabicCharacters()
    {
        // get the characters of arabic alphabets
        // size is 28

        ArrayList<String> characterAsList = new ArrayList<String>() ;
        // The range 0x0627..0x064A has 36 code points. Skipping 0x0629, 0x063B..0x0640 (6) and
        // 0x0649 leaves the 28 noted above.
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

    /**
     * Adds shuffled letters not already present to the caller's map, changing it. Stops once it
     * holds totalLetters entries or the 28 letters run out, and returns the map's keys.
     */
    public ArrayList<String> makeMapperFull(HashMap<String , String> letterToUseMap , int totalLetters)
    {
        // get all the charaters to use
        ArrayList<String> createdRandomKeys ;
        createdRandomKeys = getAllArabicCharacters() ;
        //shuffle the array
        Collections.shuffle(createdRandomKeys);
        int j ;
        // now add letter till total size of totalLetters is reached
        for(j = 0 ; j < createdRandomKeys.size() ; j++)
        {
            if(!letterToUseMap.containsKey(createdRandomKeys.get(j)))
            {
                letterToUseMap.put(createdRandomKeys.get(j) , "dummy") ;
                if(letterToUseMap.size() >= totalLetters)
                {
                    Log.d(TAG , "The map size finally is "+ letterToUseMap.size()) ;
                    break ; // we got totalLetters elements
                }
            }
        }
        // finally send the arraylist
        createdRandomKeys = new ArrayList<String>(letterToUseMap.keySet()) ;
        return createdRandomKeys ;
    }


    public void onWWKeyBoardLetterClick(View v)
    {
        // a letter has been clicked
        Button clickedButton = (Button) v ;
        String textBlankSpaces = BlankLines_tv.getText().toString();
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
        // The label is used as a regex replacement in replaceFirst, so a '$' or '\' in it would be
        // interpreted. "_ " itself has no regex metacharacters.
        String buttonText = clickedButton.getText().toString();
        Log.d(TAG , "Button Text is " + buttonText) ;

        // To skip replacement of the blanker if it's a backspace
        if(!buttonText.equals("\u2190")) {
            // If it's a letter
            temp = textBlankSpaces.replaceFirst(blanker, buttonText);
            Log.d(TAG, "After replacing blanker temp is " + temp);
            BlankLines_tv.setText(temp);
        }
        else
        {
            // backspace
            if(currentIndexofBlank == -1)
                currentIndexofBlank = textBlankSpaces.length() ;
            // The character just before the first blank is the last one typed. With every slot
            // filled, the end of the text is used instead. For example, "ab_ _ " becomes "a_ _ _ "
            // and "abcde" becomes "abcd_ ".
            StringBuilder sb = new StringBuilder(textBlankSpaces) ;
            sb.replace(currentIndexofBlank-1 , currentIndexofBlank , blanker) ;
            temp = sb.toString() ;
            Log.d(TAG, "After replacing blanker temp is " + temp);
            BlankLines_tv.setText(temp) ;

        }




    }


    /**
     * Buttons are looked up by name: key i goes to the view with id "letter"+i, counting from 1.
     */
    public void populateKeys(ArrayList<String> initialLettersKeyboard)
    {
        // populate the keys
        // put them into the corresponding buttons
        int i  ;
        String tempName ;
        for(i = 1 ; i <= initialLettersKeyboard.size() ; i++)
        {
            int id ;

            tempName = "letter"+i ;
            id = getResources().getIdentifier(tempName , "id" , getPackageName());
            Button tempButton = (Button) findViewById(id) ;
            tempButton.setText(initialLettersKeyboard.get(i-1));
        }

    }

    /**
     * A wrong answer is struck through in red, and RightWord is shown in green.
     */
    public void wwCheckWord(View v)
    {
        if(checkItInside())
        {
            //if answer was true show a correct image
            ImageView correctImage = (ImageView) findViewById(R.id.wwCorrectImage);
            correctImage.setVisibility(View.VISIBLE);
        }
        else
        {
            // if answer was not right show the correct answer
            BlankLines_tv.setPaintFlags(BlankLines_tv.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);
            TextView RightAnswer_tv = (TextView) findViewById(R.id.wwRightAnswer_tv) ;
            BlankLines_tv.setTextColor(Color.RED);
            RightAnswer_tv.setTextColor(Color.GREEN);
            RightAnswer_tv.setText(RightWord); // show right answer
            RightAnswer_tv.setVisibility(View.VISIBLE); // make it visible
        }


    }

    /**
     * Any leftover "_ " makes the text longer than RightWord, so only a fully typed, exact match
     * returns true.
     */
    public boolean checkItInside()
    {
        // checks whether the final string is equal to right word
        if(BlankLines_tv.getText().toString().equals(RightWord))
            return true ;
        return false ;
    }



}
