/*
 * An abstract base activity that joins a video conference and renders it into an
 * LmiDeviceManagerView, while keeping device orientation, speaker volume, audio output and mute
 * state in step with the video interface. process() reads the room details from the launching
 * intent and registers every listener. It then calls the subclass hook onCreateActivity and,
 * unless executeJoinOnCreateActivity() returns false, joins the room as a guest. Frames are drawn
 * only while doRender is set; it is set on event -1005 and in onResume, and cleared in onDestroy.
 * Subclasses react through empty protected hooks and may supply their own layout through
 * setCustomLayout and setRenderViewContainer. Listeners registered in process() are unregistered
 * in onDestroy.
 */
package com.talteza.android.framework.vidyo.core;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.vidyo.LmiDeviceManager.LmiDeviceManagerView;
import com.vidyo.LmiDeviceManager.LmiVideoCapturer;
import com.talteza.android.framework.utils.VidyoUtil;
import com.talteza.android.framework.vidyo.decorate.IVideoApplication;

import talteza.android.framework.vidyo.R;
import talteza.android.library.receiver.BaseBroadcastReceiver;
import talteza.android.library.receiver.VolumeChangedReceiver;
import talteza.android.library.utils.AudioUtil;
import talteza.android.library.utils.LogUtil;
import talteza.android.library.utils.ReceiverUtil;
import talteza.android.library.utils.ViewUtil;

