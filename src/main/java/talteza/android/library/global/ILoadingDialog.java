/*
 * Contract for showing and hiding a loading indicator; HttpResult and WSResult each carry one.
 */
package talteza.android.library.global;

/**
 * 加载进度框
 */
public interface ILoadingDialog {

	void startLoadingDialog();

	void stopLoadingDialog();
}
