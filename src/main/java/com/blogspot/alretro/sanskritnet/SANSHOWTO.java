/*
 * Lists cut-off and bulletin titles in a vertical RecyclerView under a toolbar whose up arrow acts
 * as back; the titles and this activity are passed to finalAdapter.
 */
package com.blogspot.alretro.sanskritnet;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

public class SANSHOWTO extends AppCompatActivity {
    /**
     * Seven titles, displayed in list order, so adding or reordering entries changes what each row
     * shows.
     */
    ArrayList<String> cutoffTitles = new ArrayList(Arrays.asList("2021 JUNE CUT-OFF",
            "2021 JUNE CUT-OFF PERCENTILE",
            "2020 NTA UGC NET JUNE CUT-OFF",
            "2019 NTA UGC NET DECEMBER CUT-OFF",
            "2019 NTA UGC NET JUNE CUT-OFF",
            "2018 NTA UGC NET DECEMBER CUT-OFF",
            "Information Bulletin June 2022"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sanshowto);
        Toolbar toolbar =findViewById(R.id.toolbar16);
        setSupportActionBar(toolbar);


        getSupportActionBar().setTitle("SANSKRIT NTA NET EXAM CUTOFF");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The up arrow delegates to onBackPressed so it behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        RecyclerView cutOff = findViewById(R.id.recycleView2);
        // A RecyclerView shows no rows until it has a layout manager; this one stacks the rows
        // vertically.
        cutOff.setLayoutManager(new LinearLayoutManager(SANSHOWTO.this));

        cutOff.setAdapter(new finalAdapter(cutoffTitles,SANSHOWTO.this));

    }
}
