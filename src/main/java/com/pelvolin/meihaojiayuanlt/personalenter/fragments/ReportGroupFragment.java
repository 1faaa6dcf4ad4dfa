/*
 * Report screen for a group. Picking a reason in the radio group at once opens
 * ReportGroupFinishActivity with the group id and a text label for that reason, and the back view
 * finishes the host activity. The arguments must carry group_id before onCreate runs, because it
 * is read once there and sent with every report. A reply flagged close also ends the host
 * activity.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ReportGroupFinishActivity;

public class ReportGroupFragment extends Fragment {

    @InjectView(R.id.type)
    RadioGroup types;


    private String group_id;
    /**
     * Request code that onActivityResult checks to tell the finish screen's reply from other
     * replies.
     */
    private static final int REQ_CODE = 6659;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        group_id = getArguments().getString("group_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.inject(this, rootView);
        // Fires only when the checked button changes, so choosing the reason that is already
        // checked opens nothing.
        types.setOnCheckedChangeListener((group, checkedId) -> {
            Intent intent = new Intent(getActivity(), ReportGroupFinishActivity.class);
            intent.putExtra("group_id", group_id);
            intent.putExtra("rpt_type", getReportType(checkedId));
            getActivity().startActivityForResult(intent, REQ_CODE);
        });
        return rootView;
    }

    @OnClick(R.id.back)
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Maps a radio button id to the label sent as rpt_type. Ids outside radioButton0 to
     * radioButton5 fall back to the default label; this includes -1, which RadioGroup passes when
     * the selection is cleared.
     */
    private String getReportType(int checkedId) {
        String type = "其他";
        switch (checkedId) {
            case R.id.radioButton0:
                type = "色情低俗";
                break;
            case R.id.radioButton1:
                type = "政治敏感";
                break;
            case R.id.radioButton2:
                type = "违法暴力";
                break;
            case R.id.radioButton3:
                type = "欺诈骗钱";
                break;
            case R.id.radioButton4:
                type = "广告其他";
                break;
            case R.id.radioButton5:
                type = "暴恐血腥";
                break;
        }
        return type;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host closes only when all three hold: RESULT_OK, this request code, and a close
        // extra set to true. A missing intent or a missing extra keeps the screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE) {
            if (data != null) {
                if (data.getBooleanExtra("close", false)) {
                    getActivity().finish();
                }
            }
        }
    }
}
