package talteza.android.library.function.debug;

import android.content.Context;
import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Process;
import android.widget.TextView;

import java.util.Locale;

/**
 * 实时流量：显示本应用每秒的接收、发送流量，用于真机测试。添加到窗口后每秒刷新一次
 */
public class RealTimeTrafficView extends TextView {

	private static final long INTERVAL = 1000;

	private long lastRx;
	private long lastTx;

	private final Runnable refresh = new Runnable() {
		@Override
		public void run() {
			int uid = Process.myUid();
			long rx = TrafficStats.getUidRxBytes(uid);
			long tx = TrafficStats.getUidTxBytes(uid);
			setText(String.format(Locale.US, "↓%.1fKB/s ↑%.1fKB/s",
					(rx - lastRx) / 1024f, (tx - lastTx) / 1024f));
			lastRx = rx;
			lastTx = tx;
			postDelayed(this, INTERVAL);
		}
	};

	public RealTimeTrafficView(Context context) {
		super(context);
		setTextColor(Color.RED);
		setTextSize(10);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		int uid = Process.myUid();
		lastRx = TrafficStats.getUidRxBytes(uid);
		lastTx = TrafficStats.getUidTxBytes(uid);
		postDelayed(refresh, INTERVAL);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(refresh);
		super.onDetachedFromWindow();
	}
}
