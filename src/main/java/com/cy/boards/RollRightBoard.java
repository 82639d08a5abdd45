/*
 * Draws a board that cycles through three roll-right images, one per onDraw call, whether or not
 * the man is standing on it.
 */
package com.cy.boards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class RollRightBoard extends Board {
	private Paint paint;
	Bitmap rollRight1,rollRight2 ,rollRight3 ;
	private int drawCount;

	public RollRightBoard(
			Bitmap right1, Bitmap right2, Bitmap right3, int y) {
		super(y);
		boardType = ROLL_RIGHT_BOARD;

		this.rollRight1 = right1;
		this.rollRight2 = right2;
		this.rollRight3 = right3;
		drawCount = 0;
		paint = new Paint();
	}

	@Override
	public void onDraw(Canvas canvas) {

		switch (drawCount) {
		case 0:
			canvas.drawBitmap(rollRight1, xCoordinate, yCoordinate, paint);
			drawCount++;
			break;
		case 1:

			canvas.drawBitmap(rollRight2, xCoordinate, yCoordinate, paint);
			drawCount++;
			break;
		// The third frame wraps the counter to 0 and clears isManOnBoard, so the on-board flag is
		// false after every full cycle.
		case 2:
			canvas.drawBitmap(rollRight3, xCoordinate, yCoordinate, paint);
			drawCount = 0;
			isManOnBoard = false;
			break;
		}

	}
}
