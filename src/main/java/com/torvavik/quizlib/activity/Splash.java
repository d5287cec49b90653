/*
 * Shows an introductory screen only on the first launch, then always moves on to
 * QuizStartActivity. A shared-preferences flag records that the screen was shown. Later launches
 * read the flag and skip the layout.
 */
package com.torvavik.quizlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.torvavik.quizlib.R;

public class Splash extends Activity {
		
		private String preferenceKey = "quizlib.screenseen";
	    
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	        boolean screenSeen = prefs.getBoolean(preferenceKey, false);
	        if(screenSeen) {
	        	Log.d("Splash", "Screenseen = " + screenSeen);
	        	launchMain();
	        }
	        else {
	        setContentView(R.layout.splash);
	        Button b = (Button)findViewById(R.id.splash_ok);
	        b.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					launchMain();
				}
			});
	        
	        // The flag is stored as soon as the screen is shown, so leaving without pressing OK
	        // still skips the splash next time.
	        SharedPreferences.Editor edit = prefs.edit();
	        edit.putBoolean(preferenceKey, true);
	        edit.commit();
	        }
	    }

		public void launchMain() {
			// Finishing keeps the splash off the back stack.
			finish();
            startActivity(new Intent(this, QuizStartActivity.class));
		}
	}
