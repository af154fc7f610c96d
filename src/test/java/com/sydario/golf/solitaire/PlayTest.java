/*
 * Plays on fixed tables built by table(), where the playable card of a column is its last one and
 * index 0 of the discard pile is its top. A tap moves that card onto the discard pile only when
 * the ranks are one apart; allow_qk, allow_ak and jokers widen this. The tests also cover
 * suggestions marking the playable card, double touch, the stock count and lock_deck, and undo and
 * redo recorded in storico.
 */
package com.sydario.golf.solitaire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Playing a column card, drawing from the stock, undo and redo.
 */
public class PlayTest extends GameTable {

	@Test
	public void aTapPlaysTheColumnCardOneRankAwayAndSuggestionsMarkIt() {
		prefs().edit().putBoolean("SUGGESTIONS", true).commit();
		open();
		table("R7C", "RKP", "R2C R8Q", "R5F");
		// Only R8Q can go on R7C, so the "S" mark texture is drawn once.
		assertEquals(1, drawn(r.objcarta, objCarta.keys.indexOf("S")));

		// R5F in column 2 is not one rank from R7C, so the discard pile stays R7C.
		tapColumn(2);
		assertArrayEquals(cards("R7C"), r.cartePozzo);
		tapColumn(1);
		assertArrayEquals(cards("R8Q R7C"), r.cartePozzo);
		assertArrayEquals(cards("R2C"), r.carte1);
		assertTrue(played(R.raw.card));
		// After R8Q is played, neither R2C nor R5F fits, so no mark is drawn.
		assertEquals(0, drawn(r.objcarta, objCarta.keys.indexOf("S")));
	}

	/**
	 * Column 1 holds only card and column 2 holds R5F; the result tells whether card landed on top
	 * of the discard pile.
	 */
	boolean plays(String discard, String card) {
		table(discard, "RKP", card, "R5F");
		tapColumn(1);
		return r.cartePozzo[0].equals(card);
	}

	@Test
	public void canDiscardFollowsTheRanksTheOptionsAndTheJokers() {
		open();
		assertTrue(plays("R1C", "R2Q"));
		assertTrue(plays("R2C", "R1Q"));
		assertTrue(plays("R0C", "RJQ"));
		// Equal ranks don't play.
		assertFalse(plays("R0C", "R0Q"));
		assertTrue(plays("RQC", "RKQ"));
		// Without options, Q doesn't go on K, and 1 and K don't follow each other either way.
		assertFalse(plays("RKC", "RQQ"));
		assertFalse(plays("RKC", "R1Q"));
		assertFalse(plays("R1C", "RKQ"));
		// A joker on the discard pile takes any card, and a joker card goes on anything.
		assertTrue(plays("RRJ", "R5Q"));
		assertTrue(plays("R5Q", "RNJ"));
		// allow_qk opens only Q on K; allow_ak then joins 1 and K both ways.
		r.allow_qk = true;
		assertTrue(plays("RKC", "RQQ"));
		assertFalse(plays("RKC", "R1Q"));
		r.allow_ak = true;
		assertTrue(plays("RKC", "R1Q"));
		assertTrue(plays("R1C", "RKQ"));
	}

	@Test
	public void doubleTouchPlaysOnASecondTapWithin500ms() {
		prefs().edit().putBoolean("DOUBLETOUCH", true).commit();
		open();
		table("R7C", "RKP", "R8Q", "R6F");
		tapColumn(1);
		// With DOUBLETOUCH on, the first tap only selects the card; the second tap plays it.
		assertEquals(1, r.carte1.length);
		tapColumn(1);
		assertEquals(0, r.carte1.length);
		tapColumn(2);
		// Moving touch_start back 600 ms puts the next tap outside the 500 ms window.
		r.touch_start -= 600;
		tapColumn(2);
		assertEquals(1, r.carte2.length);
	}

	@Test
	public void theStockTurnsItsTopCardShowsItsCountAndLockDeckRefusesIt() {
		open();
		table("R7C", "R2P R3P R4P R5P R6P R7P R8P R9P R0P RJP RQP RKP", "R8Q", "R2F");
		// The count 12 beside the stock; the deal number is the other 1.
		assertEquals(2, drawn(r.objnumero, 1));
		assertEquals(1, drawn(r.objnumero, 2));
		r.lock_deck = true;
		// R8Q can still go on R7C, so lock_deck refuses the stock with the alert sound and all 12
		// cards stay.
		tap(STOCK_X, PILES_Y);
		assertTrue(played(R.raw.alert));
		assertEquals(12, r.carteMazzo.length);

		r.lock_deck = false;
		tap(STOCK_X, PILES_Y);
		assertArrayEquals(cards("R2P R7C"), r.cartePozzo);
		assertEquals(11, r.carteMazzo.length);

		// With R2P on top, neither R8Q nor R2F plays, so lock_deck lets R3P turn.
		r.lock_deck = true;
		tap(STOCK_X, PILES_Y);
		assertArrayEquals(cards("R3P R2P R7C"), r.cartePozzo);
	}

	@Test
	public void undoAndRedoMoveTheTopDiscardAndShowTheirIcons() {
		prefs().edit().putBoolean("UNDO", true).commit();
		open();
		table("R7C", "R2P R3P", "R8Q", "R2F");
		// With no move made, objicona 6 and 8 are drawn; 5 appears after a move and 7 after an
		// undo.
		assertEquals(1, drawn(r.objicona, 6));
		assertEquals(1, drawn(r.objicona, 8));

		tapColumn(1);
		assertEquals(1, drawn(r.objicona, 5));
		tap(UNDO_X, ICONS_Y);
		assertArrayEquals(cards("R8Q"), r.carte1);
		assertArrayEquals(cards("R7C"), r.cartePozzo);
		assertEquals(1, drawn(r.objicona, 7));

		tap(REDO_X, ICONS_Y);
		assertArrayEquals(cards("R8Q R7C"), r.cartePozzo);
		// storico records a column play as 100 + column (101) and a stock turn as 500, the same
		// IDs that GetTouchID returns.
		assertArrayEquals(cards("101"), r.storico);

		// A tap on the discard pile undoes the play and returns R8Q to column 1.
		tap(DISCARD_X, PILES_Y);
		assertArrayEquals(cards("R8Q"), r.carte1);
		tap(STOCK_X, PILES_Y);
		// The stock turn replaces the redo entry, so storico holds only "500" and index_storico
		// points at it.
		assertArrayEquals(cards("500"), r.storico);
		assertEquals(0, r.index_storico);

		tap(UNDO_X, ICONS_Y);
		// Undoing the stock turn puts R2P back on the stock.
		assertArrayEquals(cards("R2P R3P"), r.carteMazzo);
		assertEquals(-1, r.index_storico);
	}
}
