/*
 * Shows one course video with a player above a two-page pager: a detail page and a chat page.
 * onCreate reads the video id, detail type and group id from the Intent, and each onResume asks
 * the presenter for the course detail. getResult then stores the URL, type and share title and
 * sets the player controls for that type. It starts playback for some types and passes the data
 * and chat group id to the two fragments. For live videos, player info events go through a Handler
 * that requests live status after a delay, and a LiveStatusResult opens a dialog whose buttons may
 * finish the activity.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.api.ApiConfig;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.CourseDetailResult;
import com.pelvolin.meihaojiayuanlt.bean.LiveCommentResult;
import com.pelvolin.meihaojiayuanlt.bean.LiveStatusResult;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.LiveDetailFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.fragments.TIMCommentFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.CourseDetailPresent;
import com.pelvolin.meihaojiayuanlt.personalenter.view.IUpdateActivityFromFragment;
import com.pelvolin.meihaojiayuanlt.utils.CommonUtil;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.pelvolin.meihaojiayuanlt.utils.ShareUtile;
import com.pelvolin.meihaojiayuanlt.utils.ValidLoginUtils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import tcking.github.com.giraffeplayer.GiraffePlayer;

/**
 * Nucleus builds a CourseDetailPresent for this activity from the annotation, and getPresenter()
 * returns it. Every request made here passes TAG, the same key onPause hands to cancelRequst.
 */
