/*
 * Shows the support screen: a title and a contact text in one of six languages over the player's
 * chosen background, with a back button to _Intro. onCreate applies the window and sound options
 * read from Game_Save and registers a one-shot layout listener. Once the root layout has been
 * measured, that listener runs IntroDraw, which sizes the back button from the layout height and
 * then fills in the texts through LoadLanguage. Nothing is saved or changed on this screen.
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

public class _Support extends Activity {

    RelativeLayout myRelativeLayout;
    ViewFlipper viewFlipper;
    String language;
    int lay_w, lay_h;

    Game_Save gamesave = null;
    Game_Sound gamesound=null;
    utility myutility = new utility();

    ///////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The title feature must be removed before setContentView, which comes further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both helpers need this activity as context, so they are created here and not where the
        // fields are declared.
        if( gamesave==null ) gamesave = new Game_Save(this);
        if( gamesound==null ) gamesound = new Game_Sound(this);

        language = gamesave.OptionDetectLanguage(this);
        gamesound.play_sounds = gamesave.OptionGetAUDIO();

        if( gamesave.OptionGetSCREEN_ON() )
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setContentView(R.layout.activity_support);

        myRelativeLayout =  (RelativeLayout) findViewById(R.id.piano);
        // Sizing waits for the first layout pass, since the root has no height during onCreate.
        myRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(myOnGlobalLayoutListener);

        viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        // Sets the slide directions the flipper uses when it changes children.
        viewFlipper.setInAnimation(this, R.anim.in_from_right);
        viewFlipper.setOutAnimation(this, R.anim.out_to_left);
        // Set the animation type to ViewFlipper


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
        // Frees the sound pool held by Game_Sound when this screen goes away.
        if( gamesound.soundPool != null ) gamesound.soundPool.release();
    }////// ON DESTROY

    //////////////////////////////////////////////////////////////////////


    private void LoadLanguage()
    {
        ////// TITLE
        TextView lbl_support_title = (TextView) findViewById(R.id.lbl_support_title);
        // Codes other than es, fr, pt, it and de get the English title; the info text below
        // follows the same rule.
        if( language.equals("es") )
        { lbl_support_title.setText("Apoyo"); }
        else if( language.equals("fr") )
        { lbl_support_title.setText("Soutien"); }
        else if( language.equals("pt") )
        { lbl_support_title.setText("Suporte"); }
        else if( language.equals("it") )
        { lbl_support_title.setText("Supporto"); }
        else if( language.equals("de") )
        { lbl_support_title.setText("Unterstützung"); }
        else
        { lbl_support_title.setText("Support"); }

        ////// INFO
        TextView lbl_support_info = (TextView) findViewById(R.id.lbl_support_info);
        // The "\n" breaks split the message into lines, with an empty line before the contact
        // line.
        if( language.equals("es") )
        { lbl_support_info.setText("Para cualquier tipo de pregunta,\nContactanos en:\n\ncontact@support.example"); }
        else if( language.equals("fr") )
        { lbl_support_info.setText("Pour tout type de question,\nContactez-nous à:\n\ncontact@support.example"); }
        else if( language.equals("pt") )
        { lbl_support_info.setText("Para qualquer tipo de pergunta,\ncontacte-nos em:\n\ncontact@support.example"); }
        else if( language.equals("it") )
        { lbl_support_info.setText("Per ogni tipo di domanda,\ncontattateci a:\n\ncontact@support.example"); }
        else if( language.equals("de") )
        { lbl_support_info.setText("Für jede Art von Frage,\nkontaktieren Sie uns unter:\n\ncontact@support.example"); }
        else
        { lbl_support_info.setText("For any kind of question,\ncontact us at:\n\ncontact@support.example"); }



    }//// LOAD LANGUAGE

    //////////////////////////////////////////////*************************/////////////////////////////////////

    private void IntroDraw()
    {
        RelativeLayout piano =  (RelativeLayout) findViewById(R.id.piano);

        // Values 1 to 8 each pick their own background drawable; any other value uses ____bg_v.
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


        // Only options 7 and 8 pass true to deepChangeTextColor for the tree under piano.
        if( gamesave.OptionGetBGCOLOR() == 7 || gamesave.OptionGetBGCOLOR() == 8 )
        { myutility.deepChangeTextColor(piano, true); }
        else
        { myutility.deepChangeTextColor(piano, false); }


        //////// BACK
        ImageView back = (ImageView) findViewById(R.id.back);
        // The back button is a square of one tenth of the layout height, so 1920 px gives 192 px.
        // This needs the height measured first.
        back.getLayoutParams().height = (lay_h/10);
        back.getLayoutParams().width = (lay_h/10);
        back.requestLayout();
        back.setClickable(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gamesound.PlayClick1();
                Intent backIntent = new Intent(_Support.this, _Intro.class);
                // Brings an existing _Intro to the front, removing the activities above it;
                // finish() then closes this screen.
                backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backIntent);
                finish();
            }
        });



        // The texts are set after the colour pass, so their colour is kept.
        LoadLanguage();


    }//////////////////// INTRO DRAW

    //////////////////////////////////////////////*************************/////////////////////////////////////

    ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            lay_w=myRelativeLayout.getWidth();
            lay_h=myRelativeLayout.getHeight();
            // The listener removes itself first so that IntroDraw runs only once, even though its
            // requestLayout causes another layout pass.
            myRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            IntroDraw();
        }
    };/////////// LAYOUT


}
