/*
 * Draws the man flying right as a loop of three bitmaps, one frame per onDraw call, at the
 * position kept in Man's static fields.
 */
package com.cy.man;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 小人往右运动动作
 * 
 *
 */
public final class ManFlyRight extends Man{
	Bitmap mright1;
	Bitmap mright2;
	Bitmap mright3;
	Bitmap mred1;
	Bitmap mred2;
	/**
	 * Frame index from 0 to 2; reaching case 2 sets it back to 0, so successive calls draw frames
	 * 1, 2, 3, 1, 2, 3.
	 */
	int drawCount;
	Paint paint;
	
	ManFlyRight(Bitmap mright1,Bitmap mright2,Bitmap mright3){
		super();
		this.mright1=mright1;
		this.mright2=mright2;
		this.mright3=mright3;
		drawCount=0;
	}
	
	/**
	 * 小人往右飞的动画
	 * 
	 */
	@Override
	public void onDraw(Canvas canvas){
		switch(drawCount){
		case 0:
			canvas.drawBitmap(mright1,manXCoordinate,manYCoordinate,paint);
			drawCount++;
			break;
		case 1:
			canvas.drawBitmap(mright2,manXCoordinate,manYCoordinate,paint);
			drawCount++;
			break;
		case 2:
			canvas.drawBitmap(mright3,manXCoordinate,manYCoordinate,paint);
			drawCount=0;
		default:
			break;
		}
	}
	
}
