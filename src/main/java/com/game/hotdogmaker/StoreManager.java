/*
 * Runs a billing screen that buys a single unlock-all product. onCreate wires a purchase observer,
 * billing service and purchase database, scans stored purchases on a background thread, then
 * immediately requests the purchase. Billing results arrive through the inner observer. It
 * delivers the unlock and closes the screen when a PURCHASED state for the requested SKU comes in,
 * or closes the screen at once on any non-OK request response. deliverProduct sets static flags in
 * other game classes and persists the unlock through MGSettings. That stored value refreshes the
 * static hasPremium on create, start and resume, while onStop unregisters the observer.
 */
package com.game.hotdogmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

import com.android.store.BillingService;
import com.android.store.Consts;
import com.android.store.PurchaseDatabase;
import com.android.store.PurchaseObserver;
import com.android.store.ResponseHandler;
import com.torlarix.android.hotdog.R;
import com.torlarix.android.library.MGSettings;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class StoreManager extends Activity {

	public static boolean fromButton;
	/**
	 * Mirrors the persisted unlock flag. It is re-read from settings in onCreate, onStart and
	 * onResume rather than set by deliverProduct.
	 */
	public static boolean hasPremium;
	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
    private static final int DIALOG_CANNOT_CONNECT_ID = 1;
    private static final String TAG = "TorlarixStore";
    private static final String DB_INITIALIZED = "db_initialized";

    /**
     * Created on the UI thread in onCreate. The background scan posts its results through it, so
     * the scan thread never writes mOwnedItems directly.
     */
    private Handler mHandler;

    private PurchaseDatabase mPurchaseDatabase;
    private BillingService mBillingService;
    /**
     * Set only by unlockAll. onPurchaseStateChange delivers the unlock only for an item equal to
     * this value, so a PURCHASED state arriving while it is null is recorded but not delivered.
     */
    private String mSku;
    private String mItemName;

    private Set<String> mOwnedItems = new HashSet<String>();
    private Cursor mOwnedItemsCursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    Log.i("screensize",dm.widthPixels + "x" + dm.heightPixels);
        
	    // Reads the stored unlock written by deliverProduct, so a past purchase shows as premium
	    // before any billing reply arrives.
	    hasPremium = MGSettings.isProductUnlocked(getApplicationContext(), "com.torlarix.android.hotdog.unlockall");
	    Log.i("torlarix", " Premium Content was purchased: " + hasPremium);
            
        mHandler = new Handler();
        // Create instances of each of the classes we need to interact with Android Market.
        mTorlarixPurchaseObserver = new TorlarixPurchaseObserver(mHandler);
        // The observer created just above must exist before ResponseHandler.register below. The
        // billing service needs its context set before checkBillingSupported is called.
        mBillingService = new BillingService();
        mBillingService.setContext(this);
        mPurchaseDatabase = new PurchaseDatabase(this);
        ResponseHandler.register(mTorlarixPurchaseObserver);
        // A false return shows the cannot-connect dialog but does not stop onCreate, so the scan
        // and purchase request below still run.
        if (!mBillingService.checkBillingSupported()) {
            showDialog(DIALOG_CANNOT_CONNECT_ID);
        }
        
        // Starts a background thread, so the scan may still be running when the purchase request
        // is sent.
        initializeOwnedItems();
        
        // Start the purchase as soon as the store opens
        unlockAll();
    }
    
    @Override
	protected void onResume() {
		
		super.onResume();
		// Registration repeats what onCreate and onStart already did. onStop is the only place
		// that unregisters.
		ResponseHandler.register(mTorlarixPurchaseObserver);
		// On first launch onCreate, onStart and onResume each start a scan thread. The stored
		// purchases are therefore read three times, and a stored unlock is delivered each time.
		initializeOwnedItems();
        hasPremium = MGSettings.isProductUnlocked(getApplicationContext(), "com.torlarix.android.hotdog.unlockall");
	}
    
    @Override
	public void onStart() {
		super.onStart();
    	
		ResponseHandler.register(mTorlarixPurchaseObserver);
		initializeOwnedItems();
		hasPremium = MGSettings.isProductUnlocked(getApplicationContext(), "com.torlarix.android.hotdog.unlockall");
        
        }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Only the back key is consumed: it closes the store without an exit animation. Every
            // other key returns false without calling the superclass.
            boolean result = false;
            switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                    finish();
                    overridePendingTransition(0, 0);
                    result=true;
                    break;
            default:
                    break;
            }
            return result;
    }
    
    /**
     * Records the SKU that onPurchaseStateChange will match before asking the billing service to
     * buy it. A false return from requestPurchase shows the billing-not-supported dialog and
     * leaves the screen open.
     */
    public void unlockAll() {
        mItemName = "Unlock All Items";
        mSku = "com.torlarix.android.hotdog.unlockall";
        
        if (!mBillingService.requestPurchase(mSku, /* extraData */ null)) {
            showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
        }
    } 
    
	/**
	 * Called both from the observer and from the scan thread in doInitializeOwnedItems, so it can
	 * run off the UI thread. It sets static state in HotdogActivity and FoodMaker and saves the
	 * unlock that onCreate, onStart and onResume read back.
	 */
	public void deliverProduct(){
		HotdogActivity.hasPremium = true;
		FoodMaker.sawAd = 100;
		// Persist the unlock so it is available at the next start.
		MGSettings.unlockProduct(getApplicationContext(), "com.torlarix.android.hotdog.unlockall");
		Log.i("torlarix", "deliverProduct() is running....");
	}
	
            
    @Override
    protected void onStop() {
        super.onStop();
        ResponseHandler.unregister(mTorlarixPurchaseObserver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
       
    }
    /**
     * Builds the dialogs requested through showDialog; an unknown id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
            case DIALOG_BILLING_NOT_SUPPORTED_ID:
                dialog = createDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
                break;
            case DIALOG_CANNOT_CONNECT_ID:
                dialog = createDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
                break;
            default:
                dialog = null;
        }
        return dialog;
    } 
    /**
     * Both dialogs share this layout and cannot be cancelled, so back does not dismiss them. OK
     * just closes the dialog, and the learn-more button opens the localized help URL in a view
     * intent.
     */
    private Dialog createDialog(int titleId, int messageId) {
        String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
        final Uri helpUri = Uri.parse(helpUrl);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleId)
               .setIcon(android.R.drawable.stat_sys_warning)
               .setMessage(messageId)
               .setCancelable(false)
               .setPositiveButton(android.R.string.ok, null)
               .setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                       Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
                       startActivity(intent);
                   }
               });
        return builder.create();
    }
    /**
     * Replaces the language and/or country of the device into the given URL.
     * @param url the URL containing%lang% and %region% at the end
     * @return the url with the%lang% and %region% substituted
     */
    private String replaceLanguageAndRegion(String url) {
        // Substitute language and or region if present in the Help URL.
        if (url.contains("%lang%") || url.contains("%region%")) {
            // Both placeholders are filled from the default locale and lowercased; on a device set
            // to en_US the URL receives en and us. A URL without either placeholder is returned
            // unchanged.
            Locale locale = Locale.getDefault();
            url = url.replace("%lang%", locale.getLanguage().toLowerCase());
            url = url.replace("%region%", locale.getCountry().toLowerCase());
        }
        return url;
    }
    
    private TorlarixPurchaseObserver mTorlarixPurchaseObserver;

    /**
     * Receives billing callbacks through the handler passed to the superclass. As an inner class
     * it reaches this activity's fields, dialogs and finish.
     */
    private class TorlarixPurchaseObserver extends PurchaseObserver {
    	    public TorlarixPurchaseObserver(Handler handler) {
            super(StoreManager.this, handler);
        }

        @Override
        public void onBillingSupported(boolean supported) {
            // Unsupported billing shows the same dialog as a refused purchase request. Supported
            // billing triggers a one-time restore of past transactions.
            if (supported) {
                restoreDatabase();
            } else {
                showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
            }
        }

        @Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
                int quantity, long purchaseTime, String developerPayload) {
            // Every purchased item is recorded, but only the one matching mSku is delivered. Other
            // states only refresh the cursor when one is set.
            if (purchaseState == Consts.PurchaseState.PURCHASED) {
                mOwnedItems.add(itemId);
            }
            if (mOwnedItemsCursor != null) {
                mOwnedItemsCursor.requery();
            }
            // After delivery the database is closed and the service unbound before finishing, so
            // this instance does no further billing work.
            if (purchaseState == Consts.PurchaseState.PURCHASED && mSku != null && mSku.equals(itemId)) {
            	deliverProduct();
            	mPurchaseDatabase.close();
                mBillingService.unbind();
                finish();
                overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
        	Log.d("torlarix", "onRequestPurchaseResponse() reached:  " + request.mProductId + ": " + responseCode);
            Log.d("torlarix", "Response Registered: " + request.mProductId + ": " + responseCode);
        	Log.i("torlarix", "turn Ads Off " + HotdogActivity.hasPremium);
        	
    		// On RESULT_OK the screen stays open, waiting for onPurchaseStateChange to close it.
    		// Any other response code closes it without delivering.
    		if (responseCode == Consts.ResponseCode.RESULT_OK) {
    			// The store screen is closed once the purchase state arrives
    		} else {
    			// Close the store screen in every other case
    			finish();
            	overridePendingTransition(0, 0);
    		}
            
        }

        @Override
        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
                Consts.ResponseCode responseCode) {
            // Only RESULT_OK sets DB_INITIALIZED, so a failed restore is tried again the next time
            // billing is reported as supported.
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
                // Update the shared preferences so that we don't perform
                // a RestoreTransactions again.
                SharedPreferences prefs = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean(DB_INITIALIZED, true);
                edit.commit();
            }
        }
    }
    public void restoreDatabase() {
        // The flag lives in this activity's private preferences, so after one successful response
        // the restore is skipped on every later check.
        boolean initialized = getPreferences(MODE_PRIVATE).getBoolean(DB_INITIALIZED, false);
        if (!initialized) {
            mBillingService.restoreTransactions();
        }
    }

    private void initializeOwnedItems() {
        // Runs the database query off the UI thread. Each call starts a new thread with no check
        // for one already running.
        new Thread(new Runnable() {
        	
            public void run() {
            	
                doInitializeOwnedItems();
            }
        }).start();
    }

    private void doInitializeOwnedItems() {
        // A null cursor ends the scan and leaves mOwnedItems unchanged.
        Cursor cursor = mPurchaseDatabase.queryAllPurchasedItems();
        if (cursor == null){
            return;
        }

        final Set<String> ownedItems = new HashSet<String>();
        try {
            // getColumnIndexOrThrow throws if the query has no _id column, and the finally block
            // still closes the cursor.
            int productIdCol = cursor.getColumnIndexOrThrow("_id");
            
            while (cursor.moveToNext()) {
                String productId = cursor.getString(productIdCol);
               
                // Re-deliver the unlock if it is already in the purchase database
                String ourProduct = new String("com.torlarix.android.hotdog.unlockall");
                // A stored unlock is delivered again on every scan, which rewrites the saved
                // unlock and the static premium flags.
                if(productId.equals(ourProduct))
                {
                	Log.d("torlarix", " Restore Unlock All Item.");
                	deliverProduct();
                }
                
                ownedItems.add(productId);
                Log.i("torlarix","ownedItems " + ownedItems);
            }
        } finally {
            cursor.close();
        }
        // We will add the set of owned items in a new Runnable that runs on
        // the UI thread so that we don't need to synchronize access to
        // mOwnedItems.
        mHandler.post(new Runnable() {
           
            public void run() {
                // addAll only adds, so items already recorded by onPurchaseStateChange are kept.
                mOwnedItems.addAll(ownedItems);
            }
        });
    }

}
