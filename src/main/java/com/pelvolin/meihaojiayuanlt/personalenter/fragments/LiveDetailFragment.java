/*
 * Shows the details of one live video course and drives its single action button, videoType, which
 * either opens the RTMP push screen, asks the host activity to refresh, or subscribes to the
 * course. The data bean comes from the fragment arguments in onCreate or from a CourseDetailResult
 * passed to getResult. fillViewData copies the bean into the views and into the fields that
 * onClick reads later: vid, v_tim_group_id, canLive, canRefresh, rtmpURL and liveID. Subscribe
 * replies also arrive at getResult, and on success they lock the button as 已预约. Views are bound in
 * onCreateView and cleared in onDestroyView, so fillViewData can only run while they are bound.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.CourseDetailResult;
import com.pelvolin.meihaojiayuanlt.bean.SubscribeCourseResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CourseDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.PushRTMPActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.CourseDetailPresent;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;

import nucleus.factory.RequiresPresenter;

/**
 * 功能:直播视频详情
 */

@RequiresPresenter(CourseDetailPresent.class)
public class LiveDetailFragment extends BasePresentFragment<CourseDetailPresent> implements BaseView<BaseResult>, View.OnClickListener {

    /**
     * These fields are assigned by LiveDetailFragment$$ViewInjector, so they must not be private;
     * they hold views only between onCreateView and onDestroyView.
     */
    @InjectView(R.id.videoTitle) public TextView videoTitle;
    @InjectView(R.id.teacher) public TextView teacher;
    @InjectView(R.id.target_user) public TextView target_user;
    @InjectView(R.id.teacher_info) public TextView teacher_info;
    @InjectView(R.id.start_time) public TextView start_time;
    @InjectView(R.id.desc) public TextView desc;
    @InjectView(R.id.startTimeLabel) public TextView startTimeLabel;
    @InjectView(R.id.videoType) public TextView videoType;
    @InjectView(R.id.textView8) TextView textView8;
    @InjectView(R.id.textView14) TextView textView14;
    @InjectView(R.id.textView15) TextView textView15;
    @InjectView(R.id.textView17) TextView textView17;
    @InjectView(R.id.detail) ScrollView detail;
    @InjectView(R.id.edittext_title) TextView title;                    //直播提醒
    @InjectView(R.id.titlecontent) TextView titlecontent;               //点击“开播”按钮发起直播
    @InjectView(R.id.linear_video) LinearLayout linearVideo;

    /**
     * Key sent with a subscribe request. It is read from the arguments and overwritten with v_id
     * by fillViewData, and onClick only subscribes when it is non-empty.
     */
    private String vid;
    /**
     * Read from the arguments and handed on to PushRTMPActivity as group_id when a stream is
     * started.
     */
    private String group_id;
    private String v_tim_group_id;
    /**
     * The bean currently shown. It is read from the "data" argument and replaced by every non-null
     * bean that fillViewData receives.
     */
    private CourseDetailResult.DataBean bean;

    /**
     * canLive and canRefresh hold raw "1"/other flags from the bean. They are assigned when the
     * live button is shown and cleared to null otherwise.
     */
    private String rtmpURL,liveID,canRefresh,canLive;                   //直播地址及直播ID.

    private final static String TAG = LiveDetailFragment.class.getSimpleName();

    /**
     * Only group_id is stored, so onCreate reads vid and data as null for a fragment built here,
     * and the views stay empty until getResult receives a CourseDetailResult.
     */
    public static LiveDetailFragment newInstance(String group_id) {
        LiveDetailFragment liveDetailFragment = new LiveDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_id", group_id);
        liveDetailFragment.setArguments(bundle);
        return liveDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps bean, vid and the button flags across configuration changes;
        // the views are still rebuilt in each onCreateView.
        setRetainInstance(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            vid = bundle.getString("vid");
            bean = (CourseDetailResult.DataBean) bundle.getSerializable("data");
            group_id = bundle.getString("group_id");
        }
    }

