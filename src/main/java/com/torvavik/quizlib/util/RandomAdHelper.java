/*
 * Loads an ad when asked and reports back to its AdProvider: a dummy helper reports the ad
 * finished at once, and a real loaded ad triggers onAdShow.
 */
package com.torvavik.quizlib.util;

import android.app.Activity;
import android.util.Log;

public class RandomAdHelper extends AdHelper {
	
	private static String TAG="RandomAdHelper";
	
	
	public RandomAdHelper(Activity act, String ad_id, AdProvider provider) {
		super(act, ad_id, provider);
	}

	public void startLoading() {
		Log.d(TAG, "startLoading");
		if(_dummy) {
			_provider.onAdFinished();
		}
		else {
			_adController.loadAd();
		}
	}

	@Override
	public void onAdLoaded() {
		_provider.onAdShow();
	}
}
