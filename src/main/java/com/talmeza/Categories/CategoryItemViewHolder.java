/*
 * Caches one category row's image and text views, found once by id in the inflated layout, so
 * onBindViewHolder can set them without searching again.
 */
package com.talmeza.Categories;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.learnarabic.R;

public class CategoryItemViewHolder extends RecyclerView.ViewHolder {
    TextView CategoryItemTextView;
    ImageView CategoryItemImageView;
    View SingleRoot;
    public CategoryItemViewHolder(View categories) {
        super(categories);
        CategoryItemImageView=(ImageView) categories.findViewById(R.id.category_selection_single_iv);
        CategoryItemTextView=(TextView)categories.findViewById(R.id.category_selection_single_tv);


    }
}
