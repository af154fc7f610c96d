package com.sydario.golf.solitaire;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * What the five texture classes share: one texture per drawable, and a textured quad centred on
 * the origin, 2 units high and width units wide, that the renderer's glScalef brings to size.
 */
class objTexture {

	int[] textures;
	FloatBuffer vertexBuffer, textureBuffer;

	objTexture(float width)
	{
		// The camera looks from z = -5, so +x is on the screen's left: u = 0 goes at x = +w/2
		// and v = 0 at y = +1, or every image would show mirrored.
		vertexBuffer = Buffer(new float[] { width/2, 1, 0,  -width/2, 1, 0,  width/2, -1, 0,  -width/2, -1, 0 });
		textureBuffer = Buffer(new float[] { 0, 0,  1, 0,  0, 1,  1, 1 });
	}

	private FloatBuffer Buffer(float[] values)
	{
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	/**
	 * Decodes each drawable named and uploads it as one texture, in the order given.
	 */
	void loadTextures(GL10 gl, Context context, String[] names)
	{
		textures = new int[names.length];
		gl.glGenTextures(names.length, textures, 0);
		for (int i = 0; i < names.length; i++) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(names[i], "drawable", context.getPackageName()));
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[i]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
		}
	}

	/**
	 * Names prefix0 to prefix(count-1).
	 */
	String[] Names(String prefix, int count)
	{
		String[] names = new String[count];
		for (int i = 0; i < count; i++) names[i] = prefix + i;
		return names;
	}

	public void draw(GL10 gl, int index)
	{
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[index]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
}
