/*
 * Shows the player's saved statistics (best score, worst score, games played and total play time)
 * with labels in one of six languages, plus a button to reset them. onCreate applies the window
 * and sound options read from Game_Save and registers a one-shot layout listener. Once the root
 * layout has a size, that listener runs IntroDraw, which sets the background, the back button and
 * the labels through LoadLanguage. It then runs LoadStats, which fills in the values. Reset asks
 * for confirmation in a dialog; a positive answer clears the stored statistics and reloads the
 * values.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class _Statistics extends Activity {

    /**
     * Root layout: the layout listener is attached to it, and its measured height sizes the back
     * button in IntroDraw.
     */
    RelativeLayout myRelativeLayout;
    ViewFlipper viewFlipper;
    /**
     * Language code from Game_Save; each text branch compares it with es, fr, pt, it and de, and
     * any other value gets English.
     */
    String language;
    /**
     * Root layout size in pixels, 0 until the layout listener runs; only the height is read.
     */
    int lay_w, lay_h;

    Game_Save gamesave = null;
    Game_Sound gamesound=null;
    utility myutility = new utility();

    /////////////// DIALOG
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Both dialog buttons share this listener, and which tells them apart. Positive clears
            // the saved statistics, then calls LoadStats so the labels show the cleared values at
            // once; negative only plays the click.
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    gamesound.PlayClick1();
                    gamesave.StatisticsClear();
                    LoadStats();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    gamesound.PlayClick1();
                    break;
            }
        }
    };//////// dialog

    ///////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, which follows later here, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The hardware volume keys adjust the music stream while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both helpers take this activity as context, so they are built here rather than at field
        // initialisation.
        if( gamesave==null ) gamesave = new Game_Save(this);
        if( gamesound==null ) gamesound = new Game_Sound(this);

        language = gamesave.OptionDetectLanguage(this);
        // The saved audio option sets Game_Sound's play_sounds flag for this screen.
        gamesound.play_sounds = gamesave.OptionGetAUDIO();

        // With the option on, the screen does not turn off while this activity is shown.
        if( gamesave.OptionGetSCREEN_ON() )
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setContentView(R.layout.activity_statistics);

        myRelativeLayout =  (RelativeLayout) findViewById(R.id.piano);
        // The root has no size yet during onCreate, so everything that depends on its height waits
        // for the first global layout pass.
        myRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(myOnGlobalLayoutListener);

        viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        // When the flipper switches children, the new one slides in from the right and the old one
        // slides out to the left.
        viewFlipper.setInAnimation(this, R.anim.in_from_right);
        viewFlipper.setOutAnimation(this, R.anim.out_to_left);
        // Set the animation type to ViewFlipper

        ///////////////////// DIALOG ///////////////////
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ////////////////////////////////


        Button btt_statistics_reset = (Button) findViewById(R.id.btt_statistics_reset);
        // The one builder created above is reused. Each click sets the message and both buttons
        // again in the current language, and show() opens a new dialog whose buttons both go to
        // dialogClickListener.
        btt_statistics_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gamesound.PlayClick1();

                if( language.equals("es") )
                { builder.setMessage("¿Seguro para restablecer las estadísticas?").setPositiveButton("Si", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show(); }
                else if( language.equals("fr") )
                { builder.setMessage("Êtes-vous sûr de réinitialiser les statistiques?").setPositiveButton("Oui", dialogClickListener)
                        .setNegativeButton("Non", dialogClickListener).show(); }
                else if( language.equals("pt") )
                { builder.setMessage("Tem certeza de que redefinir as estatísticas?").setPositiveButton("Sim", dialogClickListener)
                        .setNegativeButton("Não", dialogClickListener).show(); }
                else if( language.equals("it") )
                { builder.setMessage("Sicuro di voler azzerare le statistiche?").setPositiveButton("Si", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show(); }
                else if( language.equals("de") )
                { builder.setMessage("Sicher, Statistiken zurückzusetzen?").setPositiveButton("Ja", dialogClickListener)
                        .setNegativeButton("Nein", dialogClickListener).show(); }
                else
                { builder.setMessage("Sure to reset statistics?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show(); }
            }
        });


    }//////////////////// ONCREATE


    @Override
    protected void onResume() {
        super.onResume();
    }//////// ON RESUME

    @Override
    protected void onPause() {
        super.onPause();
    }//////// ON PAUSE


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the sound pool that Game_Sound holds once this screen is destroyed.
        if( gamesound.soundPool != null ) gamesound.soundPool.release();
    }////// ON DESTROY

    //////////////////////////////////////////////////////////////////////


    private void LoadStats()
    {
        ////// STATISTICA BEST SCORE
        TextView lbl_statistics_best_score_info = (TextView) findViewById(R.id.lbl_statistics_best_score_info);
        // A stored best score equal to 9999 is shown as a dash; any other value is printed as a
        // plain integer.
        if( gamesave.StatisticGetBESTSCORE() == 9999 ) lbl_statistics_best_score_info.setText("-");
        else  lbl_statistics_best_score_info.setText( Integer.toString(gamesave.StatisticGetBESTSCORE()) );

        ////// STATISTICA WORST SCORE
        TextView lbl_statistics_worst_score_info = (TextView) findViewById(R.id.lbl_statistics_worst_score_info);
        // Same rule as the best score: 9999 is shown as a dash.
        if( gamesave.StatisticGetWORSTSCORE() == 9999 ) lbl_statistics_worst_score_info.setText("-");
        else  lbl_statistics_worst_score_info.setText( Integer.toString(gamesave.StatisticGetWORSTSCORE()) );

        ///// STATISTICA PLAYED
        TextView lbl_statistics_played_info = (TextView) findViewById(R.id.lbl_statistics_played_info);
        lbl_statistics_played_info.setText( Integer.toString(gamesave.StatisticGetPLAYED()) );

        ///// STATISTICA TOTAL TIME
        TextView lbl_statistics_totaltime_info = (TextView) findViewById(R.id.lbl_statistics_totaltime_info);
        // A total time of 0 is shown as a dash instead of "0d 0h 0m 0s".
        if( gamesave.StatisticGetTOTALTIME() == 0 )
        {
            lbl_statistics_totaltime_info.setText("-");
        }
        else
        {
            // The total is split as seconds. For example, 90061 gives 90061/60/60 = 25 hours, then
            // (90061 - 90000)/60 = 1 minute, then 90061 - 90000 - 60 = 1 second.
            long hour = gamesave.StatisticGetTOTALTIME()/60/60;
            long minutes = (gamesave.StatisticGetTOTALTIME() - hour*60*60)/60;
            long secondi = gamesave.StatisticGetTOTALTIME() - hour*60*60 - minutes*60;

            // Whole days are taken out of the hours: 25 hours becomes 1 day and 1 hour. Days have
            // no upper bound.
            long days = hour / 24;
            hour = hour - days*24;

            // The example above gives "1d 1h 1m 1s"; each part is printed without zero padding.
            lbl_statistics_totaltime_info.setText(Long.toString(days)+"d "+Long.toString(hour)+"h "+Long.toString(minutes)+"m "+Long.toString(secondi)+"s");
        }

    }/////////////////// LOAD STATS

    //////////////////////////////////////////////*************************/////////////////////////////////

    private void LoadLanguage()
    {
        ////// TITLE
        TextView lbl_statistics_title = (TextView) findViewById(R.id.lbl_statistics_title);
        // Each label is chosen by the same language chain, with English as the fallback for any
        // unlisted code.
        if( language.equals("es") )
        { lbl_statistics_title.setText("Estadísticas"); }
        else if( language.equals("fr") )
        { lbl_statistics_title.setText("Statistiques"); }
        else if( language.equals("pt") )
        { lbl_statistics_title.setText("Estatisticas"); }
        else if( language.equals("it") )
        { lbl_statistics_title.setText("Statistiche"); }
        else if( language.equals("de") )
        { lbl_statistics_title.setText("Statistiken"); }
        else
        { lbl_statistics_title.setText("Statistics"); }

        ////// STATISTICA BEST SCORE
        TextView lbl_statistics_best_score = (TextView) findViewById(R.id.lbl_statistics_best_score);
        if( language.equals("es") )
        { lbl_statistics_best_score.setText("Mejor puntuación : "); }
        else if( language.equals("fr") )
        { lbl_statistics_best_score.setText("Meilleur score : "); }
        else if( language.equals("pt") )
        { lbl_statistics_best_score.setText("Melhor pontuação : "); }
        else if( language.equals("it") )
        { lbl_statistics_best_score.setText("Miglior punteggio : "); }
        else if( language.equals("de") )
        { lbl_statistics_best_score.setText("Bestes Ergebnis : "); }
        else
        { lbl_statistics_best_score.setText("Best score : "); }

        ////// STATISTICA WORST SCORE
        TextView lbl_statistics_worst_score = (TextView) findViewById(R.id.lbl_statistics_worst_score);
        if( language.equals("es") )
        { lbl_statistics_worst_score.setText("Peor puntaje : "); }
        else if( language.equals("fr") )
        { lbl_statistics_worst_score.setText("Pire score : "); }
        else if( language.equals("pt") )
        { lbl_statistics_worst_score.setText("Pior pontuação : "); }
        else if( language.equals("it") )
        { lbl_statistics_worst_score.setText("Peggior punteggio : "); }
        else if( language.equals("de") )
        { lbl_statistics_worst_score.setText("Schlechteste Punktzahl : "); }
        else
        { lbl_statistics_worst_score.setText("Worst score : "); }

        ///// STATISTICA PLAYED
        TextView lbl_statistics_played = (TextView) findViewById(R.id.lbl_statistics_played);
        if( language.equals("es") )
        { lbl_statistics_played.setText("Partidos jugados : "); }
        else if( language.equals("fr") )
        { lbl_statistics_played.setText("Matchs joués : "); }
        else if( language.equals("pt") )
        { lbl_statistics_played.setText("Partidas jogadas : "); }
        else if( language.equals("it") )
        { lbl_statistics_played.setText("Partite giocate : "); }
        else if( language.equals("de") )
        { lbl_statistics_played.setText("Spiele gespielt : "); }
        else
        { lbl_statistics_played.setText("Games played : "); }

        ///// STATISTICA TOTAL TIME
        TextView lbl_statistics_totaltime = (TextView) findViewById(R.id.lbl_statistics_totaltime);
        if( language.equals("es") )
        { lbl_statistics_totaltime.setText("Tiempo total : "); }
        else if( language.equals("fr") )
        { lbl_statistics_totaltime.setText("Temps total : "); }
        else if( language.equals("pt") )
        { lbl_statistics_totaltime.setText("Tempo total : "); }
        else if( language.equals("it") )
        { lbl_statistics_totaltime.setText("Tempo totale : "); }
        else if( language.equals("de") )
        { lbl_statistics_totaltime.setText("Gesamtzeit : "); }
        else
        { lbl_statistics_totaltime.setText("Total time : "); }

        ////// RESET
        Button btt_statistics_reset = (Button) findViewById(R.id.btt_statistics_reset);
        // The spaces around each button text widen the button by padding its label.
        if( language.equals("es") )
        { btt_statistics_reset.setText("   Reiniciar   "); }
        else if( language.equals("fr") )
        { btt_statistics_reset.setText("   Réinitialiser   "); }
        else if( language.equals("pt") )
        { btt_statistics_reset.setText("   Redefinir   "); }
        else if( language.equals("it") )
        { btt_statistics_reset.setText("   Azzera   "); }
        else if( language.equals("de") )
        { btt_statistics_reset.setText("   Zurücksetzen   "); }
        else
        { btt_statistics_reset.setText("   Reset   "); }

    }//// LOAD LANGUAGE

    //////////////////////////////////////////////*************************/////////////////////////////////////

    private void IntroDraw()
    {
        RelativeLayout piano =  (RelativeLayout) findViewById(R.id.piano);

        // The saved background option selects a drawable. Values 1 to 8 each have their own; any
        // other value, including 0 or a negative number, uses ____bg_v.
        if( gamesave.OptionGetBGCOLOR() == 8 )
        { piano.setBackgroundResource(R.drawable.____bg_wood1); }
        else if( gamesave.OptionGetBGCOLOR() == 7 )
        { piano.setBackgroundResource(R.drawable.____bg_w); }
        else if( gamesave.OptionGetBGCOLOR() == 6 )
        { piano.setBackgroundResource(R.drawable.____bg_vi); }
        else if( gamesave.OptionGetBGCOLOR() == 5 )
        { piano.setBackgroundResource(R.drawable.____bg_t); }
        else if( gamesave.OptionGetBGCOLOR() == 4 )
        { piano.setBackgroundResource(R.drawable.____bg_b); }
        else if( gamesave.OptionGetBGCOLOR() == 3 )
        { piano.setBackgroundResource(R.drawable.____bg_a); }
        else if( gamesave.OptionGetBGCOLOR() == 2 )
        { piano.setBackgroundResource(R.drawable.____bg_g); }
        else if( gamesave.OptionGetBGCOLOR() == 1 )
        { piano.setBackgroundResource(R.drawable.____bg_r); }
        else
        { piano.setBackgroundResource(R.drawable.____bg_v); }


        // For options 7 and 8, deepChangeTextColor gets true for the whole view tree under piano;
        // every other option passes false.
        if( gamesave.OptionGetBGCOLOR() == 7 || gamesave.OptionGetBGCOLOR() == 8 )
        { myutility.deepChangeTextColor(piano, true); }
        else
        { myutility.deepChangeTextColor(piano, false); }


        //////// BACK
        ImageView back = (ImageView) findViewById(R.id.back);
        // The back button is a square one tenth of the layout height, so a 1080 px height gives
        // 108 px. This is why IntroDraw must wait for layout, since lay_h is 0 before it.
        back.getLayoutParams().height = (lay_h/10);
        back.getLayoutParams().width = (lay_h/10);
        // Changing the layout params alone does not resize the view; requestLayout applies them.
        back.requestLayout();
        back.setClickable(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gamesound.PlayClick1();
                Intent backIntent = new Intent(_Statistics.this, _Intro.class);
                // If _Intro is already in the task, the activities above it are removed and it
                // comes to the front instead of a second copy stacking up.
                backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backIntent);
                // Closes this screen so going back from _Intro does not return here.
                finish();
            }
        });



        // The texts are set after the colour pass; setText only replaces content, so the colour
        // chosen above stays.
        LoadLanguage();


    }//////////////////// INTRO DRAW

    //////////////////////////////////////////////*************************/////////////////////////////////////

    ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The size is read here because only now has the root been measured.
            lay_w=myRelativeLayout.getWidth();
            lay_h=myRelativeLayout.getHeight();
            // The listener removes itself before drawing so the drawing runs once. Left attached,
            // later layout passes, including the one that requestLayout on the back button
            // triggers, would rerun IntroDraw and LoadStats.
            myRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            IntroDraw();
            // The values are filled after IntroDraw has set the background and the text colour.
            LoadStats();
        }
    };/////////// LAYOUT


}
