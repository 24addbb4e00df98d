// Stand-in for Google Sign-In (a sign-in service, not rebuilt): the signed-in account; its id token, when one was asked
// for, is its id.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id, displayName, givenName, email, photoUrl, idToken;

    GoogleSignInAccount(String id, String displayName, String givenName, String email, String photoUrl, String idToken) {
        this.id = id;
        this.displayName = displayName;
        this.givenName = givenName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
