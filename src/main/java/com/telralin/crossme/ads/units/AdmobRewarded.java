/*
 * Loads and shows one Google rewarded ad at a time for native code, in the same way as the
 * interstitial: work moves to the UI thread, a single loaded ad is held in sAd, and native
 * callbacks report every outcome. Unlike the interstitial, earned is reported only when the SDK
 * grants the reward.
 */
package com.telralin.crossme.ads.units;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdmobRewarded {
    private static String sAdUnitId;
    private static RewardedAd sAd;

    private static native void adLoadingFailed();
    private static native void adLoaded();
    private static native void adPresented();
    private static native void adDismissed();
    private static native void adPresentingFailed();
    private static native void adEarned();
    /**
     * Native no-argument load request, told apart from the private loadAd(Activity) by its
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

        // sAdUnitId is read here, so setAdUnitId must have been called first.
        RewardedAd.load(activity, sAdUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                sAd = null;
                adLoadingFailed();
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                sAd = rewardedAd;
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
                    // sAd is cleared as soon as the ad appears, so a second show while it is on
                    // screen goes to the reload path instead of reusing the same ad.
                    sAd = null;
                    adPresented();
                }
            });

            // adEarned comes only from this listener, so a user who closes the ad before the
            // reward gets adPresented and adDismissed without it.
            sAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    adEarned();
                }
            });
        }
        else {
            // With nothing loaded, the request is passed to the native loadAd instead of loading
            // here.
            loadAd();
        }
    }
}
