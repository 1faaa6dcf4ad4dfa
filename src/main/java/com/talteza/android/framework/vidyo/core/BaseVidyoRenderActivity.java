/*
 * Hosts a video-conference view and connects it to the video interface returned by
 * getVideoInterface. initView creates the LmiDeviceManagerView and places it in a layout. process
 * reads the room extras, then registers the orientation sensors, the call-state listener, the
 * native event listener and the audio receivers, and may join the conference. When native event
 * -1005 arrives, media, camera, rendering and orientation are started. Rendering is gated by the
 * doRender flag, the mute flags record the microphone and speaker state, and onDestroy undoes the
 * registrations made in process.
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

public abstract class BaseVidyoRenderActivity extends BaseVidyoActivity {
	/**
	 * Kept from onCreate so process can hand it to the subclass through onCreateActivity.
	 */
	protected Bundle savedInstanceState = null;
	/**
	 * Gates the render callback: startRender sets it on event -1005 and in onResume, and
	 * destroyRenderActivity clears it, so frames are only drawn between those points.
	 */
	private boolean doRender = false;

	/**
	 * Filled from intent extras in process; joinConference needs roomURL, and roomPIN and
	 * guestUserName go to the guest login.
	 */
	private String roomURL, roomPIN, guestUserName;
	private String[] invitUserIds;
	private String entityId;
	
	/**
	 * Passed to setCameraDevice when conference media starts; onResume sets it back to 1 each
	 * time.
	 */
	private int usedCamera = 1;
		
	// 屏幕旋转角度
	private float[] mGData = new float[3];  
    /**
     * mGData above and this array hold the latest three-axis accelerometer and magnetometer
     * readings; getRotationMatrix combines both into the 16-element matrices mR and mI.
     */
    private float[] mMData = new float[3];  
    private float[] mR     = new float[16];  
    private float[] mI     = new float[16];  
    private float[] mOrientation = new float[3]; 
    /**
     * Equals 180/π, so multiplying a radian angle from getOrientation gives degrees.
     */
    private final float degreePerRadian = 57.29578F;
    
    private boolean openSensor = true;
    /**
     * Starts at -1, which matches none of the ORIENTATION constants, so the first computed
     * orientation always counts as a change and is pushed.
     */
    private int currentOrientation = -1;
    private SensorManager sensorManager;
    
    /**
     * These four codes are the only values the sensor logic passes to the video interface's
     * setOrientation.
     */
    protected final int ORIENTATION_UP = 0;
    protected final int ORIENTATION_DOWN = 1;
	protected final int ORIENTATION_LEFT = 2;
	protected final int ORIENTATION_RIGHT = 3;
	
	// audio
	private int deviceVolumeMax;
	private TelephonyManager telephonyManager;
	/**
	 * oldCallState and the two flags below let the idle state restore only what this listener
	 * muted while ringing, never a mute the user chose.
	 */
	private int oldCallState;
	private boolean microphoneStateChanged;
	private boolean speakerStateChanged;
	
	// view
	protected boolean customLayout = false;
	private LmiDeviceManagerView bcView;
	
	// state
	protected boolean defaultExecuteJoin;

	/**
	 * Kept in step by openSpeaker and closeSpeaker; the ringing logic reads it to decide whether
	 * to mute.
	 */
	protected boolean muteSpeaker;

	protected boolean muteMicrophone;
	
	// maximum speaker volume
	protected final int volumeMax = 65535;
	
	/**
	 * Written by changeAudioOutput and setCurrentAduioOutputValue, and read through
	 * getCurrentAudioOutputType.
	 */
	private int curAudioOutput;// current audio output type
	
	/**
	 * Turns each stream-volume change into the video interface's volume range through
	 * computeVideoVolume.
	 */
	protected VolumeChangedReceiver mVolumeChangedReceiver = new VolumeChangedReceiver(){
		@Override
		protected void onVolumeChangedReceive(Context context, Intent intent,
				int streamType, int volumeValue, int oldVolumeValue) {
			getVideoInterface().setSpeakerVolume(computeVideoVolume(volumeValue));
		}
    };
    
    protected BaseBroadcastReceiver headsetChangedListener = new BaseBroadcastReceiver(){
		@Override
		protected String setActionString() {
			return Intent.ACTION_HEADSET_PLUG;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(Intent.ACTION_HEADSET_PLUG.equals(action)){
				// On a plug or unplug, AudioUtil picks the output device again and the result goes
				// to subclasses through changeAudioOutput.
				changeAudioOutput(AudioUtil.autoSetOutputDevice(BaseVidyoRenderActivity.this));
			}
		}
    };

    /**
     * Fires on any Bluetooth ACL link coming up; the output device is chosen again the same way as
     * for a wired headset.
     */
    private BaseBroadcastReceiver bluetoothHeadsetConnect = new BaseBroadcastReceiver(){
		@Override
		protected String setActionString() {
			return BluetoothDevice.ACTION_ACL_CONNECTED;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.d("蓝牙耳机已连接");
			changeAudioOutput(AudioUtil.autoSetOutputDevice(BaseVidyoRenderActivity.this));
		}
    };
    
    private BaseBroadcastReceiver bluetoothHeadsetDisconnect = new BaseBroadcastReceiver(){
		@Override
		protected String setActionString() {
			return BluetoothDevice.ACTION_ACL_DISCONNECTED;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.d("蓝牙耳机已断开");
			changeAudioOutput(AudioUtil.autoSetOutputDevice(BaseVidyoRenderActivity.this));
		}
    };
	
    /**
 	 * call state listeners
	 */
  	PhoneStateListener callStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Example: a call rings while the microphone is open, so microphoneStateChanged is set
			// and the microphone is closed. When the state returns to idle it is reopened. Had the
			// user already muted it, the flag stays false and idle leaves it muted.
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				// restore microphone/speaker muted while ringing
				if (oldCallState != TelephonyManager.CALL_STATE_IDLE) {
					// Only runs after a non-idle state, so repeated idle reports do not reopen
					// anything.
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
			// Answering only records the state; mutes set while ringing stay on until the call
			// ends and the idle branch restores them.
			case TelephonyManager.CALL_STATE_OFFHOOK:
	        	oldCallState = TelephonyManager.CALL_STATE_OFFHOOK;
				break;
			default:
				break;
			}
		}
	};
	 
	/**
	 * 加速度传感器Listener
	 */
    private SensorEventListener mSensorEventListener = new SensorEventListener(){  
        @Override  
        public void onAccuracyChanged(Sensor sensor, int accuracy){  
        }  
        @Override  
        public void onSensorChanged(SensorEvent event) {
        	if(openSensor) {
	        	// Begins from the current value, so a tilt that falls in none of the bands below
	        	// keeps the previous orientation.
	        	int newOrientation = currentOrientation;
	        	float[] values = null;
		        switch(event.sensor.getType()) {
		        	case Sensor.TYPE_ACCELEROMETER: {
		        		values = mGData;
		        		break;
		        	}
		        	case Sensor.TYPE_MAGNETIC_FIELD: {
		        		values = mMData;
		        		break;
		        	}
		        	default: {
		        		// Other sensor types are ignored without touching the stored readings.
		        		return;
		        	}
		        }
		        // The readings are copied into the per-sensor arrays so the next event of the
		        // other type can be combined with this one.
		        for(int i=0; i<3; ++i) {
		        	values[i] = event.values[i];
		        }  
		        // 判断横竖屏的方法  
		        Boolean ret = SensorManager.getRotationMatrix(mR, mI, mGData, mMData); 
		        // getRotationMatrix returns false when the gravity reading is near zero, for
		        // example before the first accelerometer event has filled mGData; the orientation
		        // is then left unchanged.
		        if (ret) {  
		        	SensorManager.getOrientation(mR, mOrientation);  
		        	Configuration config = getResources().getConfiguration();
		        	boolean hardKeyboardOrientFix = false;
		        	// With a hardware keyboard exposed, the mapping below turns by a quarter turn,
		        	// so the same tilt gives a different code.
		        	if(config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
		        		hardKeyboardOrientFix = true;
		        	}
		        	// Angles are truncated to whole degrees. Example: a pitch of -60 gives UP on a
		        	// plain phone or LEFT with the keyboard out, and a roll of -90 gives RIGHT or
		        	// UP.
		        	int pitch = (int)(mOrientation[1] * degreePerRadian);  
		        	int roll = (int)(mOrientation[2] * degreePerRadian);  
		        	if (pitch < -45) {  
		        		if(hardKeyboardOrientFix) {
			        		newOrientation = ORIENTATION_LEFT;  
		        		} else {
			        		// 正常手机
			        		newOrientation = ORIENTATION_UP;  
		        		}
		        	} else if (pitch > 45) {
		        		if(hardKeyboardOrientFix) {
			        		newOrientation = ORIENTATION_RIGHT;  
		        		} else {
			        		// 正常手机
			        		newOrientation = ORIENTATION_DOWN;  
		        		}
		        	} else if (roll < -45 && roll > -135) {  
		        		// The roll bands stop at ±135, so a roll near ±180 matches nothing and
		        		// keeps the previous orientation.
		        		if(hardKeyboardOrientFix) {
		        			newOrientation = ORIENTATION_UP;  
		        		} else {
			        		// 正常手机
		        			newOrientation = ORIENTATION_RIGHT;  
		        		}
		        	} else if (roll > 45 && roll < 135) { 
		        		if(hardKeyboardOrientFix) {
		        			newOrientation = ORIENTATION_DOWN;  
		        		} else {
			        		// 正常手机
		        			newOrientation = ORIENTATION_LEFT;  
		        		}
		        	}  
		        	// The interface is only updated on a real change, not on every sensor tick.
		        	if(newOrientation != currentOrientation) {
		        		currentOrientation = newOrientation;
		        		getVideoInterface().setOrientation(currentOrientation);
		        	}
		        }
        	}//openSensor
        }
    };
	
    protected VidyoEventListener nativeLibCallback = new VidyoEventListener(){
		@Override
        public void onEvent(VidyoEvent event){
        	switch(event.event){
        		// Conference start in order: keep the screen on, start media, select the camera,
        		// allow rendering, then push the orientation worked out from the last rotation
        		// matrix.
        		case -1005:
        			// start conference
        			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    getVideoInterface().startConferenceMedia();
					getVideoInterface().setCameraDevice(usedCamera);
					
					// start render resource
                    startRender();
                    setOrientationWithDevice();
                    // Share events are turned off on every conference start.
                    getVideoInterface().disableShareEvents();
                    break;
        		// A join error is only logged here; subclasses see it through handleVidyoOutEvent.
        		case -1007:
        			LogUtil.d("加入会议室时发生错误");
        			break;
        		default:
        			break;
        	}
        	// Every event, handled above or not, is then passed on to the subclass hook.
        	handleVidyoOutEvent(event);
        }
    };
    
    protected LmiDeviceManagerView.Callback renderViewCallback = new LmiDeviceManagerView.Callback() {
		@Override
		public void LmiDeviceManagerViewRender() {
			// Before conference start or after destroy, the view's render request is skipped.
			if(doRender) {
				getVideoInterface().render();
			}
		}
		
		@Override
		public void LmiDeviceManagerViewRenderRelease() {
			getVideoInterface().renderRelease();
		}
		
		@Override
		public void LmiDeviceManagerViewResize(int width, int height) {
			getVideoInterface().resize(width, height);
		}
		
		@Override
		public void LmiDeviceManagerViewTouchEvent(int touchId, int eventGesture,
				int x, int y) {
			// The native layer gets the touch before the subclass hook.
			getVideoInterface().touchEvent(touchId, eventGesture, x, y);
			onVideoViewTouchEvent(touchId, eventGesture, x, y);
		}
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.savedInstanceState = savedInstanceState;
		
		// The isInRenderActivity flag is only kept for applications that do not implement
		// IVideoApplication; onDestroy clears it under the same test.
		if (!(getApplication() instanceof IVideoApplication)) {
			BaseVidyoApplication vidyoApplication = getVidyoApplication();
			if (vidyoApplication != null)
				vidyoApplication.isInRenderActivity = true;
		}
	}

	@Override
	public void initView() {
		// The view is created even when the layout step returns early, so getVideoView and the
		// visibility setters still have a view.
		bcView = new LmiDeviceManagerView(this, renderViewCallback);
		
		final int customLayResId = setCustomLayout();
		// A value of -1 skips setContentView and attaching bcView entirely, leaving both to the
		// subclass.
		if(customLayResId == -1) {
			return;
		}
		if(customLayResId != 0) {
			customLayout = true;
		}
		if(customLayout) {
			setContentView(customLayResId);
			
			final int renderViewContainerId = setRenderViewContainer();
			// A container id of 0 leaves bcView unattached in a custom layout.
			if(renderViewContainerId != 0) {
				ViewGroup container = (ViewGroup)findViewById(renderViewContainerId);
				container.addView(bcView);
			}
		} else {
			setContentView(R.layout.activity_vidyo_render);
			ViewGroup container = (ViewGroup)findViewById(R.id.render_view_container);
			container.addView(bcView);
		}
	}

	@Override
	public void process() {
		this.roomURL = getIntent().getStringExtra("roomURL");
		this.roomPIN = getIntent().getStringExtra("roomPIN");
		this.guestUserName = getIntent().getStringExtra("guestUserName");
		this.invitUserIds = getIntent().getStringArrayExtra("invitUserIds");
		this.entityId = getIntent().getStringExtra("entityId");
		
		// Read before the subclass hook runs, so the value comes from executeJoinOnCreateActivity
		// and not from anything onCreateActivity does.
		defaultExecuteJoin = executeJoinOnCreateActivity();
		
		// 启动传感器，检测屏幕旋转
		sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		Sensor gSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);  
	    Sensor mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);  
	    // Both sensors feed the one listener, which tells them apart by sensor type.
	    sensorManager.registerListener(mSensorEventListener, gSensor, SensorManager.SENSOR_DELAY_NORMAL);  
	    sensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
	       
	    // 监听电话状态，当来电话时静音
		telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);//监听电话状态

		// 注册事件
		getVideoInterface().addOutputEventListener(nativeLibCallback);
		getVideoInterface().bindRenderActivity(this);

		// 监听音频设备改变事件
		ReceiverUtil.registReceiver(this, mVolumeChangedReceiver);
		ReceiverUtil.registReceiver(this, headsetChangedListener);
		ReceiverUtil.registReceiver(this, bluetoothHeadsetConnect);
		ReceiverUtil.registReceiver(this, bluetoothHeadsetDisconnect);
		
		// The subclass hook runs after all listeners are registered and before any join.
		onCreateActivity(savedInstanceState);
		
		if (defaultExecuteJoin)
			joinConference();
		
		// 发送会议邀请
		VidyoUtil.invit(BaseVidyoRenderActivity.this, null, entityId, invitUserIds);
	}
	
	/**
	 * app level set custom video render container layout resource id.
	 * @return
	 * <li><b>-1</b> for not set any layout, use it except you have the default layout
	 * <li><b>0</b> for default layout show. see {@link R.layout#activity_vidyo_render}
	 * <li><b>other positive id</b> for replace it
	 */
	protected int setCustomLayout() {
		// The default turns custom layout off and returns 0, so initView uses the built-in layout.
		customLayout = false;
		return 0;
	}

	/**
	 * only preset if setCustomLayout return not -1 .
	 * @return
	 * <li><b>0</b> for default layout. see {@link R.id#render_view_container}
	 * <li><b>other positive id</b> for id set by setCustomLayout
	 */
	protected int setRenderViewContainer() {
		return 0;
	}
	
	/**
	 * whether joinConference() is called when the activity is created.
	 */
	protected boolean executeJoinOnCreateActivity() {
		return true;
	}

	/**
	 * @param audioOutputType current audio output type
	 */
	protected void onAudioOutputChanged(int audioOutputType) {
		
	}
	
	protected void onVideoViewTouchEvent(int touchId, int eventGesture, int x, int y) {
	}

	protected void handleVidyoOutEvent(VidyoEvent event) {
	}
	
	protected void onMicrophoneStateChanged(boolean isOpen) {
	}
	
	protected void onSpeakerStateChanged(boolean isOpen) {
	}

	/**
	 * 返回视频播放View
	 */
	protected View getVideoView() {
		return bcView;
	}

	/**
	 * 加入会议
	 */
	protected void joinConference() {
		// With an empty URL nothing is sent. The room key always comes from the "key" query
		// parameter. The host comes from the URL's own host only when the URL contains "flex.htm";
		// otherwise it comes from the "url" query parameter.
		if(!TextUtils.isEmpty(roomURL)) {
			Uri uri = Uri.parse(roomURL);
			String host = uri.getHost();
			String roomKey = uri.getQueryParameter("key");
			if(!TextUtils.isEmpty(roomURL) && roomURL.indexOf("flex.htm") == -1){
				host = uri.getQueryParameter("url");
			}
			LogUtil.d("guestName->" + guestUserName
					+ "\nhost->" + host);

			// A null guest name is sent as an empty string.
			getVideoInterface().guestLoginWithPin(host, guestUserName != null ? guestUserName : "", roomKey, roomPIN);
		}
	}

	/**
	 * 退出当前会议
	 */
	protected void exitConference() {
		getVideoInterface().leaveConference();
	}
	
	protected String getDisplayName() {
		return guestUserName;
	}
	
	public void setCurrentAduioOutputValue(int outputType){
		curAudioOutput = outputType;
	}
	
	public int getCurrentAudioOutputType(){
		return curAudioOutput;
	}
	
	/**
	 * Sets the orientation directly, without the sensors; the next sensor change can replace it.
	 */
	protected void setOrientation(int orientation) {
		currentOrientation = orientation;
        getVideoInterface().setOrientation(currentOrientation);
	}
	
	/**
	 * Uses the rotation matrix left by the last successful sensor reading instead of a new one.
	 * Unlike the sensor listener, it always pushes the result, even when nothing changed.
	 */
	protected void setOrientationWithDevice() {
		// 先获取横竖屏状态
		SensorManager.getOrientation(mR, mOrientation);  
    	Configuration config = getResources().getConfiguration();
    	boolean hardKeyboardOrientFix = false;
    	if(config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
    		hardKeyboardOrientFix = true;
    	}
    	int pitch = (int)(mOrientation[1] * degreePerRadian);  
    	int roll = (int)(mOrientation[2] * degreePerRadian);  
    	if (pitch < -45) {  
    		if(hardKeyboardOrientFix) {
    			currentOrientation = ORIENTATION_LEFT;  
    		} else {
        		// 正常手机
    			currentOrientation = ORIENTATION_UP;  
    		}
    	} else if (pitch > 45) {
    		if(hardKeyboardOrientFix) {
    			currentOrientation = ORIENTATION_RIGHT;  
    		} else {
        		// 正常手机
    			currentOrientation = ORIENTATION_DOWN;  
    		}
    	} else if (roll < -45 && roll > -135) {  
    		if(hardKeyboardOrientFix) {
    			currentOrientation = ORIENTATION_UP;  
    		} else {
        		// 正常手机
    			currentOrientation = ORIENTATION_RIGHT;  
    		}
    	} else if (roll > 45 && roll < 135) { 
    		if(hardKeyboardOrientFix) {
    			currentOrientation = ORIENTATION_DOWN;  
    		} else {
        		// 正常手机
    			currentOrientation = ORIENTATION_LEFT;  
    		}
    	}
        getVideoInterface().setOrientation(currentOrientation);
	}
	
	protected void openMicrophone() {
		// The interface's closeMicrophone(false) unmutes; the flag and the hook are updated after
		// the call.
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
		// Same pattern for the speaker: closeSpeaker(false) opens it, then muteSpeaker and the
		// hook follow.
		getVideoInterface().closeSpeaker(false);
		muteSpeaker = false;
		onSpeakerStateChanged(true);
	}
	
	protected void closeSpeaker() {
		getVideoInterface().closeSpeaker(true);
		muteSpeaker = true;
		onSpeakerStateChanged(false);
	}
	
	/** Shows the video view */
	protected void setVideoViewVisible() {
		bcView.setVisibility(View.VISIBLE);
	}

	/** Hides the video view, keeping its space */
	protected void setVideoViewInvisible() {bcView.setVisibility(View.INVISIBLE);}

	/** Hides the video view without keeping its space */
	protected void setVideoViewGone() {
		bcView.setVisibility(View.GONE);
	}
	
	/**
	 * startRender and stopRender only flip the flag read by the render callback.
	 */
	private void startRender() {
		doRender = true;
	}
	
	private void stopRender() {
		doRender = false;
	}

	private void destroyRenderActivity() {
		// The listener is removed first so no late -1005 event can turn rendering back on, then
		// rendering and all video streams are stopped.
		getVideoInterface().removeOutputEventListener(nativeLibCallback);
		stopRender();
		getVideoInterface().disableAllVideoStreams();
	}
	
	private void setupAudio() {
		AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Hardware volume keys now control the voice-call stream. Its maximum is cached before
		// computeVideoVolume divides by it.
		setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		int current = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		deviceVolumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		getVideoInterface().setSpeakerVolume(computeVideoVolume(current));
		changeAudioOutput(AudioUtil.autoSetOutputDevice(this));
	}

	private void changeAudioOutput(int outputType){
		// The new output type is stored before the subclass is told, so getCurrentAudioOutputType
		// already returns it inside onAudioOutputChanged.
		curAudioOutput = outputType;
		onAudioOutputChanged(curAudioOutput);
	}
	
	// maps a device stream volume to the 0..65535 speaker volume range
	private int computeVideoVolume(int origin) {
		float current = (float) origin;
		float deviceMax = (float) deviceVolumeMax;
		float volumeMax = 65535.0F;
		// Example: with a device maximum of 5 and a stream volume of 3, the result is 65535 × 0.6
		// = 39321. A volume of 0 counts as 1, giving 13107, so the result never drops to zero.
		// Before setupAudio the maximum is 0; the division then gives infinity, the int cast gives
		// Integer.MAX_VALUE, and the clamp returns 65535.
		int result = (int) (volumeMax * ((current < 1.0F ? 1.0F : current) / deviceMax));
		if(result > 65535)
			result = 65535;
		
		LogUtil.d("current"+current+",deviceVolumeMax"+deviceMax+",result"+result);
		return result;
	}
	
	protected View setControlPanel(int layoutResId) {
		// -1 for width and height equals ViewGroup.LayoutParams.MATCH_PARENT, so the panel fills
		// the render layout.
		return setControlPanel(layoutResId, -1, -1);
	}
	
	protected View setControlPanel(int layoutResId, int width, int height) {
		View controlPanelLayout = null;
		// Only the built-in layout has the activity_vidyo_render root; with a custom layout
		// nothing is inflated and null is returned.
		if(!customLayout) {
			controlPanelLayout = LayoutInflater.from(this).inflate(layoutResId, null);
			ViewGroup layRender = (ViewGroup)findViewById(R.id.activity_vidyo_render);
			layRender.addView(controlPanelLayout, width, height);
		}
		return controlPanelLayout;
	}

	/**
	 * Like the two menu-bar methods below, this only acts on ids from the built-in layout and does
	 * nothing in custom-layout mode.
	 */
	protected void setContainerViewBlack() {
		if(!customLayout) {
            View renderViewContainer = findViewById(R.id.render_view_container);
			renderViewContainer.setBackgroundColor(Color.parseColor("#333333"));
		}
	}
	
	protected void showBottomMenuBar() {
		if(!customLayout) {
			ViewUtil.visiable(this, R.id.layout_vp_container);
		}
	}
	
	protected void dismissBottomMenuBar() {
		if(!customLayout) {
			ViewUtil.gone(this, R.id.layout_vp_container);
		}
	}
	
	/**
	 * Called from process once every listener and receiver is registered and before the optional
	 * join.
	 */
	abstract protected void onCreateActivity(Bundle savedInstanceState);
	
	@Override
	protected void onResume() {
		super.onResume();
		// The capturer and the view are resumed before audio setup and the stream enable, and
		// rendering is re-enabled last.
		LmiVideoCapturer.onActivityResume();
		if(bcView != null) {
			bcView.onResume();
		}
		usedCamera = 1;
        setupAudio();
		// This matches disableAllVideoStreams in destroyRenderActivity.
		getVideoInterface().enableAllVideoStreams();
        startRender();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Rendering stays enabled while paused; only the view and the capturer are paused.
		if(bcView != null) {
			bcView.onPause();
		}
		LmiVideoCapturer.onActivityPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the sensor listener, the call-state listener and all receivers registered in process.
		// destroyRenderActivity then removes the native callback and stops rendering.
		sensorManager.unregisterListener(mSensorEventListener);
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		ReceiverUtil.unRegistReceiver(this,mVolumeChangedReceiver);
		ReceiverUtil.unRegistReceiver(this,headsetChangedListener);
		ReceiverUtil.unRegistReceiver(this,bluetoothHeadsetConnect);
		ReceiverUtil.unRegistReceiver(this,bluetoothHeadsetDisconnect);
		destroyRenderActivity();
		// Clears the flag set in onCreate, under the same application test.
		if (!(getApplication() instanceof IVideoApplication)) {
			BaseVidyoApplication vidyoApplication = getVidyoApplication();
			if (vidyoApplication != null)
				vidyoApplication.isInRenderActivity = false;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Leaves the conference before finishing; listener and receiver cleanup then happens in
		// onDestroy.
		exitConference();
		finish();
	}
}
