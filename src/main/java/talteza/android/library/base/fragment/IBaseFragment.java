package talteza.android.library.base.fragment;

import android.view.View;

/**
 * Fragment基础接口
 */
public interface IBaseFragment {

	/** 布局资源id */
	int setLayoutId();

	/** 初始化视图 */
	void initView(View rootView);

	/** 业务处理 */
	void process();
}
