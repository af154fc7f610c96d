/*
 * Wraps the "OPTIONS" SharedPreferences file through one shared editor, and every setter commits
 * at once. It offers typed getters and setters for the ad rotation counter, promotion flags,
 * language, game options, statistics and saved game state. Each getter's default matches the value
 * the clear methods write, so a missing key and a cleared key read the same. Card piles are saved
 * as concatenated 3-character codes and split back on resume. Numeric game state is addressed by
 * small integer ids. CheckVersionData wipes game and statistics data when the stored CURVER
 * differs from curver.
 */
package com.sydario.golf.solitaire;

import android.content.Context;
import android.content.SharedPreferences;

public class Game_Save {

	SharedPreferences settings;
	SharedPreferences.Editor editor;
	Context activity;
	final int curver = 0;
    utility myutility = new utility();
		
	public Game_Save(Context parent)
	{
		if (parent instanceof _Help)
			activity = parent;
		else if (parent instanceof _Intro)
			activity = parent;
		else if (parent instanceof _Options)
			activity = parent;
		else if (parent instanceof _Statistics)
			activity = parent;
		else if (parent instanceof _Support)
			activity = parent;
		else if (parent instanceof GameActivity)
			activity = parent;
			
		settings = activity.getApplicationContext().getSharedPreferences("OPTIONS", Context.MODE_PRIVATE);
		editor = settings.edit();
	}
	
    //************************************************************************************************** VERSION 	
    public boolean CheckVersionData()
    {
    	// The default is curver itself, so a fresh install with no key passes without any
    	// clearing.
    	int saved_version = settings.getInt("CURVER",curver);
		if (saved_version != curver)
		{
	        editor.putInt("CURVER", curver);
	        editor.commit();
	        GameClear(true);
	    	StatisticsClear();
			return false;
		}
		return true;
    }
    
