/*
 * Fills the launcher's list from three string arrays and, on a tap, records the tapped position in
 * the adapter before starting AthanActivity.
 */
package com.prirovel.khalefahaldunaijyarabic;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: lists the bundled recordings through CarsAdapter. Tapping a row highlights it and
 * opens AthanActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Resources res = getResources();
        // The arrays go in as numbers, English titles, then Arabic titles; MainActivityTest checks
        // the first row's three text views against these arrays in that order.
        CarsAdapter adapter = new CarsAdapter(this, res.getStringArray(R.array.athan_numbers),
                res.getStringArray(R.array.athan_titles_english),
                res.getStringArray(R.array.athan_titles_arabic));
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The highlight is set before the new screen starts; the intent carries no extra, so
            // it does not tell AthanActivity which row was tapped.
            adapter.setHighlightedSong(position);
            startActivity(new Intent(this, AthanActivity.class));
        });
    }
}
