/*
 * Binds village message entries to ListView rows, each showing the poster's round avatar, name,
 * send time, title, HTML-rendered content, address, view and comment counts, and up to two
 * thumbnails. Callers fill the shared list through setData, addData or clear, and each of these
 * calls notifyDataSetChanged so the list redraws. getCount and getView then read that same list by
 * position. Rows are recycled through a ViewHolder kept as the view's tag, so getView resets the
 * visibility of the address and image views in every branch, and a reused row never keeps a stale
 * state.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.VillageMsgListResult;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/*村协商下fragmentListView 适配器*/
public class VillageFragmentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int currentType=0;
    /**
     * Starts as an empty list so addData and clear work before any setData. Once setData runs,
     * this holds the caller's list, which addData and clear then change in place.
     */
    private List<VillageMsgListResult.DataBean> dataBean = new ArrayList<>();

    public VillageFragmentAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so after setData(null) the ListView shows no rows instead
        // of failing here.
        return dataBean != null ? dataBean.size() : 0;
    }

    /**
     * Keeps the caller's list reference itself, so later addData and clear calls modify that list
     * too.
     */
    public void setData(List<VillageMsgListResult.DataBean> dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }
    /**
     * Appends a page of entries after the existing ones, so rows already shown keep their
     * positions.
     */
    public void addData(List<VillageMsgListResult.DataBean> dataBean) {
        this.dataBean.addAll(dataBean);
        notifyDataSetChanged();
    }

    public void clear() {
        this.dataBean.clear();
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return dataBean.get(position - 1);
    }

    /**
     * The ID is only the row position and is not tied to the entry's identity.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        // On first use of a row view, this inflates item_village and looks up each child once,
        // storing them in the holder tag so scrolling does not repeat findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_village, null);
            viewHolder.message_portrait_image = (CircleImageView) convertView.findViewById(R.id.message_portrait_image);//头像
            viewHolder.message_imageView1 = (ImageView) convertView.findViewById(R.id.message_imageView1);//图片1
            viewHolder.message_imageView2 = (ImageView) convertView.findViewById(R.id.message_imageView2);//图片2
            viewHolder.message_username = (TextView) convertView.findViewById(R.id.message_username);//姓名
            viewHolder.message_sendtime = (TextView) convertView.findViewById(R.id.message_sendtime);//发布时间
            viewHolder.message_content = (TextView) convertView.findViewById(R.id.message_content);//内容
            viewHolder.message_position = (TextView) convertView.findViewById(R.id.message_position);//位置
            viewHolder.message_comment_num = (TextView) convertView.findViewById(R.id.message_comment_num);//评论数
            viewHolder.message_view_num = (TextView) convertView.findViewById(R.id.message_view_num);//浏览量
            viewHolder.message_title = (TextView) convertView.findViewById(R.id.message_title);//标题

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //加载圆形用户图像
        if (!dataBean.get(position).user_thumb.equals("")) {
            Picasso.with(context).load(dataBean.get(position).user_thumb).placeholder(R.drawable.default_head).error(R.drawable.default_head).config(Bitmap.Config.RGB_565).into(viewHolder.message_portrait_image);
        } else {
            Picasso.with(context).load(R.drawable.default_head).config(Bitmap.Config.RGB_565).into(viewHolder.message_portrait_image);
        }

        //用户名
        if (!dataBean.get(position).user_name.equals("")) {
            // Managers (user_is_manager == 1) get their name in themeGreen and everyone else in
            // black. The colour is set both ways because a recycled row may have shown a manager
            // before.
            if(dataBean.get(position).user_is_manager==1){
                viewHolder.message_username.setTextColor(context.getResources().getColor(R.color.themeGreen));
            }else {
                viewHolder.message_username.setTextColor(context.getResources().getColor(R.color.black));

            }
            viewHolder.message_username.setText(dataBean.get(position).user_name);

        } else {
            viewHolder.message_username.setText("");
        }

        //发布时间
        viewHolder.message_sendtime.setText(dataBean.get(position).message_addtime);

        //标题
        viewHolder.message_title.setText(dataBean.get(position).message_title);

        //内容
        viewHolder.message_content.setText(Html.fromHtml(dataBean.get(position).message_content));
        // The counts are prefixed with their label, so a view count of 12 shows as "浏览量 12".
        viewHolder.message_view_num.setText("浏览量 " + dataBean.get(position).message_view_num);
        viewHolder.message_comment_num.setText("评论数 " + dataBean.get(position).message_comment_num);
        // An empty address hides the position view with INVISIBLE, which keeps its space in the
        // row, unlike the GONE used for the images below.
        if(!dataBean.get(position).message_addr.equals("")) {
            viewHolder.message_position.setVisibility(View.VISIBLE);
            viewHolder.message_position.setText(dataBean.get(position).message_addr);

        }
        else
            viewHolder.message_position.setVisibility(View.INVISIBLE);


        ViewGroup.LayoutParams params=viewHolder.message_imageView1.getLayoutParams();
        //布局
        if(dataBean.get(position).message_thumb.size()>0){
            if( dataBean.get(position).message_thumb.size()>1){


                viewHolder.message_imageView1.setVisibility(View.VISIBLE);
                viewHolder.message_imageView2.setVisibility(View.VISIBLE);


                Picasso.with(context).load(dataBean.get(position).message_thumb.get(0).thumb_url).placeholder(R.drawable.default_messageimage2).error(R.drawable.default_messageimage2).config(Bitmap.Config.RGB_565).into(viewHolder.message_imageView1);
                Picasso.with(context).load(dataBean.get(position).message_thumb.get(1).thumb_url).placeholder(R.drawable.default_messageimage2).error(R.drawable.default_messageimage2).config(Bitmap.Config.RGB_565).into(viewHolder.message_imageView2);

            }else {
                viewHolder.message_imageView1.setVisibility(View.VISIBLE);
                viewHolder.message_imageView2.setVisibility(View.GONE);


                Picasso.with(context).load(dataBean.get(position).message_thumb.get(0).thumb_url).placeholder(R.drawable.default_info).error(R.drawable.default_info).config(Bitmap.Config.RGB_565).into(viewHolder.message_imageView1);

            }
        }else {
            viewHolder.message_imageView1.setVisibility(View.GONE);
            viewHolder.message_imageView2.setVisibility(View.GONE);
        }


        return convertView;
    }


    /**
     * Caches a row's child views, found once at inflation and reused through the view tag.
     */
    public class ViewHolder {
        //存控件
        ImageView message_imageView1;//图像前
        ImageView message_imageView2;//图片后
        CircleImageView message_portrait_image;//个人头像
        TextView message_username;//用户名
        TextView message_sendtime;//发表时间
        TextView message_content;//发表内容
        TextView message_position;//位置
        TextView message_comment_num;//评论人数
        TextView message_view_num;//浏览人数
        TextView message_title;//标题

    }



}
