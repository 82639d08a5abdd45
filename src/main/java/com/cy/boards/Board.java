/*
 * Base for every board type: holds the board's pixel position, its type code, a draw flag and
 * whether the man is standing on it, while each subclass supplies its own drawing. BoardManager
 * creates the boards, moves them up through setYCoordinate and draws them in list order.
 */
package com.cy.boards;

import android.graphics.Canvas;

import com.cy.downsteps.GameActivity;
import com.cy.downsteps.MySurfaceView;
import com.syvefen.util.MyRandom;

public abstract class Board {
	/**
	 * Type codes compared against getBoardType(); each subclass constructor stores one of them in
	 * boardType.
	 */
	public static int NARMAL_BOARD = 1;
	public static int JUMP_BOARD = 2;
	public static int SPICKED_BOARD = 3;
	public static int UNSTABLE_BOARD = 4;
	public static int NARMAL_BOARD_WITH_HEART = 5;//这种板子上有一颗心。
	public static int ROLL_LEFT_BOARD = 6;//向左翻转的板子。
	public static int ROLL_RIGHT_BOARD = 7;//向右翻转的板子。
	
	/** 板子的几何坐标，说白了就是屏幕像素坐标！ */
	int xCoordinate;
	int yCoordinate;
	int boardType;
	/** 板子是否要画出来的布尔值 */
	boolean isNeedDraw;
	/**
	 * Animated subclasses set this flag back to false themselves when their animation ends.
	 */
	public  void setIsManOnBoard(boolean isOnBoard){
		isManOnBoard = isOnBoard;
	}
	public boolean getIsManOnBoard() {
		return isManOnBoard;
	}
	
	/** 继承该类的子类，重写onDraw方法即可实现各自的绘制！ */
	public abstract void onDraw(Canvas canvas);
	public int getBoardType(){
		return boardType;
	}
	/** 默认没人踏在板子上 */
	boolean isManOnBoard = false;

	public int getXCoordinate() {
		return xCoordinate;
	}

	public int getYCoordinate() {
		return yCoordinate;
	}

	public void setXCoordinate(int xCoordinate) {
		this.xCoordinate = xCoordinate;
	}

	/** 注意：传入的值会从当前Y坐标中减去 */
	public void setYCoordinate(int yCoordinate) {
		this.yCoordinate -= yCoordinate;
	}
	
	public void setIsNeedDraw(boolean bool){
		isNeedDraw = bool;
	}
	public boolean getIsNeedDraw(){
		return isNeedDraw;
	}
	/**构造器，初始化时传入板子的Y坐标 */
	public Board(int y){
		/** x的坐标是随机产生的  */
		xCoordinate = MyRandom.getNum(MySurfaceView.EDGE_WIDTH ,GameActivity.SCREENWIDTH  - BoardManager.BOARD_WIDTH -  MySurfaceView.EDGE_WIDTH);
		yCoordinate = y;
		isManOnBoard = false;
		
	}
}
