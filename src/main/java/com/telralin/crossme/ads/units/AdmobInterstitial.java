/*
 * Loads and shows one Google interstitial at a time for native code. loadAd(Activity) and
 * show(Activity) move the work to the UI thread, and the load and show callbacks report each
 * outcome through the native methods. The loaded ad is held in sAd, and setAdUnitId must run
 * before loading because the load reads sAdUnitId.
 */
package com.telralin.crossme.ads.units;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInterstitial {
    private static String sAdUnitId;
    private static InterstitialAd sAd;

    private static native void adLoadingFailed();
    private static native void adLoaded();
    private static native void adPresented();
    private static native void adDismissed();
    private static native void adPresentingFailed();
    private static native void adEarned();
    /**
     * This no-argument native loadAd differs from the private loadAd(Activity) only by its
     * parameters; showImpl calls it when no ad is loaded.
     */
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
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, sAdUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clears any earlier ad, so after a failed reload a show call goes to the reload
                // path.
                sAd = null;
                adLoadingFailed();
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                sAd = interstitialAd;
                adLoaded();
            }
        });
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
        if (sAd != null) {
            // Every outcome clears sAd, so each loaded ad is shown at most once and the next show
            // needs a new load.
            sAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    sAd = null;
                    adDismissed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    sAd = null;
                    adPresentingFailed();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    sAd = null;
                    adPresented();
                    // Earned is reported together with presented, because this callback is the
                    // only success signal wired for interstitials here.
                    adEarned();
                }
            });

            sAd.show(activity);
        }
        else {
            loadAd();
        }
    }
}
