/*
 * Wraps Chartboost rewarded video at the "Default" location. The constructor starts the SDK with
 * the app id and signature, installs a delegate and forwards onCreate, onStart and onResume for
 * the given activity. Later lifecycle calls reach the SDK through the overridden hooks only while
 * initialized is true. The delegate tracks completedView across a display, complete and dismiss
 * sequence and reports it on dismiss. show and isAvailable start caching a video whenever none is
 * ready.
 */
package com.telralin.base.ads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.util.Map;

public class ChartboostAdapter extends BaseAdapter {
    public static final String APP_ID = "chartboost_app_id";
    public static final String APP_SIGNATURE = "chartboost_app_signature";
    /**
     * Reset on display, set on completion and read on dismiss, so a video that is closed before
     * completing reports false.
     */
    private boolean completedView = false;

    ChartboostAdapter(Activity activity, Map<String, String> keys) {
        String appId = keys.get(APP_ID);
        String signature = keys.get(APP_SIGNATURE);
        if (appId == null || signature == null || appId.isEmpty() || signature.isEmpty())
            return;

        try {
            Chartboost.startWithAppId(activity, appId, signature);
            Chartboost.setDelegate(new ChartboostDelegate() {

                @Override
                public void didDismissRewardedVideo(String location) {
                    // Example: the user closes early, so display sets false, no completion arrives
                    // and dismiss passes false to onClose.
                    onCloseListener.onClose(completedView);
                }

                @Override
                public void didCompleteRewardedVideo(String location, int reward) {
                    completedView = true;
                }

                @Override
                public void didDisplayRewardedVideo(String location) {
                    onShowListener.onShow();
                    completedView = false;
                }

            });
            Chartboost.onCreate(activity);
            Chartboost.onStart(activity);
            Chartboost.onResume(activity);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        initialized = true;
    }

    @Override
    public void show() {
        if (!initialized)
            return;

        // When no video is cached, show starts caching and returns without showing; a later call
        // shows the video once it is ready.
        if (Chartboost.hasRewardedVideo("Default"))
            Chartboost.showRewardedVideo("Default");
        else
            Chartboost.cacheRewardedVideo("Default");
    }

    @Override
    public boolean isAvailable() {
        if (!initialized)
            return false;
        if (Chartboost.hasRewardedVideo("Default")) {
            return true;
        }
        // An unavailable answer also starts caching, so polling isAvailable eventually returns
        // true.
        Chartboost.cacheRewardedVideo("Default");
        return false;
    }

    @Override
    public void onResume(Activity activity) {
        if (initialized)
            Chartboost.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (initialized)
            Chartboost.onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
        if (initialized)
            Chartboost.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        if (initialized)
            Chartboost.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (initialized)
            Chartboost.onDestroy(activity);
    }

    @Override
    public boolean onBackPressed() {
        // This is true only when the adapter is initialized and the SDK consumed the press, which
        // lets the caller skip its own back handling.
        return initialized && Chartboost.onBackPressed();
    }
}
