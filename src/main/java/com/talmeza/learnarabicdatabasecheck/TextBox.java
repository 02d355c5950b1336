/*
 * Pairs a word's TextView with the row number it occupies in WordsToSentence's layout. The used
 * flag decides whether getListener attaches a click handler.
 */
package com.talmeza.learnarabicdatabasecheck;

import android.widget.TextView;

public class TextBox {
    float width;

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    private boolean used;

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
        // The view must not be null; every box shows its word on a single line.
        this.textView.setMaxLines(1);
    }

    public int getLineno() {
        return lineno;
    }

    public void setLineno(int lineno) {
        this.lineno = lineno;
    }

    private TextView textView;
    private int lineno;
}
