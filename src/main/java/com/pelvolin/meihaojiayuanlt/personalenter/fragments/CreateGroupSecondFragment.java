/*
 * Handles the second step of creating a chat group. It reads the image, name, type and village
 * code from the fragment arguments, asks for a description and can optionally share the stored
 * address. Tapping finish validates the description, then creates a public group through the
 * Tencent IM SDK. On success, the new group id and the form data go to the presenter, whose answer
 * arrives in getResult. A successful answer sends a welcome message to the group, posts the group
 * id on EventBus and closes the activities registered under the "group" key.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.CreateGroupSecondPresenter;
import com.pelvolin.meihaojiayuanlt.utils.MyActivityStackManager;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupAddOpt;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat.model.TextMessage;

import de.greenrobot.event.EventBus;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates this presenter for the fragment; getPresenter returns it.
 */
@RequiresPresenter(CreateGroupSecondPresenter.class)
public class CreateGroupSecondFragment extends BasePresentFragment<CreateGroupSecondPresenter> implements
        BaseView<BaseResult> {
    /**
     * thumbID goes only to the backend call, while thumbUrl is used only as the IM group's face
     * url.
     */
    private String thumbID;
    private String thumbUrl;
    private String groupName;
    private String groupTypeID;
    private String village_code;
    private String village;
    private String address;
    /**
     * Address text with the province part removed; it is sent to the backend only while
     * isPostUserLocation is true, otherwise an empty string is sent.
     */
    private String location;
    private static final String TAG = CreateGroupSecondFragment.class.getName();
    private String groupDesc;
    @InjectView(R.id.groupIntro)
    public EditText groupIntro;
    @InjectView(R.id.location_text)
    public TextView location_text;
    /**
     * Set in the IM success callback. getResult and sendEmptyTip read it, and both run only after
     * that callback.
     */
    private String groupID;
    @InjectView(R.id.show_location)
    public ToggleButton showLocation;
    /**
     * Only the toggle listener changes this. If the layout starts the toggle checked, the flag
     * stays false until the user flips it.
     */
    private boolean isPostUserLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here; a missing key leaves the field null.
        thumbID = getArguments().getString("thumbID");
        thumbUrl = getArguments().getString("thumbUrl");
        groupName = getArguments().getString("groupName");
        groupTypeID = getArguments().getString("groupTypeID");
        village_code = getArguments().getString("village_code");
        // Registers the host activity under "group", so that getResult can close the whole
        // creation flow with one clearStackActivity call.
        MyActivityStackManager.getInstance().addActivity("group", getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_group_sencond, container, false);
        ButterKnife.inject(this, view);
        String addStr = PreferencesUtil.getInstance(getActivity()).getAddrStr();
        // A null preference becomes "" so that indexOf and substring below cannot fail.
        address = TextUtils.isEmpty(addStr) ? "" : addStr;
        // Drop everything up to and including the province part of the address
        int index = address.indexOf("省");
        // If the province character sits at index 2, the substring starts at 3; with no such
        // character, index is -1 and the whole address is kept.
        String myAddr = address.substring(index == -1 ? 0 : index + 1);
        location = myAddr;
        location_text.setText(MyTextUtils.isEmpty(myAddr) ? "获取地理位置失败" : myAddr);
        showLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The toggle only decides what is sent to the backend; location itself never
                // changes.
                isPostUserLocation = isChecked;
                if (isChecked) {
                    location_text.setText(MyTextUtils.isEmpty(myAddr) ? "获取地理位置失败" : myAddr);
                } else {
                    location_text.setText("地理位置已关闭");
                }

            }
        });

        return view;
    }

    @OnClick({R.id.back, R.id.finish})
    public void butterKnifeOnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.finish:
                // validUserInput also stores the trimmed description in groupDesc, which
                // createGroupTim reads, so validation must run first.
                if (validUserInput()) {
                    // The HUD stays up until the IM error callback, getResult or showError
                    // dismisses it.
                    showHUD();
                    createGroupTim();
                }
                break;
        }
    }


    private void createGroupTim() {
        TIMGroupManager.CreateGroupParam param = TIMGroupManager.getInstance().new CreateGroupParam();

        // A "Public" group combined with TIM_GROUP_ADD_ANY lets anyone join without approval.
        param.setGroupType("Public");
        param.setGroupName(groupName);
        param.setIntroduction(groupDesc);
        param.setNotification("欢迎加入群");
        param.setAddOption(TIMGroupAddOpt.TIM_GROUP_ADD_ANY);
        param.setFaceUrl(thumbUrl);

        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int i, String errMsg) {
                // On IM failure, no backend call is made and groupID stays unset.
                dismissHUD();
                Log.e(TAG, "create group failed. code: " + i + " errmsg: " + errMsg);
                Toast.makeText(getActivity(), "创建群失败:" + errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "create group succ, groupId:" + s);
                groupID = s;
                // Village groups are registered through a separate presenter call that takes
                // village_code where other types pass groupTypeID.
                if ("village".equals(groupTypeID)) {
                    getPresenter().addGroupvillage(TAG, groupID, thumbID, groupName, village_code, groupDesc, isPostUserLocation ? location : "");
                } else {
                    getPresenter().addGroup(TAG, groupID, thumbID, groupName, groupTypeID, groupDesc, isPostUserLocation ? location : "");
                }
                // The name card is set right after the backend call is issued, without waiting for
                // its result. It uses the mobile number as the member id and the user name as the
                // card, and its outcome is ignored.
                String userName = PreferencesUtil.getInstance(getActivity()).getUserName();
                String mobile = PreferencesUtil.getInstance(getActivity()).getMobile(getActivity());
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(mobile)) {
                    TIMGroupManager.getInstance().modifyGroupMemberInfoSetNameCard(groupID, mobile, userName, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }

            }
        });
    }

    private void sendEmptyTip() {
        // Called only from a successful getResult, so groupID holds the id returned by
        // createGroup.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupID);
        TextMessage message = new TextMessage("欢迎加入");
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("hhhh", code + "===" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                Log.e("hhhh", timMessage.toString() + "==================");
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        // The message is passed to MessageEvent immediately, before sending completes; on success,
        // listeners are notified again with null.
        MessageEvent.getInstance().onNewMessage(message.getMessage());

    }


    private boolean validUserInput() {
        boolean result = false;
        // Trimming first means a description made only of whitespace is rejected.
        groupDesc = groupIntro.getText().toString().trim();
        if (TextUtils.isEmpty(groupDesc)) {
            Toast.makeText(getActivity(), "请输入群组描述", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public void showProgress() {

    }

    /**
     * Progress is shown through showHUD and dismissHUD, so these callbacks do nothing.
     */
    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BaseResult result) {
        dismissHUD();
        // isSuccess is inherited and decides on errorcode alone.
        if (isSuccess(result.errorcode)) {
            sendEmptyTip();
            // The event is one string made of the prefix and the id; for group id "abc" it is
            // "addIMGroupIDabc".
            EventBus.getDefault().post("addIMGroupID" + groupID);
            Toast.makeText(getActivity(), "创建群成功", Toast.LENGTH_SHORT).show();
            MyActivityStackManager.getInstance().clearStackActivity("group");
        } else {
            // This branch reports the backend error and does not delete the IM group that
            // createGroupTim already made.
            Toast.makeText(getActivity(), "" + result.error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String msg) {
        // Presenter errors also end the HUD started in butterKnifeOnClick.
        dismissHUD();
        Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
    }
}
