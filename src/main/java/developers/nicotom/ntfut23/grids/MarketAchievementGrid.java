/*
 * An adapter for the market achievement grid, with one row per entry of
 * ListsAndArrays.marketAchievementsArray. Column 0 is the title, 1 the description, 2 the icon
 * drawable name and 4 the reward. A row is shown as achieved when TinyDB holds a key equal to its
 * title. Tapping a row opens either the purchase view or the sale view in AchievementsActivity,
 * depending on which columns are filled.
 */
package developers.nicotom.ntfut23.grids;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.activities.AchievementsActivity;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

public class MarketAchievementGrid extends BaseAdapter {
    Context mContext;
    TinyDB tinyDB;
    String[][] list;

    public MarketAchievementGrid(String[][] list, Context c) {

        mContext = c;
        this.list = list;
        tinyDB = new TinyDB(MyApplication.getContext());
    }

    /**
     * Only the context is set here; tinyDB is left unset, and getView reads it.
     */
    public MarketAchievementGrid(Context c, boolean mainMenu) {

        mContext = c;
    }

    /**
     * The count comes from marketAchievementsArray, not from the list passed to the constructor.
     */
    public int getCount() {
        return ListsAndArrays.marketAchievementsArray.length;
    }

    public Object getItem(int position) {
        return ListsAndArrays.inAppPurchases[position][1];
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.achievements_grid, null);

        }
        LinearLayout luckyDraftLayout = (LinearLayout) convertView.findViewById(R.id.achivement_layout);
        TextView luckyDraftText = (TextView) convertView.findViewById(R.id.title);
        TextView luckyDraftPrize = (TextView) convertView.findViewById(R.id.reward);
        TextView luckyDraftDes = (TextView) convertView.findViewById(R.id.description);
        ImageView iconImage = (ImageView) convertView.findViewById(R.id.image);


        luckyDraftText.setText(ListsAndArrays.marketAchievementsArray[position][0]);
        luckyDraftPrize.setText(ListsAndArrays.marketAchievementsArray[position][4]);
        luckyDraftDes.setText(ListsAndArrays.marketAchievementsArray[position][1]);

        // Only the presence of the key is tested; its stored value is not read.
        if (tinyDB.preferences.contains(ListsAndArrays.marketAchievementsArray[position][0])) {
            luckyDraftText.setTextColor(mContext.getResources().getColor(R.color.SelectedMenuTextYellow));
            luckyDraftLayout.setAlpha(1.0f);
        } else {
            luckyDraftText.setTextColor(mContext.getResources().getColor(R.color.lightblue21));
            // Rows not yet achieved are dimmed to 60 percent opacity and shown in blue, while
            // achieved rows are fully opaque and yellow.
            luckyDraftLayout.setAlpha(0.6f);
        }

        // The context must be an AchievementsActivity, or this cast throws.
        final AchievementsActivity myActivity = (AchievementsActivity) mContext;

        luckyDraftLayout.setOnClickListener(view -> {

            // Purchase takes precedence: a non-empty column 5 or 8 opens the purchase view;
            // otherwise a non-empty column 6 or 7 opens the sale view; if all four are empty, the
            // tap does nothing.
            if (myActivity != null && (!ListsAndArrays.marketAchievementsArray[position][5].equals("") ||
                    !ListsAndArrays.marketAchievementsArray[position][8].equals(""))) {
                myActivity.expandedAchievementMarket_purchase(ListsAndArrays.marketAchievementsArray[position]);
            } else if (myActivity != null && (!ListsAndArrays.marketAchievementsArray[position][6].equals("") ||
                    !ListsAndArrays.marketAchievementsArray[position][7].equals(""))) {
                myActivity.expandedAchievementMarket_sale(ListsAndArrays.marketAchievementsArray[position]);
            }


        });
        // CUSTOM FONT
        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf");
        // The font is loaded from assets again on every bind, like the one in AdFreeGrid.
        luckyDraftText.setTypeface(custom_font);
        luckyDraftPrize.setTypeface(custom_font);
        luckyDraftDes.setTypeface(custom_font);


        // The icon drawable is resolved from column 2 by name; a name that does not match resolves
        // to id 0.
        iconImage.setImageResource(MyApplication.getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/"
                + ListsAndArrays.marketAchievementsArray[position][2], null, null));

        return convertView;
    }
}
