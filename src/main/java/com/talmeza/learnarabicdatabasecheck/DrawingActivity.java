/*
 * Draws a TextView off screen into a 400x400 bitmap and shows that bitmap in a full-screen
 * ImageView, so the TextView is never added to a layout.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

public class DrawingActivity extends Activity
{
	@Override
	public void onCreate(Bundle b)
	{
		super.onCreate(b);
		// The rectangle from (100,100) to (300,300) gives a 200x200 area inside the bitmap.
		Rect r = new Rect();
		r.set(100, 100, 300, 300);
		Bitmap bm = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		TextView tv = new TextView(this);
		tv.setText("This is a custom drawn textview");
		tv.setBackgroundColor(Color.RED);
		tv.setTextSize(30);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		// The view is never attached, so it must be measured and laid out by hand; without this
		// its size stays zero and draw paints nothing. EXACTLY forces the size to 200x200.
		tv.measure(MeasureSpec.makeMeasureSpec(r.width(),
			MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
			r.height(), MeasureSpec.EXACTLY));
		tv.layout(0, 0, r.width(), r.height());
		c.save();
		// Translating moves the origin to (100,100), so the view draws inside the rectangle, and
		// restore undoes the shift.
		c.translate(r.left, r.top);
		tv.draw(c);
		c.restore();
		ImageView iv = new ImageView(this);
		iv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
			LayoutParams.FILL_PARENT));
		this.setContentView(iv);
		// CENTER shows the bitmap unscaled in the middle of the ImageView.
		iv.setScaleType(ScaleType.CENTER);
		iv.setImageBitmap(bm);
	}
}