    //************************************************************************************************** LAST AD LOADED
    public int GetViewAd()
    {
    	// Advances through 1, 2, 3, 4, 100, 101 and back to 1, the same codes GameView dispatches
    	// on. 0 (never set) becomes 1, while any value outside the cycle is stored back unchanged.
    	// The new value is persisted before it is returned.
    	int ad2 = settings.getInt("LAST_AD2", 0);
    	if (ad2 != 0) {
    		if (ad2 == 1) ad2 = 2;
    		else if (ad2 == 2) ad2 = 3;
    		else if (ad2 == 3) ad2 = 4;
    		else if (ad2 == 4) ad2 = 100;
    		else if (ad2 == 100) ad2 = 101;
    		else if (ad2 == 101) ad2 = 1;
   		} else ad2 = 1;
		SetViewAd(ad2);
    	return ad2;
    }
    public void SetViewAd(int ad2)
    {
        editor.putInt("LAST_AD2", ad2);
        editor.commit();
    }   
    //***************************************************************************************** ADV CULACCHIO
    public boolean GetCulacchio(){ 	return settings.getBoolean("CULACCHIO", true);  }
    public void SetCulacchio(boolean bV) 
    {
        editor.putBoolean("CULACCHIO", bV);
        editor.commit();
    }
    //***************************************************************************************** ADV MACHIAVELLI
    public boolean GetMachiavelli(){ 	return settings.getBoolean("MACHIAVELLI", true);  }
    public void SetMachiavelli(boolean bV) 
    {
        editor.putBoolean("MACHIAVELLI", bV);
        editor.commit();
    }
    //***************************************************************************************** ADV GINRUMMY
    public boolean GetGinRummy(){ 	return settings.getBoolean("GINRUMMY", true);  }
    public void SetGinRummy(boolean bV) 
    {
        editor.putBoolean("GINRUMMY", bV);
        editor.commit();
    }
    //***************************************************************************************** ADV SCALA 40
    public boolean GetScala40(){ 	return settings.getBoolean("SCALA40", true);  }
    public void SetScala40(boolean bV) 
    {
        editor.putBoolean("SCALA40", bV);
        editor.commit();
    }
    //***************************************************************************************** ADV PENCIL PASTEL
    public boolean GetPencilPastel(){ 	return settings.getBoolean("PENCILPASTEL", true);  }
    public void SetPencilPastel(boolean bV) 
    {
        editor.putBoolean("PENCILPASTEL", bV);
        editor.commit();
    }
    //***************************************************************************************** ADV DAILY MAZE
    public boolean GetDailyMaze(){ 	return settings.getBoolean("DAILYMAZE", true);  }
    public void SetDailyMaze(boolean bV) 
    {
        editor.putBoolean("DAILYMAZE", bV);
        editor.commit();
    }
    //***************************************************************************************** LANGUAGE
	public String OptionDetectLanguage(Context context)
	{
		// ".." is the "never chosen" marker, so detection runs only once and later calls return
		// the stored code.
		if (OptionGetLanguage().equals(".."))
		{
			//DETECT
			String country = myutility.getUserCountry(context);
			// Only en, es, fr, pt, it and de are kept; any other country code falls back to "en".
			if (!(country.equals("en") || country.equals("es") || country.equals("fr") || country.equals("pt") || country.equals("it") || country.equals("de")))
				country = "en";
			OptionSetLanguage(country);
			return country;
		}
		else 
		{
			return OptionGetLanguage();
		}
	}
	public String OptionGetLanguage()
	{
		return settings.getString("LANGUAGE", "..");  
	}
	public void OptionSetLanguage(String text) 
	{
        editor.putString("LANGUAGE", text);
        editor.commit();
	}
    //***************************************************************************************** OPTIONS 
    public void OptionsClear(Context context)
    {
        // These defaults must stay equal to the defaults in the matching OptionGet methods, or a
        // reset and a fresh install would disagree.
        editor.putInt("JOLLY", 0);
        editor.putBoolean("ALLOW_QK", false);
        editor.putBoolean("ALLOW_AK", false);
        editor.putBoolean("LOCK_DECK", false);
        editor.putBoolean("EMPTY_DISCARD", false);
        editor.putBoolean("DISTRIBUTION", true);
        editor.putBoolean("DOUBLETOUCH", false);
        editor.putBoolean("SUGGESTIONS", false);
        editor.putBoolean("UNDO", false);
        editor.putInt("DECK", 2);
        editor.putInt("ANIMATIONBAR", 22);
        editor.putInt("BGCOLOR", 2);
        editor.putBoolean("AUDIO", true);
        editor.putBoolean("SCREEN_ON", false);
        editor.commit();
    }
	public int OptionGetJOLLY(){ 	return settings.getInt("JOLLY", 0);  }
	public void OptionSetJOLLY(int iV) 
	{
        editor.putInt("JOLLY", iV);
        editor.commit();
	}
	public boolean OptionGetALLOWQK(){ 	return settings.getBoolean("ALLOW_QK", false);  }
	public void OptionSetALLOWQK(boolean bV) 
	{
        editor.putBoolean("ALLOW_QK", bV);
        editor.commit();
	}
	public boolean OptionGetALLOWAK(){ 	return settings.getBoolean("ALLOW_AK", false);  }
	public void OptionSetALLOWAK(boolean bV) 
	{
        editor.putBoolean("ALLOW_AK", bV);
        editor.commit();
	}
	public boolean OptionGetLOCKDECK(){ 	return settings.getBoolean("LOCK_DECK", false);  }
	public void OptionSetLOCKDECK(boolean bV) 
	{
        editor.putBoolean("LOCK_DECK", bV);
        editor.commit();
	}
	public boolean OptionGetEMPTYDISCARD(){ 	return settings.getBoolean("EMPTY_DISCARD", false);  }
	public void OptionSetEMPTYDISCARD(boolean bV) 
	{
        editor.putBoolean("EMPTY_DISCARD", bV);
        editor.commit();
	}
	public boolean OptionGetDISTRIBUTION(){ 	return settings.getBoolean("DISTRIBUTION", true);  }
	public void OptionSetDISTRIBUTION(boolean bV) 
	{
        editor.putBoolean("DISTRIBUTION", bV);
        editor.commit();
	}
	public boolean OptionGetSUGGESTIONS(){ 	return settings.getBoolean("SUGGESTIONS", false);  }
	public void OptionSetSUGGESTIONS(boolean bV) 
	{
        editor.putBoolean("SUGGESTIONS", bV);
        editor.commit();
	}	
	public boolean OptionGetDOUBLETOUCH(){ 	return settings.getBoolean("DOUBLETOUCH", false);  }
	public void OptionSetDOUBLETOUCH(boolean bV) 
	{
        editor.putBoolean("DOUBLETOUCH", bV);
        editor.commit();
	}
	public boolean OptionGetUNDO(){ 	return settings.getBoolean("UNDO", false);  }
	public void OptionSetUNDO(boolean bV) 
	{
        editor.putBoolean("UNDO", bV);
        editor.commit();
	}
	public int OptionGetDECK(){ 	return settings.getInt("DECK", 2);  }
	public void OptionSetDECK(int iV) 
	{
        editor.putInt("DECK", iV);
        editor.commit();
	}
	public int OptionGetANIMATIONBAR(){ 	return settings.getInt("ANIMATIONBAR", 22);  }
	public void OptionSetANIMATIONBAR(int iV) 
	{
        editor.putInt("ANIMATIONBAR", iV);
        editor.commit();
	}
	public int OptionGetBGCOLOR(){ 	return settings.getInt("BGCOLOR", 2);  }
	public void OptionSetBGCOLOR(int iV) 
	{
        editor.putInt("BGCOLOR", iV);
        editor.commit();
	}	
	public boolean OptionGetAUDIO(){ 	return settings.getBoolean("AUDIO", true);  }
	public void OptionSetAUDIO(boolean bV) 
	{
        editor.putBoolean("AUDIO", bV);
        editor.commit();
	}
	public boolean OptionGetSCREEN_ON(){ 	return settings.getBoolean("SCREEN_ON", false);  }
	public void OptionSetSCREEN_ON(boolean bV) 
	{
        editor.putBoolean("SCREEN_ON", bV);
        editor.commit();
	}
	
