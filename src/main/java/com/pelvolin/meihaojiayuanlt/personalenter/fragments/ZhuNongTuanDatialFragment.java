/*
 * Shows one expert's profile and a paged list of the questions asked of that expert. Data is
 * loaded through ZhuNongTuanPresenter and comes back to getResult or showError. The expert id
 * arrives in the arguments bundle built by newInstance. onResume, a pull-down or a pull-up each
 * request a page, and the page field decides whether getResult replaces or appends to
 * commentDatas, the list that MyAdapter draws. Clicks share the profile, send logged-out users to
 * login before phone or text consultation, dial the expert or ask the presenter for a call, and
 * open question details.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.api.ApiConfig;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.ExpertDatialResult;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CreateIssueActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.QuestionDetailActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.ZhuNongTuanActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.ZhuNongTuanPresenter;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.pelvolin.meihaojiayuanlt.utils.ShareUtile;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.pelvolin.meihaojiayuanlt.widget.TextViewExpandableAnimation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nucleus.factory.RequiresPresenter;

/***
 * 专家团专家详情
 */
@RequiresPresenter(ZhuNongTuanPresenter.class)
public class ZhuNongTuanDatialFragment extends BasePresentFragment<ZhuNongTuanPresenter> implements BaseView<BaseResult>, View.OnClickListener,AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2 {

