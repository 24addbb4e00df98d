/*
 * Shows a PDF bundled in the app's assets under a toolbar whose up arrow acts as back, and loads a
 * banner ad only for users whose stored PREMIUM flag is not true.
 */
package com.blogspot.alretro.sanskritnet;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SANSABOUT extends AppCompatActivity {
    String title = "ABOUT NET & HOW TO PREPARE";
    /**
     * Path, relative to the assets folder, that the PDF viewer opens; renaming the file in assets
     * means changing this string too.
     */
    String pdfAsset = "HOW TO.pdf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sansabout);


        Toolbar toolbar = findViewById(R.id.toolbar11);

        setSupportActionBar(toolbar);


        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        PDFView sanpdf = findViewById(R.id.pdf);


        sanpdf.fromAsset(pdfAsset)
                .scrollHandle(new DefaultScrollHandle(this)).load();


        // PREMIUM is written by MainActivity from the Firestore premium status; a missing key
        // defaults to false, so the ad is shown.
        if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                getBoolean("PREMIUM", false)) {
            AdView ad = findViewById(R.id.adView);
            ad.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            ad.loadAd(adRequest);


        }
    }


}
