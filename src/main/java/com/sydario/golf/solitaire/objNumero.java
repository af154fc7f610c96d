package com.sydario.golf.solitaire;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * 0 to 9 the digits, 10-11 the deal label, 12-13 the score label, 14 the dash (no score, and the
 * minus sign), 15 to 24 the glyphs that DrawGameOver shows before the last deal.
 */
public class objNumero extends objTexture {

	public objNumero() { super(2); }

	public void loadGLTexture(GL10 gl, Context context, String language)
	{
		// One placeholder set serves every language.
		loadTextures(gl, context, Names("numero_", 25));
	}
}
