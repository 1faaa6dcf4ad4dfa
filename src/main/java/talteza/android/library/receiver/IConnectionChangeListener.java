/*
 * Single callback receiving a boolean validity flag for the connection.
 */
package talteza.android.library.receiver;

/**
 * 网络状态变化监听
 */
public interface IConnectionChangeListener {

	void onConnectionChanged(boolean valid);
}
