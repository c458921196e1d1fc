/*
 * Shows a dialog that offers to buy one item pack or a "premium" item through in-app billing, plus
 * a cancel button. The constructor wires together a billing service, a purchase database and an
 * observer registered with ResponseHandler. The observer's callbacks and both buy buttons read and
 * overwrite the shared isSupported flag. When a purchase reaches the PURCHASED state, the
 * grandparent scene is replaced by a new LevelsScene. onDestroySafely unregisters the observer,
 * then closes the database and unbinds the service.
 */
package com.telralin.crossme.dialogs;

import android.os.Handler;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.andengine.Button.OnClickListener;
import com.telralin.crossme.billing.BillingService;
import com.telralin.crossme.billing.BillingUtils;
import com.telralin.crossme.billing.Consts;
import com.telralin.crossme.billing.PurchaseDatabase;
import com.telralin.crossme.billing.PurchaseObserver;
import com.telralin.crossme.billing.ResponseHandler;
import com.telralin.crossme.scenes.BaseScene;
import com.telralin.crossme.scenes.LevelsScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.HorizontalAlign;

public class PurchaseDialogScene extends ButtonsDialogScene {
	private String sku;
	private Text text;
	private Handler handler;
	/**
	 * Starts true so the buy buttons attempt a request; it becomes false once a support check or a
	 * purchase request reports failure, after which both buy buttons do nothing.
	 */
	private boolean isSupported = true;
	private PurchaseDatabase purchaseDatabase;
	private BillingService billingService;
	private PackPurchaseObserver packPurchaseObserver;

	public PurchaseDialogScene(BaseScene parent, int index) {
		super(parent);

		// init purchase service
		handler = new Handler();
		packPurchaseObserver = new PackPurchaseObserver(handler);
		billingService = new BillingService();
		billingService.setContext(context);
		purchaseDatabase = new PurchaseDatabase(context);
		ResponseHandler.register(packPurchaseObserver);
		// The check's result replaces the initial true; onBillingSupported may overwrite it again
		// later and, when supported, restore transactions.
		isSupported = billingService.checkBillingSupported();
		ResponseHandler.register(packPurchaseObserver);

		// index selects the pack SKU; an index outside Consts.ITEM_PACKS throws
		// ArrayIndexOutOfBoundsException here.
		sku = Consts.ITEM_PACKS[index];

		// buttons
		ArrayList<String> captions = new ArrayList<String>();
		// Captions and callbacks are added in matching pairs, in button order, and handed to
		// setButtons together.
		ArrayList<OnClickListener> callbacks = new ArrayList<Button.OnClickListener>();

		captions.add(context.getString(R.string.buy));
		callbacks.add(new OnClickListener() {
			@Override
			public void onClick(Button source) {				
				FlurryAgent.onEvent("Purchase Dialog: Buy");
				if (isSupported) {
					// The boolean result is stored, so a false return disables both buy buttons
					// for the rest of this dialog's life.
					isSupported = billingService.requestPurchase(sku, null);
				}
			}
		});

		captions.add(context.getString(R.string.buy_all));
		callbacks.add(new OnClickListener() {
			@Override
			public void onClick(Button source) {
				FlurryAgent.onEvent("Purchase Dialog: Buy All");
				if (isSupported) {
					// Requests the fixed "premium" product rather than the pack chosen by index.
					isSupported = billingService.requestPurchase("premium", null);
				}
			}
		});

		captions.add(context.getString(R.string.cancel));
		callbacks.add(new OnClickListener() {
			@Override
			public void onClick(Button source) {
				onBack();
			}
		});

		setButtons(captions, callbacks);
	}

	@Override
	public void load() {
		String content = context.getString(R.string.dialog_purchase_text);
		// Wraps the message to seven eighths of cameraSize; for example, 480 gives a width of 480
		// - 60 = 420.
		content = Utils.setTextWidth(content, fonts.getFontSmall(), cameraSize - cameraSize / 8);
		text = new Text(0, 0, fonts.getFontSmall(), content, HorizontalAlign.CENTER);
		// heightMove is set from the wrapped text's height before super.load() is called, and the
		// text is attached only after it.
		heightMove = (int) text.getHeight();
		
		super.load();
		attachMoveable(text);
	}

	@Override
	public void onDestroySafely() {
		// The observer is removed before the database and the service it could act on are
		// released.
		ResponseHandler.unregister(packPurchaseObserver);
		purchaseDatabase.close();
		billingService.unbind();
		unload(text);
		
		super.onDestroySafely();
	}
	
	private void restoreDatabase() {
		// Transactions are restored only while BillingUtils.getInitialized returns false for this
		// context.
		if (!BillingUtils.getInitialized(context)) {
			billingService.restoreTransactions();
		}
	}
	
	private void onBackAndUpdate(){
		// Replaces the grandparent's scene with a new LevelsScene that reuses the parent scene's
		// x, y, width and height.
		parent.parent.changeScene(new LevelsScene(parent.parent, parent.x, parent.y, parent.width, parent.height));
	}

	private class PackPurchaseObserver extends PurchaseObserver {
		public PackPurchaseObserver(Handler handler) {
			super(context, handler);
		}

		@Override
		public void onBillingSupported(boolean supported) {
			Log.i("CrossMe", "supported: " + supported);
			// Overwrites isSupported, so a later report of false disables both buy buttons even if
			// the constructor check returned true.
			isSupported = supported;
			if (supported) {
				restoreDatabase();
			}
		}

		@Override
		public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
			Log.d("CrossMe", request.mProductId + ": " + responseCode);
			// Response codes are only logged here; the screen changes only in
			// onPurchaseStateChange.
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				Log.i("CrossMe", "purchase was successfully sent to server");
			} else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
				Log.i("CrossMe", "user canceled purchase");
			} else {
				Log.i("CrossMe", "purchase failed");
			}
		}

		@Override
		public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
				Consts.ResponseCode responseCode) {
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				Log.d("CrossMe", "completed RestoreTransactions request");
			} else {
				Log.d("CrossMe", "RestoreTransactions error: " + responseCode);
			}
		}

		@Override
		public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
				int quantity, long purchaseTime,
				String developerPayload) {
			Log.i("CrossMe", "onPurchaseStateChange() itemId: " + itemId
					+ " " + purchaseState);
			// Any purchased item, pack or premium, triggers the switch to LevelsScene; every other
			// state is only logged.
			if (purchaseState == Consts.PurchaseState.PURCHASED) {
				onBackAndUpdate();
			}
		}
	}
}
