/*
 * Gives SANSHOWTO the fifteen NET Paper II titles, from December 2004 through December 2011, and
 * sets the action bar title.
 */
package com.blogspot.alretro.sanskritnet;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

// NET papers 2004-2011: SANSHOWTO's screen with these titles
public class SANSFOUR extends SANSHOWTO {
    public SANSFOUR() {
        // The list is assigned in the constructor, so it is in place before any lifecycle method
        // runs, SANSHOWTO's included. The new ArrayList copies the fixed-size Arrays.asList view,
        // so the list can still grow or shrink.
        cutoffTitles = new ArrayList<>(Arrays.asList("SANSKRIT 2004 DECEMBER PAPER II",
                "SANSKRIT 2005 JUNE PAPER II", "SANSKRIT 2005 DECEMBER PAPER II",
                "SANSKRIT 2006 JUNE PAPER II", "SANSKRIT 2006 DECEMBER PAPER II",
                "SANSKRIT 2007 JUNE PAPER II", "SANSKRIT 2007 DECEMBER PAPER II",
                "SANSKRIT 2008 JUNE PAPER II", "SANSKRIT 2008 DECEMBER PAPER II",
                "SANSKRIT 2009 JUNE PAPER II", "SANSKRIT 2009 DECEMBER PAPER II",
                "SANSKRIT 2010 JUNE PAPER II", "SANSKRIT 2010 DECEMBER PAPER II",
                "SANSKRIT 2011 JUNE PAPER II", "SANSKRIT 2011 DECEMBER PAPER II"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar gives null when the theme has no action bar, and this call would
        // then throw.
        getSupportActionBar().setTitle("SANSKRIT NET 2004-2011");
    }
}
