// Stand-in for Firebase Authentication (sign-in service, not rebuilt): see FirebaseAuth. A credential needs a token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        // Access token is dropped.
        return new AuthCredential(idToken);
    }
}
