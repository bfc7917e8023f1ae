/*
 * Shows how far the player has got in three achievement groups (packs, seasons and market) as
 * progress bars with "done/total" labels, and opens the matching achievement list when a group is
 * tapped. onCreate reads each group's saved counter from TinyDB and sizes its bar by the length of
 * the matching ListsAndArrays array. The chosen group goes to AchievementsActivity as the
 * "category" extra. The screen orientation and layout follow the saved menu orientation setting.
 * Before building the view, onCreate drops any stored pack whose key is no longer in
 * PackStoreActivity.Pack.packs.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import developers.nicotom.ntfut23.BackButton;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.ArrayList;

public class AchievementsMenuActivity extends AppCompatActivity {
    TextView achievements_title, seasonsText, marketText, packsTexts, seasonsPercentage, marketPercentage, packsPercentage;
    TinyDB tinyDB;
    BackButton back;
    boolean landscape;
    LinearLayout packsLayout, seasonsLayout, marketLayout;
    ProgressBar progressBarpacks, progressBarMarket, progressBarSeasons;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tinyDB = new TinyDB(this);
        // The ad-free time check runs only while the temporary ad-free flag is set.
        if (tinyDB.getBoolean("tempAdFree"))
            tinyDB.checkAdFreeTimeRemaining();
        landscape = tinyDB.getMenuLandscape();
        // The orientation is requested before setContentView, so the landscape or portrait layout
        // that gets inflated matches the saved menu setting.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_achievements_menu2);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_achievements_menu2_portrait);
        }
        ArrayList<String> packs = tinyDB.getPacks();
        // Removes every saved pack key that the static pack map does not hold.
        for (int i = 0; i < packs.size(); i++) {
            if (!PackStoreActivity.Pack.packs.containsKey(packs.get(i)))
                tinyDB.removePack(packs.get(i));
        }
        progressBarpacks = findViewById(R.id.progressBarpacks);
        progressBarSeasons = findViewById(R.id.progressBarSeasons);
        progressBarMarket = findViewById(R.id.progressBarMarket);
        marketLayout = findViewById(R.id.marketLayout);
        seasonsLayout = findViewById(R.id.seasonsLayout);
        Typeface font19 = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
        back = findViewById(R.id.back);
        back.setTransparentBackground();
        back.setArrowColour(back.blue0);
        // The back arrow only closes this screen, which returns to whichever activity opened it.
        back.toDo = ()-> finish();
        packsLayout = findViewById(R.id.packsLayout);
        achievements_title = findViewById(R.id.title_text);
        seasonsText = findViewById(R.id.seasons_text);
        marketText = findViewById(R.id.market_text);
        packsTexts = findViewById(R.id.packs_text);
        seasonsPercentage = findViewById(R.id.seasons_percentage);
        marketPercentage = findViewById(R.id.market_percentage);
        packsPercentage = findViewById(R.id.packs_percentage);
        achievements_title.setTypeface(font19);
        seasonsText.setTypeface(font19);
        marketText.setTypeface(font19);
        packsTexts.setTypeface(font19);
        seasonsPercentage.setTypeface(font19);
        marketPercentage.setTypeface(font19);
        packsPercentage.setTypeface(font19);

        // The maximum is set before the progress because ProgressBar clamps progress to its
        // current maximum. For example, with 12 pack achievements and a saved counter of 5, the
        // bar shows 5 of 12 and the label reads "5/12".
        progressBarpacks.setMax(ListsAndArrays.PacksAchievementsArray.length);
        progressBarpacks.setProgress(tinyDB.getInt("packAchieveMentNumber"));

        packsPercentage.setText(String.valueOf(tinyDB.getInt("packAchieveMentNumber") + "/"
        + String.valueOf(ListsAndArrays.PacksAchievementsArray.length)));

        progressBarMarket.setMax(ListsAndArrays.marketAchievementsArray.length);
        progressBarMarket.setProgress(tinyDB.getInt("marketAchieveMentNumber"));

        marketPercentage.setText(String.valueOf(tinyDB.getInt("marketAchieveMentNumber") + "/"
                + String.valueOf(ListsAndArrays.marketAchievementsArray.length)));
        progressBarSeasons.setMax(ListsAndArrays.SeasonsAchievementsArray.length);
        progressBarSeasons.setProgress(tinyDB.getInt("seasonsAchieveMentNumber"));
        seasonsPercentage.setText(String.valueOf(tinyDB.getInt("seasonsAchieveMentNumber") + "/"
                + String.valueOf(ListsAndArrays.SeasonsAchievementsArray.length)));

        // All three groups open the same activity and differ only in the "category" string, so
        // AchievementsActivity must recognise "packs", "seasons" and "market".
        packsLayout.setOnClickListener(view -> {
                    Intent intent = new Intent(this, AchievementsActivity.class);
                    intent.putExtra("category", "packs");
                    startActivity(intent);
                });
        seasonsLayout.setOnClickListener(view -> {
            Intent intent = new Intent(this, AchievementsActivity.class);
            intent.putExtra("category", "seasons");
            startActivity(intent);
        });
        marketLayout.setOnClickListener(view -> {
            Intent intent = new Intent(this, AchievementsActivity.class);
            intent.putExtra("category", "market");
            startActivity(intent);
        });
    }
}
