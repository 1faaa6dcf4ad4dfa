/*
 * Dialog fragment that shows a tappable list of strings. Callers use show(list, fm, listener),
 * which stores the items and the click listener before showing the dialog, so that onCreateDialog
 * can hand both to an AlertDialog builder. The listener receives the index of the tapped item.
 */
package com.tencent.qcloud.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 列表选择对话框
 */
public class ListPickerDialog extends DialogFragment {

    private String[] list;
    private DialogInterface.OnClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(list, listener);
        return builder.create();
    }

    public void show(String[] list, FragmentManager fm, DialogInterface.OnClickListener listener) {
        this.list = list;
        this.listener = listener;
        show(fm, "ListPickerDialog");
    }
}
