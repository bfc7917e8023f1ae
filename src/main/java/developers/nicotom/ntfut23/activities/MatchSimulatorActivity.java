package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import developers.nicotom.ntfut23.BasicView;
import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.SeasonObject;
import developers.nicotom.ntfut23.data.ClubsAndLeagues;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Plays the active squad against a cup opponent (extras "id" and "round") or the next season
 * fixture (no extras) in two halves, with substitutions before kick-off and at half time, and
 * stores the outcome where the cup and season screens read it.
 */
public class MatchSimulatorActivity extends NTActivity {

    TinyDB tinyDB;
    PlayerDatabase db;
    ScoreView scoreView;
    TextView subs, play;
    int cupId, round, half = 0, subsLeft = 3;
    int[] squadIds = new int[18];
    Random rand = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(this);

        // Locked the way the substitution screen locks itself, so returning from it does not
        // rotate and rebuild this screen mid-match.
        setRequestedOrientation(tinyDB.getSquadLandscape() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_match_simulator);

        db = MyApplication.get23PlayersDb();
        scoreView = findViewById(R.id.scoreView);
        subs = findViewById(R.id.subs);
        play = findViewById(R.id.play);
        subs.setTypeface(font);
        play.setTypeface(font);

        // Starting eleven and bench; the callers have checked that slots 0 to 17 are filled.
        ArrayList<PlayerEntity> active = tinyDB.getActiveSquad();
        for (int i = 0; i < 18; i++) squadIds[i] = active.get(i).id;
        scoreView.homeName = tinyDB.getClubName();
        scoreView.home = rate(squadIds);

        ArrayList<PlayerEntity> opponents = new ArrayList<>();
        cupId = getIntent().getIntExtra("id", 0);
        if (cupId != 0) {
            round = getIntent().getIntExtra("round", 0);
            for (int id : tinyDB.getCupSquads(cupId)[round]) opponents.add(db.playerDao().findByID(id));
            scoreView.awayName = CupsMenuActivity.CupObject.cups.get(cupId).name;
            scoreView.status = "ROUND " + (round + 1);
        } else {
            SeasonObject season = tinyDB.getSeason();
            int club = season.fixturesInts[season.gamesPlayed];
            scoreView.awayName = ClubsAndLeagues.clubHash.get(club);
            scoreView.status = getString(R.string.division) + " " + season.division;
            // The club's eleven in formation 22: each slot takes the best card of its position,
            // then the slots left take the best cards left, one card per player.
            List<PlayerEntity> pool = db.playerDao().findByClub(club, 23);
            Collections.sort(pool, PlayerEntity.playerComparator);
            PlayerEntity[] eleven = new PlayerEntity[11];
            ArrayList<String> names = new ArrayList<>();
            for (int pass = 0; pass < 2; pass++)
                for (int i = 0; i < 11; i++)
                    for (PlayerEntity e : pool)
                        if (eleven[i] == null && !names.contains(e.fullName) && (pass == 1 || e.position.equals(ListsAndArrays.chem1List[22][i]))) {
                            eleven[i] = e;
                            names.add(e.fullName);
                        }
            opponents.addAll(Arrays.asList(eleven));
        }
        scoreView.away = ListsAndArrays.getChemistryandRating(opponents, 22, false);

        subs.setOnClickListener(view -> {
            Intent intent = new Intent(this, MatchSimulatorSubActivity.class);
            intent.putExtra("squad", squadIds);
            intent.putExtra("numOfSubs", subsLeft);
            startActivityForResult(intent, 0);
        });

