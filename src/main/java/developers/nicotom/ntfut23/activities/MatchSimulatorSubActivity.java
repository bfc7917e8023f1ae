/*
 * Lets the user make substitutions on a squad handed over by the calling screen, then returns the
 * changed squad. onCreate picks a landscape or portrait layout from a stored setting. It then
 * wires the squad view to its chemistry thresholds, rating bar and player-select panel, and fills
 * slots from the "squad" id array through the player database. onBackPressed packs the current
 * slots and the substitutions still left into a result with code 1234.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.ChemistryThresholdsLayout;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.PlayerSelectView;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RatingBarView;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.squadviews.SubstitutionSquadView;

public class MatchSimulatorSubActivity extends AppCompatActivity {

    SubstitutionSquadView squad;
    PlayerDatabase db;
    PlayerSelectView pselect;
    TinyDB tinyDB;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(this);

        if(tinyDB.getSquadLandscape()){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_match_simulator_sub);
        }else{
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_match_simulator_sub_portrait);

            TextView title  = findViewById(R.id.title);
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
            title.setTypeface(tf);
            title.setTextColor(ContextCompat.getColor(this, R.color.white));
            title.setTextSize(30);
        }

        squad = findViewById(R.id.squad);
        squad.setChemBar(true);
        squad.chemistryThresholdsLayout = (ChemistryThresholdsLayout) findViewById(R.id.chemistryThresholds);
        int formation = tinyDB.getFormation();
        squad.chemistryThresholdsLayout.formation = formation;
        squad.ratingBar = (RatingBarView) findViewById(R.id.ratingBar);
        squad.benchAdded = true;
        squad.drawPitch = false;
        pselect = findViewById(R.id.playerSelectView);
        squad.playerSelect = pselect;
        squad.setFormation(formation);

        db = MyApplication.get23PlayersDb();
        // The caller's "squad" array must hold at least 18 ids, because the loop reads indices 0
        // to 17. An id of 0 means an empty slot, which stays null.
        int[] ids = getIntent().getIntArrayExtra("squad");
        // Falls back to 3 when the caller sends no count. subsLeft starts at this allowance and is
        // the value handed back on exit.
        squad.numOfSubs = getIntent().getIntExtra("numOfSubs",3);
        squad.subsLeft = squad.numOfSubs;
        for (int i = 0; i<18; i+=1) {
            if(ids[i] != 0){
                Player p  = new Player(db.playerDao().findByID(ids[i]));
                p.alteredPositions = true;
                squad.squad[i] = p;
            }
        }
        // Applied a second time now that the slots hold players; the call above ran on an empty
        // squad.
        squad.setFormation(tinyDB.getFormation());
        // Keeps the first 11 received ids, the eleven that started before any substitution made
        // here.
        squad.initialIds = new int[11];
        System.arraycopy(ids, 0, squad.initialIds, 0, 11);
    }

    @Override
    public void onBackPressed() {

        // Slots left null stay 0, the same empty-slot marker that onCreate reads.
        int[] squadIds = new int[18];

        for(int i = 0; i<18; i+=1){
            if(squad.squad[i] != null)
                squadIds[i] = squad.squad[i].id;
        }

        Intent i = new Intent();
        i.putExtra("squad", squadIds);
        // Returns the substitutions remaining after this visit, not the allowance that was
        // received.
        i.putExtra("numOfSubs", squad.subsLeft);

        // The caller has to match result code 1234 to read these extras.
        setResult(1234, i);

        super.onBackPressed();
    }

    /**
     * Linear scan that stops at the first match; an empty array yields false.
     */
    static boolean contains(final int[] array, final int v) {

        boolean result = false;

        for(int i : array){
            if(i == v){
                result = true;
                break;
            }
        }

        return result;
    }
}
