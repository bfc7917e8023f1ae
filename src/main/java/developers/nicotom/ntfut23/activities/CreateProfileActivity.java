/*
 * Sets up a new profile the first time the app runs. If "packAchieveMentNumber" is already stored,
 * the profile counts as created and control passes straight to HomeMenuActivity. Otherwise the
 * screen collects a club name, menu and squad orientation, and chemistry type. The next button
 * checks the input, writes the starting profile values to TinyDB, syncs online when possible,
 * builds a starter squad if none is saved and moves on to ConsentActivity. onPause saves the typed
 * name under "tempClubName" so it comes back when the screen reopens. setStarterTeam depends on db
 * and sbcd, which onCreate assigns first.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.OnlineDraftObject;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.SeasonObject;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.databases.SbcDatabase;
import developers.nicotom.ntfut23.firebase.FirebaseUserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class CreateProfileActivity extends AppCompatActivity {
    FrameLayout gotomainactivity;
    RadioButton landscape_menu,landscape_squad,portrait_menu,portrait_squad, new_chem, old_chem;
    TextView next_text,chemtype_text,squad_ori,menu_ori;
    TinyDB tinyDB;
    PlayerDatabase db;
    String clubString;
    private FirebaseAnalytics mFirebaseAnalytics;
    SbcDatabase sbcd;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createprofile);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        db = MyApplication.get23PlayersDb();
        sbcd = MyApplication.getSbcDb();
        db.playerDao().dummyQuery();
        tinyDB = new TinyDB(getApplicationContext());
        // The next button writes "packAchieveMentNumber" as part of finishing a profile, so its
        // presence marks setup as done. On this path no views are bound, but the layout is already
        // set, so onPause can still find the text field.
        if (tinyDB.preferences.contains("packAchieveMentNumber")) {
            startActivity(new Intent(CreateProfileActivity.this, HomeMenuActivity.class));
            finish();
        }
            else {
            // These daily-reward and ad flags are reset each time an unfinished profile reopens
            // this screen.
            tinyDB.putInt("dailyRewardDayOn", 0);
            tinyDB.putString("date", "0");
            tinyDB.putInt("AVTS", 0);
            tinyDB.putBoolean("AdFreeUsedThisSession", false);
            tinyDB.putBoolean("tempAdFree", false);
            Typeface font19 = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
            gotomainactivity = findViewById(R.id.gotomainactivity);
            next_text = findViewById(R.id.next_text);
            squad_ori = findViewById(R.id.squad_ori);
            menu_ori = findViewById(R.id.menu_ori);
            landscape_menu = findViewById(R.id.landscape_menu);
            landscape_squad = findViewById(R.id.landscape_squad);
            portrait_menu = findViewById(R.id.portrait_menu);
            portrait_squad = findViewById(R.id.portrait_squad);
            new_chem = findViewById(R.id.new_chem);
            old_chem = findViewById(R.id.classic_chem);
            chemtype_text = findViewById(R.id.chemtype);
            squad_ori.setTypeface(font19);
            menu_ori.setTypeface(font19);
            landscape_menu.setTypeface(font19);
            landscape_squad.setTypeface(font19);
            portrait_menu.setTypeface(font19);
            portrait_squad.setTypeface(font19);
            chemtype_text.setTypeface(font19);
            old_chem.setTypeface(font19);
            new_chem.setTypeface(font19);
            // Each radio button writes its preference as soon as it is clicked. The check before
            // profile creation only tests whether the keys exist, so the user must tap one option
            // from each of the three pairs.
            landscape_menu.setOnClickListener(view -> tinyDB.putMenuLandscape(true));
            landscape_squad.setOnClickListener(view -> tinyDB.putSquadLandscape(true));
            portrait_menu.setOnClickListener(view -> tinyDB.putMenuLandscape(false));
            portrait_squad.setOnClickListener(view -> tinyDB.putSquadLandscape(false));
            new_chem.setOnClickListener(view -> tinyDB.setChemSystem(true));
            old_chem.setOnClickListener(view -> tinyDB.setChemSystem(false));
            final EditText t = (EditText) findViewById(R.id.editText);
            t.setTypeface(font19);
            // If reading or setting the saved name throws ArrayIndexOutOfBoundsException, the
            // field keeps its layout default.
            try {
                t.setText(tinyDB.getString("tempClubName"));
            } catch (ArrayIndexOutOfBoundsException ignored) {
            }
            next_text.setTypeface(font19);
            gotomainactivity.setOnClickListener(view -> {
                clubString = t.getText().toString();
                // A blank name after trimming gets the "enter name" message. Otherwise the
                // untrimmed length must be between 3 and 11: "ab" (2) is rejected, "abc" (3)
                // passes and a 12-character name is rejected.
                if (clubString.trim().equals(""))
                    Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.enter_club_name), Toast.LENGTH_LONG).show();
                else if (clubString.length() < 3 || clubString.length() > 11)
                    Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.club_name_error), Toast.LENGTH_LONG).show();
                else {
                    // Profile creation goes ahead only when all three preference keys from the
                    // radio buttons exist.
                    if (tinyDB.preferences.contains("squadLandscape") && tinyDB.preferences.contains("menuLandscape") && tinyDB.preferences.contains("newChem")) {
                        // The constructor argument evaluates to 10.
                        SeasonObject seasonObject = new SeasonObject(3 + 7);
                        tinyDB.putClubName(clubString);
                        tinyDB.putOnlineDraftObject(new OnlineDraftObject());
                        tinyDB.putSeason(seasonObject);
                        tinyDB.putBoolean("ads", true);
                        tinyDB.putInt("SeasonNumber", 1);
                        tinyDB.putPacksOpened(0);
                        tinyDB.putInt("gamesecs", 7);
                        tinyDB.putFormation(22);
                        tinyDB.putBestDraft(0);
                        tinyDB.putInt("rewardedAdsRemaining", 5);
                        tinyDB.giveUnlimitedBoosts(false);
                        tinyDB.putInt("packAchieveMentNumber", 0);
                        tinyDB.putInt("seasonsAchieveMentNumber", 0);
                        tinyDB.putInt("marketAchieveMentNumber", 0);
                        tinyDB.putInt("numPlayersSold", 0);
                        tinyDB.putInt("numPlayersBought", 0);
                        tinyDB.putHashMap("image_saved", new HashMap<>());
                        tinyDB.putInt("amountPlayed", 0);
                        tinyDB.putInt("newSbcs", 0);

                        // With a "demo" key present, 50000 is added to the existing balance.
                        // Without it, the balance is set to exactly 50000.
                        if (tinyDB.preferences.contains("demo")) {
                            tinyDB.addCoins(50000);
                        } else {
                            tinyDB.putCoins(50000);
                        }

                        tinyDB.putPoints(350);
                        tinyDB.addBoosts(3);
                        tinyDB.putBadgeInt(990912232);

                        // Syncing happens only with an active network and a signed-in Firebase
                        // user, and "profileSynced" is set only on that path.
                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                        if (isOnline() && user != null) {
                            FirebaseUserProfile.syncOnlineProfile(true);
                            tinyDB.putBoolean("profileSynced", true);
                        }

                        // If a squad is already saved, only the chemistry and rating helper runs,
                        // and its result is not used here. Otherwise a starter squad is built and
                        // saved.
                        if (tinyDB.getActiveSquad().size() != 0) {
                            ListsAndArrays.getChemistryandRating(tinyDB.getActiveSquad(), tinyDB.getFormation(), false);
                        } else
                            setStarterTeam();
                        Bundle bundle = new Bundle();
                        bundle.putString("profile_name", t.getText().toString());
                        bundle.putInt("profile_length", t.getText().toString().length());
                        mFirebaseAnalytics.logEvent("profile_details", bundle);
                        // Finishing after starting ConsentActivity keeps the back button from
                        // returning to setup.
                        startActivity(new Intent(CreateProfileActivity.this, ConsentActivity.class));
                        finish();
                    } else
                        Toast.makeText(getApplicationContext(), "Select Squad, Menu Orientation and Chem Type to Continue", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    /**
     * Uses the application context, so it can be called statically. It returns false when there is
     * no active network and true when the active network is connected or connecting.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)MyApplication.getContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Builds a random 23-slot squad from DAO pools: players rated 75–79 in each position group,
     * plus one player rated 80–84 in any position. Slots are 0 goalkeeper, 1–4 defenders, 5–8
     * midfielders, 9–10 attackers, then substitutes 11 goalkeeper, 12–13 defenders, 14–15
     * midfielders, 16 attacker, 17 free player and 18–22 empty. Each pool must be non-empty,
     * because nextInt(0) throws. The retry loops also need enough distinct players: 2 goalkeepers,
     * 6 defenders, 6 midfielders and 3 attackers.
     */
    void setStarterTeam() {
        Random r = new Random();
        List<PlayerEntity> defenders = db.playerDao().draftSelection23(75, 79, new String[]{"LWB", "LB", "RB", "RWB", "CB"}, false);
        List<PlayerEntity> goalkeepers = db.playerDao().draftSelection23(75, 79, new String[]{"GK"}, false);
        List<PlayerEntity> midfielders = db.playerDao().draftSelection23(75, 79, new String[]{"CDM", "CM", "CAM", "RM", "LM"}, false);
        List<PlayerEntity> attackers = db.playerDao().draftSelection23(75, 79, new String[]{"LW", "RW", "CF", "ST"}, false);
        List<PlayerEntity> freePlayer = db.playerDao().draftSelectionFree23(80, 84, false);
        ArrayList<Object> starters = new ArrayList<>();
        // Holds only the 11 starters, which are the players used for the chemistry and rating
        // calculation.
        ArrayList<PlayerEntity> playerArray = new ArrayList<>();
        PlayerEntity player = goalkeepers.get(r.nextInt(goalkeepers.size()));
        starters.add(player);
        playerArray.add(player);
        for (int i = 0; i < 4; i++) {
            player = defenders.get(r.nextInt(defenders.size()));
            // Draws again until the player is not already in starters, compared with contains.
            while (starters.contains(player)) {
                player = defenders.get(r.nextInt(defenders.size()));
            }
            starters.add(player);
            playerArray.add(player);
        }
        for (int i = 0; i < 4; i++) {
            player = midfielders.get(r.nextInt(midfielders.size()));
            while (starters.contains(player)) {
                player = midfielders.get(r.nextInt(midfielders.size()));
            }
            starters.add(player);
            playerArray.add(player);
        }
        for (int i = 0; i < 2; i++) {
            player = attackers.get(r.nextInt(attackers.size()));
            while (starters.contains(player)) {
                player = attackers.get(r.nextInt(attackers.size()));
            }
            starters.add(player);
            playerArray.add(player);
        }
        player = goalkeepers.get(r.nextInt(goalkeepers.size()));
        while (starters.contains(player)) {
            player = goalkeepers.get(r.nextInt(goalkeepers.size()));
        }
        starters.add(player);
        for (int i = 0; i < 2; i++) {
            player = defenders.get(r.nextInt(defenders.size()));
            while (starters.contains(player)) {
                player = defenders.get(r.nextInt(defenders.size()));
            }
            starters.add(player);
        }
        for (int i = 0; i < 2; i++) {
            player = midfielders.get(r.nextInt(midfielders.size()));
            while (starters.contains(player)) {
                player = midfielders.get(r.nextInt(midfielders.size()));
            }
            starters.add(player);
        }
        player = attackers.get(r.nextInt(attackers.size()));
        while (starters.contains(player)) {
            player = attackers.get(r.nextInt(attackers.size()));
        }
        starters.add(player);
        player = freePlayer.get(r.nextInt(freePlayer.size()));
        // The free player is also drawn again while the SBC reward lookup for its id returns any
        // rows.
        while (starters.contains(player) || sbcd.sbcDao().findByReward(String.valueOf(player.id)).size()>0) {
            player = freePlayer.get(r.nextInt(freePlayer.size()));
        }
        starters.add(player);
        // Five null slots bring the list to 23 entries. The nulls are skipped when players are
        // stored below.
        for (int i = 0; i < 5; i++) {
            starters.add(null);
        }
        tinyDB.putActiveSquad(starters);
        for (Object p : starters) {
            if (p != null)
                tinyDB.putPlayer((PlayerEntity) p);
        }
        // Chemistry and rating come from the 11 starters with formation 22, the same formation
        // saved earlier. Element 0 and element 1 go into the squad object in that order.
        int[] chemRating = ListsAndArrays.getChemistryandRating(playerArray, 22, false);
        MySquadsActivity.SquadObject squad1 = new MySquadsActivity.SquadObject(tinyDB.getClubName(), chemRating[0], chemRating[1], starters, 22);
        tinyDB.putSquad(squad1);
        tinyDB.putActiveNumber(0);
    }
    /**
     * Saves the text field on every pause, including after the early redirect to the home screen,
     * so a name typed before leaving comes back on the next visit.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        EditText t = (EditText) findViewById(R.id.editText);
        TinyDB tinyDB = new TinyDB(getApplicationContext());
        tinyDB.putString("tempClubName", t.getText().toString());
    }
    /**
     * Back presses are ignored, so the user cannot leave setup without finishing it.
     */
    @Override
    public void onBackPressed() {}
}
