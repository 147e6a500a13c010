/*
 * An eagerly created singleton that loads the theme and each sound effect as an AndEngine Music
 * object from the "mfx/" assets. It uses the engine music manager of ResourceManager's activity,
 * so load_game_sound must run after that activity exists. Callers play the public fields directly,
 * and each field stays null until loading reaches it.
 */
package com.velvatec.toffee.apples.maker.scene;

import com.velvatec.toffee.apples.maker.manager.ResourceManager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.util.debug.Debug;

public class SoundClass {
	
	public Music click_option_sound;
	public Music camera_sound;
	public Music eat_sound;
	public Music next;
	public Music theme_music;
	public Music  waterSound,fireSound;
	public Music eggCrash,clockSound;
	
	public Music sugarSound;
	/**
	 * Created when the class loads; load_game_sound still has to be called before any field is
	 * used.
	 */
	private static SoundClass instance = new SoundClass();
	
	public static SoundClass getInstance() {
		return instance;
	}

	public ResourceManager getResourceManager(){
		return ResourceManager.getInstance();
	}
	
public void load_game_sound(){
		
	

		// The base path is static in MusicFactory, so it also applies to any later MusicFactory
		// call elsewhere.
		MusicFactory.setAssetBasePath("mfx/");		
		// A single try covers every file, so an IOException on one file skips all the files after
		// it and leaves their fields null.
		try {
			theme_music = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "themeSound.ogg");
			// The theme repeats until stopped and plays at 70% volume.
			theme_music.setLooping(true);
			theme_music.setVolume(0.7f);
			
			next = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "ting.ogg");
			click_option_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "click.mp3");
			camera_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "img_cap_sound.mp3");
					
			eat_sound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "eat.ogg");
			

			
			waterSound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "waterDrops.mp3");
			waterSound.setVolume(5);
			
			fireSound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "fire.MP3");
			fireSound.setVolume(1.5f);
			// The fire, sugar and clock sounds loop, so whoever starts them must also stop them.
			fireSound.setLooping(true);
			
			eggCrash = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "egg_crash.ogg");
			eggCrash.setVolume(2.0f);
			
			sugarSound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "suger.ogg");
			sugarSound.setVolume(1.5f);
			sugarSound.setLooping(true);
			
			clockSound = MusicFactory.createMusicFromAsset(getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "clock_time.ogg");
			clockSound.setVolume(1.5f);
			clockSound.setLooping(true);
			
			
			
		
		} catch (final IOException e){
			// The failure is only logged; loading does not retry and nothing is reported to
			// callers.
			Debug.e(e);
		}
	}
}
