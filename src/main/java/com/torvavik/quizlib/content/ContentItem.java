package com.torvavik.quizlib.content;

import android.content.Context;
import android.view.View;

/**
 * One piece of quiz content, held in a resource, that a question shows.
 */
public abstract class ContentItem {
	protected final int _resourceId;

	protected ContentItem(int resourceId) {
		_resourceId = resourceId;
	}

	public abstract View createQuestionView(Context context);
}
