/*
 * FragmentActivity counterpart of BaseActivity without wake-lock handling. It registers with
 * BaseActivityProxy on create, finish and destroy, always as a non-important activity, and then
 * calls initView and process. It carries the same helpers for the Application, the content root
 * view and the single "entity" extra.
 */
package talteza.android.library.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;

import talteza.android.library.global.BaseApplication;
import talteza.android.library.utils.LogUtil;

/**
 * <p>
 * Activity基类
 */

public abstract class BaseFragmentActivity extends FragmentActivity implements IBaseActivity {

	protected TextView	leftBtn;
	protected TextView	titleTv;
	protected TextView	rightBtn;

	protected BaseApplication mBaseApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The two-argument proxy call registers the activity in the ordinary list; this class has
		// no hook to mark itself important.
		BaseActivityProxy.getInstance().onCreate(this, savedInstanceState);
		initView();
		process();

	}

	@Override
	public void finish() {
		BaseActivityProxy.getInstance().finish(this);
		super.finish();
	}

	protected String getActivityName()
	{
		// The canonical class name is also the key the proxy counts instances by, so all instances
		// of one class share it; anonymous and local classes have a null canonical name.
		return getClass().getCanonicalName();
	}
 
	@Override
	protected void onDestroy() {
		BaseActivityProxy.getInstance().onDestroy(this);
		super.onDestroy();
	}

	@Override
	public void initView() {
	}

	@Override
	public void process() {
	}

	/**
	 * 获取全局Application唯一对象
	 */
	public BaseApplication getBaseApplication() {
		try {
			// 获得当前APP的Application
			BaseApplication application = (BaseApplication) (Object) super.getApplication();
			return application;
		} catch (ClassCastException e) {
			LogUtil.d("建议项目中声明的Application继承自[com.anhry.android.app.BaseApplication]");
		}
		return null;
	}

	/**
	 * 获取整个Activity最底层的视图。一旦这个视图被添加创建宽度和高度就大于零。
	 * <pre>
	 * public void onGlobalLayout(){
	 * 	ViewTreeObserver observer = getRootView().getViewTreeObserver();
	 * 	observer.removeGlobalOnLayoutListener(this);
	 * 	// do something here...
	 * }
	 * </pre>
	 */
	protected View getRootView() {
		// 可以直接用：
		// Activity.getWindow().getDecorView() ---> FrameLayout
		// 但更保险的做法是取ContentView：
		View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
		return rootView;
	}
	
	/**
	 * 将实体存入Intent，供下一个Activity取出
	 * 
	 * @param intent
	 * @param serializable
	 */
	protected void putEntity(Intent intent, Serializable serializable) {
		intent.putExtra("entity", serializable);
	}
	
	/**
	 * 由上一个Activity中通过Intent存储的实体，取出并转为该类型
	 * 
	 * @param <T>
	 */
	@SuppressWarnings("unchecked")
	protected <T extends Serializable> T getEntityFromIntent() {
		// Returns null when the starting Intent carried no "entity" extra; the cast to T is
		// unchecked.
		return (T) getIntent().getSerializableExtra("entity");
	}
}
