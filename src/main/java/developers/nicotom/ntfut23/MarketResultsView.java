/*
 * Adapts a list of player records into grid cells for market search results. getView turns each
 * PlayerEntity into a Player, inflates or reuses a marketsearch_grid cell, and fills its crest,
 * face, card, flag, name and rating through the image helpers on MyApplication and drawable
 * lookups by name. A touch listener on each cell whitens the name while pressed and, on release,
 * opens MarketResultsActivity for that player's id. The list given to the constructor is held as
 * is in the public items field, so getCount and getItem reflect any later changes to it.
 */
package developers.nicotom.ntfut23;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import developers.nicotom.ntfut23.activities.MarketResultsActivity;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.util.ArrayList;

public class MarketResultsView extends BaseAdapter {
    /**
     * Name text colours: white while a cell is pressed, black otherwise.
     */
    final int white = Color.parseColor("#ffffff");
    final int black = Color.parseColor("#000000");

    private Context mContext;
    TinyDB tinyDB;
    public ArrayList<PlayerEntity> items;

    // Gets the context so it can be used later
    public MarketResultsView(Context c, ArrayList<PlayerEntity> it) {
        mContext = c;
        tinyDB = new TinyDB(c);
        items = it;
    }

    // Total number of things contained within the adapter
    public int getCount() {
        return items.size();
    }

    // Require for structure, not really used in my code.
    public Object getItem(int position) {
        return items.get(position);
    }

    // Require for structure, not really used in my code. Can
    // be used to get the id of an item in the adapter for
    // manual control.
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position,
                        View convertView, ViewGroup parent) {
        // A new Player is built on every bind and captured by the touch listener below, so a
        // recycled cell opens the player it currently shows.
        final Player player = new Player(items.get(position));

        View grid;
        final ViewHolder holder;

        // A null convertView means there is no cell to recycle, so one is inflated with a new
        // ViewHolder as its tag; otherwise the tag holds the holder made when that cell was first
        // inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    mContext.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            grid = inflater.inflate(R.layout.marketsearch_grid, null);
            grid.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
            grid = convertView;
        }
        holder.main = grid.findViewById(R.id.main);

        //crest
        holder.crest = grid.findViewById(R.id.crest);
        // Card types containing "hero" show their league image in the crest slot; all others show
        // the club badge.
        if(player.cardType.contains("hero")){
            MyApplication.getLeagueImg(player.league,holder.crest);
        }else{
            MyApplication.getBadgeImg(player.club,holder.crest);
        }


        //face
        holder.face = grid.findViewById(R.id.player_image);
        MyApplication.getFaceImg(player,holder.face);


        //card
        holder.card = grid.findViewById(R.id.cardtype);
        // The drawable name is the card type with spaces and hyphens turned into underscores plus
        // "_small"; for example "a b-c" looks up "a_b_c_small".
        int resId = MyApplication.getContext().getResources().getIdentifier(player.cardType.replaceAll(" ","_").replaceAll("-","_")+"_small", "drawable", mContext.getPackageName());
        holder.card.setImageResource(resId);

        //flag
        holder.flag = grid.findViewById(R.id.flag);
        int flagId = MyApplication.getContext().getResources().getIdentifier("flag_"+player.nation, "drawable", mContext.getPackageName());
        holder.flag.setImageResource(flagId);


        //name
        holder.name = grid.findViewById(R.id.name);
        holder.name.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf"));
        holder.name.setText(player.cardName+" ("+player.position.toUpperCase()+")");


        //rating
        holder.rating = grid.findViewById(R.id.rating);
        // The rating colour is the second entry of the colour array Player.colours holds for this
        // card type.
        holder.rating.setTextColor(Player.colours.get(player.cardType)[1]);
        holder.rating.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font_italic.otf"));

        holder.rating.setText(String.valueOf(player.rating));


        // The listener is set on every bind, replacing the one left from the cell's previous row.
        // Returning true for every event consumes the gesture, which keeps the UP and CANCEL
        // events arriving after DOWN.
        holder.main.setOnTouchListener((v, motionEvent) -> {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                holder.name.setTextColor(white); // white
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                holder.name.setTextColor(black);
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                holder.name.setTextColor(black);
                // The started screen receives the player id under the "player" extra.
                Intent f = new Intent(MyApplication.getContext(), MarketResultsActivity.class);
                f.putExtra("player", player.id);

                mContext.startActivity(f);
                return true;


            }


            return true;
        });

        return grid;
    }

    /**
     * Caches a cell's child views; getView refills every field on each bind.
     */
    public static class ViewHolder {
        LinearLayout main;
        ImageView crest;
        ImageView face;
        ImageView card;
        ImageView flag;
        TextView name;
        TextView rating;

    }
}
