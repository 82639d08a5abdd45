/*
 * Draws a spring board that shows its flat image until the man lands, then plays a four-frame
 * spring animation and clears the landing flag so that the next landing replays it.
 */
package com.cy.boards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class JumpBoard extends Board {
	private Bitmap mbitmapNomal;
	private Bitmap mbitmapJump1;
	private Bitmap mbitmapJump2;
	private Paint paint;
	private int drawCount;
	/**
	 * Static, so each new JumpBoard overwrites them; BoardManager passes the same bitmaps to every
	 * jump board, so the values stay the same.
	 */
	public static int JUMP_BOARD_HEIGHT, JUMP_BOARD1_HEIGHT,
			JUMP_BOARD2_HEIGHT;

	/**
	 * 传入正常跳板和两个弹簧状态的bitmap，以及板子的Y坐标
	 * 
	 **/
	public JumpBoard(Bitmap nomal, Bitmap jump1, Bitmap jump2, int y) {
		super(y);
		boardType = JUMP_BOARD;

		this.mbitmapNomal = nomal;
		this.mbitmapJump1 = jump1;
		this.mbitmapJump2 = jump2;
		
		paint = new Paint();
		drawCount = 0;
		JUMP_BOARD_HEIGHT = nomal.getHeight();
		JUMP_BOARD1_HEIGHT = jump1.getHeight();
		JUMP_BOARD2_HEIGHT = jump2.getHeight();
	}

	@Override
	public void onDraw(Canvas canvas) {

		if (!isManOnBoard) {
			canvas.drawBitmap(mbitmapNomal, xCoordinate, yCoordinate, paint);

		} else {
			// 弹簧图片比正常板高，向上偏移高度差，使板底对齐
			switch (drawCount) {
			case 0:
				
				canvas.drawBitmap(mbitmapNomal, xCoordinate, yCoordinate, paint);
				drawCount++;
				break;
			case 1:
				// If the spring image is 20 pixels tall and the flat one 12, it is drawn 8 pixels
				// higher.
				canvas.drawBitmap(mbitmapJump1,xCoordinate,
						yCoordinate - (JUMP_BOARD1_HEIGHT - JUMP_BOARD_HEIGHT),paint);
				drawCount++;
				break;
			case 2:
				canvas.drawBitmap(mbitmapJump2,xCoordinate,
						yCoordinate - (JUMP_BOARD2_HEIGHT - JUMP_BOARD_HEIGHT),paint);
				drawCount++;
				break;
			case 3:
				
				canvas.drawBitmap(mbitmapJump1, xCoordinate,
						yCoordinate - (JUMP_BOARD1_HEIGHT - JUMP_BOARD_HEIGHT),paint);
				drawCount = 0;
				isManOnBoard = false;
				break;
			}
		}
	}
}
