package com.torvavik.quizlib.util;

/**
 * The screen an ad is shown over: told when the ad shows and when it is over.
 */
public interface AdProvider {
	void onAdShow();

	void onAdFinished();
}
