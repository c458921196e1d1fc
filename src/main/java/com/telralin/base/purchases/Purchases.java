/*
 * Base store-purchase layer, also used as-is when the store name matches no known store.
 * makePurchases picks a subclass by a substring of the store name and keeps it as the static
 * instance that PurchasesNativeBridge reaches through getInstance. Restore, purchase and price
 * requests are queued as PurchaseActions and started one at a time on the UI thread. Subclasses
 * call onCurrentActionComplete when a store operation ends so the next action can start. The base
 * versions answer each action with PAYMENTS_UNAVAILABLE and return empty ids.
 */
package com.telralin.base.purchases;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telralin.crossme.purchases.AmazonPurchases;
import com.telralin.crossme.purchases.PlayPurchases;

import java.util.ArrayList;
import java.util.List;

public class Purchases {
    public enum PurchaseResponse {
        /**
         * The explicit numbers from getValue, not the ordinals, are what gets sent to native code,
         * so the constants and their numbers must stay paired.
         */
        SUCCESS(0), CANCELLED(1), FAILED(2), PAYMENTS_UNAVAILABLE(3), ITEM_UNAVAILABLE(4);

        private final int value;

        PurchaseResponse(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum HintsPack {
        SMALL_PACK(0), NORMAL_PACK(1), LARGE_PACK(2), HUGE_PACK(3), UNLIMITED_PACK(4);

        private final int value;

        HintsPack(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    protected static final int REQUEST_CODE_PURCHASES = 1000;
    private static Purchases instance;
    protected Activity context;
    private List<PurchaseAction> actions = new ArrayList<>();
    private PurchaseAction currentAction;

    public Purchases(Activity context) {

        this.context = context;
    }

    /**
     * runPurchaseAction starts an action only while currentAction is null, so clearing it here is
     * what lets the next queued action run.
     */
    protected synchronized void onCurrentActionComplete() {
        currentAction = null;
        runPurchaseAction();
    }

    /**
     * This takes the head of the queue only when nothing is running. Example: with [RESTORE,
     * GET_PRICES] queued and nothing current, RESTORE starts and GET_PRICES waits for
     * onCurrentActionComplete.
     */
    private synchronized void runPurchaseAction() {
        if (currentAction == null && !actions.isEmpty()) {
            currentAction = actions.remove(0);
            switch (currentAction.getType()) {
                case RESTORE:
                    runRestore();
                    break;
                case PURCHASE:
                    runPurchase(currentAction.getData());
                    break;
                case GET_PRICES:
                    runGetPrices();
                    break;
            }
        }
    }

    private synchronized void addAction(PurchaseAction action) {
        // Duplicates are matched by type alone. Example: while purchase of item "a" is current or
        // queued, a purchase of item "b" is dropped without any completion callback.
        if (currentAction != null && currentAction.getType() == action.getType())
            return;
        for (PurchaseAction a : actions) {
            if (a.getType() == action.getType())
                return;
        }
        actions.add(action);
        // The action is posted to the UI thread, so it starts after this method returns rather
        // than inside the caller's call.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runPurchaseAction();
            }
        });
    }

    static Purchases getInstance() {
        return instance;
    }

    /**
     * The match uses contains, so any name holding "play" selects PlayPurchases; store must be
     * non-null, or contains throws.
     */
    public static Purchases makePurchases(Activity context, String store) {
        if (store.contains("play"))
            instance = new PlayPurchases(context);
        else if (store.contains("amazon"))
            instance = new AmazonPurchases(context);
        else
            instance = new Purchases(context);
        return instance;
    }

    void restoreOnInit() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // PurchasesRestored is written only by onRestoreComplete, so this keeps queuing a restore
        // on each init until one restore reports completion.
        if (!prefs.getBoolean("PurchasesRestored", false))
            restore();
    }

    public void onResume() {

    }

    public void onRestoreComplete() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("PurchasesRestored", true).apply();
    }

    public boolean canMakePayments() {
        return false;
    }

    public boolean isPurchased(String itemId) {
        return false;
    }

    public String getPremiumKeyId() {
        return "";
    }

    public String getLevelKeyId(int level) {
        return "";
    }

    public String getHintsPackId(HintsPack pack) {
        return "";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public synchronized void onDestroy() {
        // Queuing an action needs the activity to post to the UI thread, and restoreOnInit needs
        // it to read preferences, so no requests should be made after this.
        context = null;
        actions.clear();
    }

    void restore() {
        addAction(new PurchaseAction(PurchaseAction.Type.RESTORE));
    }

    /**
     * This reports unavailable straight to native code with no restored ids.
     */
    protected void runRestore() {
        PurchasesNativeBridge.restoreComplete(PurchaseResponse.PAYMENTS_UNAVAILABLE.getValue(), new String[0]);
    }

    void purchase(String itemId) {
        addAction(new PurchaseAction(PurchaseAction.Type.PURCHASE, itemId));
    }

    protected void runPurchase(String itemId) {
        PurchasesNativeBridge.purchaseComplete(PurchaseResponse.PAYMENTS_UNAVAILABLE.getValue(), "");
    }

    void getPrices() {
        addAction(new PurchaseAction(PurchaseAction.Type.GET_PRICES));
    }

    protected void runGetPrices() {
        PurchasesNativeBridge.getPricesComplete(PurchaseResponse.PAYMENTS_UNAVAILABLE.getValue(), "");
    }
}
