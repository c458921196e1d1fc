/*
 * Implements the store purchase interface on Google Play Billing and Play In-App Review.
 * initialize must run first to build the BillingClient. request, restore and purchase report
 * status 3 while it is missing. Otherwise they connect lazily and run themselves again once setup
 * succeeds. request caches product details in mProducts, which purchase needs. Results return
 * through requestComplete, restoreComplete and purchaseComplete with statuses mapped by
 * getPaymentResponse. Purchases are finished in completePurchase, which consumes consumables and
 * acknowledges other products before it reports success.
 */
package com.telralin.kit2d.purchases;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayPurchases extends Purchases implements ProductDetailsResponseListener
{
    /**
     * Null until initialize runs; while null, the entry points report status 3 and onDestroy skips
     * endConnection.
     */
    private BillingClient mBillingClient = null;
    /**
     * Set true only when a setup callback reports OK and false when the service disconnects; while
     * false, each entry point starts a new connection and calls itself again on success.
     */
    private Boolean mIsServiceConnected = false;
    /**
     * Product details keyed by store product id, filled by onProductDetailsResponse and never
     * cleared; purchase reports status 4 for any id that an earlier request did not load here.
     */
    private Map<String, ProductDetails> mProducts = new HashMap<>();
    /**
     * Product of the most recently launched billing flow, overwritten by each purchase, so that an
     * ITEM_ALREADY_OWNED update can be tied to the product the user tried to buy.
     */
    private String mProcessingSku = null;

    public PlayPurchases(String[] consumables, String[] nonConsumables)
    {
        super(consumables, nonConsumables);
    }

    @Override
    public void onDestroy()
    {
        if(mBillingClient == null)
        {
            return;
        }

        mBillingClient.endConnection();
    }

    @Override
    public void initialize(Activity activity)
    {
        // Enabling pending one-time purchases lets a payment finish later; until then it arrives
        // in PENDING state, which onPurchasesUpdated does not complete.
        PendingPurchasesParams params = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();

        mBillingClient = BillingClient.newBuilder(activity)
            .setListener(new PurchasesUpdatedListener()
            {
                @Override
                public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases)
                {
                    // Every later purchase update uses the activity captured here, not the one
                    // passed to purchase.
                    PlayPurchases.this.onPurchasesUpdated(activity, result, purchases);
                }
            })
            .enablePendingPurchases(params)
            .build();
    }

    @Override
    public void request(Activity activity, List<String> ids)
    {
        if(mBillingClient == null)
        {
            // Status 3 is the same status getPaymentResponse gives the service-unavailable codes.
            requestComplete(3, new String[0]);
            return;
        }

        if(mIsServiceConnected)
        {
            // One INAPP entry per requested id; the answer arrives asynchronously in this object's
            // onProductDetailsResponse.
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();

            for(String id : ids)
            {
                products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(products).build();

            mBillingClient.queryProductDetailsAsync(params, this);
        }
        else
        {
            // Each call made while disconnected starts its own connection attempt; on OK the flag
            // is set and request runs again, this time taking the query branch.
            mBillingClient.startConnection(new BillingClientStateListener()
            {
                @Override
                public void onBillingSetupFinished(BillingResult result)
                {
                    int code = result.getResponseCode();

                    if(code == BillingClient.BillingResponseCode.OK)
                    {
                        mIsServiceConnected = true;
                        request(activity, ids);
                    }
                    else
                    {
                        requestComplete(getPaymentResponse(code), new String[0]);
                    }
                }

                @Override
                public void onBillingServiceDisconnected()
                {
                    mIsServiceConnected = false;

                    // Try to restart the connection on the next request to
                    // Google Play by calling the startConnection() method.
                }
            });
        }
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> details)
    {
        // A null list reports status 3 whatever the result code says.
        if(details == null)
        {
            requestComplete(3, new String[0]);
            return;
        }

        List<String> products = new ArrayList<>();

        // The output is flat pairs of getId's value for the product id and the formatted price, so
        // two products give four strings. A product without a one-time offer gets an empty price
        // but is still cached.
        for(ProductDetails d : details)
        {
            products.add(String.valueOf(getId(d.getProductId())));
            ProductDetails.OneTimePurchaseOfferDetails offer = d.getOneTimePurchaseOfferDetails();
            products.add(offer != null ? offer.getFormattedPrice() : "");
            mProducts.put(d.getProductId(), d);
        }

        // The status comes from the result code alone, so OK with an empty list reports 0 and no
        // strings.
        requestComplete(getPaymentResponse(result.getResponseCode()), products.toArray(new String[0]));
    }

    @Override
    public void restore(Activity activity)
    {
        if(mBillingClient == null)
        {
            restoreComplete(3);
            return;
        }

        if(mIsServiceConnected)
        {
            // Only owned INAPP purchases are queried, and the loop below skips any that are not
            // PURCHASED.
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

            mBillingClient.queryPurchasesAsync(params, new PurchasesResponseListener()
            {
                @Override
                public void onQueryPurchasesResponse(BillingResult result, List<Purchase> list)
                {
                    int code = result.getResponseCode();
                    if(code == BillingClient.BillingResponseCode.OK && list != null)
                    {
                        for(Purchase purchase : list)
                        {
                            if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                            {
                                List<String> products = purchase.getProducts();
                                for(String product : products)
                                {
                                    // completePurchase reports each product through
                                    // purchaseComplete, and does so asynchronously for consumables
                                    // and unacknowledged items. restoreComplete below can
                                    // therefore arrive before those reports.
                                    completePurchase(activity, purchase, product);
                                }
                            }
                        }
                    }
                    // Runs whether or not the query succeeded and carries the query's mapped
                    // status.
                    restoreComplete(getPaymentResponse(code));
                }
            });
        }
        else
        {
            // Same lazy connection as in request: success runs restore again and failure reports
            // the mapped status.
            mBillingClient.startConnection(new BillingClientStateListener()
            {
                @Override
                public void onBillingSetupFinished(BillingResult result)
                {
                    int code = result.getResponseCode();

                    if(code == BillingClient.BillingResponseCode.OK)
                    {
                        mIsServiceConnected = true;
                        restore(activity);
                    }
                    else
                    {
                        restoreComplete(getPaymentResponse(code));
                    }
                }

                @Override
                public void onBillingServiceDisconnected()
                {
                    mIsServiceConnected = false;
                    // Try to restart the connection on the next request to
                    // Google Play by calling the startConnection() method.
                }
            });
        }
    }

    @Override
    public void restoreSilently(Activity activity)
    {
        // No specific implementation available for Google Play.
        restore(activity);
    }

    @Override
    public void purchase(Activity activity, String product)
    {
        if(mBillingClient == null)
        {
            purchaseComplete(activity, 3, null);
            return;
        }

        if(mIsServiceConnected)
        {
            // Details exist only after an earlier request returned this id; without them status 4
            // is reported and no flow starts.
            ProductDetails details = mProducts.get(product);
            if(details == null)
            {
                purchaseComplete(activity, 4, null);
                return;
            }

            // Recorded before launch so that an ITEM_ALREADY_OWNED update for this flow can find
            // it.
            mProcessingSku = product;
            ArrayList<BillingFlowParams.ProductDetailsParams> products = new ArrayList<>();
            products.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(products).build();

            // An OK result only means the billing UI started; the outcome comes later through
            // onPurchasesUpdated, so nothing is reported here on success.
            int code = mBillingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();

            if(code != BillingClient.BillingResponseCode.OK)
            {
                purchaseComplete(activity, getPaymentResponse(code), null);
                return;
            }
        }
        else
        {
            // Same lazy connection as in request: success runs purchase again with the same
            // product and failure reports the mapped status.
            mBillingClient.startConnection(new BillingClientStateListener()
            {
                @Override
                public void onBillingSetupFinished(BillingResult result)
                {
                    int code = result.getResponseCode();

                    if(code == BillingClient.BillingResponseCode.OK)
                    {
                        mIsServiceConnected = true;
                        purchase(activity, product);
                    }
                    else
                    {
                        purchaseComplete(activity, getPaymentResponse(code), null);
                    }
                }

                @Override
                public void onBillingServiceDisconnected()
                {
                    mIsServiceConnected = false;
                    // Try to restart the connection on the next request to
                    // Google Play by calling the startConnection() method.
                }
            });
        }
    }

    @Override
    public void onResume()
    {
        // Nothing to do
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        // Nothing to do
    }

    /**
     * Handles the outcome of a launched flow. ITEM_ALREADY_OWNED goes to processAlreadyOwned with
     * the remembered product, and OK with a list completes each PURCHASED entry. Anything else is
     * mapped: USER_CANCELED gives status 2, and OK with a null list gives status 0 with no
     * product.
     */
    private void onPurchasesUpdated(Activity activity, BillingResult result, List<Purchase> purchases)
    {
        int code = result.getResponseCode();
        if(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED == code)
        {
            processAlreadyOwned(activity, mProcessingSku);
        }
        else if(code == BillingClient.BillingResponseCode.OK && purchases != null)
        {
            boolean completed = false;
            for(Purchase purchase : purchases)
            {
                if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                {
                    List<String> products = purchase.getProducts();
                    for(String product : products)
                    {
                        completePurchase(activity, purchase, product);
                    }
                    completed = true;
                }
            }
            // No PURCHASED entry, for example when all are PENDING, reports status 1.
            if(!completed)
            {
                purchaseComplete(activity, 1, null);
            }
        }
        else
        {
            purchaseComplete(activity, getPaymentResponse(code), null);
        }
    }

    /**
     * Consumables are consumed so they can be bought again; other products are acknowledged, or
     * succeed at once if already acknowledged. Success reports status 0 with the product, and a
     * failed consume or acknowledge reports status 1 with no product.
     */
    private void completePurchase(Activity activity, Purchase purchase, String product)
    {
        if(isConsumable(product))
        {
            ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
            mBillingClient.consumeAsync(params, new ConsumeResponseListener()
            {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken)
                {
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    {
                        purchaseComplete(activity, 0, product);
                    }
                    else
                    {
                        purchaseComplete(activity, 1, null);
                    }
                }
            });
        }
        else if(purchase.isAcknowledged())
        {
            purchaseComplete(activity, 0, product);
        }
        else
        {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
            mBillingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener()
            {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult)
                {
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    {
                        purchaseComplete(activity, 0, product);
                    }
                    else
                    {
                        purchaseComplete(activity, 1, null);
                    }
                }
            });
        }
    }

    /**
     * Queries owned INAPP purchases again and completes every PURCHASED product found, not only
     * sku. Status 4 with sku follows when the query fails or when no purchase contains sku. If sku
     * is owned but not PURCHASED, nothing is reported for it. A null sku never matches and ends in
     * status 4.
     */
    private void processAlreadyOwned(Activity activity, String sku)
    {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build();

        mBillingClient.queryPurchasesAsync(params, new PurchasesResponseListener()
        {
            @Override
            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> list)
            {
                if(result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null)
                {
                    boolean found = false;
                    for(Purchase purchase : list)
                    {
                        List<String> products = purchase.getProducts();
                        for(String product : products)
                        {
                            if(product.equals(sku))
                                found = true;

                            if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                                completePurchase(activity, purchase, product);
                        }
                    }

                    if(!found)
                    {
                        purchaseComplete(activity, 4, sku);
                    }
                }
                else
                {
                    purchaseComplete(activity, 4, sku);
                }
            }
        });
    }

    @Override
    public boolean canRequestInAppReview()
    {
        // Always offered; Play still decides whether a review dialog actually appears.
        return true;
    }

    @Override
    public void requestReview(Activity activity)
    {
        // Works in two steps: requestReviewFlow fetches a ReviewInfo, and only on success does
        // launchReviewFlow show it. A failed first step is ignored, and the empty completion
        // listener reports nothing back, since the API does not say whether the user reviewed.
        final ReviewManager manager = ReviewManagerFactory.create(activity);

        manager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>()
        {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task)
            {
                if(task.isSuccessful())
                {
                    ReviewInfo reviewInfo = task.getResult();
                    manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(new OnCompleteListener<Void>()
                    {
                        @Override
                        public void onComplete(@NonNull Task<Void> task)
                        {
                        }
                    });
                }
            }
        });
    }

    // Maps a billing response code to the payment status passed to the purchase callbacks
    private int getPaymentResponse(int code)
    {
        int status;
        switch(code)
        {
            // ITEM_ALREADY_OWNED counts as success, the same status as OK.
            case BillingClient.BillingResponseCode.OK:
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                status = 0;
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                status = 2;
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                status = 4;
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                status = 3;
                break;
            // Every other code, such as ERROR or DEVELOPER_ERROR, becomes the generic status 1.
            default:
                status = 1;
        }
        return status;
    }
}
