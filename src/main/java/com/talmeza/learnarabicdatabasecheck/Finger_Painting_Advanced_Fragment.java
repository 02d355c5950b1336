package com.talmeza.learnarabicdatabasecheck;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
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

import com.talmeza.database.LearnArabicDatabaseHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Same flow as Finger_Painting_Advanced, but paintable pixels go into the static grid
 * d2pixelColors instead of a map of strings. Sounds are played around the check and clear actions.
 */
public class Finger_Painting_Advanced_Fragment extends Activity{
	//This activity uses the simple idea of converting a view to bit map and
		//extracting the co-ordinateX and co-ordinateY of paintable areas and store that
		//in a 2D array indexed by X and Y

public static final String TAG = "FingerPaintingAdvancedFragment";
/**
 * Intent extra key for the word to draw, a String.
 */
public static final String INTENT_WORD_TO_DRAW = "Word";
//Just a normal view which holds the drawing canvas
MyViewForFPFragment myViewForFP;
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
 * Indexed [x][y] over the word bitmap. After getPixelPositions each cell is 1 where the snapshot
 * had a non-transparent pixel and 0 elsewhere. Static, so all instances share it and each call
 * replaces it.
 */
public static int[][] d2pixelColors;
ViewGroup viewGroup;
/**
 * Size of the last word bitmap. Valid indices into d2pixelColors are 0..wordWidth-1 and
 * 0..wordHeight-1.
 */
public static int  wordWidth, wordHeight;

//Set the ViewGroup where the canvas will be attached
public void setUpScreen(){
	viewGroup = (ViewGroup) findViewById(R.id.fingetPaintingparentPanel);
}

/**
 * Afterwards statment is never null: the default word covers both a missing extras bundle and a
 * bundle without the key.
 */
public void setData(){
    Bundle extras = getIntent().getExtras(); 
    if(extras == null) {
    	Log.d(TAG,"statment is set here");
		statment = "كيف";
		Log.d(TAG,"statment is "+statment);
    } else {
        statment= extras.getString(INTENT_WORD_TO_DRAW);
        Log.d(TAG,"statment is set using bundle");
        if(statment == null){
			Log.d(TAG,"statment is null");
        	statment = "كيف";
        }
    }
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	setContentView(R.layout.finger_painting_advanced_fragment);
	// Must follow setContentView, since the panel is looked up in the inflated layout.
	setUpScreen();
	//Get the value passed from bundle into the word to paint variable
	setData();
	if(statment == null){
		Log.d(TAG,"statment is null");
	}
	//Insert the view for painting @ position 0 and fetch its reference
	final TextView tv1 = insertTextView(statment);
	//Generate the id using the atomic id generator.
	idToRemove = generateViewId();
	tv1.setId(idToRemove);
	//Create an instance to add a listener to know when all the views have been created for this particular activity
	ViewTreeObserver vto = tv1.getViewTreeObserver(); 
	//Get the paint object for this textView(Just in case u need nuances of painting this one)
	paint = tv1.getPaint();
	//Add Listen to layout changes to execute code
	vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
	{
		// Runs once after layout, when tv1 has a non-zero size for the snapshot. getPixelPositions
		// must precede insertNewView because it creates transformedBitMap.
		@Override
		public void onGlobalLayout() 
		{
			//Remove the listener so this runs only once
		    tv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		    //Check if the parent view is present
		    if(tv1.getParent() != null){
		    	Log.d(TAG,"The parent is present and executing bitmap call");
				//Call the getbitmap() on the text view that is drawn on the screen
				bitmap = Finger_Painting_Advanced_Fragment.getBitmapFromView(tv1);
				//Print the height for our understanding
				Log.d(TAG,"Bitmap height is "+bitmap.getHeight());
				//Call a function to extract from the "image"(yes it is an image and nothing else its really an image) the co-ordintes of the pixels that we can paint on
				getPixelPositions(bitmap);
				insertNewView();
				//Remove the textview which will screen the supress the good painted area
				((ViewGroup)tv1.getParent()).removeView(tv1);
		    }
		}
	});
}

/**
 * onPause destroys the player, so it is prepared again on every resume.
 */
@Override
public void onResume(){
	super.onResume();
	//Prepare the sound
	LearnArabicDatabaseHelper.prepareAudioFile("videoplayback.mp3",this.getApplicationContext());
	LearnArabicDatabaseHelper.justPlayNow();
	LearnArabicDatabaseHelper.pausePlayer();
}

@Override
public void onPause(){
	super.onPause();
	//Kill sound resource if it exists
	LearnArabicDatabaseHelper.destroyPlayer();
}

//GetThe textView filled with words from this function
public void insertNewView(){
	Log.d(TAG,"Called insertNewView ");
	// Needs transformedBitMap from getPixelPositions. The stroke width below is textSize/9 in
	// integer division: 90 gives 10, and anything under 9 gives 0.
	myViewForFP = new MyViewForFPFragment(getApplicationContext(),transformedBitMap);
	//The stroke width of the paint that will draw on the textView and the individual will be able to see that.
	myViewForFP.mystrokewidth = textSize/9;
	Log.d(TAG,"Stroke Width is "+myViewForFP.mystrokewidth);
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	myViewForFP.setLayoutParams(lp);
	((LinearLayout)findViewById(R.id.fingetPaintingparentPanel)).addView(myViewForFP);
}

