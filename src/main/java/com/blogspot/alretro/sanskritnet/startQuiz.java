/*
 * Signs the user in with Google and then with Firebase, and makes the user's SanUser document the
 * first time only. The button starts Google's sign-in screen, and onActivityResult turns the
 * returned account into a Firebase credential from its ID token. After Firebase accepts it, the
 * SanUser/{uid} document is read, created with zero scores if absent, and MainActivity is started
 * before this screen finishes. Every failure shows the same toast, and a failed document read also
 * signs the user out of Firebase.
 */
package com.blogspot.alretro.sanskritnet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

// Sign-in screen: Google sign-in, then Firebase sign-in, then the user's SanUser document is made once
public class startQuiz extends AppCompatActivity {
    /**
     * Ties the sign-in result to this request; results for any other request code are ignored.
     */
    private static final int RC_SIGN_IN = 101;
    private GoogleSignInClient googleSignInClient;
    private FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_quiz);
        auth = FirebaseAuth.getInstance();
        // The ID token is requested because firebaseAuthWithGoogle builds the credential from it;
        // Google returns no ID token unless asked for one.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        findViewById(R.id.signInButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            try {
                // getResult throws ApiException when the sign-in was cancelled or failed, which
                // ends in the toast rather than a crash.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                Toast.makeText(this, "Sign in failed, try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        // The credential uses the ID token alone; the access token is passed as null.
        auth.signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            Toast.makeText(startQuiz.this, "Sign in failed, try again", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        FirebaseUser user = auth.getCurrentUser();
                        DocumentReference userDoc = FirebaseFirestore.getInstance().collection("SanUser").document(user.getUid());
                        userDoc.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                // Signing out here keeps a failed read from leaving a Firebase
                                // user signed in whose document was never checked or made.
                                if (!task.isSuccessful()) {
                                    auth.signOut();
                                    Toast.makeText(startQuiz.this, "Sign in failed, try again", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // a returning user keeps the scores they have
                                if (!task.getResult().exists()) {
                                    // An account without a photo is stored with an empty string
                                    // instead of null.
                                    String photo = user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString();
                                    // A new user starts as not premium, with all seven numeric
                                    // fields at zero; the write is not awaited, so MainActivity
                                    // starts before it is confirmed.
                                    userDoc.set(new SanUser(user.getDisplayName(), user.getEmail(), photo, "false",
                                            0, 0, 0, 0, 0, 0, 0));
                                }
                                // With CLEAR_TOP, a MainActivity already in the task is brought
                                // back and the screens above it are closed, rather than a second
                                // copy being stacked.
                                startActivity(new Intent(startQuiz.this, MainActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                finish();
                            }
                        });
                    }
                });
    }
}
