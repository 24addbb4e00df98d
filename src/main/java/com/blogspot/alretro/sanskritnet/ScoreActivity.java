/*
 * Shows the result of a finished quiz, adds it to the signed-in user's Firestore totals and shows
 * ads unless the user is premium. onCreate reads the score, total, time and timer extras from the
 * launching intent. It derives the incorrect count, the points and a percentage, then picks a
 * performance label from the percentage. It adds the points, the question count and the time to
 * the SanUser document keyed by the Firebase user id. The done button leaves the screen, first
 * showing a loaded interstitial to non-premium users, and non-premium users also get a native ad
 * template.
 */
package com.blogspot.alretro.sanskritnet;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

public class ScoreActivity extends AppCompatActivity {
    /**
     * Elapsed time from the "time" extra, added unchanged to the tta field.
     */
    private long timer;
    /**
     * Percentage of correct answers, used for the label, the percent text and the progress bar.
     */
    int val =0;
    int scoreI=0;
    private TextView performance,indicator;
    private TextView correct;
    private TextView score;
    private TextView incorrect;
    private TextView time;
    private TextView total;
    private TextView percent;
    private ImageView imageView;
    private Button done;
    private long correctCount,totalQuestions,incorrectCount;
    private String timerText;
    ProgressBar progressBar;
    FirebaseAuth auth;
    String Uid;
    FirebaseFirestore firestore;
    InterstitialAd interstitialAd;
    /**
     * Points per correct answer, so scoreI is correctCount times this value.
     */
    int Increase = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        // Needs a signed-in Firebase user, because its uid names the Firestore document that every
        // update below writes to.
        Uid = auth.getCurrentUser().getUid();
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
        acct.getId();
        correct = findViewById(R.id.correctques);
        score = findViewById(R.id.textView14);
        total = findViewById(R.id.total);
        done = findViewById(R.id.done11);
        incorrect = findViewById(R.id.incorrect);
        time = findViewById(R.id.taketime);
        percent = findViewById(R.id.percent);
        performance = findViewById(R.id.textView41);
        indicator = findViewById(R.id.indicator);
        progressBar= findViewById(R.id.progressBar3);

        // The score and total extras are read as ints and widened into long fields, and a missing
        // extra reads as 0.
        correctCount = getIntent().getIntExtra("score", 0);
        totalQuestions = getIntent().getIntExtra("total", 0);
        timer = getIntent().getLongExtra("time", 0L);
        timerText = getIntent().getExtras().getString("timer", String.valueOf(0));
        // Incorrect answers are whatever was not correct, so 7 right out of 10 gives 3.
        incorrectCount = totalQuestions - correctCount;
        correct.setText(String.valueOf(correctCount));
        incorrect.setText(String.valueOf(incorrectCount));
        time.setText(timerText +" Minutes");
        total.setText(String.valueOf(totalQuestions));
        indicator.setText(String.valueOf(correctCount)+"/"+String.valueOf(totalQuestions));
        // With 7 correct answers and 2 points each, scoreI is 14.
        scoreI = (int) (correctCount * Increase);
        score.setText(String.valueOf(scoreI));

        // Each pair adds the same points and question count to a different score and question
        // field, and FieldValue.increment adds on the server, so two results saved close together
        // both count.
        firestore.collection("SanUser").document(Uid).update("ats",FieldValue.increment(scoreI));
        firestore.collection("SanUser").document(Uid).update("atq",FieldValue.increment(totalQuestions));

        firestore.collection("SanUser").document(Uid).update("sds",FieldValue.increment(scoreI));
        firestore.collection("SanUser").document(Uid).update("sdq",FieldValue.increment(totalQuestions));

        firestore.collection("SanUser").document(Uid).update("tds",FieldValue.increment(scoreI));
        firestore.collection("SanUser").document(Uid).update("tdq",FieldValue.increment(totalQuestions));

        // Adds the raw timer extra, not the displayed minutes text.
        firestore.collection("SanUser").document(Uid).update("tta",FieldValue.increment(timer));

        // Integer division rounds down, so 7 of 10 gives 70 and 2 of 3 gives 66.
        val = (int) (correctCount * 100 / totalQuestions);
        percent.setText(String.valueOf(val) +"%");
        // The bands use strict greater-than, so exactly 80 gets the second label and exactly 60
        // the third, and the last branch catches every value from 0 to 20.
        if(val > 80){
            performance.setText("Excellent \ud83d\ude42\ud83c\udf89\ud83c\udf89");
        }else if(val> 60){
            performance.setText("Very Good \ud83d\ude42\ud83c\udf89");
        }else if(val> 40){
            performance.setText("Good \ud83d\ude42");
        }else if(val > 20){
            performance.setText("Not Good \ud83d\ude12");
        }else if(val >= 0){
            performance.setText("Very Poor \ud83d\ude12\ud83d\ude12");
        }
        // The percentage already runs from 0 to 100, so it maps straight onto a bar whose maximum
        // is 100.
        progressBar.setProgress(val);
        progressBar.setMax(100);
        // The interstitial starts loading now so it can be ready by the time done is tapped.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.intertitial_ads));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Premium users leave at once and see no interstitial.
                if (PreferenceManager.getDefaultSharedPreferences(ScoreActivity.this).getBoolean("PREMIUM", false)) {
                    onBackPressed();
                } else {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        // The listener is attached after show, and when the ad closes it loads the
                        // next interstitial and then leaves the screen.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                interstitialAd.loadAd(new AdRequest.Builder().build());
                                onBackPressed();
                                finish();
                            }
                        });
                    } else {
                        // If no interstitial has loaded yet, the user leaves without waiting for
                        // one.
                        onBackPressed();
                    }
                }
            }
        });

        // Created but never started
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for(val=0;val<100;val++)
                {

                }
            }
        });
        // The native ad is requested only for non-premium users, so the template stays in its
        // layout state for premium users.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PREMIUM", false)) {
            AdLoader adLoader = new AdLoader.Builder(ScoreActivity.this, getString(R.string.native_ads))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // If the ad arrives after the activity is destroyed, it is released
                            // rather than bound to a view that no longer exists.
                            if (isDestroyed()) {
                                nativeAd.destroy();
                                return;
                            }
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            TemplateView template = findViewById(R.id.my_template);
                            template.setVisibility(View.VISIBLE);
                            template.setStyles(styles);
                            template.setNativeAd(nativeAd);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
}
