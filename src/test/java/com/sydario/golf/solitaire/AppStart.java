package com.sydario.golf.solitaire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: the launcher screen _Intro, a screenshot of it in
 * target/intro.png, a tap on Play, then the host's part for the game screen, played by RecordingGL,
 * until the deal is done. Run on its own: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		_Intro intro = Robolectric.buildActivity(_Intro.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View decor = intro.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/intro.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("_Intro shown: target/intro.png");

		intro.findViewById(R.id.btt_play).performClick();
		Intent play = shadowOf(intro).getNextStartedActivity();
		GameActivity game = Robolectric.buildActivity(GameActivity.class, play).setup().get();
		GameRenderer renderer = game.gRenderer;
		RecordingGL gl = new RecordingGL();
		renderer.onSurfaceCreated(gl.gl, null);
		renderer.onSurfaceChanged(gl.gl, 720, 1280);
		int frames = 0;
		do {
			renderer.onDrawFrame(gl.gl);
			frames++;
		} while (!renderer.actioncodes.equals("") || renderer.doanim);

		System.out.println("Dealt in " + frames + " frames, " + gl.calls.size() + " GL calls");
		String[][] columns = { renderer.carte1, renderer.carte2, renderer.carte3, renderer.carte4, renderer.carte5, renderer.carte6, renderer.carte7 };
		for (int c = 0; c < 7; c++) System.out.println("Column " + (c + 1) + ": " + Arrays.toString(columns[c]));
		System.out.println("Stock: " + renderer.carteMazzo.length + " cards");
		System.out.println("Discard pile: " + Arrays.toString(renderer.cartePozzo));
	}
}
