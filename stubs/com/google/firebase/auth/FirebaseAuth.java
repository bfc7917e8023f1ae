// Stand-in for Firebase Authentication. A fresh install is signed out; the stand-in sign-in screen
// (com.firebase.ui.auth.SignInActivity) stores the account's email under "email" in the app's
// private prefs file "firebase_auth", and from then on getCurrentUser() returns that account.
package com.google.firebase.auth;

import android.content.Context;

public class FirebaseAuth {

    public static FirebaseAuth getInstance() {
        return new FirebaseAuth();
    }

    public FirebaseUser getCurrentUser() {
        String email = application().getSharedPreferences("firebase_auth", Context.MODE_PRIVATE).getString("email", null);
        return email == null ? null : new FirebaseUser(email);
    }

    // The real service finds the app through FirebaseApp, which this app never configures.
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
