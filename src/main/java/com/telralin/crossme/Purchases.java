/*
 * Static bridge between native game code and the in-app billing library. It keeps the current
 * activity and a billing observer in static fields, so setContext must run before any other call.
 * For the "play" store build it registers an observer that forwards billing events to the static
 * handlers here. Those handlers report outcomes through the native buyingComplete and
 * restoreComplete methods. A support check leads to a restore when billing is supported. Ownership
 * checks try two fixed item ids and then older purchase records, and onDestroy unregisters the
 * observer and drops the activity.
 */
package com.telralin.crossme;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.telralin.crossme.billing.Consts;
import com.telralin.crossme.billing.PurchaseDatabase;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class Purchases
{
    /**
     * Shared by every static method here and cleared by onDestroy.
     */
    private static Activity context;
    private static AbstractBillingObserver billingObserver;

    public static void setContext(Activity activity)
    {
        context = activity;

        // Billing is set up only when the store string resource equals "play"; otherwise the
        // observer stays null.
        if (activity.getString(R.string.store).equals("play"))
        {
            billingObserver = new AbstractBillingObserver(context)
            {
                @Override
                public void onBillingChecked(boolean supported)
                {
                    Purchases.onBillingChecked(supported);
                }

                @Override
                public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state)
                {
                    Purchases.onPurchaseStateChanged(itemId, state);
                }

                @Override
                public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response)
                {
                    Purchases.onRequestPurchaseResponse(itemId, response);
                }

                @Override
                public void onSubscriptionChecked(boolean supported)
                {
                }
            };

            BillingController.registerObserver(billingObserver);
            // The answer comes back asynchronously through onBillingChecked, which calls restore
            // when billing is supported.
            BillingController.checkBillingSupported(context);
        }
    }

    public static void onDestroy()
    {
        BillingController.unregisterObserver(billingObserver);
        context = null;
    }

    public static void buy(String productId)
    {
        // The outcome arrives through onRequestPurchaseResponse for a refused request and through
        // onPurchaseStateChanged for a final state.
        BillingController.requestPurchase(context, productId, true, null);
    }

    public static void restore()
    {
        // Transactions are requested from the store only until the observer reports them restored;
        // after that only the native report runs.
        if (!billingObserver.isTransactionsRestored())
        {
            BillingController.restoreTransactions(context);
        }
        restoreComplete(false);
    }

    public static boolean isPurchased(String productId)
    {
        // Tries "premium", then "premium_prestigio", then the older records, and stops at the
        // first true.
        boolean result = BillingController.isPurchased(context, "premium");

        if (!result)
        {
            result = BillingController.isPurchased(context, "premium_prestigio");
        }

        if (!result)
        {
            result = isPurchasedOld();
        }

        return result;
    }

    public static void onBillingChecked(boolean supported)
    {
        if (supported)
        {
            restore();
        }
    }

    public static void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state)
    {
        // Every state other than PURCHASED is reported to native code as a failed purchase.
        if (state == Transaction.PurchaseState.PURCHASED)
        {
            buyingComplete(true);
        }
        else
        {
            buyingComplete(false);
        }
    }

    public static void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response)
    {
        // RESULT_OK is not reported here, because success is only known once
        // onPurchaseStateChanged sees PURCHASED.
        if (response != BillingRequest.ResponseCode.RESULT_OK)
        {
            buyingComplete(false);
        }
    }

    /**
     * Older purchase records: a premium entry in the purchase database wins outright. Otherwise
     * the "IsFirstLaunch" preference decides, and it is true by default.
     */
    public static boolean isPurchasedOld()
    {
        PurchaseDatabase mPurchaseDatabase = new PurchaseDatabase(context);

        boolean valueFull = mPurchaseDatabase.isPurchased(Consts.ITEM_PREMIUM);
        if (!valueFull)
        {
            // The database is closed once its answer is false, before falling back to preferences.
            mPurchaseDatabase.close();

            boolean result = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IsFirstLaunch", true);

            // While the flag is still true, owning any of the six level items counts as premium.
            // Once makePremium has set it false, the user always counts as premium.
            if (result)
            {
                String[] items = new String[]{"level3", "level4", "level5", "level6", "level7", "level8"};
                for (String item : items)
                {
                    if (BillingController.isPurchased(context, item))
                    {
                        return true;
                    }
                }

                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return valueFull;
        }
    }

    public static void makePremium()
    {
        // Writes the flag that isPurchasedOld reads as premium; commit writes synchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("IsFirstLaunch", false).commit();
    }

    public static native void buyingComplete(boolean result);

    public static native void restoreComplete(boolean result);
}
