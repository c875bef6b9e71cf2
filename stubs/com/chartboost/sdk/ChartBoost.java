// Stand-in for the ChartBoost ad service, which cannot be had here (see the README).
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ChartBoost ad service, which can't be had here: it keeps the app's settings
 * and logs each interstitial request under the tag "ChartBoost"; it shows no ad.
 */
public class ChartBoost {
	private static ChartBoost sharedChartBoost;

	private Context context;
	private String appId;
	private String appSignature;

	public static synchronized ChartBoost getSharedChartBoost() {
		if (sharedChartBoost == null)
			sharedChartBoost = new ChartBoost();
		return sharedChartBoost;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSignature(String appSignature) {
		this.appSignature = appSignature;
	}

	public void loadInterstitial(String location) {
		Log.i("ChartBoost", "interstitial requested for " + location + " by " + appId + " from "
				+ context.getClass().getSimpleName());
	}
}
