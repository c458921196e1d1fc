/*
 * Connects the game's purchase layer to Google Play in-app billing through IabHelper and reports
 * every outcome to the native side through PurchasesNativeBridge. The constructor starts helper
 * setup asynchronously, and canMakePayments turns true only once that callback reports success.
 * onActivityResult must be forwarded so a launched purchase flow can reach its listener.
 * runPurchase, runRestore and runGetPrices each start one asynchronous billing request and call
 * onCurrentActionComplete from their callbacks when done. Product ids come from the app_type
 * string resource, where 0 selects the original set and 1 the color set, while the hints packs of
 * both sets are treated as consumable.
 */
package com.telralin.crossme.purchases;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;
import com.github.jberkel.pay.me.IabHelper;
import com.github.jberkel.pay.me.IabResult;
import com.github.jberkel.pay.me.listener.OnConsumeFinishedListener;
import com.github.jberkel.pay.me.listener.OnConsumeMultiFinishedListener;
import com.github.jberkel.pay.me.listener.OnIabPurchaseFinishedListener;
import com.github.jberkel.pay.me.listener.OnIabSetupFinishedListener;
import com.github.jberkel.pay.me.listener.QueryInventoryFinishedListener;
import com.github.jberkel.pay.me.model.Inventory;
import com.github.jberkel.pay.me.model.ItemType;
import com.github.jberkel.pay.me.model.Purchase;
import com.github.jberkel.pay.me.model.SkuDetails;
import com.telralin.base.purchases.Purchases;
import com.telralin.base.purchases.PurchasesNativeBridge;
import com.telralin.crossme.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayPurchases extends Purchases {
    /**
     * Shared by both app types, and also used as the SharedPreferences key that isPurchased reads.
     */
    private static final String PREMIUM_KEY_ID = "premium";

    /**
     * Level product ids for app_type 0, which getLevelKeyId hands out for levels 2 to 8; no id
     * exists for level 1 or lower.
     */
    private static final String ORIGINAL_LEVEL_2_ID = "level2";
    private static final String ORIGINAL_LEVEL_3_ID = "level3";
    private static final String ORIGINAL_LEVEL_4_ID = "level4";
    private static final String ORIGINAL_LEVEL_5_ID = "level5";
    private static final String ORIGINAL_LEVEL_6_ID = "level6";
    private static final String ORIGINAL_LEVEL_7_ID = "level7";
    private static final String ORIGINAL_LEVEL_8_ID = "level8";
    /**
     * The first four packs are consumable because getConsumableSkuList lists them; the unlimited
     * id is not in that list, so it is kept like a level unlock.
     */
    private static final String ORIGINAL_SMALL_HINTS_PACK = "crossme_small_hints_pack";
    private static final String ORIGINAL_NORMAL_HINTS_PACK = "crossme_normal_hints_pack";
    private static final String ORIGINAL_LARGE_HINTS_PACK = "crossme_large_hints_pack";
    private static final String ORIGINAL_HUGE_HINTS_PACK = "crossme_huge_hints_pack";
    private static final String ORIGINAL_UNLIMITED_HINTS = "crossme_unlimited_hints";

    /**
     * Counterparts for app_type 1, used the same way as the original set above.
     */
    private static final String COLOR_LEVEL_2_ID = "crossme_level_color_2";
    private static final String COLOR_LEVEL_3_ID = "crossme_level_color_3";
    private static final String COLOR_LEVEL_4_ID = "crossme_level_color_4";
    private static final String COLOR_LEVEL_5_ID = "crossme_level_color_5";
    private static final String COLOR_LEVEL_6_ID = "crossme_level_color_6";
    private static final String COLOR_LEVEL_7_ID = "crossme_level_color_7";
    private static final String COLOR_LEVEL_8_ID = "crossme_level_color_8";
    private static final String COLOR_SMALL_HINTS_PACK = "crossme_color_small_hints_pack";
    private static final String COLOR_NORMAL_HINTS_PACK = "crossme_color_normal_hints_pack";
    private static final String COLOR_LARGE_HINTS_PACK = "crossme_color_large_hints_pack";
    private static final String COLOR_HUGE_HINTS_PACK = "crossme_color_huge_hints_pack";
    private static final String COLOR_UNLIMITED_HINTS = "crossme_color_unlimited_hints";

    /**
     * Created once in the constructor and shared by every query, purchase and consume call below.
     */
    private IabHelper inAppHelper;
    /**
     * Stays false until the setup callback fires and is then overwritten with that result, so it
     * is false while setup is still pending.
     */
    private boolean isSetupSucceed;

    public PlayPurchases(final Activity context) {
        super(context);
        // Setup runs asynchronously; its only effect here is recording success, which
        // canMakePayments exposes.
        inAppHelper = new IabHelper(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        inAppHelper.startSetup(new OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {

                isSetupSucceed = result.isSuccess();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Without this forwarding the helper never receives the Play result, and the listener
        // given to launchPurchaseFlow in runPurchase never runs.
        inAppHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {

        // Only the context is dropped; getSkuList, isPurchased, the id getters and runPurchase all
        // read it, so they must not run after this.
        context = null;
    }

    @Override
    public boolean canMakePayments() {

        // Reflects the most recent setup result only; callers checking before the callback arrives
        // get false.
        return isSetupSucceed;
    }

    // Consume purchases if possible (if not - inform the native side about that)
    private void consumePurchases(final String skuPackId) {

        // Queries only the consumable ids (true also asks for details) and then consumes every
        // purchased consumable. runPurchase calls this when Play answers ITEM_ALREADY_OWNED for a
        // consumable, so the owned copy is delivered and cleared for the next purchase.
        inAppHelper.queryInventoryAsync(true, getConsumableSkuList(), null, new QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

                List<Purchase> consumablePurchases = new ArrayList<>();
                PurchaseResponse purchaseResponse;
                if (result.isSuccess()) {

                    // Filter only purchased consumable items
                    for (Purchase purchase : inventory.getAllPurchases()) {
                        // Skips purchases in any other state, and any item outside the consumable
                        // list even if the inventory returned it.
                        if (purchase.getState() == Purchase.State.PURCHASED && isConsumable(purchase.getSku()))
                            consumablePurchases.add(purchase);
                    }

                    // Consume Purchases
                    if (!consumablePurchases.isEmpty()) {
                        inAppHelper.consumeAsync(consumablePurchases, new OnConsumeMultiFinishedListener() {
                            @Override
                            public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {

                                // Results are matched to purchases by index. A failed consume is
                                // not reported at all, so two owned packs where the second consume
                                // fails produce one SUCCESS report for the first pack's id.
                                for (int index = 0; index < results.size(); index++) {
                                    if (results.get(index).isSuccess()) {

                                        Purchase purchase = purchases.get(index);

                                        // Report the consumed purchase
                                        PurchasesNativeBridge.purchaseComplete(PurchaseResponse.SUCCESS.getValue(), purchase.getSku());
                                    }
                                }
                                onCurrentActionComplete();
                            }
                        });
                    }
                    // Nothing to consume
                    else {
                        onCurrentActionComplete();
                    }
                    // Returning here skips the failure report below; on success the native side
                    // hears only per-item reports, or nothing if no consumable was owned.
                    return;

                } else {

                    // Only BILLING_UNAVAILABLE gets its own response; every other error collapses
                    // into FAILED.
                    switch (result.getResponse()) {
                        case BILLING_UNAVAILABLE:
                            purchaseResponse = PurchaseResponse.PAYMENTS_UNAVAILABLE;
                            break;
                        default:
                            purchaseResponse = PurchaseResponse.FAILED;
                    }
                }

                // Failures are reported under the id that was originally requested, since no
                // purchase object exists.
                PurchasesNativeBridge.purchaseComplete(purchaseResponse.getValue(), skuPackId);
                onCurrentActionComplete();
            }
        });
    }

    @Override
    public void runPurchase(final String skuPackId) {

        // Logs the checkout start with a single item before the flow opens.
        Answers.getInstance().logStartCheckout(new StartCheckoutEvent()
                .putItemCount(1));
        // The flow result arrives through onActivityResult, so the hosting activity must forward
        // it.
        inAppHelper.launchPurchaseFlow(context, skuPackId, ItemType.INAPP, 1000, new OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {

                PurchaseResponse purchaseResponse;
                if (result.isFailure()) {
                    Answers.getInstance().logPurchase(new PurchaseEvent()
                            .putItemId(skuPackId)
                            .putSuccess(false));

                    // Maps Play responses to the bridge's codes; anything unlisted becomes FAILED.
                    switch (result.getResponse()) {
                        case BILLING_UNAVAILABLE:
                            purchaseResponse = PurchaseResponse.PAYMENTS_UNAVAILABLE;
                            break;
                        case USER_CANCELED:
                            purchaseResponse = PurchaseResponse.CANCELLED;
                            break;
                        case ITEM_UNAVAILABLE:
                            purchaseResponse = PurchaseResponse.ITEM_UNAVAILABLE;
                            break;
                        case ITEM_ALREADY_OWNED:
                            // For an already owned consumable the consume path takes over, sending
                            // its own reports and calling onCurrentActionComplete, so returning
                            // avoids a second report. An already owned non-consumable counts as
                            // SUCCESS.
                            if (isConsumable(skuPackId)) {
                                consumePurchases(skuPackId);
                                return;
                            }
                            purchaseResponse = PurchaseResponse.SUCCESS;
                            break;
                        default:
                            purchaseResponse = PurchaseResponse.FAILED;
                    }
                    // On every failure path that reaches here the action is completed first and
                    // the purchaseComplete report at the end follows.
                    onCurrentActionComplete();
                }
                // At this step - purchase is OK
                else {
                    // A purchased consumable such as crossme_small_hints_pack is consumed right
                    // away so it can be bought again, and success is reported only after the
                    // consume callback.
                    if (isConsumable(purchase.getSku())) {

                        // Consume the purchase
                        inAppHelper.consumeAsync(purchase, new OnConsumeFinishedListener() {
                            @Override
                            public void onConsumeFinished(Purchase purchase, IabResult result) {
                                Answers.getInstance().logPurchase(new PurchaseEvent()
                                        .putItemId(purchase.getSku())
                                        .putSuccess(result.isSuccess()));

                                // A failed consume is reported as ITEM_UNAVAILABLE even though the
                                // purchase itself succeeded.
                                PurchaseResponse purchaseResponse = result.isSuccess() ? PurchaseResponse.SUCCESS : PurchaseResponse.ITEM_UNAVAILABLE;
                                // Falls back to the requested id if the callback gives no purchase
                                // object.
                                PurchasesNativeBridge.purchaseComplete(purchaseResponse.getValue(), purchase != null ? purchase.getSku() : skuPackId);
                                onCurrentActionComplete();
                            }
                        });

                        // Returning prevents the shared report at the end of the listener from
                        // firing before the consume finishes.
                        return;
                    } else {
                        // Log the purchase
                        Answers.getInstance().logPurchase(new PurchaseEvent()
                                .putItemId(purchase.getSku())
                                .putSuccess(true));
                        purchaseResponse = PurchaseResponse.SUCCESS;
                    }
                    onCurrentActionComplete();
                }

                // Reached by failures and by non-consumable successes; failures often carry no
                // purchase, so the requested id is used instead.
                PurchasesNativeBridge.purchaseComplete(purchaseResponse.getValue(), purchase != null ? purchase.getSku() : skuPackId);
            }
        }, null);
    }

    private List<String> getSkuList() {

        // Parses app_type as a decimal integer, which throws NumberFormatException otherwise; any
        // value besides 0 or 1 gives an empty list, so restore and price queries ask for no ids.
        switch (Integer.valueOf(context.getString(R.string.app_type))) {
            case 0: // original
                return Arrays.asList(PREMIUM_KEY_ID,
                        ORIGINAL_LEVEL_2_ID,
                        ORIGINAL_LEVEL_3_ID,
                        ORIGINAL_LEVEL_4_ID, ORIGINAL_LEVEL_5_ID,
                        ORIGINAL_LEVEL_6_ID,
                        ORIGINAL_LEVEL_7_ID,
                        ORIGINAL_LEVEL_8_ID,
                        ORIGINAL_SMALL_HINTS_PACK,
                        ORIGINAL_NORMAL_HINTS_PACK,
                        ORIGINAL_LARGE_HINTS_PACK,
                        ORIGINAL_HUGE_HINTS_PACK,
                        ORIGINAL_UNLIMITED_HINTS);
            case 1: // color
                return Arrays.asList(PREMIUM_KEY_ID,
                        COLOR_LEVEL_2_ID, COLOR_LEVEL_3_ID, COLOR_LEVEL_4_ID, COLOR_LEVEL_5_ID,
                        COLOR_LEVEL_6_ID,
                        COLOR_LEVEL_7_ID,
                        COLOR_LEVEL_8_ID,
                        COLOR_SMALL_HINTS_PACK,
                        COLOR_NORMAL_HINTS_PACK,
                        COLOR_LARGE_HINTS_PACK,
                        COLOR_HUGE_HINTS_PACK,
                        COLOR_UNLIMITED_HINTS);
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Lists both sets regardless of app_type, eight ids in all, so the check works for either
     * build; unlimited hints are left out and therefore restored rather than consumed.
     */
    private List<String> getConsumableSkuList() {

        return Arrays.asList(ORIGINAL_SMALL_HINTS_PACK,
                ORIGINAL_NORMAL_HINTS_PACK,
                ORIGINAL_LARGE_HINTS_PACK,
                ORIGINAL_HUGE_HINTS_PACK,
                COLOR_SMALL_HINTS_PACK,
                COLOR_NORMAL_HINTS_PACK,
                COLOR_LARGE_HINTS_PACK,
                COLOR_HUGE_HINTS_PACK);
    }

    private boolean isConsumable(String skuPackId) {

        // Builds a fresh list on every call and does a linear lookup over its eight entries.
        return getConsumableSkuList().contains(skuPackId);
    }

    @Override
    public void runRestore() {

        // Queries every id of the current app type, with details, and splits owned items into
        // restorable ones and ones to consume.
        inAppHelper.queryInventoryAsync(true, getSkuList(), null, new QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

                PurchaseResponse purchaseResponse;
                List<String> purchaseList = new ArrayList<>();
                List<Purchase> consumablePurchases = new ArrayList<>();
                if (result.isSuccess()) {
                    // Called only on success, before the native side receives the restore list.
                    onRestoreComplete();
                    for (Purchase purchase : inventory.getAllPurchases()) {
                        if (purchase.getState() == Purchase.State.PURCHASED) {

                            // Non-consumables go into the restore list, while consumables are
                            // consumed afterwards and reported one by one through
                            // purchaseComplete.
                            if (isConsumable(purchase.getSku()))
                                consumablePurchases.add(purchase);
                            else
                                purchaseList.add(purchase.getSku());
                        }
                    }
                    purchaseResponse = PurchaseResponse.SUCCESS;
                } else {
                    switch (result.getResponse()) {
                        case BILLING_UNAVAILABLE:
                            purchaseResponse = PurchaseResponse.PAYMENTS_UNAVAILABLE;
                            break;
                        default:
                            purchaseResponse = PurchaseResponse.FAILED;
                    }
                }

                // Sent before any consume starts. For example, owning premium, level3 and
                // crossme_small_hints_pack gives restoreComplete(SUCCESS, [premium, level3]), then
                // purchaseComplete for the pack if its consume succeeds. On failure the array is
                // empty.
                PurchasesNativeBridge.restoreComplete(purchaseResponse.getValue(), purchaseList.toArray(new String[purchaseList.size()]));

                // Consume Purchases
                if (!consumablePurchases.isEmpty()) {
                    inAppHelper.consumeAsync(consumablePurchases, new OnConsumeMultiFinishedListener() {
                        @Override
                        public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {

                            // Same index pairing as in consumePurchases: a failed consume is
                            // skipped without a report.
                            for (int index = 0; index < results.size(); index++) {
                                if (results.get(index).isSuccess()) {

                                    Purchase purchase = purchases.get(index);

                                    // Report the consumed purchase
                                    PurchasesNativeBridge.purchaseComplete(PurchaseResponse.SUCCESS.getValue(), purchase.getSku());
                                }
                            }
                            onCurrentActionComplete();
                        }
                    });
                } else {
                    // Runs on query failure too, because the consumable list is then empty.
                    onCurrentActionComplete();
                }
            }
        });
    }

    @Override
    public boolean isPurchased(String skuPackId) {

        // Returns true only for the premium id and only when the default preferences hold true
        // under "premium"; level and hints ids always give false here, whatever Play says.
        return skuPackId.equals(getPremiumKeyId()) && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREMIUM_KEY_ID, false);
    }

    @Override
    public void runGetPrices() {

        // Same query as restore, but only the returned SkuDetails are used.
        inAppHelper.queryInventoryAsync(true, getSkuList(), null, new QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

                PurchaseResponse purchaseResponse;
                JSONObject productList = new JSONObject();
                if (result.isSuccess()) {

                    try {
                        // Builds an object keyed by product id, each holding a "price" string as
                        // Play formats it, e.g. {"premium":{"price":"..."}}.
                        for (SkuDetails skuDetails : inventory.getSkuDetails()) {

                            JSONObject productJson = new JSONObject();
                            productJson.put("price", skuDetails.getPrice());
                            productList.put(skuDetails.getSku(), productJson);
                        }
                    } catch (JSONException e) {
                        // A JSON error stops the loop, but SUCCESS is still reported with the
                        // entries added so far.
                        e.printStackTrace();
                    }
                    purchaseResponse = PurchaseResponse.SUCCESS;
                } else {
                    switch (result.getResponse()) {
                        case BILLING_UNAVAILABLE:
                            purchaseResponse = PurchaseResponse.PAYMENTS_UNAVAILABLE;
                            break;
                        default:
                            purchaseResponse = PurchaseResponse.FAILED;
                    }
                }
                // On failure the product list stays empty and "{}" is sent.
                PurchasesNativeBridge.getPricesComplete(purchaseResponse.getValue(), productList.toString());
                onCurrentActionComplete();
            }
        });
    }

    @Override
    public String getLevelKeyId(int level) {

        // Resolves a level number by app type, e.g. level 3 with app_type 1 gives
        // crossme_level_color_3; level 1 or 9, or an unknown app type, gives an empty string.
        switch (Integer.valueOf(context.getString(R.string.app_type))) {
            case 0: // original
                switch (level) {
                    case 2:
                        return ORIGINAL_LEVEL_2_ID;
                    case 3:
                        return ORIGINAL_LEVEL_3_ID;
                    case 4:
                        return ORIGINAL_LEVEL_4_ID;
                    case 5:
                        return ORIGINAL_LEVEL_5_ID;
                    case 6:
                        return ORIGINAL_LEVEL_6_ID;
                    case 7:
                        return ORIGINAL_LEVEL_7_ID;
                    case 8:
                        return ORIGINAL_LEVEL_8_ID;
                    default:
                        return "";
                }
            case 1: // color
                switch (level) {
                    case 2:
                        return COLOR_LEVEL_2_ID;
                    case 3:
                        return COLOR_LEVEL_3_ID;
                    case 4:
                        return COLOR_LEVEL_4_ID;
                    case 5:
                        return COLOR_LEVEL_5_ID;
                    case 6:
                        return COLOR_LEVEL_6_ID;
                    case 7:
                        return COLOR_LEVEL_7_ID;
                    case 8:
                        return COLOR_LEVEL_8_ID;
                    default:
                        return "";
                }
            default:
                return "";
        }
    }

    @Override
    public String getHintsPackId(HintsPack hintsPack) {

        // Same app type lookup as getLevelKeyId; UNLIMITED_PACK maps to an id that isConsumable
        // rejects, so buying it is never followed by a consume.
        switch (Integer.valueOf(context.getString(R.string.app_type))) {
            case 0: // original
                switch (hintsPack) {
                    case SMALL_PACK:
                        return ORIGINAL_SMALL_HINTS_PACK;
                    case NORMAL_PACK:
                        return ORIGINAL_NORMAL_HINTS_PACK;
                    case LARGE_PACK:
                        return ORIGINAL_LARGE_HINTS_PACK;
                    case HUGE_PACK:
                        return ORIGINAL_HUGE_HINTS_PACK;
                    case UNLIMITED_PACK:
                        return ORIGINAL_UNLIMITED_HINTS;
                    default:
                        return "";
                }
            case 1: // color
                switch (hintsPack) {
                    case SMALL_PACK:
                        return COLOR_SMALL_HINTS_PACK;
                    case NORMAL_PACK:
                        return COLOR_NORMAL_HINTS_PACK;
                    case LARGE_PACK:
                        return COLOR_LARGE_HINTS_PACK;
                    case HUGE_PACK:
                        return COLOR_HUGE_HINTS_PACK;
                    case UNLIMITED_PACK:
                        return COLOR_UNLIMITED_HINTS;
                    default:
                        return "";
                }
            default:
                return "";
        }
    }

    @Override
    public String getPremiumKeyId() {

        // The same id serves both app types, unlike the level and hints ids.
        return PREMIUM_KEY_ID;
    }
}
