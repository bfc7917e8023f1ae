/*
 * Turns a list of FirebaseBid objects into MarketResultView rows for an adapter-backed list. A new
 * row is built only when no view is offered for reuse. That new row gets the PurchaseView given to
 * the constructor and full-width layout params. Every call, new or recycled, refills the row
 * through setBid with the bid at that position.
 */
package developers.nicotom.ntfut23.grids;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import developers.nicotom.ntfut23.activities.MarketResultsActivity;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.firebase.FirebaseBid;

import java.util.ArrayList;

public class MarketResultsAdapter extends BaseAdapter {
    private Context mContext;
    TinyDB tinyDB;
    public ArrayList<FirebaseBid> items;
    MarketResultsActivity.PurchaseView purchaseView;
    PlayerDatabase db;

    public MarketResultsAdapter(Context c, ArrayList<FirebaseBid> items, PlayerDatabase db, MarketResultsActivity.PurchaseView purchaseView) {
        mContext = c;
        tinyDB = new TinyDB(c);
        this.items=items;
        this.purchaseView = purchaseView;
        this.db = db;
    }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell bids apart.
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            FirebaseBid item= (FirebaseBid) getItem(position);

            // A recycled view is taken to be a MarketResultView built earlier by this method; the
            // local name hides the purchaseView field.
            MarketResultsActivity.MarketResultView purchaseView = (MarketResultsActivity.MarketResultView) convertView;
            if (convertView == null) {
                purchaseView = new MarketResultsActivity.MarketResultView(mContext);
                purchaseView.purchaseView=this.purchaseView;
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0
                );
                purchaseView.setLayoutParams(params);
            }
            purchaseView.setBid(item);

            return purchaseView;


        }


}
