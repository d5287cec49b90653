package com.torvavik.quizlib.content;

import android.content.Context;

/**
 * A text answer from a string resource. Two answers are equal when they are the same resource.
 */
public class Answer {
	private final int _stringId;

	public Answer(int stringId) {
		_stringId = stringId;
	}

	public String getText(Context context) {
		return context.getString(_stringId);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Answer && ((Answer)o)._stringId == _stringId;
	}

	@Override
	public int hashCode() {
		return _stringId;
	}
}
