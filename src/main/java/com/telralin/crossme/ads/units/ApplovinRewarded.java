/*
 * Loads and shows an AppLovin MAX rewarded ad for native code. loadAd(Activity) and show(Activity)
 * move the work to the UI thread, and the listener reports load, display, dismissal and reward
 * through the native methods. Earned comes only from onUserRewarded, separately from display.
 */
package com.telralin.crossme.ads.units;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class ApplovinRewarded {
    private static String sAdUnitId;
    private static MaxRewardedAd sRewardedAd;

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

    private static void loadAdImpl(Activity activity) {
        // getInstance returns the shared MAX object for this ad unit id, so repeated loads reuse
        // it, and setListener replaces the earlier listener rather than adding another.
        sRewardedAd = MaxRewardedAd.getInstance(sAdUnitId);
        sRewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {
                adPresentingFailed();
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd maxAd) {
                adPresented();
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

            @Override
            public void onUserRewarded(@NonNull MaxAd maxAd, @NonNull MaxReward maxReward) {
                // Reported only when MAX grants the reward, so a display that ends without one
                // yields only adPresented and adDismissed.
                adEarned();
            }
        });

        sRewardedAd.loadAd();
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
        // sRewardedAd is set only by loadAdImpl, so a load must run before show. When the ad is
        // not ready, the native no-argument loadAd is asked to load instead.
        if (sRewardedAd.isReady())
            sRewardedAd.showAd(activity);
        else
            loadAd();
    }
}
