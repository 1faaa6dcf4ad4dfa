/*
 * Binds the login screen views named by a LoginComponent from the template and checks user name
 * and password. The built-in flow writes CA certificates and initializes the native interface on a
 * worker thread, then logs in with the field values. Otherwise the template's own onLoginAction
 * runs. SDK events reach the template through a listener added in the constructor and removed by
 * removeListener. Calls run in order: constructor, initComponent, then startLogin.
 */
package com.talteza.android.framework.vidyo.login;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.talteza.android.framework.vidyo.core.BaseVidyoActivity;
import com.talteza.android.framework.vidyo.core.BaseVidyoApplication;
import com.talteza.android.framework.vidyo.core.VidyoEvent;
import com.talteza.android.framework.vidyo.core.VidyoEventListener;
import com.talteza.android.framework.vidyo.core.certificate.CertificateManager;

import talteza.android.framework.vidyo.R;
import talteza.android.library.utils.LogUtil;
import talteza.android.library.utils.ThreadUtil;
import talteza.android.library.utils.ToastUtil;

/**
 * <p>
 * 该类主要目的在于扩展了ILoginTemplate接口的一些实现上的灵活配置。
 * <p>
 * 作用一：在登陆模块完成登陆工作时，做一些输入框的校验工作。
 * <p>
 * 作用二：帮助快速获取布局中相关的组件。
 */
public class LoginProxy implements ILoginProcess {

	/**
	 * 登陆页面的登陆组件模型<font color="ff0000">（不允许指定为null）</font>
	 */
	public LoginComponent mLoginComponent;

	/**
	 * 登陆页面主布局id
	 */
	public int contentLayoutId;

	// 主要工具部分
	public BaseVidyoActivity mBaseVidyoActivity;
	public BaseVidyoApplication mBaseVidyoApplication;
	public ILoginTemplate mLoginTemplate;

	// 界面组件模型区
	public View btnLogin;
	public EditText etUserName;
	public EditText etPassword;
	public EditText etServerURL;

	public LoginProxy(BaseVidyoActivity baseVidyoActivity,
			ILoginTemplate template) {
		mBaseVidyoActivity = baseVidyoActivity;
		mBaseVidyoApplication = mBaseVidyoActivity.getVidyoApplication();
		mLoginTemplate = template;
		// The layout id is read here so the activity can set its content before initComponent. The
		// handler field initializer has already run by this point, so the listener registered next
		// is not null.
		contentLayoutId = mLoginTemplate.setContentLayout();
		// 添加监听器
		mBaseVidyoApplication.getNativeInterface()
				.addOutputEventListener(handler);
	}

