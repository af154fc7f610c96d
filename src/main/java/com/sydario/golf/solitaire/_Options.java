/*
 * Presents the game's settings screen. Each radio button and the speed bar writes one value
 * through Game_Save the moment it is touched, and the handlers for game rules and deck colour also
 * call GameClear(true). Drawing waits for the root layout's first global layout. That callback
 * stores the layout size, sizes the back arrow, applies the saved background, writes every label
 * in the current language, and then checks the radio that matches each stored value. The language
 * field is shared by the six language buttons, LoadLanguage, LoadOpts and the reset dialog. The
 * dialog clears all options and then reads them back from storage.
 */
package com.sydario.golf.solitaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Activity that owns the options screen. Every value it shows is read from gamesave, and every
 * change is written straight back there. The activity keeps no pending copy of the settings, so
 * leaving through the back arrow needs no save step.
 */
public class _Options extends Activity {

	//class
	_Options thisactivity;
	/**
	 * Created in onCreate with this activity as context. All option reads and writes, and every
	 * GameClear call in this class, go through this one object.
	 */
	Game_Save gamesave = null;
	/**
	 * Built in onCreate. Its play_sounds flag is copied from the stored audio option there and
	 * again after a reset. The audio radios also set it directly, so later clicks on this screen
	 * follow the new choice at once.
	 */
	Game_Sound gamesound = null;
	/**
	 * Supplies deepChangeTextColor. It is called after each background change with the root layout
	 * and a flag that is true only for the white and wood backgrounds, indices 7 and 8.
	 */
	utility myutility = new utility();

	//layout
	ViewFlipper viewFlipper;
	/**
	 * Root layout with id piano. Its first global layout starts all size-dependent drawing and the
	 * loading of option values into the radios.
	 */
	RelativeLayout myRelativeLayout;
	/**
	 * Width and height of the root layout in pixels. Both stay 0 until onGlobalLayout runs. Only
	 * lay_h is read, to size the back arrow in IntroDraw.
	 */
	int lay_w=0;
	int lay_h=0;
	
	//statics
	String language;
	

	
	///////////////////////////////////////////////////////////////////////////
	//  INIT
	///////////////////////////////////////////////////////////////////////////
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base onCreate runs first, before any window, sound or content setup below.
		super.onCreate(savedInstanceState);
		
		//fullscreen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The title removal and fullscreen flag are applied before setContentView further down.
		// Android rejects a window feature requested after content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		//volume keys control the music stream
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		//create objects class
		if (gamesave == null) gamesave = new Game_Save(this);
		// Fields start null on each new instance, so both checks pass on the first onCreate. Each
		// activity instance therefore builds its own Game_Save and Game_Sound with itself as
		// context.
		if (gamesound == null) {
			gamesound = new Game_Sound(this);
		}
		
		//read options
        language = gamesave.OptionDetectLanguage(this);
        // The language code read above drives every text choice later on. Any code other than es,
        // fr, pt, it or de falls through to the English branches. Copying the audio option into
        // play_sounds lets clicks on this screen follow it from the first press.
        gamesound.play_sounds = gamesave.OptionGetAUDIO(); 
        
		//set - keep screen on
        if (gamesave.OptionGetSCREEN_ON())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
 

		//set xml layout
		thisactivity = this;
		// thisactivity is kept so dialogClickListener can pass the activity to OptionsClear, since
		// inside that anonymous class this means the listener. Content must be set before every
		// findViewById below, or those lookups would return null.
		setContentView(R.layout.activity_options);		
		
        //set - background & size
		myRelativeLayout = (RelativeLayout) findViewById(R.id.piano);  
		// Sizes read during onCreate would be 0 because nothing has been measured yet. This
		// listener runs once the layout pass has given the view real dimensions, and it removes
		// itself on that first call so the setup runs once.
		myRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(myOnGlobalLayoutListener);
		
		//set - animation view flipper
		viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		// Sets the animations used whenever the flipper changes page: the new page slides in from
		// the right and the old one leaves to the left.
		viewFlipper.setInAnimation(this, R.anim.in_from_right);
		viewFlipper.setOutAnimation(this, R.anim.out_to_left);
		
