/*
 * Hosts the game screen. onCreate applies the options to the window and sound, records for the
 * house panels which related apps are installed, then makes a GameView the whole content. Pause
 * and resume go on to that view, and onDestroy marks the game for resuming and frees the sound
 * pool. BackToMenu and OpenStore are the ways out of this screen.
 */
package com.sydario.golf.solitaire;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * The game screen: a GameView whose GameRenderer plays the game on the GL thread.
 */
public class GameActivity extends Activity {

	/**
	 * Package names, used both for IsInstalled's check and as the id in OpenStore's link.
	 */
	static final String CULACCHIO = "com.sydario.culacchio";
	static final String MACHIAVELLI = "com.sydario.machiavelli";
	static final String GINRUMMY = "com.sydario.ginrummy";
	static final String SCALA40 = "com.sydario.scala40";
	static final String PENCILPASTEL = "com.sydario.pencilpastel";
	static final String DAILYMAZE = "com.sydario.dailymaze";

	/**
	 * Both are created in onCreate and later read through this activity, for example by
	 * utility.showReviewDialog.
	 */
	Game_Save gamesave = null;
	Game_Sound gamesound = null;
	GameRenderer gRenderer;
	GameView gameview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, which is why the window is set up first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The volume keys then act on the music stream, the one Game_Sound plays on.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// GameRenderer's constructor reads both, so they come before the view.
		if (gamesave == null) gamesave = new Game_Save(this);
		if (gamesound == null) gamesound = new Game_Sound(this);
		gamesound.play_sounds = gamesave.OptionGetAUDIO();

		if (gamesave.OptionGetSCREEN_ON())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// House panels skip the games that are already installed.
		_AdManager.gamesave = gamesave;
		// Each check runs once per onCreate, so an app installed while this screen is open counts
		// only on the next creation.
		_AdManager.culacchio_installed = IsInstalled(CULACCHIO);
		_AdManager.machiavelli_installed = IsInstalled(MACHIAVELLI);
		_AdManager.ginrummy_installed = IsInstalled(GINRUMMY);
		_AdManager.scala40_installed = IsInstalled(SCALA40);
		_AdManager.pencilpastel_installed = IsInstalled(PENCILPASTEL);
		_AdManager.dailymaze_installed = IsInstalled(DAILYMAZE);

		gameview = new GameView(this);
		setContentView(gameview);
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameview.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameview.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saves the game time, and makes the next GameRenderer continue the saved game.
		gameview.onGameDestroy();
		gamesave.GameSetRESUME(true);
		if (gamesound.soundPool != null)
			gamesound.soundPool.release();
	}

	/**
	 * Back to _Intro, as the screens' back buttons do. TouchManage calls it from the GL thread.
	 */
	public void BackToMenu() {
		Intent intent = new Intent(GameActivity.this, _Intro.class);
		// Clears every activity above the _Intro in the task; finish() then ends this one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	//***************************************************************************************** STORE
	public void CulacchioStore() { OpenStore(CULACCHIO); }
	public void MachiavelliStore() { OpenStore(MACHIAVELLI); }
	public void GinRummyStore() { OpenStore(GINRUMMY); }
	public void Scala40Store() { OpenStore(SCALA40); }
	public void PencilPastelStore() { OpenStore(PENCILPASTEL); }
	public void DailyMazeStore() { OpenStore(DAILYMAZE); }

	/**
	 * Opens the store's details page by sending ACTION_VIEW for a market: link.
	 * utility.showReviewDialog calls it with this app's own id.
	 */
	void OpenStore(String packagename) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
	}

	/**
	 * Only whether the package is known matters: flags 0 asks for no extra information, and an
	 * unknown name throws NameNotFoundException, which is returned as false.
	 */
	private boolean IsInstalled(String packagename) {
		try {
			getPackageManager().getPackageInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
