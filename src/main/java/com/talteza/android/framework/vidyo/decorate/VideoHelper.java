/*
 * Wraps the native video library behind one process-wide helper: callers set a company code with
 * config, can initialize the native component, then join a room or a meeting. Joining checks the
 * participant and the target, then posts a login request. The first entry of the response supplies
 * a video URL and a decrypted password, which are handed to the guest-mode path. Guest mode loads
 * the native libraries, writes CA certificates and initializes the core on a worker thread; on
 * success it opens the caller's render activity with room URL, PIN and guest name as extras.
 * Progress goes to an optional VideoLinkWatcher, and each failure carries a numeric
 * VideoLinkResult code. Microphone, speaker, camera, preview and dock controls forward to the
 * native interface.
 */
package com.talteza.android.framework.vidyo.decorate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talteza.android.framework.vidyo.core.ICoreInterface;
import com.talteza.android.framework.vidyo.core.VidyoHelper;
import com.talteza.android.framework.vidyo.core.certificate.CertificateManager;
import com.talteza.android.framework.vidyo.decorate.platform.DataMaintain;
import com.talteza.android.framework.vidyo.decorate.platform.LoginInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import talteza.android.library.function.uncaughtexception.TbExceptionInfo;
import talteza.android.library.net.http.HttpResult;
import talteza.android.library.net.http.RequestCallback;
import talteza.android.library.net.http.param.impl.PostParam;
import talteza.android.library.utils.AppUtil;
import talteza.android.library.utils.DateUtil;
import talteza.android.library.utils.HttpRequestUtil;
import talteza.android.library.utils.JsonUtil;
import talteza.android.library.utils.LogUtil;
import talteza.android.library.utils.NetStatusUtil;
import talteza.android.library.utils.PhoneUtil;
import talteza.android.library.utils.ThreadUtil;

/**
 * 调用流程：<br>
 * 1、调用{@link #config}，设置运行参数<br>
 * 2、调用{@link #initVideoComponent}，完成Vidyo基础库初始化<br>
 * 3、调用{@link #joinVideo}，进入视频<br>
 */
public class VideoHelper {
	
	/**
	 * Lazily created shared instance, assigned under a lock on the class object so that concurrent
	 * first calls create only one helper.
	 */
	private static VideoHelper mVideoHelper = null;
	
	/**
	 * Passed to startActivityForResult when a join asks for a result, so the calling activity can
	 * match this code in onActivityResult.
	 */
	public static final int REQUEST_CODE_START_RENDER_ACTIVITY_FOR_RESULT = 11;
	
	/**
	 * Each call takes the class lock before checking the field, so the first call creates the
	 * helper and every later call returns that same object.
	 */
	public static VideoHelper getInstance() {
		synchronized (VideoHelper.class) {
			if(mVideoHelper == null) {
				mVideoHelper = new VideoHelper();
			}
		} 
		return mVideoHelper;
	}

	//debug开关
	private boolean debug = false;

	//Vidyo基类
	private VidyoHelper vidyoHelper = VidyoHelper.getInstance();



	//三个接口参数
	private String companyCode;
	/**
	 * Replaced by the first decoded entry of a successful call-request response; while it is set,
	 * its requestCode goes out with the next call request, so it carries state from one link call
	 * to the next.
	 */
	private SessionInfo sessionInfo;
	/**
	 * 登陆后的用户信息
	 */
	private LoginInfo userInfo;
	
	/**
	 * <h2>加载Native库</h2>
	 * <p>调用效果：加载Vidyo Native库</p>
	 */
	public void loadNativeLibrary() {
		vidyoHelper.initNativeLibrarySync();
	}
	
	/**
	 * <h2>初始化VIDYO组件</h2>
	 * 加载Native库、复制证书并初始化
	 * @param activity
	 * @return 初始化是否成功
	 */
	public boolean initVideoComponent(Activity activity){
		//加载适合当前平台的库
		loadNativeLibrary();
		//复制证书
		CertificateManager.writeCaCertificates(activity, vidyoHelper, null,true);
		//初始化VIDYO
		long temp = getVideoInterface().initialize(activity, vidyoHelper.mCoreInterface.mVidyoCoreInterface.mInitializeParam);
		// The native initialize returns a handle; zero counts as failure and any other value as
		// success.
		return temp != 0;
	}
	
