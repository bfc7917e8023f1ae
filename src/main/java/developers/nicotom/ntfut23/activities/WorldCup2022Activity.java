/*
 * Shows a grid of national flags: it loads the layout, sets the title font, and gives an array of
 * 32 nation ids to Euro2020Grid, which becomes the GridView's adapter.
 */
package developers.nicotom.ntfut23.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.grids.Euro2020Grid;

public class WorldCup2022Activity extends AppCompatActivity {

    GridView flagsGrid;
    TextView euroTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_euro2020);

        flagsGrid = findViewById(R.id.flag_grid);
        euroTitle = findViewById(R.id.euro_title);

        Typeface fon = Typeface.createFromAsset(getAssets(), "fonts/font19.otf");
        euroTitle.setTypeface(fon);

        // nation ids of the participating teams
        int[] nations = new int[]{182, 57, 136, 34, 14, 161, 95, 50, 52, 183, 83, 37, 18, 195, 13, 145, 45, 72, 21,
                163, 7, 70, 129, 10, 54, 51, 47, 103, 38, 117, 60, 167};

        // The ids are passed in the order written in the array above.
        Euro2020Grid nationGrid = new Euro2020Grid(this, nations);

        flagsGrid.setAdapter(nationGrid);
    }

}
