/*
 * Binds a QuizQuestion's choices to radio-button rows and keeps the checked state in the question
 * rather than in the views. Each getView sets its radio from getPickedAnswer. A click changes the
 * picked answer, tells the ICheckedListener, and asks for a redraw so every row recomputes its
 * state.
 */
package com.torvavik.quizlib.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvavik.quizlib.R;
import com.torvavik.quizlib.content.Answer;
import com.torvavik.quizlib.content.ICheckedListener;
import com.torvavik.quizlib.content.QuizQuestion;

/**
 * The answer choices of a question, one checkable row each. Checking a row picks its answer and
 * unchecks the others; checking the picked row again leaves nothing checked.
 */
public class ContentItemListAdapter extends ArrayAdapter<Answer> {
	private final QuizQuestion _quizQuestion;
	private final ICheckedListener _listener;

	public ContentItemListAdapter(Context context, QuizQuestion quizQuestion, ICheckedListener listener) {
		super(context, R.layout.listitem_text_content, quizQuestion.getChoices());
		_quizQuestion = quizQuestion;
		_listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused as it is, so every field below must be reset for the new
		// position.
		if(v == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.listitem_text_content, parent, false);
		}
		final Answer answer = getItem(position);
		TextView text = (TextView)v.findViewById(R.id.listitem_text_content_text);
		text.setText(answer.getText(getContext()));
		RadioButton radio = (RadioButton)v.findViewById(R.id.listitem_text_content_radioButton);
		// The checked state is set on every bind because rows are recycled. equals compares string
		// ids, and a null pick checks no row.
		radio.setChecked(answer.equals(_quizQuestion.getPickedAnswer()));
		// A new listener on each bind replaces the recycled row's old one, which would still refer
		// to another answer.
		radio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicking the picked answer clears it and fires noItemsChecked. Any other click
				// makes that answer the only pick and fires itemChecked.
				if(answer.equals(_quizQuestion.getPickedAnswer())) {
					_quizQuestion.setPickedAnswer(null);
					_listener.noItemsChecked();
				}
				else {
					_quizQuestion.setPickedAnswer(answer);
					_listener.itemChecked();
				}
				// The redraw is what unchecks the previously picked row, since the RadioButtons
				// sit in separate rows and are not grouped.
				notifyDataSetChanged();
			}
		});
		return v;
	}
}
