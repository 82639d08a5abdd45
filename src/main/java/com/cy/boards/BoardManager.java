/*
 * Loads every board bitmap once, keeps a list of twenty boards and recycles them as the game
 * scrolls. getInstance builds the single manager, whose constructor decodes the images, records
 * the board width and fills the list. On each call, refreshBoardList replaces boards that have
 * reached the top and shifts the rest upward, and onDraw paints them in list order. deleteInstance
 * must be called before a restart so that the next getInstance starts a fresh list.
 */
package com.cy.boards;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.cy.downsteps.R;
import com.cy.man.ManManager;
import com.syvefen.util.MyRandom;

import java.util.ArrayList;

public class BoardManager {
	private Bitmap normalBoardBitmap;//正常板
	private Bitmap spickedBoardBitmap;//钉板
	private Bitmap unstableBoardBitmap;
	private Bitmap jumpBoardBitmap;
	/**
	 * Static, so it is shared through the single manager; each new manager replaces it with an
	 * empty list before filling it.
	 */
	private static ArrayList<Board> boardList;
	private Activity myActivity;
	private Bitmap jumpBoard1, jumpBoard2;
	private Bitmap unstableBoard1, unstableBoard2, unstableBoard3;
	private Bitmap red;
	private Bitmap rollLeft1, rollLeft2, rollLeft3;
	private Bitmap rollRight1, rollRight2, rollRight3;
	/**
	 * Taken from the normal board image and read by Board's constructor to keep random X positions
	 * inside the screen.
	 */
	public static int BOARD_WIDTH;

	/** 单例 */
	private static BoardManager boardManager;

	/** 获得板管理器，保持全局只有一个实例 */
	public static BoardManager getInstance(Context contex) {
		if (boardManager == null) {
			boardManager = new BoardManager(contex);
		}
		return boardManager;
	}

	/**
	 * 删除单例，在游戏重新开始时（重新构造）不应存在单例，这里必须保证不可能存在多例！
	 */
	public static void deleteInstance() {
		boardManager = null;
	}

	/**
	 * 构造器，初始化板管理器，同时初始化板列表
	 * 
	 **/
	private BoardManager(Context contex) {
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		myActivity = (Activity) contex;

		boardList = new ArrayList<Board>();

		normalBoardBitmap = BitmapFactory.decodeResource(
				myActivity.getResources(), R.drawable.bitmap1);
		// 创建钉板时必须要加载一个带透明度的图片
		spickedBoardBitmap = BitmapFactory.decodeResource(
				myActivity.getResources(), R.drawable.nailboard0);
		unstableBoardBitmap = BitmapFactory.decodeResource(
				myActivity.getResources(), R.drawable.bmp00016);
		jumpBoardBitmap = BitmapFactory.decodeResource(
				myActivity.getResources(), R.drawable.bmp00024);
		jumpBoard1 = BitmapFactory.decodeResource(myActivity.getResources(),
				R.drawable.bmp00015);
		jumpBoard2 = BitmapFactory.decodeResource(myActivity.getResources(),
				R.drawable.new_jump1);

		unstableBoard1 = BitmapFactory.decodeResource(
				myActivity.getResources(), R.drawable.bmp00027);
		unstableBoard2 = BitmapFactory.decodeResource(
				myActivity.getResources(), R.drawable.bmp00026);
		unstableBoard3 = BitmapFactory.decodeResource(
				myActivity.getResources(), R.drawable.bmp00025);

		red = BitmapFactory.decodeResource(myActivity.getResources(),
				R.drawable.blood);
		rollLeft1 = BitmapFactory.decodeResource(myActivity.getResources(),
				R.drawable.rollleft10);
		rollLeft2 = BitmapFactory.decodeResource(myActivity.getResources(),
				R.drawable.rollleft20);
		rollLeft3 = BitmapFactory.decodeResource(myActivity.getResources(),
				R.drawable.rollleft30);
		rollRight1 = BitmapFactory.decodeResource(myActivity.getResources(),
				R.drawable.rollright10);
		rollRight2 = BitmapFactory.decodeResource(myActivity.getResources(),
				R.drawable.rollright20);
		rollRight3 = BitmapFactory.decodeResource(myActivity.getResources(),
				R.drawable.rollright30);

		// Must run before initBoardList, because every Board constructor uses BOARD_WIDTH to pick
		// its X coordinate.
		BOARD_WIDTH = normalBoardBitmap.getWidth();
		initBoardList();
	}

