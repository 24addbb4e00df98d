package com.blogspot.alretro.sanskritnet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// What the jobs' tests share: an empty database and nobody signed in at each start, and signing in through the app
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Before
    public void emptyDatabaseAndSignOut() {
        // Clearing at every start keeps documents written by one test from reaching the next.
        db.clearPersistence();
        FirebaseAuth.getInstance().signOut();
        GoogleSignIn.getClient(null, null).signOut();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. idle() then runs the
        // callbacks it posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static MainActivity launchMain() {
        return launch(MainActivity.class, null);
    }

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the next started intent, so repeated calls walk the started activities
        // in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if a different screen was started.
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** The sign-in service's answer for a Google account. */
    static Intent account(String id, String givenName) {
        // The display name is the given name plus " Sharma". For example, "Asha" becomes "Asha
        // Sharma", the name the boards show.
        return new Intent().putExtra("id", id).putExtra("givenName", givenName).putExtra("displayName", givenName + " Sharma")
                .putExtra("email", id + "@mail.test");
    }

    /** Opens the sign-in screen from Home's Start and answers it; returns the sign-in screen. */
    static startQuiz answerSignIn(int resultCode, Intent answer) {
        MainActivity main = launchMain();
        main.findViewById(R.id.view3).performClick();
        startQuiz signIn = next(main, startQuiz.class);
        signIn.findViewById(R.id.signInButton).performClick();
        // Answers the request the sign-in button made, with the given result code and account.
        shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivityForResult().intent, resultCode, answer);
        idle();
        return signIn;
    }

    /** Signs in through the app, which makes the user's SanUser document; returns the MainActivity it goes back to. */
    static MainActivity signIn(String id, String givenName) {
        // A successful sign-in ends by starting MainActivity, which next() checks.
        return next(answerSignIn(Activity.RESULT_OK, account(id, givenName)), MainActivity.class);
    }
}
