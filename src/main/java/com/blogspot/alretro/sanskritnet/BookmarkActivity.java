/*
 * Lists every entry in the private BOOKMARKS preferences file as one row, with the key on top and
 * the answer beneath it, and shows the empty-text view when there are no entries.
 */
package com.blogspot.alretro.sanskritnet;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Map;

// The questions bookmarked in QuestionAct, each with its answer
public class BookmarkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        ArrayList<String> items = new ArrayList<>();
        // getAll returns a map with no fixed order, so the rows can come up in a different order
        // each time the screen opens.
        for (Map.Entry<String, ?> bookmark : getSharedPreferences("BOOKMARKS", MODE_PRIVATE).getAll().entrySet()) {
            // The value is joined in through string concatenation, so a stored value of any
            // preference type will show.
            items.add(bookmark.getKey() + "\nAnswer: " + bookmark.getValue());
        }
        if (items.isEmpty()) {
            findViewById(R.id.emptyText).setVisibility(View.VISIBLE);
        }
        ListView bookmarkList = findViewById(R.id.bookmarkList);
        bookmarkList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }
}
