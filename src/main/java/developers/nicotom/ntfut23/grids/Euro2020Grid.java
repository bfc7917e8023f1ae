/*
 * A grid adapter with one flag per nation id in items. Each flag has a progress bar showing the
 * percentage of that nation's World Cup cards found in the player's club. The owned player ids and
 * the database are loaded in the constructor and held in static fields. Tapping a flag opens
 * WorldCup2022CountryActivity with the row position.
 */
package developers.nicotom.ntfut23.grids;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.activities.WorldCup2022CountryActivity;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.util.ArrayList;
import java.util.List;

public class Euro2020Grid extends BaseAdapter {
    private static PlayerDatabase database;
    private Context mContext;
    private static Resources resources;
    private static String Package;
    public int[] items;
    /**
     * This is a snapshot taken in the constructor; cards gained afterwards are not counted until a
     * new adapter is created. Because the field is static, the newest instance replaces the list
     * for all instances.
     */
    private static ArrayList<Integer> owned;
    TinyDB tinyDB;

    static class ViewHolder {
        ImageView flag;
        Resources resources;
        String Package;
        ProgressBar bar;

    }

    public Euro2020Grid(Context c, int[] i) {
        mContext = c;
        tinyDB = new TinyDB(c);
        items = i;
        owned = tinyDB.getMyClubPlayers();
        database = MyApplication.get23PlayersDb();

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Integer item = items[position];
        resources = mContext.getResources();
        Package = mContext.getPackageName();
        Drawable drawable;

        ViewHolder holder = null;

            // A recycled view reuses its ViewHolder from the tag, so findViewById runs only when a
            // view is first inflated.
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.custom_euroflag, null);


                holder.flag = (ImageView) convertView.findViewById(R.id.flag);
                holder.bar = (ProgressBar) convertView.findViewById(R.id.progressBar);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

                // Each bind runs a database query for the nation, including for recycled views.
                setProgressBar(holder.bar, item);

                // The drawable is found by name: nation id 14 gives "flag_14".
                drawable = ContextCompat.getDrawable(mContext,
                        resources.getIdentifier("flag_" + item, "drawable", Package));
                holder.flag.setImageDrawable(drawable);

                holder.flag.setOnClickListener((view) -> {
                        Intent intent = new Intent(mContext, WorldCup2022CountryActivity.class);
                        // The extra is the grid position, not the nation id held in items.
                        intent.putExtra("nation", position);
                        mContext.startActivity(intent);
                });

        return convertView;
    }


    /**
     * The result is rounded down by integer division: 7 owned out of 23 cards gives 700 / 23 = 30
     * percent.
     */
    void setProgressBar(ProgressBar progressBar, int nationID) {

        List<PlayerEntity> nationPlayers = database.playerDao().findWCCardsByNation(nationID);

        int totalPlayers = nationPlayers.size();
        int collectedPlayers = 0;

        // Loop through nationPlayers, check if owned
        for (PlayerEntity player: nationPlayers) {
            // contains is a linear scan of the owned list for each card.
            if (owned.contains(player.id)) {
                collectedPlayers++;
            }
        }

        progressBar.setProgress(100 * collectedPlayers / totalPlayers);

    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

}
