/*
 * Backs a list of courses in which each row shows one course image loaded from the course's URL.
 * Like the other list adapters here, it shares the caller's list and changes it through setList,
 * appendToList and cleanList, each followed by notifyDataSetChanged. getView fills rows through a
 * ViewHolder cached in the recycled view's tag.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.CourseResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CourseAdapter extends BaseAdapter {
    private Context context;
    private List<CourseResult> mList;

    /**
     * Leaves mList null until setList supplies one.
     */
    public CourseAdapter(Context context) {
        this.context = context;

    }

    public CourseAdapter(List<CourseResult> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    /**
     * Stores the reference, so appendToList and cleanList then act on the caller's list.
     */
    public void setList(List<CourseResult> list) {
        this.mList = list;
        this.notifyDataSetChanged();

    }

    public void appendToList(List<CourseResult> lists) {
        if (lists != null) {
            this.mList.addAll(lists);
            this.notifyDataSetChanged();
        }

    }

    public List<CourseResult> getList() {
        return mList;
    }

    /**
     * Empties the shared list itself, so the caller's list is emptied as well.
     */
    public void cleanList() {
        mList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not course identities.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseResult courseResult = mList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.courser_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // default_info serves as the placeholder and as the error image. When the URL is empty or
        // null, it is also the image loaded directly, so a reused row always gets a new image
        // request.
        if (!TextUtils.isEmpty(courseResult.getUrl())) {
            String url = courseResult.getUrl();
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.default_info)
                    .error(R.drawable.default_info)
                    .into(holder.item_image);
        } else {
            Picasso.with(context).load(R.drawable.default_info).error(R.drawable.default_info).into(holder.item_image);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.item_title)
        TextView item_title;
        @InjectView(R.id.item_image)
        ImageView item_image;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
