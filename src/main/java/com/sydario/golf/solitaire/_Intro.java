/*
 * Launcher menu. onCreate first lets Game_Save wipe data from another version, then sets up the
 * window, sound and layout as the other screens do. After the first layout, IntroDraw paints the
 * background and colours the texts. It then wires each of the five buttons to its screen and
 * writes their labels in the detected language. Screens opened here stack on top of this one.
 */
package com.sydario.golf.solitaire;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

/**
 * The launcher screen: checks the saved data's version, then opens the game and the other
 * screens, which come back to it with FLAG_ACTIVITY_CLEAR_TOP. Like the other screens, it draws
 * only after the first layout pass.
 */
public class _Intro extends Activity {

	RelativeLayout myRelativeLayout;
	ViewFlipper viewFlipper;
	/**
	 * Two-letter code set in onCreate. LoadLanguage shows English for any code it does not list.
	 */
	String language;

	Game_Save gamesave = null;
	Game_Sound gamesound = null;
	utility myutility = new utility();

	///////////////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must come before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The volume keys then adjust the music stream, the one the click sound uses.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		if (gamesave == null) gamesave = new Game_Save(this);
		if (gamesound == null) gamesound = new Game_Sound(this);

		// A saved game and statistics of another data version are wiped before anything reads them.
		gamesave.CheckVersionData();
		language = gamesave.OptionDetectLanguage(this);
		// While this is false, the buttons' click sound stays silent.
		gamesound.play_sounds = gamesave.OptionGetAUDIO();

		if (gamesave.OptionGetSCREEN_ON())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		setContentView(R.layout.activity_intro);

		myRelativeLayout = (RelativeLayout) findViewById(R.id.piano);
		// The drawing in IntroDraw waits for this callback.
		myRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(myOnGlobalLayoutListener);

		viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		viewFlipper.setInAnimation(this, R.anim.in_from_right);
		viewFlipper.setOutAnimation(this, R.anim.out_to_left);

	}//////////////////// ONCREATE


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the pool that this screen's own Game_Sound loaded.
		if (gamesound.soundPool != null) gamesound.soundPool.release();
	}////// ON DESTROY

	//////////////////////////////////////////////////////////////////////


	private void LoadLanguage()
	{
		Button btt_play = (Button) findViewById(R.id.btt_play);
		// Each label has six branches, the last being English; a new language needs a branch in
		// every one.
		if (language.equals("es")) btt_play.setText("Jugar");
		else if (language.equals("fr")) btt_play.setText("Jouer");
		else if (language.equals("pt")) btt_play.setText("Jogar");
		else if (language.equals("it")) btt_play.setText("Gioca");
		else if (language.equals("de")) btt_play.setText("Spielen");
		else btt_play.setText("Play");

		Button btt_options = (Button) findViewById(R.id.btt_options);
		if (language.equals("es")) btt_options.setText("Opciones");
		else if (language.equals("fr")) btt_options.setText("Options");
		else if (language.equals("pt")) btt_options.setText("Opções");
		else if (language.equals("it")) btt_options.setText("Opzioni");
		else if (language.equals("de")) btt_options.setText("Optionen");
		else btt_options.setText("Options");

		Button btt_statistics = (Button) findViewById(R.id.btt_statistics);
		if (language.equals("es")) btt_statistics.setText("Estadísticas");
		else if (language.equals("fr")) btt_statistics.setText("Statistiques");
		else if (language.equals("pt")) btt_statistics.setText("Estatisticas");
		else if (language.equals("it")) btt_statistics.setText("Statistiche");
		else if (language.equals("de")) btt_statistics.setText("Statistiken");
		else btt_statistics.setText("Statistics");

		Button btt_help = (Button) findViewById(R.id.btt_help);
		if (language.equals("es")) btt_help.setText("Ayuda");
		else if (language.equals("fr")) btt_help.setText("Aide");
		else if (language.equals("pt")) btt_help.setText("Ajuda");
		else if (language.equals("it")) btt_help.setText("Aiuto");
		else if (language.equals("de")) btt_help.setText("Hilfe");
		else btt_help.setText("Help");

		Button btt_support = (Button) findViewById(R.id.btt_support);
		if (language.equals("es")) btt_support.setText("Apoyo");
		else if (language.equals("fr")) btt_support.setText("Soutien");
		else if (language.equals("pt")) btt_support.setText("Suporte");
		else if (language.equals("it")) btt_support.setText("Supporto");
		else if (language.equals("de")) btt_support.setText("Unterstützung");
		else btt_support.setText("Support");

	}//// LOAD LANGUAGE

	//////////////////////////////////////////////*************************/////////////////////////////////////

	private void IntroDraw()
	{
		RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
		// A stored value outside 1 to 8 gives the green background.
		piano.setBackgroundResource(myutility.GetBackground(gamesave.OptionGetBGCOLOR()));
		// Values 7 and 8, the white and wood backgrounds, get black text; any other value gets
		// white text.
		myutility.deepChangeTextColor(piano, gamesave.OptionGetBGCOLOR() == 7 || gamesave.OptionGetBGCOLOR() == 8);

		// Play starts GameActivity with a plain intent, the one AppStart takes back with
		// getNextStartedActivity.
		Open(R.id.btt_play, GameActivity.class);
		Open(R.id.btt_options, _Options.class);
		Open(R.id.btt_statistics, _Statistics.class);
		Open(R.id.btt_help, _Help.class);
		Open(R.id.btt_support, _Support.class);

		// Labels are set after the colour walk.
		LoadLanguage();

	}//////////////////// INTRO DRAW

	/**
	 * The button opens the screen with a click; _Intro stays under it.
	 */
	private void Open(int button, final Class<?> screen)
	{
		// screen is final so the anonymous listener can capture it.
		findViewById(button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gamesound.PlayClick1();
				// _Intro is not finished here, so it stays under the new screen for the back key
				// and for the screens' returns.
				startActivity(new Intent(_Intro.this, screen));
			}
		});
	}

	//////////////////////////////////////////////*************************/////////////////////////////////////

	ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// Removed first so IntroDraw, which wires listeners and sets texts, runs only once.
			// Unlike _Help, no size is read here.
			myRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

			IntroDraw();
		}
	};/////////// LAYOUT


}
