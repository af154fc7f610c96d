/*
 * Seeds the four statistics in OPTIONS, checks how _Statistics shows them, and checks that
 * confirming its reset dialog turns each one back to "-" or 0.
 */
package com.sydario.golf.solitaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The statistics, their time format and "-" values, and their reset.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	@Test
	public void showsTheStatisticsAndResetClearsThem() {
		GameTable.prefs().edit().putInt("BESTSCORE", -12).putInt("WORSTSCORE", 40).putInt("PLAYED", 3).putLong("TOTALTIME", 90061).commit();
		_Statistics statistics = ScreensTest.show(_Statistics.class);
		assertEquals("-12", ScreensTest.text(statistics, R.id.lbl_statistics_best_score_info));
		assertEquals("40", ScreensTest.text(statistics, R.id.lbl_statistics_worst_score_info));
		assertEquals("3", ScreensTest.text(statistics, R.id.lbl_statistics_played_info));
		// 90061 seconds = 86400 + 3600 + 60 + 1, shown as one day, hour, minute and second.
		assertEquals("1d 1h 1m 1s", ScreensTest.text(statistics, R.id.lbl_statistics_totaltime_info));

		statistics.findViewById(R.id.btt_statistics_reset).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the reset posted by the dialog's positive button before the labels are read.
		shadowOf(Looper.getMainLooper()).idle();
		// After the reset, best, worst and total time show "-", while games played shows 0.
		assertEquals("-", ScreensTest.text(statistics, R.id.lbl_statistics_best_score_info));
		assertEquals("-", ScreensTest.text(statistics, R.id.lbl_statistics_worst_score_info));
		assertEquals("0", ScreensTest.text(statistics, R.id.lbl_statistics_played_info));
		assertEquals("-", ScreensTest.text(statistics, R.id.lbl_statistics_totaltime_info));
	}
}
