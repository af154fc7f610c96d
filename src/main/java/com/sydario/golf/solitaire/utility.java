package com.sydario.golf.solitaire;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

/**
 * Helpers shared by the screens and the renderer: the user's country, the text colour walk, the
 * background for a BGCOLOR value, the pile arrays and the review prompt.
 */
public class utility {

	/**
	 * The SIM's country where there is one, else the default Locale's, as a lower-case two-letter
	 * code. Never null.
	 */
	public String getUserCountry(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String country = (tm == null) ? null : tm.getSimCountryIso();
		if (country == null || country.length() != 2) country = Locale.getDefault().getCountry();
		return country.toLowerCase(Locale.US);
	}

	/**
	 * Sets every TextView under view (Buttons and RadioButtons included) to black when true, for
	 * the white and wood backgrounds, or to white when false.
	 */
	public void deepChangeTextColor(View view, boolean dark)
	{
		if (view instanceof TextView)
			((TextView) view).setTextColor(dark ? Color.BLACK : Color.WHITE);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				deepChangeTextColor(((ViewGroup) view).getChildAt(i), dark);
	}

	/**
	 * The background drawable for a BGCOLOR value: 1 to 8 pick their own, any other value green,
	 * as in _Options.SetBGColor.
	 */
	public int GetBackground(int bgcolor)
	{
		int[] backgrounds = { R.drawable.____bg_v, R.drawable.____bg_r, R.drawable.____bg_g, R.drawable.____bg_a, R.drawable.____bg_b,
				R.drawable.____bg_t, R.drawable.____bg_vi, R.drawable.____bg_w, R.drawable.____bg_wood1 };
		if (bgcolor < 1 || bgcolor > 8) return backgrounds[0];
		return backgrounds[bgcolor];
	}

	//***************************************************************************************** PILES
	// Each helper returns a new array and leaves the one it is given unchanged.
	public String[] AddBottom(String[] pile, String card)
	{
		String[] t = Arrays.copyOf(pile, pile.length + 1);
		t[pile.length] = card;
		return t;
	}
	public String[] AddBottom(String[] pile, String[] cards)
	{
		String[] t = Arrays.copyOf(pile, pile.length + cards.length);
		System.arraycopy(cards, 0, t, pile.length, cards.length);
		return t;
	}
	public String[] AddTop(String[] pile, String card)
	{
		return AddBottom(new String[] { card }, pile);
	}
	public String[] RemoveBottom(String[] pile)
	{
		return Arrays.copyOf(pile, pile.length - 1);
	}
	public String[] RemoveTop(String[] pile)
	{
		return Arrays.copyOfRange(pile, 1, pile.length);
	}

	//***************************************************************************************** REVIEW
	/**
	 * Called from the GL thread after each finished game: every fifth game played, the UI thread
	 * asks the player to rate the game on its store page.
	 */
	public void showReviewDialog(final GameActivity activity, final int played)
	{
		if (played % 5 != 0) return;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				String language = activity.gamesave.OptionGetLanguage();
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) activity.OpenStore(BuildConfig.APPLICATION_ID);
						dialog.dismiss();
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				if (language.equals("es"))
					builder.setMessage("¿Te gusta el juego?\nValóralo en la tienda.").setPositiveButton("Valorar", listener).setNegativeButton("No, gracias", listener);
				else if (language.equals("fr"))
					builder.setMessage("Vous aimez le jeu ?\nNotez-le dans la boutique.").setPositiveButton("Noter", listener).setNegativeButton("Non merci", listener);
				else if (language.equals("pt"))
					builder.setMessage("Gosta do jogo?\nAvalie-o na loja.").setPositiveButton("Avaliar", listener).setNegativeButton("Não, obrigado", listener);
				else if (language.equals("it"))
					builder.setMessage("Ti piace il gioco?\nValutalo nello store.").setPositiveButton("Valuta", listener).setNegativeButton("No, grazie", listener);
				else if (language.equals("de"))
					builder.setMessage("Gefällt dir das Spiel?\nBewerte es im Store.").setPositiveButton("Bewerten", listener).setNegativeButton("Nein, danke", listener);
				else
					builder.setMessage("Do you like the game?\nRate it on the store.").setPositiveButton("Rate", listener).setNegativeButton("No, thanks", listener);
				builder.show();
			}
		});
	}
}
