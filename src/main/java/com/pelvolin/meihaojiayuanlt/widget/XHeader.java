/*
 * A RelativeLayout title bar that inflates its children into itself and keeps references to the
 * title, the left icon, and a right icon and right text that share one slot. Each setter fills one
 * view and makes it visible, and the two setRight overloads hide the other right-hand view.
 */
package com.pelvolin.meihaojiayuanlt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;

/**
 * 标题栏：中间标题，左侧图标按钮（一般为返回），右侧图标按钮或文字按钮
 */
public class XHeader extends RelativeLayout {

    private ImageView leftImg;
    private TextView titleTxt;
    private ImageView rightImg;
    private TextView rightTxt;

    public XHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_x_header, this, true);
        // Uses the themeGreen colour only when no background came from the layout attributes, so a
        // background set in XML wins.
        if (getBackground() == null) {
            setBackgroundResource(R.color.themeGreen);
        }
        leftImg = (ImageView) findViewById(R.id.toolbar_left_img);
        titleTxt = (TextView) findViewById(R.id.toolbar_title);
        rightImg = (ImageView) findViewById(R.id.toolbar_right_img);
        rightTxt = (TextView) findViewById(R.id.toolbar_right_txt);
    }

    public void setTitle(String title) {
        titleTxt.setText(title);
    }

    public void setLeft(int drawableRes, OnClickListener listener) {
        leftImg.setImageResource(drawableRes);
        leftImg.setOnClickListener(listener);
        leftImg.setVisibility(View.VISIBLE);
    }

    public void setRight(int drawableRes, OnClickListener listener) {
        rightImg.setImageResource(drawableRes);
        rightImg.setOnClickListener(listener);
        rightImg.setVisibility(View.VISIBLE);
        // The icon and text forms of the right button exclude each other; the last setRight call
        // decides which one shows.
        rightTxt.setVisibility(View.GONE);
    }

    public void setRight(String text, OnClickListener listener) {
        rightTxt.setText(text);
        rightTxt.setOnClickListener(listener);
        rightTxt.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.GONE);
    }

    /**
     * Changes only the label; unlike setRight(String, ...), it leaves visibility and the click
     * listener as they were.
     */
    public void setRightText(String text) {
        rightTxt.setText(text);
    }
}
