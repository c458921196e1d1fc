/*
 * Wraps the AdColony SDK as a rewarded interstitial source behind BaseAdapter. The constructor
 * configures the SDK from two map keys and registers a reward listener that reports completion
 * through onCloseListener. initialized becomes true only when both keys are non-empty and setup
 * does not throw. show and isAvailable share the cached ad: when it is missing or expired they
 * start a request whose callback stores the filled ad, so a call made before any fill returns
 * nothing usable and a later call finds the ad.
 */
package com.telralin.base.ads;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;

import java.util.Map;

public class AdColonyAdapter extends BaseAdapter {
    public static final String APP_ID = "adcolony_app_id";
    public static final String ZONE_ID = "adcolony_zone_id";
    private String zoneId;
    private AdColonyInterstitial ad = null;

    AdColonyAdapter(Activity activity, Map<String, String> keys) {
        String appId = keys.get(APP_ID);
        zoneId = keys.get(ZONE_ID);
        // A missing or empty key leaves initialized false, which turns show and isAvailable into
        // no-ops.
        if (appId == null || zoneId == null || appId.isEmpty() || zoneId.isEmpty())
            return;

        // Catching Throwable covers Errors as well as exceptions, so any setup failure returns
        // before initialized is set.
        try {
            AdColony.configure(activity, appId, zoneId);
            AdColony.setRewardListener(new AdColonyRewardListener() {
                @Override
                public void onReward(AdColonyReward reward) {
                    // The SDK's success flag becomes the completed value passed to onClose.
                    onCloseListener.onClose(reward.success());
                }
            });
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
        // With no usable ad, show only starts a request and does not display anything, so the
        // caller has to call show again after the fill.
        if (ad == null || ad.isExpired()) {
            request();
            return;
        }
        // A shown ad is used up, so the next show or isAvailable requests a new one.
        boolean shown = ad.show();
        ad = null;
        if (shown)
            onShowListener.onShow();
    }

    @Override
    public boolean isAvailable() {
        if (!initialized)
            return false;
        if (ad == null || ad.isExpired()) {
            request();
            return false;
        }
        return true;
    }

    /**
     * Each call starts a new request, even while one is pending, and whichever fill arrives last
     * replaces the field.
     */
    private void request() {
        AdColony.requestInterstitial(zoneId, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                AdColonyAdapter.this.ad = ad;
            }
        });
    }
}
