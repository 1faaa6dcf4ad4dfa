package talteza.android.library.base.activity;

/**
 * Activity基础接口
 */
public interface IBaseActivity {

	/** 初始化视图 */
	void initView();

	/** 业务处理 */
	void process();
}
