/*
 * Draws a letter index strip. onDraw spaces the entries of b evenly down the view and highlights
 * the one at index choose. dispatchTouchEvent turns the finger's height into an index, reports
 * each newly reached letter to the listener, shows it in the optional mTextDialog, and clears the
 * highlight and hides the dialog when the finger lifts or the gesture is cancelled. choose is the
 * state shared between drawing and touch.
 */
package com.pelvolin.meihaojiayuanlt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧 A-Z 字母索引条；按住或滑动时回调当前字母，并在 mTextDialog 中显示它
 */
public class SideBar extends View {

    /**
     * This order sets both the drawing order and which letter a given touch height selects.
     */
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means no letter is held, and it also keeps the same letter from being reported twice in a
     * row.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmTextDialog(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Uses integer division. For example, a height of 540 gives 20 px per letter, and any
        // leftover pixels stay blank at the bottom.
        int singleHeight = height / b.length;
        for (int i = 0; i < b.length; i++) {
            // Reset for each letter so the highlight colour and fake bold of one letter do not
            // carry over to the next.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    getResources().getDisplayMetrics()));
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            } else {
                paint.setColor(Color.rgb(33, 65, 98));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            }
            float xPos = width / 2 - paint.measureText(b[i]) / 2;
            // The baseline sits at the bottom of each slot. For example, with 20 px slots, letter
            // 0 is drawn at y = 20.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(b[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Maps touch height to a slot. For example, y = 300 on a 540 px view gives 300 / 540 * 27
        // = 15, the letter P.
        int c = (int) (event.getY() / getHeight() * b.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (choose != c && c >= 0 && c < b.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(b[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        // Returns true for every event so the whole gesture stays with this view.
        return true;
    }
}
