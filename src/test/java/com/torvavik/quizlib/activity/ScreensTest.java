/*
 * Covers the screens around the question screen: the launch through Splash, the start screen's
 * level buttons, and the end screen's text and OK button.
 */
package com.torvavik.quizlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import android.widget.TextView;

import com.torvavik.quizlib.R;
import com.torvavik.quizlib.content.ELevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Opens the manifest's launcher activity as Android would. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher is resolved through the package manager, so the test follows whichever
		// activity the manifest marks as the launcher.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
		// The manifest's name must be a class on the classpath, and asSubclass throws
		// ClassCastException if it is not an Activity.
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, main).setup().get();
	}

	@Test
	public void firstLaunchShowsSplashOnceThenOpensStartScreen() throws Exception {
		Activity splash = launch();
		assertTrue(splash instanceof Splash);
		assertFalse(splash.isFinishing());
		// The first launch stays on Splash, which has already stored quizlib.screenseen as true in
		// the default shared preferences.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("quizlib.screenseen", false));

		splash.findViewById(R.id.splash_ok).performClick();
		assertTrue(splash.isFinishing());
		assertEquals(QuizStartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		// Preferences last for the whole test, so the second launch sees the flag and forwards at
		// once: it finishes and starts QuizStartActivity.
		Activity again = launch();
		assertTrue(again.isFinishing());
		assertEquals(QuizStartActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachLevelButtonStartsTheQuizAtItsLevel() {
		QuizStartActivity start = Robolectric.setupActivity(QuizStartActivity.class);
		int[] buttons = { R.id.start_quiz_btn_easy, R.id.start_quiz_btn_middle, R.id.start_quiz_btn_hard };
		ELevel[] levels = { ELevel.EASY, ELevel.MIDDLE, ELevel.DIFFICULT };
		for(int i = 0; i < buttons.length; i++) {
			start.findViewById(buttons[i]).performClick();
			// Each click records a new intent, and getNextStartedActivity takes the oldest unread
			// one, so every pass reads its own button's intent.
			Intent intent = shadowOf(start).getNextStartedActivity();
			assertEquals(QuizQuestionActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(levels[i], intent.getSerializableExtra("LEVEL"));
		}
	}

	@Test
	public void endScreenShowsTheLevelAndScoreItWasHanded() {
		Intent intent = new Intent().putExtra("LEVEL", ELevel.MIDDLE).putExtra("SCORE", 0.625);
		QuizEndActivity end = Robolectric.buildActivity(QuizEndActivity.class, intent).setup().get();
		// MIDDLE's name fills the sentence, and the 0.625 handed in shows as 62.50%.
		assertEquals("Your score at the Middle level:", ((TextView)end.findViewById(R.id.quiz_end_gui_score_sentence_txt)).getText().toString());
		assertEquals("62.50%", ((TextView)end.findViewById(R.id.quiz_end_gui_score)).getText().toString());
		end.findViewById(R.id.quiz_end_gui_btn_ok).performClick();
		assertTrue(end.isFinishing());
	}
}
