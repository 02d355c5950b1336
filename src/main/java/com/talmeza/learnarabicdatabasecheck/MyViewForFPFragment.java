/*
 * Custom View for tracing a letter: it draws the letter bitmap, lets the user draw cyan strokes
 * over it, and can redraw those strokes in green where they touched the letter and red where they
 * did not. Each touch tests a square around the point against Finger_Painting_Advanced_Fragment's
 * shared d2pixelColors grid, marks covered letter pixels in correctPixelsCheckDraw and appends a
 * sample to a list. myDrawingCheck replays that list into mChecker and computes the covered share,
 * and myDrawingClear resets. Both set static flags, shared by every instance, which the next
 * onDraw reads and then clears. onSizeChanged must run before any touch, since it creates the
 * bitmaps and the coverage array.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class MyViewForFPFragment extends View {
	public static final String TAG="MyViewForFPFragment";
	public Bitmap mBitmap;
	
	public Context mContext;
	//drawing path
	private Path drawPath;
	// drawing paint
	Paint drawPaint;
	//bitmap holding the green and red check drawing
	public Bitmap mChecker;
	//canvas
	public Canvas mCheckerCanvas;
	// canvas
	private Canvas drawCanvas;
	// canvas bitmap
	private Bitmap canvasBitmap;
	//drawing pen width
	public int mystrokewidth;
	//boolean for clear drawing
	static boolean clearMyDrawing;
	//boolean for check drawing
	static boolean checkMyDrawing;
	
	public Path mCheckerPath;
	public Paint mCheckerPaint;
	
	/**
	 * Indexed [x][y] at the word's width and height; a cell is set to 1 once a touch square has
	 * covered a letter pixel there.
	 */
	private int[][] correctPixelsCheckDraw;
	private int total_right_pixels=0;
	
	/**
	 * Every touch sample since the last clear, in order; drawChecker replays this list to build
	 * the red and green copy.
	 */
	ArrayList<MotionEventDataForFingerPaintingFragment> motionEventDataForFingerPaintingFragments=new ArrayList<MotionEventDataForFingerPaintingFragment>();
	
	int totalWidth=0;
	int totalHeight=0;

	
	
	public MyViewForFPFragment(Context context, Bitmap b) {
		super(context);
		mBitmap = b;
		mContext = context;
		setupDrawing();
		
	}
	
	/**
	 * Call to Clear custom view drawing
	 */
	
	public void myDrawingClear(){
		// The flag defers resetting the bitmaps, paths and sample list until the next onDraw, but
		// the coverage array is replaced at once.
		clearMyDrawing=true;
		//reinitialize the drawn array
				 correctPixelsCheckDraw =  new int[Finger_Painting_Advanced_Fragment.wordWidth][Finger_Painting_Advanced_Fragment.wordHeight];
		invalidate();
	}
	
	/**
	 * Call to check custom view drawing
	 */
	
	public void myDrawingCheck(){
		checkMyDrawing=true;
		// drawChecker must fill mChecker before invalidate, because onDraw's check branch only
		// shows what is already there.
		drawChecker();
		getPercentage(correctPixelsCheckDraw, Finger_Painting_Advanced_Fragment.d2pixelColors);
		invalidate();
	}
	
	/**
	 * Divides the sum of the marked cells of array2D by the sum of the letter cells of
	 * totalPixelsArray and scales the result to a percentage; e.g. 30 covered out of 120 letter
	 * pixels gives 25.0. Both arrays are walked with array2D's dimensions. With no letter pixels
	 * at all, 0/0 as a double yields NaN.
	 */
	public double getPercentage(int[][] array2D, int[][] totalPixelsArray){
		int topValue=0;
		int bottomValue=0;
		for(int i=0; i<array2D.length;i++){
			for(int j=0;j<array2D[0].length;j++){
				topValue+= array2D[i][j];
				bottomValue+=totalPixelsArray[i][j];
			}
		}
		Log.d(TAG, "numerator is "+topValue+"denominator is "+bottomValue);
		return ((double) topValue/bottomValue)*100;
	}
	
	public void drawChecker(){
		// Paths are added onto the current mChecker; only a clear gives a fresh bitmap.
		for(int i=0; i<motionEventDataForFingerPaintingFragments.size();i++){
			Log.d(TAG, "The loop is executing in check drawing with i "+i);
			MotionEventDataForFingerPaintingFragment element = motionEventDataForFingerPaintingFragments.get(i);
			
			
		  // The first sample only picks the starting colour; later samples draw and switch colour
		  // only when isCorrect differs from the sample before.
		  if(i!=0){
			  // a change between on and off the letter starts a new path with the other color
			  if(motionEventDataForFingerPaintingFragments.get(i-1).isCorrect!=element.isCorrect){
				  	// Paints the run so far in the old colour, then starts a new path at this
				  	// point so the next move continues from it; e.g. samples on, on, off give a
				  	// green segment and then a red path from the third point.
				  	mCheckerCanvas.drawPath(mCheckerPath, mCheckerPaint);
					mCheckerPath.reset();
					mCheckerPath.moveTo(element.x, element.y); //the starting point
				  if(element.isCorrect){
					  Log.d(TAG, "There is change of color to green");
					  
					  mCheckerPaint.setColor(Color.GREEN);
						mCheckerPaint.setAntiAlias(true);
						mCheckerPaint.setStrokeWidth(mystrokewidth);
						mCheckerPaint.setStyle(Paint.Style.STROKE);
						mCheckerPaint.setStrokeJoin(Paint.Join.ROUND);
						mCheckerPaint.setStrokeCap(Paint.Cap.ROUND);
					
				  }else {
					  Log.d(TAG, "Change of color to red");
					  mCheckerPaint.setColor(Color.RED);
						mCheckerPaint.setAntiAlias(true);
						mCheckerPaint.setStrokeWidth(mystrokewidth);
						mCheckerPaint.setStyle(Paint.Style.STROKE);
						mCheckerPaint.setStrokeJoin(Paint.Join.ROUND);
						mCheckerPaint.setStrokeCap(Paint.Cap.ROUND);
					  
				  }
			  }
		  }else if(element.isCorrect) {
			  	Log.d(TAG, "i is 0 and on the letter");
				mCheckerPaint.setColor(Color.GREEN);
				mCheckerPaint.setAntiAlias(true);
				mCheckerPaint.setStrokeWidth(mystrokewidth);
				mCheckerPaint.setStyle(Paint.Style.STROKE);
				mCheckerPaint.setStrokeJoin(Paint.Join.ROUND);
				mCheckerPaint.setStrokeCap(Paint.Cap.ROUND);
			} else{
			  	Log.d(TAG, "i is 0 and not on letter");
				mCheckerPaint.setColor(Color.RED);
				mCheckerPaint.setAntiAlias(true);
				mCheckerPaint.setStrokeWidth(mystrokewidth);
				mCheckerPaint.setStyle(Paint.Style.STROKE);
				mCheckerPaint.setStrokeJoin(Paint.Join.ROUND);
				mCheckerPaint.setStrokeCap(Paint.Cap.ROUND);
			  }
		  

			// An up sample paints the path and clears it; points after the last up stay in
			// mCheckerPath, which onDraw draws directly.
			switch (element.event) {
			case MotionEvent.ACTION_DOWN:
				mCheckerPath.moveTo(element.x, element.y);
				Log.d(TAG,"Action down in check draw x:"+element.x+" y: "+element.y);
				break;
			case MotionEvent.ACTION_MOVE:
				mCheckerPath.lineTo(element.x, element.y);
				Log.d(TAG,"Action move in check draw x:"+element.x+" y: "+element.y);
				break;
			case MotionEvent.ACTION_UP:
				mCheckerCanvas.drawPath(mCheckerPath, mCheckerPaint);
				mCheckerPath.reset();
				Log.d(TAG,"Action up in check draw x:"+element.x+" y: "+element.y);
				break;
			// Other actions are recorded too, but they add no point.
			default:
				break;
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		drawPaint.setStrokeWidth(mystrokewidth);
		// Clearing rebuilds both bitmaps, the checker path and the sample list at the current view
		// size, and shows only the letter for this frame.
		if (clearMyDrawing){
			mChecker = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
			mCheckerCanvas=new Canvas (mChecker);
			mCheckerPath.reset();
			motionEventDataForFingerPaintingFragments = new ArrayList<MotionEventDataForFingerPaintingFragment>();
			//draw the whole black and white bitmap
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(mBitmap, 0, 0, paint);
			//reinitialize canvas
			canvasBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
			drawCanvas = new Canvas(canvasBitmap);
			drawPath.reset();
		}
		// Shows the letter with the replayed checker strokes in place of the user's cyan drawing.
		if(checkMyDrawing){
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(mBitmap, 0, 0, paint);
			canvas.drawBitmap(mChecker, 0, 0, mCheckerPaint);
			canvas.drawPath(mCheckerPath, mCheckerPaint);
			
			
		}
	
		// A normal frame draws the letter, then the committed strokes, then the stroke still in
		// progress.
		if (!checkMyDrawing && !clearMyDrawing  ) {
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(mBitmap, 0, 0, paint);
		// draw view
		
		canvas.drawBitmap(canvasBitmap, 0, 0, drawPaint);
		
		canvas.drawPath(drawPath, drawPaint);
		}
		
		// Both flags are reset so that each request affects one frame only.
		clearMyDrawing = false;
		checkMyDrawing=false;

	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	super.onSizeChanged(w, h, oldw, oldh);
	totalWidth=w;
	totalHeight=h;
	// The drawing bitmaps match the view size, while the coverage array below follows the word's
	// size.
	canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	mChecker = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	drawCanvas = new Canvas(canvasBitmap);
	mCheckerCanvas=new Canvas(mChecker);
	//reinitialize the drawn array
	 correctPixelsCheckDraw =  new int[Finger_Painting_Advanced_Fragment.wordWidth][Finger_Painting_Advanced_Fragment.wordHeight];
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// detect user touch
		float touchX = event.getX();
		float touchY = event.getY();
		Log.d(TAG,"x : "+touchX+" y: "+touchY);
		
		boolean check=false;
		
		//logic to check for red and green color
		for(int i = (int) touchX-mystrokewidth/2; i<touchX+mystrokewidth/2; i++){
			for(int j =(int) (touchY-mystrokewidth/2); j<touchY+mystrokewidth/2; j++){
				 // Points outside the word grid are skipped, including negative ones from drags
				 // past the edge.
				 if((i<Finger_Painting_Advanced_Fragment.wordWidth&&j<Finger_Painting_Advanced_Fragment.wordHeight)&&(i>=0&&j>=0)){
					 if(Finger_Painting_Advanced_Fragment.d2pixelColors[i][j]==1){
						 correctPixelsCheckDraw[i][j]=1;
						 check=true;
					 }
				 }
				
			}
			if(check==true) break;
		}
		
		// Every action is recorded, even the ones the switch below rejects.
		MotionEventDataForFingerPaintingFragment newMotionEventDataFP= new MotionEventDataForFingerPaintingFragment(touchX, touchY, event.getAction(),check);
		motionEventDataForFingerPaintingFragments.add(newMotionEventDataFP);
		
		
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			drawPath.moveTo(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			drawPath.lineTo(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			// Commits the finished stroke to canvasBitmap so that it remains after drawPath is
			// reset.
			drawCanvas.drawPath(drawPath, drawPaint);
			drawPath.reset();
			break;
		default:
			// Returning false leaves other actions unhandled and skips the redraw.
			return false;
		}
		invalidate();
		return true;
	}

	
	
	// setup drawing
	private void setupDrawing() {
		drawPath = new Path();
		drawPaint = new Paint();
		mCheckerPath = new Path();
		drawPaint.setColor(Color.CYAN);
		drawPaint.setAntiAlias(true);
		drawPaint.setStrokeWidth(mystrokewidth);
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
		
		
		// Its colour is left unset here; drawChecker sets green or red from the first sample.
		mCheckerPaint =new Paint();
		mCheckerPaint.setAntiAlias(true);
		mCheckerPaint.setStrokeWidth(mystrokewidth);
		mCheckerPaint.setStyle(Paint.Style.STROKE);
		mCheckerPaint.setStrokeJoin(Paint.Join.ROUND);
		mCheckerPaint.setStrokeCap(Paint.Cap.ROUND);
		

	}
	
}
