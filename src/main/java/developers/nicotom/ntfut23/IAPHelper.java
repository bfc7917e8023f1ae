/*
 * Sells in-app products through the Play Billing library and shows each one as a tappable IAPView
 * button. The first view created calls init, which fills the product id list, connects the shared
 * billing client and queries product details. When the query returns, the details are stored
 * statically and pushed to every registered view. Each view then resolves its own product and
 * redraws it. A tap launches the purchase flow. Completed purchases reach the static listener and
 * are consumed, and only after a successful consume are points or the ad-free flag written through
 * TinyDB.
 */
package developers.nicotom.ntfut23;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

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

import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class IAPHelper {


    /**
     * A purchase button for one product. The host must set activity, used to launch the billing
     * flow, and call setSkuString with a product id.
     */
    public static class IAPView extends BasicView {

        public Activity activity;
        /**
         * skuString is the requested id; sku stays null until product details have loaded and
         * contain that id.
         */
        String skuString;
        SkuDetails sku;
        public boolean sale;

        /**
         * Worked out from the product id in setSkuDetails; together they pick one of the layouts
         * in onDraw.
         */
        int ntPoints;
        boolean adFree;

        Drawable pointImage1, pointImage2, noAdsImage;

        public IAPView(Context context) {
            super(context);
            initiliaze(context);
        }


        public IAPView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initiliaze(context);
        }

        /**
         * The static flag makes sure only the first view ever starts billing setup. Every view
         * joins the static list so the later query result can refresh it.
         */
        void initiliaze(Context context) {
            if (!initiliazed) {
                initiliazed = true;
                IAPHelper.init(context);
            }

            views.add(this);

            pointImage1 = ContextCompat.getDrawable(mcontext, R.drawable.futpoints_2);
            pointImage2 = ContextCompat.getDrawable(mcontext, R.drawable.futpoints_4);
            noAdsImage = ContextCompat.getDrawable(mcontext, R.drawable.noads_img);

        }


        @Override
        public boolean onTouchEvent(MotionEvent event) {

            // Returning true on ACTION_DOWN is what makes this view receive the matching
            // ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {


                down = true;
                invalidate();

                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A purchase is launched only when the press began on this view and the product
                // has resolved; until then a tap just redraws.
                if (down) {

                    down = false;

                    if (sku != null) {

                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(sku)
                                .build();

                        // The returned code is not used; the result arrives later through
                        // purchasesUpdatedListener.
                        billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();

                    }

                    invalidate();

                }
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture clears the pressed look without buying anything.
                down = false;
                invalidate();
                return true;
            }

            return super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {


            paint.setColor(down ? blue0 : gray0);
            // The outer round rect acts as a border, and the inner one, inset by dp, fills the
            // body; both change colour while pressed.
            canvas.drawRoundRect(0, 0, mwidth, mheight, dp*10, dp*10, paint);

            paint.setColor(down ? blue5 : black);
            canvas.drawRoundRect(dp, dp, mwidth - dp, mheight - dp, dp*10, dp*10, paint);



            paint.setTextSize(mwidth/8);
            paint.setColor(white);



            // Until the product resolves, only the loading text is drawn; returning early also
            // skips the sale ribbon.
            if (sku == null) {
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
                paint.setTypeface(italic);
                String text = "LOADING...";
                canvas.drawText(text, mwidth /2 - paint.measureText(text)/2, mheight/3, paint);
                paint.clearShadowLayer();
                return;
            }


            String price = sku.getPrice();

            // Points plus ad free: with mheight 200, the points icon is centred at y 40 (spanning
            // 10 to 70), the amount's baseline is at 90, the no-ads icon spans 100 to 150, and the
            // price sits at 180.
            if (adFree && ntPoints > 0) {



                // Amounts under 10000 use the first points image; larger ones use the second.
                if (ntPoints < 10000) {
                    pointImage1.setBounds(mwidth/2 - mheight*3/20, mheight*4/20 - mheight*3/20, mwidth /2 + mheight*3/20, mheight*4/20 + mheight*3/20);
                    pointImage1.draw(canvas);
                }
                else {
                    pointImage2.setBounds(mwidth/2 - mheight*3/20, mheight*4/20 - mheight*3/20, mwidth /2 + mheight*3/20, mheight*4/20 + mheight*3/20);
                    pointImage2.draw(canvas);
                }

                paint.setColor(white);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
                paint.setTypeface(italic);
                paint.setTextSize(mheight*2/20);
                String text = ListsAndArrays.coinString(ntPoints);
                canvas.drawText(text, mwidth /2 - paint.measureText(text)/2, mheight*4/20 + mheight*3/20 + paint.getTextSize(), paint);


                noAdsImage.setBounds(mwidth/2 - mheight*5/40, mheight*25/40 - mheight*5/40, mwidth /2 + mheight*5/40, mheight*25/40 + mheight*5/40);
                noAdsImage.draw(canvas);

                paint.setColor(yellow);
                paint.setTextSize(mheight/9);
                paint.setTypeface(font);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());

                canvas.drawText(price, mwidth /2 - paint.measureText(price)/2, mheight*9/10, paint);
                paint.clearShadowLayer();

            }
            else if (!adFree && ntPoints > 0) {

                if (ntPoints < 10000) {
                    pointImage1.setBounds(mwidth/2 - mwidth/5, mheight/3 - mwidth/5, mwidth /2 + mwidth/5, mheight/3 + mwidth/5);
                    pointImage1.draw(canvas);
                }
                else {
                    pointImage2.setBounds(mwidth/2 - mwidth/5, mheight/3 - mwidth/5, mwidth /2 + mwidth/5, mheight/3 + mwidth/5);
                    pointImage2.draw(canvas);
                }

                paint.setColor(white);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());
                paint.setTextSize(mheight/8);
                paint.setTypeface(italic);
                String text = ListsAndArrays. coinString(ntPoints);
                canvas.drawText(text, mwidth /2 - paint.measureText(text)/2, mheight/3 + mwidth/5 + paint.getTextSize(), paint);


                paint.setColor(yellow);
                paint.setTextSize(mheight/9);
                paint.setTypeface(font);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());

                canvas.drawText(price, mwidth /2 - paint.measureText(price)/2, mheight*9/10, paint);
                paint.clearShadowLayer();

            }
            else if (adFree && ntPoints == 0) {

                noAdsImage.setBounds(mwidth/2 - mwidth/5, mheight/3 - mwidth/5, mwidth /2 + mwidth/5, mheight/3 + mwidth/5);
                noAdsImage.draw(canvas);

                paint.setColor(yellow);
                paint.setTextSize(mheight/9);
                paint.setTypeface(font);
                paint.setShadowLayer(mwidth/100, 0, 0, paint.getColor());

                canvas.drawText(price, mwidth /2 - paint.measureText(price)/2, mheight*9/10, paint);
                paint.clearShadowLayer();

            }



            if (sale) {

                paint.setColor(blue0);
                canvas.drawPath(path, paint);


                // save and restore limit the 45 degree rotation to the SALE text, so the next
                // frame is not drawn rotated.
                canvas.save();
                paint.setTextSize(mwidth*10/60);
                canvas.rotate(45, mwidth*46/60, mwidth*14/60);

                paint.setColor(white);
                paint.setTypeface(font);
                canvas.drawText("SALE", mwidth*46/60 - paint.measureText("SALE")/2, mwidth*13/60, paint);
                canvas.restore();
            }


        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);


            // Builds a diagonal band across the top-right corner; with mwidth 600 the corners are
            // (320,0), (440,0), (600,160) and (600,280). The band is rebuilt on every measure so
            // it follows the current width.
            int triangleWidth = mwidth*12/60;

            path.reset();
            path.moveTo(mwidth*32/60, 0);
            path.lineTo(mwidth *32/60+ triangleWidth, 0);
            path.lineTo(mwidth  , mwidth *28/60 - triangleWidth);
            path.lineTo(mwidth, mwidth *28/60);
            path.close();

        }

        /**
         * The product resolves at once if details are already loaded; otherwise the init query
         * callback resolves it later.
         */
        public void setSkuString(String skuString) {
            this.skuString = skuString;
            setSkuDetails();
        }

        public void setSkuDetails() {

            // Reset first so a view whose id no longer matches shows the loading state instead of
            // an old product.
            sku = null;

            if (skuString == null || skuDetails == null) {
                invalidate();
                return;
            }



            for (SkuDetails details : skuDetails){
                    if (details.getSku().equals(skuString)){

                        sku = details;


                        // ad_free carries no point amount, so it is handled before the id is
                        // parsed.
                        if (details.getSku().equals("ad_free")) {
                            ntPoints = 0;
                            adFree = true;
                        }
                        else {

                            // sku ids start with the point amount; a third part marks the ad free bundles
                            String[] parts = sku.getSku().split("_");

                            // For example, 40000_nt_adfree splits into three parts, giving 40000
                            // points with adFree true; 300000_nt has two parts, giving adFree
                            // false.
                            ntPoints = Integer.valueOf(parts[0]);
                            adFree = parts.length > 2;
                        }


                        break;
                    }
            }



            // The view redraws even when nothing matched, so it shows the loading text.
            invalidate();
        }

    }



    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Product ids sent in the details query and matched against purchase SKUs in handlePurchase.
     */
    public static final String _300000_nt = "300000_nt_points";

    public static final String deluxe = "deluxe";

    public static final String _300000_nt_adfree = "300000_nt_adfree";
    public static final String _300000_nt_new = "300000_nt";
    public static final String _40000_nt_adfree = "40000_nt_adfree";
    public static final String _1000_nt = "1000_nt";
    public static final String _40000_nt = "40000_nt";
    public static final String _10000_nt = "10000_nt";
    public static final String _600000_nt = "600000_nt";
    public static final String _6500_nt = "6500_nt";
    public static final String _25000_nt = "25000_nt";

    public static final String _5000_nt_adfree = "5000_nt_adfree";
    public static final String adfree = "ad_free";

    /**
     * Null until the details query first returns; replaced as a whole on each query and shared by
     * all views.
     */
    static List<SkuDetails> skuDetails;
    static List<String> skuList = new ArrayList<>();

    static ArrayList<IAPView> views = new ArrayList<>();
    static boolean initiliazed = false;

    static TinyDB tinyDB;


    static void init(Context context) {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);



        // The list is cleared first because init runs again after a cancelled purchase, and
        // without this the ids would be added twice.
        skuList.clear();
        skuList.add(_1000_nt);

        skuList.add(_300000_nt_adfree);
        skuList.add(_300000_nt_new);
        skuList.add(_40000_nt);
        skuList.add(_10000_nt);
        skuList.add(_40000_nt_adfree);
        skuList.add(_5000_nt_adfree);
        skuList.add(_600000_nt);
        skuList.add(_6500_nt);
        skuList.add(_25000_nt);

        skuList.add(deluxe);

        skuList.add(_300000_nt);
        skuList.add(adfree);

        tinyDB = new TinyDB(context);

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after the connection reports OK.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                    billingClient.querySkuDetailsAsync(params.build(),
                            (billingResult1, skuDetailsList) -> {

                                // Each registered view re-resolves its product from the new list
                                // and redraws.
                                skuDetails = skuDetailsList;

                                for (IAPView view : views) {
                                    view.setSkuDetails();
                                }

                            });

                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }

        });

    }


    /**
     * Successful updates are handled one purchase at a time. A user cancel re-runs init, which
     * reconnects and queries details again. Other response codes are ignored.
     */
    private static final PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow
            init(MyApplication.getContext());

        }
    };

    /**
     * Static fields initialise in textual order, so this client must stay below
     * purchasesUpdatedListener or it would be built with a null listener.
     */
    private static final BillingClient billingClient = BillingClient.newBuilder(MyApplication.getContext())
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build();




    static void handlePurchase(Purchase purchase) {

        // Purchases in any state other than PURCHASED are skipped here.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }

        // The purchase is consumed before anything is credited, and rewards are granted only in
        // the consume callback.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Handle the success of the consume operation.

                if (purchase.getSkus().contains("40000_nt")) {
                    tinyDB.addPoints(40000);
                    Toast.makeText(MyApplication.getContext(), "40,000 NT Points Purchased!", Toast.LENGTH_LONG).show();
                }
                if (purchase.getSkus().contains("10000_nt")) {
                    tinyDB.addPoints(10000);
                    Toast.makeText(MyApplication.getContext(), "10,000 NT Points Purchased!", Toast.LENGTH_LONG).show();
                }
                if (purchase.getSkus().contains("600000_nt")) {
                    tinyDB.addPoints(600000);
                    Toast.makeText(MyApplication.getContext(), "600,000 NT Points Purchased!", Toast.LENGTH_LONG).show();
                }
                if (purchase.getSkus().contains(_300000_nt)) {
                    tinyDB.addPoints(300000);
                    // Writes false under the ads key, the same way every ad-free product does
                    // below.
                    tinyDB.putBoolean("ads", false);
                    Toast.makeText(MyApplication.getContext(), "300,000 NT Points + Ad Free Purchased!", Toast.LENGTH_LONG).show();
                }

                if (purchase.getSkus().contains(_300000_nt_adfree)) {
                    tinyDB.addPoints(300000);
                    tinyDB.putBoolean("ads", false);
                    Toast.makeText(MyApplication.getContext(), "300,000 NT Points + Ad Free Purchased!", Toast.LENGTH_LONG).show();
                }

                // From here the checks form an else-if chain, so at most one of these branches
                // credits a purchase; a 1000_nt purchase skips every check above and lands here.
                if (purchase.getSkus().contains(_300000_nt_new)) {
                    tinyDB.addPoints(300000);
                    Toast.makeText(MyApplication.getContext(), "300,000 NT Points Purchased!", Toast.LENGTH_LONG).show();
                }
                else if (purchase.getSkus().contains(_1000_nt)) {
                    tinyDB.addPoints(1000);
                    Toast.makeText(MyApplication.getContext(), "1,000 NT Points Purchased!", Toast.LENGTH_LONG).show();
                }
                else if (purchase.getSkus().contains(_6500_nt)) {
                    tinyDB.addPoints(6500);
                    Toast.makeText(MyApplication.getContext(), "6,500 NT Points Purchased!", Toast.LENGTH_LONG).show();
                }
                else if (purchase.getSkus().contains(_25000_nt)) {
                    tinyDB.addPoints(25000);
                    Toast.makeText(MyApplication.getContext(), "25,000 NT Points Purchased!", Toast.LENGTH_LONG).show();
                }
                else if (purchase.getSkus().contains(deluxe)) {
                    tinyDB.addPoints(40000);
                    tinyDB.putBoolean("ads", false);
                    Toast.makeText(MyApplication.getContext(), "40,000 NT Points + Ad Free Purchased!", Toast.LENGTH_LONG).show();
                }
                else if (purchase.getSkus().contains(_40000_nt_adfree)) {
                    tinyDB.addPoints(40000);
                    tinyDB.putBoolean("ads", false);
                    Toast.makeText(MyApplication.getContext(), "40,000 NT Points + Ad Free Purchased!", Toast.LENGTH_LONG).show();
                }
                else if (purchase.getSkus().contains(_5000_nt_adfree)) {
                    tinyDB.addPoints(5000);
                    tinyDB.putBoolean("ads", false);
                    Toast.makeText(MyApplication.getContext(), "5,000 NT Points + Ad Free Purchased!", Toast.LENGTH_LONG).show();
                }
                else if (purchase.getSkus().contains(adfree)) {
                    tinyDB.putBoolean("ads", false);
                    Toast.makeText(MyApplication.getContext(), "Ad Free Purchased!", Toast.LENGTH_LONG).show();
                }


            }
        };

        // Consuming runs asynchronously; the points and toasts come only from the listener above.
        billingClient.consumeAsync(consumeParams, listener);
    }


}
