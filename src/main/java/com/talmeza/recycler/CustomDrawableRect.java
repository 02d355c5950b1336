/*
 * Paints its bounds as equal-width vertical stripes, one per color from left to right, each stripe
 * the full height.
 */
package com.talmeza.recycler;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CustomDrawableRect extends Drawable {
   int[] mycolors;
   public CustomDrawableRect(int[] colors){
        this.mycolors=colors;
    }

    @Override
    public void draw(Canvas canvas) {
Rect r=getBounds();
int width=r.right-r.left;
        int height=r.bottom-r.top;
        Paint p=new Paint();

        // Integer division: a width of 100 with 3 colors gives 33-pixel stripes ending at 99,
        // leaving the width % length remainder at the right without a stripe. An empty array
        // throws ArithmeticException here.
        int widthperColor=width/mycolors.length;
        int leftoverpixels=width%mycolors.length;
        for (int i=0;i<mycolors.length;i++)
        {
            p.setColor(mycolors[i]);
            canvas.drawRect(i*widthperColor*1.0f,0,(i+1)*widthperColor*1.0f,height*1.0f,p);
        }
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
