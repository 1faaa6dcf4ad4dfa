/*
 * A vertical layout holding the text and a tappable label beneath it. setText first shows the
 * whole text, then after layout clamps it to COLLAPSED_LINES lines and reveals the label only when
 * the text runs longer. Tapping the label calls toggle, which flips the expanded flag, measures
 * the height under the new line limit and animates the text view from its current height to that
 * height. It restores WRAP_CONTENT at the end.
 */
package com.pelvolin.meihaojiayuanlt.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开/收起的文本：超过 COLLAPSED_LINES 行时先收起，点击"展开""收起"带高度动画切换
 */
public class TextViewExpandableAnimation extends LinearLayout {

    /**
     * Line count at or below which the label stays hidden; also the line limit while collapsed.
     */
    private static final int COLLAPSED_LINES = 4;
    private static final long DURATION = 300;

    private TextView contentText;
    private TextView toggleText;
    /**
     * True while the full text is shown; setText resets it to false.
     */
    private boolean expanded;

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextColor(Color.parseColor("#666666"));
        contentText.setLineSpacing(0, 1.2f);
        addView(contentText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toggleText = new TextView(context);
        toggleText.setTextColor(Color.parseColor("#3399ff"));
        toggleText.setGravity(Gravity.RIGHT);
        toggleText.setVisibility(View.GONE);
        addView(toggleText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setText(CharSequence text) {
        expanded = false;
        // Lifting any limit left over from an earlier collapse lets the posted check count the
        // lines of the unrestricted new text.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(text);
        // Hidden until the posted check finds the text too long, so short text never shows the
        // label.
        toggleText.setVisibility(View.GONE);
        // 排版完成后才知道行数
        contentText.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the pending layout pass, when the line count is known. For example, 6
                // lines exceed 4, so the text is clamped and the label appears, while 3 lines stay
                // fully shown.
                if (contentText.getLineCount() > COLLAPSED_LINES) {
                    contentText.setMaxLines(COLLAPSED_LINES);
                    toggleText.setText("展开");
                    toggleText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void toggle() {
        // Read before the line limit changes, so it is the height now on screen and the
        // animation's start value.
        final int startHeight = contentText.getHeight();
        expanded = !expanded;
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // Measures with the current width fixed and height unbounded, which gives the natural
        // height under the new limit without waiting for a layout pass.
        contentText.measure(MeasureSpec.makeMeasureSpec(contentText.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int endHeight = contentText.getMeasuredHeight();
        toggleText.setText(expanded ? "收起" : "展开");
        // The same LayoutParams object is changed on every frame and set again, so the view
        // requests a new layout each time.
        final ViewGroup.LayoutParams lp = contentText.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Pins an explicit pixel height for each frame, for example stepping from 200 to
                // 480 over DURATION ms.
                lp.height = (Integer) animation.getAnimatedValue();
                contentText.setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Returning to WRAP_CONTENT lets the view follow later text or width changes
                // instead of keeping the final pixel height.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentText.setLayoutParams(lp);
            }
        });
        animator.setDuration(DURATION);
        animator.start();
    }
}