	/**
	 * <h2>反初始化VIDYO组件</h2>
	 */
	public void unInitVideoComponent(){
		getVideoInterface().unInitialize();
	}
	
	/**
	 * <h2>获取Vidyo操作句柄</h2>
	 * <p>如无重大需求，无需调用</p>
	 * @return
	 */
	public ICoreInterface<Long> getVideoInterface(){
		// Every control method below acts on this handle, so those methods rely on whatever native
		// interface VidyoHelper holds at the time of the call.
		return vidyoHelper.getNativeInterface();
	}

	/**
	 *  <h2>配置运行参数</h2>
	 *  @param  companyCode 公司代码
	 */
	public void config(String companyCode){
		// Stored as given; link throws while it is null or empty, so config has to run before a
		// link.
		this.companyCode =  companyCode;
	}

	/** 
	 *  <h2>连接视频</h2>
	 *  @param customerName    客户标识
	 *  @param customerMobile 客户联系方式
	 *  @param customerEmail  客户邮箱
	 *  @param activity 当前运行界面
	 *  @param renderActivityClz 视频渲染Activity类
	 *  @param linkWatcher 连接视频各进程回调(加入会议结果)  
	 */
	private void link(String customerName,
			String customerMobile,
			String customerEmail,
			final Activity activity,
			final Class<? extends VideoRenderActivity> renderActivityClz,
			final VideoLinkWatcher linkWatcher) {
		// Checked before the watcher is notified, so a missing company code throws without any
		// onLinkStart callback.
		if (TextUtils.isEmpty(companyCode)) {
			throw new RuntimeException("必须通过config()设置必要参数");
		}
		if (linkWatcher != null) {
			linkWatcher.onLinkStart();
		}
		// The base comes from a JVM system property with a built-in default, and the endpoint name
		// is appended by plain concatenation, so an overriding base needs its own trailing slash.
		String url = System.getProperty("meihaojiayuan.video", "https://msg.vendor.example/") + "callreq.htm";
		PostParam request = new PostParam(url,"");
		//视频流程处理数据
		if(sessionInfo != null) {
			request.addParam("requestCode", sessionInfo.requestCode);
		}
		request.addParam("companyCode", companyCode);                //公司代码
		request.addParam("customerCode", "");                      //客户代码
		request.addParam("customerName", customerName);             //客户名称

		// This check runs after onLinkStart has fired but before sending, so missing contact data
		// throws without network traffic while the watcher has already seen a start.
		if(TextUtils.isEmpty(customerMobile) && TextUtils.isEmpty(customerEmail)) {
			throw new RuntimeException("customerMobile、customerEmail至少需要一个参数有值");
		}
		request.addParam("customerMobile", customerMobile);        //客户备注电话 
		request.addParam("customerEmail", customerEmail);          //客户Email
		request.addParam("clientType", "android");              //客户端类型
		// Device, screen, locale and network details are serialized to one JSON string by
		// getDeviceInfo.
		request.addParam("clientInfo", getDeviceInfo(activity));              //客户端信息

		request.addParam("dataParams", "");                         //发送的数据参数
		HttpRequestUtil.sendRequest(activity, Context.MODE_PRIVATE, request, new RequestCallback() {			
			@Override
			public void onSuccess(HttpResult result) {
				String jsonResult = result.jsonResult;
				// An empty body or an empty returnMsg ends in code 2. A returnMsg whose success
				// field is not "true", or a true success with an empty or unparsable resultList,
				// ends in code 1.
				if(!TextUtils.isEmpty(jsonResult)){
					if(debug){
						LogUtil.d(jsonResult);
					}
					String returnMsg = JsonUtil.getValueWithKey(jsonResult, "returnMsg");
					if(!TextUtils.isEmpty(returnMsg)){
						String success = JsonUtil.getValueWithKey(returnMsg,"success");
						if("true".equals(success)){//响应成功
							String resultList = JsonUtil.getValueWithKey(jsonResult, "resultList");
							if(debug){
								LogUtil.d("resultList->"+resultList);
							}
							// Only the first parsed session is used; any further entries are
							// ignored.
							List<SessionInfo> array = JSON.parseArray(resultList, SessionInfo.class);
							if(array != null && !array.isEmpty()){
								// The decoded copy replaces the stored session, so its fields feed
								// both guest mode here and the requestCode of the next call
								// request.
								sessionInfo = array.get(0).decode();
								// A guest session joins directly with the session's room URL, PIN
								// and seat code, using startActivity rather than
								// startActivityForResult.
								if (sessionInfo.isGuestMode()) {
									linkByGuestMode(
											sessionInfo.roomUrl, 
											sessionInfo.roomPwd,
											customerName, 
											sessionInfo.seatCode, 
											activity,
											renderActivityClz,
											linkWatcher);
									return;
								}
								linkByLoginMode();
								return;
							}
						}
						if (linkWatcher != null) {
							linkWatcher.onLinkFailure(new VideoLinkResult(1));
						}
						return;
					}
				}
				if (linkWatcher != null) {
					linkWatcher.onLinkFailure(new VideoLinkResult(2));
				}
			}

			@Override
			public void onException(HttpResult result) {
			}

			@Override
			public void onCancel(HttpResult result) {
			}
		},debug);
	}

