/*
 * Shows one exam paper or notice as a PDF. The choice comes from the title string in the launching
 * intent's "deba" extra, which also becomes the toolbar title. Titles in the first group load a
 * PDF bundled in the app's assets straight into the viewer. The rest set the filename and
 * getPdfLink fields and call OpenFile, which shows a copy already saved in the app's private
 * files, or else starts Downlaoadtask to fetch it. The task reads those two fields on a background
 * thread, reports percent progress to the seek bar, and on success passes the saved file to
 * openPdf. A banner ad is loaded unless the PREMIUM preference is true.
 */
package com.blogspot.alretro.sanskritnet;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * One activity instance handles one title per onCreate. The viewer, the two progress widgets and
 * the two download fields are shared by onCreate, OpenFile, openPdf and the download task.
 */
public class SANSDESCRIPTION extends AppCompatActivity {
    /**
     * Assigned only when PREMIUM is false, so it stays null for premium users and must not be used
     * elsewhere without a check.
     */
    AdView AD;
    /**
     * Source address for the current download. onCreate writes it before calling OpenFile, and
     * Downlaoadtask reads it on its worker thread.
     */
    private String getPdfLink = new String();
    /**
     * 1024 * 1024 bytes. It serves both as the read buffer size and as the divisor for percent
     * progress when the server reports no content length.
     */
    private static int MEGABYTE = 1048576;
    private static final String TAG = "SANSDESCRIPTION";
    /**
     * Download progress bar, set up by initSeekBar. Every branch that shows the PDF hides it, and
     * the re-download path shows it again.
     */
    private AppCompatSeekBar seekBar;
    PDFView PDFF;
    /**
     * Name of the file in the app's private files directory that holds the downloaded PDF.
     * openFileOutput writes it and getFileStreamPath resolves it, so both refer to the same
     * location. It must be set together with getPdfLink, before OpenFile runs.
     */
    private String filename=new String();
    /**
     * textView is the moving percentage label driven by the seek bar listener. textview2 is hidden
     * at the same moment the PDF becomes visible.
     */
    private TextView textView,textview2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sansdescription);
        Toolbar toolbar=findViewById(R.id.toolbar21);
        setSupportActionBar(toolbar);
        // The same "deba" extra is read again below to choose the document, so the toolbar title
        // and the loaded PDF always match.
        getSupportActionBar().setTitle(getIntent().getStringExtra("deba"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's up arrow behaves like the system back button, finishing this screen in the
        // usual case.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        PDFF=findViewById(R.id.pdf1);
        // This must run before any branch below, because each branch and OpenFile touch seekBar,
        // which initSeekBar assigns.
        initSeekBar();
        textView = findViewById(R.id.textView1);
        textview2=findViewById(R.id.textView2);
        // Every if below compares against a distinct literal, so at most one branch runs. A title
        // that matches none loads nothing, and only the ad logic at the end applies.
        String title=getIntent().getStringExtra("deba");
        Log.d(TAG, "onCreate: the comming net"+title);
        // Asset-backed titles: the progress widgets are hidden first and the viewer made visible,
        // then the named asset is rendered with a draggable scroll handle. There is no download
        // and no progress.
        if (title.equals("SANSKRIT 2012 JUNE P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2012 JUNE PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2012 JUNE P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2012 JUNE PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2012 DECEMBER P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2012 DECEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2012 DECEMBER P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2012 DECEMBER PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2013 JUNE P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2013 JUNE PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2013 JUNE P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2013 JUNE PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2013 SEPTEMBER P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2013 SEPTEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2013 SEPTEMBER P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2013 SEPTEMBER PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2013 DECEMBER P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2013 DECEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2013 DECEMBER P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2013 DECEMBER PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2014 JUNE P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2014 JUNE PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2014 JUNE P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2014 JUNE PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2014 DECEMBER P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2014 DECEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2014 DECEMBER P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2014 DECEMBER PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2015 JUNE P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2015 JUNE PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2015 JUNE P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2015 JUNE PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2015 DECEMBER P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2015 DECEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2015 DECEMBER P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2015 DECEMBER PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2016 JULY P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2016 JULY PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2016 JULY P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2016 JULY PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2016 AUGUST P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2016 AUGUST PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2016 AUGUST P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2016 AUGUST PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2017 JANUARY P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2017 JANUARY PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2017 JANUARY P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2017 JANUARY PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2017 NOVEMBER P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2017 NOVEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2017 NOVEMBER P III")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2017 NOVEMBER PAPER III-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2018 08TH JULY P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2018 JULY PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        // This title and the one above share year and month, but each opens a different bundled
        // asset. The asset name here does not follow the "-min" pattern.
        if (title.equals("SANSKRIT 2018 22TH JULY P II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("2018 JULY 25.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2004 DECEMBER PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2004 DECEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2005 JUNE PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2005 JUNE PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2005 DECEMBER PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2005 DECEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2006 JUNE PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2006 JUNE PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2006 DECEMBER PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2006 DECEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2007 JUNE PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2007 JUNE PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2007 DECEMBER PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2007 DECEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2008 JUNE PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2008 JUNE PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2008 DECEMBER PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2008 DECEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2009 JUNE PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2009 JUNE PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2009 DECEMBER PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2009 DECEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2010 JUNE PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2010 JUNE PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2010 DECEMBER PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2010 DECEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2011 JUNE PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2011 JUNE PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        if (title.equals("SANSKRIT 2011 DECEMBER PAPER II")){
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromAsset("SANSKRIT 2011 DECEMBER PAPER II-min.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
        }
        // From here on, each branch sets the local file name and the remote address, then calls
        // OpenFile. The order matters: OpenFile and the task read both fields, so setting them
        // after the call would fetch or open the previous values.
        if (title.equals("SANSKRIT 2018 DECEMBER P II")){
            filename="2018 sanskrit.pdf";
            getPdfLink = "https://www.dropbox.com/s/56z0crtl7wpl58c/2018%20sanskrit.pdf?raw=1";
            OpenFile();
        }
        if (title.equals("SANSKRIT 2019 JUNE P II")){
            filename="2019 june sanskrit-min.pdf";
            getPdfLink = "https://www.dropbox.com/s/4lwb8mew486j0gs/2019%20june%20sanskrit-min.pdf?raw=1";
            OpenFile();
        }
        if (title.equals("SANSKRIT 2019 DECEMBER P II")){
            filename="2019 dec sanskrit.pdf";
            getPdfLink = "https://www.dropbox.com/s/eut2qe5jg01mzz1/2019%20dec%20sanskrit.pdf?raw=1";
            OpenFile();
        }
        if (title.equals("SANSKRIT 2020 JUNE P II")){
            filename="2020 june sanskrit.pdf";
            getPdfLink = "https://www.dropbox.com/s/ape8eyv7sa3zg48/2020%20june%20sanskrit.pdf?raw=1";
            OpenFile();
        }
        if (title.equals("SANSKRIT 2021 JUNE P II")){
            // The local name only has to be unique among downloaded files. It need not match the
            // remote name, as the earlier entries with different local and remote names show.
            filename="sanskrit-min.pdf";
            getPdfLink = "https://papers.example/PII/J21/sanskrit-min.pdf";
            OpenFile();
        }
        if (title.equals("2021 JUNE CUT-OFF")){
            filename="UGC NET DECEMBER 2020 _ JUNE 2021 SUBJECT_CATEGORY.pdf";
            getPdfLink = "https://papers.example/PI/C/UGC NET DECEMBER 2020 _ JUNE 2021 SUBJECT_CATEGORY.pdf";
            OpenFile();
        }
        if (title.equals("2021 JUNE CUT-OFF PERCENTILE")){
            filename="UGC NET DECEMBER 2020 _ JUNE 2021 Cutoff Percentil.pdf";
            getPdfLink = "https://papers.example/PI/C/UGC NET DECEMBER 2020 _ JUNE 2021 Cutoff Percentil.pdf";
            OpenFile();
        }
        if (title.equals("2020 NTA UGC NET JUNE CUT-OFF")){
            filename="2020 CUTOFF.pdf";
            getPdfLink = "https://papers.example/PI/C/2020 CUTOFF.pdf";
            OpenFile();
        }
        if (title.equals("2019 NTA UGC NET DECEMBER CUT-OFF")){
            filename="2019 DEC CUTOFF.pdf";
            getPdfLink = "https://papers.example/PI/C/2019 DEC CUTOFF.pdf";
            OpenFile();
        }
        if (title.equals("2019 NTA UGC NET JUNE CUT-OFF")){
            filename="UGCNET_JUNE19_CUTOFF.pdf";
            getPdfLink = "https://papers.example/PI/C/UGCNET_JUNE19_CUTOFF.pdf";
            OpenFile();
        }
        if (title.equals("Information Bulletin June 2022")){
            filename="NETINFO2022.pdf";
            getPdfLink = "https://papers.example/PI/C/NETINFO2022.pdf";
            OpenFile();
        }
        if (title.equals("2018 NTA UGC NET DECEMBER CUT-OFF")){
            filename="CUT OFF DECEMBER 2018.pdf";
            getPdfLink = "https://papers.example/PI/C/CUT OFF DECEMBER 2018.pdf";
            OpenFile();
        }

        if (title.equals("KARNATAKA 2014 SANSKRIT SET QUESTION")){
            filename="KR 2014 sanskrit-min.pdf";
            getPdfLink = "https://papers.example/PII/K/KR 2014 sanskrit-min.pdf";
            OpenFile();
        }
        if (title.equals("KARNATAKA 2015 SANSKRIT SET QUESTION")){
            filename="KR 2015 sanskrit-min.pdf";
            getPdfLink = "https://papers.example/PII/K/KR 2015 sanskrit-min.pdf";
            OpenFile();
        }
        if (title.equals("KARNATAKA 2016 SANSKRIT SET QUESTION")){
            filename="KR 2016 sanskrit-min.pdf";
            getPdfLink = "https://papers.example/PII/K/KR 2016 sanskrit-min.pdf";
            OpenFile();
        }
        if (title.equals("KARNATAKA 2017 SANSKRIT SET QUESTION")){
            filename="KR 2017 sanskrit-min.pdf";
            getPdfLink = "https://papers.example/PII/K/KR 2017 sanskrit-min.pdf";
            OpenFile();
        }
        if (title.equals("KARNATAKA 2018 SANSKRIT SET QUESTION")){
            filename="KR 2018 sanskrit.pdf";
            getPdfLink = "https://papers.example/PII/K/KR 2018 sanskrit.pdf";
            OpenFile();
        }
        if (title.equals("KARNATAKA 2020 SANSKRIT SET QUESTION")){
            filename="KR 2020 sanskrit.pdf";
            getPdfLink = "https://papers.example/PII/K/KR 2020 sanskrit.pdf";
            OpenFile();
        }
        if (title.equals("MAHARASHTRA 2016 SANSKRIT SET QUESTION")){
            filename="MR 2016 SANSKRIT.pdf";
            getPdfLink = "https://www.dropbox.com/s/f2z77gkqx3yubb9/MR%202016%20SANSKRIT.pdf?raw=1";
            OpenFile();
        }
        if (title.equals("MAHARASHTRA 2017 SANSKRIT SET QUESTION")){
            filename="MR 2017 SANSKRIT.pdf";
            getPdfLink = "https://www.dropbox.com/s/wm5ly1q5kmmqsxh/MR%202017%20SANSKRIT.pdf?raw=1";
            OpenFile();
        }
        if (title.equals("MAHARASHTRA 2018 SANSKRIT SET QUESTION")){
            filename="MR 2018 SANSKRIT.pdf";
            getPdfLink = "https://www.dropbox.com/s/9wjcq9vukzg0q1i/MR%202018%20SANSKRIT.pdf?raw=1";
            OpenFile();
        }
        if (title.equals("MAHARASHTRA 2019 SANSKRIT SET QUESTION")){
            filename="MR 2019 SANSKRIT.pdf";
            getPdfLink = "https://www.dropbox.com/s/m1tkvaqukvqxjde/MR%202019%20SANSKRIT.pdf?raw=1";
            OpenFile();
        }
        if (title.equals("MAHARASHTRA 2020 SANSKRIT SET QUESTION")){
            filename="m2020 sanskrit-min.pdf";
            getPdfLink = "https://papers.example//PII/M/m2020 sanskrit-min.pdf";
            OpenFile();
        }
        if (title.equals("MAHARASHTRA 2021 SANSKRIT SET QUESTION")){
            filename="m2021 sanskrit-min.pdf";
            getPdfLink = "https://papers.example//PII/M/m2021 sanskrit-min.pdf";
            OpenFile();
        }
        if (title.equals("WEST BENGAL 2022 SANSKRIT SET QUESTION")){
            filename="wb2022 sanskrit-min.pdf";
            getPdfLink = "https://papers.example//PII/WB/wb2022 sanskrit-min.pdf";
            OpenFile();
        }
        if (title.equals("WEST BENGAL 2020 SANSKRIT SET QUESTION")){
            filename="wb 2020 sanskrit.pdf";
            getPdfLink = "https://papers.example//PII/WB/wb 2020 sanskrit.pdf";
            OpenFile();
        }
        if (title.equals("WEST BENGAL 2018 SANSKRIT SET QUESTION")){
            filename="wb 2018 sanskrit.pdf";
            getPdfLink = "https://papers.example//PII/WB/wb 2018 sanskrit.pdf";
            OpenFile();
        }

        // Ads are shown only when the PREMIUM flag is absent or false. When it is true, the ad
        // view is neither made visible nor loaded by this code.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean premiumShown = sharedPreferences.getBoolean("PREMIUM", false);
        if (!premiumShown) {
            AD = findViewById(R.id.adVieW1);
            AD.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            AD.loadAd(adRequest);
        }
    }
    private void initSeekBar() {
        seekBar = findViewById(R.id.seekBar1);
        // SRC_IN tints the drawable's existing shape, so the track turns blue and the thumb red
        // without changing their outline.
        seekBar.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

        seekBar.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // keep the percentage label positioned above the thumb
                int x = (seekBar.getWidth() - (3 * seekBar.getThumbOffset())) * progress / seekBar.getMax();
                // Download progress reaches this label via onProgressUpdate calling setProgress,
                // which fires this listener on the UI thread.
                textView.setText(progress + "% Downloading..");
                textView.setX(seekBar.getX() + x +  seekBar.getThumbOffset() / 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

    }
    /**
     * Renders the file saved by the download task. Its error listener only logs. A bad file
     * reached through this path is therefore not fetched again, unlike the error path in OpenFile,
     * and no download loop can start.
     */
    private  void  openPdf(String fileName){
        try {
            // getFileStreamPath resolves the same private directory that openFileOutput wrote to,
            // so fileName must equal the name the task used.
            File pdfFile = getFileStreamPath(fileName);
            Log.e("file","file:" + pdfFile.getAbsolutePath());
            getSupportActionBar();

            // The progress widgets are hidden before the viewer is shown, the same order the asset
            // branches use.
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            // Any load failure is delivered to onError and only logged, so the user sees an empty
            // viewer rather than a message.
            PDFF.fromFile(pdfFile).scrollHandle(new DefaultScrollHandle(SANSDESCRIPTION.this)).onError(new OnErrorListener() {
                @Override
                public void onError(Throwable t) {
                    Log.e("file:", "file:" + t.toString());
                }
            }) .load();

        }catch (Exception e)
        {
            // The surrounding catch covers only exceptions thrown while setting up the load.
            // Rendering failures arrive later through onError.
            e.printStackTrace();
        }
    }

    // Downloads getPdfLink into the app's private file named filename, then opens it
    private class Downlaoadtask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Filled from a second connection to the same address. HttpURLConnection reports -1 when
         * the length is unknown, which makes the progress math fall back to MEGABYTE.
         */
        private int contentLength;

        @Override
        protected Boolean doInBackground(String... strings) {
            // openFileOutput with MODE_PRIVATE truncates any existing file of that name, so a
            // re-download replaces a broken copy. If reading fails partway, a partial file stays
            // behind; the next OpenFile finds it, the render fails, and a fresh download starts.
            try (FileOutputStream fos = openFileOutput(filename, Context.MODE_PRIVATE);
                 InputStream inputStream = new BufferedInputStream(new URL(getPdfLink).openStream())) {
                URL url = new URL(getPdfLink);
                HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                contentLength = urlConnection.getContentLength();
                byte[] data = new byte[MEGABYTE];
                long total = 0;
                // The divisor for percent. Example: contentLength 2,000,000; after one full
                // 1,048,576-byte read, 104,857,600 / 2,000,000 = 52 percent. With no length,
                // progress is measured against 1 MB, and setProgress clamps any larger value to
                // the bar's maximum.
                long size = contentLength > 0 ? contentLength : MEGABYTE;
                int count;
                // read returns -1 only at end of stream. Each chunk of count bytes is written
                // before progress is published, so the reported percent never runs ahead of the
                // saved data.
                while ((count = inputStream.read(data)) != -1) {
                    fos.write(data, 0, count);
                    total += count;
                    // total is a long, so total * 100 cannot overflow int for large files before
                    // the division.
                    publishProgress((int) ((total * 100) / size));
                }
                fos.flush();
                fos.close();
                inputStream.close();
                return true;
            } catch (Exception e) {
                try {

                    e.printStackTrace();
                    return false;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            seekBar.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On true, the saved file goes to openPdf; on false, the user is shown a toast.
            if (result) {
                openPdf(filename);
            } else {
                Toast.makeText(SANSDESCRIPTION.this, "Unable to Download, try later ", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Chooses between showing a saved copy and downloading one, keyed only on whether a file named
     * filename exists in the app's private files.
     */
    private void OpenFile() {
        File pdf = getFileStreamPath(filename);
        if (!pdf.exists()) {
            // THREAD_POOL_EXECUTOR runs the task in parallel rather than queuing it behind other
            // AsyncTasks on the default serial executor. The seek bar is not hidden here, so it
            // shows the progress.
            new Downlaoadtask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Saved copy found: hide the progress widgets and render it directly, with no network
            // access.
            seekBar.setVisibility(View.GONE);
            textview2.setVisibility(View.GONE);
            PDFF.setVisibility(View.VISIBLE);
            PDFF.fromFile(pdf).scrollHandle(new DefaultScrollHandle(this)).onError(new OnErrorListener() {
                @Override
                public void onError(Throwable t) {
                    // cached file is unreadable, fetch it again
                    PDFF.setVisibility(View.GONE);
                    // The bar is shown again before the new download starts, so its progress
                    // updates are visible. The download ends in openPdf, whose error listener only
                    // logs, so a second failure does not restart this cycle.
                    seekBar.setVisibility(View.VISIBLE);
                    new Downlaoadtask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }) .load();
        }
    }
}
