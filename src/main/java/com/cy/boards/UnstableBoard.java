/*
 * Draws a board that breaks in stages: its whole image while no one stands on it, then one crack
 * frame per onDraw while the man does, clearing the landing flag after the last frame.
 */
package com.cy.boards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class UnstableBoard extends Board {
	private Bitmap mbitmapNomal;
	private Bitmap mbitmap1, mbitmap2, mbitmap3;
	private Paint paint;
	private int drawTimes;

	public UnstableBoard(Bitmap nomal, Bitmap bitmap1, Bitmap bitmap2,
			Bitmap bitmap3, int y) {
		super(y);
		boardType = UNSTABLE_BOARD;
		this.mbitmapNomal = nomal;
		this.mbitmap1 = bitmap1;
		this.mbitmap2 = bitmap2;
		this.mbitmap3 = bitmap3;
		// Starting at 2 makes the first landing show frames 1, 2, 3; after case 0 the counter
		// wraps to 3, so later landings begin with one more whole-board frame.
		drawTimes = 2;
		paint = new Paint();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (!isManOnBoard) {
			canvas.drawBitmap(mbitmapNomal, xCoordinate, yCoordinate, paint);
		} else {
			switch (drawTimes) {
			case 3:
				canvas.drawBitmap(mbitmapNomal, xCoordinate, yCoordinate, paint);
				break;
			case 2:
				canvas.drawBitmap(mbitmap1, xCoordinate, yCoordinate, paint);
				break;
			case 1:
				canvas.drawBitmap(mbitmap2, xCoordinate, yCoordinate, paint);
				break;
			case 0:
				canvas.drawBitmap(mbitmap3, xCoordinate, yCoordinate, paint);
				isManOnBoard = false;

				break;
			}
			drawTimes--;
			if (drawTimes < 0) {
				drawTimes = 3;
			}
		}
	}

}
