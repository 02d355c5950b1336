/*
 * Activity that only shows the main_page layout when it is created.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.app.Activity;
import android.os.Bundle;

public class MainPage extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);
	}

	
}