        play.setOnClickListener(view -> {
            if (half == 2) {
                finish();
                return;
            }
            playChances(5);
            half++;
            if (half == 1) {
                scoreView.status = "HALF TIME";
                play.setText("2ND HALF");
            } else {
                // A cup match needs a winner, so it goes on one chance at a time until a side leads.
                while (cupId != 0 && scoreView.homeGoals == scoreView.awayGoals) playChances(1);
                scoreView.status = "FULL TIME";
                play.setText("CONTINUE");
                subs.setVisibility(View.INVISIBLE);
                saveResult();
            }
            scoreView.invalidate();
        });
    }

    /**
     * {rating, chemistry} of the eleven in slots 0 to 10, in the user's formation.
     */
    int[] rate(int[] ids) {
        ArrayList<PlayerEntity> players = new ArrayList<>();
        for (int i = 0; i < 11; i++) players.add(db.playerDao().findByID(ids[i]));
        return ListsAndArrays.getChemistryandRating(players, tinyDB.getFormation(), false);
    }

    /**
     * Each side gets the given number of chances. The side ahead on rating plus a third of its
     * chemistry scores more of them: level sides score 15 in 100, and each point of difference
     * moves both sides 2 in 100.
     */
    void playChances(int chances) {
        int diff = scoreView.home[0] + scoreView.home[1] / 3 - scoreView.away[0] - scoreView.away[1] / 3;
        for (int i = 0; i < chances; i++) {
            if (rand.nextInt(100) < 15 + diff * 2) scoreView.homeGoals++;
            if (rand.nextInt(100) < 15 - diff * 2) scoreView.awayGoals++;
        }
    }

    void saveResult() {
        int home = scoreView.homeGoals, away = scoreView.awayGoals;
        if (cupId != 0) {
            // The stored round is odd while a match is due: a win moves it on to the next match,
            // or to 9 after the final, and a loss to the even value that means knocked out.
            tinyDB.putCupRound(cupId, home > away ? 2 * round + 3 : 2 * round + 2);
            // The seasons achievements count season matches only.
            return;
        }
        SeasonObject season = tinyDB.getSeason();
        season.recordResult(home, away, this);
        tinyDB.putSeason(season);
        if (season.checkSeason()) {
            // The reward table follows the same thresholds endSeason moves the division by.
            int points = season.divisionPoints, div = season.division;
            String[] reward;
            if (points < season.divisionThresholds[div][1]) {
                reward = SeasonObject.relegationRewards[div];
                scoreView.status = "RELEGATED";
            } else if (points >= season.divisionThresholds[div][0]) {
                reward = SeasonObject.promotionRewards[div];
                scoreView.status = "PROMOTED";
            } else {
                reward = SeasonObject.stagnationRewards[div];
                scoreView.status = "SEASON OVER";
            }
            tinyDB.putPack(reward[0]);
            tinyDB.addCoins(Integer.parseInt(reward[1]));
            scoreView.status += ": " + reward[0] + " + " + ListsAndArrays.coinString(reward[1]) + " COINS";
            season.endSeason(this);
        }

        tinyDB.playedMatch();
        // checkSeasonsAchievement decides the match rows. A division row ("REACH DIVISION n", n in
        // [5]) completes once the division after this result is n or above it, 1 being the top.
        int division = tinyDB.getSeason().division;
        for (String[] ach : ListsAndArrays.SeasonsAchievementsArray) {
            if (tinyDB.checkSeasonsAchievement(ach) || !ach[5].equals("") && division <= Integer.parseInt(ach[5]) && !tinyDB.getBoolean(ach[0])) {
                showToast(ach[0] + " Completed!", ach[4], ach[2]);
                tinyDB.putBoolean(ach[0], true);
                tinyDB.putInt("seasonsAchieveMentNumber", tinyDB.getInt("seasonsAchieveMentNumber") + 1);
                tinyDB.addPoints(Integer.valueOf(ach[3]));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The substitution screen answers on back with the changed squad and the subs left. The
        // next visit starts from this squad, so it keeps counting from the subs already made.
        if (resultCode == 1234) {
            squadIds = data.getIntArrayExtra("squad");
            subsLeft = data.getIntExtra("numOfSubs", subsLeft);
            scoreView.home = rate(squadIds);
            scoreView.invalidate();
        }
    }

    /**
     * The two sides with their OVR and CHEM, the score, and the state of the match.
     */
    public static class ScoreView extends BasicView {

        String homeName = "", awayName = "", status = "";
        int[] home = {0, 0}, away = {0, 0};
        int homeGoals, awayGoals;

        public ScoreView(Context context) {
            super(context);
        }

        public ScoreView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(gray0);
            canvas.drawRoundRect(0, 0, mwidth, mheight, dp * 10, dp * 10, paint);
            paint.setColor(gray2);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp * 10, dp * 10, paint);

            drawSide(canvas, homeName, home, mwidth / 4);
            drawSide(canvas, awayName, away, mwidth * 3 / 4);

            paint.setColor(yellow);
            paint.setShadowLayer(mwidth / 100, 0, 0, yellow);
            String score = homeGoals + " - " + awayGoals;
            ListsAndArrays.setFontSize(paint, score, mheight / 4, mwidth / 2);
            canvas.drawText(score, mwidth / 2 - paint.measureText(score) / 2, mheight * 3 / 5, paint);
            paint.clearShadowLayer();

            paint.setColor(white);
            ListsAndArrays.setFontSize(paint, status, mheight / 10, mwidth * 9 / 10);
            canvas.drawText(status, mwidth / 2 - paint.measureText(status) / 2, mheight * 17 / 20, paint);
        }

        void drawSide(Canvas canvas, String name, int[] side, int x) {
            paint.setColor(white);
            ListsAndArrays.setFontSize(paint, name, mheight / 10, mwidth * 2 / 5);
            canvas.drawText(name, x - paint.measureText(name) / 2, mheight / 5, paint);
            paint.setColor(blue0);
            String str = "OVR " + side[0] + "   CHEM " + side[1] + "/33";
            ListsAndArrays.setFontSize(paint, str, mheight / 14, mwidth * 2 / 5);
            canvas.drawText(str, x - paint.measureText(str) / 2, mheight * 3 / 10, paint);
        }
    }
}
