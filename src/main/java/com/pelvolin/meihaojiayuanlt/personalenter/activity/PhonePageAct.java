/*
 * Shows a phone directory. onCreate asks the presenter for the list, and phoneListResult or
 * showError handles the reply. A successful reply is stored in phone_datas and passed to
 * isHandler, which either shows the empty-state text or calls initData. initData rebuilds the
 * entries through filledData, sorts them with PinyinComparator, binds PhonePageAdapter and makes
 * the SideBar jump to the first row for a touched letter. Tapping a row opens a dialog that dials
 * the row's number only when it is made of digits alone.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.NetRecordResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneVideoResult;
import com.pelvolin.meihaojiayuanlt.bean.VideoCallResult;
import com.pelvolin.meihaojiayuanlt.bean.phonestate;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.PhonePageAdapter;
import com.pelvolin.meihaojiayuanlt.personalenter.presenter.CommunicatePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.CommunicateView;
import com.pelvolin.meihaojiayuanlt.widget.PinYinKit;
import com.pelvolin.meihaojiayuanlt.widget.PinyinComparator;
import com.pelvolin.meihaojiayuanlt.widget.SideBar;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.materialdialog.MaterialDialog;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import nucleus.factory.RequiresPresenter;

/**
 * Des：电话黄页列表页
 */

@RequiresPresenter(CommunicatePresenter.class)
public class PhonePageAct extends BasePresentActivity<CommunicatePresenter> implements CommunicateView {
    private static final String TAG = PhonePageAct.class.getName();
    @InjectView(R.id.top)
    XHeader xHeader;
    @InjectView(R.id.txl_null)
    TextView txlNull;
    @InjectView(R.id.txl_list)
    ListView listView;
    @InjectView(R.id.sild_bar)
    SideBar sideBar;
    @InjectView(R.id.txt_dialog)
    TextView dialogTxt;
    /**
     * Holds the raw server list until initData runs, and after that the filtered, sorted copy that
     * the adapter shows.
     */
    private List<PhoneListResult.DataBean> phone_datas;//数据源
    public PinyinComparator comparator = new PinyinComparator();
    /**
     * Stays null until initData runs. Until then the list has no adapter, so no row can be
     * clicked.
     */
    private PhonePageAdapter adapter;//列表适配的适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_act);
        // Must come after setContentView so the ids can be found, and before initView, which uses
        // xHeader and listView right away.
        ButterKnife.inject(this);
        // Starts as an empty list so the field is never null before the reply arrives.
        phone_datas = new ArrayList<>();
        initView();
        showLoading();
        // The reply comes back through phoneListResult on success or through showError on failure.
        // Both of them hide the loading indicator.
        getPresenter().getPhonePageList("ppage",TAG);
    }

    private void initView() {
        xHeader.setTitle("电话黄页");
        xHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's list, which is the sorted copy, so position matches the
                // row on screen and not the order of the server data.
                final PhoneListResult.DataBean obj = (PhoneListResult.DataBean) adapter.getList().get(position);
                if (obj != null) {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(PhonePageAct.this);
                    mMaterialDialog.setTitle("拨打电话")
                            .setMessage(obj.getName() + "\n" + obj.getMobile())
                            .setPositiveButton("拨打", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String number = obj.getMobile();
                                    try {
                                        if (!TextUtils.isEmpty(number)) {
                                            Pattern p = Pattern.compile("\\d+?"); //判断号码是否全为数字
                                            Matcher match = p.matcher(number);
                                            // matches() must cover the whole string even with the
                                            // reluctant quantifier. So "12345" dials, while
                                            // "123-45" or "+12345" shows the format toast. An
                                            // empty number does nothing and only closes the
                                            // dialog.
                                            if (match.matches()) {
                                                // ACTION_CALL dials at once, without the dialer's
                                                // confirmation. Any exception thrown here is caught
                                                // and reported with a toast.
                                                Intent intent = new Intent("android.intent.action.CALL",
                                                        Uri.parse("tel:" + number));
                                                startActivity(intent);
                                            } else {
                                                showToast("手机号码格式有误");
                                            }
                                        }
                                    } catch (Exception e) {
                                        showToast("拨打电话失败");
                                    }
                                    // Runs after every outcome, including an empty number and a
                                    // caught exception, so the dialog never stays open.
                                    mMaterialDialog.dismiss();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });
                    mMaterialDialog.show();
                }
            }
        });
    }


    private void initData() {
        // Colour 0 is fully transparent ARGB, so pressed rows show no selector highlight.
        listView.setSelector(new ColorDrawable(0));
        // 根据a-z进行排序源数据
        Collections.sort(phone_datas = filledData(phone_datas), comparator);
        adapter = new PhonePageAdapter(this, phone_datas);
        listView.setAdapter(adapter);
        sideBar.setBackgroundResource(R.color.translate);
        sideBar.setmTextDialog(dialogTxt);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String letter) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(letter.charAt(0));
                // -1 means no row has this letter, and the list stays where it is.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<PhoneListResult.DataBean> filledData(List<PhoneListResult.DataBean> lists) {
        // Builds new beans that carry only the name, mobile, head icon and sort letter. Other
        // fields of the server beans are not copied.
        List<PhoneListResult.DataBean> mSortList = new ArrayList<PhoneListResult.DataBean>();
        for (int i = 0; i < lists.size(); i++) {
            PhoneListResult.DataBean db = new PhoneListResult.DataBean();
            db.setName(lists.get(i).getName());
            db.setMobile(lists.get(i).getMobile());
            db.setHead_icon(lists.get(i).getHead_icon());
            String pinyin = null;
            try {
                pinyin = PinYinKit.getPingYin(lists.get(i).getName());
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination.printStackTrace();
            }
            // An entry whose pinyin is null or empty is left out of the result. This includes the
            // case where the conversion threw. Such an entry never appears in the list.
            if (!TextUtils.isEmpty(pinyin)) {
                // Takes only the first character. For example, pinyin starting with "z" gives "Z",
                // and one starting with a digit gives "#" in the else branch.
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    db.setSortLetters(sortString.toUpperCase());
                } else {
                    db.setSortLetters("#");
                }
                mSortList.add(db);
            }
        }
        return mSortList;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(BaseResult data) {

    }

    @Override
    public void showError(String error) {
        // Hides loading before the toast so a failed request does not leave the spinner up.
        hideLoading();
        showToast(error);
    }

    @Override
    public void phoneListResult(PhoneListResult data) {
        hideLoading();
        if (null != data) {
            // The data is used only when isSuccess returns true. Otherwise the server's error text
            // is shown. A null result only hides loading.
            if (isSuccess(data.getErrorcode())) {
                phone_datas = data.getData();
                // The list is not drawn here. Message 1 moves that work onto the handler's looper.
                isHandler.sendEmptyMessage(1);
            } else {
                showToast(data.getError());
            }
        }
    }

    @Override
    public void netRecord(NetRecordResult data) {

    }

    @Override
    public void isPhoneVideo(PhoneVideoResult data) {

    }

    @Override
    public void videoCallResult(VideoCallResult data) {

    }

    @Override
    public void phonestateResult(phonestate state) {

    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on that
     * thread's looper. Only what value 1 is handled.
     */
    private Handler isHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The null and size check keeps initData from calling filledData on a null
                    // list. An empty list shows txlNull instead.
                    if (null != phone_datas && phone_datas.size() > 0) {
                        sideBar.setVisibility(View.VISIBLE);
                        // Every message 1 runs initData again, which builds a new adapter and
                        // replaces the side bar listener.
                        initData();
                    } else {
                        sideBar.setVisibility(View.GONE);
                        txlNull.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
}
