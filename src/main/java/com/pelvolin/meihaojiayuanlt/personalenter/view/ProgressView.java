/*
 * Draws one filled bar in the theme green whose width follows progress against max. Each setter
 * stores its value and calls invalidate, and onDraw does the arithmetic.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelvolin.meihaojiayuanlt.R;

/**
 * 录制进度条：从左向右按 progress / max 的比例填充
 */
public class ProgressView extends View {

    private int max = 100;
    private int progress;
    private Paint paint = new Paint();

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.themeGreen));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative max would divide by zero below, so nothing is drawn.
        if (max <= 0) {
            return;
        }
        // Progress is clamped to 0..max. For example, width 300, max 100 and progress 40 give
        // right = 120, while progress 150 fills all 300.
        int value = Math.max(0, Math.min(progress, max));
        float right = (float) getWidth() * value / max;
        canvas.drawRect(0, 0, right, getHeight(), paint);
    }
}
