/*
 * Holds, for each quiz level, the string id of its display name and the ids of three config
 * strings. QuizEngine parses those strings as the question count, the choices per question and the
 * time in seconds.
 */
package com.torvavik.quizlib.content;

import com.torvavik.quizlib.R;

/**
 * The quiz levels, each with its name and its config strings.
 */
public enum ELevel {
	/**
	 * The ids follow constructor order: name, question count, choices, time. The values are
	 * strings, and in the tests DIFFICULT gives 10 questions, 5 choices and 15 seconds.
	 */
	EASY(R.string.easy, R.string.level_easy_question_count, R.string.level_easy_choices, R.string.level_easy_time),
	MIDDLE(R.string.middle, R.string.level_middle_question_count, R.string.level_middle_choices, R.string.level_middle_time),
	DIFFICULT(R.string.difficult, R.string.level_difficult_question_count, R.string.level_difficult_choices, R.string.level_difficult_time);

	private final int _nameId;
	private final int _questionCountId;
	private final int _choicesId;
	private final int _timeId;

	ELevel(int nameId, int questionCountId, int choicesId, int timeId) {
		_nameId = nameId;
		_questionCountId = questionCountId;
		_choicesId = choicesId;
		_timeId = timeId;
	}

	public int getNameId() {
		return _nameId;
	}

	public int getQuestionCountId() {
		return _questionCountId;
	}

	public int getChoicesId() {
		return _choicesId;
	}

	public int getTimeId() {
		return _timeId;
	}
}
