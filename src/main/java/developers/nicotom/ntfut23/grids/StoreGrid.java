/*
 * Lists the in-app store items and runs their purchase through Google Play Billing. The
 * single-argument constructor resets the shared static product-id list and calls setStore, which
 * connects the BillingClient and asynchronously stores the queried product details in the static
 * skuDetails. getView draws name and image from ListsAndArrays.inAppPurchases; once details exist,
 * it also shows the price and lets a tap launch the billing flow. Results come back through
 * purchasesUpdatedListener to handlePurchase, which consumes each completed purchase and credits
 * points or the ads flag only after the consume succeeds.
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
import com.google.firebase.analytics.FirebaseAnalytics;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.R;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class StoreGrid extends BaseAdapter {
    Context mContext;
    TinyDB tinyDB;
    private FirebaseAnalytics mFirebaseAnalytics;
    Activity activity;
    static final String _1000_nt = "1000_nt";
    static final String _6500_nt = "6500_nt";
    static final String _25000_nt = "25000_nt";
    static final String deluxe = "deluxe";
    static final String _300000_nt = "300000_nt_points";
    static final String adfree = "ad_free";
    /**
     * Shared by all instances and null until the first details query answers; until then rows show
     * no price and get no click handler.
     */
    static List<SkuDetails> skuDetails = null;
    StoreGrid self;

    /**
     * Static and cleared by every single-argument constructor; its order must match the rows of
     * inAppPurchases because getView looks products up by position.
     */
    static List<String> skuList = new ArrayList<String>();

    public StoreGrid(Context c) {
        mContext = c;
        activity = (Activity) c;

        self = this;
        tinyDB = new TinyDB(MyApplication.getContext());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);

        skuList.clear();

        skuList.add("1000_nt");
        skuList.add("6500_nt");
        skuList.add("25000_nt");
        skuList.add("deluxe");
        skuList.add("300000_nt_points");
        skuList.add("ad_free");
        setStore();
    }

    /**
     * Only OK with a non-null list and USER_CANCELED are handled; any other response code is
     * ignored.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // purchase flow cancelled by the user: reconnect and reload the store
                setStore();
            }
        }
    };

    /**
     * Instance initializers run in declaration order before the constructor body, so
     * purchasesUpdatedListener is already set here and the client exists when the constructor
     * calls setStore.
     */
    private BillingClient billingClient = BillingClient.newBuilder(MyApplication.getContext()).setListener(purchasesUpdatedListener).enablePendingPurchases().build();


    public void setStore() {


        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready; load the product details for the store.
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            (billingResult1, skuDetailsList) -> {
                                // skuDetails takes whatever list arrives, without checking
                                // billingResult1.
                                skuDetails = skuDetailsList;


                            });
                }


            }

            @Override
            public void onBillingServiceDisconnected() {

            }});
    }
    /**
     * Field initializers still build the billing client, but this constructor neither fills
     * skuList nor connects, and leaves activity and tinyDB null.
     */
    public StoreGrid(Context c,boolean sort) {
        mContext = c;
    }

    public int getCount() {
        return ListsAndArrays.inAppPurchases.length;
    }

    public Object getItem(int position) {
        return ListsAndArrays.inAppPurchases[position][1];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The display name comes from column 1 of the row and the image name from column 2.
        String gameName = ListsAndArrays.inAppPurchases[position][1];
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.store_grid, null);

        }
        TextView gameNameText = (TextView) convertView.findViewById(R.id.item_name);
        ImageView gameImage = (ImageView) convertView.findViewById(R.id.item_image);
        gameNameText.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf"));

        TextView price = (TextView) convertView.findViewById(R.id.price);

        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.layout);

        gameNameText.setText(gameName);

        price.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/font19.otf"));



        if(skuDetails!=null){
            // Rows and product ids pair by index: position 2 reads "25000_nt", the third id added
            // in the constructor.
            String sku = skuList.get(position);
            // The first SkuDetails whose id matches sets the price text and the click handler,
            // then the loop stops; an id with no details leaves the row as it was.
            for(SkuDetails details:skuDetails){
                if(details.getSku().equals(sku)){
                    price.setText(details.getPrice());

                    layout.setOnClickListener(v -> {
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(details).build();
                        // The returned code is discarded; the outcome arrives later through
                        // purchasesUpdatedListener.
                        billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();
                    });
                    break;
                }
            }
        }else{
            System.out.println("FIND ME HERE null sku");
        }


        String resource = "developers.nicotom.ntfut23:drawable/"+ ListsAndArrays.inAppPurchases[position][2];
        gameImage.setImageResource(MyApplication.getContext().getResources().getIdentifier(resource, null, null));

        return convertView;
    }



    void handlePurchase(Purchase purchase) {
        // Pending or unspecified purchases return without being consumed or credited.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // Consuming the token lets the same product be bought again.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        // Branches are tried in order and only the first SKU found is credited. For example, the
        // deluxe product adds 40000 points and stores ads as false, while 300000_nt_points adds
        // 300000 and also stores ads as false.
        ConsumeResponseListener listener = (billingResult, s) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                if(purchase.getSkus().contains("300000_nt_points")){
                    tinyDB.addPoints(300000);
                    tinyDB.putBoolean("ads",false);

                    Toast.makeText(MyApplication.getContext(),"300,000 NT Points + Ad Free Purchased!",Toast.LENGTH_LONG).show();

                }else if(purchase.getSkus().contains("1000_nt")){
                    tinyDB.addPoints(1000);

                    Toast.makeText(MyApplication.getContext(),"1,000 NT Points Purchased!",Toast.LENGTH_LONG).show();

                }else if(purchase.getSkus().contains("6500_nt")){
                    tinyDB.addPoints(6500);
                    Toast.makeText(MyApplication.getContext(),"6,500 NT Points Purchased!",Toast.LENGTH_LONG).show();

                }else if(purchase.getSkus().contains("25000_nt")){
                    tinyDB.addPoints(25000);
                    Toast.makeText(MyApplication.getContext(),"25,000 NT Points Purchased!",Toast.LENGTH_LONG).show();

                }else if(purchase.getSkus().contains("deluxe")){
                    tinyDB.addPoints(40000);
                    tinyDB.putBoolean("ads",false);
                    Toast.makeText(MyApplication.getContext(),"40,000 NT Points + Ad Free Purchased!",Toast.LENGTH_LONG).show();

                }else if(purchase.getSkus().contains("ad_free")){
                    tinyDB.putBoolean("ads",false);
                    Toast.makeText(MyApplication.getContext(),"Ad Free Purchased!",Toast.LENGTH_LONG).show();

                }



            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }



}
