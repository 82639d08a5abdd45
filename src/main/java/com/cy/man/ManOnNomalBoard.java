/*
 * Draws the standing figure, choosing the image from the static board type shared through Man.
 * Normal, heart and rolling boards show the plain image at the man's position. On spikes it
 * alternates between the plain and red images each frame, drawn lower; any other board type draws
 * nothing.
 */
package com.cy.man;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.cy.boards.Board;
import com.cy.downsteps.MySurfaceView;

/**
 * 表示人物站在普通板状态
 */

public class ManOnNomalBoard extends Man{

    private Bitmap nomalMan;
    private Bitmap redMan ;
    private Bitmap flyMan ;
    private Paint paint ;
    /**
     * This starts false, so the first spiked-board frame shows the red image.
     */
    private boolean isFirstDraw ;        //是不是第一次画尖刺板
    private boolean isManJump;   //是否处于跳跃状态
    private int drawCount ;     //画图片的次数

    public ManOnNomalBoard(Bitmap bitmapNomal,Bitmap bitmapRed,Bitmap manFall){
        nomalMan = bitmapNomal;
        redMan=bitmapRed;
        flyMan=manFall;
        paint = new Paint();
        isManJump = false;
        drawCount = 0;
    }

    /**
     * 根据人物在的不同的板显示不同状态的人物
     */
    @Override
    public void onDraw(Canvas canvas) {
        if(manOnwhichBoard == Board.NARMAL_BOARD||manOnwhichBoard==Board.NARMAL_BOARD_WITH_HEART
                ||manOnwhichBoard == Board.ROLL_LEFT_BOARD ||manOnwhichBoard ==Board.ROLL_RIGHT_BOARD ){
            canvas.drawBitmap(nomalMan ,manXCoordinate, manYCoordinate, paint);
        }else if(manOnwhichBoard == Board.SPICKED_BOARD){
            if(isFirstDraw){
                // Both spike images are drawn SPEED*3 below the man's position, as if he has sunk
                // into the spikes, and the flag flips on every draw.
                canvas.drawBitmap(nomalMan, manXCoordinate, manYCoordinate + MySurfaceView.SPEED*3, paint);
                isFirstDraw = !isFirstDraw;
            }else{
                canvas.drawBitmap(redMan, manXCoordinate, manYCoordinate + MySurfaceView.SPEED*3, paint);
                isFirstDraw = !isFirstDraw;
            }

        }

    }

}
