/*
 * Drives GameActivity through GameTable's helpers to check the controls that sit around the card
 * play: the new-game question and its ad step, the audio and menu icons, drag scrolling and its
 * reset icon, the touch IDs that GetTouchID returns for each region, saving on leaving and
 * resuming, and the house panels. Each test opens the screen and usually fixes a known table with
 * table(). It then taps through GameView and reads renderer fields, saved options, played sounds
 * or the texture binds of the next frame. GameTable's @After reset of the _AdManager flags keeps
 * one test's ad or panel state out of the next.
 */
package com.sydario.golf.solitaire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The new-game question, the icons, scrolling, resuming and the house panels.
 */
public class ControlsTest extends GameTable {

	@Test
	public void theNewGameQuestionDealsOnItsYesAfterTheAdAndAnyOtherTapClosesIt() {
		open();
		table("R7C", "R2P", "R8Q", "R2F");
		r.score = 12;
		tap(NEWGAME_X, ICONS_Y);
		assertEquals(1, r.question);
		assertTrue(played(R.raw.question));
		// drawn(r.objgover, 4) counts binds of that texture in one frame, so 1 means the question
		// panel is on screen.
		assertEquals(1, drawn(r.objgover, 4));
		// x 361 falls just outside the yes region, so this tap only closes the question and the
		// score of 12 stays.
		tap(361, 700);
		assertEquals(0, r.question);
		assertEquals(12, r.score);

		tap(NEWGAME_X, ICONS_Y);
		// x 359 is inside yes. The ad step comes first and sets adsError, so nothing is dealt yet.
		tap(359, 700);
		assertTrue(_AdManager.adsError);
		assertEquals(12, r.score);
		// Any tap now closes the ad and deals. Score 9999 is the fresh-game value, and 16 stock
		// cards remain because 52 - 35 dealt to the columns - 1 flipped to the discard pile = 16.
		tap(100, 100);
		assertFalse(_AdManager.adsError);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(9999, r.score);
		assertEquals(16, r.carteMazzo.length);
	}

	@Test
	public void theAudioIconSwitchesTheSoundAndTheMenuIconGoesBack() {
		open();
		settle();
		tap(AUDIO_X, ICONS_Y);
		// The switch is saved at once as AUDIO false in OPTIONS, not only kept in GameSound.
		assertFalse(activity.gamesound.play_sounds);
		assertFalse(prefs().getBoolean("AUDIO", true));
		assertEquals(1, drawn(r.objicona, 1));

		// The menu icon starts _Intro with FLAG_ACTIVITY_CLEAR_TOP and finishes the game screen.
		tap(MENU_X, ICONS_Y);
		Intent menu = shadowOf(activity).getNextStartedActivity();
		assertEquals(_Intro.class.getName(), menu.getComponent().getClassName());
		assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(activity.isFinishing());
	}

	/**
	 * One event per step at the same x, then settle so the scroll and any animation run their
	 * frames before the caller checks.
	 */
	void drag(int x, int from, int to) {
		activity.gameview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, from, 0));
		activity.gameview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, to, 0));
		activity.gameview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, to, 0));
		settle();
	}

	@Test
	public void draggingScrollsColumnsThatDoNotFitAndTheScrollIconResetsThem() {
		// On a 1600 x 720 surface the columns don't fit the height, so a 200-pixel drag moves them
		// (shift1 below 0) and objicona texture 4, the scroll icon, appears.
		open(1600, 720);
		settle();
		drag(800, 100, 300);
		assertTrue(r.shift1 < 0);
		assertEquals(1, drawn(r.objicona, 4));
		// The tap at (1560, 360) hits the scroll icon and puts shift1 back to 0.
		tap(1560, 360);
		assertEquals(0, r.shift1, 0);

		// With lock_shift set, the same drag leaves the columns where they are.
		r.lock_shift = true;
		drag(800, 100, 300);
		assertEquals(0, r.shift1, 0);
	}

	@Test
	public void touchRegionsFollowTheLayoutAndTheOptions() {
		open();
		table("R7C", "R2P", "", "", "R1C R2C");
		tap(MIDDLE_X, MIDDLE_Y);
		// The icon row answers 997, 999 and 998, and the stock answers 500.
		assertEquals(997, r.GetTouchID(MENU_X, ICONS_Y));
		assertEquals(999, r.GetTouchID(AUDIO_X, ICONS_Y));
		assertEquals(998, r.GetTouchID(NEWGAME_X, ICONS_Y));
		assertEquals(500, r.GetTouchID(STOCK_X, PILES_Y));
		// x 258 = 54 + 102 * 2 is column 3, which holds two cards; its ID is 103. At y 170 the tap
		// already falls below the column's region.
		assertEquals(103, r.GetTouchID(258, 164));
		assertEquals(0, r.GetTouchID(258, 170));
		// An empty column takes no tap, not even on the top row where its region of height 0 starts.
		assertEquals(0, r.GetTouchID(54, 20));
		assertEquals(0, r.GetTouchID(54, 4));
		// Without undo, the undo and redo icons and the discard pile take no tap; the columns fit,
		// so there is no scroll icon.
		assertEquals(0, r.GetTouchID(UNDO_X, ICONS_Y));
		assertEquals(0, r.GetTouchID(REDO_X, ICONS_Y));
		assertEquals(0, r.GetTouchID(DISCARD_X, PILES_Y));
		// (690, 640) is where the scroll icon would be.
		assertEquals(0, r.GetTouchID(690, 640));
	}

	@Test
	public void leavingSavesTheGameAndTheNextGameScreenContinuesIt() {
		open();
		table("R7C", "R2P", "R8Q");
		// Playing R8Q onto R7C clears the columns with one card left in the stock, so the deal
		// ends scoring -1 before the screen is destroyed.
		tapColumn(1);
		controller.pause().stop().destroy();
		// The reopened screen resumes the finished deal, the round and the score from the save.
		open();
		assertTrue(r.game_over);
		assertEquals(1, r.deal_round);
		assertEquals(-1, r.score);

		tap(MIDDLE_X, MIDDLE_Y);
		tap(STOCK_X, PILES_Y);
		// The arrays are captured before leaving; assertArrayEquals later compares their contents
		// with what the reload builds.
		String[] discard = r.cartePozzo, column = r.carte3;
		r.game_time = 77;
		controller.pause().stop().destroy();
		open();
		assertFalse(r.game_over);
		assertArrayEquals(discard, r.cartePozzo);
		assertArrayEquals(column, r.carte3);
		assertEquals(1, r.deal_round);
		assertEquals(-1, r.score);
		assertEquals(77, r.game_time);
	}

	@Test
	public void housePanelsSkipInstalledGamesAndTheirRightHalfOpensTheStore() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.sydario.culacchio";
		// With this package installed, the panel that comes up is number 2 (show_ad 2).
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		open();
		table("R7C", "", "R8Q");
		r.deal_round = 2;
		tapColumn(1);
		tap(MIDDLE_X, MIDDLE_Y);
		// The tap after the deal shows a house panel instead of dealing; adsError marks it as up.
		assertTrue(_AdManager.adsError);
		assertEquals(1, drawn(r.objsfondo, 4));
		assertEquals(1, drawn(r.objsfondo, 19));
		assertEquals(2, _AdManager.show_ad);

		// A tap on the panel's right half clears the panel and opens the store page of the game it
		// shows.
		tap(600, 640);
		assertFalse(_AdManager.adsError);
		assertEquals("market://details?id=com.sydario.machiavelli", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
