/*
 * Drives the two finger-painting activities with HostTextMetrics shadowing Paint, so getTextBounds
 * returns non-zero sizes under Robolectric. Small helpers feed a three-event touch stroke, draw
 * one frame so onDraw runs, find a button by its label and build a letter bitmap with one red
 * pixel. The tests read the checker bitmap or canvas, the static orientation and pixel tables
 * filled by getPixelPositions, the shared sound player and the recorded motion data.
 */
package com.talmeza.learnarabicdatabasecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talmeza.SliderWithFragments.Session;
import com.talmeza.database.LearnArabicDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostTextMetrics.class)
public class FingerPaintingTest {

    @Before
    public void setUp() {
        // The classes under test keep static fields such as widthIsGreater, d2pixelColors and
        // player, so every test starts from Session.reset().
        Session.reset();
    }

    private static void stroke(View view, float x, float y) {
        // Down at (x, y), move to (x+2, y+2), up at (x+4, y+4): for example, stroke(view, 50, 60)
        // runs from 50,60 to 54,64.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 2, y + 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 4, y + 4, 0));
    }

    /** The host's next frame of the drawing view. */
    private static void frame(View view) {
        // Draws the view onto a throwaway bitmap so that onDraw runs as on the next frame;
        // createBitmap throws if the view has zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static View button(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches by case-insensitive containment and the first match is
        // taken; if nothing matches, get(0) throws IndexOutOfBoundsException.
        return found.get(0);
    }

    private static Bitmap word(int width, int height, int x, int y) {
        Bitmap letter = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap is fully transparent (0), so this one red pixel is the whole
        // word.
        letter.setPixel(x, y, Color.RED);
        return letter;
    }

    @Test
    public void wordIsReplacedByDrawingViewWhoseCheckMarksTouchesAndClearEmptiesIt() {
        Finger_Painting_Advanced screen = Robolectric.buildActivity(Finger_Painting_Advanced.class).setup().visible().get();
        Session.idle(0);
        LinearLayout panel = screen.findViewById(R.id.fingetPaintingparentPanel);
        assertEquals(1, panel.getChildCount());
        MyViewForFP view = (MyViewForFP) panel.getChildAt(0);
        // The stroke width is a ninth of the text size; for example, a text size of 108 gives 12.
        assertTrue(screen.textSize > 100);
        assertEquals(screen.textSize / 9, view.mystrokewidth);

        stroke(view, 50, 60);
        // This stroke runs off the right edge; neither stroke reaches (10, 10), which must still
        // read 0 after Check.
        stroke(view, view.getWidth() - 3, 10);
        button(screen.getWindow().getDecorView(), "Check").performClick();
        frame(view);
        assertEquals(Color.RED, view.mChecker.getPixel(50, 60));
        assertEquals(0, view.mChecker.getPixel(10, 10));
        button(screen.getWindow().getDecorView(), "Clear").performClick();
        frame(view);
        assertEquals(0, view.mChecker.getPixel(50, 60));
    }

    @Test
    public void touchesOnTheWordsPixelsTurnGreenForTallAndWideWords() {
        Finger_Painting_Advanced screen = Robolectric.buildActivity(Finger_Painting_Advanced.class).setup().visible().get();
        Session.idle(0);
        MyViewForFP view = screen.myViewForFP;
        // A 4 by 8 word is taller than it is wide, so widthIsGreater is false. The touch on its
        // red pixel (1, 5) turns green, while (5, 1), outside its 4-pixel width, turns red; the 8
        // by 4 word below swaps both.
        screen.getPixelPositions(word(4, 8, 1, 5));
        assertFalse(Finger_Painting_Advanced.widthIsGreater);
        view.setColorInBitmapPixel(1, 5);
        view.setColorInBitmapPixel(5, 1);
        assertEquals(Color.GREEN, view.mChecker.getPixel(1, 5));
        assertEquals(Color.RED, view.mChecker.getPixel(5, 1));

        screen.getPixelPositions(word(8, 4, 5, 1));
        assertTrue(Finger_Painting_Advanced.widthIsGreater);
        view.setColorInBitmapPixel(5, 1);
        view.setColorInBitmapPixel(1, 5);
        assertEquals(Color.GREEN, view.mChecker.getPixel(5, 1));
        assertEquals(Color.RED, view.mChecker.getPixel(1, 5));
    }

    @Test
    public void fragmentScreenChecksWithSoundsAndReplaysTheStrokes() throws Exception {
        Finger_Painting_Advanced_Fragment screen = Robolectric.buildActivity(Finger_Painting_Advanced_Fragment.class).setup().visible().get();
        Session.idle(0);
        MyViewForFPFragment view = (MyViewForFPFragment) ((LinearLayout) screen.findViewById(R.id.fingetPaintingparentPanel)).getChildAt(0);
        // Right after setup the shared player is in the PAUSED state.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(LearnArabicDatabaseHelper.player).getState());

        stroke(view, 100, 100);
        button(screen.getWindow().getDecorView(), "Check").performClick();
        Session.idle(0);
        assertEquals(3000, LearnArabicDatabaseHelper.player.getCurrentPosition());
        frame(view);
        // The first path drawn on mCheckerCanvas uses red paint.
        assertEquals(Color.RED, shadowOf(view.mCheckerCanvas).getDrawnPathPaint(0).getColor());

        // A second Check within the second: its sound gets its own full second.
        Thread.sleep(600);
        button(screen.getWindow().getDecorView(), "Check").performClick();
        // At 1200 ms the first sound's second is over, so the player can still be playing only
        // through the second Check's own second.
        Thread.sleep(600);
        assertTrue(LearnArabicDatabaseHelper.player.isPlaying());
        Session.waitForSoundTimer();
        assertFalse(LearnArabicDatabaseHelper.player.isPlaying());
        button(screen.getWindow().getDecorView(), "Clear").performClick();
        Session.idle(0);
        assertEquals(4700, LearnArabicDatabaseHelper.player.getCurrentPosition());
        frame(view);
        assertEquals(0, view.motionEventDataForFingerPaintingFragments.size());
    }

    @Test
    public void coverageCountsTheWordsPixelsTouched() {
        Finger_Painting_Advanced_Fragment screen = Robolectric.buildActivity(Finger_Painting_Advanced_Fragment.class).setup().visible().get();
        Session.idle(0);
        MyViewForFPFragment view = screen.myViewForFP;
        // Red pixels at (0,0), (1,1), (2,6) and (2,7) make four word pixels. touched is indexed
        // [x][y] like the 3 by 8 word, so marking only (2,6) gives 1 of 4, or 25 percent.
        Bitmap letter = word(3, 8, 0, 0);
        letter.setPixel(1, 1, Color.RED);
        letter.setPixel(2, 6, Color.RED);
        letter.setPixel(2, 7, Color.RED);
        screen.getPixelPositions(letter);
        int[][] touched = new int[3][8];
        touched[2][6] = 1;
        assertEquals(25.0, view.getPercentage(touched, Finger_Painting_Advanced_Fragment.d2pixelColors), 0.001);

        // Each stroke records three events, so index 0 is the first stroke's down on word pixel
        // (2, 6), and index 3 is the second stroke's down at (200, 300), outside the 3 by 8 word.
        stroke(view, 2, 6);
        stroke(view, 200, 300);
        assertTrue(view.motionEventDataForFingerPaintingFragments.get(0).isCorrect);
        assertFalse(view.motionEventDataForFingerPaintingFragments.get(3).isCorrect);
    }
}
