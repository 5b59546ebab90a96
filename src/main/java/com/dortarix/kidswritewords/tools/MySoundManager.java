/*
 * Loads two short sound assets into a SoundPool when constructed, and plays them on request at the
 * current music-stream volume. A sound ID of -1 from a failed load makes its play method return
 * silently. The music methods act only when sndMusik is non-null.
 */
package com.dortarix.kidswritewords.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

public class MySoundManager {

	SoundPool soundPool;
	AssetFileDescriptor sndMusik=null,sndClick=null, sndSolved=null;
	MediaPlayer mediaPlayer=null;
	int sndClickID, sndSolvedID;
	Context context;
	
	public MySoundManager(Context con){
		// Allows up to five sounds to overlap on the music stream.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		this.context = con;
		try {
			sndClick = con.getAssets().openFd("tick.mp3");
			this.sndClickID = soundPool.load(sndClick, 1);
			sndClick.close();
			
			sndSolved = con.getAssets().openFd("pin.mp3");
			this.sndSolvedID = soundPool.load(sndSolved, 1);
			sndSolved.close();
			
		} catch (IOException e) {
			// An IOException from opening or closing either asset marks both sounds unusable, even
			// one that already loaded; -1 is the value the play methods check.
			this.sndClickID = -1;
			this.sndSolvedID = -1;
		}
	}
	
	public void playClicked(){
		// Negative means the constructor's load failed.
		if (this.sndClickID < 0) return;
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	    // Priority 1, loop 0 (play once) and rate 1f (normal speed).
	    soundPool.play(sndClickID, curVolume, curVolume, 1, 0, 1f);
	}
	
	public void playSolved(){
		if (this.sndSolvedID < 0) return;
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	    soundPool.play(sndSolvedID, curVolume, curVolume, 1, 0, 1f);
	}

	public void playMusik(){

		if (sndMusik != null){
			try{
				// The descriptor alone is passed, without the asset's offset or length.
				this.mediaPlayer.setDataSource(sndMusik.getFileDescriptor());
				this.mediaPlayer.prepare();
				this.mediaPlayer.start();
			} catch(IllegalArgumentException ex){
				ex.printStackTrace();
			} catch (IllegalStateException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void stopMusik(){
		if (sndMusik != null){
			// After release this player cannot be prepared or started again.
			this.mediaPlayer.release();
			}
	}
	
}
