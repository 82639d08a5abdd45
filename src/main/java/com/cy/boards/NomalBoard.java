package com.cy.boards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A single-bitmap board, drawn the same whether or not a man stands on it. Its type counts toward
 * BOARD_COUNT when it is removed.
 */
public class NomalBoard extends Board {
	private Bitmap mbitmap;
	private Paint paint;

	/****************************************
	 * 方法名: constructor <br/>
	 * 功能简述:构造器 <br/>
	 * <p>
	 * 使用说明: <br/>
	 * </p>
	 * 
	 * @param bitmap
	 *            表示正常板的图片
	 * @param y
	 *            表示板子的y坐标
	 *******************************************/
	public NomalBoard(Bitmap bitmap, int y) {
		super(y);
		this.mbitmap = bitmap;
		paint = new Paint();

		boardType = NARMAL_BOARD;
	}

	/***************************************
	 * 方法名: onDraw <br/>
	 * 功能简述: 绘制正常板 <br/>
	 * <p>
	 * 使用说明: <br/>
	 * </p>
	 * 
	 * @param canvas
	 *******************************************/
	@Override
	public void onDraw(Canvas canvas) {

		/** 在板子的坐标处绘制图片 */
		canvas.drawBitmap(mbitmap, xCoordinate, yCoordinate, paint);
	}

}
