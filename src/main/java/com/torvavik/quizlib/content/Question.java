package com.torvavik.quizlib.content;

/**
 * What is asked: the question text, the item it shows and its right answer.
 */
public class Question {
	private final String _textQuestion;
	private final ContentItem _item;
	private final Answer _answer;

	public Question(String textQuestion, ContentItem item, Answer answer) {
		_textQuestion = textQuestion;
		_item = item;
		_answer = answer;
	}

	public String getTextQuestion() {
		return _textQuestion;
	}

	public ContentItem getItem() {
		return _item;
	}

	public Answer getAnswer() {
		return _answer;
	}
}
