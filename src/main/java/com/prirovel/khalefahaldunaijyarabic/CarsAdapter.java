/*
 * Feeds a list view from three parallel string arrays, one row per position, showing index,
 * English title and Arabic title side by side. getView recycles rows through a ViewHolder kept in
 * the view tag and paints the single row at highlightedPosition with a gradient background.
 * setHighlightedSong moves that highlight and asks the list to redraw.
 */
package com.prirovel.khalefahaldunaijyarabic;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class CarsAdapter extends BaseAdapter {

    private final String[] indexes;
    private final String[] englishTitles;
    private final String[] arabicTitles;
    private final LayoutInflater myInflater;
    private static final String TAG = "CarsAdapter";
    /**
     * -1 matches no row, since list positions start at 0, so nothing is highlighted until
     * setHighlightedSong is called.
     */
    private int highlightedPosition = -1;



    /**
     * getCount uses englishTitles, so the other two arrays must be at least that long, or getView
     * and getItem throw ArrayIndexOutOfBoundsException.
     */
    CarsAdapter(Context context, String[] indexes, String[] englishTitles, String[] arabicTitles) {
        this.indexes = indexes;
        this.englishTitles = englishTitles;
        this.arabicTitles = arabicTitles;
        myInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return englishTitles.length;
    }

    @Override
    public Object getItem(int position) {
        // Joins the three values with one space, then three spaces: index 3 with titles A and B
        // gives "3 A   B".
        return indexes[position] + " " + englishTitles[position] + "   " + arabicTitles[position];
    }

    @Override
    public long getItemId(int position) {
        // IDs are simply the positions, 0 to getCount() - 1.
        return position;
    }

    static class ViewHolder {
        public TextView arabicText;
        public TextView englishText;
        public TextView indexText;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view;
        ViewHolder holder;

        // A new row is inflated and its three TextViews looked up once; a recycled row reuses the
        // holder from its tag and skips the lookups.
        if (convertView == null) {
            view = myInflater.inflate(R.layout.cars_detail_layout, null);
            holder = new ViewHolder();
            holder.indexText = view.findViewById(R.id.IndexTextView);
            holder.englishText = view.findViewById(R.id.englishTextView);
            holder.arabicText = view.findViewById(R.id.arabicTextView);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.indexText.setText(indexes[position]);
        holder.englishText.setText(englishTitles[position]);
        holder.arabicText.setText(arabicTitles[position]);

        // A recycled row may still carry the highlight from an earlier position, so every row not
        // highlighted is reset to transparent each time it is bound.
        try {
            // Highlight the listItem at position
            if (position == highlightedPosition) {
                try {
                    view.setBackgroundResource(R.drawable.gradiant_background3);
                } catch (Exception e) {
                    Log.e(TAG, "Error highlightedPosition", e);
                }
            } else {
                try {
                    view.setBackgroundColor(Color.TRANSPARENT);
                } catch (Exception e) {
                    Log.e(TAG, "Error highlightedPosition TRANSPARENT", e);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error highlightedPosition", e);
        }
        return view;

    }

    // Highlighting the listView item
    public void setHighlightedSong(int position) {
        // notifyDataSetChanged makes the list bind its visible rows again, which clears the old
        // highlight and paints the new one.
        try {
            highlightedPosition = position;
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "Error notifyDataSetChanged ", e);
        }
    }
}
