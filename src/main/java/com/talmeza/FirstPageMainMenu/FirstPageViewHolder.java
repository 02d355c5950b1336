/*
 * Caches the label TextView and icon ImageView of one inflated menu row, so the adapter's bind
 * step can fill them without looking the views up again.
 */
package com.talmeza.FirstPageMainMenu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.learnarabic.R;

public class FirstPageViewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    ImageView imageView;
    public FirstPageViewHolder(View itemView) {
        super(itemView);
        textView = (TextView)itemView.findViewById(R.id.first_page_selection_single_tv);
        imageView = (ImageView)itemView.findViewById(R.id.first_page_selection_single_iv);
    }
}
