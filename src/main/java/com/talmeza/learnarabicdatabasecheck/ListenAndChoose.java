/*
 * Activity that shows the listen_and_choose layout; lsCheck has the View-parameter signature of a
 * click handler but does nothing.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class ListenAndChoose extends Activity {
	
	
	/**
	 * Called when the activity is first created. 
	 */
	@Override
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listen_and_choose);
	}
	
	public void lsCheck(View view) {
		
	}
}