    /**
     * 初始化 开播人员 按钮
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout params on the root element are not resolved
        // against any container.
        View view = inflater.inflate(R.layout.fragment_live_detail, null, false);
        ButterKnife.inject(this, view);

        videoType.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call has to follow it to start the
        // button disabled; fillViewData enables it only for a live start or for v_apply 0.
        videoType.setClickable(false);
        // On a first creation without a "data" argument, bean is null and this call changes
        // nothing.
        fillViewData(bean);

        return view;
    }

    /**
     * 处理”开播“按钮点击后的实际操作事件.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videoType:
                    //判断是否是Login状态,若是未登录状态，跳转至登录界面;若已登录继续后面的操做.
                    if(!ValidLoginUtils.isUserLogin(getActivity())){
                        Intent intent = new Intent(getActivity(), LoginAct.class);
                        startActivity(intent);
                    }else {
                        // canLive "1" takes priority over canRefresh "1". Both are null when the
                        // live button is hidden, so that case falls through to subscribing.
                        // Example: show_live_button "1" with status "0" gives canLive "0" and
                        // canRefresh "1", so the click refreshes and shows the toast.
                        if("1".equals(canLive)){ //代表可以开播
                            Intent intent = new Intent(getActivity(), PushRTMPActivity.class);
                            intent.putExtra("rtmpUrl",rtmpURL);
                            intent.putExtra("live_id",liveID);
                            intent.putExtra("group_id",group_id);
                            intent.putExtra("tim_group_id", v_tim_group_id);
                            startActivity(intent);
                            //后关闭当前详情界面，
                            getActivity().finish();
                        }else if("1".equals(canRefresh)){
                            // The cast requires the host activity to be a CourseDetailActivity;
                            // any other host throws ClassCastException here.
                            CourseDetailActivity act = (CourseDetailActivity) getActivity();
                            act.refresh();
                            Toast.makeText(getActivity(), "未到开播时间", Toast.LENGTH_SHORT).show();
                        }else { //已登录状态，则直接进行预约操作.
                            // Without a vid nothing is sent and no HUD appears; with one, the HUD
                            // stays up until getResult dismisses it.
                            if(!TextUtils.isEmpty(vid)) {
                                showHUD();
                                // TAG identifies this request to the presenter, and the reply
                                // comes back to getResult as a SubscribeCourseResult.
                                getPresenter().subscribeCourse(TAG, vid);
                            }
                        }
                    }
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void getResult(BaseResult data) {
        // The HUD is dismissed for detail loads as well as for subscribe replies.
        dismissHUD();
        if (data instanceof CourseDetailResult) {
            fillViewData(((CourseDetailResult) data).getData());
        } else if (data instanceof SubscribeCourseResult) {
            // The server message is shown either way. Only when isSuccess returns true does the
            // button switch to 已预约 and stop taking clicks.
            if(!(isSuccess(data.getErrorcode()))){
                SubscribeCourseResult result = ((SubscribeCourseResult)data);
                Toast.makeText(getActivity(), result.getError(), Toast.LENGTH_SHORT).show();
            }else {
                SubscribeCourseResult result = ((SubscribeCourseResult) data);
                Toast.makeText(getActivity(), result.getError(), Toast.LENGTH_SHORT).show();
                if (isSuccess(((SubscribeCourseResult) data).getErrorcode())) {//预约成功  按钮变为已预约，取消可点击状态，文字颜色变为深色
                    videoType.setText("已预约");
                    videoType.setClickable(false);
                    videoType.setBackgroundResource(R.color.videotitle);
                }
            }
        }
    }

    //    v_apply  0，预约   1，已预约   2，停止预约
    private void fillViewData(CourseDetailResult.DataBean bean) {
        // A null bean leaves every view and every field as it was.
        if (bean != null) {
            this.bean = bean;
            vid = bean.getV_id();
            v_tim_group_id = bean.getV_tim_group_id();
            // Example: with v_view_num 25, viewNum is 【25次播放】, 7 characters long, so the colour
            // span and the 12dp size span cover indexes 0 to 7 and the name keeps the default
            // style. Exclusive-exclusive bounds keep the spans from spreading to text inserted at
            // their edges.
            if (bean.getV_view_num() > 0) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                String viewNum = String.format("【%d次播放】", bean.getV_view_num());
                SpannableString spannableString = new SpannableString(viewNum + bean.getV_name());
                spannableString.setSpan(colorSpan, 0, viewNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(sizeSpan, 0, viewNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                videoTitle.setText(spannableString);
            } else {
                videoTitle.setText(bean.getV_name());
            }
            teacher.setText(bean.getV_teacher());
            target_user.setText("无该字段---<<<");
            teacher_info.setText("无该字段---<<<");
            start_time.setText(bean.getV_start_time());

            // Label and value are shown or hidden together, so a null or empty start time never
            // leaves the label visible on its own.
            int visibility = TextUtils.isEmpty(bean.getV_start_time()) ? View.GONE : View.VISIBLE;
            startTimeLabel.setVisibility(visibility);
            start_time.setVisibility(visibility);

            // v_content is treated as HTML, and its tags are rendered as styled text.
            desc.setText(Html.fromHtml(bean.getV_content()));

            //----------------  直播提醒   --------------------
            if("1".equals(bean.getV_show_live_button())){
                linearVideo.setVisibility(View.VISIBLE);
                videoType.setText("开播");
                title.setText("开播提醒：");
                titlecontent.setText("点击“开播”按钮发起直播");
                videoType.setClickable(true);
                // Inside this branch canRefresh is always "1", so onClick refreshes whenever
                // canLive is anything other than "1".
                canRefresh = bean.getV_show_live_button();
                canLive = bean.getV_live_button_status();
                rtmpURL = bean.getV_url();
                liveID = bean.getV_id();
                // The blue background marks a button that starts the stream; the videotitle colour
                // marks one that will only refresh.
                if("1".equals(bean.getV_live_button_status())){
                    videoType.setBackgroundResource(R.color.blue);
                }else{
                    videoType.setBackgroundResource(R.color.videotitle);
                }
            }else{
                // Clearing both flags matters when a later bean hides the live button: stale
                // values would otherwise still send clicks to PushRTMPActivity or to refresh
                // instead of to subscribing.
                canRefresh = null;
                canLive = null;
                // The reminder row stays visible only when the type is 预告.
                linearVideo.setVisibility("预告".equals(bean.getV_type()) ? View.VISIBLE : View.GONE);
                videoType.setText(getApply(bean.getV_apply()));
                // Only v_apply 0 leaves the button clickable for subscribing. The values 1 and 2,
                // and any other value, disable it; its label comes from getApply, which is empty
                // outside 0 to 2.
                if (bean.getV_apply() == 0) {
                    videoType.setClickable(true);
                    videoType.setBackgroundResource(R.color.blue);
                } else {
                    videoType.setClickable(false);
                    videoType.setBackgroundResource(R.color.videotitle);
                    titlecontent.setText("开播前20分钟停止预约");
                }
            }
        }
    }

    /**
     * Maps v_apply to a label: 0 gives 预约, 1 gives 已预约 and 2 gives 停止预约. Negative or larger values
     * return an empty string instead of throwing an index error.
     */
    private String getApply(int position) {
        final String[] stringId = new String[]{"预约", "已预约", "停止预约"};
        if (position >= 0 && position < stringId.length) {
            return stringId[position];
        }
        return "";
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the view fields are null while the retained instance lives on, so
        // fillViewData must not run before the next onCreateView.
        ButterKnife.reset(this);
    }
}
