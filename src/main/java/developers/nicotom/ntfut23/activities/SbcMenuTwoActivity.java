package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.SbcDatabase;
import developers.nicotom.ntfut23.databases.SbcEntity;

import java.util.ArrayList;

/**
 * The challenges of one SBC group: one tile per id in the "ids" extra, with the challenge's name,
 * its reward pack and whether it is completed. A tap opens the challenge's squad screen.
 */
public class SbcMenuTwoActivity extends AppCompatActivity {

    FirebaseAnalytics fba;
    SbcDatabase sbcdb;
    TinyDB tinydb;
    ArrayList<Integer> ids;
    LinearLayout scrollLayout;
    Context mcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mcontext = this;
        tinydb = new TinyDB(mcontext);
        if (tinydb.getBoolean("tempAdFree"))
            tinydb.checkAdFreeTimeRemaining();

        // The same title-and-list layouts as the group menu above.
        if (tinydb.getMenuLandscape()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_sbc_menu_one);
        }
        else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_sbc_menu_one_portrait);
        }

        fba = FirebaseAnalytics.getInstance(SbcMenuTwoActivity.this);

        ids = getIntent().getIntegerArrayListExtra("ids");
        sbcdb = MyApplication.getSbcDb();

        // The group's name heads the list.
        TextView titleTV = findViewById(R.id.title);
        titleTV.setText(sbcdb.sbcDao().findByID(ids.get(0)).masterName);
        titleTV.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font19.otf"));

        scrollLayout = findViewById(R.id.scrollLayout);
    }

    public void setSBCs(){
        scrollLayout.removeAllViews();

        for (int id : ids) {
            SbcEntity sbcEntity = sbcdb.sbcDao().findByID(id);
            // A single challenge counts 0/1 or 1/1, so a completed tile is checked and locked.
            scrollLayout.addView(new SbcMenuOneActivity.SbcItemView1(mcontext, sbcEntity.name, null, sbcEntity.reward, tinydb.getSBCCompleted(id) ? 1 : 0, 1, () -> {
                Intent intent = new Intent(mcontext, SbcSquadActivity.class);
                intent.putExtra("id", id);
                fba.logEvent("sbcStarted_" + id, new Bundle());
                mcontext.startActivity(intent);
            }));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilt on every resume, so a challenge submitted on the squad screen shows as completed.
        setSBCs();
    }
}
