/*
 * Static entry points between native code and the Java purchase layer. The restore, purchase and
 * price calls that come in from native code answer at once with PAYMENTS_UNAVAILABLE when there is
 * no Purchases instance or it cannot take payments; otherwise they hand the request to the
 * instance. Results go back through the native methods. setPurchases sends native code a JSON map
 * of product ids. setContext must run before hasFreePremium, which reads preferences through that
 * activity.
 */
package com.telralin.base.purchases;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchasesNativeBridge {
    private static Activity context;

    public static void setContext(Activity context) {
        PurchasesNativeBridge.context = context;
    }

    /**
     * makePurchases must run first, because getInstance is used here without a null check. Keys
     * are premium, level_2 through level_8 and the five hints packs; with the base Purchases every
     * value is an empty string. A JSONException leaves a partial object, which is still sent.
     */
    public static void setPurchases() {
        JSONObject data = new JSONObject();
        try {
            data.put("premium", Purchases.getInstance().getPremiumKeyId());
            data.put("level_2", Purchases.getInstance().getLevelKeyId(2));
            data.put("level_3", Purchases.getInstance().getLevelKeyId(3));
            data.put("level_4", Purchases.getInstance().getLevelKeyId(4));
            data.put("level_5", Purchases.getInstance().getLevelKeyId(5));
            data.put("level_6", Purchases.getInstance().getLevelKeyId(6));
            data.put("level_7", Purchases.getInstance().getLevelKeyId(7));
            data.put("level_8", Purchases.getInstance().getLevelKeyId(8));
            data.put("small_hints", Purchases.getInstance().getHintsPackId(Purchases.HintsPack.SMALL_PACK));
            data.put("normal_hints", Purchases.getInstance().getHintsPackId(Purchases.HintsPack.NORMAL_PACK));
            data.put("large_hints", Purchases.getInstance().getHintsPackId(Purchases.HintsPack.LARGE_PACK));
            data.put("huge_hints", Purchases.getInstance().getHintsPackId(Purchases.HintsPack.HUGE_PACK));
            data.put("unlimited_hints", Purchases.getInstance().getHintsPackId(Purchases.HintsPack.UNLIMITED_PACK));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setPurchases(data.toString());
    }

    private static boolean canMakePayments() {
        // The null check makes a missing instance behave like a store that cannot take payments.
        return (Purchases.getInstance() != null && Purchases.getInstance().canMakePayments());
    }

    public static void restore() {
        if (!canMakePayments()) {
            restoreComplete(Purchases.PurchaseResponse.PAYMENTS_UNAVAILABLE.getValue(), new String[0]);
            return;
        }
        Purchases.getInstance().restore();
    }

    public static void restoreOnInit() {
        if (!canMakePayments()) {
            restoreComplete(Purchases.PurchaseResponse.PAYMENTS_UNAVAILABLE.getValue(), new String[0]);
            return;
        }
        Purchases.getInstance().restoreOnInit();
    }

    public static void purchase(String itemId) {
        // The add-to-cart event is logged before the availability check, so attempts that are
        // answered as unavailable are counted too.
        Answers.getInstance().logAddToCart(new AddToCartEvent().putItemId(itemId));
        if (!canMakePayments()) {
            purchaseComplete(Purchases.PurchaseResponse.PAYMENTS_UNAVAILABLE.getValue(), itemId);
            return;
        }
        Purchases.getInstance().purchase(itemId);
    }

    public static boolean hasFreePremium() {
        // IsFirstLaunch defaults to true, so a fresh install with neither preference stored gives
        // false; storing IsFirstLaunch as false alone gives true.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("premium", false)
                || !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IsFirstLaunch", true);
    }

    public static void getPrices() {
        if (!canMakePayments()) {
            getPricesComplete(Purchases.PurchaseResponse.PAYMENTS_UNAVAILABLE.getValue(), "");
            return;
        }
        Purchases.getInstance().getPrices();
    }

    public static void purchaseComplete(int response, String itemId) {
        // This overload passes an empty signature to the three-argument native callback.
        purchaseComplete(response, itemId, "");
    }

    /**
     * These native methods are implemented in native code; calling one before the native library
     * is loaded throws UnsatisfiedLinkError.
     */
    private static native void setPurchases(String keys);

    public static native void restoreComplete(int response, String[] itemIds);

    public static native void purchaseComplete(int response, String itemId, String signature);

    public static native void getPricesComplete(int response, String json);
}
