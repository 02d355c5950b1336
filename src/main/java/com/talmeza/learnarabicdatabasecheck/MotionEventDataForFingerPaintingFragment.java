/*
 * One recorded touch sample: its position, action code and whether it hit the letter, replayed by
 * MyViewForFPFragment to draw red or green strokes.
 */
package com.talmeza.learnarabicdatabasecheck;

public class MotionEventDataForFingerPaintingFragment {
	float x;
	float y;
	int event; //holds down, up etc
	public static final int MotionEventDown=1;
	public static final int MotionEventUp=2;
	public static final int MotionEventDrag=3;
	boolean isCorrect;
	
	public MotionEventDataForFingerPaintingFragment(float x, float y, int event, boolean isCorrect){
		this.x=x;
		this.y=y;
		this.event=event;
		this.isCorrect=isCorrect;
	}
}
