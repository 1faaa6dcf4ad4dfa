/*
 * Sets up the app process at launch by configuring the video helper, starting JPush and the
 * nine-grid image loading, then initializing the TIM and TLS IM layers, and logging in when the
 * saved session needs it. onCreate stores a static context and instance, so static helpers such as
 * loginTim6013 and getContext work only after it has run. Login goes through loginTim, whose
 * success path joins the villegeID group and posts an EventBus string. A forced offline event
 * clears stored account data and the push alias.
 */
package com.pelvolin.meihaojiayuanlt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.mylibrary.utils.PreferencesUtil;
import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.lzy.ninegrid.NineGridView;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMGroupManager;
import com.tencent.TIMLogLevel;
import com.tencent.TIMLogListener;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.timchat.model.FriendshipInfo;
import com.tencent.qcloud.timchat.model.GroupInfo;
import com.tencent.qcloud.timchat.model.UserInfo;
import com.tencent.qcloud.timchat.utils.PushUtil;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.talteza.android.framework.vidyo.decorate.IVideoApplication;
import com.talteza.android.framework.vidyo.decorate.VideoHelper;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

public class MyApplication extends com.tencent.qcloud.timchat.MyApplication  implements IVideoApplication{
	/**
	 * Set from the application context in onCreate; get() returns null before that.
	 */
	private static MyApplication _instance;
	private VideoHelper videoHelper;
	private static final String TAG = MyApplication.class.getSimpleName();
	/**
	 * Reset to false on each onCreate. It becomes true when no login is needed, when login fails,
	 * or when the group join after login answers either way; a successful login alone leaves it
	 * false.
	 */
	public static boolean timLogFinished=false;
	/**
	 * Static copy of the application context, used by the listeners and the static login methods;
	 * null until onCreate.
	 */
	static Context context;
	public static MyApplication get() {
		return _instance;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		timLogFinished=false;
		context = getApplicationContext();
		videoHelper= VideoHelper.getInstance();
		String companyCode="YOUR_COMPANY_CODE";
		videoHelper.config(companyCode);
		_instance = (MyApplication) getApplicationContext();
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		// List thumbnails use tag 1 and full previews use tag 0, which selects the decode size in
		// GlideImageLoader.
		NineGridView.setImageLoader(new GlideImageLoader(1));
		NineGridView.setPreViewImageLoader(new GlideImageLoader(0));
		// IM setup runs last, after push and image loading are ready, and may start an
		// asynchronous login.
		initIM();
	}
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed here, before onCreate, so that classes in secondary dex files can
		// load.
		MultiDex.install(this);
	}

	@Override
	public VideoHelper getVideoHelper() {
		return videoHelper;
	}

	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		super.onTerminate();
	}
	public static Context getContext(){
		return context;
	}
	// 九宫格控件加载图片的时候使用的类
	private class GlideImageLoader implements NineGridView.ImageLoader {
		int tag;//1 表示加载列表，  0 表示加载预览图
		public GlideImageLoader(int tag){
			this.tag=tag;
		}
		@Override
		public void onDisplayImage(Context context, ImageView imageView
				, String url) {
			// Any tag other than 1 takes the preview branch: for example, tag 0 decodes to at most
			// 480 by 800 while list cells use 400 by 400, with the same placeholder for loading
			// and error.
			if(tag==1) {
				Glide.with(context).load(url).dontAnimate()
						.placeholder(R.drawable.default_info)
						.error(R.drawable.default_info).override(400, 400)
						.into(imageView);
			}else{
				Glide.with(context).load(url).dontAnimate()
						.placeholder(R.drawable.default_info)
						.error(R.drawable.default_info).override(480, 800)
						.into(imageView);
			}
		}

		@Override
		public Bitmap getCacheImage(String url) {
			// Always returns null, so no cached bitmap is offered for any URL.
			return null;
		}
	}
	private void initIM(){
		SharedPreferences pref = getSharedPreferences("data", Context.MODE_PRIVATE);
		// The level is stored as an enum ordinal in the private "data" preferences; with no saved
		// value it defaults to the DEBUG ordinal.
		int loglvl = pref.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
		//初始化IM SDK
		InitBusiness.start(getApplicationContext(), loglvl);
		//初始化TLS sdk
		TlsBusiness.init(getApplicationContext());
		RefreshEvent.getInstance();
		// The last identifier known to TLS and its signature are copied into UserInfo before the
		// check below, which reads the identifier back.
		String id = TLSService.getInstance().getLastUserIdentifier();
		UserInfo.getInstance().setId(id);
		String userToken = TLSService.getInstance().getUserSig(id);
		UserInfo.getInstance().setUserSig(userToken);
		
		TIMManager.getInstance().disableCrashReport();
		// Listeners are set before init, so they are in place when the SDK starts.
		TIMManager.getInstance().setConnectionListener(connListener);
		TIMManager.getInstance().setUserStatusListener(userStatusListener);
		TIMManager.getInstance().setLogListener(loginListener);
		TIMManager.getInstance().init(this);

		// With no stored identifier, or when TLS reports that a login is needed, login is retried
		// from saved preferences with no listener; otherwise the session counts as ready and
		// timLogFinished is set at once.
		if ( UserInfo.getInstance().getId() == null || TLSService.getInstance().needLogin(UserInfo.getInstance().getId()) ) {
			loginTim6013(null);
		}else
			timLogFinished=true;
	}
	/**
	 * Only logs connection changes; no reconnect is attempted here.
	 */
	private TIMConnListener connListener= new TIMConnListener() {
		@Override
		public void onConnected() {
			Log.e(TAG, "onConnected");
		}
		@Override
		public void onDisconnected(int code, String desc) {
			Log.e(TAG, String.format("onDisConnected %d %s", code,desc));
		}
		@Override
		public void onWifiNeedAuth(String name) {
			Log.e(TAG, "onWifiNeedAuth " + name);
		}
	};
	private TIMUserStatusListener userStatusListener = new TIMUserStatusListener() {
		// Clears the TLS session, the UserInfo id, the cached friends and groups, and the saved
		// login and village preferences. It then marks the user logged out and resets the push
		// alias to an empty string.
		@Override
		public void onForceOffline() {
			//im sdk 被踢下线
			Toast.makeText(context,"用户在其他位置登录",Toast.LENGTH_SHORT).show();
			//清空用户基本信息
			TlsBusiness.logout(UserInfo.getInstance().getId());
			UserInfo.getInstance().setId(null);
			//清空好友列表和群组列表
			FriendshipInfo.getInstance().clear();
			GroupInfo.getInstance().clear();
			PreferencesUtil.getInstance(context).setUserPassword("");
			PreferencesUtil.getInstance(context).setUserName("");
			PreferencesUtil.getInstance(context).setVillage("");
			PreferencesUtil.getInstance(context).setLoginSign("");
			PreferencesUtil.setBindingVillage(context,"");
			PreferencesUtil.setLiveAuthStatus(context,"");
			PreferencesUtil.setLiveStatus(context,"");
			ValidLoginUtils.setUserLogout(context);
			postPushTag("");
		}

		// Sets the JPush alias; the callback only logs the result: code 0 as success, 6002 with a
		// retry hint, and any other code with its number.
		protected void postPushTag(String villageId) {
			JPushInterface.setAlias(MyApplication.this.getApplicationContext(), villageId, (code, s, set) -> {
				switch (code) {
					case 0:
						String logs = "Set tag and alias success";
						CLog.e("jpush", logs);
						break;
					case 6002:
						logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
						CLog.e("jpush", logs);
						break;
					default:
						logs = "Failed with errorCode = " + code;
						CLog.e("jpush", logs);
						break;
				}
			});
		}

		@Override
		public void onUserSigExpired() {
			//票据过期，需要重新登陆；
			Toast.makeText(context,"签名已过期，请重新登录",Toast.LENGTH_SHORT).show();
			// Unlike a forced offline, only the login flag is cleared here; UserInfo, the cached
			// lists and the saved preferences stay as they are.
			ValidLoginUtils.setUserLogout(context);
		}
	};
	/**
	 * Writes every SDK log line at error level, whatever level the SDK passes.
	 */
	private TIMLogListener loginListener = new TIMLogListener() {
		@Override
		public void log(int level, String tag, String msg) {
			Log.e(TAG,  "tim log :" + msg);
		}
	};
	/**
	 * Resets friendship and group event state, then logs in asynchronously. The listener may be
	 * null; when given, it hears only the login result, not the group join that follows.
	 */
	public static void loginTim(final String userName, final String userSig
			, @Nullable final LoginFinishListener listener){
		FriendshipEvent.getInstance().init();
		GroupEvent.getInstance().init();
		TIMUser user = new TIMUser();
		user.setAccountType("YOUR_ACCOUNT_TYPE");
		user.setAppIdAt3rd("YOUR_SDK_APPID");
		//id登录
		user.setIdentifier(userName);
		//发起登录请求
		TIMManager.getInstance().login(1400017731, user, userSig,
				new TIMCallBack() {
					@Override
					public void onError(int code, String desc) {
						//错误码code和错误描述desc，可用于定位请求失败原因
						Log.e(TAG, "login failed" + code + " --" + desc) ;
						// A failed login also ends the wait, so timLogFinished turns true even
						// without a session.
						timLogFinished=true;
						if (listener != null){
							listener.onLoginResult(false);
						}
					}

					@Override
					public void onSuccess() {
						Log.e(TAG, "login onSuccess") ;
						// Push and message event singletons are created only after a successful
						// login.
						PushUtil.getInstance();
						MessageEvent.getInstance();
						// The listener is told before UserInfo takes the new name and signature,
						// so it still sees the previous values there.
						if (listener != null){
							listener.onLoginResult(true);
						}
						UserInfo.getInstance().setId(userName);
						UserInfo.getInstance().setUserSig(userSig);
						// Joining the villegeID group continues the chain; timLogFinished turns
						// true only when this request answers.
						TIMGroupManager.getInstance().applyJoinGroup(villegeID, "申请加群", new TIMCallBack() {
							@Override
							public void onError(int i, String s) {
								timLogFinished=true;
								Log.e(TAG, "join villige group failed! " + i+"===="+ s) ;
								// Error 10013 still posts the group ID string, the same post the
								// success path makes; other errors post nothing.
								switch (i){
									case 10013:
										EventBus.getDefault().post("addIMGroupID"+villegeID);
										break;
								}
							}

							@Override
							public void onSuccess() {
								timLogFinished=true;
								Log.e(TAG, "join villige group success! ") ;
								// Subscribers receive a plain string made of the prefix and the
								// group ID.
								EventBus.getDefault().post("addIMGroupID"+villegeID);
								//如果在群组中把用户的备注名字修改一下
								String name = PreferencesUtil.getInstance(MyApplication.getContext()).getUserName();
								String phone = PreferencesUtil.getInstance(MyApplication.getContext()).getMobile(context);
								// The name card is changed only when both a saved user name and a
								// saved mobile number exist; the result of that call is ignored.
								if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(phone)){
									TIMGroupManager.getInstance().modifyGroupMemberInfoSetNameCard(villegeID, phone, name, new TIMCallBack() {
										@Override
										public void onError(int i, String s) {
										}

										@Override
										public void onSuccess() {
										}
									});
								}
							}
						});
					}
				});
	}
	// 使用本地保存的手机号和签名登录
	public static void loginTim6013( LoginFinishListener listener) {
		// The saved mobile number serves as the identifier and is paired with the saved signature.
		// Both are read through the static context, so onCreate must have run first.
		String userName = PreferencesUtil.getInstance(context).getMobile(context);
		String userSig = PreferencesUtil.getInstance(context).getUserSig(context);
		loginTim(userName, userSig, listener);
	}
	/**
	 * Receives true on a successful login and false on a login error.
	 */
	public interface LoginFinishListener {
		void onLoginResult(boolean success);
	}
}