    /**
     * Passed as the first argument of every presenter request made here.
     */
    private static final String TAG = ZhuNongTuanDatialFragment.class.getSimpleName();
    private String expertID;
    private TextViewExpandableAnimation userDesc;
    private TextView userName;
    private TextView userUnit;
    private TextView zixunshiduan1;
    private TextViewExpandableAnimation expertDetail;
    private String expertDetailContent;
    private ListView coment;
    /**
     * One-based page of questions last requested; 1 means getResult replaces the list, and higher
     * values append to it.
     */
    private int page = 1;
    private MyAdapter commentAdapter;
    private Drawable replyBg;
    private Drawable replying;
    private Drawable unReplyBg;
    /**
     * Backing list for MyAdapter; changed only in getResult, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<ExpertDatialResult.DataBean.QuestionBean> commentDatas=new ArrayList<>();
    private PullToRefreshScrollView freshScrollView;
    private String mobile;    //移动电话
    private String telphone;  //固定电话
    /**
     * Assigned in getResult along with the other profile fields.
     */
    private int videoCallStatus;    //视频电话是否可用,0:不可用;1:可用;
    private int phoneCallStatus;    //语音电话是否可用,0:不可用;1:可用;
    private ImageView shipinImg;
    private View shipinzixun;
    private View dianhuanzixun;
    private ImageView dianhuanImg;
    private TextView titleText;
    private TextView titleText1;
    private TextView titleText2;
    private View emptyContent;
    /**
     * Compared with "1" in onClick to choose between opening the dialer and asking the presenter
     * for a call.
     */
    private String specialist_call_type;
    /**
     * When expertID equals this value, onResume swaps the three title texts for fixed ones.
     */
    public static final String KEFU_ZAIXIAN = "104"; //在线客服
    /**
     * Built from the expert name in getResult and used as the share title; stays null until a
     * detail load succeeds.
     */
    private String shareTile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle set by newInstance; for an instance created any other way
        // getArguments() returns null and this line throws.
        expertID = getArguments().getString("expertID");
        // The three status drawables are loaded once and shared by every list row in
        // MyAdapter.getView.
        replyBg = getResources().getDrawable(R.drawable.replyed);
        replying = getResources().getDrawable(R.drawable.replying);
        unReplyBg = getResources().getDrawable(R.drawable.unreply);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhunongtuan_detail, container, false);
        // initViews binds the fields that onResume and getResult use, so it must run before the
        // view is returned.
        initViews(view);
        setClickListener(view);
        return view;
    }

    private void setClickListener(View view) {
        view.findViewById(R.id.dianhuanzixun).setOnClickListener(this);
        view.findViewById(R.id.tuwenzixun).setOnClickListener(this);
        view.findViewById(R.id.zhuanjiazixun).setOnClickListener(this);
        view.findViewById(R.id.expertContentDetail);
        view.findViewById(R.id.sendShare).setOnClickListener(this);
    }

    private void initViews(View view) {
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        userDesc = (TextViewExpandableAnimation) view.findViewById(R.id.userDesc);
        userName = (TextView) view.findViewById(R.id.userName);
        userUnit = (TextView) view.findViewById(R.id.userUnit);

        titleText = (TextView) view.findViewById(R.id.titleText);
        titleText1 = (TextView) view.findViewById(R.id.titleText1);
        titleText2 = (TextView) view.findViewById(R.id.titleText2);
        zixunshiduan1 = (TextView) view.findViewById(R.id.zixunshiduan1);

        expertDetail = (TextViewExpandableAnimation) view.findViewById(R.id.expertDetail);
        freshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.freshScrollView);
        freshScrollView.setOnRefreshListener(this);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which requests the next page.
        freshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        coment = (ListView) view.findViewById(R.id.comment);
        commentAdapter = new MyAdapter();
        coment.setAdapter(commentAdapter);
        // Row taps go to onItemClick, which opens that question's detail screen.
        coment.setOnItemClickListener(this);
        dianhuanzixun = view.findViewById(R.id.dianhuanzixun);
        // Of the consultation views, only the phone icon is kept; getResult switches its image on
        // phoneCallStatus.
        dianhuanImg = (ImageView) view.findViewById(R.id.imageView63);

        emptyContent = view.findViewById(R.id.emptyContent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from CreateIssueActivity or
        // QuestionDetailActivity, so the list is reloaded from the start and any appended pages
        // are dropped.
        freshScrollView.setRefreshing();
        // Reset before the request so that getResult treats the reply as page 1 and replaces the
        // list.
        page = 1;
        getPresenter().getZhuNongTuanDetail(TAG, expertID, page);
        //如果是在线客服就特殊处理
        if (KEFU_ZAIXIAN.equals(expertID)) {
            titleText.setText("在线客服");
            titleText1.setText("在线客服");
            titleText2.setText("常见问题");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }


    /***
     * 请求成功回调
     * @param data
     */
    @Override
    public void getResult(BaseResult data) {
        // Hides any HUD left by a call request and ends the refresh spinner, whatever the result
        // type.
        dismissHUD();
        freshScrollView.onRefreshComplete();
        if (data instanceof ExpertDatialResult) {
            // When isSuccess returns false for the code, only the server message is shown and
            // nothing on screen changes, including the list and the empty placeholder.
            if (!isSuccess(data.getErrorcode())) {
                Toast.makeText(getActivity(), data.getError() + "", Toast.LENGTH_SHORT).show();
                return;
            }
            ExpertDatialResult result = (ExpertDatialResult) data;
            // Profile fields are filled inside the try, so a missing specialist object or a
            // failing getter only prints a stack trace; the question list below is still
            // processed.
            try {
                ExpertDatialResult.DataBean.SpecialistBean special = result.getData().getSpecialist();

                shareTile = MyTextUtils.getNotNullString(special.getSpecialist_name()) + "专家-美好家园";

                userName.setText(special.getSpecialist_name());
                String unit = special.getSpecialist_job_title() == null ? "" : special.getSpecialist_job_title();
                SpannableString uUnit = new SpannableString(unit);
                // For a job title that starts with the four-character label, only those first four
                // characters get the grey span; other titles show unstyled, and a null title
                // becomes an empty string.
                if (unit.startsWith("主办单位")) {
                    uUnit.setSpan(span, 0, "主办单位".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                userUnit.setText(uUnit);
                String desc = special.getSpecialist_skill_area() == null ? "" : special.getSpecialist_skill_area();
                SpannableString uDesc = new SpannableString(desc);
                if (desc.startsWith("服务范围")) {
                    uDesc.setSpan(span, 0, "服务范围".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                userDesc.setText(uDesc);
                expertDetail.setText(special.getSpecialist_desc());   //简介
                expertDetailContent = special.getSpecialist_desc();
                // Zero marks the phone channel unavailable: onClick then refuses the call, and the
                // icon shows the pressed-style image.
                phoneCallStatus = special.getSpecialist_call_status();//电话是否可用
                videoCallStatus = special.getSpecialist_video_status();//视频是否可用
                zixunshiduan1.setText(special.getSpecialist_time());
                telphone = special.getSpecialist_telphone();//座机
                mobile = special.getSpecialist_mobile();//手机
                specialist_call_type = special.getSpecialist_call_type();
                dianhuanImg.setImageResource(phoneCallStatus == 0 ? R.mipmap.zixun_dianhua_press : R.mipmap.zixun_dianhua);

                // The header name and avatar are drawn by the host activity, and only when that
                // host is a ZhuNongTuanActivity.
                if(getActivity() instanceof ZhuNongTuanActivity){
                    ZhuNongTuanActivity act = (ZhuNongTuanActivity) getActivity();
                    act.loadUserInfo(special.getSpecialist_head_icon(),special.getSpecialist_name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On page 1 the list is replaced, and the empty placeholder shows only when zero
            // questions arrive. Later pages append, keep the placeholder hidden and show a toast
            // when nothing more came.
            if (page == 1) {
                commentDatas.clear();
                commentDatas.addAll(result.getData().getQuestion());
                commentAdapter.notifyDataSetChanged();
                emptyContent.setVisibility(result.getData().getQuestion().size() == 0 ? View.VISIBLE : View.GONE);
            } else {
                emptyContent.setVisibility(View.GONE);
                if (result.getData().getQuestion().size() == 0) {
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                commentDatas.addAll(result.getData().getQuestion());
                commentAdapter.notifyDataSetChanged();
            }

        } else if (data != null) {
            // For results of other types, code 1 opens a dialog telling the user that an incoming
            // call is being connected; any other code shows the server message.
            if (data.getErrorcode() == 1) {
                new AlertDialog.Builder(getActivity()).setTitle("通话连接中")
                        .setMessage("您将收到由美好家园发出的通话，请注意接听；1分钟后可再次发起咨询")
                        .setPositiveButton("好的", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
            } else {
                Toast.makeText(getActivity(), data.getError() + "", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void showError(String error) {
        Toast.makeText(getContext(), error + "", Toast.LENGTH_SHORT).show();
        dismissHUD();
        // Only a failed page beyond the first is undone. If a pull-up from page 2 to 3 fails, page
        // goes back to 2, so the next pull-up asks for 3 again; a failed page-1 load keeps page at
        // 1.
        if (freshScrollView.isRefreshing() && page > 1) {
            page -= 1;
        }
        freshScrollView.onRefreshComplete();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendShare:
                // Sharing works without login: the share URL template is filled with the expert
                // id, and shareTile is used as the title.
                String url = String.format(ApiConfig.SHARE_URLS.get("zhuanjia"), "" + expertID);
                String shareMessage2 = "职业农民信息化服务，专家免费授课，难题在线问答，新闻消息、娱乐视频随时看。";
                ShareUtile.WeixinShare(getActivity(), shareTile, shareMessage2, url);
                break;
        }
        // A logged-out user who taps the phone or text consultation button is sent to LoginAct,
        // and the click stops here; other ids fall through.
        if (!ValidLoginUtils.isUserLogin(getActivity())) {
            switch (v.getId()) {
                case R.id.dianhuanzixun:
                case R.id.tuwenzixun:
                    showToast("请先登录");
                    startActivity(new Intent(getActivity(), LoginAct.class));
                    return;
            }
        }
        switch (v.getId()) {
            case R.id.dianhuanzixun:
                if(phoneCallStatus == 0){
                    showToast("专家不在线");
                    return;
                }
                // Call type "1" dials the landline number directly. Any other value, null
                // included, shows the HUD and asks the presenter for a call; getResult or
                // showError dismisses the HUD.
                if ("1".equals(specialist_call_type)) {
                    callPhone(telphone);
                } else {
                    showHUD();
                    getPresenter().vioceCallExpert(TAG, expertID);
                }

                break;
            case R.id.tuwenzixun:
                // CreateIssueActivity receives the expert id under the key "PID".
                Bundle bundle = new Bundle();
                bundle.putString("PID", expertID);
                openActivity(CreateIssueActivity.class, bundle);
                break;
        }
    }


    /**
     * Per-row view cache, stored as the row's tag so that recycled rows skip findViewById.
     */
    private static class MyViewHolder {
        public TextView content;
        public ImageView status;
        public TextView userName;
        public TextView addTime;
        public ImageView userImg;
        public ImageView img1;
        public ImageView img2;
        public View imgs;
    }


    /**
     * Reads commentDatas directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    private class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return commentDatas.size();
        }

        @Override
        public ExpertDatialResult.DataBean.QuestionBean getItem(int position) {
            return commentDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply list positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = null;
            // A recycled row reuses the holder from its tag; a new row inflates item_question and
            // stores a fresh holder.
            if (convertView == null) {
                holder = new MyViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_question, null, false);
                holder.content = (TextView) convertView.findViewById(R.id.cmtContent);
                holder.status = (ImageView) convertView.findViewById(R.id.replyStat);
                holder.userName = (TextView) convertView.findViewById(R.id.userName);
                holder.addTime = (TextView) convertView.findViewById(R.id.addTime);
                holder.userImg = (ImageView) convertView.findViewById(R.id.userImg);
                holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
                holder.img2 = (ImageView) convertView.findViewById(R.id.img2);
                holder.imgs = convertView.findViewById(R.id.imgs);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            ExpertDatialResult.DataBean.QuestionBean item = commentDatas.get(position);
            // The status image is chosen by the status text, and the three known values map to
            // replyBg, replying and unReplyBg.
            if ("已解决".equals(item.getQuestion_status())) {
                holder.status.setImageDrawable(replyBg);
            } else if ("进行中".equals(item.getQuestion_status())) {
                holder.status.setImageDrawable(replying);
            } else if ("未回复".equals(item.getQuestion_status())) {
                holder.status.setImageDrawable(unReplyBg);
            }
            holder.content.setText(item.getQuestion_content());
            holder.userName.setText(item.getUser_name());
            holder.addTime.setText(item.getQuestion_addtime());
            // An empty or null avatar URL shows the default head directly; otherwise Picasso loads
            // the URL, with the default head as placeholder and error image.
            if (TextUtils.isEmpty(item.getUser_thumb())) {
                holder.userImg.setImageResource(R.drawable.default_head);
            } else {
                Picasso.with(getActivity()).load(item.getUser_thumb()).placeholder(R.drawable.default_head).error(R.drawable.default_head).into(holder.userImg);
            }
            List<ExpertDatialResult.DataBean.QuestionBean.QuestionThumbBean> thumbs = item.getQuestion_thumb();
            // At most two thumbnails are shown. With three thumbs only the first two appear, with
            // one thumb the second image view is hidden, and with none the whole image strip is
            // hidden.
            if (thumbs != null && thumbs.size() > 0) {
                holder.imgs.setVisibility(View.VISIBLE);
                if (thumbs.size() > 1) {
                    holder.img1.setVisibility(View.VISIBLE);
                    holder.img2.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(thumbs.get(0).getThumb_url())) {
                        holder.img1.setImageResource(R.drawable.default_info);
                    } else {
                        Picasso.with(getActivity()).load(thumbs.get(0).getThumb_url()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(holder.img1);
                    }
                    if (TextUtils.isEmpty(thumbs.get(1).getThumb_url())) {
                        holder.img2.setImageResource(R.drawable.default_info);
                    } else {
                        Picasso.with(getActivity()).load(thumbs.get(1).getThumb_url()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(holder.img2);
                    }
                } else {
                    holder.img1.setVisibility(View.VISIBLE);
                    holder.img2.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(thumbs.get(0).getThumb_url())) {
                        holder.img1.setImageResource(R.drawable.default_info);
                    } else {
                        Picasso.with(getActivity()).load(thumbs.get(0).getThumb_url()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(holder.img1);
                    }
                }
            } else {
                holder.imgs.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Grey span shared by both label prefixes styled in getResult.
     */
    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position maps straight to commentDatas because this list has no header or footer
        // views.
        bundle.putString("questionId", commentAdapter.getItem(position).getQuestion_id());
        bundle.putString("lectruer_id", expertID);
        openActivity(QuestionDetailActivity.class, bundle);
    }

    private void callPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // matches() requires the whole string to be digits: "01012345678" is dialed, while
            // "010-12345678" shows the format toast.
            Pattern p = Pattern.compile("\\d+?");
            Matcher match = p.matcher(phone);
            if (match.matches()) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            } else {
                showToast("号码格式有误");
            }
        } else {
            showToast("号码为空");
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down always restarts from page 1, so getResult replaces the list rather than
        // appending.
        page = 1;
        getPresenter().getZhuNongTuanDetail(TAG, expertID, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request; showError steps it back if the load fails.
        page += 1;
        getPresenter().getZhuNongTuanDetail(TAG, expertID, page);
    }


    /**
     * Creates the fragment with expertID in its arguments, which is where onCreate reads the id.
     */
    public static Fragment newInstance(String expertID) {
        ZhuNongTuanDatialFragment frag = new ZhuNongTuanDatialFragment();
        Bundle args = new Bundle();
        args.putString("expertID", expertID);
        frag.setArguments(args);
        return frag;
    }
}
