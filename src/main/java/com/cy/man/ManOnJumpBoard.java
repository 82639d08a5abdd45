/*
 * Draws the figure for a jump as a short frame sequence, using the shared Man coordinates and a
 * per-instance counter that advances on each draw. The first frame shows the normal image in
 * place; after that it cycles through two falling images drawn well above the man's position.
 */
package com.cy.man;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.cy.downsteps.MySurfaceView;

public class ManOnJumpBoard extends Man { //继承Man
 private Bitmap man;
 private Bitmap manFall1;
 private Bitmap manFall2;
 private Paint paint;
 private int drawCount; // 记录画图次数
 
 public ManOnJumpBoard(Bitmap nomalMan ,Bitmap manFall1,Bitmap manFall2){
  man = nomalMan;
  this.manFall1 = manFall1;
  this.manFall2 = manFall2;
  paint = new Paint();
  drawCount = 3;
 }
 
 @Override
 public void onDraw(Canvas canvas){
  // The counter goes 3, 2, 1, 0 and then back to 2, so after the first frame the order is fall2
  // and fall1 raised by SPEED*40, then fall2 raised by SPEED*10.
  switch(drawCount){
   case 0:
            canvas.drawBitmap(manFall2, manXCoordinate , manYCoordinate - MySurfaceView.SPEED*10,paint);
            drawCount = 2;
            break;
        case 1:
            canvas.drawBitmap(manFall1, manXCoordinate , manYCoordinate - MySurfaceView.SPEED*40,paint);
            drawCount --;
            break;
        case 2:
            canvas.drawBitmap(manFall2, manXCoordinate , manYCoordinate - MySurfaceView.SPEED*40,paint);
            drawCount --;
            break;
        case 3:
            canvas.drawBitmap(man, manXCoordinate , manYCoordinate,paint);
            drawCount --;
            break;
   default:
            break;
  }
 }
}
