/*
 * Drives the question screen under Robolectric by clicking rows, pressing OK and advancing the
 * main looper's clock. That clock makes countdowns and the ad controller's delayed callbacks fire
 * in a fixed order. The helpers start a level from the real start screen or from a bare intent,
 * read the right answer back from the drawable on show, and check the intent for the end screen.
 * The tests fix scoring, the time bar, the pause while an ad shows, the "none" and empty ad ids,
 * and that leaving the screen stops every timer.
 */
package com.torvavik.quizlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.leadbolt.AdController;
import com.torvavik.quizlib.R;
import com.torvavik.quizlib.content.ELevel;
import com.torvavik.quizlib.util.RandomAdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QuizQuestionActivityTest {

	/** The app with the ad id set to "none". */
	public static class NoAdQuizQuestionActivity extends QuizQuestionActivity {
		private Resources _resources;

		@Override
		public Resources getResources() {
			// Built once and cached, so every caller sees the same overriding Resources.
			if(_resources == null) {
				Resources res = super.getResources();
				_resources = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public String getString(int id) {
						// Only the ad id string is replaced, and every other lookup goes to the
						// real resources.
						return id == R.string.Leadbolt_id_beforequiz ? "none" : super.getString(id);
					}
				};
			}
			return _resources;
		}
	}

	/**
	 * Goes through a real level button, so the intent built by QuizStartActivity is covered too.
	 */
	static QuizQuestionActivity startLevel(int levelButton) {
		QuizStartActivity start = Robolectric.setupActivity(QuizStartActivity.class);
		start.findViewById(levelButton).performClick();
		// The click only records the intent, which is then used to build the question screen
		// directly.
		Intent intent = shadowOf(start).getNextStartedActivity();
		// setup() moves the activity through create, start and resume, and makes it visible.
		return Robolectric.buildActivity(QuizQuestionActivity.class, intent).setup().get();
	}

	static QuizQuestionActivity startEasyWithoutAds() {
		Intent intent = new Intent().putExtra("LEVEL", ELevel.EASY);
		// EASY with the subclass, whose Resources answer "none" for the ad id.
		return Robolectric.buildActivity(NoAdQuizQuestionActivity.class, intent).setup().get();
	}

	static String text(Activity act, int id) {
		return ((TextView)act.findViewById(id)).getText().toString();
	}

	/** The picture shown is brandname<i>; its right answer is the string answer<i>. */
	static String rightAnswer(Activity act) {
		ImageView image = (ImageView)act.findViewById(R.id.questionitem_picture_picture);
		Resources res = act.getResources();
		// Robolectric records which resource the drawable came from, for example brandname3.
		// replace then turns that name into answer3, and its string is the right answer.
		String name = res.getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
		return act.getString(res.getIdentifier(name.replace("brandname", "answer"), "string", act.getPackageName()));
	}

	/** Checks the right answer's row, or else the first wrong one. */
	static void pick(Activity act, boolean right) {
		String answer = rightAnswer(act);
		ListView list = (ListView)act.findViewById(R.id.quiz_gui_answerList);
		// A ListView has no child rows until a layout pass, and populateItems creates them so that
		// getChildAt works.
		shadowOf(list).populateItems();
		for(int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Comparing the match with right selects the right row when right is true, and
			// otherwise the first wrong row. When no row qualifies, nothing is clicked.
			if(((TextView)row.findViewById(R.id.listitem_text_content_text)).getText().toString().equals(answer) == right) {
				row.findViewById(R.id.listitem_text_content_radioButton).performClick();
				return;
			}
		}
	}

	static int checkedRows(Activity act) {
		ListView list = (ListView)act.findViewById(R.id.quiz_gui_answerList);
		shadowOf(list).populateItems();
		int checked = 0;
		for(int i = 0; i < list.getChildCount(); i++) {
			if(((RadioButton)list.getChildAt(i).findViewById(R.id.listitem_text_content_radioButton)).isChecked()) checked++;
		}
		return checked;
	}

	static void idle(long millis) {
		// Advances the main looper's clock and runs every task due by then, including the
		// countdown and the ad callbacks.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	static void assertEnd(Activity act, double score) {
		assertTrue(act.isFinishing());
		Intent end = shadowOf(act).getNextStartedActivity();
		assertEquals(QuizEndActivity.class.getName(), end.getComponent().getClassName());
		assertEquals(ELevel.EASY, end.getSerializableExtra("LEVEL"));
		// A small tolerance is used because the score is a ratio such as 2 of 5.
		assertEquals(score, end.getDoubleExtra("SCORE", -1), 1e-9);
	}

	@Test
	public void playsALevelWhereOnlyRightPicksCount() {
		QuizQuestionActivity act = startLevel(R.id.start_quiz_btn_easy);
		View ok = act.findViewById(R.id.quiz_gui_btn_ok);
		ProgressBar bar = (ProgressBar)act.findViewById(R.id.quiz_gui_progressbar);
		// EASY has 5 questions of 3 choices. The score reads 100.00% before any question is
		// answered, and OK starts disabled.
		assertEquals("1 / 5", text(act, R.id.quiz_gui_quiz_progress));
		assertEquals("100.00%", text(act, R.id.quiz_gui_score));
		assertEquals("Which brand has this logo?", text(act, R.id.quiz_gui_text_question));
		assertEquals(3, ((ListView)act.findViewById(R.id.quiz_gui_answerList)).getAdapter().getCount());
		assertFalse(ok.isEnabled());
		// Lets the ad load and close so that it cannot pause the countdown during the picks below.
		idle(AdController.LOAD_MILLIS + AdController.SHOW_MILLIS);

		pick(act, true);
		assertTrue(ok.isEnabled());
		ok.performClick();
		assertEquals("2 / 5", text(act, R.id.quiz_gui_quiz_progress));
		assertEquals("100.00%", text(act, R.id.quiz_gui_score));
		assertFalse(ok.isEnabled());

		pick(act, false);
		ok.performClick();
		assertEquals("3 / 5", text(act, R.id.quiz_gui_quiz_progress));
		// One right out of two answered gives 50.00%.
		assertEquals("50.00%", text(act, R.id.quiz_gui_score));

		// The bar fills with elapsed time; running out of time with nothing picked is wrong.
		idle(10000);
		// EASY's 30 seconds give a bar maximum of 30000, so the bar counts milliseconds.
		assertEquals(30000, bar.getMax());
		// After 10000 ms the bar must be within 500 ms of 10000.
		assertEquals(10000, bar.getProgress(), 500);
		// In total 10000 + 20100 ms passes the 30000 ms limit by 100 ms. The question times out
		// and counts as wrong, which leaves 1 right out of 3, or 33.33%.
		idle(20100);
		assertEquals("4 / 5", text(act, R.id.quiz_gui_quiz_progress));
		assertEquals("33.33%", text(act, R.id.quiz_gui_score));

		// A second pick replaces the first.
		pick(act, false);
		pick(act, true);
		// Only the second pick stays checked.
		assertEquals(1, checkedRows(act));
		ok.performClick();
		assertEquals("5 / 5", text(act, R.id.quiz_gui_quiz_progress));
		// Two right out of four answered gives 50.00%.
		assertEquals("50.00%", text(act, R.id.quiz_gui_score));

		// Checking the picked answer again leaves nothing picked, and OK disabled.
		pick(act, true);
		// The second click on the same row unpicks it.
		pick(act, true);
		assertEquals(0, checkedRows(act));
		assertFalse(ok.isEnabled());
		// The last question is left unpicked and times out, so the end screen gets 2 right out of
		// 5, which is 0.4.
		idle(30100);
		assertEnd(act, 0.4);
	}

	@Test
	public void adPausesTheCountdownWhileItShowsThenTheQuizRunsOn() {
		QuizQuestionActivity act = startLevel(R.id.start_quiz_btn_easy);
		ProgressBar bar = (ProgressBar)act.findViewById(R.id.quiz_gui_progressbar);
		// The ad loads at LOAD_MILLIS, and the bar must not move from then until just before it
		// closes SHOW_MILLIS later.
		idle(AdController.LOAD_MILLIS);
		int elapsed = bar.getProgress();
		idle(AdController.SHOW_MILLIS - 100);
		assertEquals(elapsed, bar.getProgress());
		// The ad closes 100 ms into this step. The countdown has then run elapsed + 29800 −
		// elapsed = 29800 of its 30000 ms, so question 1 still shows, and 300 ms more passes the
		// limit.
		idle(100 + 30000 - elapsed - 200);
		assertEquals("1 / 5", text(act, R.id.quiz_gui_quiz_progress));
		idle(300);
		assertEquals("2 / 5", text(act, R.id.quiz_gui_quiz_progress));
		for(int i = 1; i < 5; i++) {
			pick(act, true);
			act.findViewById(R.id.quiz_gui_btn_ok).performClick();
		}
		// Question 1 timed out and questions 2 to 5 were right, which gives 4 out of 5, or 0.8.
		assertEnd(act, 0.8);
	}

	@Test
	public void noneLoadsNoAd() {
		QuizQuestionActivity act = startEasyWithoutAds();
		// The "none" id must leave _adHelper null, and the first question then simply times out
		// after 30000 ms.
		assertNull(act._adHelper);
		idle(30100);
		assertEquals("2 / 5", text(act, R.id.quiz_gui_quiz_progress));
	}

	@Test
	public void withNoRealAdOneCountdownRunsWithTheQuestionsTime() {
		QuizQuestionActivity act = startEasyWithoutAds();
		// Replaces the helper with one that has an empty ad id, which AdHelper treats as no real
		// ad, and sets _adShowQuestion to 1.
		act._adHelper = new RandomAdHelper(act, "", act);
		act._adShowQuestion = 1;
		idle(10000);
		pick(act, true);
		act.findViewById(R.id.quiz_gui_btn_ok).performClick();
		// OK was pressed at 10000 ms, and question 2 must get its full 30000 ms counted from the
		// click. It still shows at 29900 ms and is gone 200 ms later.
		idle(29900);
		assertEquals("2 / 5", text(act, R.id.quiz_gui_quiz_progress));
		idle(200);
		assertEquals("3 / 5", text(act, R.id.quiz_gui_quiz_progress));
		// A leftover second countdown would end question 3 early, so it must still show 29800 ms
		// into its 30000.
		idle(29800);
		assertEquals("3 / 5", text(act, R.id.quiz_gui_quiz_progress));
	}

	@Test
	public void backLeavesTheQuizWithNoTimerLeftRunning() {
		Intent intent = new Intent().putExtra("LEVEL", ELevel.EASY);
		// While the countdown runs, then while the ad shows.
		for(Class<? extends QuizQuestionActivity> type : Arrays.asList(NoAdQuizQuestionActivity.class, QuizQuestionActivity.class)) {
			ActivityController<? extends QuizQuestionActivity> controller = Robolectric.buildActivity(type, intent).setup();
			QuizQuestionActivity act = controller.get();
			// Back is pressed 100 ms after the ad loads. For the no-ad class that is during the
			// countdown, and for the real class it is while the ad shows.
			idle(AdController.LOAD_MILLIS + 100);
			act.onBackPressed();
			assertTrue(act.isFinishing());
			controller.pause().stop().destroy();
			// This is long enough for any leftover countdown or ad callback to fire. "1 / 5"
			// staying on screen and no started activity show that none did.
			idle(200000);
			assertEquals("1 / 5", text(act, R.id.quiz_gui_quiz_progress));
			assertNull(shadowOf(act).getNextStartedActivity());
		}
	}
}
