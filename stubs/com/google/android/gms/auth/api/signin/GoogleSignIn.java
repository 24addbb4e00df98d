// Stand-in for Google Sign-In (a sign-in service, not rebuilt). No Google account is reached: the account signed in is
// whatever the sign-in result Intent carries in its extras "id", "displayName", "givenName", "email", "photoUrl";
// a result without an "id" (cancelled) fails with an ApiException. The account has an id token only when the options
// of the client last made asked for one.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    static GoogleSignInAccount lastSignedIn;
    private static boolean idTokenRequested;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // Only the last client's options count; real clients keep their own.
        idTokenRequested = options != null && options.serverClientId != null;
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return Tasks.forException(new ApiException(12501)); // cancelled
        }
        lastSignedIn = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("displayName"),
                data.getStringExtra("givenName"), data.getStringExtra("email"), data.getStringExtra("photoUrl"),
                idTokenRequested ? data.getStringExtra("id") : null);
        return Tasks.forResult(lastSignedIn);
    }
}