public abstract class BaseVidyoRenderFragmentActivity extends BaseVidyoFragmentActivity {
	/**
	 * Gates the render callback: false until event -1005 or onResume calls startRender, and false
	 * again after destroyRenderActivity.
	 */
	private boolean doRender = false;
	/**
	 * Camera index passed to setCameraDevice on event -1005; onResume resets it to 1.
	 */
	private int usedCamera = 1;
	private String roomURL, roomPIN, guestUserName;
	private String[] invitUserIds;
	private String entityId;
	protected boolean defaultExecuteJoin;
	private SensorManager sensorManager;
	/**
	 * Latest accelerometer and magnetometer readings; the sensor listener overwrites one of them
	 * per event and combines both into mR.
	 */
	private float[] mGData = new float[3];
	private float[] mMData = new float[3];
	/**
	 * Rotation matrix filled by getRotationMatrix; setOrientationWithDevice reads it, so it holds
	 * whatever the last successful sensor event left.
	 */
	private float[] mR = new float[16];
	private float[] mI = new float[16];
	private float[] mOrientation = new float[3];
	/**
	 * 180 divided by pi, used to turn the radians from getOrientation into whole degrees.
	 */
	private final float degreePerRadian = 57.29578F;
	private boolean openSensor = true;
	/**
	 * -1 until the first orientation is computed or set; otherwise one of the four ORIENTATION_
	 * constants below.
	 */
	private int currentOrientation = -1;
	protected final int ORIENTATION_UP = 0;
	protected final int ORIENTATION_DOWN = 1;
	protected final int ORIENTATION_LEFT = 2;
	protected final int ORIENTATION_RIGHT = 3;
	/** Maximum speaker volume passed to the video interface **/
	protected final int volumeMax = 0xFFFF;
	protected Bundle savedInstanceState;
	private LmiDeviceManagerView bcView;
	protected boolean muteMicrophone;
	protected boolean muteSpeaker;
	protected boolean customLayout = false;
	/**
	 * Bridges the render view to the video interface: draw, resize, release and touch calls are
	 * forwarded, and touches are also passed on to onVideoViewTouchEvent.
	 */
	protected LmiDeviceManagerView.Callback renderViewCallback = new LmiDeviceManagerView.Callback() {

		@Override
		public void LmiDeviceManagerViewRender() {
			// Drawing is skipped until startRender has run, so frames are not requested before
			// conference media starts or after teardown.
			if (doRender) {
				getVideoInterface().render();
			}
		};

		@Override
		public void LmiDeviceManagerViewResize(int width, int height) {
			getVideoInterface().resize(width, height);

		}

		@Override
		public void LmiDeviceManagerViewRenderRelease() {
			getVideoInterface().renderRelease();
		}

		@Override
		public void LmiDeviceManagerViewTouchEvent(int clientWidth,
				int clientHeight, int action, int pointId) {
			getVideoInterface().touchEvent(clientWidth, clientHeight, action,
					pointId);
			onVideoViewTouchEvent(clientWidth, clientHeight, action, pointId);
		}
	};
	/**
	 * Reacts to events from the video library and then passes every event, handled or not, to
	 * handleVidyoOutEvent.
	 */
	protected VidyoEventListener nativeLibCallback = new VidyoEventListener() {
		@Override
		public void onEvent(VidyoEvent event) {
			switch (event.event) {
			case -1007:
				LogUtil.d("\u52a0\u5165\u4f1a\u8bae\u5ba4\u65f6\u53d1\u751f\u9519\u8bef");
				break;
			// Keeps the screen on, starts media with the chosen camera, enables rendering, pushes
			// the current device orientation and disables share events, in that order.
			case -1005:
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				getVideoInterface().startConferenceMedia();
				getVideoInterface().setCameraDevice(usedCamera);
				startRender();
				setOrientationWithDevice();
				getVideoInterface().disableShareEvents();
				break;
			default:
				break;
			}
			handleVidyoOutEvent(event);
		}
	};
	protected VolumeChangedReceiver mVolumeChangedReceiver = new VolumeChangedReceiver() {
		@Override
		protected void onVolumeChangedReceive(Context context, Intent intent,
				int streamType, int volumeValue, int oldVolumeValue) {
			// Rescales the new device volume into the range the video interface expects.
			getVideoInterface().setSpeakerVolume(
					computeVideoVolume(volumeValue));
		}
	};
	private int deviceVolumeMax;
	/**
	 * On a wired headset plug change, picks the output device again and records it through
	 * changeAudioOutput.
	 */
	protected BaseBroadcastReceiver headsetChangedListener = new BaseBroadcastReceiver() {
		@Override
		protected String setActionString() {
			return Intent.ACTION_HEADSET_PLUG;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
				changeAudioOutput(AudioUtil
						.autoSetOutputDevice(BaseVidyoRenderFragmentActivity.this));
			}
		}
	};
	private BaseBroadcastReceiver bluetoothHeadsetConnect = new BaseBroadcastReceiver() {

		@Override
		protected String setActionString() {
			return BluetoothDevice.ACTION_ACL_CONNECTED;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.d("\u84dd\u7259\u8033\u673a\u5df2\u8fde\u63a5");
			changeAudioOutput(AudioUtil
					.autoSetOutputDevice(BaseVidyoRenderFragmentActivity.this));
		}
	};
	private BaseBroadcastReceiver bluetoothHeadsetDisconnect = new BaseBroadcastReceiver() {

		@Override
		protected String setActionString() {
			return BluetoothDevice.ACTION_ACL_DISCONNECTED;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.d("\u84dd\u7259\u8033\u673a\u5df2\u65ad\u5f00");
			changeAudioOutput(AudioUtil
					.autoSetOutputDevice(BaseVidyoRenderFragmentActivity.this));
		}
	};
	private int curAudioOutput;
	private TelephonyManager telephonyManager;
	/**
	 * Remember which outputs the ringing state muted, so that only those are reopened when the
	 * call ends and a mute the user chose stays in place.
	 */
	private boolean microphoneStateChanged;
	private boolean speakerStateChanged;
	private int oldCallState;
	/**
	 * Silences the conference while the phone rings and restores it once the phone is idle again.
	 */
	PhoneStateListener callStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				// Audio is restored when a call ends, whether the ringing call was answered
				// (old state OFFHOOK) or not (old state RINGING).
				if (oldCallState != TelephonyManager.CALL_STATE_IDLE) {
					// the call has ended: restore the muted audio
					if (microphoneStateChanged) {
						openMicrophone();
						microphoneStateChanged = false;
					}
					if (speakerStateChanged) {
						openSpeaker();
						speakerStateChanged = false;
					}
				}
				oldCallState = TelephonyManager.CALL_STATE_IDLE;
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				// Only outputs that are open now are closed and flagged; if the user already muted
				// the microphone its flag stays false.
				if (!muteMicrophone) {
					microphoneStateChanged = true;
					closeMicrophone();
				}
				if (!muteSpeaker) {
					speakerStateChanged = true;
					closeSpeaker();
				}
				oldCallState = TelephonyManager.CALL_STATE_RINGING;
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				// Only the state is recorded; the audio muted while ringing stays closed for the
				// whole call.
				oldCallState = TelephonyManager.CALL_STATE_OFFHOOK;
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
		// The render flag is kept on the application only when it is not an IVideoApplication;
		// onDestroy clears it under the same test.
		if (!(getApplication() instanceof IVideoApplication)) {
			BaseVidyoApplication vidyoApplication = getVidyoApplication();
			if (vidyoApplication != null) {
				vidyoApplication.isInRenderActivity = true;
			}
		}
	}

	@Override
	public void initView() {
		bcView = new LmiDeviceManagerView(this, renderViewCallback);
		// Result of setCustomLayout: -1 sets no content view at all, 0 uses the default layout,
		// and any other value is used as the layout id and marks customLayout.
		int customLayoutResId = setCustomLayout();
		if (customLayoutResId != -1) {
			if (customLayoutResId != 0) {
				customLayout = true;
			}
			if (customLayout) {
				setContentView(customLayoutResId);
				int renderViewContainerResId = setRenderViewContainer();
				// With a custom layout and a container id of 0, bcView is created but added to no
				// view group.
				if (renderViewContainerResId != 0) {
					ViewGroup renderViewContainer = findViewById(renderViewContainerResId);
					renderViewContainer.addView(bcView);
				}
			} else {
				setContentView(R.layout.activity_vidyo_render);
				ViewGroup renderViewContainer = findViewById(R.id.render_view_container);
				renderViewContainer.addView(bcView);
			}
		}
	}

	@Override
	public void process() {
		// Room details come from intent extras; any extra that is missing stays null.
		roomURL = getIntent().getStringExtra("roomURL");
		roomPIN = getIntent().getStringExtra("roomPIN");
		guestUserName = getIntent().getStringExtra("guestUserName");
		invitUserIds = getIntent().getStringArrayExtra("invitUserIds");
		entityId = getIntent().getStringExtra("entityId");
		defaultExecuteJoin = executeJoinOnCreateActivity();
		// Both the accelerometer and the magnetometer are needed, because a rotation matrix can
		// only be built from both readings.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor sensor2 = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		sensorManager.registerListener(mSensorEventListener, sensor,
				SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(mSensorEventListener, sensor2,
				SensorManager.SENSOR_DELAY_NORMAL);

		telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(callStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);

		// The event listener is registered before joinConference runs, so events caused by the
		// join can reach it.
		getVideoInterface().addOutputEventListener(nativeLibCallback);
		getVideoInterface().bindRenderActivity(this);

		ReceiverUtil.registReceiver(this, mVolumeChangedReceiver);
		ReceiverUtil.registReceiver(this, headsetChangedListener);
		ReceiverUtil.registReceiver(this, bluetoothHeadsetConnect);
		ReceiverUtil.registReceiver(this, bluetoothHeadsetDisconnect);

		// The subclass hook runs before the join, so it can set up its views and state first.
		onCreateActivity(savedInstanceState);
		if (defaultExecuteJoin) {
			joinConference();
		}
		// Runs whether or not the join was executed, passing entityId and invitUserIds, either of
		// which may be null.
		VidyoUtil.invit(this, null, entityId, invitUserIds);
	}

	protected abstract void onCreateActivity(Bundle savedInstanceState);

	protected boolean executeJoinOnCreateActivity() {
		return true;
	}

	/**
	 * Called for every event from the video library's output listener.
	 * 
	 * @param event
	 */
	protected void handleVidyoOutEvent(VidyoEvent event) {

	}

	protected void onMicrophoneStateChanged(boolean open) {

	}

	protected void onSpeakerStateChanged(boolean open) {

	}

	protected void onAudioOutputChanged(int type) {

	}

	protected void onVideoViewTouchEvent(int clientWidth, int clientHeight,
			int action, int pointId) {

	}

	protected View getVideoView() {
		return bcView;
	}

	protected void joinConference() {
		// With an empty or missing roomURL no login is tried.
		if (!TextUtils.isEmpty(roomURL)) {
			Uri uri = Uri.parse(roomURL);
			String host = uri.getHost();
			String roomKey = uri.getQueryParameter("key");
			// A URL containing flex.htm keeps its own host; any other URL takes the host from its
			// url query parameter, which is null when that parameter is absent.
			if (!TextUtils.isEmpty(roomURL) && roomURL.indexOf("flex.htm") == -1) {
				host = uri.getQueryParameter("url");
			}
			LogUtil.d("url->" + roomURL + "\nguestName->" + guestUserName
					+ "\nhost->" + host + "\nroomKey->" + roomKey);
			// A null guest name is sent as an empty string; roomKey comes from the key query
			// parameter and roomPIN may be null.
			getVideoInterface().guestLoginWithPin(host,
					guestUserName != null ? guestUserName : "", roomKey,
					roomPIN);
		}
	}

	protected void exitConference() {
		getVideoInterface().leaveConference();
	}

	protected String getDisplayName() {
		return guestUserName;
	}

	public void setCurrentAduioOutputValue(int type) {
		curAudioOutput = type;
	}

	public int getCurrentAudioOutputType() {
		return curAudioOutput;
	}

	protected void setOrientation(int orientation) {
		currentOrientation = orientation;
		getVideoInterface().setOrientation(currentOrientation);
	};

	/**
	 * Computes the orientation once from the last rotation matrix, using the same mapping as the
	 * sensor listener, and always sends it to the video interface, even when it has not changed.
	 */
	protected void setOrientationWithDevice() {
		// map the device pitch and roll (in degrees) to one of the four orientations
		SensorManager.getOrientation(mR, mOrientation);
		Configuration config = getResources().getConfiguration();
		// An exposed hardware keyboard rotates the mapping by a quarter turn, which is why every
		// branch has two outcomes.
		boolean hardKeyboardOrientFix = config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
		int roll = (int) (mOrientation[1] * degreePerRadian);
		int pitch = (int) (mOrientation[2] * degreePerRadian);
		// Example: a value at index 1 of -60 degrees gives ORIENTATION_UP, or ORIENTATION_LEFT
		// with the keyboard out. If no branch matches, for instance when both values lie within 45
		// degrees, the previous orientation is kept.
		if (roll < -45) {
			if (hardKeyboardOrientFix) {
				currentOrientation = ORIENTATION_LEFT;
			} else {
				currentOrientation = ORIENTATION_UP;
			}
		} else if (roll > 45) {
			if (hardKeyboardOrientFix) {
				currentOrientation = ORIENTATION_RIGHT;
			} else {
				currentOrientation = ORIENTATION_DOWN;
			}
		} else if (pitch < -45 && pitch > -135) {
			if (hardKeyboardOrientFix) {
				currentOrientation = ORIENTATION_UP;
			} else {
				currentOrientation = ORIENTATION_RIGHT;
			}
		} else if (pitch > 45 && pitch < 135) {
			if (hardKeyboardOrientFix) {
				currentOrientation = ORIENTATION_DOWN;
			} else {
				currentOrientation = ORIENTATION_LEFT;
			}
		}
		getVideoInterface().setOrientation(currentOrientation);
	}

	protected void openMicrophone() {
		// closeMicrophone(false) on the video interface unmutes it; the local flag and the hook
		// then follow.
		getVideoInterface().closeMicrophone(false);
		muteMicrophone = false;
		onMicrophoneStateChanged(true);
	}

	protected void closeMicrophone() {
		getVideoInterface().closeMicrophone(true);
		muteMicrophone = true;
		onMicrophoneStateChanged(false);
	}

	protected void openSpeaker() {
		getVideoInterface().closeSpeaker(false);
		muteSpeaker = false;
		onSpeakerStateChanged(true);
	}

	protected void closeSpeaker() {
		getVideoInterface().closeSpeaker(true);
		muteSpeaker = true;
		onSpeakerStateChanged(false);
	}

	protected void setVideoViewVisible() {
		bcView.setVisibility(View.VISIBLE);
	}

	protected void setVideoViewInvisible() {
		bcView.setVisibility(View.INVISIBLE);
	}

	protected void setVideoViewGone() {
		bcView.setVisibility(View.GONE);
	}

	private SensorEventListener mSensorEventListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			// While openSensor is false every reading is dropped and the orientation stays as it
			// is.
			if (!openSensor) {
				return;
			}
			float[] data;
			int newOrientation = currentOrientation;
			switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				data = mGData;
				break;
			case Sensor.TYPE_MAGNETIC_FIELD:
				data = mMData;
				break;
			default:
				// we should not be here.
				return;
			}

			// Copies only the three axis values into the shared array chosen above.
			for (int i = 0; i < 3; i++) {
				data[i] = event.values[i];
			}
			// The orientation is recomputed only when a rotation matrix could be built from the
			// two stored readings.
			Boolean ret = SensorManager.getRotationMatrix(mR, mI, mGData,
					mMData);

			if (ret) {

				SensorManager.getOrientation(mR, mOrientation);

				Configuration config = getResources().getConfiguration();
				boolean hardKeyboardOrientFix = config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
				int roll = (int) (mOrientation[1] * degreePerRadian);
				int pitch = (int) (mOrientation[2] * degreePerRadian);
				if (roll < -45) {
					if (hardKeyboardOrientFix) {
						newOrientation = ORIENTATION_LEFT;
					} else {
						newOrientation = ORIENTATION_UP;
					}
				} else if (roll > 45) {
					if (hardKeyboardOrientFix) {
						newOrientation = ORIENTATION_RIGHT;
					} else {
						newOrientation = ORIENTATION_DOWN;
					}
				} else if (pitch < -45 && pitch > -135) {
					if (hardKeyboardOrientFix) {
						newOrientation = ORIENTATION_UP;
					} else {
						newOrientation = ORIENTATION_RIGHT;
					}

				} else if (pitch > 45 && pitch < 135) {
					if (hardKeyboardOrientFix) {
						newOrientation = ORIENTATION_DOWN;
					} else {
						newOrientation = ORIENTATION_LEFT;
					}
				}
				// The video interface is told only about real changes, so steady readings cause no
				// calls.
				if (newOrientation != currentOrientation) {
					currentOrientation = newOrientation;
					getVideoInterface().setOrientation(newOrientation);
				}

			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@Override
	public void onBackPressed() {
		// Leaves the conference before the activity finishes, instead of relying on the default
		// back behaviour.
		exitConference();
		finish();
	}

	private void startRender() {
		doRender = true;
	}

	private void stopRender() {
		doRender = false;
	}

	private void destroyRenderActivity() {
		getVideoInterface().removeOutputEventListener(nativeLibCallback);
		// Clearing doRender before the streams are disabled stops the render callback from drawing
		// during teardown.
		stopRender();
		getVideoInterface().disableAllVideoStreams();
	}

	private void setupAudio() {
		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The hardware volume keys act on the voice-call stream, the same stream whose volume is
		// read here and reported by the volume receiver.
		setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		int current = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		// deviceVolumeMax must be set before computeVideoVolume runs, because it is the divisor
		// there.
		deviceVolumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		getVideoInterface().setSpeakerVolume(computeVideoVolume(current));
		changeAudioOutput(AudioUtil.autoSetOutputDevice(this));
	}

	private void changeAudioOutput(int value) {
		curAudioOutput = value;
		onAudioOutputChanged(curAudioOutput);
	}

	/**
	 * Maps a device volume step onto 0..volumeMax. With deviceVolumeMax 10, a value of 5 gives
	 * 5/10*65535 = 32767. A value of 0 is treated as 1 and gives 6553, so the speaker volume never
	 * reaches zero this way.
	 */
	private int computeVideoVolume(int value) {
		float current = value;
		float d = deviceVolumeMax;
		float vm = volumeMax;
		int result = (int) ((current < 1 ? 1 : current) / d * vm);
		// Clamps any result above 65535 down to volumeMax, for example when the reported volume
		// exceeds deviceVolumeMax.
		if (result > volumeMax) {
			result = volumeMax;
		}

		LogUtil.d("current" + current + ",deviceVolumeMax" + d
				+ ",result" + result);
		return result;
	}

	protected View setControlPanel(int layoutResId) {
		// -1 for width and height equals ViewGroup.LayoutParams.MATCH_PARENT, so the panel fills
		// the root layout.
		return setControlPanel(layoutResId, -1, -1);
	}

	protected View setControlPanel(int layoutResId, int width, int height) {
		View controlPanelLayout = null;
		// Only the default layout has the activity_vidyo_render root; with a custom layout nothing
		// is added and null is returned.
		if (!customLayout) {
			controlPanelLayout = LayoutInflater.from(this).inflate(
					layoutResId, null);
			ViewGroup rootView = findViewById(R.id.activity_vidyo_render);
			rootView.addView(controlPanelLayout, width, height);
		}
		return controlPanelLayout;
	}

	protected void setContainerViewBlack() {
		if (!customLayout) {
			findViewById(R.id.render_view_container)
					.setBackgroundColor(Color.parseColor("#333333"));
		}
	}

	protected void showBottomMenuBar() {
		if (!customLayout) {
			ViewUtil.visiable(this, R.id.layout_vp_container);
		}
	}

	protected void dismissBottomMenuBar() {
		if (!customLayout) {
			ViewUtil.gone(this, R.id.layout_vp_container);
		}
	}

	protected int setCustomLayout() {
		// returns a layout resource id; 0 uses the default layout, -1 sets no content view
		customLayout = false;
		return 0;
	}

	/**
	 * Default of 0 means no container, so a subclass with a custom layout must override this or
	 * the video view is never attached.
	 */
	protected int setRenderViewContainer() {
		return 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the capturer and the render view, resets the camera to index 1 and sets up audio
		// again, since the volume or output device may have changed while paused.
		LmiVideoCapturer.onActivityResume();
		if (bcView != null) {
			bcView.onResume();
		}
		usedCamera = 1;
		setupAudio();
		getVideoInterface().enableAllVideoStreams();
		// Rendering restarts on each resume, even before the conference media event has arrived.
		startRender();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// bcView is null when initView never ran, hence the check here and in onResume.
		if (bcView != null) {
			bcView.onPause();
		}
		LmiVideoCapturer.onActivityPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops call state updates so the listener no longer mutes or reopens audio after the
		// activity is gone.
		telephonyManager.listen(callStateListener,
				PhoneStateListener.LISTEN_NONE);
		if (sensorManager != null) {
			sensorManager.unregisterListener(mSensorEventListener);
		}
		ReceiverUtil.unRegistReceiver(this, mVolumeChangedReceiver);
		ReceiverUtil.unRegistReceiver(this, headsetChangedListener);
		ReceiverUtil.unRegistReceiver(this, bluetoothHeadsetConnect);
		ReceiverUtil.unRegistReceiver(this, bluetoothHeadsetDisconnect);
		// Runs after all receivers are removed, so no volume or output change reaches the video
		// interface while its streams are being disabled.
		destroyRenderActivity();
		if (!(getApplication() instanceof IVideoApplication)) {
			BaseVidyoApplication vidyoApplication = getVidyoApplication();
			if (vidyoApplication != null) {
				vidyoApplication.isInRenderActivity = false;
			}
		}
	}

}