	/**
	 * <h2>VISS游客模式连接视频</h2>
	 * @param roomURL 房间链接
	 * @param roomPIN 房间密码
	 * @param guestUserName 展示在视屏中的游客名称
	 * @param linkObj seatCode or consultantCode
	 * @param activity
	 * @param renderActivityClz
	 * @param linkWatcher
	 */
	private void linkByGuestMode(final String roomURL,
			final String roomPIN, 
			final String guestUserName,
			final String linkObj,
			final Activity activity,
			final Class<? extends IRenderActivity> renderActivityClz, 
			final VideoLinkWatcher linkWatcher) {
		// Delegates with startActivityForResult false, so the render activity is opened with
		// startActivity and no result comes back.
		linkByGuestMode(roomURL, roomPIN, guestUserName, linkObj, activity, 
				renderActivityClz, linkWatcher, false);
	}
	
	/**
	 * 
	 * @param roomURL
	 * @param roomPIN
	 * @param guestUserName
	 * @param linkObj
	 * @param activity
	 * @param renderActivityClz
	 * @param linkWatcher
	 * @param startActivityForResult 为true时，需要在onActivityResult中接收回调，为false则无此问题
	 */
	private void linkByGuestMode(final String roomURL,
			final String roomPIN, 
			final String guestUserName,
			final String linkObj,
			final Activity activity,
			final Class<? extends IRenderActivity> renderActivityClz, 
			final VideoLinkWatcher linkWatcher,
			final boolean startActivityForResult) {
		if (linkWatcher != null) {
			// The watcher learns the seat or consultant code before any initialization starts;
			// both joinVideo paths pass an empty string here.
			linkWatcher.onLinkObjectHaveFind(linkObj);
		}
		//耗时的初始化放到工作线程执行，完成后启动渲染界面
		ThreadUtil.SyncInterface<Boolean> sync = new ThreadUtil.SyncInterface<Boolean>(){
			@Override
			public Boolean runInWorkThread() {
				boolean result = false;
				// Repeats the steps of initVideoComponent, so this path does not depend on an
				// earlier initVideoComponent call.
				vidyoHelper.initNativeLibrarySync();
				result = CertificateManager.writeCaCertificates(activity, vidyoHelper, null,true);
				// The certificate result is only logged; the next assignment overwrites it, so a
				// failed copy alone does not fail the link.
				LogUtil.d("复制Vidyo证书["+ (result ? "成功" : "失败") + "]");
				long temp = vidyoHelper.getNativeInterface().initialize(activity, vidyoHelper.mCoreInterface.mVidyoCoreInterface.mInitializeParam);
				// Success depends only on the native handle being nonzero, the same rule as in
				// initVideoComponent.
				result = (temp != 0);
				return result;
			}

			@Override
			public void workThreadIsDone(Boolean result) {
				// On success the watcher hears onLinkSuccess before the activity starts; on
				// failure it gets code 3 and no activity is opened.
				if (result) {
					if(linkWatcher != null) {
						linkWatcher.onLinkSuccess();
					}
					Intent intent = new Intent(activity, renderActivityClz);
					// These extra keys are what the render activity class receives: room URL, room
					// PIN and guest display name.
					intent.putExtra("roomURL", roomURL);
					intent.putExtra("roomPIN", roomPIN);
					intent.putExtra("guestUserName", guestUserName);		
					if (startActivityForResult) {
						activity.startActivityForResult(intent, REQUEST_CODE_START_RENDER_ACTIVITY_FOR_RESULT);
					} else {
						activity.startActivity(intent);
					}
				} else {
					if (linkWatcher != null) {
						linkWatcher.onLinkFailure(new VideoLinkResult(3));
					}
				}
			}
		};
		// Builds the worker wrapper and starts its thread; this method returns right away, before
		// initialization completes.
		ThreadUtil.syncRun(sync).startThread();
	}
	
