package com.sydario.golf.solitaire;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * 0 the table, the same background that the screens show for bgcolor; 1 to 18 the house panels,
 * three a game (1-3 Culacchio, 4-6 Machiavelli, 7-9 Gin Rummy, 10-12 Pencil Pastel, 13-15 Daily
 * Maze, 16-18 Scala 40); 19 the overlay drawn over every panel but Pencil Pastel's.
 */
public class objSfondo extends objTexture {

	public objSfondo() { super(2); }

	public void loadGLTexture(GL10 gl, Context context, String language, int bgcolor)
	{
		// One placeholder set serves every language.
		String[] names = Names("sfondo_", 20);
		names[0] = context.getResources().getResourceEntryName(new utility().GetBackground(bgcolor));
		loadTextures(gl, context, names);
	}
}
