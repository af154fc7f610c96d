/*
 * Runs a golf-style solitaire game on an OpenGL ES 1.x surface. The game has seven tableau
 * columns, a face-down stock and a discard pile, each held as an array of short card-code strings.
 * The constructor restores or starts a game from activity.gamesave, and onSurfaceChanged derives
 * every size and position from the screen. Each onDrawFrame consumes a pending tap
 * (touchX/touchY), advances the automatic deal while actioncodes is "CRD0000000", and then draws
 * the layers back to front. A move takes the card from its source at once, flies it for
 * anim_frames frames in DrawAnim, and only then adds it to the target, updates the storico history
 * and saves; undo and redo replay storico through that same path.
 */
package com.sydario.golf.solitaire;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.util.Arrays;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Positions are pixel offsets from the screen centre converted to GL units as p*2/(height*scale).
 * The frustum shows y from -1 to 1 at z=0, and each glScalef also scales the translate that
 * follows it.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
	
	static final boolean debug_app = false;
	/**
	 * Number of deals in a full game. Reaching it makes CheckGameOver update the statistics,
	 * DrawGameOver pick a final panel, and the restart paths call NewGame(true) so the score
	 * resets.
	 */
	static final int max_deals = 9;

	utility myutility = new utility();

	/**
	 * Surface size in pixels, set in onSurfaceChanged; ico_s is the square icon size, one tenth of
	 * the height.
	 */
	int width, height, ico_s;
	/**
	 * Each scale is an element's pixel height divided by the surface height, for example
	 * scale_gioco = car_h/height. It is applied with glScalef before every translate.
	 */
	float scale_carta, scale_gioco, scale_sfondo, scale_icona, scale_flags;
	float scale_anim;
	/**
	 * Column card width, height and the vertical step between stacked cards, in pixels.
	 */
	int car_w, car_h, car_t;
	/**
	 * The same three sizes for the larger stock and discard cards; _car_t also serves as the size
	 * of the text glyphs.
	 */
	int _car_w, _car_h, _car_t;
	/**
	 * x positions of the stock counter: c_ncarte for a single digit, c1_ncarte and c2_ncarte for
	 * the tens and units of a two-digit count.
	 */
	float c1_ncarte,c2_ncarte,c_ncarte;
	float r_ncarte;
	/**
	 * Frame counter that drives game_time in onDrawFrame. tFPS is both the frame-rate cap and the
	 * tick threshold.
	 */
	int cFPS;
	final int tFPS = 30;
	
	/**
	 * Gap in pixels between cards and from the screen edges.
	 */
	final int CAR_SP = 4;

	/**
	 * Piles as card codes. In the seven columns the last element is the exposed card, drawn lowest
	 * and last; in carteMazzo and cartePozzo element 0 is the top. storico lists the origin id
	 * ("101" to "107" or "500") of each recorded move onto the discard pile.
	 */
	String[] carte1 = new String[0], carte2 = new String[0], carte3 = new String[0], carte4 = new String[0], carte5 = new String[0], carte6 = new String[0], carte7 = new String[0], carteMazzo = new String[0], cartePozzo = new String[0], storico = new String[0];
	/**
	 * Index in storico of the last applied move. -1 means there is nothing to undo, and
	 * storico.length-1 means there is nothing to redo.
	 */
	int index_storico = -1;
	/**
	 * A score of 9999 means no deal has been scored yet: DrawInfoGame shows placeholder glyphs,
	 * and CheckGameOver sets the score to 0 when the first deal ends. game_time counts ticks of
	 * roughly one second.
	 */
	int deal_round = 0, score = 9999, game_time=0;
	boolean game_over=false, audio_end_deal=false;
	/**
	 * 1 for an ordinary end, 2 for a new best total and 3 for a new worst total, both set only on
	 * the final deal.
	 */
	int game_over_type;
	/**
	 * 0 means no dialog. 1 shows the new-game confirmation, which TouchManage resolves on the next
	 * tap.
	 */
	int question=0;
	boolean audio=true;

	boolean distribution=false, doubletouch=false, show_sugg=true, enable_undo=false ;
	/**
	 * deck 0 or 1 fixes the card prefix; deck 2 alternates every game, using last_deck.
	 * current_deck 0 gives codes starting with R, any other value gives B.
	 */
	int deck=2, last_deck=1, current_deck=0;
	/**
	 * Jokers added to the 52 cards, 0 to 2.
	 */
	int jokers=0;
	/**
	 * allow_qk and allow_ak relax CanDiscard around the king. lock_deck enables ExistDiscards,
	 * which blocks stock draws while a column card is playable and keeps a deal alive with an
	 * empty stock. empty_discard skips turning a first stock card after the deal.
	 */
	boolean allow_qk=false, allow_ak=false, lock_deck=false, empty_discard=false;
	
	int speed_animation=0, bgcolor=0;
	/**
	 * GL x of the columns, cg1 on the left to cg7 on the right, plus the top row rg and the
	 * per-card step spaz_car. All are in units already divided by scale_gioco.
	 */
	float cg1,cg2,cg3,cg5,cg6,cg7, rg, spaz_car;
	/**
	 * Stock (cm1) and discard (cm2) x positions and their shared bottom-row y, in stock-card
	 * units.
	 */
	float cm1,cm2, rm;
	float cn0,cn1,cn2, rn;
	/**
	 * Right-aligned text slots from cdeal1 (innermost) to cdeal6 (at the right edge), with the
	 * deal row rdeal and the score row rscore.
	 */
	float cdeal1,cdeal2,cdeal3,cdeal4,cdeal5,cdeal6, rdeal, rscore;
	boolean resume_game=false;
	/**
	 * opt_anim_frames is the length of a player move and is 30 minus the option bar value. Dealing
	 * uses anim_frames_crd instead, and anim_frames holds whichever one is current.
	 */
	int opt_anim_frames=8, anim_frames;
	final int anim_frames_crd = 3;
	
	/**
	 * Icon centres in icon units: the l values count from the left edge and the r values from the
	 * right; rico1u is the top row and rico1d the bottom row.
	 */
	float cico1l,cico1r,cico2l,cico2r,cico3l, rico1u, rico1d;
	
	/**
	 * "CRD0000000" means the automatic deal is running: DaiCarte is called every frame, taps are
	 * dropped and moves are not recorded. An empty string means normal play.
	 */
	String actioncodes = "";
	/**
	 * Pending tap in screen pixels with y downward. -1 in either field means there is none, and
	 * TouchManage resets both after handling it.
	 */
	int touchX=-1, touchY=-1;

	/**
	 * doanim is true while a card is in flight, and t_x/t_y hold its current translation. shift1
	 * is a vertical offset added to every column, in GL units.
	 */
	boolean doanim=false; 
	float t_x=0,t_y=0,shift1=0;
	/**
	 * Set by SetScale when a five-card column, the stock row and the gaps all fit. It hides the
	 * 995 icon and gives its touch region zero height.
	 */
	boolean lock_shift = false;
	
	/**
	 * The middle column is centred, so its x is 0.
	 */
	final float cg4=0;

	/**
	 * anim_da and anim_a are the origin and target pile ids of the move: 101 to 107 for columns,
	 * 500 for the stock, 501 for the discard. anim_frame counts the frames drawn, anim_carta is
	 * the card, and anim_val is passed to objcarta.draw as its face-up flag.
	 */
	int anim_a, anim_da, anim_frame;
	String anim_carta;
	boolean anim_val;
	/**
	 * Start and end of the flight in pixels from the screen centre, with x positive toward the
	 * left and y positive upward, matching the GL view.
	 */
	int p1x, p1y, p2x, p2y;
	
	/**
	 * Touch regions. Rows 0 to 4 hold x, y from the top, width, height and the id returned by
	 * GetTouchID; columns 0 to 5 are the fixed icons and 6 to 14 the piles.
	 */
	int coord_elements = 14+1;
	int coord_touch[][] = new int[5][coord_elements];
	/**
	 * Double-tap state: the id of the last tapped region and the time of that tap. A second tap on
	 * the same id within time_doppioclick milliseconds triggers the action.
	 */
	int touch_id=0;
	long touch_start=0, touch_end=0;
	int time_doppioclick=500;
	/**
	 * shift1 converted to pixels, used to move the column touch regions and animation end points.
	 */
	int py_shift1;
	/**
	 * True while a redo replays a stored move, so that when the card lands index_storico advances
	 * without storico being rewritten.
	 */
	boolean btt_next = false;
	/**
	 * Time of the previous frame in nanoseconds, used by the frame cap.
	 */
	long startTime;


	GameActivity activity;
	objSfondo objsfondo;
	objIcona objicona;
	objNumero objnumero;
	objCarta objcarta;
	objGameOver objgover;
	
	
	/**
	 * The context must be a GameActivity or the cast throws. Screen geometry is not known yet,
	 * because onSurfaceChanged computes it later, so only game state and options are set here.
	 */
	public GameRenderer(Context context) {  
	        activity=(GameActivity)context;
	        
	        
	        objsfondo=new objSfondo();
	        objicona=new objIcona();
	        objnumero=new objNumero();
	        objcarta=new objCarta();
	        objgover=new objGameOver();
	        startTime=System.nanoTime();
	        
	        language = activity.gamesave.OptionDetectLanguage(activity);
	        distribution = activity.gamesave.OptionGetDISTRIBUTION();
	        jokers = activity.gamesave.OptionGetJOLLY();
	        allow_qk = activity.gamesave.OptionGetALLOWQK();
	        allow_ak = activity.gamesave.OptionGetALLOWAK();
	        lock_deck = activity.gamesave.OptionGetLOCKDECK();
	        empty_discard = activity.gamesave.OptionGetEMPTYDISCARD();
	        doubletouch = activity.gamesave.OptionGetDOUBLETOUCH();
	        show_sugg = activity.gamesave.OptionGetSUGGESTIONS();
	        enable_undo = activity.gamesave.OptionGetUNDO();
	        deck = activity.gamesave.OptionGetDECK();
	        // A higher bar value gives fewer frames, so a faster move; for example, 22 gives 8
	        // frames.
	        opt_anim_frames=30-activity.gamesave.OptionGetANIMATIONBAR();
	        bgcolor = activity.gamesave.OptionGetBGCOLOR();
	        audio = activity.gamesave.OptionGetAUDIO();
	        
	        last_deck = activity.gamesave.GameGetLASTDECK();
	        
	        // The assignment inside the condition stores the saved resume flag in resume_game and
	        // branches on it.
	        if (resume_game = activity.gamesave.GameGetRESUME()) {
	        	ContinueGame();
	        } else {
		        NewGame(true);
	        }
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		    this.width=width; this.height=height;
		    ico_s=height/10;
		    SetScale();
		    SetCoordsGIOCO_E_MAZZO();
		    SetCoordsFLAGS();
		    SetCoordsICO();
		    SetTouchCoordsFix();
		    SetTouchCoordsVar();
		    
    		gl.glViewport(0, 0, this.width, this.height);
    		gl.glMatrixMode(GL10.GL_PROJECTION);
    		gl.glLoadIdentity();
    		float ratio = (float) this.width / this.height;
    		// The near plane at 5 equals the camera's distance from z=0 set in onDrawFrame. So z=0
    		// shows y from -1 to 1 and x from -ratio to ratio, which is the basis of every
    		// pixel-to-unit conversion.
    		gl.glFrustumf(-ratio, ratio, -1, 1, 5, 10);
	}


	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Textures are loaded here, so they are reloaded whenever the GL context is recreated.
		objsfondo.loadGLTexture(gl, activity, language, bgcolor);
		objicona.loadGLTexture(gl, activity);
		objnumero.loadGLTexture(gl, activity, language);
		objcarta.loadGLTexture(gl, activity);
		objgover.loadGLTexture(gl, activity, language);
		
		gl.glEnable(GL10.GL_BLEND);
		// The source colour is added unscaled, so textures are expected to carry premultiplied
		// alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0, 0, 0, 0);
		gl.glClearDepthf(1.0f);
		// Everything is flattened to z=0 by glScalef with a z factor of 0. Equal depths still pass
		// GL_LEQUAL, so later draws cover earlier ones and call order decides the layering.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST); 
	}
	
	  @Override
	public void onDrawFrame(GL10 gl) {

	    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	    gl.glMatrixMode(GL10.GL_MODELVIEW);
    	gl.glLoadIdentity();
    	// The eye at z=-5 looks toward +z with y up, which mirrors x: positive x is the left of
    	// the screen, so left-side positions are positive throughout.
    	GLU.gluLookAt(gl, 0, 0, -5, 0, 0, 0, 0, 1, 0);
    	
		// Busy-waits until a thirtieth of a second has passed since the previous frame, that is
		// 1000000000/30 = 33,333,333 ns.
		while (System.nanoTime() - startTime < 1000000000/tFPS) { }
		startTime = System.nanoTime();
		
		// While the ad manager reports an error, the frame shows only ad panels and the game does
		// not advance.
		if (_AdManager.adsError) {
	    	DrawAds(gl);
	    	return;
	    }
		
		// The clock stops after game over and during the deal. cFPS climbs from 0 to 30, and the
		// tick happens on the frame after that, so one game_time tick takes 31 frames, about 1.03
		// s at 30 fps.
		if (!game_over && !actioncodes.equals("CRD0000000")) {
			if (cFPS>=tFPS) {
				game_time++;
				cFPS=0;
			} else {
				cFPS++;
			}
		}
				
		// The tap is handled before the deal step and drawing, so a move it starts is drawn in the
		// same frame.
		if (touchX != -1 && touchY != -1) {
			TouchManage();
		}

		if (actioncodes.equals("CRD0000000")) {
			DaiCarte();
		}

		// Draw order is the stacking order: background, columns, stock and discard, the flying
		// card, icons, text, then the game-over and question overlays.
		DrawSfondo(gl);
		DrawCarteGioco(gl);
		
		DrawCarteMazzo(gl);
		if (doanim) {
			DrawAnim(gl);
		}
		
		DrawIcone(gl);
		DrawInfoGame(gl);
		DrawGameOver(gl);
		DrawQuestion(gl);
	  }
	  
	  /**
	   * Scales the background horizontally by width/height so it spans the whole -ratio to ratio
	   * view.
	   */
	  private void DrawSfondo(GL10 gl) {
			gl.glPushMatrix();
			gl.glScalef(scale_sfondo, 1, 0);
			gl.glTranslatef(0, 0, 0);
			objsfondo.draw(gl,0); 
			gl.glPopMatrix();
	  }

	  /**
	   * Draws the seven columns with one repeated pattern. Card a sits spaz_car below card a-1,
	   * moved by shift1, and later cards cover earlier ones. When suggestions are on and no card
	   * is moving, a "SUG" overlay is drawn on the exposed card if CanDiscard accepts it on the
	   * current discard top.
	   */
	  private void DrawCarteGioco(GL10 gl) {
			for (int a = 0; a < carte1.length; a++) {
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cg1, rg - spaz_car * a + shift1, 0);
				objcarta.draw(gl, carte1[a], true);
				gl.glPopMatrix();
			}
			// Suggestions wait until the flight ends, because the moving card has already left its
			// source and the discard top is not yet updated.
			if (!doanim && show_sugg) {
				if (carte1.length > 0 ) {
					if (CanDiscard(carte1[carte1.length-1])) {
						gl.glPushMatrix();
						gl.glScalef(scale_gioco, scale_gioco, 0);
						gl.glTranslatef(cg1, rg - spaz_car * (carte1.length-1) + shift1, 0);
						objcarta.draw(gl, "SUG", false);
						gl.glPopMatrix();
					}
				}
			}
			for (int a = 0; a < carte2.length; a++) {
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cg2, rg - spaz_car * a + shift1, 0);
				objcarta.draw(gl, carte2[a], true);
				gl.glPopMatrix();
			}
			if (!doanim && show_sugg) {
				if (carte2.length > 0 ){
					if (CanDiscard(carte2[carte2.length-1])) {
						gl.glPushMatrix();
						gl.glScalef(scale_gioco, scale_gioco, 0);
						gl.glTranslatef(cg2, rg - spaz_car * (carte2.length-1) + shift1, 0);
						objcarta.draw(gl, "SUG", false);
						gl.glPopMatrix();
					}
				}
			}
			for (int a = 0; a < carte3.length; a++) {
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cg3, rg - spaz_car * a + shift1, 0);
				objcarta.draw(gl, carte3[a], true);
				gl.glPopMatrix();
			}
			if (!doanim && show_sugg) {
				if (carte3.length > 0 ){
					if (CanDiscard(carte3[carte3.length-1])) {
						gl.glPushMatrix();
						gl.glScalef(scale_gioco, scale_gioco, 0);
						gl.glTranslatef(cg3, rg - spaz_car * (carte3.length-1) + shift1, 0);
						objcarta.draw(gl, "SUG", false);
						gl.glPopMatrix();
					}
				}
			}
			for (int a = 0; a < carte4.length; a++) {
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cg4, rg - spaz_car * a + shift1, 0);
				objcarta.draw(gl, carte4[a], true);
				gl.glPopMatrix();
			}
			if (!doanim && show_sugg) {
				if (carte4.length >0 ){
					if (CanDiscard(carte4[carte4.length-1])) {
						gl.glPushMatrix();
						gl.glScalef(scale_gioco, scale_gioco, 0);
						gl.glTranslatef(cg4, rg - spaz_car * (carte4.length-1) + shift1, 0);
						objcarta.draw(gl, "SUG", false);
						gl.glPopMatrix();
					}
				}
			}
			for (int a = 0; a < carte5.length; a++) {
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cg5, rg - spaz_car * a + shift1, 0);
				objcarta.draw(gl, carte5[a], true);
				gl.glPopMatrix();
			}
			if (!doanim && show_sugg) {
				if (carte5.length > 0) {
					if (CanDiscard(carte5[carte5.length-1])) {
						gl.glPushMatrix();
						gl.glScalef(scale_gioco, scale_gioco, 0);
						gl.glTranslatef(cg5, rg - spaz_car * (carte5.length-1) + shift1, 0);
						objcarta.draw(gl, "SUG", false);
						gl.glPopMatrix();
					}
				}
			}
			for (int a = 0; a < carte6.length; a++) {
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cg6, rg - spaz_car * a + shift1, 0);
				objcarta.draw(gl, carte6[a], true);
				gl.glPopMatrix();
			}
			if (!doanim && show_sugg) {
				if (carte6.length > 0) {
					if (CanDiscard(carte6[carte6.length-1])) {
						gl.glPushMatrix();
						gl.glScalef(scale_gioco, scale_gioco, 0);
						gl.glTranslatef(cg6, rg - spaz_car * (carte6.length-1) + shift1, 0);
						objcarta.draw(gl, "SUG", false);
						gl.glPopMatrix();
					}
				}
			}
			for (int a = 0; a < carte7.length; a++) {
				gl.glPushMatrix();
				gl.glScalef(scale_gioco, scale_gioco, 0);
				gl.glTranslatef(cg7, rg - spaz_car * a + shift1, 0);
				objcarta.draw(gl, carte7[a], true);
				gl.glPopMatrix();
			}
			if (!doanim && show_sugg) {
				if (carte7.length > 0) {
					if (CanDiscard(carte7[carte7.length-1])) {
						gl.glPushMatrix();
						gl.glScalef(scale_gioco, scale_gioco, 0);
						gl.glTranslatef(cg7, rg - spaz_car * (carte7.length-1) + shift1, 0);
						objcarta.draw(gl, "SUG", false);
						gl.glPopMatrix();
					}
				}
			}	
	  }
	  
	  /**
	   * Draws the stock's top card face down in the left slot with its card count, and the
	   * discard's top card face up in the right slot.
	   */
	  private void DrawCarteMazzo(GL10 gl) {
			if (carteMazzo.length > 0 ) {
				gl.glPushMatrix();
				gl.glScalef(scale_carta, scale_carta, 0);
				gl.glTranslatef(cm1, rm, 0);
				objcarta.draw(gl, carteMazzo[0], false);
				gl.glPopMatrix();
				if (carteMazzo.length >0 ) {
					// The count is hidden while the deal is running.
					if (!actioncodes.equals("CRD0000000")) {
						// A single digit is drawn centred. A larger count is split into two digit
						// glyphs: for example, 23 draws 2 at c1_ncarte (left) and 3 at c2_ncarte.
						// Counts up to 99 fit this split.
						if (carteMazzo.length < 10) {	
							gl.glPushMatrix();
							gl.glScalef(scale_flags, scale_flags, 0);
							gl.glTranslatef(c_ncarte, r_ncarte, 0);
							objnumero.draw(gl, carteMazzo.length); 
							gl.glPopMatrix();
						} else {
							gl.glPushMatrix();
							gl.glScalef(scale_flags, scale_flags, 0);
							gl.glTranslatef(c1_ncarte, r_ncarte, 0);
							objnumero.draw(gl, Integer.parseInt(Integer.toString(carteMazzo.length).substring(0, 1)));   
							gl.glPopMatrix();
							gl.glPushMatrix();
							gl.glScalef(scale_flags, scale_flags, 0);
							gl.glTranslatef(c2_ncarte, r_ncarte, 0);
							objnumero.draw(gl, Integer.parseInt(Integer.toString(carteMazzo.length).substring(1, 2)));   
							gl.glPopMatrix();
						}
					}
				}
			}
			if (cartePozzo.length > 0) {
				gl.glPushMatrix();
				gl.glScalef(scale_carta, scale_carta, 0);
				gl.glTranslatef(cm2, rm, 0);
				objcarta.draw(gl, cartePozzo[0], true);
				gl.glPopMatrix();
			}	  
	  }
	  
	  /**
	   * Bottom row: icon 3 at the left edge, the audio icon next to it (0 when on, 1 when off),
	   * then icon 2. With undo enabled, undo and redo sit at the right edge, each drawn in its
	   * alternate form (6, 8) when storico has nothing to undo or redo. The 995 icon at mid-right
	   * appears only while lock_shift is false; all positions match SetTouchCoordsFix.
	   */
	  private void DrawIcone(GL10 gl) {
			gl.glPushMatrix();
			gl.glScalef(scale_icona, scale_icona, 0);
			gl.glTranslatef(cico1l, rico1d, 0);
			objicona.draw(gl, 3);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_icona, scale_icona, 0);
			gl.glTranslatef(cico2l, rico1d, 0);
			if (audio)
				objicona.draw(gl, 0);
			else
				objicona.draw(gl, 1);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_icona, scale_icona, 0);
			gl.glTranslatef(cico3l, rico1d, 0);
			objicona.draw(gl, 2);
			gl.glPopMatrix();
			if (enable_undo) {
				gl.glPushMatrix();
				gl.glScalef(scale_icona, scale_icona, 0);
				gl.glTranslatef(cico2r, rico1d, 0);
				if (storico.length == 0 || index_storico == -1) {
					objicona.draw(gl, 6);
				} else {
					objicona.draw(gl, 5);
				}
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glScalef(scale_icona, scale_icona, 0);
				gl.glTranslatef(cico1r, rico1d, 0);
				if (storico.length == 0 || index_storico == storico.length-1) {
					objicona.draw(gl, 8);
				} else {
					objicona.draw(gl, 7);
				}		
				gl.glPopMatrix();
			}
			if (!lock_shift) {
				gl.glPushMatrix();
				gl.glScalef(scale_icona, scale_icona, 0);
				gl.glTranslatef(cico1r, 0, 0);
				objicona.draw(gl, 4);
				gl.glPopMatrix();
			}	
	  }
	  
	  /**
	   * Draws two right-aligned rows: glyphs 10 and 11 followed by the deal number, and below them
	   * the score. The deal number is deal_round+1 during play and deal_round after game over,
	   * because CheckGameOver has already incremented it.
	   */
	  private void DrawInfoGame(GL10 gl) {
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0);
			gl.glTranslatef(cdeal4, rdeal, 0);
			objnumero.draw(gl, 10);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0);
			gl.glTranslatef(cdeal5, rdeal, 0);
			objnumero.draw(gl, 11);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0);
			gl.glTranslatef(cdeal6, rdeal, 0);
			if (game_over) {
				objnumero.draw(gl, deal_round);
			} else {
				objnumero.draw(gl, deal_round+1);
			}
			gl.glPopMatrix();
			
			// No deal scored yet: glyphs 12 to 14 are drawn with no digits.
			if (score == 9999) {
				gl.glPushMatrix();
				gl.glScalef(scale_flags, scale_flags, 0);
				gl.glTranslatef(cdeal4, rscore, 0);
				objnumero.draw(gl, 12);
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glScalef(scale_flags, scale_flags, 0);
				gl.glTranslatef(cdeal5, rscore, 0);
				objnumero.draw(gl, 13);
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glScalef(scale_flags, scale_flags, 0);
				gl.glTranslatef(cdeal6, rscore, 0);
				objnumero.draw(gl, 14);
				gl.glPopMatrix();
			} else {
				// Negative scores skip the '-' of the string and draw glyphs 12, 13 and 14 before
				// the digits, shifting one slot left per digit. For example, -15 has a string
				// length of 3, so the glyphs land at cdeal2 to cdeal4 and the digits 1 and 5 at
				// cdeal5 and cdeal6. Scores from -1 to -999 are covered.
				if (score < 0) {
					if (Integer.toString(score).length() == 2) {
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal3, rscore, 0);
						objnumero.draw(gl, 12);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal4, rscore, 0);
						objnumero.draw(gl, 13);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal5, rscore, 0);
						objnumero.draw(gl, 14);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal6, rscore, 0);
						objnumero.draw(gl, Integer.parseInt(Integer.toString(score).substring(1, 2)));
						gl.glPopMatrix();
					} else if (Integer.toString(score).length() == 3) {
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal2, rscore, 0);
						objnumero.draw(gl, 12);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal3, rscore, 0);
						objnumero.draw(gl, 13);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal4, rscore, 0);
						objnumero.draw(gl, 14);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal5, rscore, 0);
						objnumero.draw(gl, Integer.parseInt(Integer.toString(score).substring(1, 2)));
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal6, rscore, 0);
						objnumero.draw(gl, Integer.parseInt(Integer.toString(score).substring(2, 3)));
						gl.glPopMatrix();
					} else if (Integer.toString(score).length() == 4) {
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal1, rscore, 0);
						objnumero.draw(gl, 12);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal2, rscore, 0);
						objnumero.draw(gl, 13);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal3, rscore, 0);
						objnumero.draw(gl, 14);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal4, rscore, 0);
						objnumero.draw(gl, Integer.parseInt(Integer.toString(score).substring(1, 2)));
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal5, rscore, 0);
						objnumero.draw(gl, Integer.parseInt(Integer.toString(score).substring(2, 3)));
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal6, rscore, 0);
						objnumero.draw(gl, Integer.parseInt(Integer.toString(score).substring(3, 4)));
						gl.glPopMatrix();
					}
				} else {
					// Non-negative scores draw glyphs 12 and 13 and then the digits, always ending
					// at cdeal6. For example, 7 puts the glyphs at cdeal4 and cdeal5 and the 7 at
					// cdeal6; 0 to 999 are covered.
					if (Integer.toString(score).length() == 1) {
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal4, rscore, 0);
						objnumero.draw(gl, 12);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal5, rscore, 0);
						objnumero.draw(gl, 13);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal6, rscore, 0);
						objnumero.draw(gl, score);
						gl.glPopMatrix();
					} else if (Integer.toString(score).length() == 2){
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal3, rscore, 0);
						objnumero.draw(gl, 12);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal4, rscore, 0);
						objnumero.draw(gl, 13);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal5, rscore, 0);
						objnumero.draw(gl, Integer.parseInt(Integer.toString(score).substring(0, 1)));
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal6, rscore, 0);
						objnumero.draw(gl, Integer.parseInt(Integer.toString(score).substring(1, 2)));
						gl.glPopMatrix();
					} else if (Integer.toString(score).length() == 3) {
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal2, rscore, 0);
						objnumero.draw(gl, 12);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal3, rscore, 0);
						objnumero.draw(gl, 13);
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal4, rscore, 0);
						objnumero.draw(gl, Integer.parseInt(Integer.toString(score).substring(0, 1)));
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal5, rscore, 0);
						objnumero.draw(gl, Integer.parseInt(Integer.toString(score).substring(1, 2))); 
						gl.glPopMatrix();
						gl.glPushMatrix();
						gl.glScalef(scale_flags, scale_flags, 0);
						gl.glTranslatef(cdeal6, rscore, 0);
						objnumero.draw(gl, Integer.parseInt(Integer.toString(score).substring(2, 3)));
						gl.glPopMatrix();
					}
				}
			}
	  }
	  
	  /**
	   * On the final deal, shows panel 3 for a new worst total, 2 for a new best, otherwise 1.
	   * Earlier deals show panel 0 plus glyph deal_round+15 (deals 1 to 8 map to glyphs 16 to 23)
	   * and glyph 24. audio_end_deal makes the win or lose sound play once per ending; ResetGame
	   * clears it.
	   */
	  private void DrawGameOver(GL10 gl) {
			if (game_over) {
				gl.glPushMatrix();
				gl.glScalef(0.5f, 0.5f, 0);
				if (deal_round == max_deals) {
					if (game_over_type == 3) {
						if (!audio_end_deal) {
							activity.gamesound.PlayLose();
							audio_end_deal = true;
						}
						objgover.draw(gl,3);
					} else {
						if (!audio_end_deal) {
							activity.gamesound.PlayWin();
							audio_end_deal = true;
						}
						if (game_over_type == 2) {
							objgover.draw(gl,2);
						} else {
							objgover.draw(gl,1);
						}
					}
				} else {
					if (!audio_end_deal) {
						activity.gamesound.PlayWin();
						audio_end_deal = true;
					}
					objgover.draw(gl,0);
				}
				gl.glPopMatrix(); 
				if (deal_round < max_deals) {
					gl.glPushMatrix();
					gl.glScalef(scale_flags, scale_flags, 0);
					gl.glTranslatef(3.3f, 2.25f, 0);
					objnumero.draw(gl, deal_round + 15); 
					gl.glPopMatrix();
					gl.glPushMatrix();
					gl.glScalef(scale_flags, scale_flags, 0);
					gl.glTranslatef(-3.3f, 2.25f, 0);
					objnumero.draw(gl, 24);
					gl.glPopMatrix();
				}
			}
	}
	
	/**
	 * Overlay for the new-game confirmation; the tap on it is resolved in TouchManage.
	 */
	private void DrawQuestion(GL10 gl) {
			if (question == 1) {
				gl.glPushMatrix();
				gl.glScalef(0.5f, 0.5f, 0);
				objgover.draw(gl,4);
				gl.glPopMatrix();
			}
	}

	/**
	 * show_ad picks the starting point in a fixed six-entry rotation, and the first panel whose
	 * installed flag is false is drawn. That helper writes its own code back into show_ad, so
	 * later frames keep the same panel. If every flag is set, or show_ad matches no case, only the
	 * final overlay is drawn.
	 */
	private void DrawAds(GL10 gl) {
	    if (_AdManager.show_ad == 1) {
	    	if (!_AdManager.culacchio_installed) {
	    		DrawCulacchio(gl);
	    	} else if (!_AdManager.machiavelli_installed) {
	    		DrawMachiavelli(gl);
	    	} else if (!_AdManager.ginrummy_installed) {
	    		DrawGinRummy(gl);
	    	} else if (!_AdManager.scala40_installed) {
	    		DrawScala40(gl);
	    	} else if (!_AdManager.pencilpastel_installed) {
	    		DrawPencilPastel(gl);
	    	} else if (!_AdManager.dailymaze_installed) {
	    		DrawDailyMaze(gl);
	    	}
	    } else if (_AdManager.show_ad == 2) {
	    	if (!_AdManager.machiavelli_installed) {
	    		DrawMachiavelli(gl);
	    	} else if (!_AdManager.ginrummy_installed) {
	    		DrawGinRummy(gl);
	    	} else if (!_AdManager.scala40_installed) {
	    		DrawScala40(gl);
	    	} else if (!_AdManager.pencilpastel_installed) {
	    		DrawPencilPastel(gl);
	    	} else if (!_AdManager.dailymaze_installed) {
	    		DrawDailyMaze(gl);
	    	} else if (!_AdManager.culacchio_installed) {
	    		DrawCulacchio(gl);
	    	}
	    } else if (_AdManager.show_ad == 3) {
	    	if (!_AdManager.ginrummy_installed) {
	    		DrawGinRummy(gl);
	    	} else if (!_AdManager.scala40_installed) {
	    		DrawScala40(gl);
	    	} else if (!_AdManager.pencilpastel_installed) {
	    		DrawPencilPastel(gl);
	    	} else if (!_AdManager.dailymaze_installed) {
	    		DrawDailyMaze(gl);
	    	} else if (!_AdManager.culacchio_installed) {
	    		DrawCulacchio(gl);
	    	} else if (!_AdManager.machiavelli_installed) {
	    		DrawMachiavelli(gl);
	    	}
	    } else if (_AdManager.show_ad == 4) {
	    	if (!_AdManager.scala40_installed) {
	    		DrawScala40(gl);
	    	} else if (!_AdManager.pencilpastel_installed) {
	    		DrawPencilPastel(gl);
	    	} else if (!_AdManager.dailymaze_installed) {
	    		DrawDailyMaze(gl);
	    	} else if (!_AdManager.culacchio_installed) {
	    		DrawCulacchio(gl);
	    	} else if (!_AdManager.machiavelli_installed) {
	    		DrawMachiavelli(gl);
	    	} else if (!_AdManager.ginrummy_installed) {
	    		DrawGinRummy(gl);
	    	}
	    } else if (_AdManager.show_ad == 100) {
	    	if (!_AdManager.pencilpastel_installed) {
	    		DrawPencilPastel(gl);
	    	} else if (!_AdManager.dailymaze_installed) {
	    		DrawDailyMaze(gl);
	    	} else if (!_AdManager.culacchio_installed) {
	    		DrawCulacchio(gl);
	    	} else if (!_AdManager.machiavelli_installed) {
	    		DrawMachiavelli(gl);
	    	} else if (!_AdManager.ginrummy_installed) {
	    		DrawGinRummy(gl);
	    	} else if (!_AdManager.scala40_installed) {
	    		DrawScala40(gl);
	    	}
	    } else if (_AdManager.show_ad == 101) {
	    	if (!_AdManager.dailymaze_installed) {
	    		DrawDailyMaze(gl);
	    	} else if (!_AdManager.culacchio_installed) {
	    		DrawCulacchio(gl);
	    	} else if (!_AdManager.machiavelli_installed) {
	    		DrawMachiavelli(gl);
	    	} else if (!_AdManager.ginrummy_installed) {
	    		DrawGinRummy(gl);
	    	} else if (!_AdManager.scala40_installed) {
	    		DrawScala40(gl);
	    	} else if (!_AdManager.pencilpastel_installed) {
	    		DrawPencilPastel(gl);
	    	}
	    }   	
	    // Texture 19 is drawn over the panels for every show_ad value except 100.
	    if (_AdManager.show_ad != 100) {
	    		gl.glPushMatrix();
	    		gl.glTranslatef(0, 0, 0);
	    		objsfondo.draw(gl,19);
	    		gl.glPopMatrix();
		    }
	}
	
	/**
	 * Each panel helper stores its code in show_ad and draws three textures side by side at x = 2,
	 * 0 and -2, which is left, centre and right on the mirrored x axis. This one uses textures 1
	 * to 3 and code 1.
	 */
	private void DrawCulacchio(GL10 gl) {
		_AdManager.show_ad=1;
    		gl.glPushMatrix();
    		gl.glTranslatef(2, 0, 0);
    		objsfondo.draw(gl,1);
    		gl.glPopMatrix();
    		gl.glPushMatrix();
    		gl.glTranslatef(0, 0, 0);
    		objsfondo.draw(gl,2);
    		gl.glPopMatrix();
    		gl.glPushMatrix();
    		gl.glTranslatef(-2, 0, 0);
    		objsfondo.draw(gl,3);
    		gl.glPopMatrix();
	}	
	
	/**
	 * Same layout as the helper above, with textures 4 to 6 and code 2.
	 */
	private void DrawMachiavelli(GL10 gl) {
		_AdManager.show_ad=2;
    		gl.glPushMatrix();
    		gl.glTranslatef(2, 0, 0);
    		objsfondo.draw(gl,4);
    		gl.glPopMatrix();
    		gl.glPushMatrix();
    		gl.glTranslatef(0, 0, 0);
    		objsfondo.draw(gl,5);
    		gl.glPopMatrix();
    		gl.glPushMatrix();
    		gl.glTranslatef(-2, 0, 0);
    		objsfondo.draw(gl,6);
    		gl.glPopMatrix();
	}	

	/**
	 * Same layout, with textures 7 to 9 and code 3.
	 */
	private void DrawGinRummy(GL10 gl) {
		_AdManager.show_ad=3;
    		gl.glPushMatrix();
    		gl.glTranslatef(2, 0, 0);
    		objsfondo.draw(gl,7);
    		gl.glPopMatrix();
    		gl.glPushMatrix();
    		gl.glTranslatef(0, 0, 0);
    		objsfondo.draw(gl,8);
    		gl.glPopMatrix();
    		gl.glPushMatrix();
    		gl.glTranslatef(-2, 0, 0);
    		objsfondo.draw(gl,9);
    		gl.glPopMatrix();
	}	

	/**
	 * Same layout, with textures 16 to 18 and code 4.
	 */
	private void DrawScala40(GL10 gl) {
		_AdManager.show_ad=4;
    		gl.glPushMatrix();
    		gl.glTranslatef(2, 0, 0);
    		objsfondo.draw(gl,16);
    		gl.glPopMatrix();
    		gl.glPushMatrix();
    		gl.glTranslatef(0, 0, 0);
    		objsfondo.draw(gl,17);
    		gl.glPopMatrix();
    		gl.glPushMatrix();
    		gl.glTranslatef(-2, 0, 0);
    		objsfondo.draw(gl,18);
    		gl.glPopMatrix();
	}	

	/**
	 * Same layout, with textures 10 to 12 and code 100; with this code DrawAds skips texture 19.
	 */
	private void DrawPencilPastel(GL10 gl) {
		_AdManager.show_ad=100;
    		gl.glPushMatrix();
    		gl.glTranslatef(2, 0, 0);
    		objsfondo.draw(gl,10);
    		gl.glPopMatrix();
    		gl.glPushMatrix();
    		gl.glTranslatef(0, 0, 0);
    		objsfondo.draw(gl,11);
    		gl.glPopMatrix();
    		gl.glPushMatrix();
    		gl.glTranslatef(-2, 0, 0);
    		objsfondo.draw(gl,12);
    		gl.glPopMatrix();
	}	

	/**
	 * Same layout, with textures 13 to 15 and code 101.
	 */
	private void DrawDailyMaze(GL10 gl) {
		_AdManager.show_ad=101;
		gl.glPushMatrix();
		gl.glTranslatef(2, 0, 0);
		objsfondo.draw(gl,13);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, 0);
		objsfondo.draw(gl,14);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(-2, 0, 0);
		objsfondo.draw(gl,15);
		gl.glPopMatrix();
	}	

	/**
	 * Advances the current move by one frame. The card travels in a straight line from (p1x,p1y)
	 * to (p2x,p2y): frame f of N sits at p1 - (p1-p2)*(f-1)/(N-1) in integer arithmetic, so the
	 * first frame is exactly at the source and frame N exactly at the target. With the deal's 3
	 * frames the fractions are 0, 1/2 and 1. When frame N is drawn, the card joins its target
	 * pile.
	 */
	private void DrawAnim(GL10 gl) {
			// anim_frame is 0 only before the first frame, so the sound plays once per move.
			if (anim_frame == 0) {
				activity.gamesound.PlayCard();
			}
			anim_frame++;
			
			// Turns shift1 back into pixels, the inverse of the p*2/(height*scale) rule.
			py_shift1=(int) ((shift1*this.height/2)/(1/scale_gioco));
			// Move from the stock. Going to the discard, it keeps the stock card size; going to a
			// column, it shrinks from scale_carta to scale_gioco during the flight.
			if (anim_da == 500) {            
				if (anim_a == 501) {
					scale_anim=scale_carta;
				} else {
					scale_anim=scale_carta-((scale_carta-scale_gioco)*(anim_frame-1)/(anim_frames-1));
				}
				
				gl.glPushMatrix();
				gl.glScalef(scale_anim, scale_anim, 0);
				
				// Stock slot: left of centre on the bottom row.
				p1x = (_car_w/2)+CAR_SP;
				p1y = -((this.height/2)-_car_h/2-CAR_SP);
				
				// A target column slot is one step below its current last card, computed before
				// the card is appended. A column of n cards puts it n*car_t below the column top,
				// moved by py_shift1; any other target means the discard slot on the right.
				if (anim_a == 101) { p2x=(car_w+CAR_SP)+(car_w+CAR_SP)+car_w+CAR_SP; p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte1.length*car_t; } 
				else if (anim_a == 102) { p2x=car_w+CAR_SP+car_w+CAR_SP; p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte2.length*car_t; }
				else if (anim_a == 103) { p2x=car_w+CAR_SP; p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte3.length*car_t; }
				else if (anim_a == 104) { p2x=0; p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte4.length*car_t; }
				else if (anim_a == 105) { p2x=-(car_w+CAR_SP); p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte5.length*car_t; }
				else if (anim_a == 106) { p2x=-(car_w+CAR_SP+car_w+CAR_SP); p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte6.length*car_t; }
				else if (anim_a == 107) { p2x=-(car_w+CAR_SP+car_w+CAR_SP+car_w+CAR_SP); p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte7.length*car_t; }	
				else { p2x=-((_car_w/2)+CAR_SP); p2y=p1y; }

				// Example: p1x=154, p2x=-154, N=8 and frame 4 give 154 - (308*3)/7 = 154 - 132 =
				// 22 pixels, which are then converted to units for the current scale.
				t_x = (p1x - ((p1x-p2x)*(anim_frame-1)/(anim_frames-1)))*2*(1/scale_anim)/this.height;
				t_y = (p1y - ((p1y-p2y)*(anim_frame-1)/(anim_frames-1)))*2*(1/scale_anim)/this.height;
				gl.glTranslatef(t_x, t_y, 0);

	
				objcarta.draw(gl, anim_carta, anim_val);
				gl.glPopMatrix();

				if (anim_frame >= anim_frames) {
					doanim=false;
					if (anim_a == 101) { carte1 = myutility.AddBottom(carte1, anim_carta); }
					else if (anim_a == 102)  { carte2 = myutility.AddBottom(carte2, anim_carta); }
					else if (anim_a == 103)  { carte3 = myutility.AddBottom(carte3, anim_carta); }
					else if (anim_a == 104)  { carte4 = myutility.AddBottom(carte4, anim_carta); }
					else if (anim_a == 105)  { carte5 = myutility.AddBottom(carte5, anim_carta); }
					else if (anim_a == 106)  { carte6 = myutility.AddBottom(carte6, anim_carta); }
					else if (anim_a == 107)  { carte7 = myutility.AddBottom(carte7, anim_carta); }
					else {
						// Only arrivals on the discard can end a deal, so CheckGameOver runs here
						// and not for column arrivals.
						cartePozzo = myutility.AddTop(cartePozzo, anim_carta);
						CheckGameOver();
					}

					// Moves during the deal, including its first stock-to-discard turn, are not
					// recorded. A new move first drops any redo entries past index_storico and
					// then appends its origin id. A redo (btt_next) reuses the existing entry and
					// only advances the index.
					if (!actioncodes.equals("CRD0000000")) {
						if (!btt_next) {
							while (index_storico + 1 != storico.length) {
								storico = myutility.RemoveBottom(storico);
							}
							storico = myutility.AddBottom(storico, Integer.toString(anim_da));
						} else {
							btt_next = false;
						}
						index_storico++;
						SaveGame();
					}

				}
			
			} else if (anim_da == 501) {
				   
				// Undo: the discard top flies back to the origin stored in storico. Returning to
				// the stock, it keeps the stock size and lands face down, because Undo501 set
				// anim_val false; returning to a column, it shrinks to column size.
				if (anim_a == 500) {
					scale_anim=scale_carta;
				} else {
					scale_anim=scale_carta-((scale_carta-scale_gioco)*(anim_frame-1)/(anim_frames-1));
				}
				
				gl.glPushMatrix();
				gl.glScalef(scale_anim, scale_anim, 0);
				
				// Starts at the discard slot, right of centre on the bottom row.
				p1x = -((_car_w/2)+CAR_SP);
				p1y = -((this.height/2)-_car_h/2-CAR_SP);
				
				if (anim_a == 101) { p2x=(car_w+CAR_SP)+(car_w+CAR_SP)+car_w+CAR_SP; p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte1.length*car_t; } 
				else if (anim_a == 102) { p2x=car_w+CAR_SP+car_w+CAR_SP; p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte2.length*car_t; }
				else if (anim_a == 103) { p2x=car_w+CAR_SP; p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte3.length*car_t; }
				else if (anim_a == 104) { p2x=0; p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte4.length*car_t; }
				else if (anim_a == 105) { p2x=-(car_w+CAR_SP); p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte5.length*car_t; }
				else if (anim_a == 106) { p2x=-(car_w+CAR_SP+car_w+CAR_SP); p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte6.length*car_t; }
				else if (anim_a == 107) { p2x=-(car_w+CAR_SP+car_w+CAR_SP+car_w+CAR_SP); p2y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte7.length*car_t; }	
				else { p2x=((_car_w/2)+CAR_SP); p2y=p1y; }

				t_x = (p1x - ((p1x-p2x)*(anim_frame-1)/(anim_frames-1)))*2*(1/scale_anim)/this.height;
				t_y = (p1y - ((p1y-p2y)*(anim_frame-1)/(anim_frames-1)))*2*(1/scale_anim)/this.height;
				gl.glTranslatef(t_x, t_y, 0);

	
				objcarta.draw(gl, anim_carta, anim_val);
				gl.glPopMatrix();

				if (anim_frame >= anim_frames) {
					doanim=false;
					if (anim_a == 101) { carte1 = myutility.AddBottom(carte1, anim_carta); }
					else if (anim_a == 102) { carte2 = myutility.AddBottom(carte2, anim_carta); }
					else if (anim_a == 103) { carte3 = myutility.AddBottom(carte3, anim_carta); }
					else if (anim_a == 104) { carte4 = myutility.AddBottom(carte4, anim_carta); }
					else if (anim_a == 105) { carte5 = myutility.AddBottom(carte5, anim_carta); }
					else if (anim_a == 106) { carte6 = myutility.AddBottom(carte6, anim_carta); }
					else if (anim_a == 107) { carte7 = myutility.AddBottom(carte7, anim_carta); }
					else { carteMazzo = myutility.AddTop(carteMazzo, anim_carta); }
					// The entry stays in storico so redo can replay it; only the index moves back.
					index_storico--;
					SaveGame();
				}
				
			} else if (anim_da>=101 && anim_da<=107) {

				// Column to discard: the card grows from column size to stock size.
				scale_anim=scale_gioco-((scale_gioco-scale_carta)*(anim_frame-1)/(anim_frames-1));
				gl.glPushMatrix();
				gl.glScalef(scale_anim, scale_anim, 0);
				

				
				// DoppioClick has already removed the card, so the column's length now equals the
				// card's old index and this start point is exactly where it lay.
				if (anim_da == 101) { p1x=(car_w+CAR_SP)+(car_w+CAR_SP)+car_w+CAR_SP; p1y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte1.length*car_t; }
				else if (anim_da == 102)  { p1x=car_w+CAR_SP+car_w+CAR_SP; p1y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte2.length*car_t; }
				else if (anim_da == 103)  { p1x=car_w+CAR_SP; p1y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte3.length*car_t; }
				else if (anim_da == 104) { p1x=0; p1y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte4.length*car_t; }
				else if (anim_da==105) { p1x=-(car_w+CAR_SP); p1y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte5.length*car_t; }
				else if (anim_da == 106) { p1x=-(car_w+CAR_SP+car_w+CAR_SP); p1y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte6.length*car_t; }
				else if (anim_da == 107) { p1x=-(car_w+CAR_SP+car_w+CAR_SP+car_w+CAR_SP); p1y=(this.height/2)-car_h/2-CAR_SP+py_shift1-carte7.length*car_t; }

				// Ends at the discard slot, right of centre on the bottom row.
				p2x=-((_car_w/2)+CAR_SP);
				
				p2y=-((this.height/2)-_car_h/2-CAR_SP);
				

				t_x = (p1x - ((p1x-p2x)*(anim_frame-1)/(anim_frames-1)))*2*(1/scale_anim)/this.height;
				t_y = (p1y - ((p1y-p2y)*(anim_frame-1)/(anim_frames-1)))*2*(1/scale_anim)/this.height;
				gl.glTranslatef(t_x, t_y, 0);

	
				objcarta.draw(gl, anim_carta, anim_val);
				gl.glPopMatrix();

				if (anim_frame >= anim_frames) {
					doanim=false;
					cartePozzo = myutility.AddTop(cartePozzo, anim_carta);
					CheckGameOver();

					if (!btt_next) {
						while (index_storico+1 != storico.length) {
							storico = myutility.RemoveBottom(storico);
						}
						storico = myutility.AddBottom(storico, Integer.toString(anim_da));
					} else {
						btt_next=false;
					}
					index_storico++;
					SaveGame();
				}
				
			}
	}
	  
	/**
	 * Fits seven columns across the width: car_w = (width-32)/7, the height is 1.4 times that, and
	 * the stacking step is 17% of the height. The stock cards take a third of the height minus
	 * four gaps. Example for 720x1280: car_w 98, car_h 137, car_t 23; _car_h 421, _car_w 300,
	 * _car_t 71.
	 */
	private void SetScale() {
		car_w = (width - 2*CAR_SP*4)/7;
		car_h = (int) (car_w*1.4);
		car_t = (int) (car_h*0.17);
		scale_gioco = (car_h*2/((float) this.height))/2; 
		_car_h = (height - 4*CAR_SP)/3; 
		_car_w = (int) (_car_h/1.4);
		_car_t = (int) (_car_h*0.17);
		
		scale_carta = (_car_h*2/((float) this.height))/2;
		scale_sfondo = ((float) width)/height;
		scale_icona = (ico_s*2/((float) this.height))/2;
		scale_flags = (_car_t*2/((float) this.height))/2;
	
		
		// Space left after a five-card column, the stock row and three gaps. For example,
		// 1280-4-92-137-4-421-4 = 618, which is above 0, so lock_shift becomes true.
		int test = this.height - CAR_SP - 4*car_t - car_h - CAR_SP - _car_h - CAR_SP;
		if (test > 0) {
			lock_shift=true;
		}
	}  

	/**
	 * Converts pixel offsets from the centre into GL units for each element's scale, with positive
	 * x toward the left. Columns are car_w+CAR_SP apart, columns 5 to 7 mirror 3 to 1, and the
	 * stock and discard sit half a card plus a gap either side of the centre.
	 */
	private void SetCoordsGIOCO_E_MAZZO() {
		cg1 = (((car_w+CAR_SP)+(car_w+CAR_SP)+car_w+CAR_SP)*1*2*(1/scale_gioco))/this.height;
		cg2 = (((car_w+CAR_SP)+car_w+CAR_SP)*1*2*(1/scale_gioco))/this.height;
		cg3 = ((car_w+CAR_SP)*1*2*(1/scale_gioco))/this.height;
		cg5 = cg3*-1;
		cg6 = cg2*-1;
		cg7 = cg1*-1;

		// Top row: the card centre is half a card plus a gap below the top edge.
		rg = (((this.height/2)-CAR_SP-car_h/2)*1*2*(1/scale_gioco))/this.height;
		spaz_car=(((car_t)*1*2*(1/scale_gioco))/this.height);

		cm1=((_car_w/2.0f+CAR_SP)*1*2*(1/scale_carta))/this.height;
		cm2=((_car_w/2.0f+CAR_SP)*-1*2*(1/scale_carta))/this.height;
		
		// Negative because the stock and discard sit on the bottom row.
		rm=((this.height/2-CAR_SP-_car_h/2)*-1*2*(1/scale_carta))/this.height;  

		// The counter shares the stock's position in glyph units; the tens digit is half a glyph
		// to the left (more positive) and the units digit half a glyph to the right.
		c_ncarte=(((_car_w/2.0f+CAR_SP)*1*2*(1/scale_flags))/this.height);
		c1_ncarte=(((_car_w/2.0f+CAR_SP+_car_t/2.0f)*1*2*(1/scale_flags))/this.height);
		c2_ncarte=(((_car_w/2.0f+CAR_SP-_car_t/2.0f)*1*2*(1/scale_flags))/this.height);
		r_ncarte=((this.height/2-CAR_SP-_car_h/2)*-1*2*(1/scale_flags))/this.height;
	}

	/**
	 * cn0 to rn repeat the counter positions. The cdeal slots step one _car_t inward from the
	 * right edge, and rdeal and rscore sit two and one glyph rows above the icon row.
	 */
	private void SetCoordsFLAGS() {
		cn0=(((_car_w/2.0f+CAR_SP)*1*2*(1/scale_flags))/this.height);
		cn1=(((_car_w/2.0f+CAR_SP+_car_t/2.0f)*1*2*(1/scale_flags))/this.height);
		cn2=(((_car_w/2.0f+CAR_SP-_car_t/2.0f)*1*2*(1/scale_flags))/this.height);
		rn=((this.height/2-CAR_SP-_car_h/2)*-1*2*(1/scale_flags))/this.height;
		
		cdeal1=(((this.width/2.0f-_car_t/2.0f-_car_t-_car_t-_car_t-_car_t-_car_t)*-1*2*(1/scale_flags))/this.height);
		cdeal2=(((this.width/2.0f-_car_t/2.0f-_car_t-_car_t-_car_t-_car_t)*-1*2*(1/scale_flags))/this.height);
		cdeal3=(((this.width/2.0f-_car_t/2.0f-_car_t-_car_t-_car_t)*-1*2*(1/scale_flags))/this.height);
		cdeal4=(((this.width/2.0f-_car_t/2.0f-_car_t-_car_t)*-1*2*(1/scale_flags))/this.height);
		cdeal5=(((this.width/2.0f-_car_t/2.0f-_car_t)*-1*2*(1/scale_flags))/this.height);
		cdeal6=(((this.width/2.0f-_car_t/2.0f)*-1*2*(1/scale_flags))/this.height);
		rdeal=(((this.height/2-_car_t/2.0f-ico_s-_car_t-_car_t)*-1*2*(1/scale_flags))/this.height);
		rscore=(((this.height/2-_car_t/2.0f-ico_s-_car_t)*-1*2*(1/scale_flags))/this.height);
	}

	/**
	 * Icon centres are ico_s apart starting half an icon from the left (l) or right (r) edge, in
	 * icon units.
	 */
	private void SetCoordsICO() {
		cico1l=((((width/2)-ico_s/2)*1*2*(1/scale_icona))/this.height);
		cico1r=((((width/2)-ico_s/2)*-1*2*(1/scale_icona))/this.height);
		cico2l=((((width/2)-ico_s/2-ico_s)*1*2*(1/scale_icona))/this.height);
		cico2r=((((width/2)-ico_s/2-ico_s)*-1*2*(1/scale_icona))/this.height);
		cico3l=((((width/2)-ico_s/2-ico_s-ico_s)*1*2*(1/scale_icona))/this.height);
		
		rico1u=(((this.height/2-ico_s/2)*1*2*(1/scale_icona))/this.height);
		rico1d=(((this.height/2-ico_s/2)*-1*2*(1/scale_icona))/this.height);


	}

	
	/**
	 * Icon regions in screen pixels with y downward, matching DrawIcone. The bottom row has 997 at
	 * the left edge, then 999 and 998, with 996 and 994 at the right edge; 995 sits at mid-right.
	 * A height of 0 disables a region, which is how undo/redo and the 995 button are switched off.
	 */
	private void SetTouchCoordsFix() {
		int j = 0;
		coord_touch[0][j+0] = ico_s;   coord_touch[1][j+0] = this.height-ico_s;             coord_touch[2][j+0] = ico_s; coord_touch[3][j+0] = ico_s;               coord_touch[4][j+0] = 999;
		coord_touch[0][j+1] = ico_s+ico_s;   coord_touch[1][j+1] = this.height-ico_s;      coord_touch[2][j+1] = ico_s; coord_touch[3][j+1] = ico_s;                coord_touch[4][j+1] = 998;
		coord_touch[0][j+2] = 0;             coord_touch[1][j+2] = this.height-ico_s;      coord_touch[2][j+2] = ico_s; coord_touch[3][j+2] = ico_s;                coord_touch[4][j+2] = 997;
		coord_touch[0][j+3] = width-ico_s-ico_s;    coord_touch[1][j+3] = this.height-ico_s;      coord_touch[2][j+3] = ico_s; coord_touch[3][j+3] = 0;      if (enable_undo) coord_touch[3][j+3] = ico_s;         coord_touch[4][j+3] = 996;
		coord_touch[0][j+4] = width-ico_s;             coord_touch[1][j+4] = this.height/2-ico_s/2;      coord_touch[2][j+4] = ico_s; coord_touch[3][j+4] = 0;      if (!lock_shift) coord_touch[3][j+4] = ico_s;         coord_touch[4][j+4] = 995;
		coord_touch[0][j+5] = width-ico_s;    coord_touch[1][j+5] = this.height-ico_s;      coord_touch[2][j+5] = ico_s; coord_touch[3][j+5] = 0;      if (enable_undo) coord_touch[3][j+5] = ico_s;         coord_touch[4][j+5] = 994;
	}
	
	/**
	 * Pile regions that change with play, so TouchManage refreshes them before each hit test. A
	 * column region covers every card, car_h + car_t*(n-1) tall, and moves up by the scroll. An
	 * empty pile gets height 0, so a tap on it matches nothing; the discard region is live only
	 * with undo enabled.
	 */
	private void SetTouchCoordsVar() {
		int j=6;
		coord_touch[0][j+0] = width/2-CAR_SP-_car_w;    coord_touch[1][j+0] = this.height-CAR_SP-_car_h;  coord_touch[2][j+0] = _car_w; coord_touch[3][j+0] = 0;      if (carteMazzo.length > 0) coord_touch[3][j+0] = _car_h;   coord_touch[4][j+0] = 500;
		coord_touch[0][j+1] = width/2+CAR_SP;    coord_touch[1][j+1] = this.height-CAR_SP-_car_h;  coord_touch[2][j+1] = _car_w; coord_touch[3][j+1] = 0;  if (enable_undo) if (cartePozzo.length > 0) coord_touch[3][j+1] = _car_h;   coord_touch[4][j+1] = 501;

		py_shift1=(int) ((shift1*this.height/2)/(1/scale_gioco));
		// Example with car_w 98 on a screen 720 wide: column 1 starts at 360-49-4-98-4-98-4-98 = 5
		// px.
		coord_touch[0][j+2] = width/2-car_w/2-CAR_SP-car_w-CAR_SP-car_w-CAR_SP-car_w;    coord_touch[1][j+2] = CAR_SP-py_shift1;  coord_touch[2][j+2] = car_w; coord_touch[3][j+2] = 0;      if (carte1.length > 0) coord_touch[3][j+2] = car_h+car_t*(carte1.length-1);  coord_touch[4][j+2] = 101;
		coord_touch[0][j+3] = width/2-car_w/2-CAR_SP-car_w-CAR_SP-car_w;    coord_touch[1][j+3] = CAR_SP-py_shift1;  coord_touch[2][j+3] = car_w; coord_touch[3][j+3] = 0;      if (carte2.length > 0) coord_touch[3][j+3] = car_h+car_t*(carte2.length-1);  coord_touch[4][j+3] = 102;
		coord_touch[0][j+4] = width/2-car_w/2-CAR_SP-car_w;    coord_touch[1][j+4] = CAR_SP-py_shift1;  coord_touch[2][j+4] = car_w; coord_touch[3][j+4] = 0;      if (carte3.length > 0) coord_touch[3][j+4] = car_h+car_t*(carte3.length-1);  coord_touch[4][j+4] = 103;
		coord_touch[0][j+5] = width/2-car_w/2;    coord_touch[1][j+5] = CAR_SP-py_shift1;  coord_touch[2][j+5] = car_w; coord_touch[3][j+5] = 0;      if (carte4.length > 0) coord_touch[3][j+5] = car_h+car_t*(carte4.length-1);  coord_touch[4][j+5] = 104;
		coord_touch[0][j+6] = width/2+car_w/2+CAR_SP;    coord_touch[1][j+6] = CAR_SP-py_shift1;  coord_touch[2][j+6] = car_w; coord_touch[3][j+6] = 0;      if (carte5.length > 0) coord_touch[3][j+6] = car_h+car_t*(carte5.length-1);  coord_touch[4][j+6] = 105;
		coord_touch[0][j+7] = width/2+car_w/2+CAR_SP+car_w+CAR_SP;    coord_touch[1][j+7] = CAR_SP-py_shift1;  coord_touch[2][j+7] = car_w; coord_touch[3][j+7] = 0;      if (carte6.length > 0) coord_touch[3][j+7] = car_h+car_t*(carte6.length-1);  coord_touch[4][j+7] = 106;
		coord_touch[0][j+8] = width/2+car_w/2+CAR_SP+car_w+CAR_SP+car_w+CAR_SP;    coord_touch[1][j+8] = CAR_SP-py_shift1;  coord_touch[2][j+8] = car_w; coord_touch[3][j+8] = 0;      if (carte7.length > 0) coord_touch[3][j+8] = car_h+car_t*(carte7.length-1);  coord_touch[4][j+8] = 107;

	}
	
	/**
	 * Starts a deal. newdeal true is a whole new game and also resets the deal count, score and
	 * clock; false keeps them for the next deal. It then picks the deck prefix, shuffles and
	 * enters deal mode, and DaiCarte deals the cards one per animation from onDrawFrame.
	 */
	private void NewGame(boolean newdeal) {
		ResetGame(newdeal);
		activity.gamesave.GameClear(newdeal);
		if (deck<2) {
			current_deck=deck;
		} else {
			// With option 2 the deck alternates: last_deck 0 gives 1, and any other value gives 0.
			if (last_deck==0) {
				current_deck=1;
			} else {
				current_deck=0;
			}
		}
		last_deck=current_deck;
		activity.gamesave.GameSetLASTDECK(current_deck);	
		
		carteMazzo=GetMazzo();
		actioncodes="CRD0000000";
	}

	/**
	 * Restores a saved game. If every pile is empty, a new game starts. If the saved position has
	 * no remaining play (empty columns, or an empty stock with ExistDiscards false), it is shown
	 * as already over, with audio_end_deal set so no sound plays.
	 */
	private void ContinueGame() {
		activity.gamesave.GameSetRESUME(false);
		ResetGame(true);
		ResumeGame();
		// Play may resume after the deal has finished, so the player move length is set here
		// rather than by DaiCarte.
		anim_frames = opt_anim_frames;
		// deal_round and score are left as loaded, because CheckGameOver saved them when that deal
		// ended.
		if ((ContaCarteGioco() == 0) && (carteMazzo.length == 0) && (cartePozzo.length == 0)) { 
				NewGame(true);
		} else {
			if ((ContaCarteGioco() != 0) && (carteMazzo.length != 0 || (ExistDiscards())) ) {
			
			} else {
				game_over=true; game_over_type=1;
				audio_end_deal=true;
			}
		}
		
	}
	
	/**
	 * Empties every pile and the history, and clears the game-over state and scroll. Only a new
	 * game (newdeal) also resets deal_round, score and game_time.
	 */
	private void ResetGame(boolean newdeal) { 

		  carte1 = new String[0]; carte2 = new String[0]; carte3 = new String[0]; carte4 = new String[0]; carte5 = new String[0]; carte6 = new String[0]; carte7 = new String[0]; 
		  carteMazzo = new String[0]; cartePozzo = new String[0];
		  storico = new String[0]; index_storico=-1;
		if (newdeal) {
		  deal_round=0; score=9999; game_time=0;
		}
		game_over=false; game_over_type=1; audio_end_deal=false;
		shift1=0;
	}

	/**
	 * Save slots: T1 1 to 7 are the columns, 8 the stock, 9 the discard and 10 the history; T2 1
	 * is the history index, 2 the deal count, 3 the score and 4 the clock.
	 */
	private void ResumeGame() { 
		carte1 = activity.gamesave.GameResumeT1(1); carte2 = activity.gamesave.GameResumeT1(2); carte3 = activity.gamesave.GameResumeT1(3); carte4 = activity.gamesave.GameResumeT1(4); 
		carte5 = activity.gamesave.GameResumeT1(5); carte6 = activity.gamesave.GameResumeT1(6); carte7 = activity.gamesave.GameResumeT1(7); 
		carteMazzo = activity.gamesave.GameResumeT1(8); cartePozzo = activity.gamesave.GameResumeT1(9);

		storico = activity.gamesave.GameResumeT1(10); index_storico = activity.gamesave.GameResumeT2(1);
		
		deal_round = activity.gamesave.GameResumeT2(2); score = activity.gamesave.GameResumeT2(3); game_time = activity.gamesave.GameResumeT2(4);
	}

	
	/**
	 * Runs after each completed move and at the end of the deal. Deal count, score and clock are
	 * not written here; CheckGameOver saves them when a deal ends.
	 */
	private void SaveGame() {
		activity.gamesave.GameSaveT1(carte1,1); activity.gamesave.GameSaveT1(carte2,2); activity.gamesave.GameSaveT1(carte3,3); activity.gamesave.GameSaveT1(carte4,4); activity.gamesave.GameSaveT1(carte5,5); activity.gamesave.GameSaveT1(carte6,6); activity.gamesave.GameSaveT1(carte7,7);
		activity.gamesave.GameSaveT1(carteMazzo,8); activity.gamesave.GameSaveT1(cartePozzo,9);
		
		activity.gamesave.GameSaveT1(storico,10); activity.gamesave.GameSaveT2(index_storico,1);
		
		
	}

	/**
	 * A deal ends when the columns are empty, or when the stock is empty and ExistDiscards finds
	 * no play. ExistDiscards is false without lock_deck, so then an empty stock ends the deal at
	 * the next discard. Clearing the columns scores minus the cards left in the stock; otherwise
	 * the cards left in the columns are added. For example, clearing with 6 cards in the stock
	 * adds -6, and stopping with 4 column cards adds 4.
	 */
	private void CheckGameOver() {
		if (ContaCarteGioco() == 0 || (carteMazzo.length == 0 && !ExistDiscards()) ) {
			game_over=true; game_over_type=1;
			deal_round++;
			activity.gamesave.GameSaveT2(deal_round,2);
			// Replaces the 9999 sentinel before the first deal's result is added.
			if (deal_round == 1) score=0;
			if (ContaCarteGioco() == 0) {
				score=score+(-1*carteMazzo.length);
			} else {
				score=score+ContaCarteGioco();
			}
			activity.gamesave.GameSaveT2(score,3);
			activity.gamesave.GameSaveT2(game_time,4);

			// After the last deal, the total is compared with the stored statistics; lower is
			// better. A total below the best is type 2, and if no best had been stored (9999) it
			// also becomes the worst. Otherwise a total above the worst is type 3.
			if (deal_round == max_deals) {
				int best_score = activity.gamesave.StatisticGetBESTSCORE();
				int worst_score = activity.gamesave.StatisticGetWORSTSCORE();
				if (score < best_score) { 
					game_over_type=2;
					activity.gamesave.StatisticSetBESTSCORE(score);
					if (best_score == 9999) activity.gamesave.StatisticSetWORSTSCORE(score);
				} else {
					if ((score > worst_score)) { game_over_type=3;
						activity.gamesave.StatisticSetWORSTSCORE(score);
					}
				}
				activity.gamesave.StatisticIncrPLAYED();
				activity.gamesave.StatisticIncrTOTALTIME(game_time);
				myutility.showReviewDialog(activity, activity.gamesave.StatisticGetPLAYED());
			}
		} 
	}

	/**
	 * Builds one ordered deck with the current prefix and returns it shuffled.
	 */
	private String[] GetMazzo() {
		String[] t1=new String[0]; 
		if (current_deck == 0) {
			t1 = myutility.AddBottom(t1, GetMazzo("R"));
		} else {
			t1 = myutility.AddBottom(t1, GetMazzo("B"));
		} 
		return MischiaMazzo(t1);
	}

	/**
	 * Builds the ordered deck as prefix + rank + suit. Ranks are 1 to 9, 0 for ten, then J, Q and
	 * K, across four suit letters of 13 cards each. Jokers are three-character codes ending in J,
	 * which is what IsJolly tests, giving 52 to 54 cards.
	 */
	private String[] GetMazzo(String d) {
		String[] t2;
		if (jokers == 2) { t2=new String[54]; }
		else if (jokers == 1) { t2=new String[53]; }
		else { t2=new String[52]; }

		t2[0]=d+"1C";t2[1]=d+"2C";t2[2]=d+"3C";t2[3]=d+"4C";t2[4]=d+"5C";t2[5]=d+"6C";t2[6]=d+"7C";t2[7]=d+"8C";t2[8]=d+"9C";t2[9]=d+"0C";t2[10]=d+"JC";t2[11]=d+"QC";t2[12]=d+"KC";
		t2[13]=d+"1Q";t2[14]=d+"2Q";t2[15]=d+"3Q";t2[16]=d+"4Q";t2[17]=d+"5Q";t2[18]=d+"6Q";t2[19]=d+"7Q";t2[20]=d+"8Q";t2[21]=d+"9Q";t2[22]=d+"0Q";t2[23]=d+"JQ";t2[24]=d+"QQ";t2[25]=d+"KQ";
		t2[26]=d+"1F";t2[27]=d+"2F";t2[28]=d+"3F";t2[29]=d+"4F";t2[30]=d+"5F";t2[31]=d+"6F";t2[32]=d+"7F";t2[33]=d+"8F";t2[34]=d+"9F";t2[35]=d+"0F";t2[36]=d+"JF";t2[37]=d+"QF";t2[38]=d+"KF";
		t2[39]=d+"1P";t2[40]=d+"2P";t2[41]=d+"3P";t2[42]=d+"4P";t2[43]=d+"5P";t2[44]=d+"6P";t2[45]=d+"7P";t2[46]=d+"8P";t2[47]=d+"9P";t2[48]=d+"0P";t2[49]=d+"JP";t2[50]=d+"QP";t2[51]=d+"KP";
		if (jokers == 2) {
			t2[52]=d+"RJ";t2[53]=d+"NJ";
		} else if (jokers == 1) {
			t2[52]=d+"RJ";
		}
		
		return t2;
	}
	
	/**
	 * Shuffles a copy of the deck with 15 to 30 passes. Each pass draws without replacement: for
	 * slot j it picks a random index among the mazzo.length-j cards not yet taken and moves the
	 * last untaken card into the gap, so each card is taken exactly once per pass. The result of
	 * one pass is the input to the next, and the argument array is left unchanged.
	 */
	private String[] MischiaMazzo(String[] mazzoMazzo) {
		  
		  int a;

		  String[] t1 = Arrays.copyOf(mazzoMazzo, mazzoMazzo.length);
		  String[] mazzo = Arrays.copyOf(mazzoMazzo, mazzoMazzo.length);

		  Random random = new Random();
		  // nextInt(16) returns 0 to 15, so the pass count is 15 to 30.
		  int cmisc = random.nextInt(16)+15; 
		 
		  for (int i=0; i<cmisc; i++) {
			  
			   for (int j=0; j<mazzo.length; j++) {
				    a=(random.nextInt(mazzo.length -j));
				    t1[j]=mazzo[a];
				    if (a != mazzo.length-j-1)
				    	mazzo[a]=mazzo[mazzo.length-j-1];
			   } 
			   
			   mazzo = Arrays.copyOf(t1, t1.length);	   
		  }
		  
		  return t1;
	}
	
	/**
	 * One step of the automatic deal, run every frame in deal mode; it waits while a card is in
	 * flight. Until the columns hold 35 cards (7 x 5), it sends the stock top to a column over 3
	 * frames. After that it turns one stock card onto an empty discard, unless empty_discard is
	 * set. The next call then leaves deal mode and saves.
	 */
	private void DaiCarte() {
		if (doanim) return;
			
			if (ContaCarteGioco() != 35) {
				anim_carta=carteMazzo[0]; 
				anim_da=500; anim_val=true;
				carteMazzo = myutility.RemoveTop(carteMazzo);
				// Row by row: the first column whose count equals column 7's is chosen. For
				// example, counts 1,1,0,0,0,0,0 pick column 3, and equal counts pick column 1.
				if (distribution) {
					if (ContaCarteGioco(1)==ContaCarteGioco(7)) {
						anim_a=101;
					} else {
						if (ContaCarteGioco(2)==ContaCarteGioco(7)) {
							anim_a=102;
						} else { 
							if (ContaCarteGioco(3)==ContaCarteGioco(7)) {
								anim_a=103;
							} else {
								if (ContaCarteGioco(4)==ContaCarteGioco(7)) {
									anim_a=104;
								} else { 
									if (ContaCarteGioco(5)==ContaCarteGioco(7)) {
										anim_a=105;
									} else {
										if (ContaCarteGioco(6)==ContaCarteGioco(7)) {
											anim_a=106;
										} else { 
											anim_a=107;
										}
									}
								}
							}
						}
					}			
				} else {
					// Column by column: the first column with fewer than 5 cards is chosen.
					if (ContaCarteGioco(1) < 5) {
						anim_a=101;
					} else {
						if (ContaCarteGioco(2) < 5) {
							anim_a=102;
						} else { 
							if (ContaCarteGioco(3) < 5) {
								anim_a=103;
							} else {
								if (ContaCarteGioco(4) < 5) {
									anim_a=104;
								} else {
									if (ContaCarteGioco(5) < 5) {
										anim_a=105;
									} else {
										if (ContaCarteGioco(6) < 5) {
											anim_a=106;
										} else { 
											if (ContaCarteGioco(7) < 5) {
												anim_a=107;
												}
											}
										}
									}
								}
							}
					}
				}
				doanim=true; anim_frame=0; anim_frames=anim_frames_crd;
			} else {
				if (cartePozzo.length == 0 && !empty_discard) {
					anim_carta = carteMazzo[0];
					anim_da = 500;	anim_a = 501; anim_val = true;
					carteMazzo = myutility.RemoveTop(carteMazzo); 
					doanim = true; anim_frame = 0; anim_frames = opt_anim_frames; 
				} else {
					// The deal is over: taps are accepted again and the starting position is
					// saved.
					actioncodes="";
					SaveGame();
					anim_frames = opt_anim_frames;
				}
			}
			
	}

	
	  
	/**
	 * Starts a move onto the discard from a column or the stock; redo also calls it with a stored
	 * origin id. A column card must pass CanDiscard. A stock draw is refused with an alert while
	 * ExistDiscards finds a playable column card. The card leaves its source now and reaches the
	 * discard when DrawAnim finishes.
	 */
	private void DoppioClick(int colonna_id) {
		if (colonna_id==500 && ExistDiscards()) {
			activity.gamesound.PlayAlert();
			return;
		}
		if (colonna_id == 101) { anim_carta=carte1[carte1.length-1]; }
		else if (colonna_id == 102) { anim_carta=carte2[carte2.length-1]; }
		else if (colonna_id == 103) { anim_carta=carte3[carte3.length-1]; }	
		else if (colonna_id == 104) { anim_carta=carte4[carte4.length-1]; }
		else if (colonna_id == 105) { anim_carta=carte5[carte5.length-1]; }
		else if (colonna_id == 106) { anim_carta=carte6[carte6.length-1]; }
		else if (colonna_id == 107) { anim_carta=carte7[carte7.length-1]; }
		else if (colonna_id == 500) { anim_carta=carteMazzo[0]; }
		if (colonna_id>=101 && colonna_id<=107) {
			if (CanDiscard(anim_carta)) {
			} else {
				return;
			}
		}
		anim_da=colonna_id; anim_a=501; anim_val=true;
		if (colonna_id==101) {
			carte1 = myutility.RemoveBottom(carte1);
		} else if (colonna_id==102) { 
			carte2 = myutility.RemoveBottom(carte2);
		} else if (colonna_id==103) {
			carte3 = myutility.RemoveBottom(carte3);
		} else if (colonna_id==104) {
			carte4 = myutility.RemoveBottom(carte4);
		} else if (colonna_id==105) {
			carte5 = myutility.RemoveBottom(carte5);
		} else if (colonna_id==106) {
			carte6 = myutility.RemoveBottom(carte6);
		} else if (colonna_id==107) {
			carte7 = myutility.RemoveBottom(carte7);
		} else if (colonna_id==500) { 
			carteMazzo = myutility.RemoveTop(carteMazzo);
		}		
		doanim=true; anim_frame=0;
		activity.gamesound.PlayClick1();
		
	}

	/**
	 * Golf rule: a card fits if its rank is one above or below the top's. Anything fits on an
	 * empty pile, a joker fits anywhere, and anything fits on a joker. An ace takes a 2, plus a
	 * king with allow_ak; a king takes a queen only with allow_qk and an ace only with allow_ak.
	 * For example, a 7 accepts 6 or 8, and a Q accepts J or K.
	 */
	private boolean CanDiscard(String codicecarta) {
		
		if (cartePozzo.length == 0 || IsJolly(codicecarta) || IsJolly(cartePozzo[0])) { 
			return true; 
		}

		
		// Ranks come from GetNumeroCarta: 1 is the ace and 13 the king.
		int fCard = GetNumeroCarta(cartePozzo[0]);
		int sCard = GetNumeroCarta(codicecarta);
		
		if (fCard == 13) {
			if (allow_qk && sCard == 12) {
				return true;
			} else if (allow_ak && sCard == 1) {
				return true;
			}
		} else if (fCard == 1) {
			if (allow_ak && sCard == 13) {
				return true;			
			} else if (sCard == 2) {
				return true;			
			}
		} else {
			if (sCard == fCard-1) {
				return true;			
			} else if (sCard == fCard+1) {
				return true;			
			}
		}
	
		return false;
	}	

	/**
	 * True only when lock_deck is on and some column's exposed card, jokers excluded, fits on the
	 * discard. Without lock_deck it stays false, so stock draws are never blocked.
	 */
	private boolean ExistDiscards() {
		boolean s=false;
		if (lock_deck) {
			
			if (carte1.length>0) {
				if (!IsJolly(carte1[carte1.length-1])) {
					if (CanDiscard(carte1[carte1.length-1])) {
						s=true;
					}
				}
			}
			if (carte2.length>0 && !s) {
				if (!IsJolly(carte2[carte2.length-1])) {
					if (CanDiscard(carte2[carte2.length-1])) {
						s=true;
					}
				}
			}
			if (carte3.length>0 && !s) {
				if (!IsJolly(carte3[carte3.length-1])) {
					if (CanDiscard(carte3[carte3.length-1])) {
						s=true;
					}
				}
			}
			if (carte4.length>0 && !s) {
				if (!IsJolly(carte4[carte4.length-1])) {
					if (CanDiscard(carte4[carte4.length-1])) {
						s=true;
					}
				}
			}
			if (carte5.length>0 && !s) {
				if (!IsJolly(carte5[carte5.length-1])) {
					if (CanDiscard(carte5[carte5.length-1])) {
						s=true;
					}
				}
			}
			if (carte6.length>0 && !s) {
				if (!IsJolly(carte6[carte6.length-1])) {
					if (CanDiscard(carte6[carte6.length-1])) {
						s=true;
					}
				}
			}
			if (carte7.length>0 && !s) {
				if (!IsJolly(carte7[carte7.length-1])) {
					if (CanDiscard(carte7[carte7.length-1])) {
						s=true;
					}
				}
			}
		}
		return s;

	}
	
	/**
	 * Starts undoing the move at index_storico: the discard top flies back to the origin id stored
	 * there, face down if it returns to the stock. Callers first check that index_storico is above
	 * -1, and DrawAnim decrements it when the card lands.
	 */
	private void Undo501() {
		anim_carta=cartePozzo[0]; 
		anim_da=501;
		anim_a=  Integer.parseInt(storico[index_storico]); 
		if (anim_a==500) {
			anim_val=false;
		} else {
			anim_val=true;
		}
		cartePozzo = myutility.RemoveTop(cartePozzo);
		doanim=true; anim_frame=0;
		activity.gamesound.PlayClick1();
	}

	/**
	 * Handles one pending tap. During the deal or an animation the tap is dropped, unless the game
	 * is over. An open question takes the tap; otherwise the touched region is found and
	 * dispatched.
	 */
	private void TouchManage() {
		if (!game_over && (!actioncodes.equals("") || doanim)) {
			touchX=-1; touchY=-1;
			return;
		}
		if (question!=0) {
			if (question==1) { 
				activity.gamesound.PlayClick1();
				// Answer area: between half and three quarters of the height, in a strip height/4
				// wide just left of the centre line. Any tap closes the question.
				if (touchY>height/2 && touchY<(height/4)*3) {
					if (touchX>((width/2)-height/4) && touchX<(width/2)) {
					NewGame(true);
					}
				}
			}
			question = 0;
			touchX = -1; touchY = -1;
			return;
		}
		// Columns and scroll change during play, so the pile regions are refreshed before the hit
		// test.
		SetTouchCoordsVar();
		int toID = GetTouchID(touchX, touchY);

		// The nested if has no braces, so this guard also covers the else-if branches for 501, 996
		// and 994: no pile, undo or redo action runs after game over.
		if (!game_over)
		if ((toID >= 101 && toID <= 107) || (toID == 500)) {
			// Without double-touch a single tap acts. With it, the first tap on a region only arms
			// it, and a second tap on the same region within 500 ms acts. touch_start is updated
			// on every tap, so slower taps keep re-arming.
			if (!doubletouch) {
				DoppioClick(toID);
			} else {
				if (touch_id != toID) {
					touch_id = toID;
				} else {
					touch_end = System.currentTimeMillis();
					if (touch_end - touch_start < time_doppioclick) {
						DoppioClick(toID);
					}
				}
				touch_start = System.currentTimeMillis();
			}
		} else if (toID == 501) {
			// Tapping the discard undoes the last move, subject to the same double-touch rule.
			if (index_storico > -1) {
				if (!doubletouch) {
					Undo501();
				} else {
					if (touch_id != toID) {
						touch_id = toID;
					} else {
						touch_end = System.currentTimeMillis();
						if (touch_end - touch_start < time_doppioclick) {
							Undo501();
						}
					}
					touch_start = System.currentTimeMillis();
				}
			}
		} else if (toID == 996) {
			if (index_storico > -1) {
				Undo501();
			}
		} else if (toID == 994) {
			// Redo replays the next stored origin through DoppioClick, with btt_next set so the
			// history is not rewritten.
			if (index_storico < storico.length-1) {
				btt_next = true;
				DoppioClick(Integer.parseInt(storico[index_storico+1]));
			}
		}
		
		// The switch runs for every id, pile ids and 0 included. Its default makes any tap after
		// game over start the next deal, or a new game after the last deal.
		switch (toID) {
		case 999:
			audio = !audio;
			activity.gamesound.play_sounds = audio;
			activity.gamesave.OptionSetAUDIO(audio);
			activity.gamesound.PlayClick1();
			break;
		// During play this only opens the confirmation. After game over it starts the next deal,
		// or a new game once max_deals is reached.
		case 998:
			if (game_over) {
				activity.gamesound.PlayClick1();
				if (deal_round == max_deals) {
					NewGame(true);
				} else {
					NewGame(false);
				}
			} else {
				activity.gamesound.PlayQuestion();
				question=1;
			}
			break;
		case 997:
			activity.BackToMenu();
			activity.gamesound.PlayClick1();
			break;
		// Puts the columns back at their original height and refreshes their touch regions.
		case 995:
			shift1=0;
			SetTouchCoordsVar();
			activity.gamesound.PlayClick1();
			break;
		default:
			if (game_over) {
				activity.gamesound.PlayClick1();
				if (deal_round == max_deals){
					NewGame(true);
				} else {
					NewGame(false);
				}
			}
			break;
		}
		touchX = -1; 
		touchY = -1;
	}
	  
	/**
	 * Returns the id in row 4 of coord_touch for a screen point with y measured down from the top.
	 */
	public int GetTouchID(int touchX, int touchY) {
			
			int t_id = 0;
			// Regions are tested in array order and the first hit wins; 0 means nothing was hit.
			// Bounds are inclusive, and a region with height 0 is switched off.
			for (int j = 0; j < coord_elements; j++) {
				if (touchX >= coord_touch[0][j] && touchX <= coord_touch[0][j] + coord_touch[2][j]) {
					if (coord_touch[3][j] > 0 && touchY >= coord_touch[1][j] && touchY <= coord_touch[1][j] + coord_touch[3][j]) {
						t_id=coord_touch[4][j];
						break;
					}
				}
			}
			
			return t_id;
	  }
  
	/**
	 * Total number of cards left in the seven columns.
	 */
	private int ContaCarteGioco() {
		  return ContaCarteGioco(1)+ContaCarteGioco(2)+ContaCarteGioco(3)+ContaCarteGioco(4)+ContaCarteGioco(5)+ContaCarteGioco(6)+ContaCarteGioco(7);
	}
	/**
	 * Card count of column 1 to 7; any other number returns 0.
	 */
	private int ContaCarteGioco(int colonna) {
		if (colonna == 1) { return carte1.length; }
		else if (colonna == 2) { return carte2.length; }
		else if (colonna == 3) { return carte3.length; }
		else if (colonna == 4) { return carte4.length; }
		else if (colonna == 5) { return carte5.length; }
		else if (colonna == 6) { return carte6.length; }
		else if (colonna == 7) { return carte7.length; }
		else { return 0;	}
		
	}		
	  
	/**
	 * Language value read from the options and passed to three of the texture loaders.
	 */
	String language;
	
	/**
	 * A joker is exactly three characters with J last. A regular card's last character is a suit
	 * letter, so a jack, whose J is in the middle, does not match. Any exception, such as from a
	 * null code, counts as not a joker.
	 */
	private boolean IsJolly(String codicecarta) {
		try {
			if (codicecarta.length() == 3) {
				if (codicecarta.substring(2).equals("J")) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
	
	/**
	 * Rank from the second character: 0 is ten, J is 11, Q is 12, K is 13, and digits stand for
	 * themselves. Anything that fails, including joker codes whose second character is a letter,
	 * returns -99, which matches no rank in CanDiscard; jokers are accepted there before ranks are
	 * read.
	 */
	private int GetNumeroCarta(String codicecarta) {
		try {
			if (codicecarta.substring(1,2).equals("0")) {
				return 10;
			} else if (codicecarta.substring(1,2).equals("J")) {
				return 11;
			} else if (codicecarta.substring(1,2).equals("Q")) {
				return 12;
			} else if (codicecarta.substring(1,2).equals("K")) {
				return 13;
			} else {
				return Integer.parseInt(codicecarta.substring(1,2)); 
			}
		}  catch (Exception e) {
			return -99;
		}
		
	}

}
