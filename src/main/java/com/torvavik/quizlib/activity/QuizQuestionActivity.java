/*
 * Runs a timed quiz for the level passed in the launching intent, using the question list built by
 * QuizEngine and showing one question at a time. Each question starts a countdown, and either its
 * expiry or the OK button calls finishQuestion, which scores the picked answer and then loads the
 * next question or opens QuizEndActivity with the level and score. The OK button is enabled only
 * while an answer is checked, through the ICheckedListener callbacks. An ad requested at one
 * chosen question pauses the countdown through onAdShow and restarts it with the remaining time
 * through onAdFinished.
 */
package com.torvavik.quizlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvavik.quizlib.QuizEngine;
import com.torvavik.quizlib.R;
import com.torvavik.quizlib.config.ConfigHelper;
import com.torvavik.quizlib.content.Answer;
import com.torvavik.quizlib.content.ELevel;
import com.torvavik.quizlib.content.ICheckedListener;
import com.torvavik.quizlib.content.QuizQuestion;
import com.torvavik.quizlib.content.adapter.ContentItemListAdapter;
import com.torvavik.quizlib.util.AdProvider;
import com.torvavik.quizlib.util.RandomAdHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Random;

public class QuizQuestionActivity extends Activity implements AdProvider, ICheckedListener {
	protected static String TAG="QuizQuestionActivity";
	int _currentQuestion;
	int _goodQuestions=0;
	int _totalQuestions;
	/**
	 * Remaining milliseconds despite the name, refreshed by each tick and used when the countdown
	 * restarts after an ad.
	 */
	int _timeLeft;
	/**
	 * Index of the question that requests the ad; stays 0 when no ad helper is created.
	 */
	int _adShowQuestion;
	/**
	 * Seconds allotted to the current question, kept so a restarted countdown keeps the bar's full
	 * scale.
	 */
	int _totalTime;
	RandomAdHelper _adHelper;
	private ELevel _currentLevel;
	private List<QuizQuestion> _questions;

	CountDownTimer _countdown;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
    	_currentLevel = (ELevel)bundle.getSerializable("LEVEL");

    	QuizEngine engine = new QuizEngine(getApplicationContext());
        _questions = engine.createQuiz(_currentLevel);
        _totalQuestions = _questions.size();
    	
