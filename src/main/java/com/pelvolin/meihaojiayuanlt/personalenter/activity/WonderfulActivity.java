/*
 * Lets the user compose a post for a chosen group chat: pick a group, attach shared items, type
 * text and confirm. The presenter then sends a release request, and on acceptance the returned
 * data is pushed into that group's conversation as a custom message. The group can come from the
 * "group_id" and "groupname" extras or from a picker built from the user's Tencent IM group list.
 * group_id and the groupname label together hold that choice. Each share result appends to
 * sharebeanlist and adds text to wonderfnlcontent, and sharetitle must be non-empty before
 * publishing. getResult receives the release reply and closes the screen once the group message
 * reports back.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.ReleaseDynamincsBean;
import com.pelvolin.meihaojiayuanlt.bean.sharebean;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.ReleaseDynamincsPresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.ReleaseDynamincsView;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat.MyApplication;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Desc：精彩瞬间动态
 */
@RequiresPresenter(ReleaseDynamincsPresenter.class)
public class WonderfulActivity extends BasePresentActivity<ReleaseDynamincsPresenter> implements ReleaseDynamincsView {


    @InjectView(R.id.imageView_back)
    ImageView imageViewBack;
    @InjectView(R.id.create_message_xheader)
    TextView createMessageXheader;
    @InjectView(R.id.create_message_open_sendmessage)
    TextView createMessageOpenSendmessage;
    @InjectView(R.id.message_header)
    RelativeLayout messageHeader;
    @InjectView(R.id.wonderfnlcontent)
    TextView wonderfnlcontent;
    @InjectView(R.id.editText_content)
    EditText editTextContent;
    @InjectView(R.id.addcontent)
    ImageView addcontent;
    @InjectView(R.id.groupname)
    TextView groupname;
    @InjectView(R.id.sendlayout)
    LinearLayout sendlayout;
    /**
     * Set from the intent extra or from the picker. It is sent with the release request and is
     * also used as the conversation id for the follow-up group message.
     */
    String group_id;
    /**
     * Each share result from ShareContentActivity appends one entry. The list is sent as JSON with
     * the release request and is cleared when the release succeeds.
     */
    private List<sharebean> sharebeanlist = new ArrayList<>();
    /**
     * Non-empty only after onActivityResult has run with a share or with existing label text;
     * publishing is refused while it is empty.
     */
    private String sharetitle;

