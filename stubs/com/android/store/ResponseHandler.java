// Stand-in for the app-store billing service, which cannot be had here (see BillingService and the README).
package com.android.store;

/**
 * Part of the app-store billing stand-in (see BillingService): hands the store's answers to the
 * registered observer, posted on that observer's Handler.
 */
public class ResponseHandler {
	private static PurchaseObserver observer;

	public static synchronized void register(PurchaseObserver purchaseObserver) {
		observer = purchaseObserver;
	}

	public static synchronized void unregister(PurchaseObserver purchaseObserver) {
		if (observer == purchaseObserver)
			observer = null;
	}

	static synchronized void post(final Answer answer) {
		final PurchaseObserver target = observer;
		if (target == null)
			return;
		target.handler.post(new Runnable() {
			public void run() {
				answer.deliver(target);
			}
		});
	}

	interface Answer {
		void deliver(PurchaseObserver observer);
	}
}
