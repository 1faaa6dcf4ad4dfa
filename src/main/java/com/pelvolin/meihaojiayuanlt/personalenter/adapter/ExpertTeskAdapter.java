/*
 * Binds question rows, each with a status icon, question text, asker name, time, avatar and up to
 * two attached thumbnails from one Expert_Tesk.DataBean. The adapter holds a reference to a
 * mutable list: setList swaps it, appendToList and cleanList change it in place, and each of these
 * calls notifyDataSetChanged so the list view redraws. The three status icons are loaded once in
 * the constructor and shared by all rows. getView recycles rows through a MyViewHolder kept in the
 * view tag.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.Expert_Tesk;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExpertTeskAdapter extends BaseAdapter {
    private Context context;
    private List<Expert_Tesk.DataBean> list;
    /**
     * These three drawables are shared by every row and picked for the status ImageView by the
     * question's status text.
     */
    private Drawable unReplyBg;
    private Drawable replyBg;
    private Drawable replying;
    /**
     * The Context must be non-null here, because the three status drawables are resolved from its
     * resources right away.
     */
    public ExpertTeskAdapter(List<Expert_Tesk.DataBean> list,Context context) {
        this.context=context;
        this.list=list;
        replyBg=context.getResources().getDrawable(R.drawable.replyed);
        replying=context.getResources().getDrawable(R.drawable.replying);
        unReplyBg=context.getResources().getDrawable(R.drawable.unreply);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Returns the live list, not a copy, so edits the caller makes change what the adapter shows
     * once it is notified.
     */
    public List<Expert_Tesk.DataBean> getList() {
        return list;
    }

    /**
     * A null batch is ignored and causes no refresh. Otherwise rows are appended: for example, 10
     * shown plus 5 loaded makes getCount return 15.
     */
    public void appendToList(List<Expert_Tesk.DataBean> lists) {
        if (lists != null) {
            list.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the current list in place, which also empties the caller's list if it came through
     * the constructor or setList.
     */
    public void cleanList() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Later appendToList and cleanList calls act on this same list object.
     */
    public void setList(List<Expert_Tesk.DataBean> mList) {
        list = mList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;
        if (convertView==null){
            myViewHolder=new MyViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_question,null,false);
            myViewHolder.content= (TextView) convertView.findViewById(R.id.cmtContent);
            myViewHolder.status= (ImageView) convertView.findViewById(R.id.replyStat);
            myViewHolder.userName= (TextView) convertView.findViewById(R.id.userName);
            myViewHolder.addTime= (TextView) convertView.findViewById(R.id.addTime);
            myViewHolder.userImg= (ImageView) convertView.findViewById(R.id.userImg);
            myViewHolder.img1= (ImageView) convertView.findViewById(R.id.img1);
            myViewHolder.img2= (ImageView) convertView.findViewById(R.id.img2);
            myViewHolder.imgs=convertView.findViewById(R.id.imgs);
            convertView.setTag(myViewHolder);
        }else{
            myViewHolder= (MyViewHolder) convertView.getTag();
        }
        Expert_Tesk.DataBean dataBean=list.get(position);
        // The status is compared against three exact labels. Putting the constant first means a
        // null status does not throw; it just matches none of the labels.
        if ("已解决".equals(dataBean.getQuestion_status())){
            myViewHolder.status.setImageDrawable(replyBg);
        }else if ("进行中".equals(dataBean.getQuestion_status())){
            myViewHolder.status.setImageDrawable(replying);
        }else if("未回复".equals(dataBean.getQuestion_status())){
            myViewHolder.status.setImageDrawable(unReplyBg);
        }
        myViewHolder.content.setText(dataBean.getQuestion_content());
        myViewHolder.userName.setText(dataBean.getUser_name());
        myViewHolder.addTime.setText(dataBean.getQuestion_addtime());
        // Cancelling first stops a load that was started for this recycled view's previous row
        // from replacing the default head afterward.
        if (TextUtils.isEmpty(dataBean.getUser_thumb())){
            Picasso.with(context).cancelRequest(myViewHolder.userImg);
            myViewHolder.userImg.setImageResource(R.drawable.default_head);
        }else{
            Picasso.with(context)
                    .load(dataBean.getUser_thumb())
                    .placeholder(R.drawable.default_head)
                    .error(R.drawable.default_head)
                    .into(myViewHolder.userImg);
        }
        List<Expert_Tesk.DataBean.QuestionThumbBean> questionThumbBeen = dataBean.getQuestion_thumb();
        // A null or empty thumbnail list hides the whole imgs container, so only the thumbnail
        // section collapses.
        if (questionThumbBeen==null||questionThumbBeen.size()<=0){
            myViewHolder.imgs.setVisibility(View.GONE);
        }else{
            myViewHolder.imgs.setVisibility(View.VISIBLE);
            // With two or more thumbnails only the first two are shown. For example, with 3
            // thumbnails, indices 0 and 1 fill img1 and img2 and index 2 is not displayed.
            if (questionThumbBeen.size()>1){
                myViewHolder.img1.setVisibility(View.VISIBLE);
                myViewHolder.img2.setVisibility(View.VISIBLE);
                // An empty URL shows the default info image directly instead of requesting one.
                if (TextUtils.isEmpty(questionThumbBeen.get(0).getThumb_url())){
                    myViewHolder.img1.setImageResource(R.drawable.default_info);
                }else{
                    Picasso.with(context)
                            .load(questionThumbBeen.get(0).getThumb_url())
                            .placeholder(R.drawable.default_info)
                            .error(R.drawable.default_info)
                            .into(myViewHolder.img1);
                }

                if (TextUtils.isEmpty(questionThumbBeen.get(1).getThumb_url())){
                    myViewHolder.img2.setImageResource(R.drawable.default_info);
                }else{
                    Picasso.with(context)
                            .load(questionThumbBeen.get(1).getThumb_url())
                            .placeholder(R.drawable.default_info)
                            .error(R.drawable.default_info)
                            .into(myViewHolder.img2);
                }
            }else{
                // With exactly one thumbnail, img2 is hidden so that a recycled row does not keep
                // its earlier second image visible.
                myViewHolder.img1.setVisibility(View.VISIBLE);
                myViewHolder.img2.setVisibility(View.GONE);
                if (TextUtils.isEmpty(questionThumbBeen.get(0).getThumb_url())){
                    myViewHolder.img1.setImageResource(R.drawable.default_info);
                }else{
                    Picasso.with(context)
                            .load(questionThumbBeen.get(0).getThumb_url())
                            .placeholder(R.drawable.default_info)
                            .error(R.drawable.default_info)
                            .into(myViewHolder.img1);
                }
            }
        }
        return convertView;
    }
    /**
     * Holds the views found once per inflated row. imgs is the container whose visibility controls
     * both thumbnails together.
     */
    private static class MyViewHolder {
        public TextView content;
        public ImageView status;
        public TextView userName;
        public ImageView userImg;
        public TextView addTime;
        public ImageView img1,img2;
        public View imgs;
    }
}
