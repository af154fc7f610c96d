/*
 * Opens _Options through ScreensTest.show, clicks its radio buttons and drives the card-speed
 * SeekBar's listener. It then checks the values saved in OPTIONS, the language and colours applied
 * to the open screen, and the checked state on a second instance. The second test checks which
 * options clear the saved game: SUGGESTIONS keeps CARTE1 and ALLOW_QK empties it. It also checks
 * that Reset, confirmed in its dialog, writes the defaults and refreshes the buttons and the
 * background.
 */
package com.sydario.golf.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each option is saved on click and read back on the next visit; rule options reset the
 * current game; Reset restores the defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	/**
	 * The cast needs id to name a RadioButton.
	 */
	static boolean checked(_Options options, int id) {
		return ((RadioButton) options.findViewById(id)).isChecked();
	}

	@Test
	public void clicksAreSavedAndReadBackOnTheNextVisit() {
		_Options options = ScreensTest.show(_Options.class);
		options.findViewById(R.id.opt_language_de).performClick();
		// The language applies to the open screen at once, and the title turns German.
		assertEquals("Optionen", ScreensTest.text(options, R.id.lbl_options_title));
		options.findViewById(R.id.opt_jolly_2).performClick();
		options.findViewById(R.id.opt_undo_yes).performClick();
		options.findViewById(R.id.opt_audio_no).performClick();
		// The white background also turns the title text black.
		options.findViewById(R.id.opt_bg_color_w).performClick();
		assertEquals(R.drawable.____bg_w, shadowOf(options.findViewById(R.id.piano).getBackground()).getCreatedFromResId());
		assertEquals(Color.BLACK, ((TextView) options.findViewById(R.id.lbl_options_title)).getCurrentTextColor());
		SeekBar speed = options.findViewById(R.id.bar_card_animation);
		speed.setProgress(10);
		// The test calls the listener's onStopTrackingTouch itself, as lifting a finger off the
		// bar would, after setting the progress to 10.
		shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
		assertEquals(2, GameTable.prefs().getInt("JOLLY", 0));
		assertFalse(GameTable.prefs().getBoolean("AUDIO", true));

		// A fresh instance has only OPTIONS to read from, so each checked button proves a saved
		// value.
		options = ScreensTest.show(_Options.class);
		assertTrue(checked(options, R.id.opt_language_de));
		assertTrue(checked(options, R.id.opt_jolly_2));
		assertTrue(checked(options, R.id.opt_undo_yes));
		assertTrue(checked(options, R.id.opt_audio_no));
		assertTrue(checked(options, R.id.opt_bg_color_w));
		assertEquals(10, ((SeekBar) options.findViewById(R.id.bar_card_animation)).getProgress());
	}

	@Test
	public void ruleOptionsResetTheGameAndResetRestoresTheDefaults() {
		_Options options = ScreensTest.show(_Options.class);
		// A saved column is planted so the test can see whether a click clears the current game.
		GameTable.prefs().edit().putString("CARTE1", "R1C").commit();
		options.findViewById(R.id.opt_sugg_yes).performClick();
		assertEquals("R1C", GameTable.prefs().getString("CARTE1", ""));
		options.findViewById(R.id.opt_allow_qk_yes).performClick();
		assertEquals("", GameTable.prefs().getString("CARTE1", null));
		options.findViewById(R.id.opt_bg_color_r).performClick();

		GameTable.prefs().edit().putString("CARTE1", "R1C").commit();
		options.findViewById(R.id.btt_options_reset).performClick();
		// The positive button confirms the reset; idling the main looper runs what it posted
		// before the checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Defaults after Reset: ALLOW_QK and SUGGESTIONS off, and BGCOLOR 2, which shows the g
		// background.
		assertFalse(GameTable.prefs().getBoolean("ALLOW_QK", true));
		assertFalse(GameTable.prefs().getBoolean("SUGGESTIONS", true));
		assertEquals(2, GameTable.prefs().getInt("BGCOLOR", 0));
		assertEquals("", GameTable.prefs().getString("CARTE1", null));
		assertTrue(checked(options, R.id.opt_allow_qk_no));
		assertTrue(checked(options, R.id.opt_bg_color_g));
		assertEquals(R.drawable.____bg_g, shadowOf(options.findViewById(R.id.piano).getBackground()).getCreatedFromResId());
	}
}
