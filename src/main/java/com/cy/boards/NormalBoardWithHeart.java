package com.cy.boards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NormalBoardWithHeart extends Board
{
	private Paint paint;
	private Bitmap nomalBitmap;
	private Bitmap red;
	
	
	/**
	 * 方法名: constructor <br/>
	 * 功能简述:构造器 <br/>
	 * <p>
	 * 使用说明: <br/>
	 * </p>
	 * 
	 * @param nomalBitmap  传入的正常的Bitmap
	 * @param red  传入的血的Bitmap
	 * @param y  表示Y坐标
	 *******************************************/
	public NormalBoardWithHeart(Bitmap nomalBitmap, Bitmap red ,int y)
	{
		super(y);
		this.nomalBitmap = nomalBitmap;
		this.red = red;
		boardType = NARMAL_BOARD_WITH_HEART;
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The heart is drawn only while no man is on the board. Example: with BOARD_WIDTH 100 and
		// a heart 20 wide, the heart is drawn at x + 40, centred and resting on the board's top
		// edge.
		if (!isManOnBoard) {
			
			canvas.drawBitmap(nomalBitmap, xCoordinate, yCoordinate, paint);
			/** 血的XY偏移量是根据板子计算出来的！ */
			canvas.drawBitmap(red, xCoordinate + BoardManager.BOARD_WIDTH/2 - red.getWidth()/2, yCoordinate - red.getHeight(), paint);
			
		} 
		else 
		{
			canvas.drawBitmap(nomalBitmap, xCoordinate, yCoordinate, paint);
		}
	}
}