    AlertDialog.Builder builder;
    /**
     * Names shown in the picker, index-aligned with the filtered group list that the item listener
     * captures.
     */
    String[] Groupname;    //群组数组
    private String group_content;
    private String group_name;
    private String showsharetitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wonderful);
        ButterKnife.inject(this);
        // Group id and name are read together, and the label then shows the passed name, which
        // satisfies the group check on publish.
        if (hasExtra("group_id")) {
            group_id = getIntent().getStringExtra("group_id");
            group_name = getIntent().getStringExtra("groupname");
            groupname.setText(group_name);
        }
        createMessageOpenSendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order group, share, text; the first one that fails shows its
                // toast and nothing is sent.
                if (TextUtils.isEmpty(groupname.getText().toString())) {
                    showToast("请选择群组");
                } else if (TextUtils.isEmpty(sharetitle)) {
                    showToast("请选择分享内容");
                } else {
                    group_content = editTextContent.getText().toString();
                    if (TextUtils.isEmpty(group_content)) {
                        showToast("请输入内容");
                    } else {
                        new MaterialDialog.Builder(WonderfulActivity.this)
                                .title("是否发布该动态?")
                                .content("动态提交后，不可修改")
                                .positiveText("确定")
                                .positiveColor(getResources().getColor(R.color.themeGreen))
                                .negativeText("取消")
                                .negativeColor(getResources().getColor(R.color.themeGreen))
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        showHUD();
                                        // The posted text is the typed content followed by the
                                        // share label text. For example, typed "hi" with label "
                                        // #A#" gives "hi #A#". The share list is sent as a JSON
                                        // array.
                                        getPresenter().ReleaseDynamincs("WonderfulActivity","3", JSON.toJSONString(sharebeanlist),"",group_id,group_content+wonderfnlcontent.getText().toString());

                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        super.onNegative(dialog);
                                    }
                                }).show();


                    }
                }
            }
        });

        addcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(WonderfulActivity.this, ShareContentActivity.class);
                intent.putExtra("from", "5");
                // Request code 1. onActivityResult does not check the request code and reads the
                // result only when resultCode is 1.
                startActivityForResult(intent, 1);
            }
        });


        sendlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
                    @Override
                    public void onError(int i, String s) {
                        Toast.makeText(WonderfulActivity.this, "" + s, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(final List<TIMGroupBaseInfo> timGroupBaseInfos) {
                        final List<TIMGroupBaseInfo> timGroupBaseInfos1 = new ArrayList<>();
                        // A null or empty group list does nothing and shows no toast.
                        if (timGroupBaseInfos != null && timGroupBaseInfos.size() > 0) {

                            for (int i = 0; i < timGroupBaseInfos.size(); i++) {
                                TIMGroupBaseInfo timGroupBaseInfo = timGroupBaseInfos.get(i);
                                // Keeps groups of type "Public" plus the one whose id equals
                                // MyApplication.villegeID. villegeID must be non-null here,
                                // because equals is called on it.
                                if ("Public".equals(timGroupBaseInfo.getGroupType()) || MyApplication.villegeID.equals(timGroupBaseInfo.getGroupId())) {
                                    timGroupBaseInfos1.add(timGroupBaseInfo);
                                }
                            }


                            if (timGroupBaseInfos1.size() > 0) {

                                // Position i in the dialog maps to timGroupBaseInfos1.get(i),
                                // which is how the click listener recovers the chosen id.
                                Groupname = new String[timGroupBaseInfos1.size()];

                                for (int i = 0; i < timGroupBaseInfos1.size(); i++) {
                                    Groupname[i] = timGroupBaseInfos1.get(i).getGroupName();
                                }
                                builder = new AlertDialog.Builder(WonderfulActivity.this);
                                builder.setItems(Groupname, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Replaces any group that was passed in the intent.
                                        group_id = timGroupBaseInfos1.get(i).getGroupId();
                                        groupname.setText(Groupname[i]);
                                    }
                                });
                                builder.setCancelable(true);//设置返回键是否有效
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            } else {
                                showToast("亲！您还没加入群，快点去加入吧");

                            }
                        }
                    }
                });
            }
        });



        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts as a share only when resultCode is 1 and data is present; anything else,
        // including a cancel, leaves the list as it is.
        if (resultCode == 1 && data != null) {
            String title = data.getStringExtra("title");
            // Each new title is put in front of the current label text. Example: label " #A#" and
            // title "B" give sharetitle "B# #A#" and a label of " #B# #A#".
            sharetitle = title + "#"+ wonderfnlcontent.getText().toString();
            wonderfnlcontent.setText(" #" + sharetitle);
            sharebean sharebean = new sharebean();
            sharebean.share_id = data.getStringExtra("share_id");
            sharebean.share_type = data.getStringExtra("share_type");
            sharebeanlist.add(sharebean);
        } else {
            // Without a new share, sharetitle is rebuilt from the label so that an earlier share
            // still counts. An empty label leaves sharetitle unchanged.
            if(!TextUtils.isEmpty(wonderfnlcontent.getText().toString())){
                sharetitle = "#" + wonderfnlcontent.getText().toString();
            }
        }
    }

    /**
     * Left empty; this screen shows progress with showHUD before the request and dismissHUD in
     * getResult.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(ReleaseDynamincsBean releaseDynamincsBean) {
        dismissHUD();
        // An errorcode of 1 is treated as accepted. Any other value shows the reply's error text
        // and keeps both the list and the screen.
        if (releaseDynamincsBean.errorcode == 1) {
            // Cleared only when the release is accepted, so a retry after a refusal sends the
            // shares again.
            sharebeanlist.clear();
            dismissHUD();
            final TIMMessage msg = new TIMMessage();
            // The reply's data is serialized to JSON and its bytes, in the platform default
            // charset (UTF-8 on Android), become the custom element payload.
            final String sampleXml = JSON.toJSONString(releaseDynamincsBean.data);
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(sampleXml.getBytes()); // 自定义 byte[]
            // A return of 0 from addElement is taken as success; otherwise no message is sent and
            // the activity stays open.
            if (msg.addElement(elem) == 0) {
                TIMManager.getInstance().getConversation(
                        TIMConversationType.Group,    //会话类型：群组
                        group_id)                      //群组 ID
                        .sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                            // The activity closes whether the group message fails or succeeds;
                            // only success shows the toast.
                            @Override
                            public void onError(int i, String s) {
                                finish();
                            }

                            @Override
                            public void onSuccess(TIMMessage timMessage) {
                                Toast.makeText(WonderfulActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
            }

        }
        else {
            dismissHUD();
            Toast.makeText(this, releaseDynamincsBean.error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