	/**
	 * 用户登录模式连接视频，暂未实现
	 */
	private void linkByLoginMode() {
	}
	
	/**
	 * 加入到视频（联系人）
	 * @param participant 参与人
	 * @param room 加入视频的房间
	 * @param paramMap 附加参数（暂未使用）
	 * @param activity
	 * @param renderActivityClz
	 * @param linkWatcher
	 */
	public void joinVideo(VideoParticipant participant, VideoRoom room,
			Map<?, ?> paramMap, final Activity activity,
			final Class<? extends IRenderActivity> renderActivityClz,
			final VideoLinkWatcher linkWatcher) {
		// Delegates with startActivityForResult false, so the render activity is started with
		// startActivity.
		joinVideo(participant, room, paramMap, activity, renderActivityClz, linkWatcher, false);
	}
	
	/**
	 * 加入到视频（联系人）
	 * @param participant 参与人
	 * @param room 加入视频的房间
	 * @param paramMap 附加参数（暂未使用）
	 * @param activity
	 * @param renderActivityClz
	 * @param linkWatcher
	 * @param startActivityForResult 为true时，需要在onActivityResult中接收回调， 为false则无此问题
	 */
	public void joinVideo(VideoParticipant participant, VideoRoom room,
			Map<?, ?> paramMap, final Activity activity,
			final Class<? extends IRenderActivity> renderActivityClz,
			final VideoLinkWatcher linkWatcher,
			final boolean startActivityForResult) {
		// All three argument checks throw before onLinkStart, so invalid input never produces a
		// start callback on the watcher.
		if (participant == null || room == null) {
			throw new RuntimeException("Participant参数或room参数为空！");
		}
		if (TextUtils.isEmpty(participant.participantMobile) && TextUtils.isEmpty(participant.participantEmail)) {
			throw new RuntimeException("participantMobile、participantEmail至少需要一个参数有值");
		}
		if (TextUtils.isEmpty(room.roomId) && TextUtils.isEmpty(room.roomUrl)){
			throw new RuntimeException("roomId、roomUrl都为空，无法调用加入视频功能");
		}
		if(linkWatcher != null) {
			linkWatcher.onLinkStart();
		}
		// A non-empty room ID takes precedence: it triggers a login request that returns the video
		// address. When only roomUrl is set, guest mode is entered directly with the room's own
		// URL and password.
		if (!TextUtils.isEmpty(room.roomId)) {//调用登陆接口
			/****** 第一步 获取地址 ******/
			PostParam request = new PostParam(System.getProperty("meihaojiayuan.video", "https://plat.vendor.example/"),"dataproc.htm");
			ArrayList<DataMaintain> list = new ArrayList<DataMaintain>();
			DataMaintain dm = new DataMaintain();
			dm.dataModel = "guest_participants_login";
			dm.opType = "login";//不能修改
			dm.dataType = "room";//不能修改
			dm.dataId = room.roomId;
			dm.particName = participant.participantName;
			// A non-empty room password is sent Base64-encoded without line breaks, using the
			// bytes from getBytes in the platform default charset; for example "ab" becomes
			// "YWI=". An empty or null password is sent as null.
			dm.particPwd = TextUtils.isEmpty(room.roomPwd) ? null : Base64.encodeToString(room.roomPwd.getBytes(), Base64.NO_WRAP);
			list.add(dm);
			// The request carries a JSON array holding this one DataMaintain entry under the
			// dataList parameter.
			String dataList = JSONArray.toJSONString(list);
			request.addParam("dataList", dataList);
			
			HttpRequestUtil.sendRequest(activity, Context.MODE_PRIVATE, request, new RequestCallback() {	
				@Override
				public void onSuccess(HttpResult result) {
					LoginInfo userInfo = null;
					// The first LoginInfo in resultList is used; its videoPwd is replaced in place
					// by the DESede-decoded value, using the key string that the same object
					// provides.
					List<LoginInfo> temp = JsonUtil.getList(result.jsonResult, "resultList", LoginInfo.class);
					if (temp != null && !temp.isEmpty()) {
						userInfo = temp.get(0);
						userInfo.videoPwd = DESedeUtils.decode(userInfo.videoPwd, userInfo.getDESKeyStr());
						// Stored before returnMsg is checked, so a response whose success is not
						// "true" still replaces the stored user info.
						VideoHelper.this.userInfo = userInfo;
						String returnMsg = JsonUtil.getValueWithKey(result.jsonResult, "returnMsg");
						String success = JsonUtil.getValueWithKey(returnMsg,"success");			
						// Only a success value of exactly "true" proceeds. Any other value, an
						// empty list, an exception or a cancel all report code 4.
						if("true".equals(success)){
							// The login's video URL and decoded password become the room URL and
							// PIN for guest mode, and the caller's startActivityForResult choice
							// is passed through.
							linkByGuestMode(
									userInfo.videoUrl, 
									userInfo.videoPwd, 
									participant.participantName, 
									"",
									activity,
									renderActivityClz,
									linkWatcher,
									startActivityForResult);
							return;
						}
					} else if (!TextUtils.isEmpty(result.jsonResult)) {
						String returnMsg = JsonUtil.getValueWithKey(result.jsonResult, "returnMsg");
						if(!TextUtils.isEmpty(returnMsg)) {
							//TODO 用信通提示框提示客户错误信息
						}
					}
					if (linkWatcher != null) {
						linkWatcher.onLinkFailure(new VideoLinkResult(4));
					}
				}

				@Override
				public void onException(HttpResult result) {
					if (linkWatcher != null) {
						linkWatcher.onLinkFailure(new VideoLinkResult(4));
					}
				}

				@Override
				public void onCancel(HttpResult result) {
					if (linkWatcher != null) {
						linkWatcher.onLinkFailure(new VideoLinkResult(4));
					}
				}
			},debug);
		} else {
			// Direct path with the room's URL and password as given; the seven-argument overload
			// is called here, which passes false for startActivityForResult.
			linkByGuestMode(
					room.roomUrl, 
					room.roomPwd, 
					participant.participantName, 
					"", 
					activity,
					renderActivityClz,
					linkWatcher);
		}
	}
	
