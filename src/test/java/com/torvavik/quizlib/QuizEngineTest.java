/*
 * Checks QuizEngine against the app's real resources, and checks ConfigHelper's error message for
 * a string that cannot be found.
 */
package com.torvavik.quizlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.torvavik.quizlib.config.ConfigHelper;
import com.torvavik.quizlib.content.Answer;
import com.torvavik.quizlib.content.ELevel;
import com.torvavik.quizlib.content.QuizQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizEngineTest {
	private final Context _context = RuntimeEnvironment.getApplication();

	@Test
	public void quizHasTheLevelsCountOfDistinctItemsEachWithDistinctChoicesAndOneRightAnswer() {
		// DIFFICULT's config in the app gives 10 questions of 5 choices each, with 15 seconds per
		// question.
		List<QuizQuestion> quiz = new QuizEngine(_context).createQuiz(ELevel.DIFFICULT);
		assertEquals(10, quiz.size());
		Set<Answer> rightAnswers = new HashSet<Answer>();
		for(QuizQuestion q : quiz) {
			Answer right = q.getQuestion().getAnswer();
			rightAnswers.add(right);
			assertEquals(15, q.getTimeInSeconds());
			// The set has as many elements as the list only if no answer repeats, because Answer
			// equality is by string id.
			assertEquals(5, new HashSet<Answer>(q.getChoices()).size());
			assertEquals(5, q.getChoices().size());
			assertTrue(q.getChoices().contains(right));
		}
		// Ten distinct right answers show that every question used a different item.
		assertEquals(10, rightAnswers.size());
	}

	@Test
	public void missingMandatoryStringIsAnErrorNamingIt() {
		try {
			// Leadbolt_id_afterquiz is named by the app's R.java but not defined.
			ConfigHelper.getMandatoryResourceString(com.torvavik.car_logo_quiz_vip.R.string.Leadbolt_id_afterquiz, _context);
			fail();
		}
		catch(IllegalStateException e) {
			// The expected text is the hex form ConfigHelper keeps when the entry name cannot be
			// looked up. The message is passed as the assertion text so a failure shows it.
			assertTrue(e.getMessage(), e.getMessage().contains("0x7f050002"));
		}
	}
}