    //***************************************************************************************** STATISTICS 
	public void StatisticsClear()
	{
		editor.putInt("PLAYED", 0);
		editor.putLong("TOTALTIME", 0);
		// 9999 is the "no score yet" value, matching the getter defaults and the SCORE reset in
		// GameClear.
		editor.putInt("BESTSCORE", 9999);
		editor.putInt("WORSTSCORE", 9999);
        editor.commit();
	}
	public int StatisticGetPLAYED(){ 	return settings.getInt("PLAYED", 0);  }
	public void StatisticIncrPLAYED() 
	{
        // Read-modify-write on the stored count: it adds one to the current value and commits.
        editor.putInt("PLAYED", StatisticGetPLAYED()+1);
        editor.commit();
	}
	public long StatisticGetTOTALTIME(){ 	return settings.getLong("TOTALTIME", 0);  }
	public void StatisticIncrTOTALTIME(long llV) 
	{
        editor.putLong("TOTALTIME", StatisticGetTOTALTIME()+llV);
        editor.commit();
	}
	public int StatisticGetBESTSCORE(){ 	return settings.getInt("BESTSCORE", 9999);  }
	public void StatisticSetBESTSCORE(int iV) 
	{
        editor.putInt("BESTSCORE", iV);
        editor.commit();
	}
	public int StatisticGetWORSTSCORE(){ 	return settings.getInt("WORSTSCORE", 9999);  }
	public void StatisticSetWORSTSCORE(int iV) 
	{
        editor.putInt("WORSTSCORE", iV);
        editor.commit();
	}

