package com.blogspot.alretro.sanskritnet;

// The syllabus PDF from the assets, on SANSABOUT's screen
public class SANSSYLLABUS extends SANSABOUT {
    public SANSSYLLABUS() {
        title = "SANSKRIT NET SYLLABUS";
        pdfAsset = "NET SANSKRIT SYLLABUS.pdf";
    }
}
