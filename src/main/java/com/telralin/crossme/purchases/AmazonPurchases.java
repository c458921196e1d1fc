/*
 * Connects the game's purchase calls to the Amazon in-app purchasing service and reports each
 * outcome to native code. The constructor registers a listener whose callbacks set canMakePayments
 * and feed the private completion handlers. runGetPrices, runPurchase and runRestore start
 * requests whose replies come back through that listener. Each handler maps the service status to
 * a Purchases.PurchaseResponse, calls the matching PurchasesNativeBridge method, and calls
 * onCurrentActionComplete. Product IDs depend on the app_type string resource, and for hint packs
 * also on whether app_store contains "premium". These lookups read context, so none may run after
 * onDestroy.
 */
package com.telralin.crossme.purchases;

import android.app.Activity;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;
import com.telralin.base.purchases.Purchases;
import com.telralin.base.purchases.PurchasesNativeBridge;
import com.telralin.crossme.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonPurchases extends Purchases  {
    /**
     * Written only by the user-data callback, so it stays false until onResume's request gets a
     * SUCCESSFUL reply. A later unsuccessful reply sets it back to false.
     */
    private boolean canMakePayments = false;
    /**
     * Product ID of the latest runPurchase call. It stands in for the SKU when a purchase reply
     * carries no receipt.
     */
    private String lastItem = "";

    /**
     * SKUs for app_type 0: a premium key, level products 2 to 8, five hint packs, and five
     * premium-store hint packs.
     */
    private static final String ORIGINAL_PREMIUM_KEY_ID = "crossme_premium_key";
    private static final String ORIGINAL_LEVEL_2_ID = "crossme_level_2";
    private static final String ORIGINAL_LEVEL_3_ID = "crossme_level_3";
    private static final String ORIGINAL_LEVEL_4_ID = "crossme_level_4";
    private static final String ORIGINAL_LEVEL_5_ID = "crossme_level_5";
    private static final String ORIGINAL_LEVEL_6_ID = "crossme_level_6";
    private static final String ORIGINAL_LEVEL_7_ID = "crossme_level_7";
    private static final String ORIGINAL_LEVEL_8_ID = "crossme_level_8";

    /**
     * Regular-store hint packs for app_type 0, chosen by getHintsPackId when app_store does not
     * contain "premium".
     */
    private static final String ORIGINAL_SMALL_HINTS_PACK = "crossme_small_hints_pack";
    private static final String ORIGINAL_NORMAL_HINTS_PACK = "crossme_normal_hints_pack";
    private static final String ORIGINAL_LARGE_HINTS_PACK = "crossme_large_hints_pack";
    private static final String ORIGINAL_HUGE_HINTS_PACK = "crossme_huge_hints_pack";
    private static final String ORIGINAL_UNLIMITED_HINTS = "crossme_unlimited_hints";


    /**
     * Hint packs for app_type 0 chosen when app_store contains "premium".
     */
    private static final String ORIGINAL_PREMIUM_SMALL_HINTS_PACK = "crossme_premium_small_hints_pack";
    private static final String ORIGINAL_PREMIUM_NORMAL_HINTS_PACK = "crossme_premium_normal_hints_pack";
    private static final String ORIGINAL_PREMIUM_LARGE_HINTS_PACK = "crossme_premium_large_hints_pack";
    private static final String ORIGINAL_PREMIUM_HUGE_HINTS_PACK = "crossme_premium_huge_hints_pack";
    private static final String ORIGINAL_PREMIUM_UNLIMITED_HINTS = "crossme_premium_unlimited_hints";


    //-------COLOR ------------

    private static final String COLOR_PREMIUM_KEY_ID = "crossme_color_premium_key";
    /**
     * Level products 2 to 8 for app_type 1. The premium key above belongs to the same family.
     */
    private static final String COLOR_LEVEL_2_ID = "crossme_level_color_2";
    private static final String COLOR_LEVEL_3_ID = "crossme_level_color_3";
    private static final String COLOR_LEVEL_4_ID = "crossme_level_color_4";
    private static final String COLOR_LEVEL_5_ID = "crossme_level_color_5";
    private static final String COLOR_LEVEL_6_ID = "crossme_level_color_6";
    private static final String COLOR_LEVEL_7_ID = "crossme_level_color_7";
    private static final String COLOR_LEVEL_8_ID = "crossme_level_color_8";

    /**
     * Regular-store hint packs for app_type 1.
     */
    private static final String COLOR_SMALL_HINTS_PACK = "crossme_color_small_hints_pack";
    private static final String COLOR_NORMAL_HINTS_PACK = "crossme_color_normal_hints_pack";
    private static final String COLOR_LARGE_HINTS_PACK = "crossme_color_large_hints_pack";
    private static final String COLOR_HUGE_HINTS_PACK = "crossme_color_huge_hints_pack";
    private static final String COLOR_UNLIMITED_HINTS = "crossme_color_unlimited_hints";


    /**
     * Premium-store hint packs for app_type 1. These IDs put "premium" before "color", unlike the
     * key ID above.
     */
    private static final String COLOR_PREMIUM_SMALL_HINTS_PACK = "crossme_premium_color_small_hints_pack";
    private static final String COLOR_PREMIUM_NORMAL_HINTS_PACK = "crossme_premium_color_normal_hints_pack";
    private static final String COLOR_PREMIUM_LARGE_HINTS_PACK = "crossme_premium_color_large_hints_pack";
    private static final String COLOR_PREMIUM_HUGE_HINTS_PACK = "crossme_premium_color_huge_hints_pack";
    private static final String COLOR_PREMIUM_UNLIMITED_HINTS = "crossme_premium_color_unlimited_hints";



    public AmazonPurchases(Activity context) {
        super(context);

        // Registered with the application context, not the activity. Every reply is routed to a
        // handler of this instance, so replies that arrive after onDestroy still reach it.
        PurchasingService.registerListener(context.getApplicationContext(), new PurchasingListener() {
            @Override
            public void onUserDataResponse(UserDataResponse response) {
                // Any status other than SUCCESSFUL, for example a failed or unsupported user-data
                // request, turns payments off.
                canMakePayments = response.getRequestStatus() == UserDataResponse.RequestStatus.SUCCESSFUL;
            }

            @Override
            public void onProductDataResponse(ProductDataResponse response) {
                onGetPricesComplete(response);
            }

            @Override
            public void onPurchaseResponse(com.amazon.device.iap.model.PurchaseResponse response) {
                onPurchaseComplete(response);
            }

            @Override
            public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
                onRestoreComplete(response);
            }
        });
    }

    @Override
    public void onResume() {
        // Asks the service for user data on every resume; the reply only updates canMakePayments.
        PurchasingService.getUserData();
    }

    @Override
    public void onDestroy() {
        // After this, every method that reads context throws when it dereferences null, including
        // the SKU and product-ID lookups.
        context = null;
    }

    @Override
    public boolean canMakePayments() {
        return canMakePayments;
    }

    /**
     * Builds the set of product IDs sent in the price request. The case is chosen by parsing
     * app_type as an integer, which throws if the resource is not numeric.
     */
    private Set<String> getSkuList() {
        Set<String> skus;
        // The default branch comes first in the source, but Java matches the cases by value, so
        // only values other than 0 and 1 fall to it.
        switch(Integer.valueOf(context.getString(R.string.app_type))) {
            default:
                // An unknown app type yields an empty set, so the price request asks for no
                // products.
                skus = new HashSet<>();
                break;
            case 0:
                // 18 IDs for app_type 0: the key, seven levels and ten hint packs.
                skus = new HashSet<>(Arrays.asList(
                        ORIGINAL_PREMIUM_KEY_ID,
                        ORIGINAL_LEVEL_2_ID,
                        ORIGINAL_LEVEL_3_ID,
                        ORIGINAL_LEVEL_4_ID,
                        ORIGINAL_LEVEL_5_ID,
                        ORIGINAL_LEVEL_6_ID,
                        ORIGINAL_LEVEL_7_ID,
                        ORIGINAL_LEVEL_8_ID,


                        ORIGINAL_SMALL_HINTS_PACK,
                        ORIGINAL_NORMAL_HINTS_PACK,
                        ORIGINAL_LARGE_HINTS_PACK,
                        ORIGINAL_HUGE_HINTS_PACK,
                        ORIGINAL_UNLIMITED_HINTS,

                        ORIGINAL_PREMIUM_SMALL_HINTS_PACK,
                        ORIGINAL_PREMIUM_NORMAL_HINTS_PACK,
                        ORIGINAL_PREMIUM_LARGE_HINTS_PACK,
                        ORIGINAL_PREMIUM_HUGE_HINTS_PACK,
                        ORIGINAL_PREMIUM_UNLIMITED_HINTS
                ));
                break;
            case 1:
                // The same 18-ID layout for app_type 1.
                skus = new HashSet<>(Arrays.asList(
                        COLOR_PREMIUM_KEY_ID,
                        COLOR_LEVEL_2_ID,
                        COLOR_LEVEL_3_ID,
                        COLOR_LEVEL_4_ID,
                        COLOR_LEVEL_5_ID,
                        COLOR_LEVEL_6_ID,
                        COLOR_LEVEL_7_ID,
                        COLOR_LEVEL_8_ID,

                        COLOR_SMALL_HINTS_PACK,
                        COLOR_NORMAL_HINTS_PACK,
                        COLOR_LARGE_HINTS_PACK,
                        COLOR_HUGE_HINTS_PACK,
                        COLOR_UNLIMITED_HINTS,

                        COLOR_PREMIUM_SMALL_HINTS_PACK,
                        COLOR_PREMIUM_NORMAL_HINTS_PACK,
                        COLOR_PREMIUM_LARGE_HINTS_PACK,
                        COLOR_PREMIUM_HUGE_HINTS_PACK,
                        COLOR_PREMIUM_UNLIMITED_HINTS
                ));
                break;
        }

        return skus;
    }

    @Override
    public void runRestore() {
        // Passing true asks the service for the purchase history from the start rather than only
        // changes since the last call. Replies arrive in
        // onRestoreComplete(PurchaseUpdatesResponse).
        PurchasingService.getPurchaseUpdates(true);
    }

    /**
     * Reports owned SKUs to native code. On failure the array sent is empty.
     */
    private void onRestoreComplete(PurchaseUpdatesResponse response) {
        Purchases.PurchaseResponse purchaseResponse;
        ArrayList<String> skus = new ArrayList<>();

        if (response.getRequestStatus() == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
            // The base class's no-argument hook runs before any receipt is read.
            onRestoreComplete();
            for(Receipt receipt : response.getReceipts()) {
                // Only ENTITLED receipts are collected; consumable and subscription receipts are
                // skipped. For example, two receipts, one entitled level and one hint pack, give a
                // one-element array.
                switch (receipt.getProductType()) {
                    case ENTITLED:
                        skus.add(receipt.getSku());
                        break;
                }
            }
            purchaseResponse = PurchaseResponse.SUCCESS;
            // In both branches the current action is marked complete before the native bridge is
            // told the result.
            onCurrentActionComplete();
        }
        else {
            purchaseResponse = PurchaseResponse.FAILED;
            onCurrentActionComplete();
        }
        // The array is sized to the list, so it holds exactly the collected SKUs in receipt order.
        PurchasesNativeBridge.restoreComplete(
                purchaseResponse.getValue(),
                skus.toArray(new String[skus.size()]));
    }

    @Override
    public void runPurchase(String productIdentifier) {
        // Logs a checkout start with a count of one before the purchase request is sent.
        Answers.getInstance().logStartCheckout(new StartCheckoutEvent()
                .putItemCount(1));

        PurchasingService.purchase(productIdentifier);
        // Stored after the request is issued. The reply comes later, through onPurchaseComplete,
        // and reads this value when no receipt is present.
        lastItem = productIdentifier;
    }

    /**
     * Maps the service's purchase status to the game's response, tells native code, then completes
     * the current action.
     */
    public void onPurchaseComplete(com.amazon.device.iap.model.PurchaseResponse response) {
        Purchases.PurchaseResponse purchaseResponse;
        Receipt receipt = response.getReceipt();
        // The analytics event uses the receipt's SKU when there is one, otherwise lastItem, and
        // marks success only for SUCCESSFUL.
        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putItemId(receipt != null ? receipt.getSku() : lastItem)
                .putSuccess(response.getRequestStatus() == com.amazon.device.iap.model.PurchaseResponse.RequestStatus.SUCCESSFUL));

       switch (response.getRequestStatus()) {
            // Only a fresh purchase is reported as fulfilled. This path reads the receipt without
            // a null check, so it relies on a successful reply always carrying one.
            case SUCCESSFUL:
                purchaseResponse = PurchaseResponse.SUCCESS;
                PurchasingService.notifyFulfillment(response.getReceipt().getReceiptId(), FulfillmentResult.FULFILLED);
                break;
            // A repeat purchase of an owned item counts as success but sends no fulfillment
            // notice.
            case ALREADY_PURCHASED:
                purchaseResponse = PurchaseResponse.SUCCESS;
                break;

            case INVALID_SKU:
                purchaseResponse = PurchaseResponse.ITEM_UNAVAILABLE;
                break;
            // Every other status, such as FAILED or NOT_SUPPORTED, is reported as a failure.
            default:
                purchaseResponse = PurchaseResponse.FAILED;
                break;
        }
        // The SKU sent follows the same fallback rule as the analytics event, so both report the
        // same item.
        PurchasesNativeBridge.purchaseComplete(
               purchaseResponse.getValue(),
                receipt != null ? receipt.getSku() : lastItem);
        onCurrentActionComplete();
    }

    @Override
    public void runGetPrices() {
        // Requests prices for every SKU of the current app type; the reply arrives in
        // onGetPricesComplete.
        PurchasingService.getProductData(getSkuList());
    }

    /**
     * Sends native code a JSON object keyed by SKU, for example
     * {"crossme_level_2":{"price":"..."}}, where each price is the string the service returns.
     */
    private void onGetPricesComplete(ProductDataResponse response) {
        Purchases.PurchaseResponse purchasesResponse;
        JSONObject result = new JSONObject();

        if (response.getRequestStatus() == ProductDataResponse.RequestStatus.SUCCESSFUL) {
            try {
                Map<String, Product> productData = response.getProductData();
                Iterator<String> iter = productData.keySet().iterator();
                // Each entry is keyed by the product's own SKU rather than the map key, so the two
                // are assumed to match.
                while (iter.hasNext()) {
                    String key = iter.next();
                    Product product = productData.get(key);
                    JSONObject price = new JSONObject();
                    price.put("price", product.getPrice());
                    result.put(product.getSku(), price);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            purchasesResponse = PurchaseResponse.SUCCESS;

        }
        else {
            // On failure the result is the empty object "{}".
            purchasesResponse = PurchaseResponse.FAILED;

        }

        // The bridge call comes before onCurrentActionComplete here, the reverse of the restore
        // handler.
        PurchasesNativeBridge.getPricesComplete(
                purchasesResponse.getValue(),
                result.toString());
        onCurrentActionComplete();
    }

    @Override
    public String getPremiumKeyId() {
        String result;
        switch(Integer.valueOf(context.getString(R.string.app_type))) {
            default:
                result = "";
                break;
            case 0:
                result = ORIGINAL_PREMIUM_KEY_ID;
                break;
            case 1:
                result = COLOR_PREMIUM_KEY_ID;
                break;
        }

        return result;
    }

    @Override
    public String getLevelKeyId(int level) {
        String result;

        // Reads app_type on every call; a non-numeric value throws.
        switch(Integer.valueOf(context.getString(R.string.app_type))) {
            default:
                result = "";
                break;
            case 0:
                // Only levels 2 to 8 have a level product. Any other level gives an empty ID.
                switch(level) {
                    default:
                        result = "";
                        break;
                    case 2:
                        result = ORIGINAL_LEVEL_2_ID;
                        break;
                    case 3:
                        result = ORIGINAL_LEVEL_3_ID;
                        break;
                    case 4:
                        result = ORIGINAL_LEVEL_4_ID;
                        break;
                    case 5:
                        result = ORIGINAL_LEVEL_5_ID;
                        break;
                    case 6:
                        result = ORIGINAL_LEVEL_6_ID;
                        break;
                    case 7:
                        result = ORIGINAL_LEVEL_7_ID;
                        break;
                    case 8:
                        result = ORIGINAL_LEVEL_8_ID;
                        break;
                }
                break;
            case 1:
                // Same 2-to-8 mapping for the color product family; other levels give an empty ID.
                switch(level) {
                    default:
                        result = "";
                        break;
                    case 2:
                        result = COLOR_LEVEL_2_ID;
                        break;
                    case 3:
                        result = COLOR_LEVEL_3_ID;
                        break;
                    case 4:
                        result = COLOR_LEVEL_4_ID;
                        break;
                    case 5:
                        result = COLOR_LEVEL_5_ID;
                        break;
                    case 6:
                        result = COLOR_LEVEL_6_ID;
                        break;
                    case 7:
                        result = COLOR_LEVEL_7_ID;
                        break;
                    case 8:
                        result = COLOR_LEVEL_8_ID;
                        break;
                }
                break;
        }

        return result;
    }

    @Override
    public String getHintsPackId(HintsPack hintsPack) {
        String result;
        // app_type picks the product family, and the presence of "premium" anywhere in app_store
        // picks the premium-store pack IDs.
        int appType = Integer.valueOf(context.getString(R.string.app_type));
        boolean isPremium = context.getString(R.string.app_store).contains("premium");

        // For example, app_type "1" with a premium app_store and LARGE_PACK gives
        // crossme_premium_color_large_hints_pack.
        if(isPremium) {
            switch(appType) {
                default:
                    result = "";
                    break;
                case 0:
                    switch(hintsPack) {
                        // Any HintsPack value without a case here gives an empty ID.
                        default:
                            result = "";
                            break;
                        case SMALL_PACK:
                            result = ORIGINAL_PREMIUM_SMALL_HINTS_PACK;
                            break;
                        case NORMAL_PACK:
                            result = ORIGINAL_PREMIUM_NORMAL_HINTS_PACK;
                            break;
                        case LARGE_PACK:
                            result = ORIGINAL_PREMIUM_LARGE_HINTS_PACK;
                            break;
                        case HUGE_PACK:
                            result = ORIGINAL_PREMIUM_HUGE_HINTS_PACK;
                            break;
                        case UNLIMITED_PACK:
                            result = ORIGINAL_PREMIUM_UNLIMITED_HINTS;
                            break;
                    }
                    break;
                case 1:
                    switch(hintsPack) {
                        default:
                            result = "";
                            break;
                        case SMALL_PACK:
                            result = COLOR_PREMIUM_SMALL_HINTS_PACK;
                            break;
                        case NORMAL_PACK:
                            result = COLOR_PREMIUM_NORMAL_HINTS_PACK;
                            break;
                        case LARGE_PACK:
                            result = COLOR_PREMIUM_LARGE_HINTS_PACK;
                            break;
                        case HUGE_PACK:
                            result = COLOR_PREMIUM_HUGE_HINTS_PACK;
                            break;
                        case UNLIMITED_PACK:
                            result = COLOR_PREMIUM_UNLIMITED_HINTS;
                            break;
                    }
                    break;
            }
        }
        else {
            // The regular store uses the same family split with the non-premium pack IDs, for
            // example app_type "0" with SMALL_PACK gives crossme_small_hints_pack.
            switch(appType) {
                default:
                    result = "";
                    break;
                case 0:
                    switch(hintsPack) {
                        default:
                            result = "";
                            break;
                        case SMALL_PACK:
                            result = ORIGINAL_SMALL_HINTS_PACK;
                            break;
                        case NORMAL_PACK:
                            result = ORIGINAL_NORMAL_HINTS_PACK;
                            break;
                        case LARGE_PACK:
                            result = ORIGINAL_LARGE_HINTS_PACK;
                            break;
                        case HUGE_PACK:
                            result = ORIGINAL_HUGE_HINTS_PACK;
                            break;
                        case UNLIMITED_PACK:
                            result = ORIGINAL_UNLIMITED_HINTS;
                            break;
                    }
                    break;
                case 1:
                    switch(hintsPack) {
                        default:
                            result = "";
                            break;
                        case SMALL_PACK:
                            result = COLOR_SMALL_HINTS_PACK;
                            break;
                        case NORMAL_PACK:
                            result = COLOR_NORMAL_HINTS_PACK;
                            break;
                        case LARGE_PACK:
                            result = COLOR_LARGE_HINTS_PACK;
                            break;
                        case HUGE_PACK:
                            result = COLOR_HUGE_HINTS_PACK;
                            break;
                        case UNLIMITED_PACK:
                            result = COLOR_UNLIMITED_HINTS;
                            break;
                    }
                    break;
            }
        }
        return result;
    }

    @Override
    public boolean isPurchased(String productIdentifier) {
        boolean result = false;

        return result;
    }
}
