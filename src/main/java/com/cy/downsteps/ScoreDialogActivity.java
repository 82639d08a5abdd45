/*
 * Shows the three difficulty scores from the launching Intent's int extras in the text views of
 * the score_dialog layout.
 */
package com.cy.downsteps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class ScoreDialogActivity extends Activity {
	TextView easyScore;
	TextView middleScore;
	TextView hardScore;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_dialog);
		Intent intent=this.getIntent();
		int easy,middle,hard;
		// An extra that is absent reads as 0.
		easy=intent.getIntExtra("easy", 0);
		middle=intent.getIntExtra("middle", 0);
		hard=intent.getIntExtra("hard", 0);
		easyScore=(TextView) findViewById(R.id.easy_score);
		middleScore=(TextView) findViewById(R.id.middle_score);
		hardScore=(TextView) findViewById(R.id.hard_score);
		// Joining with a string passes text, because setText given a bare int would treat it as a
		// resource id; e.g. 150 shows as " 150".
		easyScore.setText(" "+easy);
		middleScore.setText(" "+middle);
		hardScore.setText(" "+hard);
		
	}
}
