/*
 * Lists contacts sorted by their sort letters, each with a name, a mobile number and a round head
 * image. A letter header is inserted above the first row of each letter group. getView asks
 * getSectionForPosition for the row's first sort character and getPositionForSection for the first
 * row with that character; only the row where the two match shows the header. Head images arrive
 * as Base64 strings and are decoded into bitmaps on every bind.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TxlBookAdapter extends BaseAdapter {

    private Context mContext;
    private List<PhoneListResult.DataBean> list;


    /**
     * Public so the owner can set it; OnItemChildClickListener calls it on each click.
     */
    public CallBack mcallBack;

    public TxlBookAdapter(Context mContext, List<PhoneListResult.DataBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public interface CallBack {
        void click(int clickIndex, String position);
    }

    public List<PhoneListResult.DataBean> getList() {
        return list;
    }

    /**
     * Replaces the list object itself, so the caller's list becomes the backing data.
     */
    public void updateListView(List<PhoneListResult.DataBean> mylist) {
        this.list = mylist;
        notifyDataSetChanged();
    }

    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int pos) {

        return list.get(pos);

    }

    @Override
    public long getItemId(int pos) {

        return pos;

    }

    @Override
    public View getView(int pos, View view, ViewGroup arg2) {

        final PhoneListResult.DataBean item = list.get(pos);

        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.main_txl_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Any exception while binding is caught, so the row is still returned with whatever was
        // set before the failure.
        try {

            //根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(pos);

            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (pos == getPositionForSection(section)) {
                // Example: with sort letters A, A, B, rows 0 and 1 both have section 'A', whose
                // first position is 0, so only row 0 shows the A header and row 2 shows the B
                // header.
                viewHolder.item_catalog.setVisibility(View.VISIBLE);
                viewHolder.item_catalog.setText(item.getSortLetters());
            } else {
                viewHolder.item_catalog.setVisibility(View.GONE);
            }
            viewHolder.item_name.setText(item.getName());
            viewHolder.item_phone.setText(item.getMobile());

            // An empty icon string shows the default head image. If decoding yields null the view
            // also shows the default head image.
            if (!TextUtils.isEmpty(item.getHead_icon())) {
                Bitmap bitMap = convertStringToIcon(item.getHead_icon());
                if (bitMap != null) {
                    viewHolder.item_image.setImageBitmap(bitMap);
                } else {
                    viewHolder.item_image.setImageResource(R.drawable.call_head);
                }
            } else {
                viewHolder.item_image.setImageResource(R.drawable.call_head);
            }

        } catch (Exception e) {
        }
        return view;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the char as an int; it throws if the sort letters are null or empty, and
        // getView's catch absorbs that.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */


    public int getPositionForSection(int section) {
        // Scans from the top on every call, so each bind takes time linear in the list length. The
        // first char is upper-cased before the comparison, and -1 means no row matches, so no row
        // can equal it.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // If str is null or blank, trim or substring throws, sortStr stays empty and the result is
        // "#". Example: " apple" gives "A" and "3d" gives "#".
        String sortStr = "";
        try {
            sortStr = str.trim().substring(0, 1).toUpperCase();
        } catch (Exception e) {

        }
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    public Object[] getSections() {

        return null;
    }


    /**
     * Base64.decode throws IllegalArgumentException on bad input, which becomes null here, and
     * decodeByteArray returns null when the bytes are not a decodable image, so callers get null
     * in both cases.
     */
    public static Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public class OnItemChildClickListener implements View.OnClickListener {
        private int clickIndex;
        private String position;

        public OnItemChildClickListener(int clickIndex, String position) {
            this.clickIndex = clickIndex;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            mcallBack.click(clickIndex, position);
        }
    }

    /**
     * Built once per inflated row and kept as the row's tag, so later binds skip the view lookups.
     */
    static class ViewHolder {

        @InjectView(R.id.item_catalog)
        TextView item_catalog;

        @InjectView(R.id.item_id)
        TextView user_id;

        @InjectView(R.id.item_name)
        TextView item_name;

        @InjectView(R.id.item_phone)
        TextView item_phone;

        @InjectView(R.id.item_image)
        CircleImageView item_image;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