	/**
	 * 加入到视频（会议）
	 * @param participant 参与人
	 * @param meeting 视频会议实体
	 * @param paramMap 附加参数（暂未使用）
	 * @param activity
	 * @param renderActivityClz
	 * @param linkWatcher 连接视频各进程回调(加入会议结果)  
	 */
	public void joinVideo(VideoParticipant participant, VideoMeeting meeting,
			Map<?, ?> paramMap, final Activity activity,
			final Class<? extends IRenderActivity> renderActivityClz,
			final VideoLinkWatcher linkWatcher) {
		// Delegates with startActivityForResult false, so the render activity is opened with
		// startActivity.
		joinVideo(participant, meeting, paramMap, activity, renderActivityClz, linkWatcher, false);
	}
	
	/**
	 * 加入到视频（会议）
	 * @param participant 参与人
	 * @param meeting 视频会议实体
	 * @param paramMap 附加参数（暂未使用）
	 * @param activity
	 * @param renderActivityClz
	 * @param linkWatcher 连接视频各进程回调(加入会议结果)  
	 * @param startActivityForResult 为true时，需要在onActivityResult中接收回调， 为false则无此问题
	 */
	public void joinVideo(VideoParticipant participant, VideoMeeting meeting,
			Map<?, ?> paramMap, final Activity activity,
			final Class<? extends IRenderActivity> renderActivityClz,
			final VideoLinkWatcher linkWatcher,
			final boolean startActivityForResult) {
		// Same checks as the room overload, except that a meeting has no direct-URL fallback, so
		// meetingId alone is required.
		if (participant == null || meeting == null) {
			throw new RuntimeException("Participant参数或meeting参数为空！");
		}
		if (TextUtils.isEmpty(participant.participantMobile) && TextUtils.isEmpty(participant.participantEmail)) {
			throw new RuntimeException("participantMobile、participantEmail至少需要一个参数有值");
		}
		if (TextUtils.isEmpty(meeting.meetingId)) {
			throw new RuntimeException("meetingId为空，无法调用加入视频功能");
		}
		if(linkWatcher != null) {
			linkWatcher.onLinkStart();
		}
		/****** 第一步 获取地址 ******/
		PostParam request = new PostParam(System.getProperty("meihaojiayuan.video", "https://plat.vendor.example/"),"dataproc.htm");
		ArrayList<DataMaintain> list = new ArrayList<DataMaintain>();
		DataMaintain dm = new DataMaintain();
		dm.dataModel = "guest_participants_login";
		dm.opType = "login";//不能修改
		dm.dataType = "meeting";//不能修改
		dm.dataId = meeting.meetingId;
		dm.particName = participant.participantName;
		// Non-empty meeting passwords are Base64-encoded without line wrapping; an empty or null
		// password is sent as null.
		dm.particPwd = TextUtils.isEmpty(meeting.meetingPwd) ? null : Base64.encodeToString(meeting.meetingPwd.getBytes(), Base64.NO_WRAP);
		list.add(dm);
		String dataList = JSONArray.toJSONString(list);
		request.addParam("dataList", dataList);
		
		HttpRequestUtil.sendRequest(activity, Context.MODE_PRIVATE, request, new RequestCallback() {	
			@Override
			public void onSuccess(HttpResult result) {
				LoginInfo userInfo = null;
				List<LoginInfo> temp = JsonUtil.getList(result.jsonResult, "resultList", LoginInfo.class);
				if (temp != null && !temp.isEmpty()) {
					userInfo = temp.get(0);
					// Decrypts the video password with the key from the same login entry before
					// storing the entry on the helper.
					userInfo.videoPwd = DESedeUtils.decode(userInfo.videoPwd, userInfo.getDESKeyStr());
					VideoHelper.this.userInfo = userInfo;
					String returnMsg = JsonUtil.getValueWithKey(result.jsonResult, "returnMsg");
					String success = JsonUtil.getValueWithKey(returnMsg,"success");			
					// Only success "true" leads to guest mode; every other outcome, including
					// exceptions and cancels, reports code 4 to the watcher.
					if("true".equals(success)){
						linkByGuestMode(
								userInfo.videoUrl, 
								userInfo.videoPwd, 
								participant.participantName, 
								"",
								activity,
								renderActivityClz,
								linkWatcher,
								startActivityForResult);
						return;
					}
				} else if (!TextUtils.isEmpty(result.jsonResult)) {
					String returnMsg = JsonUtil.getValueWithKey(result.jsonResult, "returnMsg");
					if(!TextUtils.isEmpty(returnMsg)) {
						//TODO 用信通提示框提示客户错误信息
					}
				}
				if (linkWatcher != null) {
					linkWatcher.onLinkFailure(new VideoLinkResult(4));
				}
			}

			@Override
			public void onException(HttpResult result) {
				if (linkWatcher != null) {
					linkWatcher.onLinkFailure(new VideoLinkResult(4));
				}
			}

			@Override
			public void onCancel(HttpResult result) {
				if (linkWatcher != null) {
					linkWatcher.onLinkFailure(new VideoLinkResult(4));
				}
			}
		},debug);
	}
		
