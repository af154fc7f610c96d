/*
 * Calls Game_Save directly on a _Help activity, with no game screen. It checks how piles are
 * stored as concatenated three-character codes, which of the four numbered values GameClear resets
 * with and without its flag, and the order in which GetViewAd hands out panels.
 */
package com.sydario.golf.solitaire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What the saved game and the house panels rest on: the pile strings, GameClear and GetViewAd.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSaveTest {

	/**
	 * Built on a _Help activity, so no game screen or renderer is created.
	 */
	static Game_Save save() {
		return new Game_Save(Robolectric.buildActivity(_Help.class).get());
	}

	@Test
	public void pilesAreStringsOfThreeCharacterCodesAndGameClearKeepsTheSeriesUnlessItIsOver() {
		Game_Save save = save();
		SharedPreferences prefs = GameTable.prefs();
		save.GameSaveT1(new String[] { "R1C", "BKQ", "RRJ" }, 4);
		assertEquals("R1CBKQRRJ", prefs.getString("CARTE4", ""));
		assertArrayEquals(new String[] { "R1C", "BKQ", "RRJ" }, save.GameResumeT1(4));
		prefs.edit().putString("POZZO", "R1CBK").commit();
		// A trailing fragment shorter than three characters is dropped: "R1CBK" reads back as the
		// single card R1C.
		assertArrayEquals(new String[] { "R1C" }, save.GameResumeT1(9));

		save.GameSaveT2(0, 1);
		save.GameSaveT2(3, 2);
		save.GameSaveT2(-7, 3);
		save.GameSaveT2(120, 4);
		// GameClear(false) empties the piles and sets value 1 to -1, but keeps values 2 to 4.
		// GameClear(true) also sets them to 0, 9999 and 0.
		save.GameClear(false);
		assertEquals("", prefs.getString("CARTE4", null));
		assertEquals(-1, save.GameResumeT2(1));
		assertEquals(3, save.GameResumeT2(2));
		assertEquals(-7, save.GameResumeT2(3));
		assertEquals(120, save.GameResumeT2(4));
		save.GameClear(true);
		assertEquals(0, save.GameResumeT2(2));
		assertEquals(9999, save.GameResumeT2(3));
		assertEquals(0, save.GameResumeT2(4));
	}

	@Test
	public void theHousePanelsRotate() {
		Game_Save save = save();
		// The panels come in the order 1, 2, 3, 4, 100, 101 and then wrap to 1.
		for (int ad : new int[] { 1, 2, 3, 4, 100, 101, 1 }) assertEquals(ad, save.GetViewAd());
	}
}
