/*
 * Singleton entry point that loads the two native libraries, hands out the core interface and the
 * JNI object, and reads or writes the shared state fields on mCoreInterface.mVidyoCoreInterface.
 * Library loading runs either on a background thread or on the caller's thread.
 * createInitializeParamObject must run before getVidyoLogs or any reader of the parameters.
 * initVidyoUserInfo sets the user that vidyoUser and getEntityID read, and resetVidyo clears it
 * again.
 */
package com.talteza.android.framework.vidyo.core;

import android.content.Context;

import com.vidyo.VidyoClientLib.LmiAndroidAppJni;
import com.talteza.android.framework.vidyo.core.certificate.CertificateManager;
import com.talteza.android.framework.vidyo.entity.VidyoUser;

import java.io.File;
import java.io.FilenameFilter;

import talteza.android.library.base.thread.BaseThread;
import talteza.android.library.utils.DebugUtil;
import talteza.android.library.utils.LogUtil;

/**
 * vidyo核心库使用的方法类
 */
public class VidyoHelper {

	private static VidyoHelper mVidyoHelper = null;
	/** Vidyo加载so库对象 */
	public LmiAndroidAppJni vidyoJni = LmiAndroidAppJni.getInstance();
	/** 核心接口实现对象 */
	public CoreInterfaceImpl mCoreInterface = CoreInterfaceImpl.getInstance();

	public static VidyoHelper getInstance() {
		// Locking on the class makes the null check and the creation atomic, so concurrent first
		// calls still create a single helper.
		synchronized (VidyoHelper.class) {
			if (mVidyoHelper == null) {
				mVidyoHelper = new VidyoHelper();
			}
			return mVidyoHelper;
		}
	}

	/**
	 * 加载Vidyo动态库
	 */
	public void initNativeLibrary() {
		// Reassigns both fields from their getInstance methods before loading; getNativeInterface
		// and getVidyoJniInterface return these fields.
		mCoreInterface = CoreInterfaceImpl.getInstance();
		vidyoJni = LmiAndroidAppJni.getInstance();
		// Returns immediately. Native methods called before this thread finishes loading fail with
		// UnsatisfiedLinkError, so callers that need the libraries at once should use
		// initNativeLibrarySync.
		new BaseThread() {
			@Override
			protected void threadRun() {
				DebugUtil.MethodExecTimeTrace m = DebugUtil.startMethodExecTimeTrace();
				LogUtil.d("加载Vidyo动态库-开始", "VidyoCoreInterface");
				// Loads the same two libraries in the same order as the synchronous variant.
				System.loadLibrary("VidyoClientApp");
				System.loadLibrary("VidyoInterface");
				LogUtil.d("加载Vidyo动态库-结束", "VidyoCoreInterface");
				m.stopTrace("加载Vidyo动态库");
			}
		}.startThread();
	}
	
	/**
	 * 加载vidyo动态库(同步方法，在程序初始化时会较耗时)
	 */
	public void initNativeLibrarySync() {
		DebugUtil.MethodExecTimeTrace m = DebugUtil.startMethodExecTimeTrace();
		LogUtil.d("加载Vidyo动态库-开始", "VidyoCoreInterface");
		System.loadLibrary("VidyoClientApp");
		System.loadLibrary("VidyoInterface");
		LogUtil.d("加载Vidyo动态库-结束", "VidyoCoreInterface");
		m.stopTrace("加载Vidyo动态库");
	}

	/**
	 * 当前用户数据
	 * 
	 * @return <code>VidyoUser</code> 实例
	 */
	public static VidyoUser vidyoUser() {
		// Null until initVidyoUserInfo sets a user, and null again after resetVidyo.
		return VidyoHelper.getInstance().mCoreInterface.mVidyoCoreInterface.vidyoUser;
	}

	/**
	 * 本地库操作对象，管理底层API与上层API的接口
	 * 
	 * @return 本地库操作对象
	 */
	public ICoreInterface<Long> getNativeInterface() {
		// Throws a NullPointerException with a descriptive message instead of returning null when
		// the field is unset.
		if (null == mCoreInterface)
			throw new NullPointerException(
					"获取本地库操作对象时发生错误，请先调用initNativeLibrary()完成本地库的加载。");
		return mCoreInterface;
	}

