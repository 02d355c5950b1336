/*
 * Shows one row for each CalendarRow of the selected day: the word and its right and wrong counts,
 * each padded to at least two digits. The rows live in calendarRows, which must be assigned before
 * the adapter is used. swap refills that same list and redraws every row.
 */
package com.talmeza.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmeza.Calendar.CalendarRow;
import com.talmeza.learnarabic.R;

import java.util.ArrayList;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsViewHolder>
{
    /**
     * Package-visible so MainActivity can assign it directly; getItemCount and swap dereference
     * it, so it must be set first.
     */
    ArrayList<CalendarRow> calendarRows;
    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.singledetail, viewGroup, false);

        return new DetailsViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(DetailsViewHolder detailsViewHolder, int i) {
        ViewGroup.LayoutParams mParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        detailsViewHolder.itemView.setLayoutParams(mParams);

        detailsViewHolder.word.setText(calendarRows.get(i).word);
        // Counts below 10 get a leading zero: 7 shows as "07" and 12 as "12".
        if((calendarRows.get(i).RightCount/10)>0)
        {detailsViewHolder.rightCount.setText(""+(calendarRows.get(i).RightCount));}
        else
        {
            detailsViewHolder.rightCount.setText("0"+(calendarRows.get(i).RightCount));
        }
        if((calendarRows.get(i).WrongCount/10)>0)
        {detailsViewHolder.wrongCount.setText(""+(calendarRows.get(i).WrongCount));}
        else
            {
            detailsViewHolder.wrongCount.setText("0"+(calendarRows.get(i).WrongCount));}


    }

    public void swap(ArrayList<CalendarRow> calendarRows)
    {
    // Copies into the held list instead of replacing it, so the list first assigned stays in use;
    // notifyDataSetChanged then rebinds every row.
    this.calendarRows.clear();
    this.calendarRows.addAll(calendarRows);
    notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return calendarRows.size();
    }
}
