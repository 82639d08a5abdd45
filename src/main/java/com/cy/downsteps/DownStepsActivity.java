/*
 * Runs the main menu screen, with an animated figure and three image buttons that open the game,
 * the preference screen, or a dialog of saved best scores for each difficulty. onCreate wires the
 * views and builds a one-shot thread that waits 100 ms and then starts the frame animation.
 * onStart launches that thread only on the first start, guarded by isThreadStart. Pressing Back
 * asks for confirmation before the activity finishes.
 */
package com.cy.downsteps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import net.youmi.android.AdManager;

public class DownStepsActivity extends Activity implements View.OnClickListener{
    
	ImageButton startButton;
	ImageButton optionButton;
	ImageButton scroeButton;
    ImageView manAnim;
    AnimationDrawable anim;
    
    ArrayList<String> nameList;
    ArrayList<Integer> scoreList;
    
    static{
    	AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
    }
    
    /**
     * Stays true until the first onStart. A Thread can be started only once, so later onStart
     * calls, such as on return from the game, must skip thread.start() or it would throw
     * IllegalThreadStateException.
     */
    boolean isThreadStart = true;
    Thread thread;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //--隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        startButton = (ImageButton) findViewById(R.id.start_button);
        optionButton = (ImageButton) findViewById(R.id.option_button);
        scroeButton = (ImageButton) findViewById(R.id.score_button);
        manAnim = (ImageView) findViewById(R.id.man_anim);
        //--注意：这一行语句不可以写在线程中
        manAnim.setBackgroundResource(R.drawable.man_anim);
        // The background set on the line above is the animation drawable, so this cast yields the
        // AnimationDrawable that the thread later starts.
        anim = (AnimationDrawable) manAnim.getBackground();
        
        
        startButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        scroeButton.setOnClickListener(this);
        
        nameList = new ArrayList<String>();
        scoreList = new ArrayList<Integer>();
        
        // Sleeps 100 ms and then starts the animation. An interrupt only prints the stack trace,
        // and the animation still starts.
        thread = new Thread(){
        	@Override
        	public void run() {
        		try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
        		anim.start();
        	}
        };
        
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.layout1);
        
        
    }

	@Override
	protected void onStart() {
		super.onStart();
		if(isThreadStart){
			thread.start();
			isThreadStart = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		
		// Dispatches on the clicked view's id, because the three buttons registered in onCreate
		// share this one listener.
		switch (v.getId()) {
		case R.id.start_button:
			
			Intent gameIntent = new Intent(DownStepsActivity.this, GameActivity.class);
			startActivity(gameIntent);
			
			break;
			
		case R.id.option_button:
		
			Intent optionIntent = new Intent(DownStepsActivity.this, MyPreferenceActivity.class);
			startActivity(optionIntent);
			
			break;
			
		case R.id.score_button:
			
			showScoreDialog();

			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Reads the best scores stored under easy_score, middle_score and hard_score in the
	 * my_preference file, using 0 for a key never written. It passes them as the easy, middle and
	 * hard extras to ScoreDialogActivity; GameActivity writes these same keys.
	 */
	private void showScoreDialog(){
		
		SharedPreferences sharePre = getSharedPreferences("my_preference",
				Context.MODE_PRIVATE);
		int easyScore = sharePre.getInt("easy_score", 0);
		int middleScore = sharePre.getInt("middle_score", 0);
		int hardScore = sharePre.getInt("hard_score", 0);
		Intent intent = new Intent(DownStepsActivity.this, ScoreDialogActivity.class);
		intent.putExtra("easy", easyScore);
		intent.putExtra("middle", middleScore);
		intent.putExtra("hard", hardScore);
		startActivity(intent);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		
		// Consumes Back by returning true, so the default handler does not close the activity.
		// Only the dialog's positive button calls finish(), and the negative button just dismisses
		// the dialog.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			new AlertDialog.Builder(DownStepsActivity.this)
							.setTitle(R.string.app_name)
							.setMessage(R.string.quit)
							.setPositiveButton(R.string.quit_ok, new DialogInterface.OnClickListener(){

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
								
							})
							.setNegativeButton(R.string.quit_cancel, new DialogInterface.OnClickListener(){

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
								}
								
							})
							.show();
			return true;
		}
		
		// Every other key keeps its default handling.
		return super.onKeyDown(keyCode, event);
	}

}
