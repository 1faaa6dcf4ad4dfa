/*
 * Binds a pageable list of question replies to ListView rows. Each row has an avatar, name, praise
 * counter, group badge, reply text that may quote another user's reply in the theme color, and an
 * image grid sized from the screen width. Pages arrive through setdata or addData. A praise tap
 * goes through the Praise callback registered with setDopraise, which receives the row position;
 * the caller then reports a successful praise with praisePlus, which updates the bean and redraws
 * the list. An answer_up_status of 1 marks a reply not yet praised, and 0 marks one already
 * praised.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.questiondetailNewBean;
import com.pelvolin.meihaojiayuanlt.utils.MyTextUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class QuestiondetailNewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<questiondetailNewBean.DataBean.ReplyBean> replyBean;


    public QuestiondetailNewAdapter(List<questiondetailNewBean.DataBean.ReplyBean> replyBean, Context context) {
        this.replyBean = replyBean;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // width is the screen width in pixels minus 65. getView uses it as the size of a single
        // grid image.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels-65;
    }

    public class ViewHolder {

        CircleImageView imageView;

        TextView content;

        TextView name;

        TextView time;
        TextView newpraise;
        TextView newdiscuss;

        ImageView newtype;
        NineGridView nineGridView;
    }

    @Override
    public int getCount() {
        return replyBean.size();
    }

    /**
     * Swaps the list reference without notifying the ListView.
     */
    public void setdata(List<questiondetailNewBean.DataBean.ReplyBean> replyBean) {
        this.replyBean = replyBean;
    }

    /**
     * Appends to the current list in place and ignores a null page. The current list must be
     * non-null and mutable. Like setdata, it leaves notifyDataSetChanged to the caller.
     */
    public void addData(List<questiondetailNewBean.DataBean.ReplyBean> replyBean) {
        if (replyBean!=null) {
            this.replyBean.addAll(replyBean);
        }
    }

    @Override
    public questiondetailNewBean.DataBean.ReplyBean getItem(int position) {
        // Returns null when the list is empty; otherwise an out-of-range position throws from
        // List.get.
        return replyBean.size() == 0 ? null : replyBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    int width;
    /**
     * Replaced by a new list on each bind that has images, so every row's grid adapter gets a list
     * of its own.
     */
    List<ImageInfo> mImageInfoList = new ArrayList<>();
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_question_new_item, null);
            viewHolder.imageView = (CircleImageView) convertView.findViewById(R.id.newquestion_image);
            viewHolder.content = (TextView) convertView.findViewById(R.id.newquestioncontent);
            viewHolder.name = (TextView) convertView.findViewById(R.id.newname);
            viewHolder.time = (TextView) convertView.findViewById(R.id.newtime);
            viewHolder.newpraise = (TextView) convertView.findViewById(R.id.newpraise);
            viewHolder.newdiscuss = (TextView) convertView.findViewById(R.id.newdiscuss);
            viewHolder.newtype = (ImageView) convertView.findViewById(R.id.newtype);
            viewHolder.nineGridView = (NineGridView) convertView.findViewById(R.id.imagegridview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final questiondetailNewBean.DataBean.ReplyBean bean = replyBean.get(position);
        // Concatenating with an empty string turns the int count into text. setText with a bare
        // int would treat it as a resource id.
        viewHolder.newpraise.setText(""+bean.getAnswer_up());

        Drawable drawableup = context.getResources().getDrawable(R.drawable.praiseup);
        Drawable drawable = context.getResources().getDrawable(R.drawable.praise);
        // Status 0 (already praised) shows praiseup, and any other value shows praise. Both
        // drawables are loaded on every bind.
        if (bean.getAnswer_up_status() == 0) {
            viewHolder.newpraise.setCompoundDrawablesWithIntrinsicBounds(drawableup, null, null, null);
        } else {
            viewHolder.newpraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        Glide.with(context).load(bean.getReply_user_thumb()).dontAnimate().placeholder(R.drawable.default_head).error(R.drawable.default_head).into(viewHolder.imageView);
        if (!TextUtils.isEmpty(bean.getReply_user_name())) {
            viewHolder.name.setText(bean.getReply_user_name());
        }
        // createContent builds the text and adds a colored quote when the reply targets another
        // user.
        viewHolder.content.setText(createContent(bean));

        if (!TextUtils.isEmpty(bean.reply_user_group)){
            // Only group "2" shows the newtype badge, and any other non-empty group hides it. An
            // empty group leaves the badge's visibility unchanged.
            if ("2".equals(bean.reply_user_group)){
                viewHolder.newtype.setVisibility(View.VISIBLE);
            }else {
                viewHolder.newtype.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(bean.getReply_addtime())) {
            viewHolder.time.setText(bean.getReply_addtime());
        }
        // A new listener is set on each bind so it captures this row's position and bean. The
        // callback fires only when a Praise is registered and the reply is still unpraised (status
        // 1), so taps on a praised reply do nothing.
        viewHolder.newpraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(praise!=null){
                    //这表示没有被赞
                    if(1==bean.getAnswer_up_status()){
                        praise.Dopraise(position);
                    }

                }
            }
        });

        final List<questiondetailNewBean.DataBean.ReplyBean.QuestionThumbBean> mList = bean.getReply_thumb();
        if (mList != null && mList.size() > 0) {
            viewHolder.nineGridView.setVisibility(View.VISIBLE);

            mImageInfoList = new ArrayList<>();
            for (questiondetailNewBean.DataBean.ReplyBean.QuestionThumbBean entity : mList) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(entity.thumb_url);
                imageInfo.setBigImageUrl(entity.thumb_url);
                mImageInfoList.add(imageInfo);
            }
            // A lone image is drawn at width pixels with an aspect ratio of 3f.
            viewHolder.nineGridView.setSingleImageSize(width);
            viewHolder.nineGridView.setSingleImageRatio(3f);
            viewHolder.nineGridView.setAdapter(new ImageGirdViewAdapter(context, mImageInfoList));
        } else {
            viewHolder.nineGridView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private Spannable createContent(questiondetailNewBean.DataBean.ReplyBean bean) {
        String content1 = MyTextUtils.getNotNullString(bean.getReply_content());
        Spannable span;
        if (bean.getReply_target_user_id()!=0) {
            String name = MyTextUtils.getNotNullString(bean.getReply_target_user_name());
            String content2 = MyTextUtils.getNotNullString(bean.getReply_target_content());

            span = new SpannableString(content1 + " //@" + name + ": " + content2);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.themeGreen));
            span.setSpan(colorSpan, content1.length(), span.length() - content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            span = new SpannableString(content1);
        }

        return span;
    }

    /**
     * Set through setDopraise. While it is null, praise taps do nothing.
     */
    private Praise praise;

    public interface Praise {
        public void Dopraise(int pos);
    }

    public void setDopraise(Praise praise){
        this.praise = praise;
    }

    /**
     * Called after a praise succeeds. It adds one to the count (4 becomes 5) and sets status 0, so
     * the row shows praiseup and its tap no longer calls Dopraise. An out-of-range position
     * throws.
     */
    public void praisePlus(int pos){
        int up = replyBean.get(pos).getAnswer_up();
        replyBean.get(pos).setAnswer_up(up + 1);
        replyBean.get(pos).setAnswer_up_status(0);
        notifyDataSetChanged();
    }
}
