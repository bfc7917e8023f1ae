/*
 * Asks the user about ad consent and stores the answer under "consent" in TinyDB. It then opens
 * HomeMenuActivity, closes itself and logs the choice to Firebase Analytics. The two choices run
 * the same steps and differ only in the stored value and the event name.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.TinyDB;

public class ConsentActivity extends AppCompatActivity {
    Typeface font;
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        font =  Typeface.createFromAsset(getAssets(),"fonts/font19.otf");
        TinyDB db = new TinyDB(getApplicationContext());
        TextView text1 = findViewById(R.id.text1);
        TextView text21 = findViewById(R.id.text2);
        text21.setTypeface(font);
        text1.setTypeface(font);
        Button button = findViewById(R.id.lambos);
        TextView no_consent = findViewById(R.id.no_consent);
        button.setTypeface(font);
        no_consent.setTypeface(font);
        // The consent flag is written before the home screen starts, so that screen can read it.
        // finish() keeps back navigation from returning here, and the logging after it still runs
        // because finish does not end the listener.
        button.setOnClickListener(view -> {
            db.putBoolean("consent", true);
            startActivity(new Intent(ConsentActivity.this, HomeMenuActivity.class));
            finish();
            Bundle bundle = new Bundle();
            bundle.putBoolean("appodealConsent", true);
            mFirebaseAnalytics.logEvent("appodealConsent", bundle);
        });

        no_consent.setOnClickListener(view -> {
            db.putBoolean("consent", false);
            startActivity(new Intent(ConsentActivity.this, HomeMenuActivity.class));
            finish();
            Bundle bundle = new Bundle();
            // The parameter of this event carries false, while the parameter of the consent event
            // carries true.
            bundle.putBoolean("appodealNoConsent", false);
            mFirebaseAnalytics.logEvent("appodealNoConsent", bundle);
        });
    }
}
