package com.torvavik.quizlib.content;

/**
 * Told by the answer list when an answer is checked, or when none is checked any more.
 */
public interface ICheckedListener {
	void itemChecked();

	void noItemsChecked();
}
