/*
 * Activity base class that registers each instance with BaseActivityProxy on create, finish and
 * destroy, then runs the subclass hooks initView and process in that order. It can also hold a
 * screen wake lock. A subclass returns PowerManager flags from setScreenWakeLock(), and the lock
 * is then acquired in onResume and released in onPause; -1 means no lock. Helpers give the
 * Application, the content root view, and a way to pass one Serializable between activities under
 * a fixed extra key.
 */
package talteza.android.library.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;

import talteza.android.library.global.BaseApplication;
import talteza.android.library.utils.LogUtil;

/**
 * Activity基类
 */
public abstract class BaseActivity extends Activity implements IBaseActivity {

    protected TextView leftBtn;
    protected TextView titleTv;
    protected TextView rightBtn;
    protected PowerManager.WakeLock mWakeLock;
    protected BaseApplication mBaseApplication;
    protected int screenWakeLock = -1;

    protected int setScreenWakeLock() {
        return -1;
    }

    /**
     * Replaces the wake lock with one built from the new flags and keeps its held state: if the
     * old lock was held, it is released first and the new one is acquired. Setting flags also
     * makes onResume and onPause manage the lock from then on, even if the activity started with
     * -1.
     */
    public void setScreenWakeLock(int resid) {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean held = mWakeLock != null && mWakeLock.isHeld();
        if (held) {
            mWakeLock.release();
        }
        mWakeLock = pm.newWakeLock(resid, "MyTag");
        screenWakeLock = resid;
        if (held) {
            mWakeLock.acquire();
        }
    }

    /**
     * 创建重要的Activity
     */
    protected boolean setActivityIsImportant() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The hook's value decides whether a lock exists at all; with the default -1 no lock is
        // created, and the resume and pause checks skip it.
        screenWakeLock = setScreenWakeLock();
        if (screenWakeLock != -1) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(screenWakeLock, "MyTag");
        }
        // The proxy sets the theme and registers the activity before initView runs, so a layout
        // set in initView is inflated with that theme.
        BaseActivityProxy.getInstance().onCreate(this, savedInstanceState, setActivityIsImportant());

        initView();
        process();


    }

    @Override
    public void finish() {
        // The activity is removed from the activity manager before the platform finish runs.
        BaseActivityProxy.getInstance().finish(this);
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (screenWakeLock != -1) {
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (screenWakeLock != -1) {
            mWakeLock.release();
        }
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
     *
     * @return BaseApplication
     */
    public BaseApplication getBaseApplication() {
        try {
            // 获得当前APP的Application
            BaseApplication application = (BaseApplication) (Object) super.getApplication();
            return application;
        } catch (ClassCastException e) {
            LogUtil.d("项目中声明的Application需继承自[com.anhry.android.app.BaseApplication]");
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
        // This is the first child of the content frame, the view passed to setContentView; before
        // any content is set there is no child and this yields null.
        return rootView;
    }

    /**
     * 将实体存入Intent，供下一个Activity取出
     *
     * @param intent
     * @param serializable
     */
    protected void putEntity(Intent intent, Serializable serializable) {
        // putEntity and getEntityFromIntent share the "entity" key, so an Intent carries one
        // entity. The unchecked cast means that asking for the wrong T fails with
        // ClassCastException where the result is assigned, and a missing extra gives null.
        intent.putExtra("entity", serializable);
    }

    /**
     * 由上一个Activity中通过Intent存储的实体，取出并转为该类型
     *
     * @param <T>
     */
    @SuppressWarnings("unchecked")
    protected <T extends Serializable> T getEntityFromIntent() {
        return (T) getIntent().getSerializableExtra("entity");
    }
}
