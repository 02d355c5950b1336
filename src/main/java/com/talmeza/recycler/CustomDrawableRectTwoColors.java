/*
 * Draws a rounded bar split from left to right. mycolors[0] fills the first greenPercent of the
 * width, mycolors[1] fills the rest, and a 5-pixel black rounded outline is stroked over both. The
 * two path helpers build closed outlines with relative quadratic corners of size rx by ry.
 */
package com.talmeza.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CustomDrawableRectTwoColors extends Drawable {
   int[] mycolors;
   /**
    * Fraction of the width given to the first color; ContactAdapter passes count / 25, capped at
    * 1.0.
    */
   float greenPercent=0.0f;
    public CustomDrawableRectTwoColors (int[] colors,float greenPercent){
        this.mycolors=colors;
        this.greenPercent=greenPercent;
    }

    @Override
    public void draw(Canvas canvas) {
Rect r =getBounds();
int width=r.right-r.left;
        int height=r.bottom-r.top;
        Paint pColor=new Paint();
        Paint pBorder=new Paint();
        pBorder.setAntiAlias(true);
        pBorder.setColor(Color.BLACK);
        pBorder.setStrokeWidth(5.0f);
        pBorder.setStyle(Paint.Style.STROKE);
        pBorder.setStrokeJoin(Paint.Join.ROUND);
        pBorder.setStrokeCap(Paint.Cap.ROUND);

        int leftoverpixels=width%mycolors.length;

            pColor.setColor(mycolors[0]);
        // With width 200 and greenPercent 0.48, the first color spans 0 to 96 and the second spans
        // 96 to 200.
        canvas.drawPath(RoundedRect(0,0,greenPercent*width*1.0f,height*1.0f,7f,7f),pColor);
        pColor.setColor(mycolors[1]);
        canvas.drawPath(antiRoundRect(greenPercent*width*1.0f,0,width*1.0f,height*1.0f,7f,7f),pColor);
        // Stroked last, so the outline sits on top of both fills.
        canvas.drawPath(RoundedRect(0,0,width*1.0f,height*1.0f,7f,7f),pBorder);

    }
    /**
     * Starts on the right edge one ry below the top and runs counterclockwise: each rQuadTo turns
     * one corner and each rLineTo covers the straight run between corners.
     */
    public static Path RoundedRect(float left, float top, float right, float bottom, float rx, float ry) {

        Path path=new Path();
        // For a segment 96 wide with rx 7, the top and bottom straight runs are 82.
        float widthminusCorners = (right - left) - (2 * rx);


        path.moveTo(right, top + ry);

        path.rQuadTo(0, -ry, -rx, -ry );//top-right corner
        path.rLineTo(-(widthminusCorners), 0);
        path.rQuadTo(-rx, 0, -rx, ry ); //top-left corner
        path.rLineTo(0, bottom-top - 2*ry );
        path.rQuadTo( 0, ry, rx, ry ); //bottom-left corner
        path.rLineTo( widthminusCorners, 0);

        path.rQuadTo( rx, 0, rx, -ry); //bottom-right corners
        path.close();


        return path;
    }

    /**
     * Traces the same loop as RoundedRect, but the top and bottom edges reach rx past left and
     * curve back to it, so the left end is concave.
     */
    public static Path antiRoundRect(float left,float top,float right,float bottom,float rx,float ry) {
        Path path = new Path();



        // The corner terms cancel, so the straight runs equal right - left, for example 104 for a
        // span from 96 to 200.
        float widthminus=(right - left) - (2 * rx) + (2 * rx);

        path.moveTo(right, top + ry);

        path.rQuadTo(0, -ry, -rx, -ry );//top-right corner
        path.rLineTo(-(widthminus), 0);
        path.rQuadTo(rx, 0, rx, ry ); //top-left corner
        path.rLineTo(0, bottom-top - 2*ry );
        path.rQuadTo( 0, ry, -rx, ry ); //bottom-left corner
        path.rLineTo( widthminus, 0);

        path.rQuadTo(rx, 0, rx, -ry); //bottom-right corners
        path.close();
        return path;
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * 0 is PixelFormat.UNKNOWN.
     */
    @Override
    public int getOpacity() {
        return 0;
    }

}
