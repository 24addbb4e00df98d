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

// The syllabus PDF from the assets, on SANSABOUT's screen
public class SANSSYLLABUS extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sansabout);
        Toolbar toolbar = findViewById(R.id.toolbar11);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("SANSKRIT NET SYLLABUS");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        PDFView pdfView = findViewById(R.id.pdf);
        pdfView.fromAsset("NET SANSKRIT SYLLABUS.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("PREMIUM", false)) {
            AdView ad = findViewById(R.id.adView);
            ad.setVisibility(View.VISIBLE);
            ad.loadAd(new AdRequest.Builder().build());
        }
    }
}
