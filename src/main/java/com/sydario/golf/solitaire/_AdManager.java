package com.sydario.golf.solitaire;

/**
 * Stand-in for the ad service: there is no ad network in this build, and none is rebuilt here.
 * Every ad request therefore fails, and the house panels that GameRenderer.DrawAds draws take the
 * ad's place, as the game does whenever an ad fails.
 */
public class _AdManager {

	/**
	 * While true the renderer draws the house panel and GameView's touch code opens the store or
	 * closes the panel.
	 */
	static boolean adsError = false;
	static int show_ad = 0;
	static boolean culacchio_installed = false, machiavelli_installed = false, ginrummy_installed = false;
	static boolean scala40_installed = false, pencilpastel_installed = false, dailymaze_installed = false;
	/**
	 * The game's Game_Save, set when GameActivity is created.
	 */
	static Game_Save gamesave;

	public static void mShowAd()
	{
		// The request fails at once: the next panel of the stored rotation shows instead.
		show_ad = gamesave.GetViewAd();
		adsError = true;
	}

	public static void mLoadNextAd(int code)
	{
		// There is no network to ask for the next ad; closing the panel is all that is left.
		adsError = false;
	}
}
