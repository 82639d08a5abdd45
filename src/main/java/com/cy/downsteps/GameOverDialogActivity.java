/*
 * Shows the game-over screen with the final_score text followed by the "score" extra, or 0 if the
 * extra is absent. Its image button starts a new GameActivity and finishes this screen.
 */
package com.cy.downsteps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.youmi.android.AdManager;

public class GameOverDialogActivity extends Activity {
	TextView textView;
	ImageButton imageButton;
	
	static{
    	AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        textView = (TextView) findViewById(R.id.over_score);
        imageButton = (ImageButton) findViewById(R.id.over_again);
        
        Intent intent = getIntent();
        // GameActivity.showGameOverDialog puts ManManager.BOARD_COUNT under this key.
        int count = intent.getIntExtra("score", 0);
        
        String temp = getResources().getString(R.string.final_score);
        textView.setText(temp + " " + count);
        
        imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GameOverDialogActivity.this, GameActivity.class));
				finish();
			}
		});
        
        LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.adview_layout);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
}
