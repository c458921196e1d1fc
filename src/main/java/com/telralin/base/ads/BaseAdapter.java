/*
 * Common base for the ad network adapters. It holds the initialized flag and the show and close
 * listeners that subclasses call back into, and it declares show and isAvailable. The lifecycle
 * hooks do nothing and onBackPressed returns false by default, so an adapter overrides only the
 * hooks its SDK needs.
 */
package com.telralin.base.ads;

import android.app.Activity;

public abstract class BaseAdapter {
    boolean initialized = false;

    boolean isInitialized() {
        return initialized;
    }

    OnShowListener onShowListener;

    void setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    OnCloseListener onCloseListener;

    void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public abstract void show();

    public abstract boolean isAvailable();

    /**
     * Returning false tells the caller that the adapter did not consume the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onStart(Activity activity) {

    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    public void onDestroy(Activity activity) {

    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnCloseListener {
        void onClose(boolean completed);
    }
}
