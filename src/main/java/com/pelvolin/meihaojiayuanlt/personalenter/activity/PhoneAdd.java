/*
 * Screen that adds a contact to the phone's address book from a typed name and number. onCreate
 * sets the layout, binds the views and then wires the header: the left icon closes the screen and
 * the right one checks the input and hands it to testAddContact. A successful insert returns
 * result code 1 to the caller, with the name and phone in the extras, and closes the screen. A
 * failed insert keeps the screen open and shows a toast.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.base.BasePresentActivity;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 手机通讯录添加联系人
 */
public class PhoneAdd extends BasePresentActivity {
    @InjectView(R.id.top)
    XHeader top;
    @InjectView(R.id.head_image)
    CircleImageView headImage;
    @InjectView(R.id.add_name)
    EditText addName;
    @InjectView(R.id.add_phone)
    EditText addPhone;
    private String name = "";
    private String phone = "";
    private String hean_image = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_add_act);
        // Views must be bound before initView runs, because it dereferences top, addName and
        // addPhone.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        top.setTitle("添加联系人");
        top.setLeft(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top.setRight(R.drawable.ok_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read again on every tap, so the result sent back matches what
                // was typed at that moment.
                name = addName.getText().toString();
                phone = addPhone.getText().toString();
                // Only the length is checked, not the characters: "13800138000" passes, while a
                // 10-digit entry falls through to the else branch.
                if (!TextUtils.isEmpty(phone)&&phone.length() == 11
                        && !TextUtils.isEmpty(name)) {
                    boolean faly = testAddContact(name, phone, hean_image);
                    if(faly) {
                        showToast("添加成功！");
                        // The Intent only carries the extras. setResult does not start TxlAct; the
                        // caller receives "phone" and "name" together with result code 1.
                        Intent data=new Intent(PhoneAdd.this,TxlAct.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("phone",phone);
                        bundle.putString("name",name);
                        data.putExtras(bundle);
                        setResult(1,data);
                        finish();
                    }else {
                        showToast("添加失败");
                    }
                } else {
                    // The name is tested first, so when both fields are empty the user is asked
                    // for the name.
                    if (TextUtils.isEmpty(name)) {
                        showToast("请输入姓名");
                    }else {
                        showToast("请输入11位的号码");
                    }
                }
            }
        });
    }

    /**
     * Writes through the contacts provider in three inserts. The first is an empty raw contact
     * that yields its row id; the next two are a name data row and a phone data row, each linked
     * to that id through raw_contact_id. Returns true only if every step runs without throwing,
     * and any exception, such as the provider refusing an insert, gives false.
     */
    public boolean testAddContact(String name, String phone, String image) {
        boolean b = false;
        try {
            // 联系人的Uri
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            // 用来操作data表的Uri，插入字段的信息，用于插入姓名和电话
            Uri dataUri = Uri.parse("content://com.android.contacts/data");
            ContentResolver resolver = getContentResolver();

            ContentValues values = new ContentValues();
            // 步骤一 插入一条空值，目的是获取id
            long contactID = ContentUris.parseId(resolver.insert(uri, values));
            // 步骤二的 插入姓名
            values.put("raw_contact_id", contactID);
            values.put("mimetype", "vnd.android.cursor.item/name");
            values.put("data1", name);
            resolver.insert(dataUri, values);
            // Clearing between rows keeps the name row's columns out of the phone row, which is
            // why raw_contact_id is put again.
            values.clear();
            values.put("raw_contact_id", contactID);
            values.put("mimetype", "vnd.android.cursor.item/phone_v2");
            values.put("data1", phone);
            resolver.insert(dataUri, values);
            values.clear();
            b = true;
        } catch (Exception e) {
            b = false;
            e.printStackTrace();
        }
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
