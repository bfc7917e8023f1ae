/*
 * Shows a searchable list of the user's players. onCreate loads a landscape or portrait layout
 * from the menu setting and builds a MyPlayerSearch over the mysearch container. It links the
 * search results to a shared player-select panel, whose close action clears the chosen player and
 * hides the panel. onResume reruns the search each time the screen returns, and in portrait a
 * separate search button triggers the same search.
 */
package developers.nicotom.ntfut23.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import developers.nicotom.ntfut23.BackButton;
import developers.nicotom.ntfut23.MyPlayerSearch;
import developers.nicotom.ntfut23.PlayerSelectView;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.TinyDB;

public class MyPlayersActivity extends AppCompatActivity {

    MyPlayerSearch search;
    TinyDB tinyDB;
    MyPlayerSearch.SearchButton searchButton;
    Context mcontext;
    boolean landscape;
    PlayerSelectView pselect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tinyDB = new TinyDB(this);

        // The remaining ad-free time is checked only while the temporary flag is set.
        if(tinyDB.getBoolean("tempAdFree"))
            tinyDB.checkAdFreeTimeRemaining();

        landscape = tinyDB.getMenuLandscape();

        if(landscape){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_my_players);
        }else {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_my_players_portrait);
        }

        mcontext = this;
        search = new MyPlayerSearch((LinearLayout) findViewById(R.id.mysearch), false);

        BackButton back = findViewById(R.id.back);
        back.toDo = ()-> finish();

        pselect = findViewById(R.id.playerSelectView);
        search.resultsView.pselect = pselect;
        // Slot 0 is the close action: it resets the results view's playerOn to 0 and hides the
        // panel.
        pselect.setListener(0,  getApplicationContext().getString(R.string.close), "close", c->{
            search.resultsView.playerOn=0;
            search.resultsView.invalidate();
            pselect.setVisibility(View.INVISIBLE);
            pselect.invalidate();
        });

        if(!landscape) {
            searchButton = findViewById(R.id.search);

            searchButton.setOnTouchListener((v, event) -> {

                // Returning true for ACTION_DOWN is what makes Android deliver the later
                // ACTION_UP. The down flag means a release only searches when the press began on
                // this button.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    searchButton.down = true;
                    searchButton.invalidate();

                } else if (event.getAction() == MotionEvent.ACTION_UP && searchButton.down) {

                    searchButton.down = false;
                    searchButton.invalidate();

                    search.paramsView.search();

                }

                return true;

            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the list is
        // refreshed whenever the user comes back from another screen.
        search.paramsView.search();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
