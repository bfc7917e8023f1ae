// Stand-in for FirebaseUI's sign-in screen: signs in one local account at once and returns
// RESULT_OK. Its email is the system property "stubs.auth.email" (default player@example.com),
// kept in the private prefs file "firebase_auth" that FirebaseAuth reads.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences("firebase_auth", MODE_PRIVATE).edit()
                .putString("email", System.getProperty("stubs.auth.email", "player@example.com")).apply();
        setResult(RESULT_OK);
        finish();
    }
}
