/*
 * Runs a word-ordering exercise: the expected answer is split into words, or into letters when it
 * has no space, shuffled, and shown as tappable boxes under the prompt. myOnCreate resets state
 * and calls setData, then getRecursivelySize measures each token; the last measurement triggers
 * calculateDesign, which lays out the pool with line wrapping. Tapping a pool box runs moveup,
 * which hides it and adds a copy to the answer row, using getfeasibility to decide when to wrap;
 * tapping an answer box runs movedown to undo the last move. w2SFcheckPositions joins the answer
 * row and compares it with the expected answer.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WordsToSentenceFragment {

    public static final String TAG="WordsToSentenceFragment";
    public static final String TAGTWA="WordsToSentenceFragmentTWA";
    /**
     * Maps each answer-row view id to the id of the pool box it was copied from, so movedown can
     * make that pool box visible again.
     */
    Map<Integer,Integer> idmapper;
    ArrayList<TextBox> textBoxes;
    /**
     * Stack of pool-letter view ids moved up in a single-word exercise, newest last; movedown pops
     * from the end to undo letters in reverse order.
     */
    ArrayList<Integer> singleWordIDs;
    /**
     * Answer-row boxes in the order they were added; new boxes are placed next to the last entry,
     * and the last entry is the one movedown removes.
     */
    ArrayList<TextBox> onTopBoxes;
    /**
     * Shuffled tokens for the pool: the words of the answer, or its single characters for a
     * single-word answer.
     */
    ArrayList<String> stringArrayList;
    public static final String LANGUAGE_ARABIC="Arabic";
    public static final String LANGUAGE_ENGLISH="English";
    /**
     * Counter behind generateViewId; it is static, so all instances draw from one sequence.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    /**
     * Running horizontal extent in pixels of the current pool line; it starts at the side margins
     * and grows by each box width plus the box margin, and calculateDesign wraps when it reaches
     * the screen width.
     */
    public float screenPartLeftForDrawing;
    /**
     * The same running extent for the answer row, recomputed by getfeasibility from the position
     * of the last answer box.
     */
    public float topScreenPartLeftForDrawing;
    public String FullAnswerWord ;
    public String TopWord;



    public String LanguageTopWord;
    /**
     * Measured pixel width of each token, keyed by its text, so two equal tokens share one entry
     * holding the width measured last.
     */
    HashMap<String,Integer> stringWidthPairs;
    /**
     * Sized to the token count in calculateDesign, which uses only its length as the loop bound.
     */
    public int lineNo[];
    private static int currentLine=0;
    /**
     * Line index for answer boxes; it is static, so all instances share it and it keeps its value
     * between exercises, since myOnCreate does not reset it.
     */
    private static int currentLineTop=0;
    Context context;
    /**
     * True when the answer has no space; letters then merge into one answer box instead of each
     * getting its own.
     */
    public boolean isSingleWordSoln=false;

    public WordsToSentenceFragment(Context context){
        this.context=context;
    }

    /**
     * Returns twice the horizontal activity margin in pixels, the starting extent of any line
     * before boxes are added.
     */
    public float getSidemargins(){

        return context.getResources().getDimension(R.dimen.activity_horizontal_margin)*2;


    }

    /**
     * The collections are recreated before setData, because its single-word branch appends to
     * stringArrayList and needs a non-null list. Measuring comes last because it needs the tokens
     * that setData produces.
     */
    public void myOnCreate(final Context context, ViewGroup rootView, WordsToSentenceDataFragment dataFragment){
        singleWordIDs=new ArrayList<>();
        stringWidthPairs=new HashMap<>();
        screenPartLeftForDrawing=getSidemargins();
        topScreenPartLeftForDrawing=getSidemargins();
        idmapper=new HashMap<>();
        textBoxes=new ArrayList<>();
        onTopBoxes=new ArrayList<>();
        stringArrayList=new ArrayList<>();
        setData(rootView,dataFragment);
        Button helpBtn=(Button)rootView.findViewById(R.id.w2sfhelpbutton);
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("Words to Sentence?")
                        .setMessage("Press the letter or words to rearrange them in proper order\n Press the Words above to bring them back to their original place")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create()
                        .show();
            }
        });
        // Each call adds a throwaway view and waits for layout; the pool itself is drawn later,
        // from the callback of the last index.
        for(int i=0;i<stringArrayList.size();i++){

            getRecursivelySize(stringArrayList.get(i),i,context,rootView);

        }
    }



    /**
     * Fills the exercise with a fixed English answer and Arabic prompt; unlike the four-argument
     * form it always splits on spaces and leaves isSingleWordSoln unchanged.
     */
    public void setData(ViewGroup rootView){
        Log.d(TAG,"Bundle recieved is null");
        FullAnswerWord= "how are you";
        TopWord="كيف حالك";
        stringArrayList=getStringArrayList(FullAnswerWord);
        TextView topTextView=(TextView)rootView.findViewById(R.id.arrange_words_top_phrase);
        topTextView.setText(TopWord);
        LanguageTopWord=LANGUAGE_ARABIC;

    }
    public void setData(ViewGroup rootView, String fullword, String prompt, String language){
        isSingleWordSoln=false;
        Log.d(TAG,"setData is called ");
        FullAnswerWord= fullword;
        Log.d(TAG,"!FullAnswerWord.contains(\" \")"+!FullAnswerWord.contains(" "));
        // Any answer without a space, including one-character or empty text, switches to
        // single-word mode.
        if(!FullAnswerWord.contains(" ")) {
            isSingleWordSoln=true;
        }
        TopWord=prompt;
        if(isSingleWordSoln) {
            // Appends to the existing list rather than replacing it, and reshuffles after every
            // letter; for example "cat" yields three one-letter tokens in random order.
            for (int i = 0; i < fullword.length(); i++) {
                stringArrayList.add("" + fullword.charAt(i));
                Collections.shuffle(stringArrayList);


            }
        }
        else
            stringArrayList=getStringArrayList(FullAnswerWord);
        TextView topTextView=(TextView)rootView.findViewById(R.id.arrange_words_top_phrase);
        topTextView.setText(prompt);
        LanguageTopWord=language;

    }



    public void setData(ViewGroup rootView,WordsToSentenceDataFragment dataFragment){
        setData(rootView,dataFragment.FullWord,dataFragment.TopWord,dataFragment.TopWordLanguage);
    }

    /**
     * Splits on single spaces and shuffles; two spaces in a row produce an empty-string token,
     * which becomes an empty box.
     */
    public ArrayList<String> getStringArrayList(String str){

        String[] strings=str.split(" ");
        ArrayList<String> strings1=new ArrayList<String>();
        Collections.addAll(strings1,strings);
        Collections.shuffle(strings1);
        return strings1;
    }


    /**
     * Measures one token by adding a TextView styled like a pool box to parentPanel and reading
     * its width after the next layout pass. It does not recurse; the listener removes itself
     * first, so it runs once per token.
     */
    public void getRecursivelySize(final String statment, final int index, final Context context,final ViewGroup mview){
        Log.d(TAG,"in Recursive size for statment "+statment);
        final TextView textView=new TextView(context);
        textView.setText(statment);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        int boxpadding=(int)context.getResources().getDimension(R.dimen.boxpadding);
        textView.setPadding(boxpadding,boxpadding,boxpadding,boxpadding);
        textView.setId(generateViewId());
        textView.setBackgroundResource(R.drawable.myshape);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(params);
        RelativeLayout layout=(RelativeLayout)mview.findViewById(R.id.parentPanel);
        layout.addView(textView);
        ViewTreeObserver vto=textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Log.d(TAG,"Wait is over for statment "+statment);
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Log.d(TAG,"The width now of already drawn for recursive"+textView.getText().toString()+" is "+textView.getWidth());
                // Records the laid-out width, then detaches the measuring view so it does not stay
                // in the panel.
                if (textView.getParent() !=null) {
                    Log.d(TAG, "The view is removed " + statment);
                    ((ViewGroup)textView.getParent()).removeView(textView);
                    stringWidthPairs.put(statment,textView.getWidth());
                    // calculateDesign reads the width of every token, so only the callback for the
                    // last index starts it.
                    if(index==stringArrayList.size()-1) {
                        Log.d(TAG,"Calling calculateDesign");
                        calculateDesign(context, mview);
                    }
                }
            }

        });

    }


    /**
     * Handles a tap on a pool box: the box becomes INVISIBLE, so it keeps its space and the pool
     * does not reflow, and a copy goes into the answer row.
     */
    public void moveup(View v,Context context,final ViewGroup mview){

        v.setVisibility(View.INVISIBLE);
        final TextView textView=new TextView(context);
        String statment=((TextView)v).getText().toString();
        textView.setText(statment);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        textView.setId(generateViewId());
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The first answer box anchors to the top, and to the right edge for an English prompt or
        // the left edge otherwise; later boxes flow leftward or rightward from it.
        if(onTopBoxes.size()==0){
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if(LanguageTopWord.equals(LANGUAGE_ENGLISH))
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            else
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            topScreenPartLeftForDrawing=topScreenPartLeftForDrawing+stringWidthPairs.get(statment)+context.getResources().getDimension(R.dimen.boxmargin);

        }
        else{
            // The box margin goes on the side facing the previous box: the right side for English,
            // where boxes flow leftward, and the left side otherwise.
            int leftmargin=(int) context.getResources().getDimension(R.dimen.boxmargin);
            if(LanguageTopWord.equals(LANGUAGE_ENGLISH))
                params.setMargins(0,0,leftmargin,0);
            else
                params.setMargins(leftmargin,0,0,0);
            // In single-word mode the letter is appended to the text of the one existing answer
            // box and no new view is created; the source id is pushed so movedown can restore it.
            if(isSingleWordSoln) {
                onTopBoxes.get(0).getTextView().setText(onTopBoxes.get(0).getTextView().getText().toString()+statment);
                singleWordIDs.add(v.getId());
                Log.d(TAG,"The view id is "+v.getId());

            }
            else {
                boolean feasibility = getfeasibility(onTopBoxes.get(onTopBoxes.size() - 1).getTextView(), ((TextView) v).getText().toString(), context);
                Log.d(TAG, "The feasibility for" + onTopBoxes.get(onTopBoxes.size() - 1).getTextView().getText().toString() + "with id " + onTopBoxes.get(onTopBoxes.size() - 1).getTextView().getId() + "is given as " + feasibility);

                // Wrapping: the new box starts line currentLineTop, placed below the first box
                // found on the previous line and aligned to the parent edge. Fresh params are
                // built here, so the side margin set above is dropped.
                if (!feasibility) {
                    int topLineNo = onTopBoxes.size();
                    currentLineTop = onTopBoxes.get(topLineNo - 1).getLineno() + 1;
                    for (int i = 0; i < topLineNo; i++) {
                        if (onTopBoxes.get(i).getLineno() == currentLineTop - 1) {
                            Log.d(TAG, "The string statment" + onTopBoxes.get(i).getTextView().getText().toString() + " is at " + i + " which satisfies the condition  ");
                            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.BELOW, onTopBoxes.get(i).getTextView().getId());
                            if(LanguageTopWord.equals(LANGUAGE_ENGLISH))
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            else
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            break;
                        }
                    }
                } else {
                    // The box fits on the current line: it shares the top edge of the last box and
                    // sits to its left for English or to its right otherwise.
                    params.addRule(RelativeLayout.ALIGN_TOP, onTopBoxes.get(onTopBoxes.size() - 1).getTextView().getId());
                    if(LanguageTopWord.equals(LANGUAGE_ENGLISH))
                        params.addRule(RelativeLayout.LEFT_OF, onTopBoxes.get(onTopBoxes.size() - 1).getTextView().getId());
                    else
                        params.addRule(RelativeLayout.RIGHT_OF, onTopBoxes.get(onTopBoxes.size() - 1).getTextView().getId());
                }
            }

        }
        // A view is added for every word, but in single-word mode only for the first letter, to
        // which later letters are appended.
        if(!isSingleWordSoln || (isSingleWordSoln && onTopBoxes.size()==0)) {

            int boxpadding = (int) context.getResources().getDimension(R.dimen.boxpadding);
            textView.setPadding(boxpadding, boxpadding, boxpadding, boxpadding);
            textView.setBackgroundResource(R.drawable.myshape);
            textView.setTextColor(Color.BLACK);
            textView.setLayoutParams(params);
            RelativeLayout layout = (RelativeLayout) mview.findViewById(R.id.parentPanel);
            layout.addView(textView);
            TextBox textBox = new TextBox();
            // A box on the first line gets whatever currentLineTop last held, since only the
            // wrapping branch assigns it.
            textBox.setLineno(currentLineTop);
            textBox.setTextView(textView);
            getTopListeners(textBox, mview);
            onTopBoxes.add(textBox);
            // The key is the new answer view and the value is the hidden pool view, as movedown
            // expects.
            idmapper.put(textView.getId(), v.getId());
        }
    }


    /**
     * Whichever answer box is tapped, the last-added one is undone. In single-word mode with "ca"
     * shown, the text becomes "c" and the last pushed letter reappears; once one letter is left,
     * the else branch removes the whole box and reveals the pool letter mapped to it.
     */
    public void movedown(View v,ViewGroup mview){
        if(isSingleWordSoln && onTopBoxes.get(0).getTextView().getText().toString().length()>1){
            onTopBoxes.get(0).getTextView().setText(onTopBoxes.get(0).getTextView().getText().toString().substring(0,onTopBoxes.get(0).getTextView().getText().toString().length()-1));
            ((TextView)mview.findViewById(singleWordIDs.get(singleWordIDs.size()-1))).setVisibility(View.VISIBLE);
            singleWordIDs.remove(singleWordIDs.size()-1);
        }
        else {
            // idmapper.remove both looks up the pool view and forgets the mapping for the removed
            // answer box.
            View TextViewToBeRemoved = onTopBoxes.get(onTopBoxes.size() - 1).getTextView();
            ((TextView) mview.findViewById(idmapper.remove(TextViewToBeRemoved.getId()))).setVisibility(View.VISIBLE);
            TextViewToBeRemoved.setVisibility(View.GONE);
            ((ViewGroup) TextViewToBeRemoved.getParent()).removeView(TextViewToBeRemoved);
            onTopBoxes.remove(onTopBoxes.size() - 1);

            for (int i = 0; i < textBoxes.size(); i++) {
                Log.d(TAG, "textBoxes with statment " + textBoxes.get(i).getTextView().getText().toString() + " with width " + textBoxes.get(i).width);
            }
        }
    }
    private void getTopListeners(TextBox textBox,final ViewGroup mview){
        textBox.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movedown(v,mview);
            }
        });
    }

    /**
     * Attaches moveup only to boxes not marked used; calculateDesign marks every box unused first,
     * so each one gets the listener.
     */
    private void getListener(TextBox textBox, final Context context, final ViewGroup mview){
        if(!textBox.isUsed()) {
            textBox.getTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveup(view, context, mview);

                }
            });
        }

    }


    /**
     * Returns {width, height} of the default display in pixels.
     */
    private int[] getScreenSize(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager
                .getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        return new int[]{width,height};

    }

    /**
     * Returns whether a box for statment fits beside mostrecentTextView on the current answer
     * line, and updates topScreenPartLeftForDrawing as a side effect. For Arabic the extent is the
     * last box's right edge plus the new width, the box margin and the horizontal margin;
     * otherwise it is the distance from the last box's left edge to the screen's right edge plus
     * the same terms. For example, right edge 700, width 300, margins 8 and 16 give 1024, which
     * fits a 1080 screen.
     */
    public boolean getfeasibility(TextView mostrecentTextView,String statment,Context context){
        Log.d(TAG,"The topScreen part left for drawing for statment is "+topScreenPartLeftForDrawing);
        if(LanguageTopWord.equals(LANGUAGE_ARABIC))
            topScreenPartLeftForDrawing=mostrecentTextView.getRight()+stringWidthPairs.get(statment)+context.getResources().getDimension(R.dimen.boxmargin)+context.getResources().getDimension(R.dimen.activity_horizontal_margin);
        else {
            int widthScreen = getScreenSize(context)[0];
            Log.d(TAG,"Inserted left is "+mostrecentTextView.getLeft());
            topScreenPartLeftForDrawing = widthScreen-mostrecentTextView.getLeft()+context.getResources().getDimension(R.dimen.boxmargin)+context.getResources().getDimension(R.dimen.activity_horizontal_margin)+stringWidthPairs.get(statment);
        }
        Log.d(TAG,"After considering the "+statment+" topScreen left for drawing is "+topScreenPartLeftForDrawing);
        int widthScreen=getScreenSize(context)[0];
        Log.d(TAG,"Screen width is "+widthScreen);
        if(topScreenPartLeftForDrawing>widthScreen){
            // On a wrap the extent restarts as if the box opened a new line: side margins plus its
            // width and the box margin.
            topScreenPartLeftForDrawing=getSidemargins()+stringWidthPairs.get(statment)+context.getResources().getDimension(R.dimen.boxmargin);

            return false;

        }
        else

            return true;
    }





    /**
     * Rebuilds the answer from the answer row and compares it exactly with FullAnswerWord. Word
     * boxes are joined with spaces; a single-word answer has one box holding its letters. trim
     * drops the trailing space, so "how " "are " "you " becomes "how are you".
     */
    public boolean w2SFcheckPositions(View mview){
        Log.d(TAG,"Inside checkPositions "+FullAnswerWord);
        StringBuilder sbt=new StringBuilder();

        // An empty answer row is always wrong.
        if(onTopBoxes.size()<=0)
            return false;
        else if(!isSingleWordSoln) {
            for (int i = 0; i < onTopBoxes.size(); i++) {
                    sbt.append(onTopBoxes.get(i).getTextView().getText().toString()+" ");
            }
        }
        else {
            for(int i=0;i<onTopBoxes.size();i++)
                sbt.append(onTopBoxes.get(i).getTextView().getText().toString());
        }
        String statment=sbt.toString().trim();
        if(FullAnswerWord.equals(statment)){
            Log.d(TAG,"The FullAnswer word is correct "+statment);
            return true;
        }
        else{
            Log.d(TAG,"The Answer is not correct \n Your Answer is "+statment+" and correct answer is "+FullAnswerWord);
            return false;
        }

    }

    /**
     * Returns ids from 1 up to 0x00FFFFFF, never 0. The compare-and-set loop retries whenever
     * another thread changed the counter between get and set, so concurrent callers get distinct
     * values until the counter wraps.
     */
    public static int generateViewId() {
        for (;;) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }


    /**
     * Lays out the pool in parentPanel from left to right, wrapping when the running extent
     * reaches the screen width. For example, with side margins 64, box margin 8 and widths 300,
     * 400 and 350 on a 1080 screen, extents 372 and 780 fit but 1138 does not, so the third box
     * wraps and the extent becomes 64+350+8=422.
     */
    public void calculateDesign(final Context context, ViewGroup mview){
        int widthScreen=getScreenSize(context)[0];
        lineNo=new int[stringArrayList.size()];
        ArrayList<TextBox> tempTextBoxes=new ArrayList<>();
        // line index of the box being placed, starting from the first line on each call
        int lineNumber=0;
        for(int i=0;i<lineNo.length;i++){
            Log.d(TAG,"current space left "+screenPartLeftForDrawing);
            String statment=stringArrayList.get(i);
            TextView textView=new TextView(context);
            textView.setText(statment);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            int boxpadding=(int)context.getResources().getDimension(R.dimen.boxpadding);
            textView.setPadding(boxpadding,boxpadding,boxpadding,boxpadding);
            textView.setId(generateViewId());
            textView.setBackgroundResource(R.drawable.myshape);
            textView.setTextColor(Color.BLACK);

            screenPartLeftForDrawing=screenPartLeftForDrawing+stringWidthPairs.get(stringArrayList.get(i))+context.getResources().getDimension(R.dimen.boxmargin);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Strict less-than, so a box whose extent exactly equals the screen width wraps.
            if(screenPartLeftForDrawing<widthScreen){
                if(i==0) {
                    Log.d(TAG,"0 case being considered for statment "+textView.getText().toString());
                    // The first box is centred vertically at the left edge; each later box on that
                    // line is chained to the right of the previous one.
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    textView.setLayoutParams(params);
                    RelativeLayout layout = (RelativeLayout) mview.findViewById(R.id.parentPanel);
                    if (textView.getParent() !=null) {
                        Log.d(TAG, "The view is removed " + statment);
                        ((ViewGroup)textView.getParent()).removeView(textView);
                        stringWidthPairs.put(statment,textView.getWidth());
                    }
                    layout.addView(textView);
                    TextBox textBox = new TextBox();
                    textBox.setTextView(textView);
                    textBox.setUsed(false);
                    getListener(textBox, context, mview);
                    textBox.setLineno(lineNumber);
                    tempTextBoxes.add(textBox);

                }
                else {
                    Log.d(TAG,"Else case of 0 is considered for statment "+textView.getText().toString());
                    int leftmargin=(int) context.getResources().getDimension(R.dimen.boxmargin);
                    params.setMargins(leftmargin,0,0,0);
                    params.addRule(RelativeLayout.ALIGN_TOP, tempTextBoxes.get(i - 1).getTextView().getId());
                    params.addRule(RelativeLayout.RIGHT_OF, tempTextBoxes.get(i-1).getTextView().getId());
                    textView.setLayoutParams(params);
                    RelativeLayout layout = (RelativeLayout) mview.findViewById(R.id.parentPanel);
                    if (textView.getParent() !=null) {
                        Log.d(TAG, "The view is removed " + statment);
                        ((ViewGroup)textView.getParent()).removeView(textView);
                        stringWidthPairs.put(statment,textView.getWidth());
                    }
                    layout.addView(textView);
                    TextBox textBox = new TextBox();
                    textBox.setTextView(textView);
                    textBox.setUsed(false);
                    getListener(textBox, context, mview);
                    textBox.setLineno(lineNumber);
                    tempTextBoxes.add(textBox);
                }

            }
            else {
                Log.d(TAG, "Else condition of new line for statment "+textView.getText().toString());
                // New line: the extent resets to the side margins, the first box on the previous
                // line is found, and this box goes below it, left-aligned with it.
                screenPartLeftForDrawing = getSidemargins();
                lineNumber++;
                for (int j = 0; j < i; j++) {
                    if (tempTextBoxes.get(j).getLineno() == lineNumber-1) {
                        Log.d(TAG, "Below the statment " + tempTextBoxes.get(j).getTextView().getText().toString() + " is textview " + statment);

                        int correspondingView = tempTextBoxes.get(j).getTextView().getId();
                        params.addRule(RelativeLayout.ALIGN_LEFT, correspondingView);
                        params.addRule(RelativeLayout.BELOW, correspondingView);

                        textView.setLayoutParams(params);
                        RelativeLayout layout = (RelativeLayout) mview.findViewById(R.id.parentPanel);

                        if (textView.getParent() !=null) {
                            Log.d(TAG, "The view is removed " + statment);
                            ((ViewGroup)textView.getParent()).removeView(textView);
                            stringWidthPairs.put(statment,textView.getWidth());
                        }
                        // Adds this box's width, so the next token measures from the new line's
                        // extent.
                        screenPartLeftForDrawing=screenPartLeftForDrawing+stringWidthPairs.get(stringArrayList.get(i))+context.getResources().getDimension(R.dimen.boxmargin);
                        layout.addView(textView);
                        TextBox textBox = new TextBox();
                        textBox.setTextView(textView);
                        textBox.setUsed(false);
                        textBox.setLineno(lineNumber);
                        getListener(textBox, context, mview);
                        tempTextBoxes.add(textBox);

                        break;
                    }
                }

            }

        }


    }


}
