/*
 * Static relay between BillingService, the purchase database and one registered PurchaseObserver.
 * Each entry point is synchronized on the class, reads the observer once into a local and posts
 * the callback through the observer's handler, so the screen's code runs on that handler's thread.
 * With no observer registered, the database writes still happen and the answer is dropped.
 */
package com.telralin.crossme.billing;

import android.content.Context;

/**
 * Takes the store's answers: records what was bought, marks the database filled once a restore
 * succeeds, and passes each answer to the registered observer, if any.
 */
public class ResponseHandler {
	/**
	 * Only one observer at a time; register replaces any earlier one.
	 */
	private static PurchaseObserver purchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		purchaseObserver = observer;
	}

	public static synchronized void unregister(PurchaseObserver observer) {
		// Only the current observer can clear itself, so a screen unregistering late leaves a
		// newer one in place.
		if (purchaseObserver == observer) purchaseObserver = null;
	}

	static synchronized void checkBillingSupportedResponse(final boolean supported) {
		final PurchaseObserver observer = purchaseObserver;
		if (observer != null) observer.post(new Runnable() {
			public void run() {
				observer.onBillingSupported(supported);
			}
		});
	}

	static synchronized void purchaseResponse(Context context, final Consts.PurchaseState purchaseState,
			final String productId, final long purchaseTime, final String developerPayload) {
		// Only PURCHASED writes a row; other states only reach the observer. The database is
		// opened and closed for each item.
		if (purchaseState == Consts.PurchaseState.PURCHASED) {
			PurchaseDatabase db = new PurchaseDatabase(context);
			db.addPurchase(productId);
			db.close();
		}
		final PurchaseObserver observer = purchaseObserver;
		if (observer != null) observer.post(new Runnable() {
			public void run() {
				observer.onPurchaseStateChange(purchaseState, productId, 1, purchaseTime, developerPayload);
			}
		});
	}

	static synchronized void responseCodeReceived(final BillingService.RequestPurchase request,
			final Consts.ResponseCode responseCode) {
		final PurchaseObserver observer = purchaseObserver;
		if (observer != null) observer.post(new Runnable() {
			public void run() {
				observer.onRequestPurchaseResponse(request, responseCode);
			}
		});
	}

	static synchronized void responseCodeReceived(Context context, final BillingService.RestoreTransactions request,
			final Consts.ResponseCode responseCode) {
		if (responseCode == Consts.ResponseCode.RESULT_OK) {
			// Only RESULT_OK marks the restore done; any other code leaves it unmarked.
			BillingUtils.setInitialized(context);
		}
		final PurchaseObserver observer = purchaseObserver;
		if (observer != null) observer.post(new Runnable() {
			public void run() {
				observer.onRestoreTransactionsResponse(request, responseCode);
			}
		});
	}
}
