/*
 * Draws the man flying left as a loop of three bitmaps, one frame per onDraw call, at the position
 * kept in Man's static fields.
 */
package com.cy.man;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 小人往左运动动作
 * 
 *
 */
public final class ManFlyLeft extends Man{
	Bitmap mleft1;
	Bitmap mleft2;
	Bitmap mleft3;
	Bitmap mred1;
	Bitmap mred2;
	/**
	 * Frame index from 0 to 2; reaching case 2 sets it back to 0, so successive calls draw frames
	 * 1, 2, 3, 1, 2, 3.
	 */
	int drawCount;
	Paint paint;
	
	ManFlyLeft(Bitmap mleft1,Bitmap mleft2,Bitmap mleft3){
		super();
		this.mleft1=mleft1;
		this.mleft2=mleft2;
		this.mleft3=mleft3;
		drawCount=0;
	}
	
	/**
	 * 小人往左飞的动画
	 * 
	 */
	@Override
	public void onDraw(Canvas canvas){	
		switch (drawCount) {
		case 0:
			canvas.drawBitmap(mleft1, manXCoordinate, manYCoordinate, paint);
			drawCount++;
			break;
		case 1:
			canvas.drawBitmap(mleft2, manXCoordinate, manYCoordinate, paint);
			drawCount++;
			break;
		case 2:
			canvas.drawBitmap(mleft3, manXCoordinate, manYCoordinate, paint);
			drawCount=0;			
		default:
			break;
		}
	}
	
}
