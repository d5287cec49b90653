/*
 * Builds a level's list of quiz questions from config strings and from resources looked up by
 * name. createQuiz reads the level's question count, choice count and time through getInt, and
 * refuses any setup other than picture questions with text answers. It then counts the items by
 * probing drawables until getIdentifier returns 0. One shared Random shuffles the item numbers,
 * the wrong answers and the choice order. The first questionCount items become questions, and each
 * one takes choiceCount − 1 wrong answers from the other items.
 */
package com.torvavik.quizlib;

import android.content.Context;

import com.torvavik.quizlib.config.ConfigHelper;
import com.torvavik.quizlib.content.Answer;
import com.torvavik.quizlib.content.ELevel;
import com.torvavik.quizlib.content.PictureItem;
import com.torvavik.quizlib.content.Question;
import com.torvavik.quizlib.content.QuizQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Builds a level's quiz from the app's config strings. Item i is the question resource
 * question_prefix + i with the answer resource answer_prefix + i; the items run from 0 up to the
 * first missing one.
 */
public class QuizEngine {
	// The kinds of content this library shows: picture questions and text answers.
	private static final String QUESTION_TYPE_PICTURE = "picture";
	private static final String ANSWER_TYPE_TEXT = "text";

	private Context _context;
	private Random _random = new Random();

	public QuizEngine(Context context) {
		_context = context;
	}

	public List<QuizQuestion> createQuiz(ELevel level) {
		int questionCount = getInt(level.getQuestionCountId());
		int choiceCount = getInt(level.getChoicesId());
		int time = getInt(level.getTimeId());
		String textQuestion = ConfigHelper.getMandatoryResourceString(R.string.text_question, _context);
		String questionType = ConfigHelper.getMandatoryResourceString(R.string.question_type, _context);
		String answerType = ConfigHelper.getMandatoryResourceString(R.string.answer_type, _context);
		// Both types must match exactly, or the quiz is refused before any item is read.
		if(!QUESTION_TYPE_PICTURE.equals(questionType) || !ANSWER_TYPE_TEXT.equals(answerType)) {
			throw new IllegalStateException("Unsupported question or answer type: " + questionType + ", " + answerType);
		}
		String questionPrefix = ConfigHelper.getMandatoryResourceString(R.string.question_prefix, _context);
		String answerPrefix = ConfigHelper.getMandatoryResourceString(R.string.answer_prefix, _context);

		List<Integer> items = new ArrayList<Integer>();
		// Counting stops at the first gap. With drawables for 0, 1, 2 and 4 the list is [0, 1, 2],
		// and item 4 is never used.
		while(getResource(questionPrefix + items.size(), "drawable") != 0) {
			items.add(items.size());
		}
		Collections.shuffle(items, _random);

		List<QuizQuestion> quiz = new ArrayList<QuizQuestion>();
		// subList throws IndexOutOfBoundsException when questionCount is larger than the number of
		// items, so 10 questions need at least 10 drawables.
		for(int i : items.subList(0, questionCount)) {
			// The right answer and other items' answers, drawn at random, in random order.
			Answer answer = new Answer(getResource(answerPrefix + i, "string"));
			List<Integer> others = new ArrayList<Integer>(items);
			// Integer.valueOf makes this remove the element equal to i. remove(i) with an int
			// would remove by position instead.
			others.remove(Integer.valueOf(i));
			Collections.shuffle(others, _random);
			List<Answer> choices = new ArrayList<Answer>();
			choices.add(answer);
			// This needs items.size() ≥ choiceCount. With 5 choices and 12 items, the first 4 of
			// the 11 shuffled others are taken.
			for(int j : others.subList(0, choiceCount - 1)) {
				choices.add(new Answer(getResource(answerPrefix + j, "string")));
			}
			// Without this shuffle the right answer would always be the first choice.
			Collections.shuffle(choices, _random);
			PictureItem item = new PictureItem(getResource(questionPrefix + i, "drawable"));
			quiz.add(new QuizQuestion(new Question(textQuestion, item, answer), choices, time));
		}
		return quiz;
	}

	/**
	 * Level numbers are stored as strings. A non-numeric value throws NumberFormatException, and a
	 * missing or empty one makes ConfigHelper throw IllegalStateException.
	 */
	private int getInt(int id) {
		return Integer.parseInt(ConfigHelper.getMandatoryResourceString(id, _context));
	}

	/**
	 * Looks the name up in the app's own package, where 0 means no such resource.
	 */
	private int getResource(String name, String type) {
		return _context.getResources().getIdentifier(name, type, _context.getPackageName());
	}
}
