/*
 * Runs a word-ordering exercise. The answer sentence is split into shuffled word boxes, and
 * tapping a box hides it and copies it into an answer area at the top. onCreate first adds each
 * word to the panel so it can be measured. When the last word's layout callback fires,
 * calculateDesign places the boxes, wrapping rows by a running width. moveup and movedown push and
 * pop top boxes, using getfeasibility and currentLineTop for wrapping and idmapper to find each
 * box's source. checkPositions compares the joined top texts with the answer.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WordsToSentence extends AppCompatActivity {
    public static final String TAG="WordsToSentence";

    public static final String LANGUAGE_ARABIC="Arabic";
    public static final String LANGUAGE_ENGLISH="English";
    public static boolean waiter=false;
    public String FullAnswerWord;
    public String TopWord;
    public String LanguageTopWord;
    /**
     * Maps each top box's view id to the id of the bottom box it was copied from, so movedown can
     * show that bottom box again.
     */
    Map<Integer,Integer> idmapper;
    ArrayList<String> stringArrayList;
    /**
     * Measured pixel width of each word. It is keyed by the text, so repeated words share one
     * entry.
     */
    HashMap<String,Integer> stringWidthPairs;
    ArrayList<TextBox> textBoxes;
    /**
     * Top boxes in tap order, which is also the order checkPositions reads as the answer.
     */
    ArrayList<TextBox> onTopBoxes;
    /**
     * Only its length, the word count, is used, as calculateDesign's loop bound.
     */
    public int[] lineNo;
    /**
     * Running pixel width of the current bottom row. It starts at both side margins and grows by
     * each word's width plus one box margin.
     */
    public float screenPartLeftForDrawing;
    public float topScreenPartLeftForDrawing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.words_to_sentence);
        // These collections are created before setData and the measuring loop, which read and fill
        // them.
        stringWidthPairs=new HashMap<>();
        screenPartLeftForDrawing=getSidemargins();
        topScreenPartLeftForDrawing=getSidemargins();
        idmapper=new HashMap<>();
        textBoxes=new ArrayList<>();
        onTopBoxes=new ArrayList<>();
        stringArrayList=new ArrayList<>();

        setData();
        // Each word is measured on its own; the position lets the callback tell when the last word
        // has been measured.
        for(int i=0;i<stringArrayList.size();i++)
        {
            getRecursivelySize(stringArrayList.get(i),i);

        }

    }

    /**
     * Only the no-extras case assigns anything: a default English answer, its Arabic prompt, and
     * Arabic as the prompt language. When extras are present, stringArrayList stays empty, so no
     * boxes are created.
     */
    public void setData()
    {
        Bundle bundle=getIntent().getExtras();
        if(bundle==null)
        {
            Log.d(TAG,"Bundle recieved is null");
            FullAnswerWord="how are you";
            TopWord="كيف حالك";
            stringArrayList=getStringArrayList(FullAnswerWord);

            TextView topTextView=(TextView) findViewById(R.id.arrange_words_top_phrase);
            topTextView.setText(TopWord);
            LanguageTopWord=LANGUAGE_ARABIC;
        }

    }
    /**
     * Splits on single spaces and shuffles, so "how are you" yields its three words in random
     * order. Consecutive spaces produce empty words.
     */
    public ArrayList<String> getStringArrayList(String sentence)
    {
        String[] words=sentence.split(" ");
        ArrayList<String> wordsList=new ArrayList<>();
        Collections.addAll(wordsList, words);
        Collections.shuffle(wordsList);
        return wordsList;

    }
    public float getSidemargins()
    {
        float sideMargin= getResources().getDimension(R.dimen.activity_horizontal_margin);
        return sideMargin*2;
    }


    /**
     * Adds a box for the word to the panel only so that layout gives it a width. It gets the same
     * padding and background as the final boxes, so the measured width matches theirs. The
     * listener records the width, detaches the box and, for the last position, starts
     * calculateDesign.
     */
    public void getRecursivelySize(String statment,int position)
    {
        Log.d(TAG,"in Recursive size for statment " + statment);

        TextView tv1=new TextView(getApplicationContext());
        tv1.setText(statment);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        int boxPadding=(int)getResources().getDimension(R.dimen.boxpadding);

        tv1.setPadding(boxPadding,boxPadding,boxPadding,boxPadding);
        tv1.setId(generateViewId());
        tv1.setBackgroundResource(R.drawable.myshape);
        tv1.setTextColor(Color.BLACK);
        tv1.setLayoutParams(params);
        RelativeLayout layout=(RelativeLayout)findViewById(R.id.parentPanel);
        layout.addView(tv1);

        // Measure the word's box once laid out, then lay out all words after the last one is measured.
        tv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Log.d(TAG,"Wait is over for statment "+statment);
                // Unregistered first, so this runs once per box rather than on every later layout
                // pass.
                tv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Log.d(TAG,"The width now of already drawn for recursive" + tv1.getText().toString()+" is " + tv1.getWidth());
                // The width is recorded only while the box is still attached, and the box is then
                // detached so it takes no space in the final layout.
                if(tv1.getParent()!=null) {
                    Log.d(TAG,"The view is removed "+statment);
                    ((ViewGroup) tv1.getParent()).removeView(tv1);
                    stringWidthPairs.put(statment, tv1.getWidth());
                    if(position==stringArrayList.size()-1)
                    {
                        Log.d(TAG,"Calling calculateDesign");
                        calculateDesign();
                    }
                }
            }


        });

    }
    /**
     * Hides the tapped bottom box and adds a copy at the top. The first copy goes at the top edge:
     * right for an English prompt, left otherwise. A later copy sits beside the last top box if
     * getfeasibility says it fits. If it does not fit, it goes below the first box of the previous
     * row, pinned to the same edge.
     */
    public void moveup(View view)
    {
        view.setVisibility(View.INVISIBLE);

        TextView textView=new TextView(getApplicationContext());
        String str=((TextView)view).getText().toString();
        textView.setText(str);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        if(onTopBoxes.size()==0)
        {

            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if (LanguageTopWord.equals(LANGUAGE_ENGLISH)) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }

            // The first word's width plus margin is added to the top row's running width, which
            // starts at both side margins.
            topScreenPartLeftForDrawing=topScreenPartLeftForDrawing+stringWidthPairs.get(str)+getResources().getDimension(R.dimen.boxmargin);
        }
        else
        {
            // Besides answering, getfeasibility updates topScreenPartLeftForDrawing.
            boolean feasibility=getfeasibility(onTopBoxes.get(onTopBoxes.size()-1).getTextView(),((TextView) view).getText().toString());
            int boxMargin=(int)getResources().getDimension(R.dimen.boxmargin);
            if(LanguageTopWord.equals(LANGUAGE_ENGLISH)) {
                params.setMargins(0, 0, boxMargin, 0);
            }
            else
            {
                params.setMargins(boxMargin,0,0,0);
            }
            Log.d(TAG,"The feasibility for"+onTopBoxes.get(onTopBoxes.size()-1).getTextView().getText().toString() + "with id "+ onTopBoxes.get(onTopBoxes.size()-1).getTextView().getId() + "is given as " + feasibility);
            // Fresh params replace the ones given margins above, so a wrapped box starts at the
            // panel edge with no box margin.
            if(!feasibility)
            {
                int l=onTopBoxes.size();
                // currentLineTop is static, so its value is shared by all instances and carries
                // over between moves.
                currentLineTop=onTopBoxes.get(l-1).getLineno()+1;
                for(int i=0;i<l;i++)
                {
                    if(onTopBoxes.get(i).getLineno()==currentLineTop-1)
                    {
                        Log.d(TAG,"The string statment" +onTopBoxes.get(i).getTextView().getText().toString() +" is at "+ i + " which satisfies the condition  ");
                        params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.BELOW,onTopBoxes.get(i).getTextView().getId());
                        if (LanguageTopWord.equals(LANGUAGE_ENGLISH)) {
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        } else {
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        }
                        break;
                    }
                }

            }
            else
            {

                // English rows grow leftwards and other rows rightwards, each box aligned with the
                // last box's top.
                params.addRule(RelativeLayout.ALIGN_TOP,onTopBoxes.get(onTopBoxes.size()-1).getTextView().getId());
                if(LanguageTopWord.equals(LANGUAGE_ENGLISH))
                {
                    params.addRule(RelativeLayout.LEFT_OF,onTopBoxes.get(onTopBoxes.size()-1).getTextView().getId());
                }
                else {
                    params.addRule(RelativeLayout.RIGHT_OF,onTopBoxes.get(onTopBoxes.size()-1).getTextView().getId());
                }
            }
        }


        int boxPadding=(int)getResources().getDimension(R.dimen.boxpadding);
        textView.setPadding(boxPadding,boxPadding,boxPadding,boxPadding);
        textView.setId(generateViewId());
        textView.setBackgroundResource(R.drawable.myshape);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(params);
        RelativeLayout layout=(RelativeLayout)findViewById(R.id.parentPanel);
        layout.addView(textView);
        TextBox textBox=new TextBox();
        textBox.setLineno(currentLineTop);
        textBox.setTextView(textView);
        getTopListeners(textBox);
        onTopBoxes.add(textBox);
        // Recorded so movedown can find the hidden bottom box from the top box's id.
        idmapper.put(textView.getId(),view.getId());
    }

    /**
     * Always removes the most recently added top box, whichever top box was tapped, and shows its
     * bottom box again.
     */
    public void movedown(View view)
    {
        TextView savedTextView = onTopBoxes.get(onTopBoxes.size()-1).getTextView();
        TextView bottomView=(TextView)findViewById(idmapper.remove(savedTextView.getId()));
        bottomView.setVisibility(View.VISIBLE);
        savedTextView.setVisibility(View.GONE);
        ((ViewGroup) savedTextView.getParent()).removeView(savedTextView);
        onTopBoxes.remove(onTopBoxes.size()-1);
        for(int i=0;i<textBoxes.size();i++) {
            Log.d(TAG, "textBoxes with statment " + textBoxes.get(i).getTextView().getText().toString() + " with width " + textBoxes.get(i).width);
        }


    }
    private void getTopListeners(final TextBox textBox)
    {
        textBox.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movedown(v);
            }
        });
    }
    /**
     * Only boxes not marked used get a click listener; calculateDesign marks every box unused
     * before calling this.
     */
    private void getListener(final TextBox textBox)
    {
        if(!textBox.isUsed())
        {
            textBox.getTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveup(v);
                }
            });
        }
    }

    private static int currentLineTop=0;
    /**
     * Returns the default display's width and height in pixels, in that order.
     */
    private int[] getScreenSize()
    {
        Display display=((WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

       return new int[]{outMetrics.widthPixels,outMetrics.heightPixels};

    }

    /**
     * Estimates the top row's width with the word placed next to the given box and reports whether
     * it fits the screen. For an Arabic prompt, the estimate starts at the box's right edge.
     * Otherwise it is the distance from the box's left edge to the screen's right edge. Both add
     * the word's width, one box margin and one horizontal margin. Example: screen 1080, right edge
     * 900, word 200, box margin 10, margin 16 gives 1126, so the word does not fit.
     */
    public boolean getfeasibility(TextView view,String stringword)
    {

        Log.d(TAG,"The topScreen part left for drawing for statment is " + topScreenPartLeftForDrawing);

        if(LanguageTopWord.equals(LANGUAGE_ARABIC)) {
            topScreenPartLeftForDrawing = view.getRight() + stringWidthPairs.get(stringword) + getResources().getDimension(R.dimen.boxmargin) +getResources().getDimension(R.dimen.activity_horizontal_margin);

        }
        else
        {
            int totalWidth=getScreenSize()[0];
            Log.d(TAG,"Inserted left is "+ view.getLeft());
            topScreenPartLeftForDrawing =totalWidth-view.getLeft()+getResources().getDimension(R.dimen.boxmargin)+getResources().getDimension(R.dimen.activity_horizontal_margin) +stringWidthPairs.get(stringword);

        }
                Log.d(TAG,"After considering the "+stringword+" topScreen left for drawing is "+topScreenPartLeftForDrawing);
                int screenSize[]=getScreenSize();
                Log.d(TAG,"Screen width is "+screenSize[0]);


                if(topScreenPartLeftForDrawing>screenSize[0])
                {

                    // The running width restarts as if the word opened a new row: side margins
                    // plus its width and one box margin.
                    topScreenPartLeftForDrawing=getSidemargins()+stringWidthPairs.get(stringword)+getResources().getDimension(R.dimen.boxmargin);
                    return false;
                }
                else
                {
                    return true;
                }

    }

    /**
     * Joins the top texts with single spaces in tap order and compares the result exactly with
     * FullAnswerWord; the outcome is only logged.
     */
    public void checkPositions(View view)
    {
        Log.d(TAG,"Inside checkPositions "+FullAnswerWord);
        StringBuilder stringBuilder=new StringBuilder();
        for(int i=0;i<onTopBoxes.size();i++)
        {
            stringBuilder.append(onTopBoxes.get(i).getTextView().getText().toString()+" " );
        }
        String givenanswer= stringBuilder.toString().trim();
        if(FullAnswerWord.equals(givenanswer))
        {
            Log.d(TAG,"The FullAnswer word is correct "+givenanswer);
        }
        else
        {
            Log.d(TAG,"The Answer is not correct \n Your Answer is "+givenanswer +" and correct answer is "+FullAnswerWord);
        }

    }

    /**
     * View id counter shared by all instances; it is atomic so concurrent callers never receive
     * the same value.
     */
    private final static AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    /**
     * Returns the current value and advances the counter with compare-and-set, retrying if another
     * thread changed it between the read and the update. Results stay within 1 to 0x00FFFFFF,
     * apart from resource ids, whose top byte is nonzero.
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
     * Places the shuffled words as bottom boxes in list order. Each word's width plus a box margin
     * is added to the running width before the test. If the total stays below the screen width,
     * the first word goes at the left, vertically centred, and later words sit right of the
     * previous one; otherwise a new row starts. Example: side margins 64, widths 300, 400 and 500,
     * box margin 10 give totals 374, 784 and 1294, so on a 1080-pixel screen the third word wraps.
     */
    public void calculateDesign()
    {

        int screenWidth=getScreenSize()[0];

        lineNo=new int[stringArrayList.size()];
        ArrayList<TextBox> linedTextBoxes=new ArrayList<>();
        int currentLine = 0;
        for (int i = 0; i < lineNo.length; i++) {
            Log.d(TAG,"current space left "+screenPartLeftForDrawing);
            String str = stringArrayList.get(i);
            TextView textView1 = new TextView(getApplicationContext());
            textView1.setText(str);

            int boxPadding=(int)getResources().getDimension(R.dimen.boxpadding);

            textView1.setPadding(boxPadding,boxPadding,boxPadding,boxPadding);
            textView1.setId(generateViewId());
            textView1.setBackgroundResource(R.drawable.myshape);
            textView1.setTextColor(Color.BLACK);
            screenPartLeftForDrawing=screenPartLeftForDrawing+stringWidthPairs.get(stringArrayList.get(i)) + getResources().getDimension(R.dimen.boxmargin);


            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (screenPartLeftForDrawing < screenWidth) {

                    if (i == 0) {
                    Log.d(TAG, "0 case being considered for statment " + textView1.getText().toString());
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    textView1.setLayoutParams(params);
                    RelativeLayout layout = (RelativeLayout) findViewById(R.id.parentPanel);
                    if(textView1.getParent()!=null) {
                        Log.d(TAG,"The view is removed "+str);
                        ((ViewGroup) textView1.getParent()).removeView(textView1);
                        stringWidthPairs.put(str,textView1.getWidth());
                    }
                    layout.addView(textView1);
                    TextBox textBox=new TextBox();
                    textBox.setTextView(textView1);
                    textBox.setUsed(false);
                    getListener(textBox);
                    textBox.setLineno(currentLine);
                    linedTextBoxes.add(textBox);
                } else {
                    Log.d(TAG, "Else case of 0 is considered for statment " + textView1.getText().toString());
                    params.setMargins((int) getResources().getDimension(R.dimen.boxmargin), 0, 0, 0);
                    // Index i-1 of linedTextBoxes is taken as the previous word's box.
                    params.addRule(RelativeLayout.ALIGN_TOP, linedTextBoxes.get((i-1)).getTextView().getId());
                    params.addRule(RelativeLayout.RIGHT_OF, linedTextBoxes.get((i-1)).getTextView().getId());
                    textView1.setLayoutParams(params);
                    RelativeLayout layout = (RelativeLayout) findViewById(R.id.parentPanel);
                    if(textView1.getParent()!=null) {
                        Log.d(TAG,"The view is removed "+str);
                        ((ViewGroup) textView1.getParent()).removeView(textView1);
                        stringWidthPairs.put(str,textView1.getWidth());
                    }
                    layout.addView(textView1);
                    TextBox textBox=new TextBox();
                    textBox.setTextView(textView1);
                    textBox.setUsed(false);
                    getListener(textBox);
                    textBox.setLineno(currentLine);
                    linedTextBoxes.add(textBox);

                }

            }
            else {
                Log.d(TAG, "Else condition of new line for statment " + textView1.getText().toString());
                // A wrapped word resets the running width to the side margins and advances the
                // row. It is then placed below the first box of the previous row and left-aligned
                // with it.
                screenPartLeftForDrawing = getSidemargins();
                currentLine++;
                for(int j=0;j<i;j++)
                {
                    if (linedTextBoxes.get(j).getLineno() == currentLine - 1) {
                        Log.d(TAG,"Below the statment "+linedTextBoxes.get(j).getTextView().getText().toString()+" is textview "+str);
                        int id = linedTextBoxes.get(j).getTextView().getId();

                        params.addRule(RelativeLayout.ALIGN_LEFT, id);
                        params.addRule(RelativeLayout.BELOW, id);
                        textView1.setLayoutParams(params);
                        RelativeLayout layout = (RelativeLayout) findViewById(R.id.parentPanel);
                        if(textView1.getParent()!=null) {
                            Log.d(TAG,"The view is removed "+str);
                            ((ViewGroup) textView1.getParent()).removeView(textView1);
                            stringWidthPairs.put(str,textView1.getWidth());
                        }
                        // The wrapped word's width and margin open the new row's running width; in
                        // the example above, 64 plus 510 gives 574.
                        screenPartLeftForDrawing=screenPartLeftForDrawing+stringWidthPairs.get(stringArrayList.get(i))+ getResources().getDimension(R.dimen.boxmargin);
                        layout.addView(textView1);

                        TextBox textBox=new TextBox();
                        textBox.setTextView(textView1);
                        textBox.setUsed(false);
                        textBox.setLineno(currentLine);
                        getListener(textBox);
                        linedTextBoxes.add(textBox);



                        break;
                    }
                }


            }

        }
    }


}
