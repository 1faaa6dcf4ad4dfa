/*
 * Binds a list of question reply beans to ListView rows. Each row shows the replier's avatar,
 * name, reply text, time and an optional image grid. The Context given at construction feeds the
 * LayoutInflater and the Picasso and grid image loads in getView. setdata only swaps the list
 * reference, so the ListView shows the new data only after notifyDataSetChanged is called on the
 * adapter.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.questiondetailBean;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class QuestiondetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<questiondetailBean.DataBean.ReplyBean> replyBean;


    public QuestiondetailAdapter(List<questiondetailBean.DataBean.ReplyBean> replyBean, Context context) {
        this.replyBean = replyBean;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holds a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    public class ViewHolder {

        CircleImageView imageView;

        TextView content;

        TextView name;

        TextView time;

        TextView type;

        NineGridView nineGridView;
    }

    @Override
    public int getCount() {
        // The list must be non-null when the ListView asks for a count; the row count is its size.
        return replyBean.size();
    }

    public void setdata(List<questiondetailBean.DataBean.ReplyBean> replyBean) {
        this.replyBean = replyBean;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the reply bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Replaced by a new list on each bind that has images, so no two rows' grid adapters are
     * handed the same list object.
     */
    List<ImageInfo> mImageInfoList = new ArrayList<>();
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no recycled row. The layout is inflated with no
        // parent, and its views are cached in a ViewHolder stored as the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_question_item, null);
            viewHolder.imageView = (CircleImageView) convertView.findViewById(R.id.question_image);
            viewHolder.content = (TextView) convertView.findViewById(R.id.questioncontent);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.nineGridView = (NineGridView) convertView.findViewById(R.id.imagegridview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final questiondetailBean.DataBean.ReplyBean bean = replyBean.get(position);
        // An empty or null avatar URL loads default_head directly. A non-empty one falls back to
        // default_head only if the load fails.
        if (!TextUtils.isEmpty(bean.getReply_user_thumb())) {
            Picasso.with(context).load(bean.getReply_user_thumb()).error(R.drawable.default_head).into(viewHolder.imageView);
        } else {
            Picasso.with(context).load(R.drawable.default_head).into(viewHolder.imageView);
        }
        // Null or empty fields become an empty string, so a recycled row never keeps the previous
        // reply's text.
        viewHolder.name.setText(TextUtils.isEmpty(bean.getReply_user_name()) ? "" : bean.getReply_user_name());
        viewHolder.content.setText(TextUtils.isEmpty(bean.getReply_content()) ? "" : bean.getReply_content());
        viewHolder.time.setText(TextUtils.isEmpty(bean.getReply_addtime()) ? "" : bean.getReply_addtime());
        final List<questiondetailBean.DataBean.ReplyBean.ThumbBean> mList = bean.getReply_thumb();
        // The grid is shown only for a non-empty thumb list, and each thumb URL serves as both
        // thumbnail and large image. A null or empty list hides the grid with GONE so it takes no
        // space.
        if (mList != null && mList.size() > 0) {
            viewHolder.nineGridView.setVisibility(View.VISIBLE);
            mImageInfoList = new ArrayList<>();
            for (questiondetailBean.DataBean.ReplyBean.ThumbBean entity : mList) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(entity.getThumb_url());
                imageInfo.setBigImageUrl(entity.getThumb_url());
                mImageInfoList.add(imageInfo);
            }
            viewHolder.nineGridView.setAdapter(new ImageGirdViewAdapter(context, mImageInfoList));
        } else {
            viewHolder.nineGridView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