	/** 获取一个随机的板，并将该板的Y坐标设为传入的参数。 */
	private Board getABoard(int boardY) {
		Board board = null;
		// Values 1 to 7 each select one board type; any other value reaches default and the method
		// returns null.
		int x = MyRandom.getNum(1, 7);
		switch (x) {
		case 1:
			board = new NormalBoardWithHeart(normalBoardBitmap, red, boardY);
			break;
		case 2:
			board = new NomalBoard(normalBoardBitmap, boardY);
			break;
		case 3:
			board = new SpickedBoard(spickedBoardBitmap, boardY);
			break;
		case 4:
			board = new JumpBoard(jumpBoardBitmap, jumpBoard1, jumpBoard2,
					boardY);
			break;
		case 5:
			board = new UnstableBoard(unstableBoardBitmap, unstableBoard1,
					unstableBoard2, unstableBoard3, boardY);
			break;
		case 6:
			board = new RollLeftBoard(rollLeft1, rollLeft2, rollLeft3, boardY);
			break;
		case 7:
			board = new RollRightBoard(rollRight1, rollRight2, rollRight3,
					boardY);
			break;
		default:
			break;
		}
		return board;
	}

	/** 只初始化一次列表！ */
	private void initBoardList() {
		// The first board is always a normal one at Y 312; nineteen random boards follow, each
		// placed MyRandom.getRandom() pixels below the previous one, giving twenty in total.
		int boardY = 312;
		Board firstBoard = new NomalBoard(normalBoardBitmap, boardY);
		boardList.add(firstBoard);
		boardY += MyRandom.getRandom();
		for (int i = 0; i < 19; i++) {
			Board board = getABoard(boardY);
			boardList.add(board);
			boardY += MyRandom.getRandom();
		}
	}

	/**
	 * 板子移出屏幕上方时删除它，并在列表末尾补一个新板，然后所有板子上移ySpeed。
	 **/
	public void refreshBoardList(int ySpeed) {
		// Each removal below is paired with one append, so the list keeps its original size and
		// index stays valid for the second loop.
		int index = boardList.size();
		for (int i = 0; i < index; i++) {
			Board board = boardList.get(i);
			// A board whose Y is less than the man's height plus 100 counts as gone off the top;
			// passing a normal or heart board adds one to ManManager.BOARD_COUNT.
			if (board.getYCoordinate() < ManManager.MAN_HEIGHT + 100) {
				if (board.getBoardType() == Board.NARMAL_BOARD
						|| board.getBoardType() == Board.NARMAL_BOARD_WITH_HEART) {
					ManManager.BOARD_COUNT++;
				}
				boardList.remove(i);
				// The replacement goes below the current last board, so new boards always enter
				// beneath the lowest one.
				int lastBoardY = boardList.get(boardList.size() - 1)
						.getYCoordinate();
				int newboardY = lastBoardY + MyRandom.getRandom();
				Board newBoard = getABoard(newboardY);
				boardList.add(newBoard);
			}
		}
		// setYCoordinate subtracts its argument, so a positive ySpeed moves every board up; a
		// board at Y 400 with ySpeed 5 ends at 395.
		for (int i = 0; i < index; i++) {
			Board board = boardList.get(i);
			board.setYCoordinate(ySpeed);
		}
	}

	/** 绘制 */
	public void onDraw(Canvas canvas) {
		int index = boardList.size();
		for (int i = 0; i < index; i++) {
			boardList.get(i).onDraw(canvas);
		}
	}

	public ArrayList<Board> getBoardList() {
		return boardList;
	}
}
