/*
 * Starts the AppLovin SDK on the UI thread, using the SDK key from the app manifest and MAX as
 * mediation provider, and tells native code through initialized when the SDK finishes.
 * showDebugger opens the mediation debugger, also on the UI thread.
 */
package com.telralin.crossme.ads.networks;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

public class ApplovinNetwork {
    private static native void initialized();

    private static void init(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initImpl(activity);
            }
        });
    }

    private static void initImpl(Activity activity) {
        String sdkKey;
        try {
            PackageManager pm = activity.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, which throws the
            // NullPointerException caught below; a missing key alone instead yields a null sdkKey.
            sdkKey = appInfo.metaData.getString("applovin.sdk.key");
        }
        catch (PackageManager.NameNotFoundException | NullPointerException e) {
            // On this path the SDK is not started and initialized is never called, so native code
            // receives no signal.
            return;
        }

        AppLovinSdkInitializationConfiguration initializationConfiguration =
            AppLovinSdkInitializationConfiguration.builder(sdkKey)
                .setMediationProvider("max")
                .build();

        AppLovinSdk.getInstance(activity).initialize(
                initializationConfiguration,
                new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                        initialized();
                    }
                });
    }

    private static void showDebugger(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLovinSdk.getInstance(activity).showMediationDebugger();
            }
        });
    }
}
