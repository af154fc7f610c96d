package com.sydario.golf.solitaire;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The game's six sounds in one SoundPool on the music stream. Each Play* is silent while
 * play_sounds is false; the screens set it from the audio option and release the pool in onDestroy.
 */
public class Game_Sound {

	SoundPool soundPool;
	boolean play_sounds = true;
	int sound_click1, sound_card, sound_win, sound_lose, sound_alert, sound_question;

	public Game_Sound(Context context)
	{
		soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		sound_click1 = soundPool.load(context, R.raw.click1, 1);
		sound_card = soundPool.load(context, R.raw.card, 1);
		sound_win = soundPool.load(context, R.raw.win, 1);
		sound_lose = soundPool.load(context, R.raw.lose, 1);
		sound_alert = soundPool.load(context, R.raw.alert, 1);
		sound_question = soundPool.load(context, R.raw.question, 1);
	}

	public void PlayClick1() { Play(sound_click1); }
	public void PlayCard() { Play(sound_card); }
	public void PlayWin() { Play(sound_win); }
	public void PlayLose() { Play(sound_lose); }
	public void PlayAlert() { Play(sound_alert); }
	public void PlayQuestion() { Play(sound_question); }

	private void Play(int sound)
	{
		if (play_sounds) soundPool.play(sound, 1, 1, 1, 0, 1);
	}
}
