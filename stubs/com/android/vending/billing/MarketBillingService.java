// Stand-in for the app store's billing service (outside code): billing is supported, nobody pays,
// so a purchase never ends bought and restoring finds nothing bought. Only a test may make it paid,
// by overriding isPaid.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public class MarketBillingService extends IMarketBillingService.Stub {
	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;
	private static final int RESULT_DEVELOPER_ERROR = 5;

	private final ArrayList<String> mOwnedItems = new ArrayList<String>();

	/** Whether the buyer pays for the item asked for. */
	protected boolean isPaid(final String pItemId) {
		return false;
	}

	public Bundle sendBillingRequest(final Bundle pRequest) {
		final Bundle response = new Bundle();
		final String method = pRequest.getString("BILLING_REQUEST");
		int responseCode = RESULT_OK;
		if ("REQUEST_PURCHASE".equals(method)) {
			final String itemId = pRequest.getString("ITEM_ID");
			if (isPaid(itemId)) {
				mOwnedItems.add(itemId);
				final ArrayList<String> bought = new ArrayList<String>();
				bought.add(itemId);
				response.putStringArrayList("PURCHASED_ITEMS", bought);
			} else {
				responseCode = RESULT_USER_CANCELED;
			}
		} else if ("RESTORE_TRANSACTIONS".equals(method)) {
			response.putStringArrayList("PURCHASED_ITEMS", new ArrayList<String>(mOwnedItems));
		} else if (!"CHECK_BILLING_SUPPORTED".equals(method)) {
			responseCode = RESULT_DEVELOPER_ERROR;
		}
		response.putInt("RESPONSE_CODE", responseCode);
		return response;
	}
}
