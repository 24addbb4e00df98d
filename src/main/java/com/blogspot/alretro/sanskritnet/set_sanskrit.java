/*
 * Gives SANSHOWTO fifteen state SET paper titles, from Karnataka, Maharashtra and West Bengal, and
 * sets the action bar title.
 */
package com.blogspot.alretro.sanskritnet;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

// State SET papers: SANSHOWTO's screen with these titles
public class set_sanskrit extends SANSHOWTO {
    public set_sanskrit() {
        // Assigned in the constructor so the list exists before SANSHOWTO's lifecycle code runs;
        // the ArrayList copy makes the fixed-size Arrays.asList result resizable.
        cutoffTitles = new ArrayList<>(Arrays.asList("KARNATAKA 2014 SANSKRIT SET QUESTION",
                "KARNATAKA 2015 SANSKRIT SET QUESTION", "KARNATAKA 2016 SANSKRIT SET QUESTION",
                "KARNATAKA 2017 SANSKRIT SET QUESTION", "KARNATAKA 2018 SANSKRIT SET QUESTION",
                "KARNATAKA 2020 SANSKRIT SET QUESTION", "MAHARASHTRA 2016 SANSKRIT SET QUESTION",
                "MAHARASHTRA 2017 SANSKRIT SET QUESTION", "MAHARASHTRA 2018 SANSKRIT SET QUESTION",
                "MAHARASHTRA 2019 SANSKRIT SET QUESTION", "MAHARASHTRA 2020 SANSKRIT SET QUESTION",
                "MAHARASHTRA 2021 SANSKRIT SET QUESTION", "WEST BENGAL 2018 SANSKRIT SET QUESTION",
                "WEST BENGAL 2020 SANSKRIT SET QUESTION", "WEST BENGAL 2022 SANSKRIT SET QUESTION"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar gives null when the theme has no action bar, and this call would
        // then throw.
        getSupportActionBar().setTitle("SANSKRIT STATE SET PAPERS");
    }
}
