/*
 * Launches the main menu and checks that its five tiles appear in order, each with its label and a
 * non-null image, together with the text of the banner view.
 */
package com.talmeza.FirstPageMainMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.talmeza.SliderWithFragments.Session;
import com.talmeza.learnarabic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void mainMenuShowsFiveTilesWithImagesAndTheBanner() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Session.rows measures the list and lays it out 4000 pixels tall, so every tile is a
        // child before the children are counted.
        RecyclerView menu = Session.rows(activity, R.id.first_page_selection_parent);
        String[] labels = {"Quick Play", "Games", "Dictionary", "All Words", "Performance"};
        assertEquals(labels.length, menu.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            android.view.View tile = menu.getChildAt(i);
            assertEquals(labels[i], ((TextView) tile.findViewById(R.id.first_page_selection_single_tv)).getText().toString());
            // Only the presence of a drawable is checked; which image is shown is not compared.
            assertNotNull(((ImageView) tile.findViewById(R.id.first_page_selection_single_iv)).getDrawable());
        }
        assertEquals("Ad banner", ((AdView) activity.findViewById(R.id.adView)).getText().toString());
    }
}
