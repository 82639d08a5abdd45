/*
 * Draws a board that cycles through three roll-left images, one per onDraw call, whether or not
 * the man is standing on it.
 */
package com.cy.boards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class RollLeftBoard extends Board {

	private Paint paint;
	Bitmap rollLeft1, rollLeft2, rollLeft3;
	private int drawCount;

	 public RollLeftBoard(Bitmap left1, Bitmap left2, Bitmap left3,
			int y) {
		super(y);
		boardType = ROLL_LEFT_BOARD;

		this.rollLeft1 = left1;
		this.rollLeft2 = left2;
		this.rollLeft3 = left3;
		
		drawCount = 0;
		paint = new Paint();
	}

	@Override
	public void onDraw(Canvas canvas) {

		switch (drawCount) {
		case 0:
			canvas.drawBitmap(rollLeft1, xCoordinate, yCoordinate, paint);
			drawCount++;
			break;
		case 1:

			canvas.drawBitmap(rollLeft2, xCoordinate, yCoordinate, paint);
			drawCount++;
			break;
		// The third frame wraps the counter to 0 and clears isManOnBoard, so the on-board flag is
		// false after every full cycle.
		case 2:
			canvas.drawBitmap(rollLeft3, xCoordinate, yCoordinate, paint);
			drawCount = 0;
			isManOnBoard = false;
			break;
		}
	}
}
