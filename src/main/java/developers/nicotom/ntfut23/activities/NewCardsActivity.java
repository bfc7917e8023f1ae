/*
 * Displays a preset squad of new cards chosen by the "page" extra and lets the user browse them in
 * a player-select panel. page indexes parallel tables in ListsAndArrays for the title, formation
 * and player ids. onCreate fills up to 23 slots from the player database and then applies the
 * formation. Panel actions flip the card side, step forward or back through filled slots, offer a
 * jump to the SBCs whose reward is the shown player, and open a market search. notenough opens a
 * store popup listing purchase items.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import developers.nicotom.ntfut23.ChemistryThresholdsLayout;
import developers.nicotom.ntfut23.MenuTitle;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.PlayerSelectView;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.RatingBarView;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.SbcDatabase;
import developers.nicotom.ntfut23.databases.SbcEntity;
import developers.nicotom.ntfut23.grids.StoreGrid;
import developers.nicotom.ntfut23.squadviews.SquadView;

import java.util.ArrayList;
import java.util.List;

public class NewCardsActivity extends AppCompatActivity {

    SquadView squad;
    PlayerDatabase db;
    PlayerSelectView pselect;
    Animation myAnim;
    Animation fadeout;
    String[] items;
    int page;
    SbcDatabase sbcdb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TinyDB tinyDB = new TinyDB(this);

        Intent intent = getIntent();
        // Defaults to 0. Whatever arrives must be a valid index into newCardTitles,
        // newCardFormations and newCardsIds.
        page = intent.getIntExtra("page",0);

        if(tinyDB.getSquadLandscape()){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_new_cards);
        }else{
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_new_cards_portrait);

            TextView title  = findViewById(R.id.title);
            title.setText(ListsAndArrays.newCardTitles[page]);
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
            title.setTypeface(tf);
            title.setTextColor(ContextCompat.getColor(this, R.color.white));
            title.setTextSize(30);
        }

        squad = findViewById(R.id.squad);
        squad.setChemBar(true);
        squad.chemistryThresholdsLayout = (ChemistryThresholdsLayout) findViewById(R.id.chemistryThresholds);
        int formation = ListsAndArrays.newCardFormations[page];
        squad.chemistryThresholdsLayout.formation = formation;
        squad.landscape = tinyDB.getSquadLandscape();
        squad.ratingBar = (RatingBarView) findViewById(R.id.ratingBar);
        squad.benchAdded = true;
        squad.drawPitch = false;
        pselect = findViewById(R.id.playerSelectView);
        squad.playerSelect = pselect;
        myAnim = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.fadeinfast_anim);
        fadeout = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.fadeoutfast);

        // Flips which side is drawn and copies it to the panel, so the squad and the panel always
        // show the same side.
        pselect.setToggleListener(c->{
            squad.front = !squad.front;
            pselect.front = squad.front;
            pselect.invalidate();
            squad.invalidate();
        });

        pselect.setListener(0, getApplicationContext().getString(R.string.close), "close", c->{
            pselect.setVisibility(View.INVISIBLE);
            pselect.invalidate();
        });

        pselect.setListener(1, getApplicationContext().getString(R.string.nextplayer), "arrowright", c->{
            // Moves to the next filled slot, wrapping from 23 back to 0. For example, with on1 at
            // 21 and slot 22 empty: 22 is null, 23 wraps to 0, and it stops at 0 if that slot is
            // filled. At least one slot must be filled for the loop to end.
            squad.on1 += 1;
            if(squad.on1>=23) squad.on1=0;
            while(squad.squad[squad.on1] == null){
                squad.on1+=1;
                if(squad.on1>=23) squad.on1=0;
            }
            pselect.setPlayer(squad.squad[squad.on1]);
            // sbcdb is assigned later in onCreate, but this runs only on a tap after onCreate, so
            // it is set by then.
            List<SbcEntity> sbcList = sbcdb.sbcDao().findByMasterReward(squad.squad[squad.on1].id);

            // Button 3 is rebuilt for each player. With several SBCs it opens the SBC list; with
            // exactly one it opens that SBC directly. With none, it gets a null label and icon and
            // an empty action.
            if(sbcList.size() != 0){
                pselect.setListener(3,
                        "Go To SBC", "sbc_icon", c2->{
                            if(sbcList.size() > 1){
                                Intent i = new Intent(NewCardsActivity.this, SbcMenuTwoActivity.class);
                                ArrayList<Integer> ids = new ArrayList<>();
                                for(SbcEntity entity : sbcList)
                                    ids.add(entity.id);
                                i.putExtra("ids", ids);
                                startActivity(i);
                            }else{
                                Intent i = new Intent(NewCardsActivity.this, SbcSquadActivity.class);
                                i.putExtra("id", sbcList.get(0).id);
                                startActivity(i);
                            }
                        });
            }else{
                pselect.setListener(3,null,
                        null, c2->{
                        });
            }
            pselect.invalidate();
        });

        pselect.setListener(6, getApplicationContext().getString(R.string.lastplayer), "arrowleft", c->{
            // Mirror of the next-player action: it wraps from below 0 to slot 22 and skips empty
            // slots the same way.
            squad.on1 -= 1;
            if(squad.on1<0) squad.on1=22;
            while(squad.squad[squad.on1] == null){
                squad.on1-=1;
                if(squad.on1<0) squad.on1=22;
            }
            pselect.setPlayer(squad.squad[squad.on1]);
            List<SbcEntity> sbcList = sbcdb.sbcDao().findByMasterReward(squad.squad[squad.on1].id);

            if(sbcList.size() != 0){
                pselect.setListener(3,
                        "Go To SBC", "sbc_icon", c2->{
                            if(sbcList.size() > 1){
                                Intent i = new Intent(NewCardsActivity.this, SbcMenuTwoActivity.class);
                                ArrayList<Integer> ids = new ArrayList<>();
                                for(SbcEntity entity : sbcList)
                                    ids.add(entity.id);
                                i.putExtra("ids", ids);
                                startActivity(i);
                            }else{
                                Intent i = new Intent(NewCardsActivity.this, SbcSquadActivity.class);
                                i.putExtra("id", sbcList.get(0).id);
                                startActivity(i);
                            }
                        });
            }else{
                pselect.setListener(3, null, null, c2-> {
                });
            }
            pselect.invalidate();
        });

        // The market search needs a connection, a signed-in Firebase user, and a card type outside
        // forbiddenCardTypes. Each failed check shows its own toast instead.
        pselect.setListener(7, getApplicationContext().getString(R.string.searchmarket), "search", c->{
            if(HomeMenuActivity.isOnline()) {
                FirebaseAuth mAuth = FirebaseAuth.getInstance();
                FirebaseUser user = mAuth.getCurrentUser();
                if (user != null) {
                    if(!ListsAndArrays.forbiddenCardTypes.contains(squad.squad[squad.on1].cardType)) {
                        Intent i = new Intent(NewCardsActivity.this, MarketResultsActivity.class);
                        i.putExtra("player",squad.squad[squad.on1].id);
                        startActivity(i);
                    }else{
                        Toast.makeText(this, "THIS CARD IS AN SBC REWARD", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.login_to_use), Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this, getString(R.string.connect_to_use), Toast.LENGTH_SHORT).show();
            }
        });

        db = MyApplication.get23PlayersDb();
        sbcdb = MyApplication.getSbcDb();

        int[] ids = ListsAndArrays.newCardsIds[page];

        // Copies ids into at most 23 slots (indices 0 to 22), stopping earlier if the page's array
        // is shorter. Zero ids and failed lookups both leave the slot null.
        for (int i = 0; i<ids.length && i <=22; i+=1) {
            if(ids[i] != 0 ){
                try{
                    squad.squad[i]  = new Player(db.playerDao().findByID(ids[i]));
                }catch (Exception ignored){
                }
            }

        }

        // The formation is applied only after the slots are filled.
        squad.setFormation(formation);

    }

    /**
     * Builds the store popup on demand, using the fade animations loaded in onCreate. Both exit
     * views fade the popup out and hide it.
     */
    public void notenough(){
        LinearLayout store_popup = findViewById(R.id.store_popup);
        MenuTitle title = findViewById(R.id.store_title);

        TextView exit_1 = findViewById(R.id.exit_1);
        TextView exit_2 = findViewById(R.id.exit_2);

        exit_1.setOnClickListener(v->{
            store_popup.startAnimation(fadeout);
            store_popup.setVisibility(View.INVISIBLE);
        });

        exit_2.setOnClickListener(v->{
            store_popup.startAnimation(fadeout);
            store_popup.setVisibility(View.INVISIBLE);
        });
        
        title.text = MyApplication.getContext().getString(R.string.ntpoints);

        store_popup.startAnimation(myAnim);
        store_popup.setVisibility(View.VISIBLE);


        GridView grid = findViewById(R.id.store_grid);


        // items takes the second column of each inAppPurchases row, in the same order, and is
        // filled before the grid adapter is created.
        items = new String[ListsAndArrays.inAppPurchases.length];
        for(int i = 0; i<ListsAndArrays.inAppPurchases.length;i+=1){
            items[i] = ListsAndArrays.inAppPurchases[i][1];
        }

        grid.setAdapter(new StoreGrid(this));
    }


}
