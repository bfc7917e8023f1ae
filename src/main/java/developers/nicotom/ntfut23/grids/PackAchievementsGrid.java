/*
 * Fills the pack-achievement grid from the static PacksAchievementsArray, one achievements_grid
 * row per entry, reading field 0 as title, 1 as description, 2 as drawable name and 4 as reward. A
 * row is drawn at full opacity with a yellow title when TinyDB's preferences hold its title as a
 * key, and dimmed otherwise. Tapping a row hands that whole entry to
 * AchievementsActivity.expandedAchievementPack. The list passed to the constructor is stored, but
 * row count and contents come only from the static array.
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

public class PackAchievementsGrid extends BaseAdapter {
    private Context mContext;
    String[][] list;
    TinyDB tinyDB;
    public PackAchievementsGrid(String[][] list, Context c) {
        mContext = c;
        this.list=list;
        tinyDB = new TinyDB(MyApplication.getContext());
    }

    /**
     * Sets only the context: tinyDB stays null and getView dereferences it, so rows can be drawn
     * only with the list constructor.
     */
    public PackAchievementsGrid(Context c,boolean sort) {
        mContext = c;
    }

    public int getCount() {
        return ListsAndArrays.PacksAchievementsArray.length;
    }

    public Object getItem(int position) {
        return ListsAndArrays.inAppPurchases[position][1];
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.achievements_grid, null);

        }
        final LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.achivement_layout);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView reward = (TextView) convertView.findViewById(R.id.reward);
        TextView desc = (TextView) convertView.findViewById(R.id.description);

        ImageView image = (ImageView) convertView.findViewById(R.id.image);

        title.setText(ListsAndArrays.PacksAchievementsArray[position][0]);
        reward.setText(ListsAndArrays.PacksAchievementsArray[position][4]);
        desc.setText(ListsAndArrays.PacksAchievementsArray[position][1]);

        // an achievement counts as unlocked once its title is stored as a preference key
        if(tinyDB.preferences.contains(ListsAndArrays.PacksAchievementsArray[position][0])){
            title.setTextColor(mContext.getResources().getColor(R.color.SelectedMenuTextYellow));
            layout.setAlpha(1f);

        }else{
            title.setTextColor(mContext.getResources().getColor(R.color.lightblue21));
            layout.setAlpha(0.6f);

        }



          // The context must be an AchievementsActivity, otherwise this cast throws while the row
          // is bound; a null context gives a null activity and a tap does nothing.
          final AchievementsActivity activity = (AchievementsActivity) mContext;
         layout.setOnClickListener(v -> {

                   if(activity!=null){
                       activity.expandedAchievementPack(ListsAndArrays.PacksAchievementsArray[position]);
                   }



         });

        // Each bind loads the typeface again from assets for all three text views.
        title.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf"));

        reward.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf"));
        desc.setTypeface(Typeface.createFromAsset(mContext.getAssets(),  "fonts/font19.otf"));

        // Builds a fully qualified name of the form package:drawable/name; getIdentifier resolves
        // it to a resource id, or 0 when no drawable has that name.
        String resource = "developers.nicotom.ntfut23:drawable/"+ ListsAndArrays.PacksAchievementsArray[position][2];
        image.setImageResource(MyApplication.getContext().getResources().getIdentifier(resource, null, null));

        return convertView;
    }
}