@RequiresPresenter(CourseDetailPresent.class)
public class CourseDetailActivity extends BasePresentActivity<CourseDetailPresent>
        implements IUpdateActivityFromFragment, BaseView<BaseResult>, View.OnClickListener {

    @InjectView(R.id.liveComment)
    EditText liveComment;

    @InjectView(R.id.pubComment)
    TextView pubComment;

    @InjectView(R.id.layout)
    LinearLayout layout;
    @InjectView(R.id.app_video_replay)
    View appVideoReplay;
    @InjectView(R.id.app_video_bg)
    ImageView appVideoBg;
    @InjectView(R.id.app_video_replay_icon)
    View appVideoReplayIcon;
    @InjectView(R.id.app_video_bottom_box)
    View app_video_bottom_box;
    @InjectView(R.id.app_video_box)
    View app_video_box;
    @InjectView(R.id.app_video_endTime)
    View app_video_endTime;
    @InjectView(R.id.app_video_seekBar)
    View app_video_seekBar;
    @InjectView(R.id.app_video_currentTime)
    View app_video_currentTime;
    @InjectView(R.id.app_video_play)
    View app_video_play;
    @InjectView(R.id.app_video_fullscreen)
    View app_video_fullscreen;
    @InjectView(R.id.back)
    public ImageView back;
    @InjectView(R.id.head_height)
    public View header;
    @InjectView(R.id.app_video_finish)
    public View backBtn;
    @InjectView(R.id.tabs)
    public ViewPager tabs;
    @InjectView(R.id.tabsTitle)
    public SlidingTabLayout tabsTitle;

    /**
     * Created in initPlayer during onCreate; the lifecycle methods null-check it because onCreate
     * skips initPlayer when the Intent is null.
     */
    public GiraffePlayer player;


    /**
     * Filled from the detail result, so it stays null until the first successful detail load and
     * replay clicks do nothing before then.
     */
    private String mVideoPath = null;
    private String vid;
    /**
     * Sent with vid on every course detail request.
     */
    private String v_detail_type;

    private static final String TAG = CourseDetailActivity.class.getSimpleName();
    private MyTabsAdapter tabsAdapter;
    /**
     * Read before the adapter is built, because the adapter hands it to the detail fragment.
     * onDestroy also posts it for live courses.
     */
    private String group_id;
    /**
     * Chat group id from the latest detail result. onActivityResult passes it to the chat fragment
     * again only when it is non-empty.
     */
    private String timGroupID;
    /**
     * Video type from the detail result. The value "直播" switches on the delayed status check in
     * the info listener and the EventBus post in onDestroy.
     */
    private String vType;
    /**
     * 1000 * 10 gives a 10,000 ms gap between the player's 701 info event and the handler's live
     * status request.
     */
    public static final long DELAY_TIME = 1000 * 10;//10秒后检查
    /**
     * Created on the thread that builds the activity, so handleMessage runs there and can touch
     * the dialog and presenter. Its what values reuse the player's info codes, and onDestroy drops
     * any still queued.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 702:
                        //直播缓冲了
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        break;
                    case 701:
                        //直播等待
                        if (!MyTextUtils.isEmpty(vid)) {
                            getPresenter().getLiveStatus(TAG, vid);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Latest live status dialog. It is replaced on each LiveStatusResult and dismissed by the
     * handler's 702 case.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();
        // All setup, including setContentView, happens only when an Intent exists. Otherwise the
        // activity shows a toast and finishes without a layout.
        if (intent != null) {
            vid = intent.getStringExtra("vid");
            v_detail_type = intent.getStringExtra("v_detail_type");
            // An absent or empty extra becomes "1": a null from getStringExtra yields "1", while
            // "2" stays "2".
            v_detail_type = TextUtils.isEmpty(v_detail_type) ? "1" : v_detail_type;

            group_id = intent.getStringExtra("group_id");

            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            setContentView(R.layout.activity_course_detail);
            // Binding must follow setContentView so the required lookups can find their ids.
            ButterKnife.inject(this);
            back.setOnClickListener(this);
            // The in-player back button starts hidden; onConfigurationChanged shows it only in
            // landscape.
            backBtn.setVisibility(View.GONE);
            findViewById(R.id.sendShare).setOnClickListener(this);
            // The adapter builds both fragments in its constructor and reads group_id there, so
            // group_id must already be set.
            tabsAdapter = new MyTabsAdapter(getSupportFragmentManager());
            tabs.setAdapter(tabsAdapter);
            tabsTitle.setViewPager(tabs);


            // initPlayer registers listeners on injected views, so it must run after binding.
            initPlayer();
            pubComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends typed text through the chat fragment at index 1. The box is cleared
                    // and the keyboard hidden only when sendMsg returns true, so after a failed
                    // send the text stays in the box.
                    if (!ValidLoginUtils.isUserLogin(CourseDetailActivity.this)) {
                        startActivity(new Intent(CourseDetailActivity.this, LoginAct.class));
                    } else {
                        String content = liveComment.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            showToast("评论内容不能为空");
                        } else {
                            // getItem returns the instance stored in the adapter's list, so this
                            // is the same chat fragment on every call.
                            TIMCommentFragment frag = (TIMCommentFragment) tabsAdapter.getItem(1);
                            if (frag.sendMsg(content)) {
                                liveComment.setText("");
                                CommonUtil.toggleSoftKeyBoard(liveComment, false);
                            }
                        }
                    }
                }

            });
            tabs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Gates the chat page by login. Selecting page 1 while logged out opens login
                    // with request code 1001 and jumps back to page 0, and any other page hides
                    // the comment bar.
                    if (position == 1) {
                        if (ValidLoginUtils.isUserLogin(CourseDetailActivity.this)) {
                            layout.setVisibility(View.VISIBLE);
                        } else {
                            startActivityForResult(new Intent(CourseDetailActivity.this, LoginAct.class), 1001);
                            tabs.setCurrentItem(0);
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            Toast.makeText(this, "无效的参数", Toast.LENGTH_SHORT).show();
            finish();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登陆成功，刷新评论
        if (requestCode == 1001 && !TextUtils.isEmpty(timGroupID)) {
            TIMCommentFragment comFrag = (TIMCommentFragment) tabsAdapter.getItem(1);
            comFrag.setTimGroupID(timGroupID);
        }
    }


    @Override
    public void onUpdate(Object obj) {
        if (obj instanceof LiveCommentResult.DataBean) {
            LiveCommentResult.DataBean item = (LiveCommentResult.DataBean) obj;

            String reply = "回复 " + item.getComment_user_name() + "：";

            if (commentID != null && commentID.equals(item.getComment_id())) {
                commentID = "-1";
                liveComment.setHint("请输入评论内容...");
            } else {
                liveComment.setHint(reply);
                commentID = item.getComment_id();
            }

        }
    }

    /**
     * "-1" marks no comment selected; only onUpdate changes it.
     */
    private String commentID = "-1";


    @Override
    public void onPause() {
        super.onPause();
        // Requests tagged TAG are cancelled before the player pauses.
        getPresenter().cancelRequst(TAG);
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showHUD();
        getPresenter().getCourseDetail(TAG, vid, v_detail_type);
        if (player != null) {
            player.onResume();
        }
    }


    /**
     * Creates the player and shows the replay overlay with the default image, which stays until a
     * replay click or the detail result hides it. The info listener turns player events into
     * Handler messages.
     */
    private void initPlayer() {

        player = new GiraffePlayer(this);
        appVideoReplayIcon.setOnClickListener(this);
        appVideoReplay.setOnClickListener(this);
        appVideoReplay.setVisibility(View.VISIBLE);
        appVideoReplay.setBackgroundResource(R.drawable.default_info);
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CourseDetailActivity.this, "视频播放完成", Toast.LENGTH_SHORT).show();
            }
        }).onInfo(new GiraffePlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                Log.e(TAG, "msgType:" + what + "--" + extra);
                switch (what) {
                    case 702:
                        //直播缓冲结束
                        timeHandler.removeMessages(701);
                        timeHandler.sendEmptyMessage(702);
                        break;
                    case 701:
                        //直播缓冲
                        Toast.makeText(CourseDetailActivity.this, "开始缓冲...", Toast.LENGTH_SHORT).show();
                        // Only live videos schedule the delayed check; other types just show the
                        // toast.
                        if ("直播".equals(vType)) {
                            timeHandler.sendEmptyMessageDelayed(701, DELAY_TIME);
                        }
                        break;
                    case 100:
                        Toast.makeText(CourseDetailActivity.this, "直播已关闭", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        }).onError(new GiraffePlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing every handler message keeps a delayed status request from reaching the
        // presenter after destruction.
        timeHandler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.onDestroy();
        }
        // For a live course the id is posted as one string: group_id "12" posts "group_id12".
        if ("直播".equals(vType) && group_id != null) {
            EventBus.getDefault().post("group_id" + group_id);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            header.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            tabsTitle.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        } else {
            //竖屏
            header.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.VISIBLE);
            tabsTitle.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.GONE);
            if (tabs.getCurrentItem() == 1) layout.setVisibility(View.VISIBLE);
        }
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Share title from the video name in the detail result; null until the first result arrives.
     */
    private String shareTile;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendShare:
                // The "shipin" entry is a format pattern filled with vid as a string, so a null
                // vid becomes the text "null".
                String url = String.format(ApiConfig.SHARE_URLS.get("shipin"), "" + vid);
                ShareUtile.WeixinShare(CourseDetailActivity.this, shareTile,
                        "职业农民信息化服务，专家免费授课，难题在线问答，新闻消息、娱乐视频随时看。",
                        url);
                break;

            case R.id.back:

                finish();
                break;

            case R.id.videoType:
                //报名参加该视频的直播课程
                if (!ValidLoginUtils.isUserLogin(this)) {
                    startActivity(new Intent(this, LoginAct.class));
                } else {
                    showHUD();
                    getPresenter().subscribeCourse(TAG, vid);
                }
                break;
            case R.id.app_video_replay:
            case R.id.app_video_replay_icon:
                // Replay does nothing until a detail result has set mVideoPath; after that it
                // starts playback and hides the overlay.
                if (!TextUtils.isEmpty(mVideoPath)) {
                    player.play(mVideoPath);
                    appVideoReplay.setVisibility(View.GONE);
                }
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
        dismissHUD();
        if (data instanceof CourseDetailResult) {
            if (data.getErrorcode() != 1) {
                Log.e(TAG, "request error:" + data.getErrorcode() + ":" + data.getError());
                Toast.makeText(this, "" + data.getError(), Toast.LENGTH_SHORT).show();
            } else {
                CourseDetailResult result = (CourseDetailResult) data;
                CourseDetailResult.DataBean bean = result.getData();


                mVideoPath = bean.getV_url();
                vType = bean.getV_type();
                shareTile = MyTextUtils.getNotNullString(bean.getV_name());

                // The play icon and cover are shown for every type; the branches below then hide
                // parts per type.
                appVideoReplayIcon.setVisibility(View.VISIBLE);
                appVideoBg.setVisibility(View.VISIBLE);
                // When v_show_live_button is "1", the per-type setup is skipped and the default
                // controls stay.
                if (!"1".equals(bean.getV_show_live_button())) {
                    if ("直播".equals(bean.getV_type())) {
                        // Live: hides the replay overlay and the time, seek and play controls, and
                        // starts playback at once.
                        appVideoReplay.setVisibility(View.GONE);
                        app_video_box.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                app_video_fullscreen.setVisibility(View.VISIBLE);
                                // Returning false lets the touch go on to the view's other
                                // handling after the fullscreen button is shown.
                                return false;
                            }
                        });
                        app_video_endTime.setVisibility(View.GONE);
                        app_video_seekBar.setVisibility(View.GONE);
                        app_video_currentTime.setVisibility(View.GONE);
                        app_video_play.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(mVideoPath)) {
                            player.play(mVideoPath);
                        }
                    } else if ("".equals(bean.getV_type())) {
                        appVideoReplay.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(mVideoPath)) {
                            player.play(mVideoPath);
                        }
                    } else if ("回顾".equals(bean.getV_type())) {
                        // 回顾：保持默认界面
                    } else if ("预告".equals(bean.getV_type())) {
                        // Preview hides the replay icon and the bottom control box.
                        appVideoReplayIcon.setVisibility(View.GONE);
                        app_video_bottom_box.setVisibility(View.GONE);
                    }
                }
                //封面
                if (!TextUtils.isEmpty(bean.getV_image())) {
                    Picasso.with(this).load(bean.getV_image()).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(appVideoBg);
                }

                // The detail fragment gets the whole result. The chat fragment gets only the group
                // id and the v_show_live_button value.
                LiveDetailFragment liveDetailFragment = (LiveDetailFragment) tabsAdapter.getItem(0);
                liveDetailFragment.getResult(data);

                TIMCommentFragment comFrag = (TIMCommentFragment) tabsAdapter.getItem(1);
                timGroupID = bean.getV_tim_group_id();
                comFrag.setTimGroupID(timGroupID);
                //把是否可以直播传入评论界面
                comFrag.setIsTecher(bean.getV_show_live_button());


            }
        } else if (data instanceof LiveStatusResult) {

            if (data.getErrorcode() == 1) {
                LiveStatusResult result = (LiveStatusResult) data;

                AlertDialog.Builder builder = new AlertDialog.Builder(CourseDetailActivity.this);

                builder.setMessage(result.getData().getVideo_message());
                // Status 0 offers both keep waiting and leave; any other status offers only leave.
                // Both leave buttons finish the activity.
                if (result.getData().getVideo_status() == 0) {
                    builder.setNegativeButton(
                            "查看更多课程", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    finish();
                                }
                            }
                    )
                            .setPositiveButton(
                                    "继续等待", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }
                            );
                } else {
                    builder.setPositiveButton(
                            "查看更多课程", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    finish();
                                }
                            }
                    );
                }
                // The new dialog replaces the field, so the handler's 702 case can dismiss only
                // the latest one. Touches outside it do not close it.
                dialog = builder.create();

                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }


    }

    @Override
    public void showError(String error) {
        // Empty or null messages show nothing.
        if (!TextUtils.isEmpty(error))
            Toast.makeText(CourseDetailActivity.this, error, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBackPressed() {
        // Back first closes a visible HUD. Next the player may consume it, which ends handling
        // when it returns true, and only then does the activity close.
        if (isHUDShowing()) {
            dismissHUD();
        } else {
            if (player != null && player.onBackPressed()) {
                return;
            }

            super.onBackPressed();
        }
    }

    /**
     * Two fixed pages: index 0 is the detail fragment and index 1 the chat fragment, which starts
     * with an empty group id. Other methods cast getItem(0) and getItem(1) to these types, so the
     * list order must stay.
     */
    private class MyTabsAdapter extends FragmentPagerAdapter {

        private List<Pair<String, Fragment>> tabsData = new ArrayList<>();

        public MyTabsAdapter(FragmentManager fm) {
            super(fm);
            tabsData.add(Pair.create("详情", LiveDetailFragment.newInstance(group_id)));
            tabsData.add(Pair.create("聊天", TIMCommentFragment.newInstance("")));
        }

        @Override
        public Fragment getItem(int position) {
            return tabsData.get(position).second;
        }

        @Override
        public int getCount() {
            return tabsData.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabsData.get(position).first;
        }
    }

    /**
     * Public reload that makes the same request as onResume; the result comes back through
     * getResult.
     */
    public void refresh() {
        showHUD();
        getPresenter().getCourseDetail(TAG, vid, v_detail_type);
    }
}