	/**
	 * <h2>退出视频</h2>
	 * */
	public void exitVideo(){
		// Asks the native layer to leave the current conference; native initialization is left as
		// it is.
		getVideoInterface().leaveConference();
	}

	/**
	 * <h2>麦克风监听控制</h2>
	 * @param isOn true开false关闭麦克
	 */
	public void switchMicrophone(boolean isOn){
		// The native call takes a close flag, so the argument is inverted: switchMicrophone(true)
		// passes false and keeps the microphone open.
		getVideoInterface().closeMicrophone(!isOn);
	}
	

	/**
	 * <h2>扬声器监听控制</h2>
	 * @param isOn true开false关闭喇叭
	 */	
	public void switchSpeaker(boolean isOn){
		// Inverted the same way as the microphone: switchSpeaker(false) passes true, which closes
		// the speaker.
		getVideoInterface().closeSpeaker(!isOn);
	}
	
	
	/** 
	 * <h2>转换摄像头</h2>
	 * @param cameraOnOff 摄像头类型,1表示前置摄像头,2表示后置摄像头,其他值关闭摄像头
	 */
	public void switchCamera(int cameraOnOff){

		// Maps the caller's 1 to native device 1 and the caller's 2 to native device 0. Any other
		// value, such as 0 or 3, closes the camera instead of selecting a device.
		switch (cameraOnOff) {
		case 1:
			getVideoInterface().setCameraDevice(1);
			break;
		case 2:
			getVideoInterface().setCameraDevice(0);
			break;
		default:
			getVideoInterface().closeCamera(true);
			break;
		}

	}

