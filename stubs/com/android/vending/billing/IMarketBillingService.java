// Stand-in for the app store's billing service interface, as an app binds to it: one call that
// takes a request bundle and answers with a response bundle.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMarketBillingService extends IInterface {
	Bundle sendBillingRequest(Bundle pRequest) throws RemoteException;

	/** The service's side of the binder; the store runs in this process, so calls are direct. */
	public abstract class Stub extends Binder implements IMarketBillingService {
		private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IMarketBillingService asInterface(final IBinder pBinder) {
			return pBinder == null ? null : (IMarketBillingService) pBinder.queryLocalInterface(DESCRIPTOR);
		}

		public IBinder asBinder() {
			return this;
		}
	}
}