	//***************************************************************************************** RESUME GAME
	public int GameGetLASTDECK(){ 	return settings.getInt("LASTDECK", 1);  }
	public void GameSetLASTDECK(int iV) 
	{
        editor.putInt("LASTDECK", iV);
        editor.commit();
	}
	public boolean GameGetRESUME(){ 	return settings.getBoolean("RESUME", false);  }
	public void GameSetRESUME(boolean boV) 
	{
        editor.putBoolean("RESUME", boV);
        editor.commit();
	}
	public void GameClear(boolean game_over)
	{
		// Keys for the seven CARTE piles plus MAZZO, POZZO and STORICO, which ids 1 to 10 address
		// in GameSaveT1 and GameResumeT1.
		editor.putString("CARTE1", "");
		editor.putString("CARTE2", "");
		editor.putString("CARTE3", "");
		editor.putString("CARTE4", "");
		editor.putString("CARTE5", "");
		editor.putString("CARTE6", "");
		editor.putString("CARTE7", "");
		editor.putString("MAZZO", "");
		editor.putString("POZZO", "");
		editor.putString("STORICO", "");
		// -1 matches GameResumeT2's default for id 1, so a cleared history reads the same as one
		// never saved.
		editor.putInt("INDEX_STORICO", -1);
		// A normal clear keeps round, score and time; only a finished game also resets them.
		if (game_over)
		{
			editor.putInt("DEAL_ROUND", 0);
			editor.putInt("SCORE", 9999);
			editor.putInt("GAME_TIME", 0);
		}
		
        editor.commit();
	}
	public void GameSaveT1(String[] cards, int id) 
	{
		String joined = "";
		// Elements are joined with no separator, so each must be exactly 3 characters for
		// GameResumeT1 to split them back. An empty array stores "".
		for (int k = 0; k < cards.length; k++) joined = joined + cards[k]; 
		// An id outside 1 to 10 writes nothing, though commit still runs.
		if (id == 1)
	        editor.putString("CARTE1", joined);
		else if (id == 2)
	        editor.putString("CARTE2", joined);
		else if (id == 3)
	        editor.putString("CARTE3", joined);
		else if (id == 4)
	        editor.putString("CARTE4", joined);
		else if (id == 5)
	        editor.putString("CARTE5", joined);
		else if (id == 6)
	        editor.putString("CARTE6", joined);
		else if (id == 7)
	        editor.putString("CARTE7", joined);
		else if (id == 8)
	        editor.putString("MAZZO", joined);
		else if (id == 9)
	        editor.putString("POZZO", joined);
		else if (id == 10)
	        editor.putString("STORICO", joined);
        editor.commit();
	}

	public void GameSaveT2(int value, int id) 
	{
		// Ids: 1 history index, 2 deal round, 3 score, 4 game time (GameView.onGameDestroy uses
		// 4). Other ids write nothing.
		if (id == 1)
	        editor.putInt("INDEX_STORICO", value);
		else if (id == 2)
	        editor.putInt("DEAL_ROUND", value);
		else if (id == 3)
	        editor.putInt("SCORE", value);
		else if (id == 4)
	        editor.putInt("GAME_TIME", value);
        editor.commit();
	}

	public String[] GameResumeT1(int id) 
	{
		
		String joined = "";
		if (id == 1)
			joined = settings.getString("CARTE1", "");
		else if (id == 2)
			joined = settings.getString("CARTE2", "");
		else if (id == 3)
			joined = settings.getString("CARTE3", "");
		else if (id == 4)
			joined = settings.getString("CARTE4", "");
		else if (id == 5)
			joined = settings.getString("CARTE5", "");
		else if (id == 6)
			joined = settings.getString("CARTE6", "");
		else if (id == 7)
			joined = settings.getString("CARTE7", "");
		else if (id == 8)
			joined = settings.getString("MAZZO", "");
		else if (id == 9)
			joined = settings.getString("POZZO", "");
		else if (id == 10)
			joined = settings.getString("STORICO", "");
		
		// Integer division drops leftovers: a 9-character string gives three elements, and so does
		// a 10-character one, losing its last character. An unknown id or an empty key gives an
		// empty array.
		String[] carte = new String[joined.length()/3];
		for (int k = 0; k < carte.length; k++) carte[k] = joined.substring(k*3,(k+1)*3); 
		return carte;
	}
	
	public int GameResumeT2(int id) 
	{
		// Defaults mirror the values GameClear writes. An unknown id returns -1, which cannot be
		// told apart from an empty history index.
		if (id == 1)
			return settings.getInt("INDEX_STORICO", -1);
		else if (id == 2)
			return settings.getInt("DEAL_ROUND", 0);
		else if (id == 3)
			return settings.getInt("SCORE", 9999);
		else if (id == 4)
			return settings.getInt("GAME_TIME", 0);
		else
			return -1;
	}
}
