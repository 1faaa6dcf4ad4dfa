/*
 * Shows live comments, each with an avatar, author, time and content. A reply is prefixed with the
 * name it replies to, drawn in a colored span. Rows come from an internal list that starts empty:
 * addDatas replaces its contents, appendDatas adds to it and clearDatas empties it, and each then
 * refreshes the view. The Fragment supplies the Activity used for inflating and the lifecycle that
 * Glide ties its image loads to.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.LiveCommentResult;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentAdapter extends BaseAdapter{

    private final Fragment ctx;
    /**
     * The adapter owns this list and copies callers' items into it, so later changes to a caller's
     * list do not change the rows.
     */
    List<LiveCommentResult.DataBean> datas=new ArrayList<>();
    /**
     * This one span instance is applied to the text of every reply row.
     */
    ForegroundColorSpan span=new ForegroundColorSpan(0xff0000ff);

    public LiveCommentAdapter(Fragment ctx) {
        this.ctx = ctx;
    }

    /**
     * Replaces all rows at once. For example, 20 rows followed by a call with 5 items leaves
     * getCount returning 5.
     */
    public void addDatas(List<LiveCommentResult.DataBean> list){
        this.datas.clear();
        this.datas.addAll(list);
        this.notifyDataSetChanged();
    }

    public void appendDatas(List<LiveCommentResult.DataBean> list){
        this.datas.addAll(list);
        this.notifyDataSetChanged();
    }

    public void clearDatas(){
        this.datas.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public LiveCommentResult.DataBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView==null){
            // getActivity must return non-null here, so rows can only be built while the fragment
            // is attached.
            convertView= LayoutInflater.from(ctx.getActivity()).inflate(R.layout.item_live_comment,null,false);
            viewHolder=new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (MyViewHolder) convertView.getTag();
        }
        LiveCommentResult.DataBean dataBean = getItem(position);
        if(!TextUtils.isEmpty(dataBean.getComment_user_thumb())){
            Glide.with(ctx)
                    .load(dataBean.getComment_user_thumb())
                    .placeholder(R.drawable.default_head)
                    .error(R.drawable.default_head)
                    .into(viewHolder.headImg);
        }else{
            // Glide.clear cancels any load still pending for this recycled view before the default
            // head is set, so that load cannot overwrite it.
            Glide.clear(viewHolder.headImg);
            viewHolder.headImg.setImageResource(R.drawable.default_head);
        }
        viewHolder.title.setText(dataBean.getComment_user_name());
        viewHolder.date.setText(dataBean.getComment_addtime());
        String replayTo= dataBean.getComment_reply_user_name();
        if (!TextUtils.isEmpty(replayTo)){
            // For example, a reply to Ann with content hi builds the prefix, a space, "Ann:", two
            // spaces, then "hi". The span runs from index 3 up to index 8, which covers "Ann: "
            // including only the first of the two spaces, so the content keeps the normal color.
            SpannableString spannableString=new SpannableString("回复 "+replayTo+":  "+dataBean.getComment_content());
            spannableString.setSpan(span,"回复 ".length(),("回复 "+replayTo+": ").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.content.setText(spannableString);
        }else
        viewHolder.content.setText(dataBean.getComment_content());
        return convertView;
    }
    private class MyViewHolder{
        private ImageView headImg;
        private TextView title;
        private TextView content;
        private TextView date;
        /**
         * The author name comes from the edittext_title view and the comment text from cmtContent.
         */
        public MyViewHolder(View convertView) {
            headImg=(ImageView)convertView.findViewById(R.id.userImg);
            title=(TextView) convertView.findViewById(R.id.edittext_title);
            date= (TextView) convertView.findViewById(R.id.date);
            content= (TextView) convertView.findViewById(R.id.cmtContent);
            date= (TextView) convertView.findViewById(R.id.date);
        }
    }
}
