/*
 * Ends deals on fixed tables and checks the deal score, the saved SCORE, the sounds and end frame,
 * and the next deal. After the ninth deal it checks the statistics written to OPTIONS and the
 * review dialog.
 */
package com.sydario.golf.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The end of a deal, its score, the next deal, and the statistics after the ninth.
 */
public class ScoringTest extends GameTable {

	@Test
	public void clearingTheColumnsScoresMinusTheStockAndATapDealsTheNext() {
		open();
		// Playing R8Q clears the columns with four cards left in the stock, so the deal scores -4.
		table("R7C", "R2P R3P R4P R5P", "R8Q");
		tapColumn(1);
		assertTrue(r.game_over);
		assertEquals(1, r.deal_round);
		assertEquals(-4, r.score);
		assertEquals(-4, prefs().getInt("SCORE", 0));
		assertTrue(played(R.raw.win));
		assertEquals(1, drawn(r.objgover, 0));

		tap(MIDDLE_X, MIDDLE_Y);
		assertFalse(r.game_over);
		assertEquals(1, r.deal_round);
		assertEquals(-4, r.score);
		assertEquals(16, r.carteMazzo.length);
		// The next deal uses the other back, and its stock starts with B.
		assertTrue(r.carteMazzo[0].startsWith("B"));
	}

	@Test
	public void anEmptyStockEndsTheDealWithTheColumnCardsOnlyOnceLockDeckFindsNoMove() {
		open();
		// Turning R5P empties the stock with no move left. The column cards then count: 2 in
		// column 1 + 1 in column 2 = 3.
		table("R7C", "R5P", "R2C R3C", "R9Q");
		tap(STOCK_X, PILES_Y);
		assertTrue(r.game_over);
		assertEquals(3, r.score);

		tap(MIDDLE_X, MIDDLE_Y);
		r.lock_deck = true;
		table("R5C", "R7P", "R2C R8Q", "R3F");
		// R5C has no move, so lock_deck lets R7P turn; R8Q can go on it, so the deal goes on.
		tap(STOCK_X, PILES_Y);
		assertFalse(r.game_over);
		tapColumn(1);
		assertTrue(r.game_over);
		assertEquals(2, r.deal_round);
		// Playing R8Q leaves R2C and R3F, which score 2, so the running total is 3 + 2 = 5.
		assertEquals(5, r.score);
	}

	void lastDeal(int score, int time) {
		// With deal_round at 8, clearing this single-card table ends the ninth deal with a deal
		// score of 0, so the total is the score passed in.
		r.deal_round = 8;
		r.score = score;
		r.game_time = time;
		r.cFPS = 0;
		table("R7C", "", "R8Q");
		tapColumn(1);
	}

	@Test
	public void afterTheNinthDealTheTotalMeetsTheStatistics() {
		open();
		lastDeal(10, 100);
		// The first finished game sets both the best and the worst score to 10, with
		// game_over_type 2.
		assertEquals(2, r.game_over_type);
		assertEquals(10, prefs().getInt("BESTSCORE", 0));
		assertEquals(10, prefs().getInt("WORSTSCORE", 0));
		assertEquals(1, prefs().getInt("PLAYED", 0));
		assertEquals(100, prefs().getLong("TOTALTIME", 0));

		// The tap after the ninth deal shows a house panel first; the next one closes it and deals.
		tap(MIDDLE_X, MIDDLE_Y);
		tap(MIDDLE_X, MIDDLE_Y);
		assertEquals(0, r.deal_round);
		assertEquals(9999, r.score);

		lastDeal(20, 50);
		// 20 is worse than the best of 10, so game_over_type is 3, the lose sound plays, and only
		// WORSTSCORE changes.
		assertEquals(3, r.game_over_type);
		assertTrue(played(R.raw.lose));
		assertEquals(10, prefs().getInt("BESTSCORE", 0));
		assertEquals(20, prefs().getInt("WORSTSCORE", 0));
		// TOTALTIME adds the game times: 100 + 50 = 150.
		assertEquals(150, prefs().getLong("TOTALTIME", 0));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		// With PLAYED preset to 4, the next finished game brings the review dialog, and its
		// positive button opens this app's store page.
		prefs().edit().putInt("PLAYED", 4).commit();
		tap(MIDDLE_X, MIDDLE_Y);
		tap(MIDDLE_X, MIDDLE_Y);
		lastDeal(5, 10);
		assertEquals(2, r.game_over_type);
		assertEquals(5, prefs().getInt("BESTSCORE", 0));
		AlertDialog review = ShadowAlertDialog.getLatestAlertDialog();
		review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.sydario.golf.solitaire", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
