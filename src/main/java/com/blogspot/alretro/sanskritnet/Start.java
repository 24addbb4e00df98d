/*
 * Lists past Sanskrit exam papers in a vertical RecyclerView and shows a banner ad unless the user
 * is premium. onCreate fills the list by handing the fixed title list and the activity to
 * finalAdapter. Then it checks the PREMIUM preference before loading the banner.
 */
package com.blogspot.alretro.sanskritnet;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

public class Start extends AppCompatActivity {
    RecyclerView recyclerv;

    /**
     * The paper titles are handed to finalAdapter in this order. Most years list both paper II and
     * paper III, but the entries from 2018 onward list only paper II.
     */
    private ArrayList<String> paperNames = new ArrayList<>(Arrays.asList("SANSKRIT 2012 JUNE P II","SANSKRIT 2012 JUNE P III","SANSKRIT 2012 DECEMBER P II","SANSKRIT 2012 DECEMBER P III","SANSKRIT 2013 JUNE P II","SANSKRIT 2013 JUNE P III"
            ,"SANSKRIT 2013 SEPTEMBER P II","SANSKRIT 2013 SEPTEMBER P III","SANSKRIT 2013 DECEMBER P II","SANSKRIT 2013 DECEMBER P III","SANSKRIT 2014 JUNE P II","SANSKRIT 2014 JUNE P III","SANSKRIT 2014 DECEMBER P II",
            "SANSKRIT 2014 DECEMBER P III","SANSKRIT 2015 JUNE P II","SANSKRIT 2015 JUNE P III","SANSKRIT 2015 DECEMBER P II","SANSKRIT 2015 DECEMBER P III","SANSKRIT 2016 JULY P II","SANSKRIT 2016 JULY P III",
            "SANSKRIT 2016 AUGUST P II","SANSKRIT 2016 AUGUST P III","SANSKRIT 2017 JANUARY P II","SANSKRIT 2017 JANUARY P III","SANSKRIT 2017 NOVEMBER P II","SANSKRIT 2017 NOVEMBER P III","SANSKRIT 2018 08TH JULY P II",
            "SANSKRIT 2018 22TH JULY P II","SANSKRIT 2018 DECEMBER P II","SANSKRIT 2019 JUNE P II","SANSKRIT 2019 DECEMBER P II","SANSKRIT 2020 JUNE P II", "SANSKRIT 2021 JUNE P II"));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        recyclerv = findViewById(R.id.ryccc1);
        // The list's size does not depend on its contents, so RecyclerView can skip relayout of
        // the whole view when items change.
        recyclerv.setHasFixedSize(true);
        // The linear layout manager stacks the paper titles in one vertical scrolling column.
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        recyclerv.setLayoutManager(llm);

        finalAdapter adapter = new finalAdapter(paperNames,this);
        recyclerv.setAdapter(adapter);
        // The banner is made visible and loaded only when the PREMIUM flag is false or missing, so
        // premium users keep the banner's layout visibility and no ad request is made.
        if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("PREMIUM", false)) {
            AdView adView = findViewById(R.id.adView10);
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        }

    }
}
