/*
 * Keeps the player figure's game state (position through the static Man fields, lives, game-over
 * flag and the current drawing state) and advances it once per call to judgeManState. A single
 * instance is created from an Activity; it decodes every figure bitmap and places the man on the
 * first board. Each judgeManState call scans the board list from BoardManager and finds the board
 * the man's feet touch. It then applies that board's effect (lift, roll, spikes, heart, jump,
 * collapse), moves the man, plays sounds and picks one of the Man subclasses. onDraw then draws
 * whichever subclass judgeManState last picked.
 */
package com.cy.man;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.cy.boards.Board;
import com.cy.boards.BoardManager;
import com.cy.downsteps.GameActivity;
import com.cy.downsteps.MySurfaceView;
import com.cy.downsteps.R;
import com.syvefen.util.SoundManager;

import java.util.ArrayList;

/**
 * 人物状态管理类
 */

public final class ManManager{

	public static int BOARD_COUNT = 0;	//踩过的管体数目

	/**
	 * Holds the single instance; it is null until getInstance runs and again after deleteInstance.
	 */
	private static ManManager manManager = null;

	private Activity mActivity;		//当前运行游戏的activity
	public static int xSpeed = 1; //横向速度
	/**
	 * These are static and stay 0 until the first instance is built; they are then taken from the
	 * normal-state bitmap, so every contact test uses that image's size.
	 */
	public static int MAN_WIDTH ,MAN_HEIGHT;	//人物图片的高度和宽度

	private int manX, manY;		//坐标
	private Man man;

	//人物不同状态
	private ManOnNomalBoard manOnNomalBoard;	//人物在普通板上的状态
	private ManFallDown manFalldown;            //人物下落的状态
	private ManGoLeft manGoLeft;	//人物按向左按钮时的状态
	private ManGoRight manGoRight;	//人物按向右按钮时的状态
	private ManFlyLeft manFlyLeft;	//人物按向左按钮的掉落的状态
	private ManFlyRight manFlyRight;	//人物按向右按钮的掉落的状态
	private ManOnJumpBoard manOnJumpBoard;  //人物在跳板上的状态

	private BoardManager boardManager;
	private ArrayList<Board>  boardList;

	private SoundManager soundManager ;

	//图片资源
	private Bitmap manFalling1, manFalling2, manNomal,manGoLeftMap1,redMan,redManGoLeft1, //下落状态图片1，2和正常状态图片
				   manGoLeftMap2,redManGoLeft2, manGoLeftMap3,manGoRightMap1, //向左走图片1，2，3
				   manGoRightMap2,redManGoRight1,redManGoRight2, manGoRightMap3,    //向右走图片1，2，3
				   manFallLeftMap1,manFallLeftMap2,manFallLeftMap3, //向左下落图片1，2，3
				   manFallRightMap1,manFallRightMap2,manFallRightMap3;   //向右下落图片1，2，3

	/**
	 * isManOnUnstableBoard carries over between calls to mark a second frame on an unstable board;
	 * isGameOver is only ever set to true here and never cleared.
	 */
	private boolean isManOnUnstableBoard ,isGameOver ;

	/**
	 * Starts at 5, is capped at 5 by the heart bonus, and the game ends when a decrement brings it
	 * to exactly 0.
	 */
	private int manLives;		//人物的生命
	/**
	 * manOnLastBoard and isManOnHeart are cleared at the start of every judgeManState call;
	 * isManOnTop persists until a landing or a fall clears it.
	 */
	private boolean manOnLastBoard ,isManOnHeart, isManOnTop;		//人物是否还停在上一个板上

	//获取唯一实例对象
	public static ManManager getInstance(Context context) {

		// The context must be an Activity because the constructor casts it; once an instance
		// exists, the argument is ignored.
		if(manManager == null){

			manManager = new ManManager(context);
		}

		return manManager;
	}

	public static void deleteInstance(){

		// After this, the next getInstance builds a fresh manager, which decodes the bitmaps again
		// and restores five lives.
		manManager = null;

	}

