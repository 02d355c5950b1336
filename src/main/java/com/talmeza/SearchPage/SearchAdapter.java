/*
 * Supplies the autocomplete dropdown from a list of words and refreshes that list from the
 * database as the user types. performFiltering calls findList with the typed text, which queries
 * the English or Arabic column depending on MainActivity.RADIO_BUTTON_SELECTED. publishResults
 * then swaps a non-empty result into arrayList and notifies the view. getCount, getItem and
 * getView all read arrayList, so they show either the initial list or the latest non-empty result.
 */
package com.talmeza.SearchPage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talmeza.database.LearnArabicDatabaseHelper;
import com.talmeza.learnarabic.R;

import java.util.ArrayList;

class SearchAdapter extends BaseAdapter implements Filterable {
    private static final String TAG = "SearchAdapter";
    /**
     * Shared by getCount, getItem and getView and read by MainActivity's click listener; after
     * construction only publishResults replaces it.
     */
    ArrayList<String> arrayList;
    Context mContext;

    public SearchAdapter(ArrayList<String> inputArray, Context context) {
        arrayList = inputArray;
        mContext = context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a different word after each filter update.
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // Reuses a recycled row when the list view passes one in, and inflates the two-line layout
        // only when it does not. Either way only its text1 view is filled.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.simple_dropdown_item_2line, parent, false);
        }
        TextView name;
        name = (TextView) view.findViewById(R.id.text1);
        name.setText(arrayList.get(pos));

        return view;
    }

    // CUSTOM FILTER
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();

                // A null constraint returns empty results with count 0, which publishResults
                // treats as no match.
                if (constraint == null)
                    return result;

                Log.d(TAG, "Recieved constraint as " + constraint.toString());

                    // Filter runs this on a worker thread, so the database query stays off the UI
                    // thread; publishResults then swaps the list in on the UI thread.
                    ArrayList<String> arrayList = findList(mContext, constraint.toString());
                    result.values = arrayList;
                    result.count = arrayList.size();

                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only a non-empty result replaces the list. With zero matches the previous list
                // stays in arrayList and the view is told its data is invalid.
                if (results != null && results.count > 0) {
                        arrayList = (ArrayList<String>) results.values;
                        notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            private ArrayList<String> findList(Context context, String constraint) {

                // This local shadows the adapter's field, so a query never touches the shown list
                // until publishResults assigns it.
                ArrayList<String> arrayList = null;

                LearnArabicDatabaseHelper myDatabaseHelper = new LearnArabicDatabaseHelper(context, LearnArabicDatabaseHelper.getMyDatabaseName(), null, LearnArabicDatabaseHelper.getMyDatabaseVersion());

                String whereColumnName = LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish();

                whereColumnName = whereColumnName + " LIKE ?";

                // Typing "ab" produces the argument "%ab%", which matches ab anywhere in the
                // chosen column.
                String[] whereColumnValue = new String[]{"%" + constraint + "%"};

                SQLiteDatabase database = myDatabaseHelper.getReadableDatabase();

                if (database == null || database.isOpen() == false) {
                    Log.d(TAG, "Database is not ready");
                }

                // Reads the static language set by MainActivity, so MainActivity.onCreate must
                // have run before the first filter pass.
                if (MainActivity.RADIO_BUTTON_SELECTED.equals(MainActivity.RADIO_BUTTON_ENGLISH_SELECTED)) {

                    Log.d(TAG, "The English constraint is considered with selection as " + whereColumnName + " and selection arg "
                            + whereColumnValue[0]);

                    arrayList = LearnArabicDatabaseHelper.arrayEnglishQuery(database, LearnArabicDatabaseHelper.getEnglishArabicWordsTableName(),
                            whereColumnName, whereColumnValue, new String[]{LearnArabicDatabaseHelper.getEnglishArabicWordsColumnEnglish()});
                }

                if (MainActivity.RADIO_BUTTON_SELECTED.equals(MainActivity.RADIO_BUTTON_ARABIC_SELECTED)) {
                    whereColumnName = LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic();

                    whereColumnName = whereColumnName + " LIKE ?";

                    Log.d(TAG, "The Arabic constraint is considered with selection as " + whereColumnName + " and selection arg "
                            + whereColumnValue[0]);

                    arrayList = LearnArabicDatabaseHelper.arrayArabicQuery(database, LearnArabicDatabaseHelper.getEnglishArabicWordsTableName(),
                            whereColumnName, whereColumnValue, new String[]{LearnArabicDatabaseHelper.getEnglishArabicWordsColumnArabic()});
                }

                database.close();

                return arrayList;
            }
        };
    }
}
