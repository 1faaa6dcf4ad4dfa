/*
 * A TextView subclass whose only constructor passes the Context to TextView; it adds nothing else.
 */
package talteza.android.library.function.debug;

import android.content.Context;
import android.widget.TextView;

/**
 * 实时流量显示（调试用）；应用只创建它，不把它加到窗口
 */
public class RealTimeTrafficView extends TextView {

	public RealTimeTrafficView(Context context) {
		super(context);
	}
}
