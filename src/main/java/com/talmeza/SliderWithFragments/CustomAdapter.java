/*
 * Draws each DataSet as a list row showing its main text and sub text, plus an image chosen by its
 * expertise level, and opens the SingleWord activity when the row is tapped. Row text comes from
 * the DataSet list, but the extras sent on a tap come from the database list at the same position,
 * so both lists are expected to match index by index. Count, item and position lookups go straight
 * to ArrayAdapter, which holds the same DataSet list given to super.
 */
package com.talmeza.SliderWithFragments;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.database.LearnArabicDatabaseData;
import com.talmeza.learnarabic.R;
import com.talmeza.learnarabicdatabasecheck.SingleWord;

import java.util.ArrayList;

class CustomAdapter extends ArrayAdapter {

    private Context mContext;

    ArrayList<DataSet> dataSetArrayList;
    ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDatas;

    public CustomAdapter(@NonNull Context context, @LayoutRes int resource,
                         @NonNull ArrayList<DataSet> objects,
                         ArrayList<LearnArabicDatabaseData> learnArabicDatabaseDatas) {
        // Giving the list to super makes getCount and getItem follow this same list.
        super(context, resource, objects);
        mContext = context;
        dataSetArrayList = objects;
        this.learnArabicDatabaseDatas = learnArabicDatabaseDatas;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getPosition(@Nullable Object item) {
        return super.getPosition(item);
    }

    public void setData(DataSet dataSet)
    {

    }

    public void setupScreen()
    {
    }

    @NonNull
    @Override
    public View getView(final int position,@Nullable View convertView, @NonNull ViewGroup parent) {


        //set data in this method
        final DataSet dataSet = dataSetArrayList.get(position);

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call, and convertView is not reused.
        View newView = layoutInflater.inflate(R.layout.list_element_initial_screen, null);

        TextView mainText= newView.findViewById(R.id.LEISmainText);
        TextView subText = newView.findViewById(R.id.LEISsubtext);
        ImageView imageView = newView.findViewById(R.id.LEISImage);

        mainText.setText(dataSet.mainText);
        subText.setText(dataSet.subText);

        // The five checks are independent, so an expertise outside the five names keeps the
        // layout's default image, and a null expertise throws.
        if(dataSet.expertise.equals("EXPERT"))
        {
            imageView.setImageResource(R.drawable.oldman);
        }
        if(dataSet.expertise.equals("GOOD")) {
            imageView.setImageResource(R.drawable.graduate_man);
        }
        if(dataSet.expertise.equals("OK"))
        {
            imageView.setImageResource(R.drawable.man);
        }
        if(dataSet.expertise.equals("NOVICE"))
        {
            imageView.setImageResource(R.drawable.boy);
        }
        if(dataSet.expertise.equals("NEW"))
        {
            imageView.setImageResource(R.drawable.baby);
        }

        // The final position is captured, so a tap reads the database entry at that row's index
        // and sends four of its fields under these extra keys.
        newView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), SingleWord.class);
                intent.putExtra("GetArabicWordIntent",
                        learnArabicDatabaseDatas.get(position).COLUMN_ARABIC);
                intent.putExtra("GetEnglishWordIntent",
                        learnArabicDatabaseDatas.get(position).COLUMN_ENGLISH);
                intent.putExtra("ArabicAudioString",
                        learnArabicDatabaseDatas.get(position).COLUMN_AUDIO_FILE_NAME);
                intent.putExtra("Transliteration",
                        learnArabicDatabaseDatas.get(position).COLUMN_TRANSLITERATE);
                // Starts the activity from the tapped view's own context.
                v.getContext().startActivity(intent);
            }
        });

        return newView;
    }
}
