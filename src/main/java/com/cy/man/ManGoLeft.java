/*
 * Draws the man walking left as a three-frame loop at Man's shared static position. The shared
 * isManOnSpickedBoard flag swaps in one walk frame plus two red frames, all drawn lower on screen.
 */
package com.cy.man;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.cy.downsteps.MySurfaceView;

/**
 * 小人往左运动动作
 * 
 *
 */
public final class ManGoLeft extends Man{
	Bitmap mleft1;
	Bitmap mleft2;
	Bitmap mleft3;
	Bitmap mred1;
	Bitmap mred2;
	/**
	 * Frame index from 0 to 2, kept across flag changes, so reaching spikes at index 1 draws mred1
	 * next.
	 */
	int drawCount;
	Paint paint;
	
	ManGoLeft(Bitmap mleft1,Bitmap mleft2,Bitmap mleft3,Bitmap mred1,Bitmap mred2){
		super();
		this.mleft1=mleft1;
		this.mleft2=mleft2;
		this.mleft3=mleft3;
		this.mred1=mred1;
		this.mred2=mred2;
		drawCount=0;
	}
	
	/**
	 * 小人往左走的动画
	 * 
	 */
	@Override
	public void onDraw(Canvas canvas){
		if(isManOnSpickedBoard==false){
			switch(drawCount){
			case 0:
				canvas.drawBitmap(mleft1,manXCoordinate, manYCoordinate,paint);
				drawCount++;
				break;
			case 1:
				canvas.drawBitmap(mleft2,manXCoordinate, manYCoordinate,paint);
				drawCount++;
				break;
			case 2:
				canvas.drawBitmap(mleft3,manXCoordinate, manYCoordinate,paint);
				drawCount=0;
			default:
				break;
			}
		}else if(isManOnSpickedBoard==true){
			System.out.println("man go left on spickedboard");
			// The offset is three times MySurfaceView.SPEED, so if SPEED were 4 the image would
			// sit 12 px below the stored y.
			switch(drawCount){
			case 0:
				//在钉板上时向下偏移绘制
				canvas.drawBitmap(mleft1,manXCoordinate, manYCoordinate+MySurfaceView.SPEED*3,paint);
				drawCount++;
				break;
			case 1:
				canvas.drawBitmap(mred1,manXCoordinate, manYCoordinate+MySurfaceView.SPEED*3,paint);
				drawCount++;
				break;
			case 2:
				canvas.drawBitmap(mred2,manXCoordinate, manYCoordinate+MySurfaceView.SPEED*3,paint);
				drawCount=0;
			default:
				break;
			}
		}
		
	}
	
	
}
