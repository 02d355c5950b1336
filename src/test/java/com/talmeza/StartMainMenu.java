/*
 * Opens the launcher activity and walks its decor view depth first, printing the text of each
 * visible TextView (buttons included, since Button extends TextView). Only when the configured
 * graphics mode is NATIVE does it go on to render that same decor view into a bitmap and save it
 * as a PNG.
 */
package com.talmeza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.FirstPageMainMenu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.FileOutputStream;

/**
 * The start (README): opens the launcher activity under Robolectric, the app's host here, prints
 * the texts it shows and, with native graphics (-Drobolectric.graphicsMode=NATIVE, x86_64 only),
 * writes a screenshot to target/main-menu.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartMainMenu {

    @Test
    public void start() throws Exception {
        // visible() attaches the window, so the decor view is measured and laid out; without it
        // the root would be 0 by 0 and createBitmap below would throw.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("No screenshot: legacy graphics draw no text");
            return;
        }
        // The w360dp-h640dp-xhdpi qualifiers give 2 px per dp, so a full-screen decor view yields
        // a 720 by 1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target does
        // not exist there; try-with-resources closes the stream either way.
        try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot written to target/main-menu.png");
    }

    /**
     * Pre-order recursion: a parent prints before its children. Visibility is checked only on the
     * view itself, not on its ancestors.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
