package com.telralin.crossme.billing;

import android.content.Context;
import android.os.Handler;

/**
 * Hears the answers of the store for a screen, on the thread of the handler it is given. It is
 * registered with ResponseHandler.
 */
public abstract class PurchaseObserver {
	private final Handler handler;

	public PurchaseObserver(Context context, Handler handler) {
		this.handler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode);

	void post(Runnable runnable) {
		handler.post(runnable);
	}
}
