/*
 * Shows the how-to-play text in the detected language over the chosen background. onCreate sets up
 * the window, save, sound and layout but draws nothing. It registers a one-shot layout listener,
 * and only once the root layout has a height does IntroDraw run. IntroDraw sizes the back button
 * from that height, colours the texts and fills them through LoadLanguage. The back button returns
 * to _Intro, and onDestroy frees this screen's sound pool.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Screen with how to play and a back button. Like the support screen, it draws only after the
 * first layout pass.
 */
public class _Help extends Activity {

	RelativeLayout myRelativeLayout;
	ViewFlipper viewFlipper;
	String language;
	/**
	 * Root height in pixels, 0 until the first layout. The back button is a tenth of it, so 1280
	 * gives a 128 by 128 button.
	 */
	int lay_h;

	Game_Save gamesave = null;
	Game_Sound gamesound = null;
	/**
	 * Holds no state; it only supplies the background drawable and the text-colour walk.
	 */
	utility myutility = new utility();

	///////////////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must come before setContentView below, so the window is prepared first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The volume keys then adjust the music stream, the one the sounds play on.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		if (gamesave == null) gamesave = new Game_Save(this);
		if (gamesound == null) gamesound = new Game_Sound(this);

		// Any code other than es, fr, pt, it or de leaves both texts in LoadLanguage in English.
		language = gamesave.OptionDetectLanguage(this);
		// While this is false, every Play* call stays silent, including the back button's click.
		gamesound.play_sounds = gamesave.OptionGetAUDIO();

		if (gamesave.OptionGetSCREEN_ON())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		setContentView(R.layout.activity_help);

		myRelativeLayout = (RelativeLayout) findViewById(R.id.piano);
		// Registered before the first layout pass so the callback sees it. Sizes are unknown until
		// then.
		myRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(myOnGlobalLayoutListener);

		viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		// The flipper's page changes slide in from the right and out to the left.
		viewFlipper.setInAnimation(this, R.anim.in_from_right);
		viewFlipper.setOutAnimation(this, R.anim.out_to_left);

	}//////////////////// ONCREATE


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the pool that this screen's own Game_Sound loaded in onCreate.
		if (gamesound.soundPool != null) gamesound.soundPool.release();
	}////// ON DESTROY

	//////////////////////////////////////////////////////////////////////


	private void LoadLanguage()
	{
		////// TITLE
		TextView lbl_help_title = (TextView) findViewById(R.id.lbl_help_title);
		if (language.equals("es")) lbl_help_title.setText("Ayuda");
		else if (language.equals("fr")) lbl_help_title.setText("Aide");
		else if (language.equals("pt")) lbl_help_title.setText("Ajuda");
		else if (language.equals("it")) lbl_help_title.setText("Aiuto");
		else if (language.equals("de")) lbl_help_title.setText("Hilfe");
		else lbl_help_title.setText("Help");

		////// INFO
		TextView lbl_help_info = (TextView) findViewById(R.id.lbl_help_info);
		// Each branch is one paragraph with blank lines between the deal, the moves and the
		// scoring. A change to the rules text belongs in all six branches.
		if (language.equals("es"))
			lbl_help_info.setText("Se reparten siete columnas de cinco cartas.\n\n"
					+ "Toca una columna: su última carta pasa a la pila de descarte cuando es un valor más alta o más baja que la carta de arriba. "
					+ "Toca el mazo para girar una carta nueva. Los comodines van sobre cualquier carta y aceptan cualquier carta.\n\n"
					+ "Una partida tiene nueve repartos. Cada reparto suma las cartas que quedan en las columnas, "
					+ "o resta las cartas que quedan en el mazo cuando se vacían las columnas. Gana el total más bajo.");
		else if (language.equals("fr"))
			lbl_help_info.setText("Sept colonnes de cinq cartes sont distribuées.\n\n"
					+ "Touchez une colonne : sa dernière carte va sur la défausse quand elle a un rang de plus ou de moins que la carte du dessus. "
					+ "Touchez la pioche pour retourner une nouvelle carte. Les jokers vont sur tout et acceptent tout.\n\n"
					+ "Une partie compte neuf donnes. Chaque donne compte les cartes restées dans les colonnes, "
					+ "ou moins les cartes restées dans la pioche quand les colonnes sont vidées. Le plus petit total gagne.");
		else if (language.equals("pt"))
			lbl_help_info.setText("São distribuídas sete colunas de cinco cartas.\n\n"
					+ "Toque numa coluna: a sua última carta vai para a pilha de descarte quando tem um valor acima ou abaixo da carta do topo. "
					+ "Toque no baralho para virar uma carta nova. Os coringas vão sobre qualquer carta e aceitam qualquer carta.\n\n"
					+ "Uma partida tem nove rodadas. Cada rodada soma as cartas que ficam nas colunas, "
					+ "ou subtrai as cartas que ficam no baralho quando as colunas são esvaziadas. Ganha o total mais baixo.");
		else if (language.equals("it"))
			lbl_help_info.setText("Si distribuiscono sette colonne di cinque carte.\n\n"
					+ "Tocca una colonna: la sua ultima carta va sulla pila degli scarti quando è di un valore sopra o sotto la carta in cima. "
					+ "Tocca il mazzo per girare una nuova carta. I jolly vanno su qualsiasi carta e accettano qualsiasi carta.\n\n"
					+ "Una partita è di nove smazzate. Ogni smazzata conta le carte rimaste nelle colonne, "
					+ "o meno le carte rimaste nel mazzo quando le colonne sono vuote. Vince il totale più basso.");
		else if (language.equals("de"))
			lbl_help_info.setText("Es werden sieben Spalten mit je fünf Karten ausgeteilt.\n\n"
					+ "Tippe auf eine Spalte: ihre letzte Karte kommt auf den Ablagestapel, wenn sie einen Rang höher oder niedriger ist als die oberste Karte. "
					+ "Tippe auf den Stapel, um eine neue Karte aufzudecken. Joker passen auf jede Karte und nehmen jede Karte.\n\n"
					+ "Ein Spiel hat neun Runden. Jede Runde zählt die Karten, die in den Spalten bleiben, "
					+ "oder minus die Karten im Stapel, wenn die Spalten geleert sind. Die niedrigste Summe gewinnt.");
		else
			lbl_help_info.setText("Seven columns of five cards are dealt.\n\n"
					+ "Tap a column: its last card goes onto the discard pile when it is one rank above or below the top card. "
					+ "Tap the stock to turn a new card. Jokers go on anything and take anything.\n\n"
					+ "A game is nine deals. Each deal scores the cards left in the columns, "
					+ "or minus the stock cards left when the columns are cleared. The lowest total wins.");

	}//// LOAD LANGUAGE

	//////////////////////////////////////////////*************************/////////////////////////////////////

	private void IntroDraw()
	{
		RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
		// utility.GetBackground turns the stored value into a drawable. A value outside 1 to 8
		// gives the green one.
		piano.setBackgroundResource(myutility.GetBackground(gamesave.OptionGetBGCOLOR()));
		// Values 7 and 8 are the white and wood backgrounds, which get black text. A value of 3,
		// for example, keeps white text.
		myutility.deepChangeTextColor(piano, gamesave.OptionGetBGCOLOR() == 7 || gamesave.OptionGetBGCOLOR() == 8);

		//////// BACK
		ImageView back = (ImageView) findViewById(R.id.back);
		// Setting the params alone does not resize the view on screen; requestLayout below applies
		// the new size.
		back.getLayoutParams().height = (lay_h/10);
		back.getLayoutParams().width = (lay_h/10);
		back.requestLayout();
		back.setClickable(true);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click sound plays first, then the screen returns to _Intro.
				gamesound.PlayClick1();
				Intent backIntent = new Intent(_Help.this, _Intro.class);
				// Clears every activity above the _Intro in the task so the menu is not stacked
				// twice; finish() ends this screen.
				backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(backIntent);
				finish();
			}
		});

		// Texts are set last, after the colour walk above.
		LoadLanguage();

	}//////////////////// INTRO DRAW

	//////////////////////////////////////////////*************************/////////////////////////////////////

	ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// getHeight returns 0 before layout, which is why drawing waits for this callback.
			lay_h = myRelativeLayout.getHeight();
			// Without removal the listener would fire on every later layout pass, including the
			// one the back button's requestLayout causes, and IntroDraw would run again each time.
			myRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

			IntroDraw();
		}
	};/////////// LAYOUT


}
