package com.talmeza.learnarabicdatabasecheck;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger-drawing view over a letter bitmap. Strokes are drawn in black, and every touched pixel is
 * also marked green or red on mChecker.
 */
public class MyViewForFP extends View {
	public Bitmap mBitmap;
	public Bitmap mChecker;
	public Context mContext;

	// drawing path
	private Path drawPath;
	// drawing and canvas paint
	Paint drawPaint, canvasPaint;
	// initial color
	private int paintColor = 0xFF000000;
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
	
	int totalWidth=0;
	int totalHeight=0;

	public MyViewForFP(Context context, Bitmap b) {
		super(context);
		mBitmap = b;
		mContext = context;
		setupDrawing();
		
	}
	
	/**
	 * Call to Clear custom view drawing
	 */
	
	public void myDrawingClear(){
		clearMyDrawing=true;
		invalidate();
	}
	
	/**
	 * Call to check custom view drawing
	 */
	
	public void myDrawingCheck(){
		checkMyDrawing=true;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		// Reapplied on every frame because mystrokewidth is public and is still 0 when
		// setupDrawing runs in the constructor.
		drawPaint.setStrokeWidth(mystrokewidth);
		if (clearMyDrawing){
			// Relies on onSizeChanged having run; totalWidth and totalHeight are 0 before that.
			mChecker = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
			//draw the whole black and white bitmap
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(mBitmap, 0, 0, paint);
			//reinitialize canvas
			canvasBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
			drawCanvas = new Canvas(canvasBitmap);
			drawPath.reset();
		}
		// Check frame shows the letter with the green and red marks instead of the user's strokes.
		if(checkMyDrawing){
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(mBitmap, 0, 0, paint);
			canvas.drawBitmap(mChecker, 0, 0, paint);
			
			
		}
	
		// Normal frame draws the letter, then the committed strokes, then the stroke still in
		// progress on top.
		if (!checkMyDrawing && !clearMyDrawing) {
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(mBitmap, 0, 0, paint);
		// draw view
		
		canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
		
		canvas.drawPath(drawPath, drawPaint);
		}
		
		// Both flags act for one frame only; the next invalidate draws normally again.
		clearMyDrawing = false;
		checkMyDrawing=false;

	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	super.onSizeChanged(w, h, oldw, oldh);
	totalWidth=w;
	totalHeight=h;
	canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	mChecker = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	drawCanvas = new Canvas(canvasBitmap);
	

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// detect user touch
		float touchX = event.getX();
		float touchY = event.getY();
		
		// Runs for every touch event, including actions the switch below rejects, but not for
		// points a drag takes past the view's edge, which have no pixel.
		if (touchX >= 0 && touchY >= 0 && touchX < totalWidth && touchY < totalHeight)
			this.setColorInBitmapPixel((int)touchX,(int) touchY);
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			drawPath.moveTo(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			drawPath.lineTo(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			// On lift, the stroke is drawn into canvasBitmap so it survives the path reset.
			drawCanvas.drawPath(drawPath, drawPaint);
			drawPath.reset();
			break;
		default:
			return false;
		}
		invalidate();
		return true;
	}
	
	/**
	 * Method is called to choose the right color for drawing based on whether the touched point of the user is right or wrong
	 */
	
	public void setColorInBitmapPixel(int x, int y){
		if(Finger_Painting_Advanced.widthIsGreater){
			
			
			// When width is greater, keys are x as a string, each holding y strings; otherwise
			// keys are y, each holding x. Example: touch (12,40) looks up key "12" and checks for
			// "40".
			if(Finger_Painting_Advanced.mycoordinates.containsKey(""+x)){
				if(!Finger_Painting_Advanced.mycoordinates.get(""+x).contains(""+y))
				{
					mChecker.setPixel(x, y, Color.RED);
				}
				else {mChecker.setPixel(x, y, Color.GREEN);
				}
			}
			else mChecker.setPixel(x, y, Color.RED);
			} else{
				//height is greater
				if(Finger_Painting_Advanced.mycoordinates.containsKey(""+y)){
					if(Finger_Painting_Advanced.mycoordinates.get(""+y).contains(""+x))
					{
						mChecker.setPixel(x, y, Color.GREEN);
					}
					else mChecker.setPixel(x, y, Color.RED);
				}
				else mChecker.setPixel(x, y, Color.RED);
				}
			

		
	
		}
	

	
	// setup drawing
	private void setupDrawing() {
		drawPath = new Path();
		drawPaint = new Paint();
		drawPaint.setColor(paintColor);
		drawPaint.setAntiAlias(true);
		drawPaint.setStrokeWidth(mystrokewidth);
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
		canvasPaint = new Paint(Paint.DITHER_FLAG);
	}
	
}
