/*
 * Renders question entries in list rows, with avatar, name, text, time, like and comment counts.
 * The like icon follows question_up_status, and each row shows either a video preview or a
 * nine-image grid depending on question_type. Views are found by id once per inflation and kept in
 * a ViewHolder tag for reuse. Like taps go to a MyOnClickListner together with the row position.
 * The caller can then call praisePlus, which updates the held bean and redraws the list. setdata
 * swaps the list without refreshing, so the caller must notify the adapter afterwards.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.FastExpertQuestionBean;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewQuestiondetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Screen width in pixels minus 65, used as the grid's single-image size; for example, a
     * 1080-pixel-wide screen gives 1015.
     */
    int width;
    private MyOnClickListner listner;
    private List<FastExpertQuestionBean.DataBean.QuestionDataBean> replyBean;
    /**
     * Replaced by a fresh list on each grid bind, so every grid adapter keeps its own list and
     * this field holds only the most recently built one.
     */
    List<ImageInfo> mImageInfoList = new ArrayList<>();

    public NewQuestiondetailAdapter(List<FastExpertQuestionBean.DataBean.QuestionDataBean> replyBean, Context context) {
        this.replyBean = replyBean;
        this.context = context;
        inflater = LayoutInflater.from(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels - 65;
    }


    @Override
    public int getCount() {
        return replyBean.size();
    }

    /**
     * Does not call notifyDataSetChanged, so the list view keeps showing old rows until the caller
     * refreshes it.
     */
    public void setdata(List<FastExpertQuestionBean.DataBean.QuestionDataBean> replyBean) {
        this.replyBean = replyBean;
    }

    public List<FastExpertQuestionBean.DataBean.QuestionDataBean> getdata() {
        return replyBean;
    }

    @Override
    public FastExpertQuestionBean.DataBean.QuestionDataBean getItem(int i) {
        // Returns null only for an empty list; an index past the end of a non-empty list still
        // throws from get.
        return replyBean.size() == 0 ? null : replyBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.activity_newquestion_item, null);
            viewHolder.imageView = (CircleImageView) view.findViewById(R.id.question_image);
            viewHolder.content = (TextView) view.findViewById(R.id.questioncontent);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.praise = (TextView) view.findViewById(R.id.praise);
            viewHolder.discuss = (TextView) view.findViewById(R.id.discuss);
            viewHolder.image = (ImageView) view.findViewById(R.id.video_pic);
            viewHolder.nineGridView = (NineGridView) view.findViewById(R.id.imagegridview);
            viewHolder.play_layout = (RelativeLayout) view.findViewById(R.id.play_layout);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        FastExpertQuestionBean.DataBean.QuestionDataBean bean = replyBean.get(position);

        Glide.with(context)
                .load(bean.user_thumb + "")
                .dontAnimate()
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .into(viewHolder.imageView);

        // Empty values are written as "" rather than skipped, so a recycled row never keeps the
        // previous row's name, text or time.
        if (!TextUtils.isEmpty(bean.user_name)) {
            viewHolder.name.setText(bean.user_name);
        } else {
            viewHolder.name.setText("");
        }
        if (!TextUtils.isEmpty(bean.question_content)) {
            viewHolder.content.setText(bean.question_content);
        } else {
            viewHolder.content.setText("");
        }
        if (!TextUtils.isEmpty(bean.question_addtime)) {
            viewHolder.time.setText(bean.question_addtime);
        } else {
            viewHolder.time.setText("");
        }

        // Concatenating with "" yields a non-empty string for any value, so both counts are
        // written on every bind.
        if (!TextUtils.isEmpty(bean.question_up + "")) {
            viewHolder.praise.setText(bean.question_up + "");
        }
        if (!TextUtils.isEmpty(bean.question_comment_count + "")) {
            viewHolder.discuss.setText(bean.question_comment_count + "");
        }

        // Status 0 gets the praiseup icon and any other value gets the praise icon. praisePlus
        // sets the status to 0, so a row liked locally switches to praiseup.
        Drawable up = context.getResources().getDrawable(R.drawable.praiseup);
        Drawable nopraise = context.getResources().getDrawable(R.drawable.praise);
        if (bean.question_up_status == 0) {
            viewHolder.praise.setCompoundDrawablesWithIntrinsicBounds(up, null, null, null);
        } else {
            viewHolder.praise.setCompoundDrawablesWithIntrinsicBounds(nopraise, null, null, null);
        }
        // setListner must be called before a like is tapped, since the handler calls listner
        // without a null check. The position is captured on each bind, so recycled views report
        // their current row.
        viewHolder.praise.setOnClickListener((View v) -> listner.onClick(v, position));
        List<FastExpertQuestionBean.DataBean.QuestionDataBean.QuestionThumbBean> mList = bean.question_thumb;
        // Type 2 hides the grid and shows the play layout, with a preview from the first thumb's
        // thumb_image_url or default_info when it is missing. Other types hide the play layout and
        // build the grid from every thumb.
        if (bean.question_type == 2) {
            viewHolder.play_layout.setVisibility(View.VISIBLE);
            viewHolder.nineGridView.setVisibility(View.GONE);

            if (mList != null && mList.size() > 0) {
                if (!TextUtils.isEmpty(mList.get(0).thumb_image_url)) {
                    Glide.with(context).load(mList.get(0).thumb_image_url).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(viewHolder.image);
                } else {
                    Glide.with(context).load(R.drawable.default_info).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(viewHolder.image);
                }
            } else {
                Glide.with(context).load(R.drawable.default_info).into(viewHolder.image);
            }

        } else {
            viewHolder.play_layout.setVisibility(View.GONE);
            if (mList != null && mList.size() > 0) {
                viewHolder.nineGridView.setVisibility(View.VISIBLE);
                mImageInfoList = new ArrayList<>();
                for (FastExpertQuestionBean.DataBean.QuestionDataBean.QuestionThumbBean entity : mList) {
                    ImageInfo imageInfo = new ImageInfo();
                    // The same thumb_url serves as both the thumbnail and the large image.
                    imageInfo.setThumbnailUrl(entity.thumb_url);
                    imageInfo.setBigImageUrl(entity.thumb_url);
                    mImageInfoList.add(imageInfo);
                }
                // The size and ratio are set again on every bind because the grid view may be
                // recycled from another row.
                viewHolder.nineGridView.setSingleImageSize(width);
                viewHolder.nineGridView.setSingleImageRatio((float) 3.0);
                viewHolder.nineGridView.setAdapter(new ImageGirdViewAdapter(context, mImageInfoList));

            } else {
                viewHolder.nineGridView.setVisibility(View.GONE);

            }

        }
        return view;
    }


    public void setListner(MyOnClickListner listner) {
        this.listner = listner;
    }

    public interface MyOnClickListner {
        void onClick(View view, int postion);
    }

    /**
     * Raises the like count by one and sets the status to 0, for example from 4 to 5, then
     * redraws. Nothing stops repeated calls from adding again.
     */
    public void praisePlus(int pos) {
        replyBean.get(pos).question_up++;
        replyBean.get(pos).question_up_status = 0;
        notifyDataSetChanged();
    }

    /**
     * The fields are filled by findViewById in getView only when a row is inflated, and are reused
     * for every later bind of that view.
     */
    public class ViewHolder {
        CircleImageView imageView;
        TextView content;
        TextView name;
        TextView praise;//点赞数目
        TextView time;//提问时间
        TextView discuss;//讨论数目
        NineGridView nineGridView;
        ImageView image;//视频预览图
        RelativeLayout play_layout;
    }
}
