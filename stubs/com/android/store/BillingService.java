// Stand-in for the app-store billing service, which cannot be had here (see BillingService and the README).
package com.android.store;

import android.content.Context;

/**
 * Stand-in for the app-store billing service, which can't be had here. By default it is a store
 * that can be reached and sells nothing: billing is supported, a purchase comes back cancelled by
 * the buyer, and a restore finds nothing. Only a test's own call changes that:
 * setStoreReachable(false) makes both checks fail, and answerNextPurchasePurchased() makes the
 * next purchase go through, kept in PurchaseDatabase.
 */
public class BillingService {
	private static boolean storeReachable = true;
	private static boolean nextPurchasePurchased = false;

	private Context context;

	public static void setStoreReachable(boolean reachable) {
		storeReachable = reachable;
	}

	public static void answerNextPurchasePurchased() {
		nextPurchasePurchased = true;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public boolean checkBillingSupported() {
		if (!storeReachable)
			return false;
		ResponseHandler.post(new ResponseHandler.Answer() {
			public void deliver(PurchaseObserver observer) {
				observer.onBillingSupported(true);
			}
		});
		return true;
	}

	public boolean requestPurchase(String productId, final String developerPayload) {
		if (!storeReachable)
			return false;
		final RequestPurchase request = new RequestPurchase(productId);
		final boolean purchased = nextPurchasePurchased;
		nextPurchasePurchased = false;
		if (purchased) {
			PurchaseDatabase purchaseDatabase = new PurchaseDatabase(context);
			purchaseDatabase.addPurchase(productId);
			purchaseDatabase.close();
		}
		ResponseHandler.post(new ResponseHandler.Answer() {
			public void deliver(PurchaseObserver observer) {
				observer.onRequestPurchaseResponse(request, purchased ? Consts.ResponseCode.RESULT_OK
						: Consts.ResponseCode.RESULT_USER_CANCELED);
				if (purchased)
					observer.onPurchaseStateChange(Consts.PurchaseState.PURCHASED, request.mProductId, 1,
							System.currentTimeMillis(), developerPayload);
			}
		});
		return true;
	}

	public boolean restoreTransactions() {
		if (!storeReachable)
			return false;
		final RestoreTransactions request = new RestoreTransactions();
		ResponseHandler.post(new ResponseHandler.Answer() {
			public void deliver(PurchaseObserver observer) {
				observer.onRestoreTransactionsResponse(request, Consts.ResponseCode.RESULT_OK);
			}
		});
		return true;
	}

	public void unbind() {
	}

	public class RequestPurchase {
		public final String mProductId;

		RequestPurchase(String productId) {
			mProductId = productId;
		}
	}

	public class RestoreTransactions {
	}
}
