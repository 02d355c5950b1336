package com.talmeza.learnarabicdatabasecheck;

import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPaint;

/**
 * Test helper standing in for the host's text measurement, which Robolectric's legacy graphics
 * (the mode that runs on every machine) leaves at zero: each character is half the text size wide
 * and the text size high.
 */
@Implements(Paint.class)
public class HostTextMetrics extends ShadowPaint {
    @RealObject
    Paint paint;

    @Implementation
    protected void getTextBounds(String text, int start, int end, Rect bounds) {
        bounds.set(0, 0, (int) (paint.getTextSize() * (end - start) / 2), (int) paint.getTextSize());
    }
}
