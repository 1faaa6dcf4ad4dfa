/*
 * Shows the phone book that the presenter loads for "net". onCreate asks the presenter for the
 * list, and phoneListResult stores it and posts message 1 to isHandler. The handler then either
 * shows the empty text or calls initData. initData turns each entry into a copy tagged with an
 * uppercase sort letter from its pinyin, sorts the copies with PinyinComparator, and wires the
 * adapter and the side bar, whose touches jump the list to a letter. Row taps come back through
 * click, which for type 2 confirms and places a phone call.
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
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.NetPhoneAdapter;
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
 * 类描述: 专网通讯录
 */
@RequiresPresenter(CommunicatePresenter.class)
public class NetPhoneAct extends BasePresentActivity<CommunicatePresenter> implements CommunicateView, NetPhoneAdapter.CallBack {

    /**
     * The full class name, passed to the presenter together with "net" when the list is requested.
     */
    private String TAG = NetPhoneAct.class.getName();

    @InjectView(R.id.top)
    XHeader xHeader;
    @InjectView(R.id.txl_null)
    TextView txlNull;             //没有网络通讯录
    @InjectView(R.id.txl_list)
    ListView listView;            //列表
    @InjectView(R.id.sild_bar)
    SideBar sideBar;              //右侧滑动条
    @InjectView(R.id.txt_dialog)
    TextView dialogTxt;          //dialog

    private NetPhoneAdapter adapter;
    /**
     * Holds the raw server list until initData replaces it with the filtered, sorted copies the
     * adapter shows. Adapter positions and side-bar lookups index into that sorted list.
     */
    private List<PhoneListResult.DataBean> phone_datas; // 通讯录列表
    public PinyinComparator comparator=new PinyinComparator();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_act);
        ButterKnife.inject(this);
        // Starts non-null so the field is defined before the presenter answers; phoneListResult
        // overwrites it.
        phone_datas=new ArrayList<>();
        initView();
        // The loading indicator stays until phoneListResult or showError calls hideLoading.
        showLoading();
        getPresenter().getPhonePageList("net", TAG);


    }

    //head头
    private void initView() {
        xHeader.setTitle("专网通讯录");
        xHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //初始化数据
    private void initData() {
        // A transparent selector (color 0) hides the default row highlight.
        listView.setSelector(new ColorDrawable(0));
        // Sorting runs on the copies filledData returns, which carry sort letters; entries without
        // pinyin are already gone at this point.
        phone_datas = filledData(phone_datas);
        Collections.sort(phone_datas, comparator);
        adapter=new NetPhoneAdapter(NetPhoneAct.this,phone_datas,this);
        listView.setAdapter(adapter);
        sideBar.setBackgroundResource(R.color.translate);
        sideBar.setmTextDialog(dialogTxt);
        // 对右侧滚动条进行设置
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A result of -1 is skipped, so the list scrolls only for a letter the adapter
                // could place.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }
   /**
    * Builds a new list of fresh beans that copy name, mobile and head icon, and sets each sort
    * letter from the first pinyin character. An A–Z letter is kept in uppercase and anything else
    * becomes "#": pinyin "zhang" gives "Z", and pinyin starting with "7" gives "#". An entry whose
    * pinyin is null or empty, including when PinYinKit throws, is left out, so the result can be
    * shorter than the input.
    */
   private List<PhoneListResult.DataBean> filledData(List<PhoneListResult.DataBean> lists ) {
        List<PhoneListResult.DataBean> mSortList = new ArrayList<>();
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
            if (!TextUtils.isEmpty(pinyin))
            {
                String sortString = pinyin.substring(0, 1).toUpperCase();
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

    /**
     * Ends the loading state before showing the text, so a failed request does not leave the
     * indicator up.
     */
    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void phoneListResult( PhoneListResult data ) {
        hideLoading();
        // A null result only hides the loading indicator; nothing else on screen changes.
        if ( data != null ) {
            // isSuccess returning true is the success path here: the list is used. Otherwise the
            // server's error text is shown.
            if (isSuccess(data.getErrorcode())) {
                // getData may be null; the handler treats null like an empty list.
                phone_datas=data.getData();
                // The list is built in isHandler rather than here, and 1 is the only message code
                // it acts on.
                isHandler.sendEmptyMessage(1);
            }else {
                showToast(data.getError());
            }
        }

    }

    @Override
    public void netRecord( NetRecordResult data ) {

    }

    @Override
    public void isPhoneVideo( PhoneVideoResult data ) {

    }
    @Override
    public void videoCallResult( VideoCallResult data ) {

    }

    @Override
    public void phonestateResult( phonestate phonestate ) {

    }

    /**
     * Created while the activity is constructed, so its messages run on that thread's looper,
     * where the views may be touched.
     */
    private Handler isHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                   // Null or empty data hides the side bar and shows the no-contacts text;
                   // otherwise initData fills the list.
                   if (phone_datas!=null&&phone_datas.size()>0)
                   {
                       sideBar.setVisibility(View.VISIBLE);
                       initData();
                   }else {
                       sideBar.setVisibility(View.GONE);
                       txlNull.setVisibility(View.VISIBLE);
                   }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * postion is the row index as a string. It is parsed and used to fetch the sorted entry before
     * the type is checked, so a non-numeric value throws NumberFormatException even for types that
     * are then ignored. Only type 2 acts, opening a dialog that shows the name and mobile.
     */
    @Override
    public void click(int type,String postion) {
        final PhoneListResult.DataBean obj= (PhoneListResult.DataBean) adapter.getItem(Integer.parseInt(postion));
        final MaterialDialog mMaterialDialog;
        switch (type)
        {
            case 2:
                if (obj!=null)
                {
                    mMaterialDialog = new MaterialDialog(NetPhoneAct.this);
                    mMaterialDialog.setTitle("拨打电话")
                            .setMessage(obj.getName()+"\n"+obj.getMobile())
                            .setPositiveButton("拨打", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String number= obj.getMobile();
                                    try
                                    {
                                        if (!TextUtils.isEmpty(number))
                                        {   //规则 只由数字组成
                                            // matches() needs the whole string to be digits, so
                                            // the reluctant quantifier changes nothing:
                                            // "13800001111" is dialled, while "138 0000 1111" or
                                            // "+123" shows the format error.
                                            Pattern p = Pattern.compile("\\d+?");
                                            //正则表达式比较器
                                            Matcher match=p.matcher(number);
                                            if(match.matches())
                                            {
                                                // ACTION_CALL dials directly, with no dialer
                                                // confirmation step; an exception from
                                                // startActivity, such as a SecurityException, lands
                                                // in the catch below.
                                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                                                startActivity(intent);
                                            }
                                            else {
                                                showToast("手机号码格式有误");
                                            }
                                        }
                                    }catch (Exception e)
                                    {
                                        showToast("拨打电话失败");
                                    }
                                    // The dialog closes whichever branch ran, including an empty
                                    // number, which does nothing else.
                                    mMaterialDialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                }
                            });
                    mMaterialDialog.show();
                }
                break;
        }
    }
}
