/*
 * Shows question entries in list rows: question text, add time, comment count and update count,
 * plus either a single picture for type 2 or an image grid for other types. The list is held by
 * reference: setList replaces it, appendToList and cleanList change it in place, and each of them
 * refreshes the list view. Rows are recycled through a ButterKnife-injected ViewHolder stored as
 * the view's tag, and each bind rewrites every visibility it depends on.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.ReplyResult;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新回复adapter
 */
public class NewReplyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null after the context-only constructor; setList must provide a list before getCount or
     * appendToList runs.
     */
    private List<ReplyResult.DataBean> mList;
    List<ImageInfo> mImageInfoList = new ArrayList<>();


    public NewReplyAdapter(Context context) {
        this.context = context;
    }


    public NewReplyAdapter(List<ReplyResult.DataBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public void setList(List<ReplyResult.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored without a refresh. Otherwise items are added to the list the
     * caller passed in, which must allow addAll.
     */
    public void appendToList(List<ReplyResult.DataBean> lists) {
        if (lists != null) {
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public List<ReplyResult.DataBean> getList() {
        return mList;
    }

    /**
     * Clears the shared list object in place, so the caller's list is emptied as well.
     */
    public void cleanList() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ReplyResult.DataBean dataBean = mList.get(position);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder(view = View.inflate(context, R.layout.newreply_item, null));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Concatenating with "" turns any value into text.
        holder.newquestioncontent.setText("" + dataBean.getQuestion_content());
        holder.newtime.setText("" + dataBean.getQuestion_addtime());
        // newpraise shows the comment count followed by 条回复, while newdiscuss shows
        // question_update_count as a bare number.
        holder.newpraise.setText(dataBean.question_comment_count + "条回复");
        holder.praisecontent.setVisibility(View.VISIBLE);
        holder.newdiscuss.setVisibility(View.VISIBLE);

        holder.newdiscuss.setText("" + dataBean.question_update_count);
        // This local mList shadows the field for the rest of the method, so from here on mList
        // means the row's thumbs, not the adapter's data.
        List<ReplyResult.DataBean.QuestionThumbBean> mList = dataBean.getQuestion_thumb();
        // For type 2, the grid is hidden and the picture layout is shown only when at least one
        // thumb exists. The picture then comes from the first thumb's thumb_image_url.
        if (dataBean.question_type == 2) {
            if (mList != null && mList.size() > 0) {
                holder.relativeLayout.setVisibility(View.VISIBLE);
                holder.imagegridview.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mList.get(0).thumb_image_url)) {
                    Picasso.with(context).load(mList.get(0).thumb_image_url).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(holder.pictrue);
                } else {
                    // Loading default_info explicitly replaces any picture a recycled row still
                    // shows.
                    Picasso.with(context).load(R.drawable.default_info).error(R.drawable.default_info).into(holder.pictrue);
                }
            } else {
                holder.relativeLayout.setVisibility(View.GONE);
                holder.imagegridview.setVisibility(View.GONE);
            }


        } else {
            // Non-type-2 rows always hide the picture layout. The grid is shown only when thumbs
            // exist, and it uses each thumb_url as both thumbnail and large image.
            holder.relativeLayout.setVisibility(View.GONE);
            if (mList != null && mList.size() > 0) {
                holder.imagegridview.setVisibility(View.VISIBLE);

                // A fresh list per bind keeps each grid's adapter independent of later rows.
                mImageInfoList = new ArrayList<>();
                for (ReplyResult.DataBean.QuestionThumbBean entity : mList) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(entity.getThumb_url());
                    imageInfo.setBigImageUrl(entity.getThumb_url());
                    mImageInfoList.add(imageInfo);
                }
                holder.imagegridview.setAdapter(new ImageGirdViewAdapter(context, mImageInfoList));
            } else {
                holder.imagegridview.setVisibility(View.GONE);

            }
        }

        return view;
    }


    /**
     * The fields are package-private so that the generated injector can assign them during
     * ButterKnife.inject in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.newquestioncontent)
        TextView newquestioncontent;
        @InjectView(R.id.imagegridview)
        NineGridView imagegridview;
        @InjectView(R.id.newtime)
        TextView newtime;//时间
        @InjectView(R.id.newdiscuss)
        TextView newdiscuss;
        @InjectView(R.id.newpraise)
        TextView newpraise;//回复数
        @InjectView(R.id.praisecontent)
        TextView praisecontent;
        @InjectView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @InjectView(R.id.pictrue)
        ImageView pictrue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
