/*
 * A store grid adapter that shows the rows of ListsAndArrays.adfreePurchases and links each row to
 * a Google Play in-app product. getView records the price view and the clickable layout of each
 * row under that row's product id. The main constructor fills the shared skuList, connects the
 * billing client and requests product details. When the details arrive, each product that has
 * recorded views gets its price text and a click listener that opens the purchase flow. Completed
 * purchases reach purchasesUpdatedListener and are consumed. Only after a successful consume are
 * points and the ad-free flag written to TinyDB. Row positions must line up with skuList order.
 */
package developers.nicotom.ntfut23.grids;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdFreeGrid extends BaseAdapter {
    Context mContext;
    TinyDB tinyDB;
    private static final String TAG = "InAppBilling";
    static final String adfree = "ad_free";
    static final String deluxe = "deluxe";
    static final String _300000_nt = "300000_nt_points";
    static String[] ITEM_SKU;
    /**
     * The list is static and shared by every instance; getView indexes it by row position, so
     * adfreePurchases must not have more rows than this list has entries.
     */
    static List<String> skuList = new ArrayList<>();
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Both maps go from product id to the views most recently bound for that row. getView fills
     * them, and the details callback reads them.
     */
    HashMap<String, TextView> priceViews = new HashMap<>();
    HashMap<String, LinearLayout> priceLayout = new HashMap<>();


    AdFreeGrid self;

    /**
     * Only an OK result with a non-null list is acted on; cancellations and errors fall through to
     * the empty branch and are ignored.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {

        int responseCode = billingResult.getResponseCode();

        // Successfully completed
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            // Loop through purchases
            for (Purchase purchase : purchases) {

                handlePurchase(purchase);
            }

        } else {
            // TODO: Handle different types of errors
            // responseCode returns the error type
        }

    };

    /**
     * The client is built with the application context while the field is initialized, so every
     * adapter instance, including one made with the two-argument constructor, gets its own client.
     * enablePendingPurchases is required by the billing library before build.
     */
    private BillingClient billingClient = BillingClient.newBuilder(MyApplication.getContext())
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build();
    /**
     * Each bind records this row's views in the maps again, so product details that arrive later
     * are attached to the views currently on screen.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Column 1 of a purchase row is the display name, and column 2 is the drawable name used
        // for the icon.
        final String item = ListsAndArrays.adfreePurchases[position][1];

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.store_grid, null);

        }

        TextView timerItemText = (TextView) convertView.findViewById(R.id.item_name);
        ImageView iconImage = (ImageView) convertView.findViewById(R.id.item_image);

        // CUSTOM FONT
        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf");
        // The font is loaded from assets again on every bind.
        timerItemText.setTypeface(custom_font);

        TextView priceView = (TextView)convertView.findViewById(R.id.price);
        LinearLayout priceLayout = (LinearLayout)convertView.findViewById(R.id.layout);

        timerItemText.setText(item);
        priceView.setTypeface(custom_font);

        // Views are keyed by skuList.get(position), which makes row position n the product
        // skuList[n].
        priceViews.put(skuList.get(position), priceView);
        this.priceLayout.put(skuList.get(position), priceLayout);

        // The icon is resolved by name; a drawable missing from the package resolves to id 0.
        iconImage.setImageResource(MyApplication.getContext().getResources().getIdentifier("developers.nicotom.ntfut23:drawable/"
                + ListsAndArrays.adfreePurchases[position][2], null, null));

        return convertView;
    }

    /**
     * For main menu where 'ads' is turned into a button.
     */
    public AdFreeGrid(Context c, boolean mainMenu) {
        // Only the context is set: no billing connection is started and tinyDB stays unset, so
        // this instance shows no prices and cannot attach purchase listeners.
        mContext = c;
    }

    /**
     * c must be an Activity, because it is cast to one and later used to launch the purchase flow.
     */
    public AdFreeGrid(Context c) {

        mContext = c;
        self = this;
        tinyDB = new TinyDB(MyApplication.getContext());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);

        // Clearing before adding stops repeated construction from growing the static list. The
        // order of the adds decides which product each row position refers to.
        skuList.clear();
        skuList.add(adfree);
        skuList.add(deluxe);
        skuList.add(_300000_nt);

        Activity activity = (Activity) c;


        // The connection is asynchronous and the disconnect callback is empty, so a dropped
        // connection is not re-established here.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                int billingResponseCode = billingResult.getResponseCode();

                if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                    billingClient.querySkuDetailsAsync(params.build(),
                                    new SkuDetailsResponseListener() {
                                        @Override
                                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                                         List<SkuDetails> skuDetailsList) {

                                            // Only products whose views have already been recorded
                                            // get a price and a click listener. If the details
                                            // arrive before the grid has drawn a row, that row
                                            // stays unwired for this query.
                                            for (int i = 0; i < skuDetailsList.size(); ++i){

                                                final SkuDetails details = skuDetailsList.get(i);

                                                if(priceViews.containsKey(details.getSku())) {
                                                    // The price is cached under the product id only the
                                                    // first time. For example, if "$1.99" was stored
                                                    // first, that text keeps showing even if a later
                                                    // query returns a different price.
                                                    if (!tinyDB.preferences.contains(details.getSku())){
                                                        tinyDB.putString(details.getSku(),
                                                                details.getPrice());
                                                    }
                                                    priceViews.get(details.getSku()).setText(tinyDB.getString(details.getSku()));
                                                    priceLayout.get(details.getSku()).setOnClickListener(view -> {

                                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                        .setSkuDetails(details)
                                                                        .build();

                                                                // This opens the Play purchase screen; the outcome
                                                                // is delivered later to purchasesUpdatedListener,
                                                                // not through this return value.
                                                                int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
                                                            }
                                                    );
                                                }
                                            }
                                        }
                                    });


                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    public int getCount() {
        return ListsAndArrays.adfreePurchases.length;
    }

    public Object getItem(int position) {
        return ListsAndArrays.adfreePurchases[position][1];
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * Purchases in any state other than PURCHASED, such as pending ones, return here without being
     * consumed or rewarded.
     */
    void handlePurchase(Purchase purchase) {

        System.out.println("find me+" + purchase.getOrderId());

        System.out.println("find me skus+" + purchase.getSkus());

        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }

        // Purchase is consumable
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        // Every product is consumed, so each one can be bought again. Rewards are granted only
        // inside the success branch, so a failed consume grants nothing.
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                // The product checks run in order 300000 points, deluxe, ad free, and the first
                // match wins. Both point products also turn ads off.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // handle the success of the consume operation.

                    if (purchase.getSkus().contains(_300000_nt)) {

                        tinyDB.addPoints(300000);
                        tinyDB.putBoolean("ads", false);
                        Toast.makeText(MyApplication.getContext(), "300,000 NT Points + Ad Free Purchased!", Toast.LENGTH_LONG).show();


                    } else if (purchase.getSkus().contains(deluxe)) {

                        tinyDB.addPoints(40000);
                        tinyDB.putBoolean("ads", false);
                        Toast.makeText(MyApplication.getContext(), "40,000 NT Points + Ad Free Purchased!", Toast.LENGTH_LONG).show();

                    } else if (purchase.getSkus().contains(adfree)) {

                        tinyDB.putBoolean("ads", false);
                        Toast.makeText(MyApplication.getContext(), "Ad Free Purchased!", Toast.LENGTH_LONG).show();
                    }

                }
            }
        };

        // Consumption runs asynchronously; the rewards are applied in the listener above once it
        // reports back.
        billingClient.consumeAsync(consumeParams, consumeResponseListener);

    }

}
