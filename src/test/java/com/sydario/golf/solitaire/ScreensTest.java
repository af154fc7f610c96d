/*
 * Checks the screens outside the game. show builds and resumes an activity and drains the main
 * looper; text reads a TextView. The first test starts _Intro with CURVER 3, a stored PLAYED,
 * CARTE1 and BGCOLOR 7, and a German SIM. It expects PLAYED and the saved game cleared, the
 * language detected as de, the white background with black text, and each of five buttons starting
 * its screen. The second test checks help and support text in a stored language and every back
 * button returning to _Intro.
 */
package com.sydario.golf.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher screen, help, support, and every screen's back button.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static <T extends Activity> T show(Class<T> screen) {
		// setup() runs the activity through create, start and resume; idling the looper then runs
		// posted tasks before any view is read.
		T activity = Robolectric.buildActivity(screen).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static String text(Activity activity, int id) {
		// The cast needs id to name a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void introChecksTheDataDetectsTheLanguageAndOpensEveryScreen() {
		GameTable.prefs().edit().putInt("CURVER", 3).putInt("PLAYED", 7).putString("CARTE1", "R1C").putInt("BGCOLOR", 7).commit();
		// No LANGUAGE is stored, so the SIM country DE sets it to de.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("DE");
		_Intro intro = show(_Intro.class);
		assertEquals(0, GameTable.prefs().getInt("PLAYED", -1));
		assertEquals("", GameTable.prefs().getString("CARTE1", null));
		assertEquals("de", GameTable.prefs().getString("LANGUAGE", ""));
		assertEquals("Spielen", text(intro, R.id.btt_play));
		assertEquals(Color.BLACK, ((Button) intro.findViewById(R.id.btt_play)).getCurrentTextColor());
		// BGCOLOR 7 gives the white background.
		assertEquals(R.drawable.____bg_w, shadowOf(intro.findViewById(R.id.piano).getBackground()).getCreatedFromResId());

		int[] buttons = { R.id.btt_play, R.id.btt_options, R.id.btt_statistics, R.id.btt_help, R.id.btt_support };
		Class<?>[] screens = { GameActivity.class, _Options.class, _Statistics.class, _Help.class, _Support.class };
		for (int i = 0; i < buttons.length; i++) {
			intro.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes each intent off the queue, so every click is checked
			// against its own screen.
			assertEquals(screens[i].getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void helpAndSupportShowTheStoredLanguageAndEveryBackButtonReturnsToIntro() {
		// A stored LANGUAGE is used as it stands, here Spanish.
		GameTable.prefs().edit().putString("LANGUAGE", "es").commit();
		_Help help = show(_Help.class);
		assertEquals("Ayuda", text(help, R.id.lbl_help_title));
		assertTrue(text(help, R.id.lbl_help_info).contains("siete columnas de cinco cartas"));
		_Support support = show(_Support.class);
		assertTrue(text(support, R.id.lbl_support_info).contains("contact@support.example"));

		// Options and statistics are included so that all four back buttons are checked: each one
		// starts _Intro with CLEAR_TOP and finishes its screen.
		for (Activity screen : new Activity[] { help, support, show(_Options.class), show(_Statistics.class) }) {
			screen.findViewById(R.id.back).performClick();
			Intent back = shadowOf(screen).getNextStartedActivity();
			assertEquals(_Intro.class.getName(), back.getComponent().getClassName());
			assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			assertTrue(screen.isFinishing());
		}
	}
}
