/*
 * Draws the game on a SurfaceView with its own thread, which about every 30 ms redraws the
 * background, side walls, score bar, hearts for lives left, boards and man, then advances the man
 * and boards by SPEED. surfaceCreated fetches the BoardManager and ManManager singletons, resets
 * the man, applies the sound setting and reloads the difficulty before starting the thread.
 * surfaceDestroyed stops and joins the thread, prepares a fresh one and deletes both singletons.
 * When ManManager reports game over, that frame sends an empty message to the activity's Handler
 * and cancels the loop.
 */
package com.cy.downsteps;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cy.boards.Board;
import com.cy.boards.BoardManager;
import com.cy.man.ManManager;
import com.syvefen.util.SoundManager;

import java.util.ArrayList;

public class MySurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	private Bitmap leftEdge;
	private Bitmap rightEdge;
	private Bitmap topEdge;

	private Bitmap background;
	private Bitmap redHeart;
	private Bitmap score;
	private Bitmap hightScore;

	// 存boardlist
	private ArrayList<Board> boardList;
	private Canvas canvas;

	private int bgHeight;
	private int bgStartY;
	private int edgeStartY;

	private BoardManager boardManager;

	private SurfaceHolder mysurfaceHolder;
	private Thread myThread;
	/**
	 * Tracks whether myThread has been started, since a Java Thread can run only once;
	 * surfaceDestroyed swaps in a new MyThread and clears this flag.
	 */
	private boolean isThreadStart;

	private int easyHighest;
	private int middleHighest;
	private int hardHighest;
	/**
	 * Public and static so other classes can read them. The edge sizes come from the wall bitmap
	 * in the constructor, and SPEED is set by GameActivity and by surfaceCreated.
	 */
	public static int EDGE_WIDTH;
	public static int EDGE_HEIGHT;
	public static int SPEED = 0;

	private Paint paint;

	private ManManager manManager;

	boolean manGoLeft = false;
	boolean manGoRight = false;

	private Activity mainActivity;
	private Handler mhandler;

	public MySurfaceView(Context context, Handler handler) {
		super(context);
		mainActivity = (Activity) context;
		mhandler = handler;
		mysurfaceHolder = this.getHolder();
		mysurfaceHolder.addCallback(this);
		myThread = new MyThread();

		// init the resources
		leftEdge = BitmapFactory.decodeResource(getResources(),
				R.drawable.wall);
		rightEdge = BitmapFactory.decodeResource(getResources(),
				R.drawable.wall);
		topEdge = BitmapFactory.decodeResource(getResources(),
				R.drawable.top_edge);

		background = BitmapFactory.decodeResource(getResources(),
				R.drawable.gameback);
		redHeart = BitmapFactory.decodeResource(getResources(),
				R.drawable.life);
		score = BitmapFactory.decodeResource(getResources(), R.drawable.score);
		hightScore = BitmapFactory.decodeResource(getResources(),
				R.drawable.hightscore2);

		EDGE_WIDTH = rightEdge.getWidth();
		EDGE_HEIGHT = rightEdge.getHeight();
		bgHeight = background.getHeight();

		paint = new Paint();
		isThreadStart = false;

		// initial edgeStartY and bgStartY
		edgeStartY = 0;
		bgStartY = 0;

	}

	public void setManGoLeft(boolean value) {
		manGoLeft = value;
	}
	public void setManGoRight(boolean value){
		manGoRight = value;
	}


	/**
	 * Runs on MyThread. Each frame draws first and only then calls judgeManState and
	 * refreshBoardList, so a movement appears on the next frame. On the game-over frame the canvas
	 * is still posted after the message is sent, and the loop stops before another frame.
	 */
	private void drawGameOnWindow() {
		canvas = mysurfaceHolder.lockCanvas();
		canvas.drawColor(Color.BLACK);

		int lives = manManager.getManLives();
			drawBackground(canvas);
			drawEdge(canvas);
			drawText(canvas);
			drawLifes(canvas, lives);

			boardManager.onDraw(canvas);

			manManager.onDraw(canvas);
			manManager.judgeManState(SPEED);
			boardManager.refreshBoardList(SPEED);

			if (manManager.getIsGameOver()) {
				Log.d("SURFACEVIEW", "getIsGameOver");
				mhandler.sendEmptyMessage(0);		//传递消息给gameActivity
				((MyThread)myThread).cancel();
			}
		mysurfaceHolder.unlockCanvasAndPost(canvas);
	}

	/**
	 * Fills the top 130 pixels black as the score bar and draws the high-score icon with its
	 * bottom at y = 130. It shows the best score for the current SPEED (4, 6 and 8 mean easy,
	 * middle and hard) at icon width + 10. The current count sits at x = 330 + score icon width +
	 * 15, all on baseline 110.
	 */
	private void drawText(Canvas canvas) {
		Paint text_paint = new Paint();

		// 先把背景画成黑色的， 之后再打印文字
		paint.setColor(Color.BLACK);

		text_paint.setTextSize(35);
		text_paint.setAntiAlias(true);
		text_paint.setColor(Color.YELLOW);

		canvas.drawRect(0, 0, GameActivity.SCREENWIDTH, 130, paint);
		canvas.drawBitmap(hightScore, 0, 130 - hightScore.getHeight(), paint);
		if (SPEED == 4) { // 当难度为easy时候
			canvas.drawText("" + easyHighest, hightScore.getWidth() + 10, 110,
					text_paint);
		} else if (SPEED == 6) { // middle
			canvas.drawText("" + middleHighest, hightScore.getWidth() + 10,
					110, text_paint);
		} else if (SPEED == 8) { // hard
			canvas.drawText("" + hardHighest, hightScore.getWidth() + 10, 110,
					text_paint);
		}

		canvas.drawBitmap(score, 330, 78, paint);
		canvas.drawText("" + ManManager.BOARD_COUNT, 330 + score.getWidth() + 15, 110, text_paint);

	}

	private void drawLifes(Canvas canvas, int lives) {
		// Hearts step right by their width plus 1 pixel, starting one step past hightScore width +
		// 50. For example, an icon 100 wide and hearts 20 wide put 3 hearts at x = 171, 192 and
		// 213.
		for (int i = 0; i < lives; i++) {
			canvas.drawBitmap(redHeart, hightScore.getWidth() + 50
					+ (redHeart.getWidth() + 1) * (i + 1), 95, paint);
		}
	}

	// 画顶部边框和左右两侧的墙
	private void drawEdge(Canvas canvas) {
		Paint new_paint = new Paint();
		canvas.drawBitmap(topEdge, 0, 130, new_paint);

		// Each wall is drawn twice, at edgeStartY and one bitmap height lower, to cover twice its
		// height. The right wall is placed so its right side touches SCREENWIDTH.
		canvas.drawBitmap(leftEdge, 0, edgeStartY, new_paint);
		canvas.drawBitmap(rightEdge, GameActivity.SCREENWIDTH - EDGE_WIDTH, edgeStartY, new_paint);

		canvas.drawBitmap(leftEdge, 0, edgeStartY + EDGE_HEIGHT, new_paint);
		canvas.drawBitmap(rightEdge, GameActivity.SCREENWIDTH - EDGE_WIDTH,
				edgeStartY + EDGE_HEIGHT, new_paint);

	}

	private void drawBackground(Canvas canvas) {
		Paint new_paint = new Paint();
		canvas.drawBitmap(background, 0, bgStartY, new_paint);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		boardManager = BoardManager.getInstance(mainActivity);
		manManager = ManManager.getInstance(mainActivity);

		// The man is reset before the thread starts, so the first frame sees the initial man
		// state.
		manManager.initManState();
		boardList = boardManager.getBoardList();

		SoundManager soundManager = manManager.getSoundManager();
		SharedPreferences sharePre = mainActivity.getSharedPreferences(
				"com.cy.wu.downsteps_preferences", Context.MODE_PRIVATE);
		SharedPreferences sharePreferences = mainActivity
				.getSharedPreferences("my_preference",
						Context.MODE_PRIVATE);

		// Sound is on when the preference was never set.
		Boolean sound = sharePre.getBoolean("sound", true);
		soundManager.setSound(sound);

		// Uses the same difficulty-to-SPEED mapping as GameActivity.onCreate and also loads the
		// best score that drawText shows for that level.
		String diffculty = sharePre.getString("difficulty", "2");
		if (diffculty.equals("1")) {
			easyHighest = sharePreferences.getInt("easy_score", 0);
			SPEED = 4;
		} else if (diffculty.equals("2")) {
			middleHighest = sharePreferences.getInt("middle_score", 0);
			SPEED = 6;
		} else if (diffculty.equals("3")) {
			hardHighest = sharePreferences.getInt("hard_score", 0);
			SPEED = 8;
		}

		// The thread starts at most once per surface. surfaceDestroyed ends it and makes a new one,
		// which a later surfaceCreated starts.
		if (!isThreadStart) {
			myThread.start();
			isThreadStart = true;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		((MyThread) myThread).cancel();
		// Wait for the current frame, so that no frame draws on a surface that is gone.
		try {
			myThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		myThread = new MyThread();
		isThreadStart = false;
		BoardManager.deleteInstance();
		ManManager.deleteInstance();
	}

	class MyThread extends Thread {
		/**
		 * Checked once per loop pass, so after cancel() the current frame finishes and no further
		 * frame is drawn.
		 */
		boolean isCancelled = false;
		//请求停止线程
		public void cancel() {
			isCancelled = true;
		}
		
		@Override
		public void run() {
			while(!isCancelled){
				drawGameOnWindow();
				try {
					// Pauses 30 ms after each frame, so a frame takes 30 ms plus drawing time. An
					// interrupt is printed and the loop continues.
					sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
