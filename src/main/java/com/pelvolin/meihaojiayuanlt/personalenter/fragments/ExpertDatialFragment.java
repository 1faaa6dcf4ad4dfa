/*
 * Shows one specialist's profile above a paged list of question items, and lets the user share the
 * page, start a phone or voice consultation, or post a new question to that specialist. Profile
 * and list both come from getExpertDetail requests to the ExpertPresenter, issued on resume, on
 * pull-down and on pull-up; getResult and showError handle what comes back. The page and
 * loadingMore fields are shared by those refresh handlers and both callbacks: a pull-up advances
 * page before requesting, and a failed or empty reply steps it back. Click handling runs a login
 * gate before the consultation buttons act, and the call-status fields it reads are filled only
 * after a successful detail load.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.ExpertPresenter;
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

/**
 * The nucleus annotation binds ExpertPresenter to this fragment, and getPresenter returns that
 * instance for every request made below.
 */
@RequiresPresenter(ExpertPresenter.class)
public class ExpertDatialFragment extends BasePresentFragment<ExpertPresenter> implements BaseView<BaseResult>, View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Passed as the first argument of each presenter call.
     */
    private static final String TAG = ExpertDatialFragment.class.getSimpleName();
    /**
     * Compared with expertID in onResume; when they are equal, the three title views get
     * replacement text.
     */
    public static final String KEFU_ZAIXIAN = "104";
    /**
     * Starts at 1 and is reset to 1 on resume and pull-down; it is raised before a load-more
     * request and lowered again when that request fails or returns no items.
     */
    private int page = 1;
    /**
     * True only from onPullUpToRefresh until the next getResult or showError, so those callbacks
     * know whether page was advanced and needs undoing.
     */
    private boolean loadingMore;
    private String expertID;
    private TextView userDesc, userName, userUnit, titleText,zixunshiduan1,titleText1,titleText2;
    private ImageView userImg;
    private TextViewExpandableAnimation expertDetail;
    private PullToRefreshScrollView freshScrollView;
    /**
     * Backs MyAdapter: cleared and refilled for page 1, appended to for later pages.
     */
    private List<ExpertDatialResult.DataBean.QuestionBean> commentDatas = new ArrayList<>();
    private MyAdapter commentAdapter;
    private ListView coment;
    private String expertDetailContent;
    private View dianhuanzixun,shipinzixun;
    /**
     * Loaded once in onCreate and shared by every list row to show the question status.
     */
    private Drawable replying,unReplyBg,replyBg;
    /**
     * A phoneCallStatus of zero selects the pressed phone icon and makes the phone button show a
     * toast instead of calling.
     */
    private int phoneCallStatus,videoCallStatus;
    /**
     * When specialist_call_type is "1" the phone button dials telphone directly; any other value
     * sends a vioceCallExpert request instead.
     */
    private String shareTile,telphone,mobile,specialist_call_type;
    private ImageView dianhuanImg,shipinImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle, because getArguments() is
        // dereferenced without a null check; a missing "expertID" key leaves expertID null.
        expertID = getArguments().getString("expertID");
        replyBg=getResources().getDrawable(R.drawable.replyed);
        replying=getResources().getDrawable(R.drawable.replying);
        unReplyBg=getResources().getDrawable(R.drawable.unreply);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_expert_detail, container, false);
        // initViews assigns the view fields that onResume and getResult use, so it has to run
        // here, before the first onResume.
        initViews(v);
        setClickListener(v);
        return v;
    }

    private void setClickListener(View v) {
        v.findViewById(R.id.dianhuanzixun).setOnClickListener(this);
        v.findViewById(R.id.tuwenzixun).setOnClickListener(this);
        v.findViewById(R.id.zhuanjiazixun).setOnClickListener(this);
        v.findViewById(R.id.expertContentDetail);
        v.findViewById(R.id.sendShare).setOnClickListener(this);
    }

    private void initViews(View v) {
        // The back button finishes the host activity rather than popping this fragment.
        v.findViewById(R.id.back).setOnClickListener(view -> getActivity().finish());
        userDesc = (TextView) v.findViewById(R.id.userDesc);
        userImg = (ImageView) v.findViewById(R.id.userImg);
        userName = (TextView) v.findViewById(R.id.userName);
        userUnit = (TextView) v.findViewById(R.id.userUnit);
        titleText = (TextView) v.findViewById(R.id.titleText);
        titleText1 = (TextView) v.findViewById(R.id.titleText1);
        titleText2 = (TextView) v.findViewById(R.id.titleText2);
        zixunshiduan1 = (TextView) v.findViewById(R.id.zixunshiduan1);
        expertDetail = (TextViewExpandableAnimation) v.findViewById(R.id.expertDetail);
        freshScrollView = (PullToRefreshScrollView) v.findViewById(R.id.freshScrollView);
        freshScrollView.setOnRefreshListener(this);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which requests the next
        // page.
        freshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        coment = (ListView) v.findViewById(R.id.comment);
        commentAdapter = new MyAdapter();
        coment.setAdapter(commentAdapter);
        // Tapping a row opens that question's detail screen through onItemClick.
        coment.setOnItemClickListener(this);

        dianhuanzixun=v.findViewById(R.id.dianhuanzixun);
        // This icon is switched in getResult to reflect phoneCallStatus.
        dianhuanImg= (ImageView) v.findViewById(R.id.imageView63);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the refresh indicator; getResult and showError clear it with onRefreshComplete.
        freshScrollView.setRefreshing();
        // Each time the fragment becomes visible, the list is rebuilt from the first page instead
        // of keeping earlier pages.
        page = 1;
        loadingMore = false;
        getPresenter().getExpertDetail(TAG, expertID, page);
        // Putting the constant first keeps the comparison from throwing when expertID is null.
        if (KEFU_ZAIXIAN.equals(expertID)){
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

    @Override
    public void getResult(BaseResult data) {
        // The HUD and refresh indicator are cleared for every reply, including replies to the
        // voice-call request.
        dismissHUD();
        freshScrollView.onRefreshComplete();
        if (data instanceof ExpertDatialResult) {
            // Captured before the reset so the failure branch can undo a page increment made by
            // pull-up.
            boolean wasLoadingMore = loadingMore;
            loadingMore = false;
            // The detail branch runs only when isSuccess returns true for the error code; otherwise
            // the server's error text is toasted and nothing is updated.
            if (!isSuccess(data.getErrorcode())) {
                // Example: a pull-up raises page from 2 to 3 and the request fails, so page
                // returns to 2 and the next pull-up asks for 3 again.
                if (wasLoadingMore && page > 1) {
                    page--;
                }
                // Concatenating with "" turns a null error into the text "null" instead of
                // throwing.
                Toast.makeText(getActivity(), "" + data.getError(), Toast.LENGTH_SHORT).show();
            } else {
                ExpertDatialResult result = (ExpertDatialResult) data;
                // Only the profile fields are guarded; an exception here is printed, and the list
                // update below still runs.
                try {
                    ExpertDatialResult.DataBean.SpecialistBean s = result.getData().getSpecialist();
                    shareTile = MyTextUtils.getNotNullString(s.getSpecialist_name()) + "专家-美好家园";
                    userName.setText(s.getSpecialist_name());
                    userUnit.setText(s.getSpecialist_job_title());
                    userDesc.setText(s.getSpecialist_skill_area());
                    expertDetail.setText(s.getSpecialist_desc());
                    expertDetailContent = s.getSpecialist_desc();
                    phoneCallStatus = s.getSpecialist_call_status();
                    videoCallStatus = s.getSpecialist_video_status();
                    zixunshiduan1.setText(s.getSpecialist_time());
                    telphone = s.getSpecialist_telphone();
                    mobile = s.getSpecialist_mobile();
                    specialist_call_type = s.getSpecialist_call_type();
                    dianhuanImg.setImageResource(phoneCallStatus==0?R.mipmap.zixun_dianhua_press:R.mipmap.zixun_dianhua);
                    // An empty or null icon URL loads the default head image; otherwise the URL is
                    // loaded, with the default as both placeholder and error image.
                    if (TextUtils.isEmpty(s.getSpecialist_head_icon())) {
                        Picasso.with(getActivity()).load(R.drawable.default_head).into(userImg);
                    } else {
                        Picasso.with(getActivity()).load(s.getSpecialist_head_icon()).error(R.drawable.default_head).placeholder(R.drawable.default_head).into(userImg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Page 1 replaces the list and later pages append to it. An empty page shows a
                // toast, and an empty later page steps the page number back.
                if (page == 1) {
                    commentDatas.clear();
                    // The toast is shown, but the list is still cleared, so an empty first page
                    // leaves no rows.
                    if (result.getData().getQuestion().size() == 0) {
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                    commentDatas.addAll(result.getData().getQuestion());
                    commentAdapter.notifyDataSetChanged();
                } else {

                    // Example: page 3 comes back empty, so page drops to 2 and the next pull-up
                    // requests 3 again; addAll then adds nothing.
                    if (result.getData().getQuestion().size() == 0) {
                        page--;
                        Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                    commentDatas.addAll(result.getData().getQuestion());
                    commentAdapter.notifyDataSetChanged();
                }

            }
        } else {
            // Any reply that is not an ExpertDatialResult is handled as a call reply: error code 1
            // opens a confirmation dialog, and any other code toasts the error text. A null reply
            // shows nothing.
            if (data != null) {
                if(data.getErrorcode()==1){
                    new AlertDialog.Builder(getActivity()).setTitle("通话连接中")
                            .setMessage("您将收到由美好家园发出的通话，请注意接听；1分钟后可再次发起咨询")
                            .setPositiveButton("好的", (dialogInterface, i) -> dialogInterface.dismiss()).show();
                }else{
                    Toast.makeText(getActivity(), "" + data.getError(), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getContext(), "" + error, Toast.LENGTH_SHORT).show();
        // This undoes a pull-up increment exactly as the failure branch of getResult does.
        if (loadingMore && page > 1) {
            page--;
        }
        loadingMore = false;
        dismissHUD();
        freshScrollView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        // Three switches run in sequence. Share is handled on its own, the login gate covers both
        // consultation buttons and returns early, and only then does the consultation action run.
        switch (v.getId()) {
            case R.id.sendShare:
                // The "zhuanjia" template from ApiConfig.SHARE_URLS is filled with expertID to
                // build the shared link. shareTile stays null until a detail load succeeds.
                String ss = String.format(ApiConfig.SHARE_URLS.get("zhuanjia"), "" + expertID);
                ShareUtile.WeixinShare(getActivity(), shareTile, "职业农民信息化服务，专家免费授课，难题在线问答，新闻消息、娱乐视频随时看。", ss);
                break;
        }

        switch (v.getId()) {
            case R.id.dianhuanzixun:
            case R.id.tuwenzixun:

                // A logged-out user gets a toast and the login screen, and the return keeps the
                // call and question screens from opening.
                if (!ValidLoginUtils.isUserLogin(getActivity())) {
                    showToast("请先登录");
                    startActivity(new Intent(getActivity(), LoginAct.class));
                    return;
                }
                break;
        }

        switch (v.getId()) {
            case R.id.dianhuanzixun:
                // The status check comes after the login gate, so a logged-out user is sent to log
                // in before learning that the specialist is offline.
                if(phoneCallStatus==0){
                    showToast("专家不在线");
                    return;
                }
                if ("1".equals(specialist_call_type)) {
                    callPhone(telphone);
                }else{
                    // The HUD shown here is cleared by getResult or showError when the call reply
                    // arrives.
                    showHUD();
                    getPresenter().vioceCallExpert(TAG, expertID);
                }
                break;

            case R.id.tuwenzixun:
                Bundle b1 = new Bundle();
                // CreateIssueActivity receives the specialist's id under the key "PID".
                b1.putString("PID", expertID);
                openActivity(CreateIssueActivity.class, b1);
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Bundle b = new Bundle();
        // The row position indexes commentDatas directly through the adapter, which relies on the
        // ListView having no header rows.
        b.putString("questionId", commentAdapter.getItem(i).getQuestion_id());
        b.putString("lectruer_id", expertID);
        openActivity(QuestionDetailActivity.class, b);
    }

    /**
     * 拨打电话
     */
    private void callPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // matches() requires the whole string to be digits, so the reluctant quantifier still
            // consumes every character. For example, "12345" passes, while "12-345" fails because
            // of the hyphen.
            Pattern p = Pattern.compile("\\d+?");
            Matcher match = p.matcher(phone);
            if (match.matches()) {
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, and no call permission is needed.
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
        // Pull-down discards any paging state and starts again from page 1.
        showHUD();
        page = 1;
        loadingMore = false;
        getPresenter().getExpertDetail(TAG, expertID, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        showHUD();
        // The page is raised before the request; getResult or showError lowers it again if the
        // reply is a failure or empty.
        page++;
        loadingMore = true;
        getPresenter().getExpertDetail(TAG, expertID, page);
    }

    /**
     * Caches one row's child views in the row's tag, so recycled rows skip findViewById.
     */
    private static class MyViewHolder {
        public TextView content, addTime;
        public TextView userName;
        public View imgs;
        public ImageView img1, img2, userImg, status;
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return commentDatas.size();
        }

        @Override
        public ExpertDatialResult.DataBean.QuestionBean getItem(int i) {
            return commentDatas.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply its position, since the rows carry no stable id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyViewHolder holder;
            // A null view means no row is being recycled, so one is inflated and its holder is
            // stored as its tag; otherwise the holder is read back from the tag.
            if (view == null) {
                holder = new MyViewHolder();
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_question, null, false);
                holder.content = (TextView) view.findViewById(R.id.cmtContent);
                holder.status = (ImageView) view.findViewById(R.id.replyStat);
                holder.userName = (TextView) view.findViewById(R.id.userName);
                holder.addTime = (TextView) view.findViewById(R.id.addTime);
                holder.userImg = (ImageView) view.findViewById(R.id.userImg);
                holder.img1 = (ImageView) view.findViewById(R.id.img1);
                holder.img2 = (ImageView) view.findViewById(R.id.img2);
                holder.imgs = view.findViewById(R.id.imgs);
                view.setTag(holder);
            } else {
                holder = (MyViewHolder) view.getTag();
            }
            ExpertDatialResult.DataBean.QuestionBean item = commentDatas.get(i);
            // Three status texts select the replied, in-progress and unreplied drawables loaded in
            // onCreate.
            if ("已解决".equals(item.getQuestion_status())) {
                holder.status.setImageDrawable(replyBg);
            } else if ("进行中".equals(item.getQuestion_status())) {
                holder.status.setImageDrawable(replying);
            } else if("未回复".equals(item.getQuestion_status())) {
                holder.status.setImageDrawable(unReplyBg);
            }

            holder.content.setText(item.getQuestion_content());
            holder.userName.setText(item.getUser_name());
            holder.addTime.setText(item.getQuestion_addtime());
            // The avatar falls back to default_head when the URL is empty; otherwise Picasso loads
            // it with default_head as placeholder and error image.
            if (TextUtils.isEmpty(item.getUser_thumb())) {
                holder.userImg.setImageResource(R.drawable.default_head);
            } else {
                Picasso.with(getActivity()).load(item.getUser_thumb()).placeholder(R.drawable.default_head).error(R.drawable.default_head).into(holder.userImg);
            }
            List<ExpertDatialResult.DataBean.QuestionBean.QuestionThumbBean> ars = item.getQuestion_thumb();
            // At most two thumbnails are shown. For example, three thumbnails show the first two,
            // one thumbnail shows img1 and hides img2, and a null or empty list hides the whole
            // imgs container.
            if (ars != null && ars.size() > 0) {
                holder.imgs.setVisibility(View.VISIBLE);
                if (ars.size() > 1) {
                    holder.img1.setVisibility(View.VISIBLE);
                    holder.img2.setVisibility(View.VISIBLE);
                    // Each thumbnail with an empty URL shows default_info instead of being loaded.
                    if (TextUtils.isEmpty(ars.get(0).getThumb_url())) {
                        holder.img1.setImageResource(R.drawable.default_info);
                    } else {
                        Picasso.with(getActivity()).load(ars.get(0).getThumb_url()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(holder.img1);
                    }
                    if (TextUtils.isEmpty(ars.get(1).getThumb_url())) {
                        holder.img2.setImageResource(R.drawable.default_info);
                    } else {
                        Picasso.with(getActivity()).load(ars.get(1).getThumb_url()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(holder.img2);
                    }
                } else {
                    holder.img1.setVisibility(View.VISIBLE);
                    holder.img2.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(ars.get(0).getThumb_url())) {
                        holder.img1.setImageResource(R.drawable.default_info);
                    } else {
                        Picasso.with(getActivity()).load(ars.get(0).getThumb_url()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(holder.img1);
                    }
                }
            } else {
                holder.imgs.setVisibility(View.GONE);
            }

            return view;
        }
    }
}
