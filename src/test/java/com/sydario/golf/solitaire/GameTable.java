package com.sydario.golf.solitaire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.util.Collections;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The game screen as the app joins it: GameActivity, its GameView and GameRenderer, with
 * RecordingGL playing the GL thread on a 720 x 1280 surface. Taps go through GameView.onTouchEvent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTable {

	// Where things are on 720 x 1280: the icon row at the bottom, the stock and discard pile above it.
	static final int ICONS_Y = 1200, MENU_X = 64, AUDIO_X = 192, NEWGAME_X = 320, UNDO_X = 528, REDO_X = 656;
	static final int PILES_Y = 1000, STOCK_X = 200, DISCARD_X = 500;
	static final int MIDDLE_X = 360, MIDDLE_Y = 640;

	ActivityController<GameActivity> controller;
	GameActivity activity;
	GameRenderer r;
	RecordingGL gl = new RecordingGL();

	@After
	public void resetAds() {
		_AdManager.adsError = false;
		_AdManager.show_ad = 0;
		_AdManager.culacchio_installed = _AdManager.machiavelli_installed = _AdManager.ginrummy_installed = false;
		_AdManager.scala40_installed = _AdManager.pencilpastel_installed = _AdManager.dailymaze_installed = false;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("OPTIONS", Context.MODE_PRIVATE);
	}

	void open() {
		open(720, 1280);
	}

	void open(int width, int height) {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		r = activity.gRenderer;
		r.onSurfaceCreated(gl.gl, null);
		r.onSurfaceChanged(gl.gl, width, height);
	}

	/**
	 * One frame, without the renderer's wait for the next thirtieth of a second.
	 */
	void frame() {
		r.startTime -= 1000000000L;
		r.onDrawFrame(gl.gl);
	}

	/**
	 * Frames until the deal and every animation are done.
	 */
	void settle() {
		do frame(); while (r.doanim || !r.actioncodes.equals(""));
	}

	/**
	 * A known table, dealt: the discard pile and the stock top first, then columns 1 to 7 top to
	 * bottom, cards split by spaces.
	 */
	void table(String discard, String stock, String... columns) {
		settle();
		r.cartePozzo = cards(discard);
		r.carteMazzo = cards(stock);
		String[][] piles = new String[7][];
		for (int c = 0; c < 7; c++) piles[c] = cards(c < columns.length ? columns[c] : "");
		r.carte1 = piles[0]; r.carte2 = piles[1]; r.carte3 = piles[2]; r.carte4 = piles[3];
		r.carte5 = piles[4]; r.carte6 = piles[5]; r.carte7 = piles[6];
		r.storico = new String[0];
		r.index_storico = -1;
	}

	static String[] cards(String pile) {
		return pile.isEmpty() ? new String[0] : pile.split(" ");
	}

	void tap(int x, int y) {
		activity.gameview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.gameview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	void tapColumn(int column) {
		tap(54 + 102 * (column - 1), 20);
	}

	boolean played(int sound) {
		return shadowOf(activity.gamesound.soundPool).wasResourcePlayed(sound);
	}

	/**
	 * How often the next frame draws texture number index of obj.
	 */
	int drawn(objTexture obj, int index) {
		gl.calls.clear();
		frame();
		return Collections.frequency(gl.calls, "glBindTexture 3553 " + obj.textures[index]);
	}
}