	/**
	 * 根据mLoginComponent模型初始化登陆页面里面包含的控件信息<br>
	 * （请注意必须为这些组件中填写Android:id后，本方法才能找到他） <br>
	 */
	@Override
	public void initComponent(View rootView) {
		mLoginComponent = mLoginTemplate.setLoginComponent();
		// A null component, or one whose checkField fails, stops setup with an exception.
		if (mLoginComponent == null || !mLoginComponent.checkField()) {
			throw new NullPointerException("必要的登陆组件必须全部指定");
		}
		try {
			// A view that is not an EditText causes a ClassCastException. It is only logged here,
			// leaving the field null, and the null check below then throws.
			etServerURL = (EditText) rootView
					.findViewById(mLoginComponent.serverURLEditViewId);
			// With includeView, the account and password EditTexts come directly from the
			// component instead of a layout lookup.
			if (mLoginComponent.includeView) {
				etUserName = mLoginComponent.acct;
				etPassword = mLoginComponent.pwd;
			} else {
				etUserName = (EditText) rootView
						.findViewById(mLoginComponent.userNameEditViewId);
				etPassword = (EditText) rootView
						.findViewById(mLoginComponent.passwordEditViewId);
			}
		} catch (Exception e) {
			LogUtil.e("请检查登陆用到的输入组件是否泛化于EditText");
			e.printStackTrace();
		}
		btnLogin = rootView
				.findViewById(mLoginComponent.loginButtonViewId);
		if (etServerURL == null || etUserName == null || etPassword == null
				|| btnLogin == null) {
			throw new NullPointerException("初始化登陆组件失败，请检查布局中是否包含声明的组件");
		}
		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startLogin();
			}
		});
	}

	public void startLogin() {
		// Without network the dialog is stopped in case it is showing, a toast is shown, and the
		// flow is not entered.
		if (!BaseVidyoApplication.netAvailable) {
			stopLoadingDialog();
			ToastUtil.showToast(
					mBaseVidyoActivity,
					mBaseVidyoActivity
							.getString(R.string.tx_login_toast_net_disable));
			return;
		}
		controlFlow();
	}

	/**
	 * 该方法的作用是根据mLoginTemplate模板里面提供的自定义登陆流程选项来控制登陆流程，并且自带登陆参数校验机制。
	 * <p>
	 * 标准登陆过程如下：
	 * <p>
	 * 1.在工作线程中写入信任CA证书
	 * <p>
	 * 2.启动vidyo连接控制层
	 * <p>
	 * 3.初始化成功后使用界面上的用户信息进行Vidyo平台登陆
	 */
	@Override
	public void controlFlow() {
		if (!mLoginTemplate.customProcess()) {
			// 自带登陆参数校验机制：校验登陆信息的合法性
			if (!inspectParams()) {
				return;
			}
			// The dialog is shown before the worker starts. This method stops it only when
			// initialize fails.
			startLoadingDialog();
			// vidyo sdk标准登陆业务
			ThreadUtil.syncRun(new ThreadUtil.SyncInterface<Boolean>() {

				@Override
				public Boolean runInWorkThread() {
					// 写入信任的CA证书
					CertificateManager.writeCaCertificates();
					// CA certificates are written before initialize, and both steps run on the
					// worker thread.
					boolean init = mBaseVidyoApplication
							.getNativeInterface().initialize(
									mBaseVidyoActivity);
					return init;
				}

				@Override
				public void workThreadIsDone(Boolean params) {
					// On success, login reads the fields' text at completion time, not the text at
					// click time.
					if (params) {
						mBaseVidyoApplication
								.getNativeInterface().login(getServerURL(),
										getUserName(), getPassword());
					} else {
						stopLoadingDialog();
						ToastUtil.showToast(mBaseVidyoActivity, "初始化失败，请重试");
					}
				}
			}).startThread();
		} else { // 客户自己的登陆业务从这里开始
			if (!inspectParams()) {
				return;
			}
			mLoginTemplate.onLoginAction(btnLogin);
		}
	}

	public String getServerURL() {
		// A null Editable gives null instead of an exception.
		return etServerURL.getText() != null ? etServerURL.getText().toString()
				: null;
	}

	public String getUserName() {
		return etUserName.getText() != null ? etUserName.getText().toString()
				: null;
	}

	public String getPassword() {
		return etPassword.getText() != null ? etPassword.getText().toString()
				: null;
	}

	private boolean inspectParams() {
		// The user name is checked first, and only the first empty field gets an error mark before
		// false is returned.
		if (TextUtils.isEmpty(getUserName())) {
			etUserName.setError("用户名不能为空");
		} else if (TextUtils.isEmpty(getPassword())) {
			etPassword.setError("密码不能为空");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 移除监听器资源
	 */
	public void removeListener() {
		mBaseVidyoApplication.getNativeInterface().removeOutputEventListener(
				handler);
	}

	/**
	 * vidyo SDK回调事件处理器<br>
	 * 将事件及其参数转交给登陆模板处理
	 */
	private VidyoEventListener handler = new VidyoEventListener() {

		@Override
		public void onEvent(VidyoEvent vidyoEvent) {
			// Event and params are passed to the template unchanged.
			mLoginTemplate.handleVidyoLoginEvent(vidyoEvent.event,
					vidyoEvent.params);
		}
	};

	/**
	 * 开启旋转进度条
	 */
	public void startLoadingDialog() {
		// The loading dialog is optional; when it is null, no progress is shown.
		if (mLoginComponent.loadingDialog != null)
			mLoginComponent.loadingDialog.startLoadingDialog();
	}

	/**
	 * 取消旋转进度条
	 */
	public void stopLoadingDialog() {
		if (mLoginComponent.loadingDialog != null)
			mLoginComponent.loadingDialog.stopLoadingDialog();
	}

	/**
	 * 向EditText控件添加Watcher
	 */
	public void addServerURLWatcher(TextWatcher watcher) {
		// Needs etServerURL, so this must be called after initComponent.
		etServerURL.addTextChangedListener(watcher);
	}
}
