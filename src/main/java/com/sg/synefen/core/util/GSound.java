/*
 * Plays sound effects by numeric id and a single background music track, each gated by a switch in
 * the save. Sounds load on first play and stay cached by id. initMusic replaces the current track
 * and playMusic starts it.
 */
package com.sg.synefen.core.util;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.sg.synefen.gameLogic.data.game.MyData;

/**
 * 音效与背景音乐
 */
public class GSound {
	private static final HashMap<Integer, Sound> sounds = new HashMap<Integer, Sound>();

	private static Music music;

	public static void playSound(int id) {
		if (!MyData.gameData.isSound()) {
			return;
		}
		Sound sound = sounds.get(id);
		if (sound == null) {
			// Example: id 5 loads sound/5.ogg; later plays of 5 reuse the cached Sound.
			sound = Gdx.audio.newSound(Gdx.files.internal("sound/" + id + ".ogg"));
			sounds.put(id, sound);
		}
		sound.play();
	}

	public static void initMusic(String file) {
		if (music != null) {
			music.dispose();
		}
		music = Gdx.audio.newMusic(Gdx.files.internal("music/" + file));
	}

	public static void playMusic(boolean loop) {
		// Nothing plays while music is switched off or before initMusic has been called.
		if (music == null || !MyData.gameData.isMusic()) {
			return;
		}
		music.setLooping(loop);
		music.play();
	}

	public static void pauseMusic() {
		if (music != null) {
			music.pause();
		}
	}
}
