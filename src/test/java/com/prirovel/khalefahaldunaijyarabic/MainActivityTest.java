/*
 * Robolectric tests of the launcher. They check that the list's size and first row match the
 * string arrays, that a tap highlights the row and starts AthanActivity, and that setting a new
 * highlight clears the old one.
 */
package com.prirovel.khalefahaldunaijyarabic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView list;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.listView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * This returns the resource id the row's background was inflated from. It applies only to a
     * highlighted row; an unhighlighted row has a ColorDrawable background instead.
     */
    private static int highlight(View row) {
        return shadowOf(row.getBackground()).getCreatedFromResId();
    }

    @Test
    public void launcherListsTheRecordingsFromTheArrays() {
        String[] english = activity.getResources().getStringArray(R.array.athan_titles_english);
        // The row count is expected to equal the English titles array's length.
        assertEquals(english.length, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals(activity.getResources().getStringArray(R.array.athan_numbers)[0], text(row, R.id.IndexTextView));
        assertEquals(english[0], text(row, R.id.englishTextView));
        assertEquals(activity.getResources().getStringArray(R.array.athan_titles_arabic)[0],
                text(row, R.id.arabicTextView));
    }

    @Test
    public void tapHighlightsTheRowAndOpensTheAthanScreen() {
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Repopulating rebinds the visible rows, so the highlight set by the tap shows up in the
        // row's background.
        shadowOf(list).populateItems();
        assertEquals(R.drawable.gradiant_background3, highlight(list.getChildAt(0)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AthanActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void highlightMovesToTheTappedRowAlone() {
        // A two-row adapter of its own keeps this test independent of the contents of the resource
        // arrays.
        CarsAdapter adapter = new CarsAdapter(activity, new String[] {"1", "2"}, new String[] {"a", "b"},
                new String[] {"c", "d"});
        list.setAdapter(adapter);
        adapter.setHighlightedSong(0);
        adapter.setHighlightedSong(1);
        shadowOf(list).populateItems();
        // After row 1 is highlighted, row 0 goes back to a transparent ColorDrawable, so only one
        // row is marked at a time.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        assertEquals(R.drawable.gradiant_background3, highlight(list.getChildAt(1)));
    }
}