	/**
	 * Vidyo JNI接口对象
	 * 
	 * @return <code>LmiAndroidAppJni</code>的唯一实例对象
	 */
	public LmiAndroidAppJni getVidyoJniInterface() {
		if (null == vidyoJni)
			throw new NullPointerException(
					"获取本地库操作对象时发生错误，请先调用initNativeLibrary()完成本地库的加载。");
		return vidyoJni;
	}

	/**
	 * 初始化参数
	 * 
	 * @return <code>InitializeParam</code>
	 */
	public InitializeParam getInitializeParam() {
		// Null until createInitializeParamObject has run.
		return mCoreInterface.mVidyoCoreInterface.mInitializeParam;
	}

	/**
	 * 创建Vidyo初始化参数对象实例（<code>InitializeParam</code>）
	 * @param context
	 *            上下文环境
	 * @param certificateDir
	 *            证书路径(完整路径)
	 * @see InitializeParam
	 */
	public void createInitializeParamObject(Context context,
			String certificateDir) {
		// 创建初始化参数对象
		String appDir, logDir;
		try {
			appDir = CertificateManager.getAndroidInternalMemDir(context);
		} catch (Exception e1) {
			// Builds a fallback path from the package name; for package "a.b" it gives
			// "/data/data/a.b/app_marina/". The log fallback below uses the same directory.
			appDir = "/data/data/" + context.getPackageName() + "/app_marina/";
		}
		try {
			// Appends a trailing separator to the cache directory, so file names can be joined to
			// the path directly.
			logDir = context.getCacheDir().toString() + File.separator;
		} catch (Exception e) {
			logDir = "/data/data/" + context.getPackageName() + "/app_marina/";
		}
		mCoreInterface.mVidyoCoreInterface.mInitializeParam = new InitializeParam(certificateDir, logDir, appDir);
	}

	/**
	 * 获取Vidyo日志文件
	 * @return Vidyo日志文件数组
	 */
	public File[] getVidyoLogs() {
		// Requires mInitializeParam to have been set by createInitializeParamObject. Returns null
		// when the log directory is missing or is not a directory; otherwise returns only the
		// entries whose names begin with "TaltezaVideoLib_".
		File logF = new File(mCoreInterface.mVidyoCoreInterface.mInitializeParam.logDir);
		return logF != null && logF.exists() && logF.isDirectory() ? logF.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				// Only files whose names begin with "TaltezaVideoLib_" count as Vidyo logs.
				if (filename.startsWith("TaltezaVideoLib_"))
					return true;
				else
					return false;
			}
		}) : null;
	}

	/**
	 * 初始化Vidyo用户信息
	 * 
	 * @param vidyoUser
	 *            vidyoUser对象
	 */
	public void initVidyoUserInfo(VidyoUser vidyoUser) {
		mCoreInterface.mVidyoCoreInterface.vidyoUser = vidyoUser;
		// Marks initialization as done at the same time the user is stored; resetVidyo clears
		// both.
		mCoreInterface.mVidyoCoreInterface.vidyoInitSuccess = true;
	}

	/**
	 * 重置Vidyo数据
	 */
	public void resetVidyo() {
		// Logs out first, then resets the user, the init flag and the initialization result to
		// their starting values.
		mCoreInterface.logout();
		mCoreInterface.mVidyoCoreInterface.vidyoUser = null;
		mCoreInterface.mVidyoCoreInterface.vidyoInitSuccess = false;
		mCoreInterface.mVidyoCoreInterface.initializeResult = 0;
	}

	/**
	 * 当前用户EntityId。VidyoUser.entityId的简写
	 * 
	 * @return <code>VidyoUser</code>所属的EntityId
	 * @see VidyoUser#entityId
	 */
	public static String getEntityID() {
		// Returns null when no user has been set.
		return VidyoHelper.getInstance().mCoreInterface.mVidyoCoreInterface.vidyoUser != null 
					? VidyoHelper.getInstance().mCoreInterface.mVidyoCoreInterface.vidyoUser.entityId : null;
	}
}
