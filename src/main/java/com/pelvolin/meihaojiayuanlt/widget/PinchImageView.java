/*
 * Draws its picture through its own matrix. baseMatrix fits the picture centred in the view,
 * suppMatrix holds the user's zoom and pan, and drawMatrix is their product passed to
 * setImageMatrix. A pinch scales suppMatrix between 1x and MAX_SCALE, moving the fingers pans it
 * while zoomed in, and a confirmed single tap is passed on as a click. Every change goes through
 * applyMatrix, which keeps the picture centred when it is smaller than the view and leaves no edge
 * gap when it is larger. resetMatrix runs again whenever the drawable or the size changes.
 */
package com.pelvolin.meihaojiayuanlt.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 大图查看：居中适配显示，双指缩放（1 到 4 倍），放大后单指拖动
 */
public class PinchImageView extends ImageView {

    /**
     * Upper zoom limit, measured on suppMatrix and so relative to the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    private Matrix baseMatrix = new Matrix();
    /**
     * Its x scale is read as the zoom level, where 1 means the fitted size.
     */
    private Matrix suppMatrix = new Matrix();
    private Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;
    /**
     * Average pointer position from the previous event, used to turn moves into pan deltas.
     */
    private float lastX, lastY;
    /**
     * Pointer count from the previous event. A change re-anchors lastX and lastY so that adding or
     * lifting a finger does not make the picture jump.
     */
    private int lastPointerCount;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly to set MATRIX, the scale type in which setImageMatrix takes effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the factor so the zoom stays within 1..4. For example, at zoom 3 a factor
                // of 1.5 would give 4.5, so the factor becomes 4/3.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                // Scales around the fingers' focus point, and applyMatrix then re-centres the
                // picture or closes edge gaps.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // 自己处理触摸后，单击仍交给 OnClickListener
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a tap is known not to be the start of a double tap, and is
                // passed on to any OnClickListener.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时（android:src）字段还未初始化
        if (suppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture, touches are handled as in a plain ImageView.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event before the pan logic below.
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Averages all pointers, so a multi-finger drag pans by the fingers' midpoint.
        x /= count;
        y /= count;
        // When a finger is added or lifted the midpoint jumps. Re-anchoring here makes the move
        // delta for that event zero.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch and at 1x, where the picture already fits.
                if (!scaleDetector.isInProgress() && getScale() > 1f) {
                    suppMatrix.postTranslate(x - lastX, y - lastY);
                    applyMatrix();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero forces a re-anchor on the first event of the next gesture.
                lastPointerCount = 0;
                break;
        }
        // 放大后拦截父控件的滑动
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }

    private float getScale() {
        // The x scale also stands for y, because onScale always scales both axes by the same
        // factor.
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 图片按视图大小居中缩放（fitCenter）
     */
    private void resetMatrix() {
        // Clears zoom and pan, then fits the drawable centred. If there is no drawable, no view
        // size or no intrinsic size, the base matrix stays identity.
        Drawable d = getDrawable();
        suppMatrix.reset();
        baseMatrix.reset();
        if (d != null && getWidth() > 0 && getHeight() > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // For example, a 400x200 picture in a 200x300 view is scaled by 0.5 to 200x100 and
            // moved down 100 so it sits in the centre.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * 限制平移：图片小于视图时居中，大于视图时不留空边
     */
    private void applyMatrix() {
        // Builds the draw matrix, works out where the picture lands, then adds a correcting
        // translation to suppMatrix so the next gesture starts from the corrected position.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0, dy = 0;
            int w = getWidth(), h = getHeight();
            // On each axis, a picture smaller than the view is centred. A larger one is shifted to
            // close a gap on either edge. For example, a 400-wide picture at left 50 in a 200-wide
            // view gets dx = -50.
            if (rect.width() <= w) {
                dx = (w - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < w) {
                dx = w - rect.right;
            }
            if (rect.height() <= h) {
                dy = (h - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < h) {
                dy = h - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
            // Rebuilt because suppMatrix has just changed.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        setImageMatrix(drawMatrix);
    }
}
