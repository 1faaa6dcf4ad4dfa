/*
 * Shows one share dialog at a time from an inflated layout and routes its buttons to a
 * caller-supplied listener. The static field d holds the current dialog. Each showDialog dismisses
 * a still-showing dialog, replaces d, and wires click handlers only for the button ids the layout
 * contains. hideDialog dismisses whatever d holds, and both showDialog overloads do the same work.
 */
package com.pelvolin.meihaojiayuanlt.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pelvolin.meihaojiayuanlt.R;

/**
 * @Description: Dialog 工具类
 */
public class DialogUtil {
    /**
     * Holds the most recently shown dialog, and with it the Context it was built from, until the
     * next showDialog replaces it.
     */
    public static Dialog d;

    /**
     * 显示Dialog
     *
     * @param context  上下文
     * @param layoutID 布局
     */
    public static final void showDialog(Context context, int layoutID, String s, final DialogListener listener) {
        // The previous dialog is dismissed before its reference is overwritten, so it cannot be
        // left on screen with no way to reach it.
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
        d = new Dialog(context, R.style.dialog);
        View view = View.inflate(context, layoutID, null);
        d.setContentView(view);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(true);
        d.show();

        // Each button is optional: a handler is attached only if the layout has that id. The
        // handler dismisses first and then calls the listener, which may be null.
        if (view.findViewById(R.id.wechat) != null) {
            view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // d is read when the click happens, not captured, so this dismisses whatever
                    // dialog the static field holds at that moment.
                    d.dismiss();
                    if (listener != null) {
                        listener.wechar(v);
                    }

                }
            });
        }

        if (view.findViewById(R.id.wechart_moments) != null) {
            view.findViewById(R.id.wechart_moments).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                    if (listener != null) {
                        listener.wecharMoments(v);
                    }

                }
            });
        }
        // Cancel only dismisses; the listener is not told.
        if (view.findViewById(R.id.tx_cancel) != null) {
            view.findViewById(R.id.tx_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });
        }
    }

    /**
     * 显示Dialog
     *
     * @param context  上下文
     * @param layoutID 布局
     */
    public static final void showDialog(Context context, int layoutID, final DialogListener listener) {
        // Same sequence as the overload above: dismiss any showing dialog, build and show a new
        // one, then wire the buttons that exist.
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
        d = new Dialog(context, R.style.dialog);
        View view = View.inflate(context, layoutID, null);
        d.setContentView(view);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(true);
        d.show();

        if (view.findViewById(R.id.wechat) != null) {
            view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                    if (listener != null) {
                        listener.wechar(v);
                    }

                }
            });
        }

        if (view.findViewById(R.id.wechart_moments) != null) {
            view.findViewById(R.id.wechart_moments).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                    if (listener != null) {
                        listener.wecharMoments(v);
                    }

                }
            });
        }
        if (view.findViewById(R.id.tx_cancel) != null) {
            view.findViewById(R.id.tx_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });
        }
    }

    /**
     * 隐藏Dialog
     */
    public static final void hideDialog() {
        // Does nothing if no dialog was ever shown; dismissing one that is already gone is allowed
        // by Dialog.
        if (d != null)
            d.dismiss();
    }

    /**
     * One callback per share button; the cancel button has none.
     */
    public interface DialogListener {
        void wechar(View v);

        void wecharMoments(View v);
    }
}
