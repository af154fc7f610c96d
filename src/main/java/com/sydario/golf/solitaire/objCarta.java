package com.sydario.golf.solitaire;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

/**
 * The cards, as wide as a card is high / 1.4. A face is found by the code's 2nd and 3rd characters
 * (rank 1-9, 0 for ten, J, Q, K and suit C, Q, F, P; the jokers RJ and NJ), a back by its 1st (R
 * red, B blue), and S is the mark of "SUG", drawn over a playable card.
 */
public class objCarta extends objTexture {

	static final List<String> keys = new ArrayList<String>();
	static {
		for (char suit : "CQFP".toCharArray())
			for (char rank : "1234567890JQK".toCharArray())
				keys.add("" + rank + suit);
		keys.addAll(Arrays.asList("RJ", "NJ", "R", "B", "S"));
	}

	public objCarta() { super(2 / 1.4f); }

	public void loadGLTexture(GL10 gl, Context context)
	{
		String[] names = new String[keys.size()];
		for (int i = 0; i < names.length; i++) names[i] = "carta_" + keys.get(i).toLowerCase(Locale.US);
		loadTextures(gl, context, names);
	}

	public void draw(GL10 gl, String code, boolean face)
	{
		draw(gl, keys.indexOf(face ? code.substring(1) : code.substring(0, 1)));
	}
}