		//BUTTON - set language EN click
		RadioButton opt_language_en = (RadioButton) findViewById(R.id.opt_language_en);
		// Every language button follows the same steps: play the click, persist the code, set the
		// field, then relabel the screen. The field must change before LoadLanguage, which reads
		// it for every label. Only text changes; radio states, other options and the current game
		// are untouched.
		opt_language_en.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetLanguage("en");
				language = "en";
				LoadLanguage();   
			}
		});	

		//BUTTON - set language ES click
		RadioButton opt_language_es = (RadioButton) findViewById(R.id.opt_language_es);
		// Same sequence as the English button with code es. LoadLanguage picks the Spanish branch
		// of each label from the updated field.
		opt_language_es.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetLanguage("es");
				language = "es";
				LoadLanguage();
			}
		});	
		
		//BUTTON - set language FR click
		RadioButton opt_language_fr = (RadioButton) findViewById(R.id.opt_language_fr);
		// Same sequence with code fr. Some French texts, such as the title, match the English
		// fallback exactly.
		opt_language_fr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetLanguage("fr");
				language = "fr";
				LoadLanguage();
			}
		});	
		
		//BUTTON - set language PT click
		RadioButton opt_language_pt = (RadioButton) findViewById(R.id.opt_language_pt);
		// Same sequence with code pt. The field is updated before relabelling, as with the other
		// language buttons.
		opt_language_pt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetLanguage("pt");
				language = "pt";
				LoadLanguage();
			}
		});	
		
		//BUTTON - set language IT click
		RadioButton opt_language_it = (RadioButton) findViewById(R.id.opt_language_it);
		// Same sequence with code it. The stored value and the field always receive the same
		// two-letter string.
		opt_language_it.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetLanguage("it");
				language = "it";
				LoadLanguage();
			}
		});	
		
		//BUTTON - set language DE click
		RadioButton opt_language_de = (RadioButton) findViewById(R.id.opt_language_de);
		// Last of the six language buttons. A code not handled in LoadLanguage, LoadOpts or the
		// reset dialog would show English text and check the English radio, so each new language
		// needs a branch in all three.
		opt_language_de.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetLanguage("de");
				language = "de";
				LoadLanguage();
			}
		});
		
		
		
		
		
		//BUTTON - set jolly NO click 
		RadioButton opt_jolly_0 = (RadioButton) findViewById(R.id.opt_jolly_0);
		// Stores jolly value 0, then GameClear(true) discards the game in progress. LoadOpts maps
		// any stored value other than 1 or 2 back to this radio. Clicking the radio that is
		// already checked still fires onClick, so it stores the same value and clears the game
		// again.
		opt_jolly_0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetJOLLY(0);
				gamesave.GameClear(true);
			}
		});	
		
		//BUTTON - set jolly 1 click 
		RadioButton opt_jolly_1 = (RadioButton) findViewById(R.id.opt_jolly_1);
		// Jolly value 1, followed by the same game clear. LoadOpts checks this radio only when the
		// stored value equals 1.
		opt_jolly_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetJOLLY(1);
				gamesave.GameClear(true);
			}
		});	

		//BUTTON - set jolly 2 click 
		RadioButton opt_jolly_2 = (RadioButton) findViewById(R.id.opt_jolly_2);
		// Jolly value 2, followed by the same game clear. Values 0, 1 and 2 are the only ones
		// these buttons write.
		opt_jolly_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetJOLLY(2);
				gamesave.GameClear(true);
			}
		});
		
		
		
		//BUTTON - set allow qk YES click 
		RadioButton opt_allow_qk_yes = (RadioButton) findViewById(R.id.opt_allow_qk_yes);
		// Stores the Q-on-K rule as a boolean, then clears the current game. Like every option
		// whose label carries an asterisk, the clear runs after the new value is stored.
		opt_allow_qk_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetALLOWQK(true);
				gamesave.GameClear(true);
			}
		});	
		
		//BUTTON - set allow qk NO click 
		RadioButton opt_allow_qk_no = (RadioButton) findViewById(R.id.opt_allow_qk_no);
		// The no branch of the same rule. It also clears the game, so switching in either
		// direction starts over.
		opt_allow_qk_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetALLOWQK(false);
				gamesave.GameClear(true);
			}
		});	
		
		
		
		//BUTTON - set allow ak YES click 
		RadioButton opt_allow_ak_yes = (RadioButton) findViewById(R.id.opt_allow_ak_yes);
		// Stores the K+A and A+K rule as true, then clears the current game.
		opt_allow_ak_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetALLOWAK(true);
				gamesave.GameClear(true);
			}
		});	
		
		//BUTTON - set allow ak NO click 
		RadioButton opt_allow_ak_no = (RadioButton) findViewById(R.id.opt_allow_ak_no);
		// Stores false for the K+A and A+K rule. LoadOpts maps false to this radio.
		opt_allow_ak_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetALLOWAK(false);
				gamesave.GameClear(true);
			}
		});	
		
		
		
		//BUTTON - set lock deck YES click 
		RadioButton opt_lock_deck_yes = (RadioButton) findViewById(R.id.opt_lock_deck_yes);
		// Stores the lock-deck rule as true, then clears the game. The same pattern repeats for
		// every boolean rule in this block.
		opt_lock_deck_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetLOCKDECK(true);
				gamesave.GameClear(true);
			}
		});	
		
		//BUTTON - set lock deck NO click 
		RadioButton opt_lock_deck_no = (RadioButton) findViewById(R.id.opt_lock_deck_no);
		// Stores false for the lock-deck rule, followed by the same game clear.
		opt_lock_deck_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetLOCKDECK(false);
				gamesave.GameClear(true);
			}
		});	
		
		
		
		//BUTTON - set allow empty discard YES click
		RadioButton opt_empty_discard_yes = (RadioButton) findViewById(R.id.opt_empty_discard_yes);
		// Stores true for the empty discard option, then clears the current game.
		opt_empty_discard_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetEMPTYDISCARD(true);
				gamesave.GameClear(true);
			}
		});	
		
		//BUTTON - set allow empty discard NO click 
		RadioButton opt_empty_discard_no = (RadioButton) findViewById(R.id.opt_empty_discard_no);
		// Stores false for the empty discard option. LoadOpts selects this radio whenever
		// OptionGetEMPTYDISCARD returns false.
		opt_empty_discard_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetEMPTYDISCARD(false);
				gamesave.GameClear(true);
			}
		});	
		
		
		
		//BUTTON - set distribution row click 
		RadioButton opt_distribution_cards_row = (RadioButton) findViewById(R.id.opt_distribution_cards_row);
		// true selects row distribution and false selects column. LoadOpts uses the same mapping
		// when it checks the radio. Either choice clears the game in progress.
		opt_distribution_cards_row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetDISTRIBUTION(true);
				gamesave.GameClear(true);
			}
		});	

		//BUTTON - set distribution column click 
		RadioButton opt_distribution_cards_col = (RadioButton) findViewById(R.id.opt_distribution_cards_col);
		// Column distribution is stored as false, followed by GameClear(true) as with the row
		// button.
		opt_distribution_cards_col.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetDISTRIBUTION(false);
				gamesave.GameClear(true);
			}
		});	
		
		
		
		//BUTTON - set touch event to single click 
		RadioButton opt_card_click_single = (RadioButton) findViewById(R.id.opt_card_click_single);
		// Touch mode is stored without GameClear, so switching between one and two touches keeps
		// the game in progress. Suggestions, undo, audio, screen and background behave the same
		// way.
		opt_card_click_single.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetDOUBLETOUCH(false);
			}
		});	
		
		//BUTTON - set touch event to double click 
		RadioButton opt_card_click_double = (RadioButton) findViewById(R.id.opt_card_click_double);
		// true means double touch, the same mapping LoadOpts reads back.
		opt_card_click_double.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetDOUBLETOUCH(true);
			}
		});	
		
		
		//BUTTON - set suggestions YES click
		RadioButton opt_sugg_yes = (RadioButton) findViewById(R.id.opt_sugg_yes);
		// Suggestions are stored as a boolean with no game clear. They are restored in LoadOpts
		// from OptionGetSUGGESTIONS.
		opt_sugg_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetSUGGESTIONS(true);
			}
		});	
		
		//BUTTON - set suggestions NO click 
		RadioButton opt_sugg_no = (RadioButton) findViewById(R.id.opt_sugg_no);
		opt_sugg_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetSUGGESTIONS(false);
			}
		});	
		
		
		//BUTTON - set undo YES click 
		RadioButton opt_undo_yes = (RadioButton) findViewById(R.id.opt_undo_yes);
		// Undo is stored as a boolean with no game clear, so it can be toggled mid-game.
		opt_undo_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetUNDO(true);
			}
		});	
		
		//BUTTON - set undo NO click 
		RadioButton opt_undo_no = (RadioButton) findViewById(R.id.opt_undo_no);
		opt_undo_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetUNDO(false);
			}
		});	
		
		
		
		//BUTTON - deck select red color click
		RadioButton opt_deck_red = (RadioButton) findViewById(R.id.opt_deck_red);
		// Deck colour uses 0 for red, 1 for blue and 2 for alternated. Unlike the other display
		// options, it is followed by GameClear(true). LoadOpts shows alternated for any stored
		// value other than 0 or 1.
		opt_deck_red.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetDECK(0);
				gamesave.GameClear(true);
			}
		});	
		
		//BUTTON - deck select blue color click 
		RadioButton opt_deck_blue = (RadioButton) findViewById(R.id.opt_deck_blue);
		// Blue deck is index 1, followed by the same game clear.
		opt_deck_blue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetDECK(1);
				gamesave.GameClear(true);
			}
		});	
		
		//BUTTON - deck select alternated color click 
		RadioButton opt_deck_alt = (RadioButton) findViewById(R.id.opt_deck_alt);
		// Alternated deck is index 2. It is also the radio LoadOpts falls back to for unexpected
		// values.
		opt_deck_alt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetDECK(2);
				gamesave.GameClear(true);
			}
		});	
		

		//SEEKBAR - card animation
		SeekBar bar_animspeed = (SeekBar) findViewById(R.id.bar_card_animation);
		// Only onStopTrackingTouch acts. A drag therefore writes one value, the position where the
		// finger lifts, rather than one value per step.
		bar_animspeed.setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener() {  
				        @Override  
				        public void onStopTrackingTouch(SeekBar seekBar) {  
				        	//save the selected speed
				        	gamesound.PlayClick1();
				        	// getProgress returns the bar's position within the range the layout
				        	// gives it. That raw number is stored, and LoadOpts later restores it
				        	// with setProgress.
				        	gamesave.OptionSetANIMATIONBAR(seekBar.getProgress());
				        }  
				        @Override  
				        public void onStartTrackingTouch(SeekBar seekBar) {}  
				        // Left empty. The setProgress call in LoadOpts fires onProgressChanged but
				        // neither saves nor plays a sound.
				        @Override  
				        public void onProgressChanged(SeekBar seekBar, int progress,  
				                boolean fromUser) { }  
		});
		
		
		
		
		//BUTTON - set bg color GREEN click 
		RadioButton opt_bg_color_v = (RadioButton) findViewById(R.id.opt_bg_color_v);
		// Each background button stores its index, swaps the root drawable at once and reapplies
		// the text colour. The index-to-drawable table matches SetBGColor. Index 0, this green
		// choice, is also what SetBGColor and LoadOpts fall back to for any unknown value.
		opt_bg_color_v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetBGCOLOR(0);
				// Looked up by id on each click. It is the same root view with id piano that
				// onCreate stores in myRelativeLayout.
				RelativeLayout mylayout = (RelativeLayout) findViewById(R.id.piano);
				mylayout.setBackgroundResource(R.drawable.____bg_v);
				myutility.deepChangeTextColor(mylayout, false);
			}
		});	

		//BUTTON - set bg color RED click 
		RadioButton opt_bg_color_r = (RadioButton) findViewById(R.id.opt_bg_color_r);
		// Red background is index 1; it passes false for the text colour like every index below 7.
		opt_bg_color_r.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetBGCOLOR(1);
				RelativeLayout mylayout = (RelativeLayout) findViewById(R.id.piano);
				mylayout.setBackgroundResource(R.drawable.____bg_r);
				myutility.deepChangeTextColor(mylayout, false);
			}
		});	
		
		//BUTTON - set bg color GREY click 
		RadioButton opt_bg_color_g = (RadioButton) findViewById(R.id.opt_bg_color_g);
		// Grey background is index 2, with the same false text colour flag.
		opt_bg_color_g.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetBGCOLOR(2);
				RelativeLayout mylayout = (RelativeLayout) findViewById(R.id.piano);
				mylayout.setBackgroundResource(R.drawable.____bg_g);
				myutility.deepChangeTextColor(mylayout, false);
			}
		});	
		
		//BUTTON - set bg color ORANGE click 
		RadioButton opt_bg_color_a = (RadioButton) findViewById(R.id.opt_bg_color_a);
		// Orange background is index 3. The sequence is store, swap the drawable, then recolour
		// the text, as in every background handler.
		opt_bg_color_a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetBGCOLOR(3);
				RelativeLayout mylayout = (RelativeLayout) findViewById(R.id.piano);
				mylayout.setBackgroundResource(R.drawable.____bg_a);
				myutility.deepChangeTextColor(mylayout, false);
			}
		});	
		
		//BUTTON - set bg color LIGHT BLUE click 
		RadioButton opt_bg_color_b = (RadioButton) findViewById(R.id.opt_bg_color_b);
		// Light blue background is index 4.
		opt_bg_color_b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetBGCOLOR(4);
				RelativeLayout mylayout = (RelativeLayout) findViewById(R.id.piano);
				mylayout.setBackgroundResource(R.drawable.____bg_b);
				myutility.deepChangeTextColor(mylayout, false);
			}
		});	
		
		//BUTTON - set bg color light brown click 
		RadioButton opt_bg_color_t = (RadioButton) findViewById(R.id.opt_bg_color_t);
		// Light brown background is index 5.
		opt_bg_color_t.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetBGCOLOR(5);
				RelativeLayout mylayout = (RelativeLayout) findViewById(R.id.piano);
				mylayout.setBackgroundResource(R.drawable.____bg_t);
				myutility.deepChangeTextColor(mylayout, false);
			}
		});	
		
		//BUTTON - set bg color violet click 
		RadioButton opt_bg_color_vi = (RadioButton) findViewById(R.id.opt_bg_color_vi);
		// Violet background is index 6, the highest index that passes false.
		opt_bg_color_vi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetBGCOLOR(6);
				RelativeLayout mylayout = (RelativeLayout) findViewById(R.id.piano);
				mylayout.setBackgroundResource(R.drawable.____bg_vi);
				myutility.deepChangeTextColor(mylayout, false);
			}
		});	

		//BUTTON - set bg color White click 
		RadioButton opt_bg_color_w = (RadioButton) findViewById(R.id.opt_bg_color_w);
		opt_bg_color_w.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetBGCOLOR(7);
				// White, index 7, is the first of the two backgrounds that pass true to
				// deepChangeTextColor. SetBGColor applies the same split when the screen is drawn
				// or reset.
				RelativeLayout mylayout = (RelativeLayout) findViewById(R.id.piano);
				mylayout.setBackgroundResource(R.drawable.____bg_w);
				myutility.deepChangeTextColor(mylayout, true);
			}
		});	

		//BUTTON - set bg Wood click
		RadioButton opt_bg_color_wood1 = (RadioButton) findViewById(R.id.opt_bg_color_wood1);
		// Wood, index 8, also passes true. It is the first value SetBGColor and LoadOpts test for.
		opt_bg_color_wood1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetBGCOLOR(8);
				RelativeLayout mylayout = (RelativeLayout) findViewById(R.id.piano);
				mylayout.setBackgroundResource(R.drawable.____bg_wood1);
				myutility.deepChangeTextColor(mylayout, true);
			}
		});	

		
		
		
		//BUTTON - audio sound YES click
		RadioButton opt_audio_yes = (RadioButton) findViewById(R.id.opt_audio_yes);
		// play_sounds is set before PlayClick1, so that call already sees sound switched on. The
		// stored value is written afterwards so later screens read it.
		opt_audio_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.play_sounds = true;
				gamesound.PlayClick1();
				gamesave.OptionSetAUDIO(true);
			}
		});	
		
		//BUTTON - audio sound NO click 
		RadioButton opt_audio_no = (RadioButton) findViewById(R.id.opt_audio_no);
		// The flag is switched off and no sound method is called, so pressing no makes no click.
		opt_audio_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.play_sounds = false;
				gamesave.OptionSetAUDIO(false);
			}
		});	
		
		
		
		//BUTTON - disable screen standby YES click 
		RadioButton opt_screen_yes = (RadioButton) findViewById(R.id.opt_screen_yes);
		// Only the stored flag changes here. FLAG_KEEP_SCREEN_ON is added in onCreate, so this
		// click does not alter the current window.
		opt_screen_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetSCREEN_ON(true);
			}
		});		
		
		//BUTTON - disable screen standby NO click
		RadioButton opt_screen_no = (RadioButton) findViewById(R.id.opt_screen_no);
		// Clearing the stored flag leaves the current window's flags as they are, since nothing
		// here calls clearFlags.
		opt_screen_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				gamesave.OptionSetSCREEN_ON(false);
			}
		});	
				
		
		//set - alert Dialog - reset options
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Button btt_options_reset = (Button) findViewById(R.id.btt_options_reset);
		btt_options_reset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				gamesound.PlayClick1();
				// Message and button texts are chosen by the language field, with English as the
				// fallback. All six versions share dialogClickListener, which tells Yes from No by
				// the button constant rather than by text. Only the English message carries the
				// extra warning line about the current game.
				if (language.equals("es"))
		        	builder.setMessage("¿Seguro para restablecer las opciones?")
		            .setPositiveButton("Si", dialogClickListener)
		            .setNegativeButton("No", dialogClickListener).show();
				else if (language.equals("fr"))
		        	builder.setMessage("Êtes-vous sûr de réinitialiser les options?")
		            .setPositiveButton("Oui", dialogClickListener)
		            .setNegativeButton("Non", dialogClickListener).show();
				else if (language.equals("pt"))
		        	builder.setMessage("Tem certeza de redefinir as opções?")
		            .setPositiveButton("Sim", dialogClickListener)
		            .setNegativeButton("Não", dialogClickListener).show();
				else if (language.equals("it"))
		        	builder.setMessage("Sicuro di voler resettare le opzioni?")
		            .setPositiveButton("Si", dialogClickListener)
		            .setNegativeButton("No", dialogClickListener).show();
				else if (language.equals("de"))
		        	builder.setMessage("Sicher, Optionen zurückzusetzen?")
		            .setPositiveButton("Ja", dialogClickListener)
		            .setNegativeButton("Nein", dialogClickListener).show();
		        else 	
		        	builder.setMessage("Sure to reset options?\n!!! the current game will be reset !!!")
		            .setPositiveButton("Yes", dialogClickListener)
		            .setNegativeButton("No", dialogClickListener).show();
			}
		});	
	}

	/**
	 * Nothing is refreshed on resume. Option values are loaded once, in the first layout callback.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * The base call runs first, then the sound pool is released. The null check skips release when
	 * soundPool holds no pool.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// release the sound pool
		if (gamesound.soundPool != null)
			gamesound.soundPool.release();
	}
	
	
	
	///////////////////////////////////////////////////////////////////////////
	//  ON GLOBAL LAYOUT
	///////////////////////////////////////////////////////////////////////////

	ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener  = 
	new ViewTreeObserver.OnGlobalLayoutListener(){
		 
		// Runs after the first layout pass, in a fixed order. Sizes are captured first because
		// IntroDraw sizes the back arrow from lay_h. LoadOpts comes last, so radios are checked on
		// a screen whose labels and background are already set.
		@Override
		public void onGlobalLayout() {
		      
			// Example: a 1080 by 1920 pixel layout gives lay_w 1080 and lay_h 1920.
			lay_w = myRelativeLayout.getWidth();
			lay_h= myRelativeLayout.getHeight();
		      
			//remove listener, as it has done its job
			myRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		      
			//draw image
			IntroDraw();		      

			//load options
			LoadOpts();
		}
	};
	
	
	
	///////////////////////////////////////////////////////////////////////////
	//  FUNCTIONS
	///////////////////////////////////////////////////////////////////////////
	
	private void LoadOpts(){

		//language
		RadioButton opt_language = null;
    	// The language radio is chosen from the field, not from storage. Any code other than the
    	// five listed checks English.
    	if (language.equals("es"))  opt_language = (RadioButton) findViewById(R.id.opt_language_es);
    	else if (language.equals("fr"))  opt_language = (RadioButton) findViewById(R.id.opt_language_fr);
    	else if (language.equals("pt"))  opt_language = (RadioButton) findViewById(R.id.opt_language_pt);
    	else if (language.equals("it"))  opt_language = (RadioButton) findViewById(R.id.opt_language_it);
    	else if (language.equals("de"))  opt_language = (RadioButton) findViewById(R.id.opt_language_de);
    	else  opt_language = (RadioButton) findViewById(R.id.opt_language_en);
    	// setChecked does not invoke the OnClickListener set in onCreate. Restoring radios here
    	// therefore stores nothing, plays no click and never calls GameClear.
    	opt_language.setChecked(true);
		
		
		
		//JOLLY
		RadioButton opt_jolly = null;
    	// OptionGetJOLLY may be called twice in this chain. Values 1 and 2 pick their own radios;
    	// anything else, including 0 or an unexpected number, picks the first jolly radio.
    	if (gamesave.OptionGetJOLLY() == 1)  opt_jolly = (RadioButton) findViewById(R.id.opt_jolly_1);
    	else if (gamesave.OptionGetJOLLY() == 2)  opt_jolly = (RadioButton) findViewById(R.id.opt_jolly_2);
    	else  opt_jolly = (RadioButton) findViewById(R.id.opt_jolly_0);
    	opt_jolly.setChecked(true);
		
		//ALLOW QK
		RadioButton opt_allow_qk = null;
    	// Each boolean option maps true to its yes radio and false to its no radio. The same
    	// pattern repeats for the options that follow.
    	if (gamesave.OptionGetALLOWQK())  opt_allow_qk = (RadioButton) findViewById(R.id.opt_allow_qk_yes);
    	else  opt_allow_qk = (RadioButton) findViewById(R.id.opt_allow_qk_no);
    	opt_allow_qk.setChecked(true);

		//ALLOW AK
		RadioButton opt_allow_ak = null;
    	// Same yes/no mapping for the K+A rule, read from OptionGetALLOWAK.
    	if (gamesave.OptionGetALLOWAK())  opt_allow_ak = (RadioButton) findViewById(R.id.opt_allow_ak_yes);
    	else  opt_allow_ak = (RadioButton) findViewById(R.id.opt_allow_ak_no);
    	opt_allow_ak.setChecked(true);

		//LOCK DECK
		RadioButton opt_lock_deck = null;
    	// Same mapping for lock deck, read from OptionGetLOCKDECK.
    	if (gamesave.OptionGetLOCKDECK())  opt_lock_deck = (RadioButton) findViewById(R.id.opt_lock_deck_yes);
    	else  opt_lock_deck = (RadioButton) findViewById(R.id.opt_lock_deck_no);
    	opt_lock_deck.setChecked(true);
		
    	//ALLOW EMPTY DISCARD
		RadioButton opt_empty_discard = null;
    	// Same mapping for empty discard.
    	if (gamesave.OptionGetEMPTYDISCARD())  opt_empty_discard = (RadioButton) findViewById(R.id.opt_empty_discard_yes);
    	else  opt_empty_discard = (RadioButton) findViewById(R.id.opt_empty_discard_no);
    	opt_empty_discard.setChecked(true);
		
		//DISTRIBUTION CARDS
		RadioButton opt_cards_dis = null;
    	// true means rows, matching the row button's OptionSetDISTRIBUTION(true).
    	if (gamesave.OptionGetDISTRIBUTION())  opt_cards_dis = (RadioButton) findViewById(R.id.opt_distribution_cards_row);
    	else  opt_cards_dis = (RadioButton) findViewById(R.id.opt_distribution_cards_col);
    	opt_cards_dis.setChecked(true);
		
		//CARD CLICK
		RadioButton opt_card_click = null;
    	// true means double touch, matching the two touch handlers in onCreate.
    	if (gamesave.OptionGetDOUBLETOUCH())  opt_card_click = (RadioButton) findViewById(R.id.opt_card_click_double);
    	else opt_card_click = (RadioButton) findViewById(R.id.opt_card_click_single); 
    	opt_card_click.setChecked(true);

		//SHOW SUGGESTIONS
		RadioButton opt_sugg = null;
    	// Suggestions yes or no, from the stored boolean.
    	if (gamesave.OptionGetSUGGESTIONS())  opt_sugg = (RadioButton) findViewById(R.id.opt_sugg_yes);
    	else  opt_sugg = (RadioButton) findViewById(R.id.opt_sugg_no);
    	opt_sugg.setChecked(true);
    	
    	//UNDO
    	RadioButton opt_undo = null;
    	// Undo yes or no, from the stored boolean.
    	if (gamesave.OptionGetUNDO())  opt_undo = (RadioButton) findViewById(R.id.opt_undo_yes);
    	else  opt_undo = (RadioButton) findViewById(R.id.opt_undo_no);
    	opt_undo.setChecked(true);
		
    	//DECK COLOR
    	RadioButton opt_deck = null;
    	// 0 checks red, 1 checks blue, and any other value checks alternated.
    	if (gamesave.OptionGetDECK() == 0)  opt_deck = (RadioButton) findViewById(R.id.opt_deck_red);
    	else if (gamesave.OptionGetDECK() == 1)  opt_deck = (RadioButton) findViewById(R.id.opt_deck_blue);
    	else  opt_deck = (RadioButton) findViewById(R.id.opt_deck_alt);
    	opt_deck.setChecked(true);
    	
		//SEEKBAR - card animation bar
		SeekBar bar_animspeed = (SeekBar) findViewById(R.id.bar_card_animation);
    	// Restores the bar's position. onProgressChanged fires but is empty, so nothing is written
    	// back.
    	bar_animspeed.setProgress(gamesave.OptionGetANIMATIONBAR());
    	
    	
    	
    	
    	//BG COLOR
    	RadioButton opt_bgcolor = null;
    	// Tested from 8 down to 1, with 0 and any other value landing on green. Example: a stored
    	// 5 fails the tests for 8, 7 and 6, then matches 5 and checks the light brown radio.
    	if (gamesave.OptionGetBGCOLOR() == 8)  opt_bgcolor = (RadioButton) findViewById(R.id.opt_bg_color_wood1);
    	else if (gamesave.OptionGetBGCOLOR() == 7)  opt_bgcolor = (RadioButton) findViewById(R.id.opt_bg_color_w);
    	else if (gamesave.OptionGetBGCOLOR() == 6)  opt_bgcolor = (RadioButton) findViewById(R.id.opt_bg_color_vi);
    	else if (gamesave.OptionGetBGCOLOR() == 5)  opt_bgcolor = (RadioButton) findViewById(R.id.opt_bg_color_t);
    	else if (gamesave.OptionGetBGCOLOR() == 4)  opt_bgcolor = (RadioButton) findViewById(R.id.opt_bg_color_b);
    	else if (gamesave.OptionGetBGCOLOR() == 3)  opt_bgcolor = (RadioButton) findViewById(R.id.opt_bg_color_a);
    	else if (gamesave.OptionGetBGCOLOR() == 2)  opt_bgcolor = (RadioButton) findViewById(R.id.opt_bg_color_g);
    	else if (gamesave.OptionGetBGCOLOR() == 1)   opt_bgcolor = (RadioButton) findViewById(R.id.opt_bg_color_r);
    	else  opt_bgcolor = (RadioButton) findViewById(R.id.opt_bg_color_v);
    	opt_bgcolor.setChecked(true);
    	
    	//AUDIO
    	RadioButton opt_audio = null;
    	// Reflects the stored audio option. play_sounds was already set from the same value in
    	// onCreate or in the reset branch.
    	if (gamesave.OptionGetAUDIO())  opt_audio = (RadioButton) findViewById(R.id.opt_audio_yes);
    	else  opt_audio = (RadioButton) findViewById(R.id.opt_audio_no);
    	opt_audio.setChecked(true);
    	
    	//SCREEN ON
    	RadioButton opt_screen = null;
    	// Reflects the stored screen option, which onCreate also used to decide on
    	// FLAG_KEEP_SCREEN_ON.
    	if (gamesave.OptionGetSCREEN_ON())  opt_screen = (RadioButton) findViewById(R.id.opt_screen_yes);
    	else  opt_screen = (RadioButton) findViewById(R.id.opt_screen_no);
    	opt_screen.setChecked(true);
		
	}

	/**
	 * Rewrites every label, radio text and the reset button for the current language field. Each
	 * block looks up its view and tests es, fr, pt, it and de in order, with English in the final
	 * else, so an unknown code still yields English text. It changes only text, never a checked
	 * state or a stored option.
	 */
	private void LoadLanguage(){
		//set - language title
		TextView lbl_options_title = (TextView) findViewById(R.id.lbl_options_title);
		// The French and English fallback titles are the same string.
		if (language.equals("es")) lbl_options_title.setText( "Opciones" );
		else if (language.equals("fr")) lbl_options_title.setText( "Options" );
		else if (language.equals("pt")) lbl_options_title.setText( "Opções" );
		else if (language.equals("it")) lbl_options_title.setText( "Opzioni" );
		else if (language.equals("de")) lbl_options_title.setText( "Optionen" );
		else lbl_options_title.setText( "Options" );
		
		//set - language sub title
		TextView lbl_options_reset_current_game = (TextView) findViewById(R.id.lbl_options_reset_current_game);
		// The asterisk labels below all belong to rules whose click handlers call GameClear(true).
		if (language.equals("es")) lbl_options_reset_current_game.setText("* !!! restablecer el juego actual !!!");
		else if (language.equals("fr")) lbl_options_reset_current_game.setText("* !!! réinitialiser le jeu en cours !!!");
		else if (language.equals("pt")) lbl_options_reset_current_game.setText("* !!! redefinir o jogo atual !!!");
		else if (language.equals("it")) lbl_options_reset_current_game.setText("* !!! resetta la partita corrente !!!");
		else if (language.equals("de")) lbl_options_reset_current_game.setText("* !!! aktuelles Spiel zurücksetzen !!!");
		else lbl_options_reset_current_game.setText( "* !!! reset current game !!!" );
		
		//set - language 
		TextView lbl_options_language = (TextView) findViewById(R.id.lbl_options_language);
		// Language label; the radios for the languages themselves receive no text here.
		if (language.equals("es")) lbl_options_language.setText( "Idioma : " );
		else if (language.equals("fr")) lbl_options_language.setText( "Langue : " );
		else if (language.equals("pt")) lbl_options_language.setText( "Língua : " );
		else if (language.equals("it")) lbl_options_language.setText( "Lingua : " );
		else if (language.equals("de")) lbl_options_language.setText( "Sprache : " );
		else lbl_options_language.setText( "Language : " );

		
		
		
		//set - jolly
		TextView lbl_options_jokers = (TextView) findViewById(R.id.lbl_options_jokers);
		if (language.equals("es")) lbl_options_jokers.setText( "* Comodines : " );
		else if (language.equals("fr")) lbl_options_jokers.setText( "* Jokers : " );
		else if (language.equals("pt")) lbl_options_jokers.setText( "* Coringas : " );
		else if (language.equals("it")) lbl_options_jokers.setText( "* Jolly : " );
		else if (language.equals("de")) lbl_options_jokers.setText( "* Jokern : " );
		else lbl_options_jokers.setText( "* Jokers : " );

		
		//set - allow qk
		TextView lbl_options_allow_qk = (TextView) findViewById(R.id.lbl_options_allow_qk);
		if (language.equals("es")) lbl_options_allow_qk.setText( "* Permitir Q en K : " );
		else if (language.equals("fr")) lbl_options_allow_qk.setText( "* Autoriser Q sur K : " );
		else if (language.equals("pt")) lbl_options_allow_qk.setText( "* Permitir Q em K : " );
		else if (language.equals("it")) lbl_options_allow_qk.setText( "* Permetti Q su K : " );
		else if (language.equals("de")) lbl_options_allow_qk.setText( "* Erlaube Q auf K : " );
		else lbl_options_allow_qk.setText( "* Allow Q on K : " );

		//set - allow qk yes
		TextView opt_allow_qk_yes = (TextView) findViewById(R.id.opt_allow_qk_yes);
		// RadioButton extends TextView, so these views are cast to TextView only to set their
		// text. The ids are the same RadioButtons wired in onCreate.
		if (language.equals("es")) opt_allow_qk_yes.setText( " Sí" );
		else if (language.equals("fr")) opt_allow_qk_yes.setText( " Oui" );
		else if (language.equals("pt")) opt_allow_qk_yes.setText( " Sim" );
		else if (language.equals("it")) opt_allow_qk_yes.setText( " Si" );
		else if (language.equals("de")) opt_allow_qk_yes.setText( " Ja" );
		else opt_allow_qk_yes.setText( " Yes" );

		//set - allow qk no
		TextView opt_allow_qk_no = (TextView) findViewById(R.id.opt_allow_qk_no);
		if (language.equals("es")) opt_allow_qk_no.setText( " No" );
		else if (language.equals("fr")) opt_allow_qk_no.setText( " Non" );
		else if (language.equals("pt")) opt_allow_qk_no.setText( " Não" );
		else if (language.equals("it")) opt_allow_qk_no.setText( " No" );
		else if (language.equals("de")) opt_allow_qk_no.setText( " Nein" );
		else opt_allow_qk_no.setText( " No" );
	
		//set - allow ak
		TextView lbl_options_allow_ak = (TextView) findViewById(R.id.lbl_options_allow_ak);
		if (language.equals("es")) lbl_options_allow_ak.setText( "* Permitir K+A y A+K : " );
		else if (language.equals("fr")) lbl_options_allow_ak.setText( "* Autoriser K+A et A+K : " );
		else if (language.equals("pt")) lbl_options_allow_ak.setText( "* Permitir K+A e A+K : " );
		else if (language.equals("it")) lbl_options_allow_ak.setText( "* Permetti K+A e A+K : " );
		else if (language.equals("de")) lbl_options_allow_ak.setText( "* Erlaube K+A und A+K : " );
		else lbl_options_allow_ak.setText( "* Allow K+A and A+K : " );

		//set - allow ak yes
		TextView opt_allow_ak_yes = (TextView) findViewById(R.id.opt_allow_ak_yes);
		if (language.equals("es")) opt_allow_ak_yes.setText( " Sí" );
		else if (language.equals("fr")) opt_allow_ak_yes.setText( " Oui" );
		else if (language.equals("pt")) opt_allow_ak_yes.setText( " Sim" );
		else if (language.equals("it")) opt_allow_ak_yes.setText( " Si" );
		else if (language.equals("de")) opt_allow_ak_yes.setText( " Ja" );
		else opt_allow_ak_yes.setText( " Yes" );

		//set - allow ak no
		TextView opt_allow_ak_no = (TextView) findViewById(R.id.opt_allow_ak_no);
		if (language.equals("es")) opt_allow_ak_no.setText( " No" );
		else if (language.equals("fr")) opt_allow_ak_no.setText( " Non" );
		else if (language.equals("pt")) opt_allow_ak_no.setText( " Não" );
		else if (language.equals("it")) opt_allow_ak_no.setText( " No" );
		else if (language.equals("de")) opt_allow_ak_no.setText( " Nein" );
		else opt_allow_ak_no.setText( " No" );

		
		//set - lock deck if exists cards on discard
		TextView lbl_options_lock_deck = (TextView) findViewById(R.id.lbl_options_lock_deck);
		// Long labels contain newline characters so they wrap at fixed points. The German text
		// uses two breaks, the others one.
		if (language.equals("es")) lbl_options_lock_deck.setText("* Bloquear mazo si existen\ncartas para descartar : " );
		else if (language.equals("fr")) lbl_options_lock_deck.setText( "* Verrouillez le jeu s'il existe\ndes cartes à défausser : " );
		else if (language.equals("pt")) lbl_options_lock_deck.setText( "* Bloquear baralho se existirem\ncartões para descartar : " );
		else if (language.equals("it")) lbl_options_lock_deck.setText( "* Blocca il mazzo se esistono\ncarte da scartare : " );
		else if (language.equals("de")) lbl_options_lock_deck.setText( "* Sperren Sie das Deck,\nwenn Karten zum Abwerfen\nvorhanden sind : " );
		else lbl_options_lock_deck.setText( "* Lock deck if exist\ncards to discard : " );

		//set - lock deck yes
		TextView opt_lock_deck_yes = (TextView) findViewById(R.id.opt_lock_deck_yes);
		if (language.equals("es")) opt_lock_deck_yes.setText( " Sí" );
		else if (language.equals("fr")) opt_lock_deck_yes.setText( " Oui" );
		else if (language.equals("pt")) opt_lock_deck_yes.setText( " Sim" );
		else if (language.equals("it")) opt_lock_deck_yes.setText( " Si" );
		else if (language.equals("de")) opt_lock_deck_yes.setText( " Ja" );
		else opt_lock_deck_yes.setText( " Yes" );

		//set - lock deck no
		TextView opt_lock_deck_no = (TextView) findViewById(R.id.opt_lock_deck_no);
		if (language.equals("es")) opt_lock_deck_no.setText( " No" );
		else if (language.equals("fr")) opt_lock_deck_no.setText( " Non" );
		else if (language.equals("pt")) opt_lock_deck_no.setText( " Não" );
		else if (language.equals("it")) opt_lock_deck_no.setText( " No" );
		else if (language.equals("de")) opt_lock_deck_no.setText( " Nein" );
		else opt_lock_deck_no.setText( " No" );

		
		//set - empty discard
		TextView lbl_options_empty_discard = (TextView) findViewById(R.id.lbl_options_empty_discard);
		if (language.equals("es")) lbl_options_empty_discard.setText( "* Pila de descarte vacía : " );
		else if (language.equals("fr")) lbl_options_empty_discard.setText( "* Pile de défilement vide : " );
		else if (language.equals("pt")) lbl_options_empty_discard.setText( "* Pilha de descarte vazia : " );
		else if (language.equals("it")) lbl_options_empty_discard.setText( "* Pila degli scarti vuota : " );
		else if (language.equals("de")) lbl_options_empty_discard.setText( "* Stapel wegwerfen : " );
		else lbl_options_empty_discard.setText( "* Empty discard pile : " );

		//set - empty discard yes
		TextView opt_empty_discard_yes = (TextView) findViewById(R.id.opt_empty_discard_yes);
		if (language.equals("es")) opt_empty_discard_yes.setText( " Sí" );
		else if (language.equals("fr")) opt_empty_discard_yes.setText( " Oui" );
		else if (language.equals("pt")) opt_empty_discard_yes.setText( " Sim" );
		else if (language.equals("it")) opt_empty_discard_yes.setText( " Si" );
		else if (language.equals("de")) opt_empty_discard_yes.setText( " Ja" );
		else opt_empty_discard_yes.setText( " Yes" );

		//set - empty discard no
		TextView opt_empty_discard_no = (TextView) findViewById(R.id.opt_empty_discard_no);
		if (language.equals("es")) opt_empty_discard_no.setText( " No" );
		else if (language.equals("fr")) opt_empty_discard_no.setText( " Non" );
		else if (language.equals("pt")) opt_empty_discard_no.setText( " Não" );
		else if (language.equals("it")) opt_empty_discard_no.setText( " No" );
		else if (language.equals("de")) opt_empty_discard_no.setText( " Nein" );
		else opt_empty_discard_no.setText( " No" );

		
		//set - distribution cards
		TextView lbl_options_cards_dis = (TextView) findViewById(R.id.lbl_options_cards_dis);
		// Only the German and English distribution labels stay on one line.
		if (language.equals("es")) lbl_options_cards_dis.setText( "* Distribución\nde cartas : " );
		else if (language.equals("fr")) lbl_options_cards_dis.setText( "* Distribution\ndes cartes : " );
		else if (language.equals("pt")) lbl_options_cards_dis.setText( "* Distribuição\ndos cartões : " );
		else if (language.equals("it")) lbl_options_cards_dis.setText( "* Distribuzione\ndelle carte : " );
		else if (language.equals("de")) lbl_options_cards_dis.setText( "* Kartenverteilung : " );
		else lbl_options_cards_dis.setText( "* Cards distribution : " );

		//set - distribution cards row
		TextView opt_distribution_cards_row = (TextView) findViewById(R.id.opt_distribution_cards_row);
		if (language.equals("es")) opt_distribution_cards_row.setText( " Filas" );
		else if (language.equals("fr")) opt_distribution_cards_row.setText( " Lignes" );
		else if (language.equals("pt")) opt_distribution_cards_row.setText( " Linhas" );
		else if (language.equals("it")) opt_distribution_cards_row.setText( " Righe" );
		else if (language.equals("de")) opt_distribution_cards_row.setText( " Reihen" );
		else opt_distribution_cards_row.setText( " Rows" );

		//set - distribution cards column
		TextView opt_distribution_cards_col = (TextView) findViewById(R.id.opt_distribution_cards_col);
		if (language.equals("es")) opt_distribution_cards_col.setText( " Columnas" );
		else if (language.equals("fr")) opt_distribution_cards_col.setText( " Colonnes" );
		else if (language.equals("pt")) opt_distribution_cards_col.setText( " Colunas" );
		else if (language.equals("it")) opt_distribution_cards_col.setText( " Colonne" );
		else if (language.equals("de")) opt_distribution_cards_col.setText( " Säulen" );
		else opt_distribution_cards_col.setText( " Columns" );

		
		//set - card click
		TextView lbl_options_card_click = (TextView) findViewById(R.id.lbl_options_card_click);
		// Labels without an asterisk belong to options whose handlers do not clear the game, such
		// as touch mode, suggestions and undo.
		if (language.equals("es")) lbl_options_card_click.setText( "Movimiento de la tarjeta : " );
		else if (language.equals("fr")) lbl_options_card_click.setText( "Mouvement de carte : " );
		else if (language.equals("pt")) lbl_options_card_click.setText( "Movimento do cartão : " );
		else if (language.equals("it")) lbl_options_card_click.setText( "Movimento della carta : " );
		else if (language.equals("de")) lbl_options_card_click.setText( "Kartenbewegung : " );
		else lbl_options_card_click.setText( "Card movement : " );

		//set - card click single
		TextView opt_card_click_single = (TextView) findViewById(R.id.opt_card_click_single);
		if (language.equals("es")) opt_card_click_single.setText( " Un toque" );
		else if (language.equals("fr")) opt_card_click_single.setText( " Une touche" );
		else if (language.equals("pt")) opt_card_click_single.setText( " Um toque" );
		else if (language.equals("it")) opt_card_click_single.setText( " Un tocco" );
		else if (language.equals("de")) opt_card_click_single.setText( " Ein Hauch" );
		else opt_card_click_single.setText( " One touch" );

		//set - card click double
		TextView opt_card_click_double = (TextView) findViewById(R.id.opt_card_click_double);
		if (language.equals("es")) opt_card_click_double.setText( " Doble toque" );
		else if (language.equals("fr")) opt_card_click_double.setText( " Double touche" );
		else if (language.equals("pt")) opt_card_click_double.setText( " Toque duplo" );
		else if (language.equals("it")) opt_card_click_double.setText( " Doppio tocco" );
		else if (language.equals("de")) opt_card_click_double.setText( " Doppelte Berührung" );
		else opt_card_click_double.setText( " Double touch" );

		
		//set - show suggestions
		TextView lbl_options_show_sugg = (TextView) findViewById(R.id.lbl_options_show_sugg);
		if (language.equals("es")) lbl_options_show_sugg.setText("Mostrar sugerencias : ");
		else if (language.equals("fr")) lbl_options_show_sugg.setText("Afficher les suggestions : ");
		else if (language.equals("pt")) lbl_options_show_sugg.setText("Mostrar sugestões : ");
		else if (language.equals("it")) lbl_options_show_sugg.setText("Mostra suggerimenti : ");
		else if (language.equals("de")) lbl_options_show_sugg.setText("Zeige Vorschläge : ");
		else lbl_options_show_sugg.setText("Show suggestions : ");

		//set - yes show suggestions
		TextView opt_sugg_yes = (TextView) findViewById(R.id.opt_sugg_yes);
		if (language.equals("es")) opt_sugg_yes.setText( " Sí" );
		else if (language.equals("fr")) opt_sugg_yes.setText( " Oui" );
		else if (language.equals("pt")) opt_sugg_yes.setText( " Sim" );
		else if (language.equals("it")) opt_sugg_yes.setText( " Si" );
		else if (language.equals("de")) opt_sugg_yes.setText( " Ja" );
		else opt_sugg_yes.setText( " Yes" );

		//set - no show suggestions
		TextView opt_sugg_no = (TextView) findViewById(R.id.opt_sugg_no);
		if (language.equals("es")) opt_sugg_no.setText( " No" );
		else if (language.equals("fr")) opt_sugg_no.setText( " Non" );
		else if (language.equals("pt")) opt_sugg_no.setText( " Não" );
		else if (language.equals("it")) opt_sugg_no.setText( " No" );
		else if (language.equals("de")) opt_sugg_no.setText( " Nein" );
		else opt_sugg_no.setText( " No" );
		
		
    	//set - undo
    	TextView lbl_options_undo = (TextView) findViewById(R.id.lbl_options_undo);
		if (language.equals("es")) lbl_options_undo.setText("Habilitar deshacer : ");
		else if (language.equals("fr")) lbl_options_undo.setText("Activer l'annulation : ");
		else if (language.equals("pt")) lbl_options_undo.setText("Ativar desfazer : ");
		else if (language.equals("it")) lbl_options_undo.setText("Abilita annulla : ");
		else if (language.equals("de")) lbl_options_undo.setText("Aktivieren Sie das\nRückgängigmachen : ");
		else lbl_options_undo.setText("Enable undo : ");
		//set - yes undo
		TextView opt_undo_yes = (TextView) findViewById(R.id.opt_undo_yes);
		if (language.equals("es")) opt_undo_yes.setText( " Sí" );
		else if (language.equals("fr")) opt_undo_yes.setText( " Oui" );
		else if (language.equals("pt")) opt_undo_yes.setText( " Sim" );
		else if (language.equals("it")) opt_undo_yes.setText( " Si" );
		else if (language.equals("de")) opt_undo_yes.setText( " Ja" );
		else opt_undo_yes.setText( " Yes" );
		//set - no undo
		TextView opt_undo_no = (TextView) findViewById(R.id.opt_undo_no);
		if (language.equals("es")) opt_undo_no.setText( " No" );
		else if (language.equals("fr")) opt_undo_no.setText( " Non" );
		else if (language.equals("pt")) opt_undo_no.setText( " Não" );
		else if (language.equals("it")) opt_undo_no.setText( " No" );
		else if (language.equals("de")) opt_undo_no.setText( " Nein" );
		else opt_undo_no.setText( " No" );
		
		
		//set - deck color
		TextView lbl_options_deck_color = (TextView) findViewById(R.id.lbl_options_deck_color);
		// Deck colour has no asterisk, although its handlers do call GameClear(true).
		if (language.equals("es")) lbl_options_deck_color.setText("Color de mazo : ");
		else if (language.equals("fr")) lbl_options_deck_color.setText("Couleur du jeu : ");
		else if (language.equals("pt")) lbl_options_deck_color.setText("Cor de baralho : ");
		else if (language.equals("it")) lbl_options_deck_color.setText("Colore del mazzo : ");
		else if (language.equals("de")) lbl_options_deck_color.setText("Deckkarten Farbe : ");
		else lbl_options_deck_color.setText("Deck color : ");
		
		//set - alternated deck color
		TextView opt_deck_alt = (TextView) findViewById(R.id.opt_deck_alt);
		if (language.equals("es")) opt_deck_alt.setText( " Alternado" );
		else if (language.equals("fr")) opt_deck_alt.setText( " Alterné" );
		else if (language.equals("pt")) opt_deck_alt.setText( " Alternado" );
		else if (language.equals("it")) opt_deck_alt.setText( " Alternato" );
		else if (language.equals("de")) opt_deck_alt.setText( " Abwechselnd" );
		else opt_deck_alt.setText( " Alternated" );
		
		//set - red deck color
		TextView opt_deck_red = (TextView) findViewById(R.id.opt_deck_red);
		if (language.equals("es")) opt_deck_red.setText( " Rojo" );
		else if (language.equals("fr")) opt_deck_red.setText( " Rouge" );
		else if (language.equals("pt")) opt_deck_red.setText( " Vermelho" );
		else if (language.equals("it")) opt_deck_red.setText( " Rosso" );
		else if (language.equals("de")) opt_deck_red.setText( " Rot" );
		else opt_deck_red.setText( " Red" );
		
		//set - blue deck color
		TextView opt_deck_blue = (TextView) findViewById(R.id.opt_deck_blue);
		if (language.equals("es")) opt_deck_blue.setText( " Azul" );
		else if (language.equals("fr")) opt_deck_blue.setText( " Bleu" );
		else if (language.equals("pt")) opt_deck_blue.setText( " Azul" );
		else if (language.equals("it")) opt_deck_blue.setText( " Blu" );
		else if (language.equals("de")) opt_deck_blue.setText( " Blau" );
		else opt_deck_blue.setText( " Blue" );
		
		
		//set - card speed
		TextView lbl_options_card_speed = (TextView) findViewById(R.id.lbl_options_card_speed);
		// Only the English speed label is on one line; the other five contain a break.
		if (language.equals("es")) lbl_options_card_speed.setText( "Velocidad de movimiento\nde las cartas : ");
		else if (language.equals("fr")) lbl_options_card_speed.setText( "Vitesse de déplacement\ndes cartes : ");
		else if (language.equals("pt")) lbl_options_card_speed.setText( "Velocidade de movimento\ndos cartões : ");
		else if (language.equals("it")) lbl_options_card_speed.setText( "Velocità di movimento\ndelle carte : ");
		else if (language.equals("de")) lbl_options_card_speed.setText( "Bewegungsgeschwindigkeit\nder Karten : ");
		else lbl_options_card_speed.setText( "Cards movement speed : ");

		
		//set - background color
		TextView lbl_options_bg_color = (TextView) findViewById(R.id.lbl_options_bg_color);
		// Background label; the nine radio texts follow in the order of indices 0 to 8 used by
		// SetBGColor.
		if (language.equals("es")) lbl_options_bg_color.setText( "Color de fondo : " );
		else if (language.equals("fr")) lbl_options_bg_color.setText( "Couleur de l'arrière plan : " );
		else if (language.equals("pt")) lbl_options_bg_color.setText( "Cor de fundo : " );
		else if (language.equals("it")) lbl_options_bg_color.setText( "Colore dello sfondo : " );
		else if (language.equals("de")) lbl_options_bg_color.setText( "Hintergrundfarbe : " );
		else lbl_options_bg_color.setText( "Background color : " );
		
		//set - background green color
		TextView opt_bg_color_v = (TextView) findViewById(R.id.opt_bg_color_v);
		// Index 0 radio, the green background, which is also the fallback for unknown indices.
		if (language.equals("es")) opt_bg_color_v.setText( " Verde" );
		else if (language.equals("fr")) opt_bg_color_v.setText( " Vert" );
		else if (language.equals("pt")) opt_bg_color_v.setText( " Verde" );
		else if (language.equals("it")) opt_bg_color_v.setText( " Verde" );
		else if (language.equals("de")) opt_bg_color_v.setText( " Grün" );
		else opt_bg_color_v.setText( " Green" );

		//set - background red color
		TextView opt_bg_color_r = (TextView) findViewById(R.id.opt_bg_color_r);
		if (language.equals("es")) opt_bg_color_r.setText( " Rojo" );
		else if (language.equals("fr")) opt_bg_color_r.setText( " Rouge" );
		else if (language.equals("pt")) opt_bg_color_r.setText( " Vermelho" );
		else if (language.equals("it")) opt_bg_color_r.setText( " Rosso" );
		else if (language.equals("de")) opt_bg_color_r.setText( " Rot" );
		else opt_bg_color_r.setText( " Red" );

		//set - background grey color
		TextView opt_bg_color_g = (TextView) findViewById(R.id.opt_bg_color_g);
		if (language.equals("es")) opt_bg_color_g.setText( " Gris" );
		else if (language.equals("fr")) opt_bg_color_g.setText( " Gris" );
		else if (language.equals("pt")) opt_bg_color_g.setText( " Cinzento" );
		else if (language.equals("it")) opt_bg_color_g.setText( " Grigio" );
		else if (language.equals("de")) opt_bg_color_g.setText( " Grau" );
		else opt_bg_color_g.setText( " Grey" );

		//set - background orange color
		TextView opt_bg_color_a = (TextView) findViewById(R.id.opt_bg_color_a);
		if (language.equals("es")) opt_bg_color_a.setText( " Naranja" );
		else if (language.equals("fr")) opt_bg_color_a.setText( " Orange" );
		else if (language.equals("pt")) opt_bg_color_a.setText( " Laranja" );
		else if (language.equals("it")) opt_bg_color_a.setText( " Arancione" );
		else if (language.equals("de")) opt_bg_color_a.setText( " Orange" );
		else opt_bg_color_a.setText( " Orange" );

		//set - background light blue color
		TextView opt_bg_color_b = (TextView) findViewById(R.id.opt_bg_color_b);
		if (language.equals("es")) opt_bg_color_b.setText( " Azul claro" );
		else if (language.equals("fr")) opt_bg_color_b.setText( " Bleu clair" );
		else if (language.equals("pt")) opt_bg_color_b.setText( " Azul claro" );
		else if (language.equals("it")) opt_bg_color_b.setText( " Azzurro" );
		else if (language.equals("de")) opt_bg_color_b.setText( " Hellblau" );
		else opt_bg_color_b.setText( " Light blue" );

		//set - background light brown color
		TextView opt_bg_color_t = (TextView) findViewById(R.id.opt_bg_color_t);
		if (language.equals("es")) opt_bg_color_t.setText( " Marrón claro" );
		else if (language.equals("fr")) opt_bg_color_t.setText( " Brun clair" );
		else if (language.equals("pt")) opt_bg_color_t.setText( " Marrom claro" );
		else if (language.equals("it")) opt_bg_color_t.setText( " Marrone chiaro" );
		else if (language.equals("de")) opt_bg_color_t.setText( " Hellbraun" );
		else opt_bg_color_t.setText( " Light brown" );

		//set - background light violet color
		TextView opt_bg_color_vi = (TextView) findViewById(R.id.opt_bg_color_vi);
		if (language.equals("es")) opt_bg_color_vi.setText( " Violeta" );
		else if (language.equals("fr")) opt_bg_color_vi.setText( " Violet" );
		else if (language.equals("pt")) opt_bg_color_vi.setText( " Tolet" );
		else if (language.equals("it")) opt_bg_color_vi.setText( " Viola" );
		else if (language.equals("de")) opt_bg_color_vi.setText( " Violett" );
		else opt_bg_color_vi.setText( " Violet" );

		//set - background white color
		TextView opt_bg_color_w = (TextView) findViewById(R.id.opt_bg_color_w);
		if (language.equals("es")) opt_bg_color_w.setText( " Blanco" );
		else if (language.equals("fr")) opt_bg_color_w.setText( " Blanc" );
		else if (language.equals("pt")) opt_bg_color_w.setText( " Branco" );
		else if (language.equals("it")) opt_bg_color_w.setText( " Bianco" );
		else if (language.equals("de")) opt_bg_color_w.setText( " Weiß" );
		else opt_bg_color_w.setText( " White" );

		//set - background wood
		TextView opt_bg_color_wood1 = (TextView) findViewById(R.id.opt_bg_color_wood1);
		// Wood radio, index 8.
		if (language.equals("es")) opt_bg_color_wood1.setText( " Madera" );
		else if (language.equals("fr")) opt_bg_color_wood1.setText(" Bois" );
		else if (language.equals("pt")) opt_bg_color_wood1.setText(" Madeira" );
		else if (language.equals("it")) opt_bg_color_wood1.setText(" Legno" );
		else if (language.equals("de")) opt_bg_color_wood1.setText(" Holz" );
		else opt_bg_color_wood1.setText(" Wood" );
		
		
		
		//set - audio sound
		TextView lbl_options_audio = (TextView) findViewById(R.id.lbl_options_audio);
		// Sound effects label, matching the audio radios that also switch play_sounds.
		if (language.equals("es")) lbl_options_audio.setText("Efectos de sonido : ");
		else if (language.equals("fr")) lbl_options_audio.setText("Effets sonores : ");
		else if (language.equals("pt")) lbl_options_audio.setText("Efeitos sonoros : ");
		else if (language.equals("it")) lbl_options_audio.setText("Effetti sonori : ");
		else if (language.equals("de")) lbl_options_audio.setText("Soundeffekte : ");
		else lbl_options_audio.setText("Sound effects : ");

		//set - yes audio
		TextView opt_audio_yes = (TextView) findViewById(R.id.opt_audio_yes);
		if (language.equals("es")) opt_audio_yes.setText( " Sí" );
		else if (language.equals("fr")) opt_audio_yes.setText( " Oui" );
		else if (language.equals("pt")) opt_audio_yes.setText( " Sim" );
		else if (language.equals("it")) opt_audio_yes.setText( " Si" );
		else if (language.equals("de")) opt_audio_yes.setText( " Ja" );
		else opt_audio_yes.setText( " Yes" );

		//set - no audio
		TextView opt_audio_no = (TextView) findViewById(R.id.opt_audio_no);
		if (language.equals("es")) opt_audio_no.setText( " No" );
		else if (language.equals("fr")) opt_audio_no.setText( " Non" );
		else if (language.equals("pt")) opt_audio_no.setText( " Não" );
		else if (language.equals("it")) opt_audio_no.setText( " No" );
		else if (language.equals("de")) opt_audio_no.setText( " Nein" );
		else opt_audio_no.setText( " No" );
	
		
		//set - screen stand by
		TextView lbl_options_sstandbye = (TextView) findViewById(R.id.lbl_options_sstandbye);
		// Screen standby label for the option that onCreate reads to keep the screen on.
		if (language.equals("es")) lbl_options_sstandbye.setText("Deshabilitar pantalla\nen espera : " );
		else if (language.equals("fr")) lbl_options_sstandbye.setText("Désactiver la mise\nen veille de l'écran : " );
		else if (language.equals("pt")) lbl_options_sstandbye.setText("Desativar tela\nem espera : " );
		else if (language.equals("it")) lbl_options_sstandbye.setText("Disabilita lo standby\ndello schermo : " );
		else if (language.equals("de")) lbl_options_sstandbye.setText("Deaktivieren Sie den\nBildschirm-Standby : " );
		else lbl_options_sstandbye.setText( "Disable screen standby : " );
		
		//set - yes screen standby
		TextView opt_screen_yes = (TextView) findViewById(R.id.opt_screen_yes);
		if (language.equals("es")) opt_screen_yes.setText( " Sí" );
		else if (language.equals("fr")) opt_screen_yes.setText( " Oui" );
		else if (language.equals("pt")) opt_screen_yes.setText( " Sim" );
		else if (language.equals("it")) opt_screen_yes.setText( " Si" );
		else if (language.equals("de")) opt_screen_yes.setText( " Ja" );
		else opt_screen_yes.setText( " Yes" );

		//set - no screen standby
		TextView opt_screen_no = (TextView) findViewById(R.id.opt_screen_no);
		if (language.equals("es")) opt_screen_no.setText( " No" );
		else if (language.equals("fr")) opt_screen_no.setText( " Non" );
		else if (language.equals("pt")) opt_screen_no.setText( " Não" );
		else if (language.equals("it")) opt_screen_no.setText( " No" );
		else if (language.equals("de")) opt_screen_no.setText( " Nein" );
		else opt_screen_no.setText( " No" );
		
		
		
		
		//set - reset button
		Button btt_options_reset = (Button) findViewById(R.id.btt_options_reset);
		// The spaces around each word are part of the text and widen the button in every language.
		if (language.equals("es")) btt_options_reset.setText( "   Reiniciar   " );
		else if (language.equals("fr")) btt_options_reset.setText( "   Réinitialiser   " );
		else if (language.equals("pt")) btt_options_reset.setText( "   Redefinir   " );
		else if (language.equals("it")) btt_options_reset.setText( "   Azzera   " );
		else if (language.equals("de")) btt_options_reset.setText( "   Zurücksetzen   " );
		else btt_options_reset.setText( "   Reset   " );
		
	}

	/**
	 * Draws the size-dependent parts once the layout is known: background first, then the back
	 * arrow at a tenth of the layout height, then all texts. Example: lay_h 1920 gives a 192 by
	 * 192 pixel arrow.
	 */
	private void IntroDraw(){
			
		//set - bg
		SetBGColor();
		
		//back
		ImageView back = (ImageView) findViewById(R.id.back);
		// Integer division truncates: lay_h 1005 gives 100, the same as lay_h 1000. Width uses the
		// height too, so the arrow stays square.
		back.getLayoutParams().height = lay_h / 10 ;
		back.getLayoutParams().width = lay_h / 10 ;
		// Changing LayoutParams fields in place does not start a new layout by itself, so
		// requestLayout is called to apply the new size.
		back.requestLayout();
		
		// Makes the arrow image respond to clicks; the listener below handles navigation.
		back.setClickable(true);
		back.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View arg0) {
				gamesound.PlayClick1();
				// FLAG_ACTIVITY_CLEAR_TOP brings an existing _Intro in the task to the front and
				// removes activities above it. The finish call then closes this screen in every
				// case.
				Intent intent = new Intent(_Options.this, _Intro.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// _Options.this is needed inside the anonymous listener, where a plain this refers
				// to the listener.
				_Options.this.finish();
			}
		});
		
 		//set - label menu text
		LoadLanguage();
	}

	/**
	 * Shared by all six language versions of the reset dialog. The which argument identifies the
	 * pressed button, so translated texts need no matching here.
	 */
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
			// Only the positive and negative constants are handled. Any other value falls out of
			// the switch with no effect.
			switch (which){
				case DialogInterface.BUTTON_POSITIVE:
				    gamesound.PlayClick1();
					// Order matters. Options are cleared first, then the game, then play_sounds is
					// refreshed from the cleared audio value so later clicks follow it. LoadOpts
					// and SetBGColor then redraw the radios and background from storage. The click
					// at the top still plays under the audio setting that was in force before the
					// reset.
					gamesave.OptionsClear(thisactivity);
					gamesave.GameClear(true);
					gamesound.play_sounds = gamesave.OptionGetAUDIO();
					// LoadOpts checks the language radio from the language field. The reset keeps
					// the stored language, so this branch leaves that field as it was.
					LoadOpts();
					// Background and text colour are reapplied because the reset may change the
					// stored index. Labels are not rewritten, since LoadLanguage is not called in
					// this branch.
					SetBGColor();
					break;
	
				// No leaves every option and the game untouched. An AlertDialog closes on its own
				// after a button press.
				case DialogInterface.BUTTON_NEGATIVE:
					gamesound.PlayClick1();
					break;
				}
			}
		};

		
	/**
	 * Applies the stored background index to the root layout, then the text colour flag. Indices 1
	 * to 8 pick their own drawable, while 0 and any value outside 1..8 give green. It is called
	 * from IntroDraw and after a reset; the radio handlers set the same drawables directly.
	 */
	public void SetBGColor() {
		RelativeLayout mylayout = (RelativeLayout) findViewById(R.id.piano);
		if (gamesave.OptionGetBGCOLOR()==8) mylayout.setBackgroundResource(R.drawable.____bg_wood1);
		else if (gamesave.OptionGetBGCOLOR()==7) mylayout.setBackgroundResource(R.drawable.____bg_w);
		else if (gamesave.OptionGetBGCOLOR()==6) mylayout.setBackgroundResource(R.drawable.____bg_vi);
		else if (gamesave.OptionGetBGCOLOR()==5) mylayout.setBackgroundResource(R.drawable.____bg_t);
		else if (gamesave.OptionGetBGCOLOR()==4) mylayout.setBackgroundResource(R.drawable.____bg_b);
		else if (gamesave.OptionGetBGCOLOR()==3) mylayout.setBackgroundResource(R.drawable.____bg_a);
		else if (gamesave.OptionGetBGCOLOR()==2) mylayout.setBackgroundResource(R.drawable.____bg_g);
		else if (gamesave.OptionGetBGCOLOR()==1) mylayout.setBackgroundResource(R.drawable.____bg_r);
		else mylayout.setBackgroundResource(R.drawable.____bg_v);
		
		
		// White and wood, indices 7 and 8, are the only backgrounds that pass true. Example: index
		// 3, orange, passes false.
		if (gamesave.OptionGetBGCOLOR()==7 || gamesave.OptionGetBGCOLOR()==8) myutility.deepChangeTextColor(mylayout,true);
		else myutility.deepChangeTextColor(mylayout,false);
	}
	
}