public TextView insertTextView(String text){
	TextView ll = new TextView(getApplicationContext());
	ll.setText(text);
	if(text == null){
		Log.d(TAG,"statment is null");
	}
	// Text is non-null here because setData replaces null with the default word. getMyTextSize
	// calls text.length() and depends on that.
	ll.setTextSize(getMyTextSize(text));
	ll.setTextColor(Color.YELLOW);
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	ll.setLayoutParams(lp);
	((LinearLayout)findViewById(R.id.fingetPaintingparentPanel)).addView(ll);
	Log.d(TAG,"Added view and returning");
	return ll;
}
/**
 * Call only after layout, since Bitmap.createBitmap rejects a zero width or height. Pixels the
 * view does not draw stay 0.
 */
public static Bitmap getBitmapFromView(View view) {
    Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(returnedBitmap);
    view.draw(canvas);
    return returnedBitmap;
}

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
		// The loop stops once the measured width reaches the target. text_size is bumped after
		// measuring, so it ends one above that size. An empty string never reaches the target.
		paint.setTextSize(text_size);
		if(text == null){
			Log.d(TAG,"statment is null");
		}
		if(text == null){
			Log.d(TAG,"text is null");
		}
		paint.getTextBounds(text, 0, text.length(), bounds);
		int width = bounds.width();
		text_size=text_size+1;
		Log.d(TAG,"Current width is "+width);
		if(myIdealWidth<=width){
			myCheck=false;
		}
	}
	Log.d(TAG,"The version is "+Build.VERSION.SDK_INT);
	// Integer division: 71 becomes 71 - 71/14 = 66.
	int decreasedSize = text_size-text_size/14;
	Log.d(TAG,"Final size decided is "+decreasedSize);
	textSize=decreasedSize;
	return decreasedSize;
}

/* Get The pixel positions*/
public void getPixelPositions(Bitmap bitmap){
	//Get the width and height of the Bitmap provided to us
	int width = bitmap.getWidth();
	int height = bitmap.getHeight();
	Log.d(TAG,"Width is "+width+" and height is "+height);
	//The width and height are represented by rows and columns respectively
	//Create a deep copy of the bitmap where our re -mapped coordinates will be placed
	transformedBitMap = bitmap.createBitmap(bitmap,0, 0, bitmap.getWidth(), bitmap.getHeight());
	//Create a deep copy of the original bit map in red color, something which will be displayed to developer only
	correctBitmapInRed = bitmap.copy(Bitmap.Config.ARGB_8888, true);
	// Set before allocation, because both the grid shape and the pixel count come from these.
	wordWidth = width;
	wordHeight = height;
	// pixels is row-major with stride wordWidth, so pixels[i] is x = i % wordWidth, y = i /
	// wordWidth. With width 44, i = 100 is x 12, y 2.
	//Define the size of Array to store the pixel data one dimension is width and the other dimension is height of our 
	//your screen. We dont have to worry about 0 valued columns and rows as we route through pixels array to populate our
	//2d array, well most of the time 2d array is in memory that for us is waste
    d2pixelColors = new int[wordWidth][wordHeight];
    //Create an array to store the data provided to us by getPixel() of Bitmap
    int[] pixels = new int[wordWidth * wordHeight];
    //Transfer the data from bitmap image into the Array
    bitmap.getPixels(pixels,0,wordWidth,0,0,wordWidth,wordHeight);
    //Routine to add all the values/co-ordinate in our 2D array 
    //for a width of 44 and a height of 50 we 
    //know there are 2200 pixels at max that we will have data for
    if(height > width){
    	//Install the flag
		widthIsGreater = false;
		/*Check for height greater than width and store in a column, 
		 * this is just to make the routing easier and  make the 
		 * desired column data contiguous(same values together) in 
		 * the array  pixels*/
	    for(int i = 0; i < pixels.length; i++){
	    	//Store the position of column as i%width
	    	d2pixelColors[i%wordWidth][i/wordWidth]= pixels[i];
	    	//We are able to find what value is stored at column i/width and row i%width
	    	if(pixels[i]!=0){
	    		//Mark the pixel as paintable
	    		d2pixelColors[i%wordWidth][i/wordWidth] = 1;
	    		// The cell now holds 1, and cells that are not paintable keep the raw value 0, so
	    		// the grid ends up holding only 0 and 1.
	    		//Paint the pixel red on the correctBitmap(just in case we want to see whats going on)
	    		correctBitmapInRed.setPixel(i%wordWidth, i/wordWidth, Color.RED);
	    	}
	    }
    }
    else{
    	// Both branches fill d2pixelColors the same way; only widthIsGreater differs. It is true
    	// for square bitmaps as well.
    	widthIsGreater = true;
    	for(int i = 0; i < pixels.length; i++){
		    	//Store the position of row as i/width
		    	d2pixelColors[i%wordWidth][i/wordWidth]= pixels[i];
		    	//We are able to find what value is stored at column i/width and row i%width
		    	if(pixels[i]!=0){
		    		//Mark the pixel as paintable
		    		d2pixelColors[i%wordWidth][i/wordWidth] = 1;
		    		correctBitmapInRed.setPixel(i%wordWidth, i/wordWidth, Color.RED);
		    	}
	    	}
    	}
	    Log.d(TAG,"End of getpixelPositions");
    }
/**
 * Both handlers need myViewForFP, which exists only after the first layout pass.
 */
public void fingerPaintingCheckDrawing(View view){
	myViewForFP.myDrawingCheck();
	LearnArabicDatabaseHelper.playSound(LearnArabicDatabaseHelper.PLAY_RIGHT_SOUND);
}
public void fingerPaintingClearMyDrawing(View view){
	myViewForFP.myDrawingClear();
	LearnArabicDatabaseHelper.playSound(LearnArabicDatabaseHelper.PLAY_WRONG_SOUND);
}
public void fingerPaintingSkipDraw(View view){
	
}

/**
 * Same lock-free counter as in Finger_Painting_Advanced. It returns the value read, retries if
 * another thread moved the counter, and wraps from 0x00FFFFFF back to 1.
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
