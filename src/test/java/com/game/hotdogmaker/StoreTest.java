/*
 * Robolectric tests of the purchase flow through StoreManager and the billing service. They drive
 * BillingService's static switches, which by default make a purchase come back cancelled by the
 * buyer, and can instead let the next purchase through or make the store unreachable. They then
 * check MGSettings unlocks, HotdogActivity.hasPremium, FoodMaker.sawAd, the maker's locked cells
 * and ad requests, and the dialogs shown. A purchase kept in PurchaseDatabase outlives the
 * in-memory flags, which one test resets to show that it is delivered again.
 */
package com.game.hotdogmaker;

import static com.game.hotdogmaker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.android.store.BillingService;
import com.torlarix.android.library.MGSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private static final String UNLOCK_ALL = "com.torlarix.android.hotdog.unlockall";

	@Before
	public void setUp() {
		newGame();
	}

	/** The store, as the maker's purchase dialog opens it. */
	private StoreManager openStore() {
		// The store's Intent uses the maker as its context, matching how the maker's purchase
		// dialog starts it.
		FoodMaker maker = openMaker().get();
		return Robolectric.buildActivity(StoreManager.class, new Intent(maker, StoreManager.class)).setup().get();
	}

	@Test
	public void theStoreAnswersUnpaidAndNothingIsUnlocked() {
		StoreManager store = openStore();
		// With the default cancelled answer, the store still finishes, but nothing is unlocked.
		assertTrue(store.isFinishing());
		assertFalse(MGSettings.isProductUnlocked(store, UNLOCK_ALL));
		assertFalse(HotdogActivity.hasPremium);
		assertTrue(store.getPreferences(Context.MODE_PRIVATE).getBoolean("db_initialized", false));
	}

	@Test
	public void anUnlockHoldsForItsProductAlone() {
		Context app = openMaker().get().getApplicationContext();
		// Unlocking one product id must not unlock UNLOCK_ALL, so unlocks are kept per product id.
		MGSettings.unlockProduct(app, "another.product");
		assertTrue(MGSettings.isProductUnlocked(app, "another.product"));
		assertFalse(MGSettings.isProductUnlocked(app, UNLOCK_ALL));
	}

	@Test
	public void aPurchaseUnlocksAllAndTheMakerDropsAdsAndLocks() {
		// The flag is consumed by the next requestPurchase only, which stores the product in
		// PurchaseDatabase and posts RESULT_OK followed by PURCHASED.
		BillingService.answerNextPurchasePurchased();
		StoreManager store = openStore();
		assertTrue(store.isFinishing());
		assertTrue(MGSettings.isProductUnlocked(store, UNLOCK_ALL));
		assertTrue(HotdogActivity.hasPremium);
		assertEquals(100, FoodMaker.sawAd);

		// dishList is static and shared across tests, so the finally block puts Premium back even
		// if an assertion fails.
		ItemsList.dishList[1].Premium = true;
		try {
			FoodMaker maker = openMaker().get();
			assertFalse(cell(maker, 1) instanceof RelativeLayout);
			maker.findViewById(com.torlarix.android.hotdog.R.id.button5).performClick();
			// ChartBoost logs every interstitial request under this tag, so an empty log means the
			// maker asked for no ad.
			assertTrue(ShadowLog.getLogsForTag("ChartBoost").isEmpty());
		} finally {
			ItemsList.dishList[1].Premium = false;
		}
	}

	@Test
	public void aKeptPurchaseIsDeliveredAgainWhenTheStoreOpens() throws InterruptedException {
		BillingService.answerNextPurchasePurchased();
		openStore();
		// Clearing the in-memory effects leaves the purchase row in PurchaseDatabase, so only its
		// redelivery can set them again.
		FoodMaker.sawAd = 0;
		HotdogActivity.hasPremium = false;

		openStore();
		// The loop waits up to 250 × 20 ms, or 5 s, for sawAd to reach 100 before asserting.
		for (int i = 0; i < 250 && FoodMaker.sawAd != 100; i++)
			Thread.sleep(20);
		assertEquals(100, FoodMaker.sawAd);
		assertTrue(HotdogActivity.hasPremium);
	}

	@Test
	public void anUnreachableStoreExplainsAndLinksToHelp() {
		// With the store unreachable, each of the three BillingService checks returns false and
		// posts no answer.
		BillingService.setStoreReachable(false);
		StoreManager store = openStore();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Both dialogs are expected, in this order: the connection failure first, then the
		// unsupported-purchases notice.
		assertEquals(2, shown.size());
		assertEquals("Cannot connect to the store", shadowOf((AlertDialog) shown.get(0)).getTitle().toString());
		assertEquals("Purchases not supported", shadowOf((AlertDialog) shown.get(1)).getTitle().toString());

		((AlertDialog) shown.get(1)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work queued by the button click before the test looks
		// for the started activity.
		shadowOf(Looper.getMainLooper()).idle();
		Intent help = shadowOf(store).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("https://support.google.com/googleplay/?hl=en&gl=us", help.getDataString());

		assertFalse(store.isFinishing());
		// Back must be handled by the store, shown by onKeyDown returning true, and must finish it
		// without unlocking anything.
		assertTrue(store.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(store.isFinishing());
		assertFalse(MGSettings.isProductUnlocked(store, UNLOCK_ALL));
	}
}
