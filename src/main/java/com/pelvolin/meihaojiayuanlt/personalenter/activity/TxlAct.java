/*
 * Lists the phone's contacts, each with a name, a number and a Base64 photo, sorted by a first
 * pinyin letter and indexed by a SideBar. loadContacts builds the list and a new adapter; it runs
 * in onCreate and again after PhoneAdd reports success, replacing the adapter each time. Tapping a
 * row opens PhoneInfo with that row's name, number and photo string.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;
import com.pelvolin.meihaojiayuanlt.personalenter.adapter.TxlBookAdapter;
import com.pelvolin.meihaojiayuanlt.widget.PinYinKit;
import com.pelvolin.meihaojiayuanlt.widget.PinyinComparator;
import com.pelvolin.meihaojiayuanlt.widget.SideBar;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Des：本机通讯录，按拼音首字母排序；右上角添加联系人，点击进入联系人详情
 */
public class TxlAct extends BasePresentActivity {
    /**
     * Request code for PhoneAdd, matched in onActivityResult.
     */
    private static final int REQUEST_ADD = 1;

    private ListView listView;
    private SideBar sideBar;
    private TextView txlNull;
    /**
     * Replaced on each loadContacts call; the click and side-bar listeners read this field when
     * they fire, so they use the current list.
     */
    private TxlBookAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_act);
        XHeader xHeader = (XHeader) findViewById(R.id.top);
        listView = (ListView) findViewById(R.id.txl_list);
        sideBar = (SideBar) findViewById(R.id.sild_bar);
        txlNull = (TextView) findViewById(R.id.txl_null);
        xHeader.setTitle("本机通讯录");
        xHeader.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xHeader.setRight("+", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TxlAct.this, PhoneAdd.class), REQUEST_ADD);
            }
        });
        // A transparent ColorDrawable removes the pressed highlight from rows.
        listView.setSelector(new ColorDrawable(0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes adapter.getList(), so that list must stay in the same
                // order as the rows shown.
                PhoneListResult.DataBean obj = adapter.getList().get(position);
                Bundle bundle = new Bundle();
                bundle.putString(PhoneInfo.KEY_NAME, obj.getName());
                bundle.putString(PhoneInfo.KEY_PHONE, obj.getMobile());
                bundle.putString(PhoneInfo.KEY_HEAD, obj.getHead_icon());
                openActivity(PhoneInfo.class, bundle);
            }
        });
        sideBar.setmTextDialog((TextView) findViewById(R.id.txt_dialog));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String letter) {
                // getPositionForSection returns -1 when no row has the touched letter, and the
                // list then stays where it is.
                int position = adapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        loadContacts();
    }

    /**
     * 读取本机联系人，头像转为 Base64 字符串（与 PhoneInfo、TxlBookAdapter 的解码一致）
     */
    private void loadContacts() {
        List<PhoneListResult.DataBean> list = new ArrayList<>();
        // The Phone table has one row per phone number, so a contact with two numbers shows up
        // twice; the column indexes 0, 1 and 2 below follow this projection order.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // A null cursor leaves the list empty, which shows the empty message and hides the
        // SideBar.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PhoneListResult.DataBean db = new PhoneListResult.DataBean();
                db.setName(cursor.getString(1));
                db.setMobile(cursor.getString(2));
                db.setHead_icon(getPhoto(cursor.getLong(0)));
                String pinyin = null;
                try {
                    pinyin = PinYinKit.getPingYin(db.getName());
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
                // Only A to Z becomes a sort letter: pinyin "zhangsan" gives "Z", while a null
                // pinyin (after an exception), an empty one, or one starting with "1" gives "#".
                String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
                db.setSortLetters(sortString.matches("[A-Z]") ? sortString : "#");
                list.add(db);
            }
            cursor.close();
        }
        Collections.sort(list, new PinyinComparator());
        adapter = new TxlBookAdapter(this, list);
        listView.setAdapter(adapter);
        sideBar.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        txlNull.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the contact's photo through openContactPhotoInputStream and returns it as Base64 text.
     * A contact without a photo, or a failed read, gives an empty string, and the finally block
     * closes the stream in both cases.
     */
    private String getPhoto(long contactId) {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), uri);
        if (in == null) {
            return "";
        }
        try {
            return Base64.encodeToString(IOUtils.toByteArray(in), Base64.DEFAULT);
        } catch (IOException e) {
            return "";
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhoneAdd 添加成功返回 1
        if (requestCode == REQUEST_ADD && resultCode == 1) {
            // Reloads the whole list from the Contacts provider rather than inserting one row, so
            // the new contact ends up in its sorted place.
            loadContacts();
        }
    }
}
