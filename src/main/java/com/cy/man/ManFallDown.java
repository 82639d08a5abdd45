/*
 * Draws the falling man by alternating two bitmaps on each onDraw call, at the position kept in
 * Man's static fields, which all Man subclasses share.
 */
package com.cy.man;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 小人自由落体相关
 */
public final class ManFallDown extends Man{
	
	private Bitmap manFall1;
	private Bitmap manFall2;
	/**
	 * True means manMid is drawn next; each call flips it, so frames run mid, down, mid, down.
	 */
	private boolean drawFirst=true;
	private Paint paint;
	
	/*
	 * 以运动轨迹贞为单位列出该动作的每一个贞
	 */
	public ManFallDown(Bitmap manMid,Bitmap manDown){	
		super();	
		manFall1=manMid;
		manFall2=manDown;
		paint=new Paint();
	}


	@Override
	public void onDraw(Canvas canvas) {
		if(drawFirst){
			canvas.drawBitmap(manFall1, manXCoordinate, manYCoordinate, paint);
			drawFirst=!drawFirst;
		}else{
			canvas.drawBitmap(manFall2, manXCoordinate, manYCoordinate, paint);
			drawFirst=!drawFirst;
		}
		
	}


}
