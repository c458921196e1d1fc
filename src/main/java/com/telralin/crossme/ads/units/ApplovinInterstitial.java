/*
 * Loads and shows an AppLovin MAX interstitial for native code. loadAd(Activity) and
 * show(Activity) move the work to the UI thread, and the MAX listener reports each outcome through
 * the native methods. The ad object in sAd is kept after display, so readiness, not a null check,
 * decides whether show displays it or asks native code to load.
 */
package com.telralin.crossme.ads.units;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class ApplovinInterstitial {
    private static String sAdUnitId;
    private static MaxInterstitialAd sAd;

    private static native void adLoadingFailed();
    private static native void adLoaded();
    private static native void adPresented();
    private static native void adDismissed();
    private static native void adPresentingFailed();
    private static native void adEarned();
    private static native void loadAd();

    private static void loadAd(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAdImpl(activity);
            }
        });
    }

    /**
     * Each load creates a new ad object with a new listener, destroying any earlier one.
     */
    private static void loadAdImpl(Activity activity) {
        if (sAd != null)
            sAd.destroy();
        // sAdUnitId is read here, so setAdUnitId must run before the first load.
        sAd = new MaxInterstitialAd(sAdUnitId);
        sAd.setListener(new MaxAdListener() {
            @Override
            public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {
                adPresentingFailed();
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd maxAd) {
                // Display also reports earned, because this listener has no separate reward event.
                adPresented();
                adEarned();
            }

            @Override
            public void onAdHidden(@NonNull MaxAd maxAd) {
                adDismissed();
            }

            @Override
            public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                adLoadingFailed();
            }

            @Override
            public void onAdLoaded(@NonNull MaxAd maxAd) {
                adLoaded();
            }

            @Override
            public void onAdClicked(@NonNull MaxAd maxAd) {}
        });

        sAd.loadAd();
    }

    public static void setAdUnitId(String adUnitId) {
        sAdUnitId = adUnitId;
    }

    private static void show(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showImpl(activity);
            }
        });
    }

    private static void showImpl(Activity activity) {
        // sAd is created only by loadAdImpl, so a load must have run before show. If the ad is not
        // ready, the native no-argument loadAd is asked to load.
        if (sAd.isReady())
            sAd.showAd(activity);
        else
            loadAd();
    }
}
