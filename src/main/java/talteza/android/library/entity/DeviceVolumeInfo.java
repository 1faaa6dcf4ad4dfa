/*
 * Keeps a live copy of the device's current and maximum volume for the voice-call, system, ring
 * and music streams. The constructor registers a volume-change receiver, then reads all four
 * levels and maxima from the AudioManager and logs them. Afterwards the receiver overwrites the
 * matching current level whenever a change broadcast arrives. The maxima stay as read at
 * construction.
 */
package talteza.android.library.entity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import talteza.android.library.receiver.VolumeChangedReceiver;
import talteza.android.library.utils.LogUtil;
import talteza.android.library.utils.ReceiverUtil;

public class DeviceVolumeInfo {

	public Context ctx;
	// 通讯音量
	public int voiceCallVolume;
	public int voiceCallVolumeMax;
	// 系统音量
	public int systemVolume;
	public int systemVolumeMax;
	// 铃声音量
	public int ringVolume;
	public int ringVolumeMax;
	// 音乐音量
	public int musicVolume;
	public int musicVolumeMax;

	/**
	 * 音量大小变化广播
	 */
	public VolumeChangedReceiver mVolumeChangedReceiver = new VolumeChangedReceiver() {
		@Override
		protected void onVolumeChangedReceive(Context context, Intent intent, int streamType, int volumeValue, int oldVolumeValue) {
			// Only the four tracked streams update a field; changes to any other stream type fall
			// to default and are ignored.
			switch (streamType) {
			case AudioManager.STREAM_VOICE_CALL:// 通迅音量变化
				voiceCallVolume = volumeValue;
				LogUtil.d("通话音量发生变化[" + volumeValue + "]");
				break;
			case AudioManager.STREAM_SYSTEM:// 系统音量变化
				systemVolume = volumeValue;
				LogUtil.d("系统音量发生变化[" + volumeValue + "]");
				break;
			case AudioManager.STREAM_RING:// 响铃音量变化
				ringVolume = volumeValue;
				LogUtil.d("响铃音量发生变化[" + volumeValue + "]");
				break;
			case AudioManager.STREAM_MUSIC:// 音乐音量变化
				musicVolume = volumeValue;
				LogUtil.d("音乐音量发生变化[" + volumeValue + "]");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The receiver is registered before the initial reads, so changes that arrive after
	 * construction keep the current fields up to date.
	 */
	public DeviceVolumeInfo(Application application) {
		// 注册音量变化广播
		ReceiverUtil.registReceiver(mVolumeChangedReceiver);
		LogUtil.d("已注册[音量大小变化广播]");
		// Levels are in each stream's own steps, from 0 up to its max, so a level of 7 against a
		// max of 15 is about 47 percent; compare a level only with its own stream's max.
		AudioManager mAudioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
		// 通话音量
		voiceCallVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		voiceCallVolumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		// 系统音量
		systemVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
		systemVolumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		// 响铃音量
		ringVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
		ringVolumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
		// 音乐音量
		musicVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		musicVolumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		LogUtil.d(String.format(
				"当前设备音量信息：通话[cur->%d，max->%d]、系统[cur->%d，max->%d]、响铃[cur->%d，max->%d]、音乐[cur->%d，max->%d]",
				voiceCallVolume, voiceCallVolumeMax, systemVolume, systemVolumeMax, ringVolume, ringVolumeMax, musicVolume, musicVolumeMax));
	}
}
