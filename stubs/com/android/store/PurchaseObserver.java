// Stand-in for the app-store billing service, which cannot be had here (see BillingService and the README).
package com.android.store;

import android.app.Activity;
import android.os.Handler;

/**
 * Part of the app-store billing stand-in (see BillingService): the app's listener for the
 * store's answers, which arrive on its Handler.
 */
public abstract class PurchaseObserver {
	final Handler handler;

	public PurchaseObserver(Activity activity, Handler handler) {
		this.handler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);
}
