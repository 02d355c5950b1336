/*
 * Binds one card per played day into a RecyclerView. Each card shows the words-played, date and
 * score strings of a ContactInfo, plus a two-color bar whose green share is the day's word count
 * over WORDS_PER_DAY. The list is kept by reference and read on every bind, so the card count
 * follows its current size. Tapping a card parses the date back out of its text and passes it to
 * MainActivity.notifyDetailChange, which refreshes the details list.
 */
package com.talmeza.recycler;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeza.learnarabic.R;

import java.sql.Date;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
    public static final String TAG="ContactAdapter";

    private int height=0;
    private int width=0;
    /**
     * Day target for the bar: counts above it draw a full green bar, and lower counts draw a
     * proportional one.
     */
    public static final int WORDS_PER_DAY=25;
    /**
     * Set only inside the layout listener, so every bind before the first layout pass adds its own
     * listener.
     */
    boolean measured=false;
    private List<ContactInfo> contactList;

    /**
     * Caches the card's text views, looked up once per inflated item, so a bind only sets text and
     * backgrounds.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder  {
        protected TextView RecyclerWordPlayed;
        protected TextView RecyclerDateOfPlay;
        protected TextView RecyclerScore;
        protected TextView vTitle;

        protected TextView colorholder;


        public ContactViewHolder(View v) {
            super(v);
            RecyclerWordPlayed = (TextView) v.findViewById(R.id.recylcer_words_played);
            RecyclerDateOfPlay=(TextView)v.findViewById(R.id.recycler_date_of_play);
            RecyclerScore=(TextView)v.findViewById(R.id.recycler_score);
            vTitle = (TextView) v.findViewById(android.support.v4.R.id.title);
            colorholder=(TextView)v.findViewById(R.id.colorholder);


        }
    }

    public ContactAdapter(List<ContactInfo> contactList) {
        this.contactList = contactList;
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder contactViewHolder, final int i) {

        // Replaces the inflated layout params on every bind, so each card wraps its content.
        ViewGroup.LayoutParams mParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        contactViewHolder.itemView.setLayoutParams(mParams);

        ContactInfo ci = contactList.get(i);
        contactViewHolder.RecyclerWordPlayed.setText(ci.wordsPlayed);
        contactViewHolder.RecyclerDateOfPlay.setText(ci.dateOfPlay);
        contactViewHolder.RecyclerScore.setText(ci.scoreForThatDay);

        contactViewHolder.vTitle.setText("   "+ci.dateOfPlay+"   ");
        if(Build.VERSION.SDK_INT<16)
        {

            // The count is the text after the colon in wordsPlayed, so "Words Played :12" gives
            // 12; a non-numeric tail throws NumberFormatException here.
            if(Integer.parseInt(ci.wordsPlayed.substring(ci.wordsPlayed.indexOf(":")+1))>WORDS_PER_DAY) {

                contactViewHolder.colorholder.setBackgroundDrawable(new CustomDrawableRectTwoColors(new int[]{0xFF00FF00,0xFFFF0000}, 1.0f));
            }

            else {
                // Green fraction is count / 25, so 12 gives 0.48; a count of exactly 25 lands here
                // and gives 1.0.
                contactViewHolder.colorholder.setBackgroundDrawable(new CustomDrawableRectTwoColors(new int[]{0xFF00FF00,0xFFFF0000}, (Integer.parseInt(ci.wordsPlayed.substring(ci.wordsPlayed.indexOf(":")+1))*1.0f)/(WORDS_PER_DAY*1.0f)));

            }
        }
        else {
            // setWordsPlayedBar draws the same bar as the branch above and is marked
            // @TargetApi(16).
            setWordsPlayedBar(contactViewHolder, ci);

        }
        // The date is read back from the card's own date view, so this relies on the "Date : "
        // prefix placed in ContactInfo.dateOfPlay.
        contactViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView dateofplay=(TextView)contactViewHolder.itemView.findViewById(R.id.recycler_date_of_play);
                String temp=dateofplay.getText().toString();
                // Skipping past ": " turns "Date : 2018-04-10" into "2018-04-10", the yyyy-mm-dd
                // form that Date.valueOf parses.
                temp=temp.substring(temp.indexOf(": ")+2);
                Log.d(TAG,"Date is temp"+temp);
                Date date=Date.valueOf(temp);
                Toast.makeText(contactViewHolder.itemView.getContext(),"Details of Date "+date+" ",Toast.LENGTH_SHORT).show();
                // Static call into the activity, which uses the label and details adapter that
                // MainActivity.onCreate stored.
                MainActivity.notifyDetailChange(date);

            }
        });
        if (!measured) {

            // Runs once a layout pass completes, when the item has real width, height and left
            // values to log.
            contactViewHolder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    measured = true;
                    if (Build.VERSION.SDK_INT > 16) {
                        // Removes itself on its first call, so each registered listener logs once.
                        contactViewHolder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Log.d("Main", "The layout listener has been removed using recent code");
                        Log.d("Main", "Binding View " + i + " size of which is " + contactViewHolder.itemView.getWidth() + " * " + contactViewHolder.itemView.getHeight() + " and its left end is "+contactViewHolder.itemView.getLeft());

                    } else {

                        // Older name of the same removal call, used on API 16 and below.
                        contactViewHolder.itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        Log.d("Main", "Binding View " + i + " size of which is " + contactViewHolder.itemView.getWidth() + " * " + contactViewHolder.itemView.getHeight() + " and its left end is "+contactViewHolder.itemView.getLeft());


                    }

                }
            });

       }

    }

    /**
     * Green is first in the array because CustomDrawableRectTwoColors paints index 0 over the left
     * fraction and index 1 over the rest.
     */
    @TargetApi(16)
    public void setWordsPlayedBar(ContactViewHolder contactViewHolder, ContactInfo ci) {

        if(Integer.parseInt(ci.wordsPlayed.substring(ci.wordsPlayed.indexOf(":")+1))>WORDS_PER_DAY) {

            contactViewHolder.colorholder.setBackgroundDrawable(new CustomDrawableRectTwoColors(new int[]{0xFF00FF00,0xFFFF0000}, 1.0f));
        }

        else {
            contactViewHolder.colorholder.setBackgroundDrawable(new CustomDrawableRectTwoColors(new int[]{0xFF00FF00,0xFFFF0000},(Integer.parseInt(ci.wordsPlayed.substring(ci.wordsPlayed.indexOf(":")+1))*1.0f)/(WORDS_PER_DAY*1.0f)));

        }

    }



    /**
     * Inflates calendar_card_layout without attaching it, because RecyclerView adds the item view
     * itself.
     */
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.calendar_card_layout, viewGroup, false);

        return new ContactViewHolder(itemView);
    }


}
