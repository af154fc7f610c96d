/*
 * Checks the fresh deal under both layouts. With the default options, the 52-card stock, all red
 * backs, is dealt row by row into seven columns of five, and one card is flipped to the discard
 * pile. With DISTRIBUTION off, two jokers and EMPTY_DISCARD on, the 54 cards are dealt column by
 * column and no card is flipped.
 */
package com.sydario.golf.solitaire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * A fresh start deals 35 cards into 7 columns of 5, then flips one onto the discard pile.
 */
public class DealTest extends GameTable {

	/**
	 * Columns 1 to 7 in order, so index c is column c + 1.
	 */
	String[][] columns() {
		return new String[][] { r.carte1, r.carte2, r.carte3, r.carte4, r.carte5, r.carte6, r.carte7 };
	}

	@Test
	public void aFreshStartDealsByRowsWithTheRedBackAndFlipsOneCard() {
		open();
		String[] stock = r.carteMazzo.clone();
		assertEquals(52, stock.length);
		settle();
		for (int c = 0; c < 7; c++)
			for (int k = 0; k < 5; k++) assertEquals(stock[k * 7 + c], columns()[c][k]);
		assertArrayEquals(new String[] { stock[35] }, r.cartePozzo);
		assertEquals(16, r.carteMazzo.length);
		for (String card : stock) assertTrue(card.startsWith("R"));
		assertEquals(0, prefs().getInt("LASTDECK", 1));
	}

	@Test
	public void byColumnsWithTwoJokersTheOtherBackAndAnEmptyDiscardPile() {
		prefs().edit().putBoolean("DISTRIBUTION", false).putInt("JOLLY", 2).putBoolean("EMPTY_DISCARD", true).putInt("LASTDECK", 0).commit();
		open();
		String[] stock = r.carteMazzo.clone();
		assertEquals(54, stock.length);
		assertTrue(Arrays.asList(stock).containsAll(Arrays.asList("BRJ", "BNJ")));
		settle();
		for (int c = 0; c < 7; c++)
			for (int k = 0; k < 5; k++) assertEquals(stock[c * 5 + k], columns()[c][k]);
		assertEquals(0, r.cartePozzo.length);
		assertEquals(19, r.carteMazzo.length);
	}
}
