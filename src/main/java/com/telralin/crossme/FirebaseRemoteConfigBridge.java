/*
 * Loads in-app defaults, then fetches and activates remote values, and passes the "control_popup"
 * flag to native code once that chain finishes.
 */
package com.telralin.crossme;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class FirebaseRemoteConfigBridge {
    private FirebaseRemoteConfigBridge() {}

    public static void initialize(Activity activity) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // addOnCompleteListener runs on success or failure, so the fetch still runs and native
        // code is still notified if either step fails; the flag then comes from the last active or
        // default value.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                .addOnCompleteListener(task -> firebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener(task2 -> {
                            boolean isXBoosterEnabled = firebaseRemoteConfig.getBoolean("control_popup");
                            nativeOnRemoteConfigUpdated(isXBoosterEnabled);
                        }));
    }

    private static native void nativeOnRemoteConfigUpdated(boolean isXBoosterEnabled);
}
