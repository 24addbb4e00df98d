/*
 * Main screen of the app: it sets up the toolbar, a navigation drawer and a bottom bar that swaps
 * fragments into one container, and shows a banner ad unless the stored PREMIUM flag is true. On
 * launch, for a signed-in Firebase user, it reads the PremiumUser document. Once the plan date has
 * passed it marks both the PremiumUser and SanUser documents non-premium, and it then copies the
 * premium status into SanUser. A second read of SanUser mirrors its premium string into the
 * default shared preferences under PREMIUM, which other screens check before loading ads. Dates
 * are compared as yyMMdd numbers produced by convertDate.
 */
package com.blogspot.alretro.sanskritnet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import me.ibrahimsn.lib.OnItemSelectedListener;
import me.ibrahimsn.lib.SmoothBottomBar;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    AdRequest adRequest;
    AdView adView;
    private InterstitialAd interstitialAd;
    private Context context;
    private FirebaseFirestore database;
    private FirebaseAuth auth;
    private FirebaseUser currentUser;
    /**
     * Firebase user id, set in onCreate only when a user is signed in, and used as the document id
     * in both the PremiumUser and SanUser collections.
     */
    private String uid;
    private Dialog Category_diolog;
    /**
     * Expiry date of the premium plan as a yyMMdd number, set from the PremiumUser document inside
     * the Firestore callback.
     */
    private long plan;
    GoogleSignInAccount account;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Thirty-two paper titles in chronological order, two per session up to 2017 and one per
     * session after that.
     */
    private ArrayList<String> paperTitles = new ArrayList(Arrays.asList("SANSKRIT 2012 JUNE P II",

            "SANSKRIT 2012 JUNE P III",

            "SANSKRIT 2012 DECEMBER P II",

            "SANSKRIT 2012 DECEMBER P III",

            "SANSKRIT 2013 JUNE P II",

            "SANSKRIT 2013 JUNE P III",

            "SANSKRIT 2013 SEPTEMBER P II",

            "SANSKRIT 2013 SEPTEMBER P III",

            "SANSKRIT 2013 DECEMBER P II",

            "SANSKRIT 2013 DECEMBER P III",

            "SANSKRIT 2014 JUNE P II",

            "SANSKRIT 2014 JUNE P III",
            "SANSKRIT 2014 DECEMBER P II",

            "SANSKRIT 2014 DECEMBER P III",

            "SANSKRIT 2015 JUNE P II",

            "SANSKRIT 2015 JUNE P III",

            "SANSKRIT 2015 DECEMBER P II",

            "SANSKRIT 2015 DECEMBER P III",

            "SANSKRIT 2016 JULY P II",

            "SANSKRIT 2016 JULY P III",
            "SANSKRIT 2016 AUGUST P II",

            "SANSKRIT 2016 AUGUST P III",
            "SANSKRIT 2017 JANUARY P II",
            "SANSKRIT 2017 JANUARY P III",

            "SANSKRIT 2017 NOVEMBER P II",
            "SANSKRIT 2017 NOVEMBER P III",
            "SANSKRIT 2018 08TH JULY P II",
            "SANSKRIT 2018 22TH JULY P II",
            "SANSKRIT 2018 DECEMBER P II",
            "SANSKRIT 2019 JUNE P II",
            "SANSKRIT 2019 DECEMBER P II",
            "SANSKRIT 2020 JUNE P II"));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Starts the Mobile Ads SDK; the completion listener does nothing, so the ad loading below
        // does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        context = this;
        account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();
        database = FirebaseFirestore.getInstance();
        adView = findViewById(R.id.adVieW20);
        adRequest = new AdRequest.Builder().build();
        getSupportActionBar().setTitle("Sanskrit NET SET");
        // Today as a yyMMdd number: two-digit year, then month, then day digits, so within one
        // century a later day gives a larger long and a plain > comparison orders dates.
        Calendar cal = Calendar.getInstance();
        Date today = cal.getTime();
        SimpleDateFormat fmt = new SimpleDateFormat("yyMMdd");
        long todayTime = Long.valueOf(fmt.format(today));
        if (currentUser != null) {
            uid = auth.getCurrentUser().getUid();
            // Firestore get() completes asynchronously; the listener runs on the main thread
            // later, after onCreate has returned.
            database.collection("PremiumUser").document(uid)
                    .get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    // A failed read or a missing document leaves both Firestore documents and the
                    // stored flag untouched by this branch.
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            PremiumUser premiumUser = document.toObject(PremiumUser.class);
                            // The plan text, in day, short month name and four-digit year form, is
                            // reformatted to yyMMdd so it can be compared with todayTime.
                            String date = convertDate(premiumUser.getPlan());
                            plan = Long.valueOf(date);
                            // Strictly greater: on the expiry day itself todayTime equals plan,
                            // and the plan still counts as active.
                            if (todayTime > plan) {
                                database.collection("SanUser").document(uid).update("premium", "false");
                                database.collection("PremiumUser").document(uid).update("premium", "false");
                                Toast.makeText(MainActivity.this, "Premium Plan Expired", Toast.LENGTH_SHORT).show();

                            }
                            // Boolean.parseBoolean gives true only for "true" in any letter case,
                            // so null or any other text in the premium field counts as false.
                            boolean status = Boolean.parseBoolean(premiumUser.getPremium());
                            if (status) {
                                database.collection("SanUser").document(uid).update("premium", "true");

                            } else {

                                database.collection("SanUser").document(uid).update("premium", "false");

                            }


                        }
                    }

                }
            });
        }
        // Separate read of SanUser; its result and the PremiumUser callback above complete in no
        // fixed order.
        if (currentUser != null) {
            uid = auth.getCurrentUser().getUid();
            database.collection("SanUser").document(uid).
                    get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                    if (task.isSuccessful()) {
                        DocumentSnapshot documentSnapshot = task.getResult();
                        SanUser sanUser = documentSnapshot.toObject(SanUser.class);
                        // Mirrors the Firestore premium string into the PREMIUM preference; commit
                        // writes synchronously before returning.
                        boolean status = Boolean.parseBoolean(sanUser.getPremium());
                        if (status == true) {
                            SharedPreferences preferences = PreferenceManager.
                                    getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("PREMIUM", true);
                            editor.commit();
                        } else {
                            SharedPreferences preferences = PreferenceManager.
                                    getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("PREMIUM", false);
                            editor.commit();
                        }
                    }
                }
            });
        } else {
            // Signed-out users always get PREMIUM set to false, committed before the ad check
            // below.
            SharedPreferences preferences = PreferenceManager.
                    getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("PREMIUM", false);
            editor.commit();
        }
        // Reads PREMIUM synchronously. The Firestore callbacks have not run yet, so a signed-in
        // user sees the value stored on an earlier launch, and a missing key counts as
        // non-premium, so the banner loads.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PREMIUM",
                false)) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        }

        SmoothBottomBar bottomBar = findViewById(R.id.smoothBottomBar);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Puts HomeFragment in frameLayout2 as the first screen; each later tab selection opens
        // its own transaction because a committed transaction cannot be committed again.
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout2, new HomeFragment());
        fragmentTransaction.commit();
        bottomBar.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public boolean onItemSelect(int i) {
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                final FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();

                switch (i) {
                    case 0:


                        fragmentTransaction1.replace(R.id.frameLayout2, new HomeFragment());
                        fragmentTransaction1.commit();
                        getSupportActionBar().setTitle("Sanskrit NET/SET");
                        getSupportActionBar().show();


                        break;

                    case 1:


                        if (currentUser != null) {
                            fragmentTransaction1.replace(R.id.frameLayout2, new LeaderBoard());
                            fragmentTransaction1.commit();

                            // The leaderboard hides the action bar, which is why the home and
                            // profile cases call show() again.
                            getSupportActionBar().hide();
                        } else {
                            startActivity(new Intent(MainActivity.this, startQuiz.class));
                        }

                        break;

                    case 2:

                        if (currentUser != null) {
                            fragmentTransaction1.replace(R.id.frameLayout2, new ProfileFragment());
                            fragmentTransaction1.commit();
                            getSupportActionBar().setTitle("Your Profile");
                            getSupportActionBar().show();
                            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        } else {
                            startActivity(new Intent(MainActivity.this, startQuiz.class));
                        }

                        break;
                }
                return false;
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's menu icon; syncState runs after the listener
        // is added so the icon matches the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each menu icon's own colours instead of one shared tint.
        navigationView.setItemIconTintList(null);






    }




    /**
     * Turns a date in day, short month name and four-digit year form into yyMMdd digits by parsing
     * with one SimpleDateFormat and formatting with another. Month names are parsed in the
     * device's default locale, and on a ParseException the stack trace is printed and null is
     * returned.
     */
    public String convertDate(String date) {
        String newDate = null;
        String mydate = date;
        SimpleDateFormat spf = new SimpleDateFormat("d MMM yyyy");
        SimpleDateFormat spf2 = new SimpleDateFormat("yyMMdd");

        Date newdate = null;
        try {
            newdate = spf.parse(mydate);

            newDate = spf2.format(newdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return newDate;

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.



        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles drawer menu items: most open an external page or a share or email chooser, and
     * aboutne opens the SANSABOUT screen. Every selection ends by closing the drawer and returning
     * true, so the item is shown as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {

            case R.id.more:
                Intent website = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(website);
                break;

            case R.id.contact:
                // The SENDTO mailto intent serves only as a selector, so the chooser lists email
                // apps while the SEND intent carries the recipient, subject and empty body.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                Intent emailIntent1 = new Intent(Intent.ACTION_SEND);
                emailIntent1.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@appteam.example"});
                emailIntent1.putExtra(Intent.EXTRA_SUBJECT, "Sanskrit NET");
                emailIntent1.putExtra(Intent.EXTRA_TEXT, "");

                emailIntent1.setSelector(emailIntent);
                startActivity(Intent.createChooser(emailIntent1, "Send email..."));
                break;

            case R.id.ratiing:
                Intent rating = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sanskritnet"));
                startActivity(rating);
                break;
            case R.id.share:

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        " NTA UGC-NET SANSKRIT Mock test." +
                                "SANSKRIT question paper (2004-2021). NET SANSKRIT " +
                                "New Syllabus is here. " +
                                " https://play.google.com/store/apps/details?id=com.example.sanskritnet");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share With Your Friends "));
                break;
            case R.id.policy:
                Intent about = new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/2019/09/privacy-policy-of-sanskrit-net-question.html"));
                startActivity(about);
                break;


            case R.id.aboutne:
                startActivity(new Intent(MainActivity.this, SANSABOUT.class));
                break;

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