	/**
	 * <h2>本地预览ON/OFF</h2>
	 * @param mode PREVIEW_MODE_NONE ：关闭预览
	 */
	public void setPreviewMode(String mode){
		// Only the exact string PREVIEW_MODE_NONE turns preview off, and any other string turns it
		// on. A null mode throws NullPointerException at equals.
		if(mode.equals("PREVIEW_MODE_NONE")){
			getVideoInterface().setPreviewModeON(false);
		}else{
			getVideoInterface().setPreviewModeON(true);
		}
	}
	
	/**
	 * <h2>悬浮窗口控制</h2>
	 */
	public void toggleApplicationDock(){
		getVideoInterface().toggleApplicationDock();
	}



	/**
	 * 以JSON方式提取设备信息
	 */
	private String getDeviceInfo(Context ctx) {

		// Supplies the build fingerprint that is copied into deviceInfo below.
		TbExceptionInfo deviceInfo = PhoneUtil.getDeviceInfo(ctx);

		WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
		Display mDisplay = wm.getDefaultDisplay();
		// Width and height of the default display in pixels; they are sent as decimal strings.
		int w = mDisplay.getWidth();// 屏幕宽度
		int h = mDisplay.getHeight();// 屏幕高度

		String vidyoVersion = "VidyoClientLibAndroid_2.2.0.00103";
		String applicationVersion = AppUtil.getCurrentVersionName(ctx);

		ClientInfo clientInfo = new ClientInfo();
		clientInfo.clientNum = "";
		// String.valueOf turns a null version name into the text "null" instead of leaving the
		// field null.
		clientInfo.clientVersion = String.valueOf(applicationVersion);
		clientInfo.videoVersion = vidyoVersion;
		clientInfo.videoInfo = "vidyo_android";
		clientInfo.deviceInfo = deviceInfo.getFingerprint();
		String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
		String sdkName = Build.VERSION.RELEASE;
		// sysInfo is the release string with an "android" prefix, so release "10" gives
		// "android10"; runEnv is built the same way from the API level, so 29 gives "Android API
		// LEVEL 29".
		clientInfo.sysInfo = "android" + sdkName;
		clientInfo.runEnv = "Android API LEVEL " + sdkInt;
		clientInfo.width = String.valueOf(w);
		clientInfo.height = String.valueOf(h);
		clientInfo.langType = Locale.getDefault().getLanguage();
		clientInfo.timeZone = DateUtil.getTimeZoneWithGMT();
		clientInfo.netInfo = NetStatusUtil.getNetworkType(ctx);

		// Serialized from the public fields of ClientInfo.
		return JSON.toJSONString(clientInfo);
	}

	/**
	 * 客户端包括设备信息的实体类
	 */
	private class ClientInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public String clientNum;     //客户端唯一识别号
		public String clientVersion; //App版本号
		public String videoVersion;       //Vidyo版本号
		public String videoInfo; //vidyo_android
		public String deviceInfo; //Build.FINGERPRINT
		public String sysInfo;    //加上android前缀
		public String runEnv;   //加上Android API LEVEL
		public String width;
		public String height;
		public String langType; //如zh
		public String timeZone; //GMT格式时区
		public String netInfo;
	}

}
