/*
 * Holds the word, right-count and wrong-count text views of one singledetail row, found once at
 * construction. Each is logged, so an id missing from the layout shows up as null in the log.
 */
package com.talmeza.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talmeza.learnarabic.R;

public class DetailsViewHolder extends RecyclerView.ViewHolder
{
    public static final String TAG="DetailsViewHolder";
    TextView word;
    TextView rightCount;
    TextView wrongCount;
    public DetailsViewHolder(View view)
    {
        super(view);
        word=(TextView)view.findViewById(R.id.recycler_details_single_word);
        Log.d(TAG,"word is "+word);
        rightCount=(TextView)view.findViewById(R.id.recycler_detail_right_count);
        Log.d(TAG,"right count is "+rightCount);
        wrongCount=(TextView)view.findViewById(R.id.recycler_details_wrong_count);
        Log.d(TAG,"wrong count is "+wrongCount);


    }
}
