/*
 * Wraps the User Messaging Platform consent flow for native code. requestConsent refreshes consent
 * info, shows the consent form when required and reports completion through consentRequested,
 * while updateInfo refreshes consent info without showing anything or reporting. Both store the
 * result in the static sConsentInformation. Until one of them has run, the privacy-options check
 * returns false and reset does nothing.
 */
package com.telralin.crossme.ads.consent_managers;

import android.app.Activity;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class GoogleConsentManager {

    /**
     * When true, both request methods attach debug settings that force EEA geography for the
     * listed test device.
     */
    private static boolean sIsGeographyEEATestEnabled = false;

    private static ConsentInformation sConsentInformation;

    /**
     * sIsRequested marks that the latest request has reported back; sIsRequesting makes a second
     * requestConsent return at once while one is in flight.
     */
    private static boolean sIsRequested = false;
    private static boolean sIsRequesting = false;

    private static boolean isConsentRequested() {
        return sIsRequested;
    }

    private static boolean isPrivacyOptionsFormRequired() {
        // Before any request there is no consent info, so this reports false.
        if (sConsentInformation == null)
            return false;

        return sConsentInformation.getPrivacyOptionsRequirementStatus() ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    private static native void consentRequested();

    private static void onConsentRequested() {
        sIsRequested = true;
        consentRequested();
    }

    private static void requestConsent(Activity activity) {
        if (sIsRequesting)
            return;

        sIsRequesting = true;
        // A new request clears the earlier result until it reports again.
        sIsRequested = false;

        ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false);

        if (sIsGeographyEEATestEnabled) {
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("BB0292E29D55369D87BFF7FD38E5C6FB")
                .build();

            parametersBuilder.setConsentDebugSettings(debugSettings);
        }

        ConsentRequestParameters parameters = parametersBuilder.build();
        sConsentInformation = UserMessagingPlatform.getConsentInformation(activity);

        // Both paths end the same way. After a successful update, the form is loaded and shown if
        // required, and its completion, with or without an error, clears the in-flight flag and
        // reports. A failed update clears the flag and reports at once.
        sConsentInformation.requestConsentInfoUpdate(activity, parameters,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        loadAndShowError -> {
                    sIsRequesting = false;
                    onConsentRequested();}),
                requestConsentError -> {
                    sIsRequesting = false;
                    onConsentRequested();
                });

        // This check runs right after the async request starts and uses consent state cached from
        // an earlier session, so consentRequested can fire here and again when the flow above
        // completes.
        if (sConsentInformation.canRequestAds())
            onConsentRequested();
    }

    private static void resetConsent() {
        if (sConsentInformation == null)
            return;

        sConsentInformation.reset();
    }

    private static void showPrivacyOptionsForm(Activity activity) {
        activity.runOnUiThread(() -> UserMessagingPlatform.showPrivacyOptionsForm(activity,
                formError -> {}));
    }

    private static void updateInfo(Activity activity) {
        ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false);

        if (sIsGeographyEEATestEnabled) {
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("BB0292E29D55369D87BFF7FD38E5C6FB")
                .build();

            parametersBuilder.setConsentDebugSettings(debugSettings);
        }

        ConsentRequestParameters parameters = parametersBuilder.build();

        sConsentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // The callbacks are empty, so isPrivacyOptionsFormRequired sees the new state only after
        // this update finishes; sIsRequested and sIsRequesting are left unchanged.
        sConsentInformation.requestConsentInfoUpdate(activity, parameters, () -> {}, error -> {});
    }
}
