package com.sydario.golf.solitaire;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * 0 deal over, 1 game over, 2 new best, 3 new worst, 4 the new-game question, whose "yes" is its
 * lower-left quarter on screen, the zone that TouchManage and GameView test.
 */
public class objGameOver extends objTexture {

	public objGameOver() { super(2); }

	public void loadGLTexture(GL10 gl, Context context, String language)
	{
		// One placeholder set serves every language.
		loadTextures(gl, context, Names("gameover_", 5));
	}
}
