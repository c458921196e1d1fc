package com.telralin.crossme.purchases;

/**
 * Static entry points called from native code; asynchronous results go back through the native
 * *Complete callbacks.
 */
public class PurchasesNativeBridge {

	/**
	 * @see Purchases#canMakePayments()
	 */
	public static boolean canMakePayments() {
		Purchases p = Purchases.getInstance();
		// A missing instance counts as unable to pay.
		if (p != null) {
			return p.canMakePayments();
		}
		return false;
	}

	/**
	 * @see Purchases#getHintsPackId(com.telralin.crossme.purchases.Purchases.HintsPack)
	 */
	public static String getHintsPackId(int type) {
		Purchases purchases = Purchases.getInstance();
		// The type is an index into HintsPack.values(); a value outside that range throws.
		return purchases.getHintsPackId(Purchases.HintsPack.values()[type]);
	}

	/**
	 * @see Purchases#getPremiumKeyId()
	 */
	public static String getPremiumKeyId() {
		Purchases purchases = Purchases.getInstance();
		return purchases.getPremiumKeyId();
	}

	/**
	 * @see Purchases#getPrices()
	 */
	public static void getPrices() {
		if (!canMakePayments()) {
			// Without payments the native caller still gets its completion, at once on this
			// thread, with empty prices.
			PurchasesNativeBridge
					.getPricesComplete(
							Purchases.PurchaseResponse.PAYMENTS_UNAVAILABLE
									.getValue(), "");
		} else {
			Purchases.getInstance().getPrices();
		}
	}

	/**
	 * Native callback called from JAVA. See
	 * {@linkplain PurchasesNativeBridge#getPrices()} for details.
	 * 
	 * @param responseStatus
	 *            Equals to one of the numeric values in
	 *            {@linkplain Purchases.PurchaseResponse} enum.
	 * @param serializedPrices
	 *            - prices in serialized format.
	 * @see Purchases#getPrices()
	 */
	native public static void getPricesComplete(int responseStatus,
			String serializedPrices);

	/**
	 * @see Purchases#isPurchased(String)
	 */
	public static boolean isPurchased(String productId) {
		Purchases purchases = Purchases.getInstance();
		return purchases.isPurchased(productId);
	}

	/**
	 * @see Purchases#purchase(String)
	 */
	public static void purchase(String productId) {
		if (!canMakePayments()) {
			// The requested productId is echoed back so native code can match the reply.
			PurchasesNativeBridge.purchaseComplete(
					Purchases.PurchaseResponse.PAYMENTS_UNAVAILABLE.getValue(),
					productId);
		} else {
			Purchases.getInstance().purchase(productId);
		}
	}

	/**
	 * Native callback called from JAVA. See
	 * {@linkplain PurchasesNativeBridge#purchase(String)} for details.
	 * 
	 * @param responseStatus
	 *            Equals to one of the numeric values in
	 *            {@linkplain Purchases.PurchaseResponse} enum.
	 * @param productId
	 *            Purchased product ID.
	 * @see Purchases#purchase(String) 
	 */
	native public static void purchaseComplete(int responseStatus,
			String productId);

	public static void restore() {
		if (!canMakePayments()) {
			// Reports an empty array, never null, when payments are unavailable.
			PurchasesNativeBridge
					.restoreComplete(
							Purchases.PurchaseResponse.PAYMENTS_UNAVAILABLE
									.getValue(), new String[] {});
		} else {
			Purchases.getInstance().restore();
		}
	}

	/**
	 * Native callback called from JAVA. See
	 * {@linkplain PurchasesNativeBridge#restore()} for details.
	 * 
	 * @param responseStatus
	 *            Equals to one of the numeric values in
	 *            {@linkplain Purchases.PurchaseResponse} enum.
	 * @param purchasedProductsIds - array of strings which holds IDs of purchases
	 * 	to be restored.
	 * 
	 * @see Purchases#restore()
	 */
	native public static void restoreComplete(int responseStatus, String[] purchasedProductsIds);

	/**
	 * @see Purchases#restoreOnInit()
	 */
	public static void restoreOnInit() {
		// Reports through restoreComplete, the same callback restore uses.
		if (!canMakePayments()) {
			PurchasesNativeBridge
					.restoreComplete(
							Purchases.PurchaseResponse.PAYMENTS_UNAVAILABLE
									.getValue(), new String[] {});
		} else {
			Purchases.getInstance().restoreOnInit();
		}
	}

}
