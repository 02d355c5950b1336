package com.talmeza.learnarabicdatabasecheck;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.Calendar.UtilityCalendar;

import java.sql.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows the word in a TextView and waits for layout. It then copies the view into a bitmap and
 * records every non-transparent pixel as a paintable coordinate. A drawing view built on a copy of
 * that bitmap replaces the TextView.
 */
public class Finger_Painting_Advanced extends Activity{
	//This activity uses the simple idea of converting a view to bit map and
		//extracting the co-ordinateX and co-ordinateY of paintable areas and store that
		//in a hash table, which is a map between X and HashSet of multiple Y
		
public static final String TAG = "FingerPaintingAdvanced";
/**
 * Intent extra key under which callers pass the word to draw, as a String.
 */
public static final String INTENT_WORD_TO_DRAW = "Word";
//The paintable as the co-ordinates are located for the word that we are trying to paint
static HashMap<String,HashSet<String>> mycoordinates;
//Just a normal view which holds the drawing canvas
MyViewForFP myViewForFP;
//Flag condition to decide whether it is height wise or width wise word
public static boolean widthIsGreater;
//To intiate the process of finding and drawing the word
Paint paint;
//The word to paint as string
public String statment;
//Create the bitmap
Bitmap bitmap;
//The bitmap which contains the word to be painted
Bitmap transformedBitMap;
//The bitmap which contains the solution to the word that we are trying to paint in red color for developer purposes
Bitmap correctBitmapInRed;
//The desired text size of the textView that will show the word that we are trying to paint
int textSize ;
//The id that will be used to get rid of the textView that is not required
int idToRemove;
//The id generated to get rid of the textView
private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

/**
 * Falls back to the fixed default word only when there are no extras at all; otherwise the value
 * under INTENT_WORD_TO_DRAW is taken as it is.
 */
public void setData(){
    Bundle extras = getIntent().getExtras(); 
    if(extras == null) {
		statment = "كيف";
    } else {
        statment= extras.getString(INTENT_WORD_TO_DRAW);
    }
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	setContentView(R.layout.finger_painting_advanced);
	//This answers the question whether the activity of our project is being called at least once?
	Log.d(TAG,"Calling utility Calendar");
	UtilityCalendar utilityCalendar = new UtilityCalendar(getApplicationContext());
	String word = "Dummy";

	java.sql.Date myCurrentSqlDate = new java.sql.Date(System.currentTimeMillis()); //today's date
	utilityCalendar.checkWord(myCurrentSqlDate, word);
	//Get the value passed from bundle into the word to paint variable
	setData();
	//Insert the view for painting @ position 0 and fetch its reference
	final TextView tv1 = insertTextView(statment);
	//Generate the id using the atomic id generator.
	idToRemove = generateViewId();
	// The id comes from this class's own counter, not from generated resource ids.
	tv1.setId(idToRemove);
	//Create an instance to add a listener to know when all the views have been created for this particular activity
	ViewTreeObserver vto = tv1.getViewTreeObserver(); 
	//Get the paint object for this textView(Just in case u need nuances of painting this one)
	paint = tv1.getPaint();
	//Add Listen to layout changes to execute code
	vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
	{
		// Runs after layout, when tv1 has its real width and height. A bitmap cannot be created
		// from a view of zero size, so the snapshot has to wait until now.
		@Override
		public void onGlobalLayout() 
		{
			//Remove the listener so this runs only once
		    tv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		    //Check if the parent view is present
		    if(tv1.getParent() != null){
		    	Log.d(TAG,"The parent is present and executing bitmap call");
				//Call the getbitmap() on the text view that is drawn on the screen
				bitmap = Finger_Painting_Advanced.getBitmapFromView(tv1);
				//Print the height for our understanding
				Log.d(TAG,"Bitmap height is "+bitmap.getHeight());
				//Call a function to extract from the "image"(yes it is an image and nothing else its really an image) the co-ordintes of the pixels that we can paint on
				getPixelPositions(bitmap);
				// Must come after getPixelPositions, which creates transformedBitMap. It also
				// relies on textSize, which getMyTextSize set while the TextView was inserted.
				insertNewView();
				//Remove the textview which will screen the supress the good painted area
				((ViewGroup)tv1.getParent()).removeView(tv1);
		    }
		}
	});
}




//GetThe textView filled with words from this function
public void insertNewView(){
	Log.d(TAG,"Called insertNewView ");
	// Built on transformedBitMap, so getPixelPositions must already have run.
	myViewForFP = new MyViewForFP(getApplicationContext(),transformedBitMap);
	//The stroke width of the paint that will draw on the textView and the individual will be able to see that.
	myViewForFP.mystrokewidth = textSize/9;
	Log.d(TAG,"Stroke Width is "+myViewForFP.mystrokewidth);
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	myViewForFP.setLayoutParams(lp);
	((LinearLayout)findViewById(R.id.fingetPaintingparentPanel)).addView(myViewForFP);
}

