/*
 * Pairs a fixed Question with its shuffled answer choices and its time limit. It also holds the
 * one mutable piece, the picked answer, which the answer-list adapter reads and sets.
 */
package com.torvavik.quizlib.content;

import android.content.Context;

import com.torvavik.quizlib.content.adapter.ContentItemListAdapter;

import java.util.List;

/**
 * A question as played: its answer choices, its time and the answer picked so far.
 */
public class QuizQuestion {
	private final Question _question;
	private final List<Answer> _choices;
	private final int _timeInSeconds;
	/**
	 * null means nothing is picked. The field starts null and goes back to null through clear() or
	 * when the picked row is clicked again.
	 */
	private Answer _pickedAnswer;

	public QuizQuestion(Question question, List<Answer> choices, int timeInSeconds) {
		_question = question;
		_choices = choices;
		_timeInSeconds = timeInSeconds;
	}

	public void clear() {
		_pickedAnswer = null;
	}

	public Question getQuestion() {
		return _question;
	}

	public List<Answer> getChoices() {
		return _choices;
	}

	public int getTimeInSeconds() {
		return _timeInSeconds;
	}

	public Answer getPickedAnswer() {
		return _pickedAnswer;
	}

	public void setPickedAnswer(Answer answer) {
		_pickedAnswer = answer;
	}

	/**
	 * Each call makes a new adapter over this same question, so every adapter reads and writes the
	 * one picked answer stored here.
	 */
	public ContentItemListAdapter getContentItemListAdapter(Context context, ICheckedListener listener) {
		return new ContentItemListAdapter(context, this, listener);
	}
}