        setContentView(R.layout.quiz_gui);
        Button b = (Button)findViewById(R.id.quiz_gui_btn_ok);
        b.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancelling first stops the old timer's onFinish from calling finishQuestion
				// again and skipping a question.
				_countdown.cancel();
				finishQuestion();
			}
		});
        
        
	    _currentQuestion = 0;
        initAd();
        
        loadNextQuestion(_currentQuestion);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the quiz stops its countdown, so no later question or end screen follows.
		_countdown.cancel();
	}
    
    
    public void setTimer(int timeseconds) {
    	// Full countdown: for 20 seconds the timer runs 20000 ms and the bar starts empty.
    	setTimer(timeseconds, timeseconds * 1000);
    }
    
	/**
	 * timetick is the milliseconds still to run: for a 20-second question with 8000 ms left, the
	 * bar gets max 20000 and starts at 12000.
	 */
	public void setTimer(int timeseconds, int timetick) {
		final ProgressBar bar = (ProgressBar)findViewById(R.id.quiz_gui_progressbar);
		final int totalTime = timeseconds * 1000;
		bar.setMax(totalTime);
		bar.setProgress(totalTime - timetick);
		// The time left starts as the whole countdown, so a resume before the first tick keeps it.
		_timeLeft = timetick;
		
		_countdown = new CountDownTimer(timetick, 500) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				_timeLeft = (int) millisUntilFinished;
				
				bar.setProgress(totalTime - (int) millisUntilFinished);
				
			}
			
			@Override
			public void onFinish() {
				bar.setProgress(0);
				finishQuestion();
			}
		}.start();
	}


	/**
	 * Fraction of the first questionnumber questions answered correctly, e.g. 3 of 4 gives 0.75;
	 * before any answer it reports 1, so the first question shows 100.00%.
	 */
	public double getScore(int questionnumber) {
		if(questionnumber == 0) return 1;
		return (double)_goodQuestions / questionnumber;
	}
    
    public void loadNextQuestion(int current) {
    	QuizQuestion cq = _questions.get(current);
    	// Clear any previously checked answers
    	cq.clear();
    	
    	
		TextView t = (TextView)findViewById(R.id.quiz_gui_quiz_progress);
		
		t.setText((current+1) + " / " + _totalQuestions);
		TextView sc = (TextView)findViewById(R.id.quiz_gui_score);
		// The percent pattern multiplies by 100, so 0.75 shows as 75.00%.
		NumberFormat format = new DecimalFormat("##0.00%");
		String score = format.format(getScore(current));
		sc.setText(score);
		
		
		TextView textquestion = (TextView)findViewById(R.id.quiz_gui_text_question);
		textquestion.setText(cq.getQuestion().getTextQuestion());
		
		// Load question with relevant type in item
		ViewGroup lq = (ViewGroup)findViewById(R.id.quiz_gui_questionlayout);
		lq.removeAllViewsInLayout();
		lq.addView(cq.getQuestion().getItem().createQuestionView(getApplicationContext()));
		
		// Load answer list adapter
		ContentItemListAdapter adapter = cq.getContentItemListAdapter(getApplicationContext(), this);
		ListView lv = (ListView) findViewById(R.id.quiz_gui_answerList);
		lv.setAdapter(adapter);
		Button b = (Button)findViewById(R.id.quiz_gui_btn_ok);
		// Stays disabled until itemChecked reports a checked answer.
		b.setEnabled(false);
		_totalTime = cq.getTimeInSeconds();
		setTimer(_totalTime);	
		
		//Show ad if appropriate
		showAd();
	}
    
	public void finishQuestion() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Once the last question has been counted, a late call does nothing.
				if(_currentQuestion < _questions.size()) {
			    	QuizQuestion q = _questions.get(_currentQuestion);
					Answer pickedAnswer = q.getPickedAnswer();
					Answer goodAnswer = q.getQuestion().getAnswer();
					// A timeout with nothing picked leaves pickedAnswer null and counts as wrong.
					if(pickedAnswer != null && pickedAnswer.equals(goodAnswer)) _goodQuestions++;
					_currentQuestion++;
					// Same as _currentQuestion < size: with 10 questions, finishing index 9 makes
					// it 10 and opens the end screen.
					if(_currentQuestion+1 <= _questions.size()) {
						loadNextQuestion(_currentQuestion);
					}
					else {
						Intent intent = new Intent(QuizQuestionActivity.this, QuizEndActivity.class);
						Bundle bundle = new Bundle();
						
						bundle.putSerializable("LEVEL", _currentLevel);
						// The score divides by every question, so with 10 questions and 7 right it
						// is 0.7.
						bundle.putDouble("SCORE", getScore(_currentQuestion));
						intent.putExtras(bundle);
						// Finishing takes the quiz off the back stack, so going back from the end
						// screen does not return to it.
						finish();
						startActivity(intent);
					}
				}
			}
		});
    }

	private void pauseTimer() {
		// _timeLeft keeps the last tick's value, which can be up to 500 ms older than the true
		// remaining time.
		_countdown.cancel();
	}

	private void resumeTimer() {
		// The bar keeps the question's full scale and counts down only the time that was left.
		// With no real ad the timer was never paused, so the running countdown is replaced.
		_countdown.cancel();
		setTimer(_totalTime, _timeLeft);
	}

	private void initAd() {
		// A resource value of "none" turns ads off: _adHelper stays null and showAd never loads
		// one.
		if(!ConfigHelper.getMandatoryResourceString(R.string.Leadbolt_id_beforequiz, this).equals("none")) {
			_adHelper = new RandomAdHelper(this, ConfigHelper.getMandatoryResourceString(R.string.Leadbolt_id_beforequiz, this), this);
		    Random r = new Random();
		    // With 10 questions maxStart is 5 and the ad falls on index 0 to 4; with fewer than 6
		    // questions it always falls on the first one.
		    int maxStart = _questions.size() / 2;
		    if(maxStart < 3) _adShowQuestion = 0;
		    else _adShowQuestion = r.nextInt(maxStart);
		}
	}

	private void showAd() {
		// loadNextQuestion calls this for each question, but the index matches only once, so the
		// ad is requested at most once per quiz.
		if(_adHelper != null && _adShowQuestion == _currentQuestion) {
			_adHelper.startLoading();
		}
	}

	@Override
	public void onAdShow() {
		pauseTimer();
	}

	@Override
	public void onAdFinished() {
		// An ad that closes after the quiz was left starts no new countdown.
		if(!isDestroyed()) resumeTimer();
	}

	@Override
	public void itemChecked() {
		Button b = (Button)findViewById(R.id.quiz_gui_btn_ok);
		b.setEnabled(true);
	}

	@Override
	public void noItemsChecked() {
		Button b = (Button)findViewById(R.id.quiz_gui_btn_ok);
		b.setEnabled(false);
	}
}
