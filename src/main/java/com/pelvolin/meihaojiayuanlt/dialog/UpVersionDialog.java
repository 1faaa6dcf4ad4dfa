/*
 * Shows an update prompt with a message and two buttons, later and now, and forwards their clicks
 * to an UpVersionListener. The listener must be set before the dialog is first shown, because
 * onCreate runs then and is where the buttons are wired and cancelling is turned off. Without a
 * listener the buttons do nothing and the dialog can still be dismissed.
 */
package com.pelvolin.meihaojiayuanlt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;

public class UpVersionDialog extends Dialog {

    private UpVersionListener listener;
    private final String mustUp;
    private final String upMsg;

    public UpVersionDialog(Context context, String mustUp, String upMsg) {
        super(context);
        this.mustUp = mustUp;
        this.upMsg = upMsg;
    }

    public void setListener(UpVersionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window feature requests once content has
        // been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_up_version);
        // Fully transparent window background, so only the layout itself is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        TextView msg = (TextView) findViewById(R.id.upMsg);
        msg.setText(upMsg == null ? "" : "" + upMsg);
        if (listener != null) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            findViewById(R.id.upLater).setOnClickListener(onClickLitener);
            findViewById(R.id.upNow).setOnClickListener(onClickLitener);
        }
        // Only the exact string "0" makes the later button visible. Any other value, null
        // included, leaves it as the layout defines it.
        if ("0".equals(mustUp)) {
            findViewById(R.id.upLater).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls listener without a null check. It is attached only when listener was non-null in
     * onCreate, so listener must not be cleared afterwards.
     */
    private View.OnClickListener onClickLitener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.upLater:
                    listener.onLaterClick();
                    break;
                case R.id.upNow:
                    listener.onUpNowClick();
                    break;
            }
        }
    };

    public interface UpVersionListener {
        void onUpNowClick();

        void onLaterClick();
    }
}
