/*
 * Offers a three-item list dialog that sends the user to one of two activities. Item 0 starts
 * CreateIssueActivity with an extra, item 1 starts NewRecordVideoActivity, and item 2 starts
 * nothing, so only the list's automatic dismissal happens.
 */
package com.pelvolin.meihaojiayuanlt.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.CreateIssueActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.NewRecordVideoActivity;

public class ShowDialog {

    /**
     * 对话框  图文咨询和视频咨询选择
     *
     * @param view
     */
    private void showSimpleListDialog(View view, final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final String[] mString = {"图文咨询", "视频咨询", "取消"};
        builder.setItems(mString, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // No FLAG_ACTIVITY_NEW_TASK is added, so context must be an Activity, which an
                // AlertDialog needs anyway.
                Intent intent = new Intent();


                if (i == 0) {
                    // The extra's key and value are both the string "PID".
                    intent.putExtra("PID", "PID");
                    intent.setClass(context, CreateIssueActivity.class);
                    context.startActivity(intent);
                }


                if (i == 1) {
                    intent.setClass(context, NewRecordVideoActivity.class);
                    context.startActivity(intent);
                }


            }
        });
        // Back or an outside touch closes the list without starting anything.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
