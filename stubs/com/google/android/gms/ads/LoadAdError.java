// Stand-in for AdMob's LoadAdError (the stand-in ads never fail to load).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
