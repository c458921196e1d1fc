/*
 * Wraps Vungle ads for one placement. The constructor needs only the app id, so the placement id
 * may be null. init reports its outcome asynchronously: initialized is set true as soon as init
 * returns without throwing, and the onSuccess and onError callbacks overwrite it later. The
 * isAvailable field is set by the auto-cache callback and cleared after each playAd call, and
 * isAvailable() combines it with canPlayAd. show passes the playback callbacks on to the show and
 * close listeners.
 */
package com.telralin.base.ads;

import android.app.Activity;

import com.vungle.warren.InitCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.Map;

public class VungleAdapter extends BaseAdapter {
    public static final String APP_ID = "vungle_app_id";
    public static final String PLACEMENT_ID = "vungle_placement_id";
    private String placementId;
    private boolean isAvailable = false;

    VungleAdapter(Activity activity, Map<String, String> keys) {
        String appId = keys.get(APP_ID);
        placementId = keys.get(PLACEMENT_ID);
        if (appId == null || appId.isEmpty())
            return;

        try {
            Vungle.init(appId, activity.getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    initialized = true;
                }

                @Override
                public void onError(Throwable throwable) {
                    initialized = false;
                }

                @Override
                public void onAutoCacheAdAvailable(String placementReferenceId) {
                    isAvailable = true;
                }

            });
            // This runs before onSuccess or onError arrive, so show can reach playAd before init
            // completes, and a later onError sets the flag back to false.
            initialized = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        if (!initialized)
            return;
        Vungle.playAd(placementId, null, new PlayAdCallback() {
            @Override
            public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView,
                                boolean wasCallToActionClicked) {
                // wasSuccessfulView becomes the completed flag; the onError path calls neither
                // listener.
                onCloseListener.onClose(wasSuccessfulView);
            }

            @Override
            public void onAdStart(String placementReferenceId) {
                onShowListener.onShow();
            }

            @Override
            public void onError(String placementReferenceId, Throwable throwable) {
            }
        });
        // The field is cleared as soon as playAd is requested, whatever the outcome, so
        // availability then depends on canPlayAd until the next auto-cache callback.
        isAvailable = false;
    }

    @Override
    public boolean isAvailable() {
        // Example: after onAutoCacheAdAvailable fires, this returns true without calling
        // canPlayAd, because of short-circuit evaluation.
        return initialized && (isAvailable || Vungle.canPlayAd(placementId));
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }
}
