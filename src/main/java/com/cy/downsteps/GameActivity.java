/*
 * Hosts the game screen: it goes fullscreen, stores the display size in the static SCREENWIDTH and
 * SCREENHEIGHT that MySurfaceView reads, and maps accelerometer tilt to the static left/right
 * flags on Man. The difficulty from the default preference file ("2" when unset) sets
 * MySurfaceView.SPEED to 4, 6 or 8 and picks which saved best score to compare against.
 * MySurfaceView gets a Handler, and its game-over message leads to showGameOverDialog, which saves
 * a new best score, opens GameOverDialogActivity with ManManager.BOARD_COUNT and finishes. onPause
 * also saves the best score, releases the wake lock and deletes the board and man singletons.
 */
package com.cy.downsteps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cy.boards.BoardManager;
import com.cy.man.Man;
import com.cy.man.ManManager;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class GameActivity extends Activity{

    MySurfaceView gameView;
    
    private SensorManager sm;
    Sensor sensor;
    SensorEventListener sel;
    int GAME_STATE;
    private int manX;
    
    String diffculty;
    
    private int easyHighestScore;
    private int middleHighestScore;
    private int hardHighestScore;
    
    /**
     * Set true in onCreate and never cleared in this class, so every handler message takes the
     * game-over path.
     */
    private boolean isShowDialog;
    
    SharedPreferences sharePre, sharePreference;
    
    float x, y, z;
	
	PowerManager pm;
	PowerManager.WakeLock wakeLock;
	PowerManager.WakeLock wl;
	
	//-------------有米广告
	static{
    	AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
    }
    
    /**
     * Static so that MySurfaceView can place the walls and the score bar without a reference to
     * this activity. Both stay 0 until onCreate runs.
     */
    public static int SCREENWIDTH = 0;
    public static int SCREENHEIGHT = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 去除标题栏与状态栏 */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before the setContentView call further down, since Android requires window
        // features to be requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
    	//获取屏幕宽高
    	Display display = getWindowManager().getDefaultDisplay();
    	SCREENWIDTH = display.getWidth();
    	SCREENHEIGHT = display.getHeight();
    	
        //传感器
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sel = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent event) {
				x = event.values[SensorManager.DATA_X];
				// Tilt along X works with a dead band. A reading above 1 sets left, below -1 sets
				// right, and from -1 to 1 both are cleared so small shakes leave the man still.
				// The magnitude truncated to int goes along as a speed; for example, x = -3.7
				// gives xx = 3 with right movement.
				if (x > 1) {
					int xx = (int) Math.abs(x);
					Man.setManGoLeft(true, xx);
					Man.setManGORight(false, xx);
				} else if (x < -1) {
					int xx = (int) Math.abs(x);
					Man.setManGoLeft(false, xx);
					Man.setManGORight(true, xx);
				} else {
					int xx = (int) Math.abs(x);
					Man.setManGoLeft(false, xx);
					Man.setManGORight(false, xx);
				}
				
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};
		// The listener stays registered until onDestroy.
		sm.registerListener(sel, sensor, SensorManager.SENSOR_DELAY_GAME);

		isShowDialog = true;
		// This Handler is created on the UI thread, so the empty message that MySurfaceView sends
		// from its drawing thread runs showGameOverDialog on the UI thread, where starting an
		// activity is allowed.
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				Log.d("GameActivity", "handlerMessamge");
				if(isShowDialog)
					showGameOverDialog();
			}
		};
		
		gameView = new MySurfaceView(GameActivity.this, handler);
        
        //从配置文件中获取最高分
        SharedPreferences sharePre = getSharedPreferences("com.cy.wu.downsteps_preferences",
												Context.MODE_PRIVATE);
        sharePreference = getSharedPreferences("my_preference",
												Context.MODE_PRIVATE);
        // Difficulty is stored as a string. A value other than "1", "2" or "3" matches no branch
        // and leaves SPEED and the best-score fields unchanged.
        diffculty = sharePre.getString("difficulty", "2");
        manX = SCREENWIDTH;
        if(diffculty.equals("1")){
        	easyHighestScore = sharePreference.getInt("easy_score", 0);
        	MySurfaceView.SPEED = 4;
        }
        else if(diffculty.equals("2")){
        	middleHighestScore = sharePreference.getInt("middle_score", 0);
        	MySurfaceView.SPEED = 6;
        }else if(diffculty.equals("3")){
        	hardHighestScore = sharePreference.getInt("hard_score", 0);
        	MySurfaceView.SPEED = 8;
        }

        setContentView(R.layout.game);
        FrameLayout framLayout = (FrameLayout) findViewById(R.id.framelayout);
        framLayout.addView(gameView);
        // The ad view is laid over the game view, spanning the width and anchored to the top
        // right.
        AdView adView = new AdView(GameActivity.this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT|Gravity.TOP;
        addContentView(adView, params);
       
        
        
    }

    @Override
	protected void onStart() {
		super.onStart();
        
    	// Resets the static score counter each time the activity becomes visible, so a round
    	// starts at 0.
    	ManManager.BOARD_COUNT = 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright during play, and ON_AFTER_RELEASE
        // restarts the screen-off timer at release instead of dimming at once. A fresh lock is
        // made on each resume and released in onPause.
        int wakeFlag = PowerManager.SCREEN_BRIGHT_WAKE_LOCK
        		| PowerManager.ON_AFTER_RELEASE;
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(wakeFlag, "MyActivity");
		
		wakeLock.acquire();
	}

	/**
	 * Writes BOARD_COUNT only when it beats the best score read in onCreate for the current
	 * difficulty. For example, on "2" with middle_score 12, a count of 15 is stored and a count of
	 * 10 changes nothing. commit() writes synchronously before the next activity starts and this
	 * one finishes.
	 */
	private void showGameOverDialog(){

		SharedPreferences.Editor edite = sharePreference.edit();
    	//--根据难度不同存到sharedPreference中
    	if(diffculty.equals("1")){
    		if(ManManager.BOARD_COUNT > easyHighestScore)
    			edite.putInt("easy_score", ManManager.BOARD_COUNT);
    	}else if(diffculty.equals("2")){
    		if(ManManager.BOARD_COUNT > middleHighestScore)
    			edite.putInt("middle_score", ManManager.BOARD_COUNT);
    	}else if(diffculty.equals("3")){
    		if(ManManager.BOARD_COUNT > hardHighestScore)
    			edite.putInt("hard_score", ManManager.BOARD_COUNT);
    	}

        edite.commit();
        
        Intent intent = new Intent(GameActivity.this, GameOverDialogActivity.class);
        intent.putExtra("score", ManManager.BOARD_COUNT);
        startActivity(intent);
        finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        if(wakeLock != null)
			wakeLock.release();
        
        // Repeats the save from showGameOverDialog, so leaving mid-game still records a higher
        // count. The comparison uses the best scores read at creation, because those fields are
        // not updated here.
        SharedPreferences.Editor edite = sharePreference.edit();
    	//--根据难度不同存到sharedPreference中
    	if(diffculty.equals("1")){
    		if(ManManager.BOARD_COUNT > easyHighestScore)
    			edite.putInt("easy_score", ManManager.BOARD_COUNT);
    	}else if(diffculty.equals("2")){
    		if(ManManager.BOARD_COUNT > middleHighestScore)
    			edite.putInt("middle_score", ManManager.BOARD_COUNT);
    	}else if(diffculty.equals("3")){
    		if(ManManager.BOARD_COUNT > hardHighestScore)
    			edite.putInt("hard_score", ManManager.BOARD_COUNT);
    	}
        edite.commit();
		// Both singletons are dropped after the score is saved. MySurfaceView requests them again
		// through getInstance in surfaceCreated.
		BoardManager.deleteInstance();
		ManManager.deleteInstance();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop means a round never resumes after the screen is hidden, so a new round
		// needs a new GameActivity.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the listener that onCreate registered.
		sm.unregisterListener(sel);
	}

}