public TextView insertTextView(String text){
	Log.d(TAG,"Called insertTextView");
	TextView ll = new TextView(getApplicationContext());
	ll.setText(text);
	// setTextSize(float) takes sp, while getMyTextSize measured raw Paint units against a width in
	// dp. With a font scale of 1 the rendered word therefore spans about the screen width in
	// pixels.
	ll.setTextSize(getMyTextSize(text));
	ll.setTextColor(Color.RED);
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	ll.setLayoutParams(lp);
	((LinearLayout)findViewById(R.id.fingetPaintingparentPanel)).addView(ll);
	Log.d(TAG,"Added view and returning");
	return ll;
}
public static Bitmap getBitmapFromView(View view) {
    // Bitmap.createBitmap rejects a zero width or height, so the view must already be laid out. A
    // new ARGB_8888 bitmap starts fully transparent, so pixels the view does not draw stay 0.
    Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(returnedBitmap);
    view.draw(canvas);
    return returnedBitmap;
}

/**
 * Returns the default display's size in pixels as {width, height}.
 */
private int[] getScreenSize() {
	WindowManager wm = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	Display display = wm.getDefaultDisplay();
	DisplayMetrics metrics = new DisplayMetrics();
	display.getMetrics(metrics);
	return new int[] { metrics.widthPixels, metrics.heightPixels };
}

public int getMyTextSize(String text){
	Paint paint = new Paint();
	Rect bounds = new Rect();
	float screenWidth = getScreenSize()[0];
	Resources r = getResources();
	DisplayMetrics dm = r.getDisplayMetrics();
	// Pixels per dp, which makes myIdealWidth the screen width in dp: 1080 px at density 3.0 gives
	// 360.
	float pixels=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
	float myIdealWidth = screenWidth/pixels;
	Log.d(TAG,"Calling getPaint() with screen width "+myIdealWidth);
	boolean myCheck = true;
	int text_size = 1;
	//Grow the text size until the text is as wide as the screen (in dp)
	while(myCheck){
		// Precondition: text is non-null and non-empty. An empty string measures 0 wide at every
		// size and never reaches the target.
		paint.setTextSize(text_size);
		Log.d(TAG,"Current text_size is "+text_size);
		paint.getTextBounds(text, 0, text.length(), bounds);
		int width = bounds.width();
		// The size is bumped after measuring, so on exit text_size is one above the first size
		// whose width reached the target.
		text_size=text_size+1;
		Log.d(TAG,"Current width is "+width);
		if(myIdealWidth<=width){
			myCheck=false;
		}
	}
	// Shrinks by about 1/14 using integer division: 71 becomes 71 - 5 = 66.
	int decreasedSize = text_size-text_size/14;
	Log.d(TAG,"Final size decided is "+decreasedSize);
	// Stored for insertNewView, which derives the stroke width from it.
	textSize=decreasedSize;
	return decreasedSize;
}

