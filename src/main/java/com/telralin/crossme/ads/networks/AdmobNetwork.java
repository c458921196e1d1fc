/*
 * Starts the Google Mobile Ads SDK on the UI thread and tells native code through initialized once
 * the SDK reports that initialization is complete; setTestDevices sets the global request
 * configuration.
 */
package com.telralin.crossme.ads.networks;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdmobNetwork {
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
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                initialized();
            }
        });
    }

    public static void setTestDevices(String[] testDevices) {
        // The array is copied into a list for the builder, and a null array throws from
        // Arrays.asList. The configuration applies to ad requests made after this call.
        List<String> devices = new ArrayList<>(Arrays.asList(testDevices));
        RequestConfiguration configuration = new RequestConfiguration.Builder()
            .setTestDeviceIds(devices)
            .build();
        MobileAds.setRequestConfiguration(configuration);
    }
}
