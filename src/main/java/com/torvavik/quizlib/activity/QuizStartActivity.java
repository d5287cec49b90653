/*
 * Gives each of the three level buttons on the start layout a listener that opens
 * QuizQuestionActivity for one ELevel.
 */
package com.torvavik.quizlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvavik.quizlib.R;
import com.torvavik.quizlib.content.ELevel;

/**
 * The start screen: each level button starts the quiz at its level.
 */
public class QuizStartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_quiz);
		setLevelButton(R.id.start_quiz_btn_easy, ELevel.EASY);
		setLevelButton(R.id.start_quiz_btn_middle, ELevel.MIDDLE);
		setLevelButton(R.id.start_quiz_btn_hard, ELevel.DIFFICULT);
	}

	/**
	 * level is final so that the anonymous listener can capture it, and each button gets its own
	 * listener.
	 */
	private void setLevelButton(int id, final ELevel level) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QuizStartActivity.this, QuizQuestionActivity.class);
				// The enum is stored as a Serializable under "LEVEL", the key the end screen and
				// the tests read back with getSerializable.
				intent.putExtra("LEVEL", level);
				startActivity(intent);
			}
		});
	}
}