	//构造函数
	private ManManager(Context context) {
		mActivity = (Activity)context;

		//获得BoardManager的实例对象
		boardManager = BoardManager.getInstance(mActivity);
		// Only initManState uses this captured list; judgeManState fetches the list again on every
		// call.
		boardList = boardManager.getBoardList();
		soundManager = new SoundManager(mActivity);
        manNomal=BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.man0);
        manFalling1 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.down0);	//获得下落时人物状态
		manFalling2 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.mdown0);	//获得下落时人物状态
        
        //向左走的状态
		manGoLeftMap1 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.man_go_left10);
		manGoLeftMap2 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.man_go_left20);
		manGoLeftMap3 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.man_go_left30);
		
		//向右走的状态
		manGoRightMap1 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.man_go_right10);
		manGoRightMap2 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.man_go_right20);
		manGoRightMap3 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.man_go_right30);


		//向下向左的状态
		manFallLeftMap1 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.fallleft10);
		manFallLeftMap2 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.fallleft20);
		manFallLeftMap3 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.fallleft30);
		
		//向下向右的状态
		manFallRightMap1 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.fallright10);
		manFallRightMap2 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.fallright20);
		manFallRightMap3 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.fallright30);

		redMan = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.bmp000100);
		redManGoLeft1 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.redfordo0);
		redManGoLeft2 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.redforll0);
		redManGoRight1 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.bmp000300);
		redManGoRight2 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.bmp000320);

        //----------------------------------------------------------------------//
		MAN_WIDTH = manNomal.getWidth();	//获取人物的宽度和高度
		MAN_HEIGHT = manNomal.getHeight();

		//----------------------------------------------------------------------//
		//初始化时人物不在任何板上
		isManOnUnstableBoard = false;	//不在不稳定管上
		isGameOver = false;				//游戏没结束
		manLives = 5;					//人物有5条命
		manOnLastBoard = false;			//人物不在上一个板上
		isManOnHeart = false;			//人物不在加心的板上
		isManOnTop = false;				//人物不在顶部
		//----------------------------------------------------------------------//

		initManState();	//初始化人物状态
	}

	/**
	 * 方法名：initManState()
	 * 功能：初始化人物状态
	 */
	public void initManState() {
		// The man's left edge is placed at the middle of board 0, and his y is set so that y +
		// MAN_HEIGHT equals the board's y, which is the exact equality the contact test needs. The
		// board list must not be empty.
		manX = boardList.get(0).getXCoordinate() + BoardManager.BOARD_WIDTH/2;
		manY = boardList.get(0).getYCoordinate() - MAN_HEIGHT;	//人物坐标

		Man.update(manX, manY);		//设置人物的坐标
		manOnNomalBoard = new ManOnNomalBoard(manNomal ,redMan,manFalling2);
		manFalldown = new ManFallDown(manFalling1, manFalling2);
		manGoLeft = new ManGoLeft(manGoLeftMap1, manGoLeftMap2, manGoLeftMap3,redManGoLeft1,redManGoLeft2);
		manGoRight = new ManGoRight(manGoRightMap1, manGoRightMap2, manGoRightMap3,redManGoRight1,redManGoRight2);
		manFlyLeft = new ManFlyLeft(manFallLeftMap1, manFallLeftMap2, manFallLeftMap3);
		manFlyRight = new ManFlyRight(manFallRightMap1, manFallRightMap2, manFallRightMap3);
		manOnJumpBoard = new ManOnJumpBoard(manNomal ,manFalling1,manFalling2);
		// After construction man is never null, which onDraw relies on.
		man = manOnNomalBoard;		//初始化时人物在board0板上
	}

	//判断人物状态
	public void judgeManState(int speed){
		//获得人物坐标
		manX = Man.getManX();
		manY = Man.getManY();
		// These per-frame flags are reset so that only the board found in this call sets them.
		Man.isManOnSpickedBoard = false;
		manOnLastBoard = false;
		isManOnHeart = false;
		//获得板的列表
		boardList = BoardManager.getInstance(mActivity).getBoardList();

		// A board counts as touched only if its y equals manY + MAN_HEIGHT exactly and manX lies
		// strictly between boardX - MAN_WIDTH/2 and boardX + BOARD_WIDTH - MAN_WIDTH/2. For
		// example, with MAN_WIDTH 30, boardX 100 and BOARD_WIDTH 90, the range is 85 < manX < 175.
		// Each handled type breaks out of the loop. An untouched board, or a type with no branch,
		// sets man to manFalldown and the scan goes on, so falling is the result when no board
		// matches.
		for(Board board:boardList){
			//判断人是否和当前的板接触
			if(board.getYCoordinate() == manY + MAN_HEIGHT && board.getXCoordinate() - MAN_WIDTH / 2 < manX && 
						manX < board.getXCoordinate() + BoardManager.BOARD_WIDTH - MAN_WIDTH / 2){
				//判断人物是否还在上一次接触过的板上
				if(board.getBoardType() == Man.manOnwhichBoard){
					// The comparison is by board type with the type stored in the last call, not
					// by board identity. On a repeat the sound flag is turned off and
					// manOnLastBoard marks the contact as continuing.
					soundManager.setHasSound(false);
					manOnLastBoard = true;
				}else{
					soundManager.setHasSound(true);
				}

				//设置人物状态，不同的板状态不同
				Man.manOnwhichBoard = board.getBoardType();
				//如果踩到跳板，人物向上弹
				if(board.getBoardType()==Board.JUMP_BOARD){
					// This board's flag is set here; after this the state chosen depends only on
					// the left and right input flags.
					board.setIsManOnBoard(true);
					if(Man.manGoLeft){
						man = manGoLeft;
					}else if(Man.manGoRight)
						man = manGoRight;
					else
						man = manOnNomalBoard;

					isManOnUnstableBoard = false;//是否在不稳定板
					isManOnHeart = false;
					soundManager.playJumpSound();
					if(isManOnTop){
						Man.addYCoordinate(speed);	//人物状态更新
						isManOnTop = false;
					}else
						Man.subYCoordinate(speed+72);	//人物状态更新
					break;
				}else if (board.getBoardType() == Board.NARMAL_BOARD_WITH_HEART) {

					// The bonus zone is the middle third of the board, measured at the man's
					// centre. For example, with boardX 100 and BOARD_WIDTH 90, the centre must lie
					// strictly between 130 and 160.
					if (Man.getManX() + MAN_WIDTH / 2 < board.getXCoordinate() + BoardManager.BOARD_WIDTH * 2 / 3 &&
					Man.getManX() + MAN_WIDTH / 2 > board.getXCoordinate() + BoardManager.BOARD_WIDTH / 3) {

							System.out.println("eredred----------------->");

							// isManOnHeart was cleared at the top of this call, so in practice the
							// board's own flag decides, and each heart board gives its bonus once.
							if (!isManOnHeart && !board.getIsManOnBoard()) {//如果人物一开始不在加心的板上
								soundManager.setHasSound(true);
								soundManager.playRedHeartSound();
								manLives++;								//人物生命加1
								// The bonus never lifts lives above the starting value of 5.
								if (manLives > 5)
									manLives = 5;
							}

							if (Man.manGoLeft) {
								man = manGoLeft;
								Man.subXCoordinate(xSpeed);
							} else if (Man.manGoRight) {
								man = manGoRight;
								Man.addXCoordinate(xSpeed);
							} else {
								man = manOnNomalBoard;
							}

							//更新人物在不稳定板上的状态和加心的状态
							board.setIsManOnBoard(true);
							isManOnUnstableBoard = false;
							isManOnHeart = true;
						} else {

							//人物不在加心的区域内
							if (Man.manGoLeft) {
								man = manGoLeft;
								Man.subXCoordinate(xSpeed);
							} else if (Man.manGoRight) {
								man = manGoRight;
								Man.addXCoordinate(xSpeed);
							} else {
								man = manOnNomalBoard;
							}

							isManOnUnstableBoard = false;
							soundManager.playNomalSound();
						}
						// This is the shared vertical step for landings: after a top penalty the
						// man is pushed down by speed and the flag is cleared; otherwise he is
						// lifted by speed.
						if (isManOnTop) {
							Man.addYCoordinate(speed);	//人物状态更新
							isManOnTop = false;
						} else {
							Man.subYCoordinate(speed);
						}
						break;
					}


				//如果踩到不稳定管
				else if(board.getBoardType() == Board.UNSTABLE_BOARD){
					// On the first frame on an unstable board the man stands and is lifted by
					// speed. On the next frame that touches an unstable board, the flag sends him
					// to manFalldown, so after the loop he drops through by speed.
					board.setIsManOnBoard(true);
					//如果人物上一次是在同一个板上
					if(isManOnUnstableBoard){
						isManOnUnstableBoard = false;
						man = manFalldown;
						//如果人物不是在同一个板
					}else{
						man = manOnNomalBoard;
						isManOnUnstableBoard = true;
						soundManager.playFallSound();
						Man.subYCoordinate(speed);	//人物状态更新
					}
					break;
				}else if(board.getBoardType()==Board.ROLL_LEFT_BOARD){		//如果人踩到向左滚动板
					// The board's drag of SPEED/2 to the left is added on top of the player's own
					// xSpeed step, so walking left moves the man SPEED/2 + xSpeed in one call.
					Man.subXCoordinate(MySurfaceView.SPEED/2);
					if(Man.manGoLeft){
						man = manGoLeft;
						Man.subXCoordinate(xSpeed);
					}else if(Man.manGoRight){
						man = manGoRight;
						Man.addXCoordinate(xSpeed);
					}
					else{
						man =manOnNomalBoard;
					}
					isManOnUnstableBoard = false;//是否在不稳定板
					isManOnHeart = false;
					soundManager.playRollSound();
					if(isManOnTop){
						Man.addYCoordinate(speed);	//人物状态更新
						isManOnTop = false;
					}else{
						Man.subYCoordinate(speed);	//人物状态更新
					}
					break;
				}else if(board.getBoardType()==Board.ROLL_RIGHT_BOARD){		//如果人踩到向右滚动板
					// This mirrors the left roller: SPEED/2 to the right is added before the
					// player's own step.
					Man.addXCoordinate(MySurfaceView.SPEED/2);
					if(Man.manGoLeft){
						man = manGoLeft;
						Man.subXCoordinate(xSpeed);
					}else if(Man.manGoRight){
						man = manGoRight;
						Man.addXCoordinate(xSpeed);
					}
					else{
						man=manOnNomalBoard;
					}
					isManOnUnstableBoard = false;//是否在不稳定板
					isManOnHeart = false;
					soundManager.playRollSound();
					if(isManOnTop){
						Man.addYCoordinate(speed);	//人物状态更新
						isManOnTop = false;
					}else{
						Man.subYCoordinate(speed);	//人物状态更新
					}
					break;
				}else if(board.getBoardType() == Board.SPICKED_BOARD){	//如果人踩到尖刺板
					// This static flag is read outside this class and is true only in frames spent
					// on a spiked board.
					Man.isManOnSpickedBoard = true;
					if(Man.manGoLeft){
						man = manGoLeft;
						Man.subXCoordinate(xSpeed);
					}else if(Man.manGoRight){
						man = manGoRight;
						Man.addXCoordinate(xSpeed);
					}else
						man = manOnNomalBoard;
					//如果不在同一个尖刺板上
					if(!manOnLastBoard){
						// A life is lost only on the first frame of contact; while manOnLastBoard
						// holds, the man can stand on spikes without further loss.
						manLives --;			//人物生命减一
						if(manLives == 0){		//如果人活力为0，则游戏结束
							soundManager.setHasSound(true);
							soundManager.playDieSound();
							isGameOver = true;
						}
					}
					soundManager.playHurtSound();
					if(isManOnTop){
						Man.addYCoordinate(speed);	//人物状态更新
						isManOnTop = false;
					}else{
						Man.subYCoordinate(speed);	//人物状态更新
					}
                    break;
				}else if(board.getBoardType() == Board.NARMAL_BOARD){	//如果人物踩到普通板
					if(Man.manGoLeft){
						man = manGoLeft;
						Man.subXCoordinate(xSpeed);
					}else if(Man.manGoRight){
						man = manGoRight;
						Man.addXCoordinate(xSpeed);
					}else
						man = manOnNomalBoard;
					isManOnUnstableBoard = false;//是否在不稳定板
					isManOnHeart = false;
					soundManager.playNomalSound();
					if(isManOnTop){
						Man.addYCoordinate(speed);	//人物状态更新
						isManOnTop = false;
					}else{
						Man.subYCoordinate(speed);	//人物状态更新
					}
                    break;
				}
			}
            //人物没有站在当前的板上，设为下落状态并继续检查下一个板
            man=manFalldown;
		}

		//如果人处于下落状态
		if(man == manFalldown){
            // When falling, the man moves down by speed; stored board type 0 makes the next
            // landing count as a new board, and the left or right input picks the sideways falling
            // state and its xSpeed shift.
            isManOnHeart = false;
            isManOnTop = false;
			Man.manOnwhichBoard = 0;
			Man.addYCoordinate(speed);	//人物状态更新
			if(Man.manGoLeft){
				man = manFlyLeft;
				Man.subXCoordinate(xSpeed);
			}else if(Man.manGoRight){
				man = manFlyRight;
				Man.addXCoordinate(xSpeed);
			}
		}
		//如果人物落到屏幕外面，游戏结束
		if(Man.getManY() > GameActivity.SCREENHEIGHT + MAN_HEIGHT){
			soundManager.setHasSound(true);
			soundManager.playDieSound();
			isGameOver = true;
		}
		//如果人物到达顶部，则人物生命减一
		if(Man.getManY()<MAN_HEIGHT + 100 && !isManOnTop){
			// When y drops below MAN_HEIGHT + 100 (for example 140 with a 40-pixel figure), one
			// life is lost. Setting isManOnTop stops the penalty from repeating until a landing or
			// a fall clears it.
			manLives --;
			soundManager.setHasSound(true);
			soundManager.playHurtSound();
			if(manLives == 0){
				soundManager.setHasSound(true);
				soundManager.playDieSound();
				isGameOver = true;
			}
			isManOnTop = true;
		}
	}
	
	//返回游戏是否结束
	public boolean  getIsGameOver(){
		return isGameOver;
	}
	
	//画人物的方法，画出当前状态的人物
	public void onDraw(Canvas canvas){
		// This draws the state chosen by the last judgeManState call, or the standing state before
		// the first call.
		man.onDraw(canvas);
	}

	/**
	 * 返回一个音效管理器
	 */
	public SoundManager getSoundManager(){
		return soundManager;
	}
	
	//返回人物生命
	public int getManLives(){
		return manLives;
	}

	
}
