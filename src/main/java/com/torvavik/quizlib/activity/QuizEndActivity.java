/*
 * Reads the launching intent's LEVEL and SCORE extras into the two score views, and the OK
 * listener only calls finish().
 */
package com.torvavik.quizlib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvavik.quizlib.R;
import com.torvavik.quizlib.content.ELevel;

import java.text.DecimalFormat;

/**
 * Shows the final score of a level. OK goes back to the start screen.
 */
public class QuizEndActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_end_gui);
		// getExtras() is null for an intent with no extras, so this screen must be started with
		// both keys set.
		Bundle bundle = getIntent().getExtras();
		ELevel level = (ELevel)bundle.getSerializable("LEVEL");
		double score = bundle.getDouble("SCORE");

		TextView sentence = (TextView)findViewById(R.id.quiz_end_gui_score_sentence_txt);
		// The level's name fills the placeholder of score_sentence, which gives for example "Your
		// score at the Middle level:".
		sentence.setText(getString(R.string.score_sentence, getString(level.getNameId())));
		TextView sc = (TextView)findViewById(R.id.quiz_end_gui_score);
		// SCORE is a fraction that the pattern shows as a percent with two decimals, so 0.625
		// becomes "62.50%".
		sc.setText(new DecimalFormat("##0.00%").format(score));

		findViewById(R.id.quiz_end_gui_btn_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
