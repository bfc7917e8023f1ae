/*
 * Edits one saved squad of 23 slots. It loads the squad chosen by the "num" intent extra from
 * TinyDB and rebuilds each stored entry as a Player through a JSON round-trip. It then hands the
 * players to SquadEditorView, whose selected slot index on1 is the target of every
 * PlayerSelectView action. Sell and transfer also change stored club lists and coins. onPause
 * writes the slots back as PlayerEntity rows from the player database and, when this squad is the
 * active one, mirrors them into the active-squad keys.
 */
package developers.nicotom.ntfut23.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import developers.nicotom.ntfut23.ChemistryThresholdsLayout;
import developers.nicotom.ntfut23.FormationSpinner;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.PlayerSearch;
import developers.nicotom.ntfut23.PlayerSelectView;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RatingBarView;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.squadviews.SquadEditorView;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SquadEditorActivity extends AppCompatActivity {


    TinyDB tinyDB;
    SquadEditorView squad;
    PlayerDatabase Playerdb;
    /**
     * Index of the squad being edited, taken from the intent extra; it picks both the stored squad
     * to load and the "squad" + num key written in onPause.
     */
    int num;
    SquadEditorView.MySquadsButton mySquads;
    SquadEditorView.FormationButton formationButton;
    FormationSpinner.FormationScroll scroll;
    FormationSpinner spinner;
    Context context;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        tinyDB = new TinyDB(this);
        // Orientation and layout come from a stored preference; the same view ids are then looked
        // up in whichever layout was inflated.
        if (tinyDB.getSquadLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_squad_editor);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_squad_editor_portrait);
        }


        mySquads = findViewById(R.id.mySquads);
        mySquads.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // ACTION_DOWN must be consumed (return true) for the ACTION_UP of the same gesture
                // to arrive here; the down flag lets the button draw its pressed state.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    mySquads.down = true;
                    mySquads.invalidate();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Acts only if the press began on this button. Leaving the screen runs
                    // onPause, which saves the squad before MySquadsActivity shows the list.
                    if(mySquads.down) {
                        mySquads.down = false;
                        mySquads.invalidate();
                        Intent myIntent = new Intent(context, MySquadsActivity.class);
                        startActivity(myIntent);
                        ((Activity) context).finish();
                    }
                    return true;
                }

                // Other actions, such as moves or cancels, are not consumed and leave the down
                // flag as it is.
                return false;
            }
        });

        formationButton = findViewById(R.id.formation);
        formationButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    formationButton.down = true;
                    formationButton.invalidate();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if(formationButton.down) {
                        formationButton.down = false;
                        formationButton.invalidate();
                        // Visibility is tracked in scroll.visible rather than read back from the
                        // view, so both must be updated together.
                        if (scroll.visible) {
                            scroll.setVisibility(View.INVISIBLE);
                            scroll.visible = false;
                        } else {
                            scroll.setVisibility(View.VISIBLE);
                            scroll.visible = true;
                        }

                    }
                    return true;
                }

                return false;
            }
        });

        Playerdb = MyApplication.get23PlayersDb();

        squad = findViewById(R.id.squad);
        squad.setBench(true);
        squad.squadSelector = true;
        squad.drawPitch = false;
        // The thresholds layout starts with the globally stored formation, before setFormation
        // applies this squad's own formation at the end of onCreate.
        squad.chemistryThresholdsLayout = findViewById(R.id.chemistryThresholds);
        squad.chemistryThresholdsLayout.formation = tinyDB.getFormation();
        squad.ratingBar = findViewById(R.id.ratingBar);
        spinner = findViewById(R.id.spinner);
        scroll = findViewById(R.id.scroll);
        // Spinner and scroll hold references to each other and to the squad view, so a formation
        // picked in the scroll can reach the squad.
        scroll.spinner = spinner;
        spinner.scroll = scroll;
        spinner.squad = squad;
        PlayerSelectView playerSelectView = findViewById(R.id.playerSelectView);

        LinearLayout searchView = findViewById(R.id.search);
        PlayerSearch playerSearch = new PlayerSearch(searchView, squad, false);

        playerSelectView.setToggleListener(v -> {
            // One front flag is shared by the squad and the select view, so both show the same
            // side of the cards.
            squad.front = !squad.front;
            playerSelectView.front = squad.front;
            playerSelectView.invalidate();
            squad.invalidate();
        });

        playerSelectView.setListener(0, "Close", "close", v -> {
            playerSelectView.setVisibility(View.INVISIBLE);
            playerSelectView.invalidate();
            // Chemistry and rating are recomputed on close so the bars reflect any position
            // changes made in the select view.
            squad.getChemistryandRating();
            squad.invalidate();
        });

        playerSelectView.setListener(1, "Next Player", "arrowright", v -> {
            // Steps forward with wraparound, e.g. on1 = 22 becomes 23, then wraps to 0. The loop
            // below then moves past empty slots.
            squad.on1++;
            if (squad.on1 >= 23) {
                squad.on1 = 0;
            }
            // skip empty slots, wrapping around the 23 squad slots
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

        playerSelectView.setListener(3, "Remove From Squad", "exit", v -> {
            // Clears only the squad slot; the player stays in whatever stored lists hold it.
            squad.squad[squad.on1] = null;
            squad.getChemistryandRating();
            squad.invalidate();
            playerSelectView.setVisibility(View.INVISIBLE);
            playerSelectView.setPlayer(null);
            playerSelectView.invalidate();
        });

        playerSelectView.setListener(4, "Replace Player", "replace", v -> {
            // Same clearing as removal, after which the player search view is shown.
            squad.squad[squad.on1] = null;
            squad.getChemistryandRating();
            squad.invalidate();
            playerSelectView.setVisibility(View.INVISIBLE);
            playerSelectView.setPlayer(null);
            playerSelectView.invalidate();
            playerSearch.setVisibility(true);
        });

        playerSelectView.setListener(5, "Transfer List", "transfer", v -> {
            // Checks run in order: forbidden card types first, then list capacity, then ntchamps
            // and arena rewards.
            if (ListsAndArrays.forbiddenCardTypes.contains(squad.squad[squad.on1].cardType)) {
                Toast.makeText(this, "YOU CANNOT TRANSFER LIST THIS ITEM", Toast.LENGTH_SHORT).show();
            } else if (tinyDB.getSellingList().size() + tinyDB.getSoldList().size() + tinyDB.getTransferList().size() < 30) {
                if (squad.squad[squad.on1].cardType.contains("ntchamps")) {
                    Toast.makeText(this, "YOU CANNOT TRANSFER NTCHAMPS REWARDS", Toast.LENGTH_SHORT).show();
                } else if (squad.squad[squad.on1].cardType.contains("arena")) {
                    Toast.makeText(this, "YOU CANNOT TRANSFER ARENA REWARDS", Toast.LENGTH_SHORT).show();
                } else {
                    // The card is stored on the transfer list by id before its slot is cleared,
                    // since clearing removes the only reference held here.
                    tinyDB.addToTransferList(squad.squad[squad.on1].id, 0, true);
                    squad.squad[squad.on1] = null;
                    squad.getChemistryandRating();
                    squad.invalidate();
                    playerSelectView.setVisibility(View.INVISIBLE);
                    playerSelectView.setPlayer(null);
                    playerSelectView.invalidate();
                }
            } else {
                Toast.makeText(this, "YOUR TRANSFER LIST IS FULL", Toast.LENGTH_SHORT).show();
            }
        });

        playerSelectView.setListener(6, "Past Player", "arrowleft", v -> {
            // Mirrors "Next Player": e.g. on1 = 0 becomes -1 and wraps to 22, then empty slots are
            // skipped backwards.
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

        playerSelectView.setListener(7, "Sell", "coin", v -> {
            // Each sale branch removes the card from its own store (ntchamps, arena or club), then
            // adds its quick-sell price. If none of these branches match, nothing happens.
            if (ListsAndArrays.forbiddenCardTypes.contains(squad.squad[squad.on1].cardType)) {
                Toast.makeText(this, "YOU CANNOT SELL THIS ITEM", Toast.LENGTH_SHORT).show();
            } else if (squad.squad[squad.on1].cardType.contains("ntchamps")) {
                tinyDB.removeNTChampsCards(squad.squad[squad.on1].id);
                // The price is read from the slot before the slot is set to null a line later;
                // reversing the order would pass null to quickSellPrice.
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(squad.squad[squad.on1]));
                squad.squad[squad.on1] = null;
                squad.getChemistryandRating();
                squad.invalidate();
                playerSelectView.setVisibility(View.INVISIBLE);
                playerSelectView.setPlayer(null);
                playerSelectView.invalidate();
            } else if (squad.squad[squad.on1].cardType.contains("arena")) {
                tinyDB.removeArenaCards(squad.squad[squad.on1].id);
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(squad.squad[squad.on1]));
                squad.squad[squad.on1] = null;
                squad.getChemistryandRating();
                squad.invalidate();
                playerSelectView.setVisibility(View.INVISIBLE);
                playerSelectView.setPlayer(null);
                playerSelectView.invalidate();
            } else if (tinyDB.getMyClubPlayers().contains(squad.squad[squad.on1].id)) {
                tinyDB.removePlayer(squad.squad[squad.on1].id);
                tinyDB.addCoins(ListsAndArrays.quickSellPrice(squad.squad[squad.on1]));
                squad.squad[squad.on1] = null;
                squad.getChemistryandRating();
                squad.invalidate();
                playerSelectView.setVisibility(View.INVISIBLE);
                playerSelectView.setPlayer(null);
                playerSelectView.invalidate();
            }
        });

        // Registers the search and select views with the squad so taps on slots can open them.
        squad.setSearchViews(playerSearch, playerSelectView);
        squad.setChemBar(true);

        Intent intent = getIntent();

        // Without the extra, squad 0 is edited.
        num = intent.getIntExtra("num", 0);

        MySquadsActivity.SquadObject object = (MySquadsActivity.SquadObject) tinyDB.getSquad(num);

        Gson gson = new Gson();
        // Type token used to turn each stored entry back into a PlayerEntity.
        Type collectionType = new TypeToken<PlayerEntity>(){}.getType();
        for (int i = 0; i < 23; i++) {
            // Slots are read by index 0 to 22; null entries leave the matching squad slot empty.
            if (object.players.get(i) != null) {
                // round-trip through JSON to turn the stored object back into a PlayerEntity
                PlayerEntity e = gson.fromJson(
                    gson.toJson(object.players.get(i)),
                    collectionType);
                Player player = new Player(e);
                player.alteredPositions = true;
                squad.squad[i] = player;
            }
        }
        // The formation is applied after all players are placed.
        squad.setFormation(object.formation);

    }

    @Override
    protected void onPause() {
        // Nulls are kept so list index i still matches squad slot i when the squad is reloaded.
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < 23; i++) {
            if (squad.squad[i] == null) {
                list.add(null);
            } else {
                // The row is read fresh from the database by id. Its cardType is then replaced
                // with the one held in the squad slot, so the saved entry keeps the card's type as
                // shown in the squad.
                PlayerEntity playerEntity = Playerdb.playerDao().findByID(squad.squad[i].id);
                playerEntity.cardType = squad.squad[i].cardType;
                list.add(playerEntity);
            }
        }

        // Reuses the stored squad name at index num and saves the rating and chemistry as last
        // computed by the squad view.
        MySquadsActivity.SquadObject squadObject = new MySquadsActivity.SquadObject(tinyDB.getSquadList().get(num), squad.rating, squad.chemistry, list, squad.formation);
        tinyDB.putObject("squad" + num, squadObject);
        // When the edited squad is also the active one, its players, formation, rating and
        // chemistry are copied to the keys read for the active squad.
        if (tinyDB.getActiveNum() == num) {
            tinyDB.putActiveSquad(list);
            tinyDB.putFormation(squad.formation);
            tinyDB.putInt("rating", squad.rating);
            tinyDB.putInt("chemistry", squad.chemistry);
        }

        // The superclass call comes last, after the squad has been saved.
        super.onPause();
    }


}
