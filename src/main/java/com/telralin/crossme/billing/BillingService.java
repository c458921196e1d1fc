/*
 * Each store call is a small request object that names its method, adds its own parameters and
 * handles its own answer. runRequest sends at once while the service interface is held; otherwise
 * it binds and queues the request, and onServiceConnected sends the queue in order. send builds
 * the bundle, calls the service and turns the answer into a ResponseCode and a list of bought
 * items for onResponse. setContext has to come before the first request, because binding, the
 * package name and recording purchases all read the context.
 */
package com.telralin.crossme.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Talks to the store's billing service, which it binds to the way an app reaches another app's
 * service. Requests made before the service is connected wait for it. Each answer goes to
 * ResponseHandler.
 */
public class BillingService implements ServiceConnection {
	private static final String TAG = "BillingService";

	private Context context;
	private IMarketBillingService service;
	private boolean bound;
	/**
	 * Requests waiting for the connection, sent first in, first out; a request made while the
	 * service is held never enters it.
	 */
	private final LinkedList<BillingRequest> pendingRequests = new LinkedList<BillingRequest>();

	public void setContext(Context context) {
		this.context = context;
	}

	/** Returns whether the request could be sent; the answer comes through ResponseHandler. */
	public boolean checkBillingSupported() {
		return new CheckBillingSupported().runRequest();
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		return new RequestPurchase(productId, developerPayload).runRequest();
	}

	public boolean restoreTransactions() {
		return new RestoreTransactions().runRequest();
	}

	/**
	 * Clearing bound makes the next request bind again; service is cleared even when nothing was
	 * bound.
	 */
	public void unbind() {
		if (bound) {
			context.unbindService(this);
			bound = false;
		}
		service = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		service = IMarketBillingService.Stub.asInterface(binder);
		// send clears service when the call fails, which stops this loop; the requests still
		// queued wait for the next connection.
		while (service != null && !pendingRequests.isEmpty()) {
			pendingRequests.removeFirst().send();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// bound stays true here, so later requests are queued rather than bound again, and they go
		// out when onServiceConnected runs.
		service = null;
	}

	private boolean bindToMarketBillingService() {
		Intent intent = new Intent(Consts.MARKET_BILLING_SERVICE_ACTION).setPackage(Consts.MARKET_PACKAGE);
		// A refused bind leaves bound false, so the next request tries to bind again.
		bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
		return bound;
	}

	abstract class BillingRequest {
		private final String method;

		BillingRequest(String method) {
			this.method = method;
		}

		boolean runRequest() {
			if (service != null) {
				return send();
			}
			// Checking bound first avoids a second bind while a connection is on its way; true
			// here means queued, not answered.
			if (bound || bindToMarketBillingService()) {
				pendingRequests.add(this);
				return true;
			}
			Log.w(TAG, "the billing service could not be bound");
			return false;
		}

		boolean send() {
			Bundle request = new Bundle();
			request.putString(Consts.BILLING_REQUEST_METHOD, method);
			request.putString(Consts.BILLING_REQUEST_PACKAGE_NAME, context.getPackageName());
			addParams(request);
			try {
				Bundle response = service.sendBillingRequest(request);
				// A missing code falls back to RESULT_ERROR's ordinal, and valueOf also maps any
				// out-of-range ordinal to RESULT_ERROR; 2 gives RESULT_SERVICE_UNAVAILABLE. A
				// missing item list comes back as null, which onPurchases skips.
				onResponse(Consts.ResponseCode.valueOf(response.getInt(Consts.BILLING_RESPONSE_RESPONSE_CODE, Consts.ResponseCode.RESULT_ERROR.ordinal())),
						response.getStringArrayList(Consts.BILLING_RESPONSE_PURCHASED_ITEMS));
				return true;
			} catch (RemoteException e) {
				Log.w(TAG, "the billing service went away", e);
				// bound is left true, so the next runRequest queues its request until
				// onServiceConnected.
				service = null;
				return false;
			}
		}

		/**
		 * Only RequestPurchase adds anything: the item id, and the payload when there is one.
		 */
		void addParams(Bundle request) {
		}

		/** Hands on the code, and each item the store reports as bought, to ResponseHandler. */
		abstract void onResponse(Consts.ResponseCode responseCode, ArrayList<String> purchasedItems);

		/**
		 * One record per item, each marked PURCHASED with the time of the answer.
		 */
		void onPurchases(ArrayList<String> purchasedItems, String developerPayload) {
			if (purchasedItems != null) {
				for (String item : purchasedItems) {
					ResponseHandler.purchaseResponse(context, Consts.PurchaseState.PURCHASED, item, System.currentTimeMillis(), developerPayload);
				}
			}
		}
	}

	class CheckBillingSupported extends BillingRequest {
		CheckBillingSupported() {
			super("CHECK_BILLING_SUPPORTED");
		}

		@Override
		void onResponse(Consts.ResponseCode responseCode, ArrayList<String> purchasedItems) {
			ResponseHandler.checkBillingSupportedResponse(responseCode == Consts.ResponseCode.RESULT_OK);
		}
	}

	public class RequestPurchase extends BillingRequest {
		public final String mProductId;
		public final String mDeveloperPayload;

		public RequestPurchase(String productId, String developerPayload) {
			super("REQUEST_PURCHASE");
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}

		@Override
		void addParams(Bundle request) {
			request.putString(Consts.BILLING_REQUEST_ITEM_ID, mProductId);
			if (mDeveloperPayload != null) {
				request.putString(Consts.BILLING_REQUEST_DEVELOPER_PAYLOAD, mDeveloperPayload);
			}
		}

		@Override
		void onResponse(Consts.ResponseCode responseCode, ArrayList<String> purchasedItems) {
			// The code reaches the observer before the items are recorded.
			ResponseHandler.responseCodeReceived(this, responseCode);
			onPurchases(purchasedItems, mDeveloperPayload);
		}
	}

	public class RestoreTransactions extends BillingRequest {
		public RestoreTransactions() {
			super("RESTORE_TRANSACTIONS");
		}

		@Override
		void onResponse(Consts.ResponseCode responseCode, ArrayList<String> purchasedItems) {
			// Items are recorded before the code, so the database already holds them when a
			// RESULT_OK marks the restore done.
			onPurchases(purchasedItems, null);
			ResponseHandler.responseCodeReceived(context, this, responseCode);
		}
	}
}
