package com.cy.man;

import android.graphics.Canvas;

import com.cy.downsteps.GameActivity;
import com.cy.downsteps.MySurfaceView;

/**
 * 小人类，把小人作为一个自定义类，当做游戏元素来处理，可以把动作，图像等都添加进去
 * 把小人抽象起来，作为一个父类，让他的子类来实现具体的动作。
 */

public abstract class Man {

	/**
	 * These fields are static, so every animation state reads and moves the same single position.
	 */
	protected static int manXCoordinate;	//角色在屏幕上的X坐标
	protected static int manYCoordinate;	//角色在屏幕上的y坐标
	protected static boolean manGoLeft;		//角色是否向左运动
	protected static boolean manGoRight;	//角色是否向右运动
	public static  int manOnwhichBoard ;//小人站在第几层板子上（第几个Thorn对象上）
	public static boolean isManOnSpickedBoard=false;
    
	Man(){
		
		
	}
	
	/**
	 * 实现用户将玩家的的图像绘制到屏幕上
	 *
	 */
	public abstract void onDraw(Canvas canvas);
	
	/*
	 * 更新小人的位置
	 */
	public static void update(int x,int y){
		// Sets both axes in one call. Neither value is clamped here, unlike the horizontal moves.
		manXCoordinate=x;
		manYCoordinate=y;
	}
	
	/*
	 * 得到漫画角色的x坐标
	 */
	public static int getManX(){
		return manXCoordinate;
	}
	
	/*
	 * 得到漫画角色的y坐标
	 */
	public static int getManY(){
		return manYCoordinate;
	}
	
	public static void setManY(int newY){
		manYCoordinate=newY;
	}
	
	/*
	 * Y坐标添加，向下运动
	 */
	public static void addYCoordinate(int ySpeed){
		// Twice the speed: against boards rising by the speed, the gap closes 3 x speed a frame,
		// which divides the 72 px board spacing at 4, 6 and 8, so the exact contact check is met.
		manYCoordinate+=ySpeed;
		manYCoordinate+=ySpeed;
	}
	
	/*
	 * y坐标的减，向上运动
	 */
	public static void subYCoordinate(int ySpeed){
		// No upper bound is applied, so y may go below zero.
		manYCoordinate-=ySpeed;
	}
	
	/*
	 * X坐标的加，向右运动
	 */
	public static void addXCoordinate(int xSpeed){
		// Keeps the man's right side inside the right wall: x never passes SCREENWIDTH -
		// EDGE_WIDTH - MAN_WIDTH.
		manXCoordinate+=xSpeed;
		//右极限判断
		if(manXCoordinate>GameActivity.SCREENWIDTH-MySurfaceView.EDGE_WIDTH-ManManager.MAN_WIDTH){
			manXCoordinate=GameActivity.SCREENWIDTH-MySurfaceView.EDGE_WIDTH-ManManager.MAN_WIDTH;
		}
	}
	
	/*
	 * X坐标的减，向左运动
	 */
	public static void subXCoordinate(int xSpeed){
		// Keeps x at or right of EDGE_WIDTH, the left wall's width.
		manXCoordinate-=xSpeed;
		//左极限判断
		if(manXCoordinate<MySurfaceView.EDGE_WIDTH)
			manXCoordinate=MySurfaceView.EDGE_WIDTH;
	}
	
	/**
	 * Always rewrites the shared speed, even when the flag is cleared. Integer halving: xSpeed 5
	 * gives SPEED + 2.
	 */
	public static void setManGoLeft(boolean isMeveLeft, int xSpeed){
		manGoLeft=isMeveLeft;
		ManManager.xSpeed=MySurfaceView.SPEED+xSpeed/2;
	}
	
	/**
	 * Same speed rule as setManGoLeft. Only manGoRight is set here.
	 */
	public static void setManGORight(boolean isMoveRight,int xSpeed){
		manGoRight=isMoveRight;
		ManManager.xSpeed=MySurfaceView.SPEED+xSpeed/2;
	}
	
}
