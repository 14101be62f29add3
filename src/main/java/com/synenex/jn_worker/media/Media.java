/*
 * Plays one audio file from a path with Android's MediaPlayer. The constructor prepares a player
 * only to read its length, then attaches a completion listener that releases the player and nulls
 * the field before calling the OnCompleteListener. start() builds a fresh player whenever the
 * field is null, so the file can be replayed after it completes or after stop().
 */
package com.synenex.jn_worker.media;

import android.media.MediaPlayer;

import com.synenex.jn_worker.model.NYDObject;

import java.io.IOException;

public class Media extends NYDObject{
	private String path ;
	private MediaPlayer mPlayer ;
	private int duration ;
	private OnCompleteListener cListener ;
	private OnStopListener stopListener ;
	private MediaPlayer.OnCompletionListener listener ;
	public Media(String path ,OnCompleteListener mListener) {
		super();
		this.cListener = mListener ;
		this.path = path;
		try {
			mPlayer = new MediaPlayer();
			mPlayer.setDataSource(path);
			// prepare() blocks until the player is ready, which getDuration on the next line
			// needs. If it throws IOException, the catch releases the player and duration stays 0.
			mPlayer.prepare();
			duration = mPlayer.getDuration();
			listener = new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mPlayer.release();
					mPlayer = null  ;
					if(cListener != null){
						cListener.onComplete(mp);
					}
				}
			};
			mPlayer.setOnCompletionListener(listener);
		} catch (IOException e) {
			mPlayer.release();
			mPlayer = null;
			e.printStackTrace();
		}
	}
	/**
	 * 
	 * 获取时长，单位:秒
	 * @return
	 */
	public int getDuration() {
		// Milliseconds are divided by 1000 and truncated; for example, 2999 ms gives 2.
		return duration/1000;
	}
	public void start() throws IOException{
		if(mPlayer == null){
			mPlayer = new MediaPlayer();
			mPlayer.setDataSource(path);
			mPlayer.prepare();
			mPlayer.setOnCompletionListener(listener);
		}
		mPlayer.start();
	}
	public void stop(){
		// Captured before the field is cleared, so the stop listener receives the player that was
		// just released. It receives null if no player was active, and it is called in both cases.
		MediaPlayer player = mPlayer;
		if(mPlayer != null){
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
		if(stopListener != null){
			stopListener.onStop(player);
		}
	}
	public boolean isPlaying(){
		return (mPlayer==null)?false:mPlayer.isPlaying();
	}
	public String getPath() {
		return path;
	}
	public OnStopListener getStopListener() {
		return stopListener;
	}
	public void setStopListener(OnStopListener stopListener) {
		this.stopListener = stopListener;
	}
	
	
	
	public interface OnCompleteListener {
		public void onComplete(MediaPlayer player);
	}

	public interface OnStopListener {
		public void onStop(MediaPlayer player);
	}
	
}
