/*
 * Shows the user's profile header and a menu of entries, and routes each tap to a screen, an SMS
 * composer or a share through ShareUtile.WeixinShare. onCreateView inflates the layout, lets
 * ButterKnife fill the view fields, calls initView to fill the header from PreferencesUtil and
 * build the six-cell grid, then registers this fragment as click listener for the text entries.
 * onResume and onActivityResult repeat the header fill when the stored profile may have changed.
 * onDestroyView clears the bindings, so the view fields are usable only between onCreateView and
 * onDestroyView.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.fragments;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.mylibrary.utils.PreferencesUtil;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentFragment;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.CommentAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FragmentContainerActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.FunyActivity;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.IssueAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.LoginInfo;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.SettingAct;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.WarmAct;
import com.pelvolin.meihaojiayuanlt.utils.ShareUtile;
import com.pelvolin.meihaojiayuanlt.widget.MyGridView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Personal page. The header shows the profile stored in PreferencesUtil. A six-cell grid and a
 * column of text entries open the same screens as their titles, through two separate switches.
 */
public class MyFragment extends BasePresentFragment implements View.OnClickListener  {
    private String TAG = MyFragment.class.getName();
    @InjectView(R.id.profile_image)
    CircleImageView profileImage;
    @InjectView(R.id.login_edit)
    Button loginEdit;
    @InjectView(R.id.my_name)
    TextView myName;
    @InjectView(R.id.my_phone)
    TextView myPhone;
    @InjectView(R.id.m_liner1)
    RelativeLayout mLiner1;
    @InjectView(R.id.gridView)
    MyGridView gridView;
    @InjectView(R.id.course_tv)
    TextView courseTv;
    @InjectView(R.id.remind_tv)
    TextView remindTv;
    @InjectView(R.id.release_tv)
    TextView releaseTv;
    @InjectView(R.id.comment_tv)
    TextView commentTv;
    @InjectView(R.id.surplus_tv)
    TextView surplusTv;
    @InjectView(R.id.share_tv)
    TextView shareTv;
    @InjectView(R.id.set_tv)
    TextView setTv;

    @InjectView(R.id.course_kefu)
    TextView kefu;
    @InjectView(R.id.course_live)
    View course_live;

    @InjectView(R.id.course_shuoming)
    View course_shuoming;

    @InjectView(R.id.village)
    TextView village;


    private ArrayList<HashMap<String, String>> itemList;
    /**
     * Grid labels indexed by cell position; their order must match images and the cases in the
     * grid's click switch, or cells will show one entry and open another.
     */
    private String[] titles = {"我的提醒",
            "我的发布", "我的评论", "我的余量", "一键分享", "设置修改"};

    /**
     * Drawable ids paired with titles by index; both arrays need at least six entries because
     * initView's loop reads indices 0 to 5.
     */
    private int[] images = {R.drawable.my_menu1,
            R.drawable.my_menu2, R.drawable.my_menu3, R.drawable.my_menu4,
            R.drawable.my_menu5, R.drawable.my_menu6};

    private String loginSing = "";

