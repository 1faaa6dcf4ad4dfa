/*
 * Filters volume-change broadcasts and hands the stream type, new volume and previous volume to
 * the subclass's onVolumeChangedReceive.
 */
package talteza.android.library.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 *  音量变化接收类，在音量变化时被触发
 *      */
public abstract class VolumeChangedReceiver extends BaseBroadcastReceiver {
	
	@Override
	public void onReceive(Context context , Intent intent){
		// A null intent, an empty inherited action, or a different action makes the broadcast
		// ignored.
		if (intent != null && !TextUtils.isEmpty(action) && action.equals(intent.getAction())) {
			// Each missing extra defaults to -1, so the subclass sees -1 for any absent value.
			int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);			
			int volumeValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
			int oldVolumeValue = intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", -1);
			onVolumeChangedReceive(context, intent, streamType, volumeValue, oldVolumeValue);
		}
	}

	@Override
	protected String setActionString() {
		return "android.media.VOLUME_CHANGED_ACTION";
	}

	/**设置音量变化后，其他补充操作***/
	protected abstract void onVolumeChangedReceive(Context context, Intent intent,
			int streamType, int volumeValue, int oldVolumeValue);
}
