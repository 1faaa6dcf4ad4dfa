/*
 * Lets the user pick a report reason for an item identified by the dynamicID and d_type arguments.
 * Checking a radio button maps its id to a reason string and starts ReportFinishActivity from the
 * host activity, passing both arguments along. The back button finishes the host activity.
 * onActivityResult also finishes it when the finish screen returns RESULT_OK with "close" set.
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
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ReportFinishActivity;

public class ReportFragment extends Fragment {
    /**
     * Shared between the start in onCreateView and the check in onActivityResult.
     */
    private static final int REQ_CODE = 6659;

    @InjectView(R.id.type)
    RadioGroup types;
    private String dynamicID;
    private String d_type;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created with a
        // Bundle; a missing key yields null.
        dynamicID = getArguments().getString("dynamicID");
        d_type = getArguments().getString("d_type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.inject(this, view);

        types.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Intent intent = new Intent(getActivity(), ReportFinishActivity.class);
                intent.putExtra("dynamicID", dynamicID);
                intent.putExtra("rpt_type", getReportType(checkedId));
                intent.putExtra("d_type", d_type);

                // Started through the activity, so the result goes to the activity's
                // onActivityResult, and this fragment sees it only if the activity forwards it.
                getActivity().startActivityForResult(intent, REQ_CODE);
            }
        });
        return view;
    }

    @OnClick(R.id.back)
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                //退出
                getActivity().finish();
                break;
        }
    }


    /**
     * Maps the checked button to its label; any other id, including -1 from a cleared group, gives
     * "其他".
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
            default:
                break;
        }
        return type;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a missing Intent or a missing "close"
        // extra keeps the screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE) {
            if (data != null) {
                boolean isClose = data.getBooleanExtra("close", false);
                if (isClose) {
                    getActivity().finish();
                }
            }
        }
    }
}
