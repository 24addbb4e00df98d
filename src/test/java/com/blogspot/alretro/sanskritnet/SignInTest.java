package com.blogspot.alretro.sanskritnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    /**
     * Reads SanUser/<uid>. The result is null when the document does not exist, because toObject
     * gives null for a missing document.
     */
    private SanUser stored(String uid) {
        DocumentSnapshot doc = db.collection("SanUser").document(uid).get().getResult();
        return doc.toObject(SanUser.class);
    }

    @Test
    public void signingInFromHomeStartCreatesTheUserAndReturnsSignedIn() {
        MainActivity main = signIn("u1", "Asha");
        assertEquals("u1", FirebaseAuth.getInstance().getCurrentUser().getUid());
        SanUser user = stored("u1");
        // The expected full name and email follow from the uid and given name passed to signIn.
        assertEquals("Asha Sharma", user.getName());
        assertEquals("u1@mail.test", user.getEmail());
        assertEquals("false", user.getPremium());
        // Adding the seven counters checks them in one assertion, expecting each to start at zero.
        assertEquals(0, user.getAts() + user.getAtq() + user.getSds() + user.getSdq() + user.getTds() + user.getTdq() + user.getTta());
        // signed in, Home's Start now opens the quiz
        main.findViewById(R.id.view3).performClick();
        next(main, categories_act.class);
    }

    @Test
    public void signingInAgainKeepsTheScores() {
        signIn("u1", "Asha");
        // The long value matches how Firestore stores whole numbers. Signing out and back in must
        // not overwrite the existing document.
        db.collection("SanUser").document("u1").update("ats", 40L);
        FirebaseAuth.getInstance().signOut();
        signIn("u1", "Asha");
        assertEquals(40, stored("u1").getAts());
    }

    @Test
    public void cancelledSignInStaysSignedOutOnTheScreen() {
        startQuiz screen = answerSignIn(Activity.RESULT_CANCELED, null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(screen.isFinishing());
        assertEquals("Sign in failed, try again", ShadowToast.getTextOfLatestToast());
        assertNull(stored("u1"));
    }

    @Test
    public void homeGreetsTheUserByGivenName() {
        MainActivity main = signIn("u1", "Asha");
        String greeting = ((TextView) main.findViewById(R.id.textView3)).getText().toString();
        // HomeFragment greets from 00:02 on
        assertTrue(greeting, greeting.matches("Good (Night|Morning|Afternoon|Evening) Asha"));
    }

    @Test
    public void profileTabShowsTheStoredUser() {
        MainActivity main = signIn("u1", "Asha");
        db.collection("SanUser").document("u1").update("ats", 12L);
        db.collection("SanUser").document("u1").update("premium", "true");
        MainActivityTest.bottomTab(main, 2);
        assertEquals("Asha Sharma", text(main, R.id.profileName));
        assertEquals("u1@mail.test", text(main, R.id.profileEmail));
        assertEquals("Premium member", text(main, R.id.profilePremium));
        // Only the first profile line is checked. It shows ats as the score (12) and atq as the
        // questions (0).
        assertTrue(text(main, R.id.profileScores).startsWith("All tests: score 12, questions 0\n"));
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the current layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