/* Get The pixel positions*/
public void getPixelPositions(Bitmap bitmap){
	// Rebuilds the static mycoordinates on every call and paints the two bitmap copies. The copies
	// have the source's size, so the same (x, y) applies to all three bitmaps.
	//Get the width and height of the Bitmap provided to us
	int width = bitmap.getWidth();
	int height = bitmap.getHeight();
	//The width and height are represented by rows and columns respectively
	// pixels below is row-major with stride width, so pixels[i] lies at x = i % width, y = i /
	// width. With width 44, i = 100 is x 12, y 2.
	Log.d(TAG,"Width is "+width+" and height is "+height);
	//Create a deep copy of the bitmap where our re -mapped coordinates will be placed
	transformedBitMap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
	//Create a deep copy of the original bit map in red color, something which will be displayed to developer only
	correctBitmapInRed = bitmap.copy(Bitmap.Config.ARGB_8888, true);
	//Create a latter call temp
	String temp;
    //Define the size of Array to store the pixel data one dimension is width and the other dimension is height of our 
	//your screen. We dont have to worry about 0 valued columns and rows as we route through pixels array to populate our
	//2d array, well most of the time 2d array is in memory that for us is waste
    int[][] pixelStateColumnHeight = new int[width][height];
    //Create an array to store the data provided to us by getPixel() of Bitmap
    int[] pixels = new int[width*height];
    //Transfer the data from bitmap image into the Array
    bitmap.getPixels(pixels,0,width,0,0,width,height);
    //Create a HashMap for our design to work
    mycoordinates = new HashMap<String,HashSet<String>>();
    /*Routine to add all the values/co-ordinate in our 2D array 
    for a width of 44 and a height of 50 we 
    know there are 2200 pixels at max that we will have data for*/
    if(height > width){
    	//Install the flag
		widthIsGreater = false;
		/*Check for height greater than width and store in a column, 
		 * this is just to make the routing easier and  make the 
		 * desired column data contiguous(same values together) in 
		 * the array  pixels*/
	    for(int i = 0; i < pixels.length; i++){
	    	//Store the position of column as i%width
	    	pixelStateColumnHeight[i%width][i/width]= pixels[i];
	    	//We are able to find what value is stored at column i/width and row i%width
	    	if(pixels[i]!=0){
	    		//Log to check if it is int or not
	    		temp =""+i/width;
	    		// Tall layout: the key is row y as a decimal string and the members are x strings,
	    		// for example "2" -> {"12", ...}. Lookups must use the same int-to-string form.
	    		// Any non-zero ARGB value counts as paintable.
	    		Log.d(TAG,"temp HeightCo-ordinate "+temp+" for i "+i);
	    		
	    		if(mycoordinates.containsKey(temp)){
	    			Log.d(TAG,"It contains key height"+temp+ " for i "+i);
	    				HashSet<String> yvalue = mycoordinates.get(temp);
	    				if (yvalue == null) {
	    					Log.d(TAG,"ArrrayList Was Null for height "+temp+" and i "+i);
	    					yvalue = new HashSet<String>();
	    				}
	    				String ttemp = ""+i%width;
	    				yvalue.add(ttemp);
	    				Log.d(TAG,"Added width "+ttemp+" for height "+temp+"for i "+i+" current array size is "+yvalue.size());
	    				mycoordinates.put(temp, yvalue);
						Log.d(TAG,"Size of mapper is "+mycoordinates.size());
	    		}
	    		else{
	    			Log.d(TAG,"New height added");
	    				HashSet<String> yvalue = new HashSet<String>();
	    				String ttemp = ""+i%width;
	    				yvalue.add(ttemp);
	    				Log.d(TAG,"Added width "+ttemp+" for height "+temp+"for i "+i+" current array size is "+yvalue.size());
	       				mycoordinates.put(temp, yvalue);
						Log.d(TAG,"Size of mapper is "+mycoordinates.size());
	    		}
	    		// Every paintable pixel is marked red on the reference copy.
	    		correctBitmapInRed.setPixel(i%width, i/width, Color.RED);
	    		// Only one pixel in five by linear index gets the hint colour. This forms regular
	    		// columns only when width is a multiple of 5.
	    		if(i%5==0){
	    			transformedBitMap.setPixel(i%width, i/width, Color.GREEN);
	    		}
	    	}
	    	}
	    }
    else{
    	// Square bitmaps land here too, so widthIsGreater is true when width equals height. Here
    	// the keys are column x strings and the members are row y strings.
    	widthIsGreater = true;
    		for(int i = 0; i < pixels.length; i++){
		    	//Store the position of row as i/width
		    	pixelStateColumnHeight[i%width][i/width]= pixels[i];
		    	//We are able to find what value is stored at column i/width and row i%width
		    	if(pixels[i]!=0){
		    		//Log to check if it is int or not
		    		
		    		temp = ""+i%width;
		    		Log.d(TAG,"temp Width Co-ordinate "+temp+" for i "+i);
		    		if(mycoordinates.containsKey(temp)){
		    				HashSet<String> yvalue = mycoordinates.get(temp);
		    				if (yvalue == null) {
		    					yvalue = new HashSet<String>();
		    				}
		    				String ttemp = ""+i/width;
		    				yvalue.add(ttemp);
		    				Log.d(TAG,"Added height "+ttemp+" for width "+temp+"for i "+i+" current array size of height is "+yvalue.size());
		    				mycoordinates.put(temp, yvalue);
		    		}
		    		else{
		    			Log.d(TAG,"New width added");
		    				HashSet<String> yvalue = new HashSet<String>();
		    				String ttemp = ""+i/width;
		    				yvalue.add(ttemp);
		    				Log.d(TAG,"Added height "+ttemp+" for width "+temp+"for i "+i+" current array size of height is "+yvalue.size());
		    				mycoordinates.put(temp, yvalue);
		    		}
		    		correctBitmapInRed.setPixel(i%width, i/width, Color.RED);
		    		// Same one-in-five sampling as the tall branch, in yellow.
		    		if(i%5==0){
		    			transformedBitMap.setPixel(i%width, i/width, Color.YELLOW);
		    		}
		    	}
		    	}
    		}
	    Log.d(TAG,"End of getpixelPositions");
    }
/**
 * Takes a View to match the XML onClick handler signature. Both handlers need myViewForFP, which
 * exists only after the first layout pass.
 */
public void fingerPaintingCheckDrawing(View view){
	myViewForFP.myDrawingCheck();
}

public void fingerPaintingClearMyDrawing(View view){
	myViewForFP.myDrawingClear();
}


/**
 * Lock-free counter. It returns the value read only if no other thread advanced the counter in
 * between, and retries otherwise. Ids run 1..0x00FFFFFF, then wrap, and 0 is never returned.
 */
public static int generateViewId() {
    for (;;) {
        final int result = sNextGeneratedId.get();
        // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
        int newValue = result + 1;
        if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
        if (sNextGeneratedId.compareAndSet(result, newValue)) {
            return result;
        }
    }
}
}
