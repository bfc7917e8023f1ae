/*
 * Opens the squad builder for one SBC, chosen by the "id" intent extra. onCreate loads that SBC
 * row and hands its info, reward and formation to an SBCSquadView. It picks the retro or current
 * player database by category, and wires a PlayerSearch and the PlayerSelectView action buttons to
 * edit the squad's slots. The slot editing goes through the squad's shared on1, squad and years
 * state. Setup ends by setting the formation and checking requirements. Back logs an analytics
 * event and closes the screen.
 */
package developers.nicotom.ntfut23.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.PlayerSearch;
import developers.nicotom.ntfut23.PlayerSelectView;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.SbcDatabase;
import developers.nicotom.ntfut23.databases.SbcEntity;
import developers.nicotom.ntfut23.squadviews.SBCSquadView;

public class SbcSquadActivity extends AppCompatActivity {
    /**
     * Also the value used when the intent carries no "id" extra.
     */
    int id_2 = 1;
    SbcEntity sbcInfo;
    SbcDatabase SBCdb;
    boolean landscape;

    SBCSquadView squad;
    PlayerDatabase Playerdb;
    FirebaseAnalytics fba;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TinyDB tinydb = new TinyDB(this);
        // A separate squad-landscape setting, applied with fixed (not sensor) orientations.
        landscape = tinydb.getSquadLandscape();

        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_sbc_squad);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_sbc_squad_portrait);
        }

        fba = FirebaseAnalytics.getInstance(this);

        // Get the id from the intent
        id_2 = getIntent().getIntExtra("id", 1);

        SBCdb = MyApplication.getSbcDb();

        squad = findViewById(R.id.squad);
        squad.drawPitch = false;
        squad.chemistryThresholdsLayout = findViewById(R.id.chemistryThresholds);
        squad.ratingBar = findViewById(R.id.ratingBar);
        // The row loaded here drives the info, reward, formation and category choices below.
        sbcInfo = SBCdb.sbcDao().findByID(id_2);

        squad.setInfoandReward(sbcInfo);

        // Add the chem thresholds
        squad.chemistryThresholdsLayout.formation = sbcInfo.formation;

        // Pick the player database matching the SBC category
        boolean retro = sbcInfo.category.equals("RETRO");
        // Only the exact category "RETRO" selects the retro database. The same flag goes to
        // PlayerSearch.
        if (retro) {
            Playerdb = MyApplication.getRetroPlayersDb();
        } else {
            Playerdb = MyApplication.get23PlayersDb();
        }

        // Add the reward player onto the squad
        try {
            // masterReward is stored as text and parsed to an id. Any failure in parsing, lookup
            // or construction is caught, leaving squad.reward as it was.
            squad.reward = new Player(Playerdb.playerDao().findByID(Integer.valueOf(sbcInfo.masterReward)));
        } catch (Exception e) {
        }
        // Now make changes to the playerselectview based on all the items that need changing
        PlayerSelectView playerSelectView = findViewById(R.id.playerSelectView);
        PlayerSearch search = new PlayerSearch(findViewById(R.id.search), squad, retro);

        search.sbc = true;
        // Flips which side the squad shows and mirrors it into the select view so both draw the
        // same side.
        playerSelectView.setToggleListener(v -> {
            squad.front = !squad.front;
            playerSelectView.front = squad.front;
            playerSelectView.invalidate();
            squad.invalidate();
        });
        // Hiding the panel recomputes chemistry and rating so the squad reflects any edits made
        // there.
        playerSelectView.setListener(0, "Close", "close", v -> {
            playerSelectView.setVisibility(View.INVISIBLE);
            playerSelectView.invalidate();

            squad.getChemistryandRating();
            squad.invalidate();
        });
        // Steps on1 forward through the 23 slots (0–22), wrapping and skipping empty ones. For
        // example, from 22 it wraps to 0, and if slot 0 is empty it moves to 1. The loop ends only
        // if some slot holds a player.
        playerSelectView.setListener(1, "Next Player", "arrowright", v -> {
            squad.on1++;
            if (squad.on1 >= 23) {
                squad.on1 = 0;
            }
            while (squad.squad[squad.on1] == null) {
                squad.on1++;
                if (squad.on1 >= 23) {
                    squad.on1 = 0;
                }
            }
            playerSelectView.setPlayer(squad.squad[squad.on1]);
            playerSelectView.invalidate();
        });
        playerSelectView.setListener(2, "Change Position", "position_icon", v -> {
            playerSelectView.showPositionChangeItems();
        });
        // Empties the current slot, sets its years entry to 21, recomputes chemistry and rating,
        // and closes the panel.
        playerSelectView.setListener(3, "Remove From Squad", "exit", v -> {
            squad.squad[squad.on1] = null;
            squad.years[squad.on1] = 21;
            squad.getChemistryandRating();
            squad.invalidate();

            playerSelectView.setVisibility(View.INVISIBLE);
            playerSelectView.setPlayer(null);
            playerSelectView.invalidate();
        });
        // Same clearing as removal, then shows the search view for picking another player.
        playerSelectView.setListener(4, "Replace Player", "replace", v -> {

            squad.squad[squad.on1] = null;
            squad.years[squad.on1] = 21;
            squad.getChemistryandRating();
            squad.invalidate();

            playerSelectView.setVisibility(View.INVISIBLE);
            playerSelectView.setPlayer(null);
            playerSelectView.invalidate();
            search.setVisibility(true);
        });
        // Mirror of Next Player: steps backward, wrapping from 0 to 22 and skipping empty slots.
        playerSelectView.setListener(6, "Past Player", "arrowleft", v -> {
            squad.on1--;
            if (squad.on1 < 0) {
                squad.on1 = 22;
            }
            while (squad.squad[squad.on1] == null) {
                squad.on1--;
                if (squad.on1 < 0) {
                    squad.on1 = 22;
                }
            }
            playerSelectView.setPlayer(squad.squad[squad.on1]);
            playerSelectView.invalidate();
        });
        // Runs after every listener is registered. The formation is set before checkRequirements,
        // so the check sees this SBC's formation.
        squad.setSearchViews(search, playerSelectView);
        squad.setSBCAdded(true);

        squad.setChemBar(true);
        squad.setFormation(sbcInfo.formation);
        squad.checkRequirements();
    }


    @Override
    public void onBackPressed() {
        // Logged with an empty bundle. Nothing about the squad is saved here before finishing.
        Bundle analytics = new Bundle();
        fba.logEvent("back_on_sbc_early", analytics);

        finish();
    }
}
