// Stand-in for the Appodeal ads SDK: an interstitial is always loaded, and show() reports it shown
// and closed on the main looper; banners show nothing. It grants nothing and passes no ad-free check.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_BOTTOM = 8;
    public static final int BANNER_VIEW = 64;

    private static InterstitialCallbacks interstitialCallbacks;

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static boolean isLoaded(int adTypes) {
        return true;
    }

    public static boolean canShow(int adTypes) {
        return true;
    }

    public static void show(Activity activity, int adTypes) {
        InterstitialCallbacks callbacks = interstitialCallbacks;
        if (adTypes == INTERSTITIAL && callbacks != null)
            new Handler(Looper.getMainLooper()).post(() -> {
                callbacks.onInterstitialShown();
                callbacks.onInterstitialClosed();
            });
    }

    public static void hide(Activity activity, int adTypes) {
    }
}
