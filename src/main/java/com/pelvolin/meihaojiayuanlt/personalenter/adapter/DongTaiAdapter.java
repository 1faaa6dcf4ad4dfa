/*
 * Binds a list of comment entries to rows built from item_dongtai, showing each commenter's
 * avatar, name, text and time. Each inflated row keeps its looked-up views in a ViewHolder stored
 * as the view tag, so recycled rows skip the lookups. setdata swaps the list and addData appends
 * to it; neither calls notifyDataSetChanged, so the caller must call it afterwards.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.DongTaiBean;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DongTaiAdapter extends BaseAdapter {
        private Context  context;
        private LayoutInflater inflater;
    /**
     * Shared by every method and held by reference, not copied. getCount dereferences it, so it
     * must not be null. addData appends to it in place, so it must be a mutable list.
     */
    private List<DongTaiBean.DataBean.CommontBean> replyBean;

    public DongTaiAdapter(List<DongTaiBean.DataBean.CommontBean> replyBeans, Context context) {
            this.replyBean = replyBeans;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

    @Override
    public int getCount() {
            return replyBean.size();
        }

        /**
         * Replaces the reference only; later changes the caller makes to dumpJson show up in the
         * rows after a refresh.
         */
        public void setdata(List<DongTaiBean.DataBean.CommontBean> dumpJson){
            this.replyBean = dumpJson;
        }

        /**
         * A null argument is ignored. Otherwise the items are appended to the list object the
         * adapter currently holds, which is the caller's own list.
         */
        public void addData(List<DongTaiBean.DataBean.CommontBean> data) {
            if (data != null) {
                this.replyBean.addAll(data);
            }
        }

        /**
         * Returns null only for an empty list. Any other out-of-range position throws
         * IndexOutOfBoundsException.
         */
        @Override
        public DongTaiBean.DataBean.CommontBean getItem(int position) {
            return replyBean.size() == 0 ? null : replyBean.get(position);
        }

    @Override
    public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_dongtai, null);
                viewHolder.imageView = (CircleImageView) convertView.findViewById(R.id.newquestion_image);
                viewHolder.content= (TextView) convertView.findViewById(R.id.newquestioncontent);
                viewHolder.name= (TextView) convertView.findViewById(R.id.newname);
                viewHolder.time= (TextView) convertView.findViewById(R.id.newtime);
                viewHolder.nineGridView= (NineGridView) convertView.findViewById(R.id.imagegridview);


                // Keeping the holder as the tag lets the else branch reuse the same view
                // references when the row is recycled.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final DongTaiBean.DataBean.CommontBean  bean = replyBean.get(position);


            // On a recycled row, clearing first cancels any pending load for this view, so an
            // earlier avatar cannot land over the default head.
            if (TextUtils.isEmpty(bean.getCom_user_thumb())) {
                Glide.clear(viewHolder.imageView);
                viewHolder.imageView.setImageResource(R.drawable.default_head);
            } else {
                // The "" + prefix passes the thumbnail to Glide as a String.
                Glide.with(context).load("" + bean.getCom_user_thumb()).into( viewHolder.imageView);
            }
            viewHolder.name.setText(MyTextUtils.getNotNullString(bean.getCom_user_name()));
            viewHolder.content.setText(MyTextUtils.getNotNullString(bean.getCom_content()));
            viewHolder.time.setText(MyTextUtils.getNotNullString(bean.getCom_addtime()));




            return convertView;
        }

        public class ViewHolder {
            CircleImageView imageView;

            TextView content;

            TextView name;
            TextView time;
            NineGridView nineGridView;
        }
}
