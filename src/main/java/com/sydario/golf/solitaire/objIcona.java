package com.sydario.golf.solitaire;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * 0 sound on, 1 sound off, 2 new game, 3 menu, 4 scroll reset, 5 undo, 6 undo unavailable, 7 redo,
 * 8 redo unavailable.
 */
public class objIcona extends objTexture {

	public objIcona() { super(2); }

	public void loadGLTexture(GL10 gl, Context context)
	{
		loadTextures(gl, context, Names("icona_", 9));
	}
}
