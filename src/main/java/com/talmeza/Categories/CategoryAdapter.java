/*
 * Binds the category list to RecyclerView rows and starts the screens a category leads to.
 * Clicking a row launches ChooseGameType for a result through the static MainActivityCaller
 * instance, tagging the intent with the category text and its list position. MainActivityCaller
 * later calls back into callScreenSlideActivity or callScreenSlideActivityRevision with that
 * position to open the word slider.
 */
package com.talmeza.Categories;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talmeza.FirstPageMainMenu.ChooseGameType;
import com.talmeza.FirstPageMainMenu.MainActivity;
import com.talmeza.SliderWithFragments.ScreenSlideActivty;
import com.talmeza.database.LearnArabicDatabaseData;
import com.talmeza.learnarabic.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryItemViewHolder>{
    public static final String TAG = "CategoryAdapter";
    ArrayList<Category> categories;
Context context;
    public CategoryAdapter(ArrayList<Category> mycategories, Context context)
    {
        this.categories=mycategories;

        this.context=context;
    }

    @Override
    public CategoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View categories =  LayoutInflater.from(parent.getContext()).inflate(R.layout.category_selection_single, parent, false);
        // This sets the alpha of the whole RecyclerView, not of the new row, and repeats it for
        // every view holder created.
        parent.setAlpha(0.75f);
        return new CategoryItemViewHolder(categories);
    }

    @Override
    public void onBindViewHolder(final CategoryItemViewHolder holder, final int position) {
        holder.CategoryItemTextView.setText((categories.get(position).categoryText));
        holder.CategoryItemImageView.setImageResource(categories.get(position).categoryImage);
        // The listener keeps the position passed at bind time and uses it for both the toast text
        // and the launch.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(holder.itemView.getContext(),"You selected "+categories.get(position).categoryText , Toast.LENGTH_SHORT).show();
                //To choose Game either by expertise level chooser or activity
               callChooseGameType(context, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void callChooseGameType(Context context, int categorytype) {
        Log.d(TAG,"Choose Game method is called");
        Intent choosegametype=new Intent(context,ChooseGameType.class);
        choosegametype.putExtra("IntentParent","CategoryParent");
        // MainActivityCaller reads IntentPosition back from the result data, with 0 as the
        // default, to pick the category again.
        choosegametype.putExtra("CategoryType",categories.get(categorytype).categoryText);
        choosegametype.putExtra("IntentPosition",categorytype);
        // The launch goes through the static instance, so that activity must already have been
        // created.
        MainActivityCaller.mainActivityCaller.startActivityForResult(choosegametype, MainActivityCaller.CALL_TYPE);
    }

    /**
     * Opens the slider for the category at the given index; categorytype is a list position, not a
     * category name.
     */
    public void callScreenSlideActivity(Context context, int categorytype) {
        Intent calledslideactivty = new Intent(context, ScreenSlideActivty.class);
        calledslideactivty.putExtra("CATEGORY_TYPE", categories.get(categorytype).categoryText);
        calledslideactivty.putExtra("Parent","CategoryParent");
        MainActivity.mainActivity.startActivity(calledslideactivty);
    }

    /**
     * Like callScreenSlideActivity but marks the game as Revision and passes the chosen words
     * under IntentCalendarWordsExpert; putParcelableArrayListExtra needs an ArrayList of
     * parcelables.
     */
    public void callScreenSlideActivityRevision(Context context, int categorytype, ArrayList<LearnArabicDatabaseData> words) {
        Intent calledslideactivty = new Intent(context, ScreenSlideActivty.class);
        calledslideactivty.putExtra("CATEGORY_TYPE", categories.get(categorytype).categoryText);
        calledslideactivty.putExtra("Parent","CategoryParent");
        calledslideactivty.putExtra("GameType","Revision");
        calledslideactivty.putParcelableArrayListExtra("IntentCalendarWordsExpert",words);
        MainActivity.mainActivity.startActivity(calledslideactivty);

    }

}