    public static Fragment newInstance(){
        return new MyFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.main_my, null);
        // Must run before initView and the listener calls below, since all of them dereference the
        // injected fields.
        ButterKnife.inject(this, myView);
        initView();
        PackageManager pm = getActivity().getPackageManager();
        ApplicationInfo appInfo = getActivity().getApplicationInfo();
        String.valueOf(pm.getApplicationLabel(appInfo));
        courseTv.setOnClickListener(this);
        remindTv.setOnClickListener(this);
        releaseTv.setOnClickListener(this);
        commentTv.setOnClickListener(this);
        surplusTv.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        setTv.setOnClickListener(this);
        mLiner1.setOnClickListener(this);
        kefu.setOnClickListener(this);
        // The listener is set even while course_live is hidden; onResume decides whether it is
        // visible.
        course_live.setOnClickListener(this);
        course_shuoming.setOnClickListener(this);

        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the live entry shows or hides as the stored
        // status changes; only the exact string "1" shows it.
        if ("1".equals(PreferencesUtil.getLiveStatus(getActivity()))) {
            //开启直播
            course_live.setVisibility(View.VISIBLE);
        } else {
            course_live.setVisibility(View.GONE);
        }
        try {
            // The header is refreshed only when the stored flag is "1"; with any other value the
            // texts and image set earlier stay. Any exception in this block is caught and dropped,
            // leaving whatever was already set.
            String headimageflage = PreferencesUtil.getInstance(getActivity()).getHeadImagefalg();
            if ("1".equals(headimageflage)){
                String name = PreferencesUtil.getInstance(getActivity()).getUserName();
                String moble = PreferencesUtil.getInstance(getActivity()).getUserPassword();
                String image = PreferencesUtil.getInstance(getActivity()).getHeadImage();
                String villagename = PreferencesUtil.getInstance(getActivity()).getVillage();
                // A non-empty stored URL is loaded with the default head shown until it arrives;
                // an empty or null one loads the default drawable directly.
                if(!TextUtils.isEmpty(image)){
                    Picasso.with(getActivity()).load(image).placeholder(R.drawable.default_head).into(profileImage);

                }else {
                    Picasso.with(getActivity()).load(R.drawable.default_head).into(profileImage);
                }
                // An empty or null village name shows a fixed placeholder label instead.
                if(!TextUtils.isEmpty(villagename)){
                    village.setText(""+villagename);
                }else {
                    village.setText("未绑定");
                }
                myName.setText(name);
                myPhone.setText(moble);
            }
        }catch (Exception e){

        }
    }

    /**
     * Fills the header from the stored profile, with the image resized to 80x80, then builds the
     * grid and its click handling. It runs once per onCreateView, after injection.
     */
    private void initView(){

        String name = PreferencesUtil.getInstance(getActivity()).getUserName();
        String moble = PreferencesUtil.getInstance(getActivity()).getUserPassword();
        String image = PreferencesUtil.getInstance(getActivity()).getHeadImage();
        String villagename = PreferencesUtil.getInstance(getActivity()).getVillage();
        if(!TextUtils.isEmpty(image)){
            Picasso.with(getActivity()).load(image).placeholder(R.drawable.default_head).resize(80,80)
                    .into(profileImage);

        }else {
            Picasso.with(getActivity()).load(R.drawable.default_head).resize(80,80)
                    .into(profileImage);
        }
        if(!TextUtils.isEmpty(villagename)){
            village.setText(""+villagename);
        }else {
            village.setText("未绑定");
        }
        myName.setText(name);
        myPhone.setText(moble);

        // LoginInfo starts for a result with request code 0; its answer comes back through
        // onActivityResult, which reacts only to result code 1001.
        loginEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                openActivityResust(LoginInfo.class, bundle, 0);
            }
        });

        // Each map is one cell: its title, and its drawable id as a string, which SimpleAdapter
        // parses as a resource id when binding an ImageView.
        itemList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < 6; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("item_title", titles[i]);
            map.put("item_image", "" + images[i]);
            itemList.add(map);
        }

        // The from and to arrays pair keys with view ids by index; no map holds "item_sum", so
        // my_sum gets no value from the list.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), itemList,
                R.layout.my_item, new String[]{"item_title", "item_image",
                "item_sum"}, new int[]{R.id.my_title, R.id.my_image,
                R.id.my_sum});
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bundle bundle = new Bundle();

                // Positions follow the order of titles: cell 3, the fourth title, sends the SMS
                // and cell 4 shares. Positions outside 0 to 5 do nothing.
                switch (position) {
                    case 0:
                        openActivity(WarmAct.class, bundle);
                        break;
                    case 1:
                        openActivity(IssueAct.class, bundle);
                        break;

                    case 2:
                        openActivity(CommentAct.class, bundle);
                        break;
                    case 3:
                        sendSMS();
                        break;
                    case 4:
                        ShareUtile.WeixinShare(getActivity(), "美好家园，让农村生活更美好！", shareContent, shareUrl);
                        break;
                    case 5:
                        openActivity(SettingAct.class, bundle);
                        break;
                }
            }
        });
    }


    String shareUrl="http://app.example/app.php?s=index/down";
    private static final String shareContent="农事课程直播、视频通话、专家咨询，尽在美好家园（美好家园）定向App，更有6G联通数据流量1元享！";
    /**
     * Opens an SMS composer through ACTION_SENDTO with a fixed recipient and body. If no app
     * handles the intent, startActivity throws and the exception is dropped, so the tap does
     * nothing.
     */
    private void sendSMS(){
        try {
            Uri smsToUri = Uri.parse("smsto:"+"10010");

            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body"," tcylmx");

            startActivity(intent);
        }catch (Exception e){

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code, so any child activity that returns
        // 1001 triggers the header refresh; other codes are ignored.
        switch (resultCode){

            case 1001:
                String name = PreferencesUtil.getInstance(getActivity()).getUserName();
                String moble = PreferencesUtil.getInstance(getActivity()).getUserPassword();
                String image = PreferencesUtil.getInstance(getActivity()).getHeadImage();
                String villagename = PreferencesUtil.getInstance(getActivity()).getVillage();
                if(!TextUtils.isEmpty(image)){
                    Picasso.with(getActivity()).load(image).placeholder(R.drawable.default_head).resize(80,80)
                            .into(profileImage);

                }else {
                    Picasso.with(getActivity()).load(R.drawable.default_head).resize(80,80)
                            .into(profileImage);
                }
                if(!TextUtils.isEmpty(villagename)){
                    village.setText(""+villagename);
                }else {
                    village.setText("未绑定");
                }
                myName.setText(name);
                myPhone.setText(moble);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected field through the injector's reset; the fields stay null until the
        // next onCreateView injects again.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Only views registered as listeners in onCreateView reach here. mLiner1 and the login
        // button set in initView both open LoginInfo for a result.
        switch (v.getId()){
            case R.id.m_liner1:
                openActivityResust(LoginInfo.class, bundle, 0);
                break;
            case R.id.course_tv:
                openActivity(FunyActivity.class, bundle);
                break;
            case R.id.surplus_tv:
                sendSMS();
                break;
            case R.id.course_shuoming:
                Bundle shuoming = new Bundle();
                shuoming.putString("headName", "服务中心");
                shuoming.putString("fragmentName", MyWebViewFragment.class.getName());
                // The base of the help URL comes from the system property meihaojiayuan.app when
                // it is set, otherwise from the default. The path is appended directly, so the
                // base must end with a slash.
                shuoming.putString("url", System.getProperty("meihaojiayuan.app", "http://app.example/") + "app.php?s=index/help");
                FragmentContainerActivity.openSelfActivity(getActivity(), shuoming);
                break;
            case R.id.course_live:
                Bundle bundle2 = new Bundle();
                // FragmentContainerActivity gets the fragment class name under "fragmentName"; the
                // web page entry also passes its title and URL.
                bundle2.putString("fragmentName", LiveListFragment.class.getName());
                FragmentContainerActivity.openSelfActivity(getActivity(), bundle2);
                break;
            case R.id.remind_tv:
                // 我的提醒
                openActivity(WarmAct.class, bundle);
                break;
            case R.id.release_tv:
                // 我的发布
                openActivity(IssueAct.class, bundle);
                break;
            case R.id.comment_tv:
                // 我的评论
                openActivity(CommentAct.class, bundle);
                break;

            case R.id.course_kefu:
                Bundle bundle1 = new Bundle();
                bundle1.putString("fragmentName", ExpertDatialFragment.class.getName());
                // A fixed expert id is passed as a string next to the detail fragment's class
                // name.
                bundle1.putString("expertID", "104");

                FragmentContainerActivity.openSelfActivity(getActivity(), bundle1);

                break;
            case R.id.share_tv:
                // 一键分享
                ShareUtile.WeixinShare(getActivity(), "美好家园，让农村生活更美好！", shareContent, shareUrl);

                break;
            case R.id.set_tv:
                openActivity(SettingAct.class, bundle);
                break;
        }
    }
}
