/*
 * Picks the audio route from what AudioManager reports as connected, toggles the speakerphone to
 * match, and returns one of the three OUTPUT constants.
 */
package talteza.android.library.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音频输出设备工具类
 */
public class AudioUtil {

	/** 输出设备：扬声器 */
	public static final int OUTPUT_SPEAKER = 0;
	/** 输出设备：有线耳机 */
	public static final int OUTPUT_HEADSET = 1;
	/** 输出设备：蓝牙耳机 */
	public static final int OUTPUT_BLUETOOTH = 2;

	/**
	 * 根据当前连接的设备自动选择音频输出：蓝牙耳机优先，其次有线耳机，否则使用扬声器
	 * @return 当前输出设备类型
	 */
	@SuppressWarnings("deprecation")
	public static int autoSetOutputDevice(Context ctx) {
		AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
		int output;
		// Bluetooth is checked first, so with both a Bluetooth and a wired headset on,
		// OUTPUT_BLUETOOTH wins and the speaker is switched off.
		if (am.isBluetoothScoOn() || am.isBluetoothA2dpOn()) {
			am.setSpeakerphoneOn(false);
			output = OUTPUT_BLUETOOTH;
		} else if (am.isWiredHeadsetOn()) {
			am.setSpeakerphoneOn(false);
			output = OUTPUT_HEADSET;
		} else {
			am.setSpeakerphoneOn(true);
			output = OUTPUT_SPEAKER;
		}
		LogUtil.d("音频输出设备->" + output);
		return output;
	}
}
