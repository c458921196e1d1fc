package com.telralin.crossme.billing;

/**
 * What the game and the store's billing service say to each other.
 */
public class Consts {

	/**
	 * The paid packs in pack order: the first item is pack 1, after the free first level.
	 * "premium" buys them all.
	 */
	public static final String[] ITEM_PACKS = { "level2", "level3", "level4", "level5", "level6" };

	public static final String MARKET_PACKAGE = "com.android.vending";
	public static final String MARKET_BILLING_SERVICE_ACTION = "com.android.vending.billing.MarketBillingService.BIND";

	// Keys of the request and response bundles
	public static final String BILLING_REQUEST_METHOD = "BILLING_REQUEST";
	public static final String BILLING_REQUEST_PACKAGE_NAME = "PACKAGE_NAME";
	public static final String BILLING_REQUEST_ITEM_ID = "ITEM_ID";
	public static final String BILLING_REQUEST_DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
	public static final String BILLING_RESPONSE_RESPONSE_CODE = "RESPONSE_CODE";
	public static final String BILLING_RESPONSE_PURCHASED_ITEMS = "PURCHASED_ITEMS";

	/** Response codes; the store sends a code's ordinal. */
	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR;

		/** An unknown code counts as an error. */
		public static ResponseCode valueOf(int index) {
			ResponseCode[] values = values();
			return index >= 0 && index < values.length ? values[index] : RESULT_ERROR;
		}
	}

	public enum PurchaseState {
		PURCHASED,
		CANCELED,
		REFUNDED
	}
}
