/*
 * Wraps one Google Mobile Ads rewarded ad in static state and forwards activity lifecycle events
 * to Chartboost. init starts the SDK and loads the first ad on the UI thread once initialization
 * completes. isLoaded polls the shared mState and restarts loading after a failure. show presents
 * a loaded ad, reports opening, failure and dismissal to native code, then loads the next ad.
 * mState runs INITIALIZING, LOADING, then LOADED or READY, and during a show LOADING, then EARNED
 * if the reward fires.
 */
package com.telralin.crossme.ads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdsManager {
    enum State {
        INITIALIZING,
        READY,
        LOADING,
        LOADED,
        EARNED
    }

    /**
     * TEST_AD_UNIT_ID is a compile-time constant, so using it before its declaration still yields
     * its value, not null. setAdUnitId only takes effect if called before init, which copies this
     * value.
     */
    private static String mAdUnitId = AdsManager.TEST_AD_UNIT_ID;

    /**
     * The unit loadAd actually uses. enableTestMode overwrites it, and the change applies from the
     * next loadAd.
     */
    private static String mAddUnitId;
    private static State mState;

    private static RewardedAd mAd;

    private static final String TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    public static void setAdUnitId(final String adId) {
        mAdUnitId = adId;
    }

    // Implemented on the native side.
    private static native void onPresent();
    private static native void onFail();
    private static native void onDismiss(boolean rewarded);

    /**
     * Loading waits for SDK initialization to finish, then runs on the UI thread where the ad
     * objects are created.
     */
    private static void init(final Activity activity) {
        mAddUnitId = mAdUnitId;
        mState = State.INITIALIZING;

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdsManager.loadAd(activity);
                    }
                });
            }
        });
    }

    private static void showTestSuite(final Activity activity) {
    }

    private static void enableTestMode() {
        mAddUnitId = TEST_AD_UNIT_ID;
    }

    /**
     * Each call replaces mAd with a fresh RewardedAd. On failure the state becomes READY, so the
     * next isLoaded poll retries.
     */
    private static void loadAd(final Activity activity) {
        mState = State.LOADING;
        mAd = new RewardedAd(activity, mAddUnitId);

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                mState = State.LOADED;
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                mState = State.READY;
            }
        };

        mAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    /**
     * Chartboost receives each lifecycle event here; the rewarded ad above does not use them.
     */
    public static void onResume(Activity activity) {
        Chartboost.onResume(activity);
    }

    public static void onPause(Activity activity) {
        Chartboost.onPause(activity);
    }

    public static void onStart(Activity activity) {
        Chartboost.onStart(activity);
    }

    public static void onStop(Activity activity) {
        Chartboost.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        Chartboost.onDestroy(activity);
    }

    public static boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }

    private static void show(final Activity activity) {
        // LOADING while the ad shows keeps isLoaded from starting a new load, and means EARNED can
        // only come from this showing's reward callback.
        mState = State.LOADING;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If no ad is ready, showing quietly turns into a new load and no native callback
                // fires.
                if (mAd.isLoaded()) {
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        public void onRewardedAdOpened() {
                            onPresent();
                        }

                        public void onRewardedAdClosed() {
                            // True only if onUserEarnedReward ran before closing. loadAd then sets
                            // LOADING again, so EARNED never carries over to the next showing.
                            onDismiss(mState == State.EARNED);
                            loadAd(activity);
                        }

                        public void onUserEarnedReward(RewardItem item) {
                            mState = State.EARNED;
                        }

                        public void onRewardedAdFailedToShow(int errorCode) {
                            onFail();
                            loadAd(activity);
                        }

                    };
                    mAd.show(activity, adCallback);
                } else {
                    loadAd(activity);
                }
            }
        });
    }

    /**
     * A retry started here runs later on the UI thread, so this call still returns false. For
     * example, after a failed load the first poll sees READY and returns false, and a later poll
     * sees LOADED and returns true.
     */
    private static boolean isLoaded(final Activity activity) {
        if (mState == State.READY) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAd(activity);
                }
            });
        }

        return mState == State.LOADED;
    }
}
