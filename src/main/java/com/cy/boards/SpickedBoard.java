package com.cy.boards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A single-bitmap board whose image needs transparency. Its type never adds to BOARD_COUNT.
 */
public class SpickedBoard extends Board {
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
	 *            表示钉板的图片
	 * @param y
	 *            表示板子的y坐标
	 *******************************************/
	public SpickedBoard(Bitmap bitmap, int y) {
		super(y);
		this.mbitmap = bitmap;
		paint = new Paint();
		boardType = SPICKED_BOARD;
	}

	/***************************************
	 * 方法名: onDraw <br/>
	 * 功能简述: 绘制钉板 <br/>
	 * <p>
	 * 使用说明: <br/>
	 * </p>
	 * 
	 * @param canvas
	 *******************************************/
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(mbitmap, xCoordinate, yCoordinate, paint);
	}
}
