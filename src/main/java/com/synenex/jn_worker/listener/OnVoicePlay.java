/*
 * Callback asked to play a ConsultionBean's voice, given the ImageView tied to it.
 */
package com.synenex.jn_worker.listener;

import android.widget.ImageView;

import com.synenex.jn_worker.Bean.ConsultionBean;

public interface OnVoicePlay {
	/**
	 * 播放语音
	 * 
	 * @param iv
	 */
	public void onPlay(ImageView iv, ConsultionBean cb);

}
