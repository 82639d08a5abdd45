/*
 * Man subclass whose drawing step draws nothing on the canvas.
 */
package com.cy.man;

import android.graphics.Canvas;

/**
 * 小人跳起后的动画状态
 * 
 *
 */
public class JumpMan extends Man{


	
	public JumpMan(){
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
	}

}
