// Stand-in for the app-store billing service, which cannot be had here (see BillingService and the README).
package com.android.store;

/**
 * Part of the app-store billing stand-in (see BillingService): the answers it gives.
 */
public class Consts {
	public enum PurchaseState {
		PURCHASED
	}

	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED
	}
}
