/*
 * Hosts the OpenGL surface, creates the GameRenderer, registers it as the renderer and hands it to
 * the GameActivity, then turns touch events into fields the renderer reads. While
 * _AdManager.adsError is set, every touch goes to the ad overlay and the game sees none. Otherwise
 * a vertical drag that starts above the bottom card row scrolls gRenderer.shift1. A release that
 * was not a drag records its position in touchX/touchY as a tap. onGameDestroy stores the
 * renderer's elapsed time through GameActivity.gamesave.
 */
package com.sydario.golf.solitaire;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class GameView extends GLSurfaceView {
	
	GameRenderer gRenderer;
	GameActivity activity;
	int down_y;
	boolean down_shift1;
	float shift_start;
	int current_y;
	boolean moved;
	boolean validmove;
	
	public GameView(Context context) {
		super(context);
		gRenderer = new GameRenderer(context);
		setRenderer(gRenderer);
		// The cast requires the context to be a GameActivity; any other context throws
		// ClassCastException here.
		activity = (GameActivity)context;
		activity.gRenderer = gRenderer;
	}
	
	public void onGameDestroy()
	{
		//SAVE GAME
		activity.gamesave.GameSaveT2(gRenderer.game_time, 4);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A release on the right half of the screen opens the store method matching show_ad. Every
		// release then asks for the next ad, and true is returned so the game ignores the touch.
		if (_AdManager.adsError) {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                if ((int)event.getX() > gRenderer.width/2) {
                	if (_AdManager.show_ad == 1)  activity.CulacchioStore();
                	else if (_AdManager.show_ad == 2)  activity.MachiavelliStore();
                	else if (_AdManager.show_ad == 3)  activity.GinRummyStore();
                	else if (_AdManager.show_ad == 4)  activity.Scala40Store();
                	else if (_AdManager.show_ad == 100) activity.PencilPastelStore();
                	else if (_AdManager.show_ad == 101) activity.DailyMazeStore();
                }
        		_AdManager.mLoadNextAd(100);
            } 
			return true;
		}
		//IF QUESTION AD
    	if (gRenderer.question == 1) {
 	    	if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
    	    	// The hit box spans y from height/2 to 3/4 of height and x from width/2 - height/4
    	    	// to width/2. With 1080x1920 that is y 960..1440 and x 60..540. The event is not
    	    	// consumed and still reaches the switch below.
    	    	if ((int)event.getY() > gRenderer.height/2 && (int)event.getY() < gRenderer.height/4 * 3) {
	    			if ((int)event.getX() > gRenderer.width/2 - gRenderer.height/4 && (int)event.getX() < gRenderer.width/2 ) {
        			 	_AdManager.mShowAd();
	    			}
    	    	}
    		}
    	}
    	
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			down_y = (int)event.getY();
			down_shift1 = false;
			moved = false;
			validmove = false;
			// A drag may only begin above a bottom strip of height CAR_SP + _car_h + CAR_SP.
			if (down_y < gRenderer.height-gRenderer.CAR_SP-gRenderer._car_h-gRenderer.CAR_SP)
			{
				validmove = true;
				down_shift1 = true;
				shift_start = gRenderer.shift1;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			//SHIFT CARDS
			if (gRenderer.actioncodes.equals("") && gRenderer.question == 0 && gRenderer.lock_shift == false && validmove)
			{
				current_y = (int)event.getY();
				if (down_shift1)
				{
					// The car_t division and multiplication cancel, so the offset is distance * 2
					// / scale_gioco / height. With height 1000 and scale 1, a 250 px upward drag
					// adds 0.5 and a downward drag subtracts it.
					if (down_y - current_y > 0)
						gRenderer.shift1 = shift_start + (float)(Math.abs((down_y - current_y))) / gRenderer.car_t * gRenderer.car_t * 1.0f * 2.0f * (1.0f / gRenderer.scale_gioco) / gRenderer.height;
					else
						gRenderer.shift1 = shift_start + (float)(Math.abs((down_y - current_y))) / gRenderer.car_t * gRenderer.car_t * -1.0f * 2.0f * (1.0f / gRenderer.scale_gioco) / gRenderer.height;
					
					// Once the finger travels more than car_t pixels, the release is treated as a
					// drag, not a tap.
					if (Math.abs(down_y - current_y) > gRenderer.car_t)
						moved = true;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			// A new tap is stored only after the renderer has put both coordinates back to -1.
			if (gRenderer.touchX == -1 && gRenderer.touchY == -1 && moved == false)
			{
				// Undoes any small drift from a drag that stayed under the car_t threshold.
				if (down_shift1) gRenderer.shift1 = shift_start;
				
				gRenderer.touchX = (int)event.getX();
				gRenderer.touchY = (int)event.getY();
				
				//SHOW AD
				if (gRenderer.game_over)
				{
					if (gRenderer.GetTouchID(gRenderer.touchX, gRenderer.touchY) != 999 && gRenderer.GetTouchID(gRenderer.touchX, gRenderer.touchY) != 997 && gRenderer.GetTouchID(gRenderer.touchX, gRenderer.touchY) != 995)
					{
						// deal_round 0, 3, 6 and so on trigger the ad; taps on ids 999, 997 and
						// 995 never do.
						if (gRenderer.deal_round % 3 == 0)
		    			{
		    				_AdManager.mShowAd();
						}
					}
				}
			}
			break;
		}
		
    	return true;
	}
}
