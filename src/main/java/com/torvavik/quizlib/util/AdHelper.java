package com.torvavik.quizlib.util;

import android.app.Activity;

import com.leadbolt.AdController;

/**
 * Loads an ad for an AdProvider through the ad network. With an empty id there is no real ad.
 */
public abstract class AdHelper implements AdController.Listener {
	protected boolean _dummy;
	protected AdProvider _provider;
	protected AdController _adController;

	public AdHelper(Activity act, String ad_id, AdProvider provider) {
		_provider = provider;
		_dummy = ad_id == null || ad_id.length() == 0;
		if(!_dummy) {
			_adController = new AdController(act, ad_id, this);
		}
	}

	@Override
	public void onAdClosed() {
		_provider.onAdFinished();
	}
}
