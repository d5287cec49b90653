package com.leadbolt;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Leadbolt ad network, which no registry serves. It shows no ad: loadAd answers
 * later on the main thread, as a network would, that the ad loaded and, once it has been shown
 * for SHOW_MILLIS, that it closed.
 */
public class AdController {
	public static final long LOAD_MILLIS = 1000;
	public static final long SHOW_MILLIS = 5000;

	public interface Listener {
		void onAdLoaded();

		void onAdClosed();
	}

	private final Handler _handler = new Handler(Looper.getMainLooper());
	private final Listener _listener;

	public AdController(Activity activity, String adId, Listener listener) {
		_listener = listener;
	}

	public void loadAd() {
		_handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				_listener.onAdLoaded();
			}
		}, LOAD_MILLIS);
		_handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				_listener.onAdClosed();
			}
		}, LOAD_MILLIS + SHOW_MILLIS);
	}
}
