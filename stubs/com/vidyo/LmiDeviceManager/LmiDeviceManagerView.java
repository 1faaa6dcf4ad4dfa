// Stand-in for the Vidyo client library's render view (com.vidyo.LmiDeviceManager.LmiDeviceManagerView).
// The real one is a GL surface drawn by the native renderer; this plain View forwards the same callbacks:
// size changes (Resize), each draw while resumed (Render), touches (TouchEvent) and pause/detach (RenderRelease).
package com.vidyo.LmiDeviceManager;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class LmiDeviceManagerView extends View {

	public interface Callback {
		void LmiDeviceManagerViewRender();

		void LmiDeviceManagerViewResize(int width, int height);

		void LmiDeviceManagerViewRenderRelease();

		void LmiDeviceManagerViewTouchEvent(int touchId, int eventGesture, int x, int y);
	}

	private final Callback callback;
	private boolean paused = true;

	public LmiDeviceManagerView(Context context, Callback callback) {
		super(context);
		this.callback = callback;
	}

	public void onResume() {
		paused = false;
		invalidate();
	}

	public void onPause() {
		if (!paused) {
			paused = true;
			callback.LmiDeviceManagerViewRenderRelease();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		callback.LmiDeviceManagerViewResize(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!paused) {
			callback.LmiDeviceManagerViewRender();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = event.getActionIndex();
		callback.LmiDeviceManagerViewTouchEvent(event.getPointerId(index), event.getActionMasked(),
				(int) event.getX(index), (int) event.getY(index));
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		onPause();
		super.onDetachedFromWindow();
	}
}
