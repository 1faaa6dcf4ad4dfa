/*
 * Renders a feed of posts, choosing per row among a video preview, an image grid and a shared-item
 * card by d_type "2", "1" or "3". getView recycles rows through a ButterKnife-injected ViewHolder
 * and fills the avatar, name, group, text, time and counts. It also attaches click handlers: the
 * group bar opens a group chat for group_id, and the whole row opens DongTaiActivity with d_id as
 * "dynamicID". The isall flag hides the group bar and its separator line.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.DynamicsBean;
import com.pelvolin.meihaojiayuanlt.personalenter.activity.DongTaiActivity;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.squareup.picasso.Picasso;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.timchat.ui.ChatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicsAdapter extends BaseAdapter {
    private Context  context;
    private LayoutInflater inflater;
    private List<DynamicsBean.DataBean> replyBean;
    private MyOnClickListner listner;
    /**
     * When true, every row hides the group name bar and its line. When false, both are shown.
     */
    private boolean isall=false;
    /**
     * Replaced with a fresh list each time an image row is bound, so each grid adapter keeps its
     * own list and is not changed by later rows.
     */
    List<ImageInfo> mImageInfoList = new ArrayList<>();
    int width;
    public DynamicsAdapter(List<DynamicsBean.DataBean> replyBeans, Context context,boolean isall) {
        this.replyBean = replyBeans;
        this.isall=isall;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen width in pixels minus 65 is used as the grid's single-image size. On a screen
        // 1080 pixels wide this gives 1015.
        width=dm.widthPixels-65;
    }
    @Override
    public int getCount() {
        // Safe for a null list, unlike getItem and getView, which dereference it directly.
        return replyBean==null ? 0:replyBean.size();
    }

    public void setdata(List<DynamicsBean.DataBean> replyBeans){
        this.replyBean = replyBeans;
    }
    /**
     * Returns the live list, so changes made through it affect the rows after a refresh.
     */
    public List<DynamicsBean.DataBean> getdata(){
       return this.replyBean;
    }


    @Override
    public DynamicsBean.DataBean getItem(int position) {
        // Returns null only for an empty list; any other out-of-range position throws.
        return replyBean.size() == 0 ? null : replyBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_dynamics_item, null);

            // The constructor runs ButterKnife.inject, which fills every annotated field from this
            // row.
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DynamicsBean.DataBean bean = replyBean.get(position);

        // Picasso scales the avatar to 100 by 100 and shows default_head until the image arrives.
        if (!TextUtils.isEmpty(bean.user_head_icon)) {
            Picasso.with(context).load(bean.user_head_icon).resize(100, 100).placeholder(R.drawable.default_head).
             into(viewHolder.questionImage);
        } else {
            viewHolder.questionImage.setImageResource(R.drawable.default_head);
        }
        // Text fields are cleared when empty, so a recycled row does not keep the previous
        // entry's text.
        if (!TextUtils.isEmpty(bean.user_name))
            viewHolder.name.setText(bean.user_name);
        else
            viewHolder.name.setText("");
        if (!TextUtils.isEmpty(bean.group_name))
            viewHolder.groupname.setText(bean.group_name);
        else
            viewHolder.groupname.setText("");

        // For shared posts, the text from the first '#' to the end is colored. For "Nice #Garden",
        // star is 5 and the span covers 5 to 12, which is "#Garden".
        if("3".equals(bean.d_type)){
            if (!TextUtils.isEmpty(bean.content)) {
                ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#507daf"));

                int star=bean.content.indexOf("#");
                SpannableString viewNum = new SpannableString(bean.content);
                // With no '#', indexOf returns -1 and the text is set with no span.
                if (star >= 0) {
                    viewNum.setSpan(span3, star, bean.content.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                viewHolder.questioncontent.setText(viewNum);
            } else {
                viewHolder.questioncontent.setText("");
            }

        }else{

            if (!TextUtils.isEmpty(bean.content))
               viewHolder.questioncontent.setText(bean.content);
            else
               viewHolder.questioncontent.setText("");
         }

        if (!TextUtils.isEmpty(bean.addtime))
            viewHolder.time.setText(bean.addtime);
        else
            viewHolder.time.setText("");
        if (!TextUtils.isEmpty(bean.up_count+""))
            viewHolder.praise.setText(bean.up_count+"");
        if (!TextUtils.isEmpty(bean.comment_count+"")) {
            viewHolder.discuss.setText(bean.comment_count + "");
        }
        // Both branches set the visibility, so a recycled row never keeps the previous row's
        // choice.
        if(isall){
            viewHolder.grounameLayout.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
        }else{
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.grounameLayout.setVisibility(View.VISIBLE);
        }

        // A new listener is made on each bind so it holds this row's bean, not the bean of the row
        // the view last showed.
        viewHolder.grounameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//我们点击了群组
                ChatActivity.navToChat(context,bean.group_id,TIMConversationType.Group);
            }
        });

        viewHolder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        final List<DynamicsBean.DataBean.ImagesBean> mList=bean.images;
        // For video posts the grid and the shared-item card are hidden. Only the preview image
        // area is shown.
        if("2".equals(bean.d_type)){
            viewHolder.playLayout.setVisibility(View.VISIBLE);
            viewHolder.imagegridview.setVisibility(View.GONE);
            viewHolder.secretary.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(bean.video_image)){
                Glide.with(context).load(bean.video_image).error(R.drawable.default_info).into(viewHolder.videoPic);
            }else{
                // Even with no video image, the default is loaded through Glide, so it replaces
                // any request still pending on this recycled view.
                Glide.with(context).load(R.drawable.default_info).error(R.drawable.default_info).into(viewHolder.videoPic);
            }

        }else if("1".equals(bean.d_type)){
            viewHolder.playLayout.setVisibility(View.GONE);
            viewHolder.secretary.setVisibility(View.GONE);
            // A null or empty image list hides the grid. Otherwise each img_url serves as both the
            // thumbnail and the large image.
            if(null !=mList && mList.size()>0){
                viewHolder.imagegridview.setVisibility(View.VISIBLE);
                mImageInfoList=new ArrayList<>();
                for(int i=0;i<mList.size();i++){
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(mList.get(i).img_url);
                    imageInfo.setBigImageUrl(mList.get(i).img_url);
                    mImageInfoList.add(imageInfo);
                }
                // Sets the size and 3f ratio the grid uses for a single image, based on the width
                // from the constructor.
                viewHolder.imagegridview.setSingleImageSize(width);
                viewHolder.imagegridview.setSingleImageRatio(3f);
                viewHolder.imagegridview.setAdapter(new ImageGirdViewAdapter(context, mImageInfoList));
            }else{
                viewHolder.imagegridview.setVisibility(View.GONE);
            }

        }else if("3".equals(bean.d_type)){

            viewHolder.playLayout.setVisibility(View.GONE);
            viewHolder.imagegridview.setVisibility(View.GONE);
            viewHolder.secretary.setVisibility(View.VISIBLE);
            // Only the first shared entry is used. An info_type of "1" shows the play icon over
            // its picture.
            if(null !=bean.share_list && bean.share_list.size()>0){

                if("1".equals(bean.share_list.get(0).info_type)){
                    viewHolder.ecretaryplay.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.ecretaryplay.setVisibility(View.GONE);
                }


                if(!TextUtils.isEmpty(bean.share_list.get(0).image)){
                    Glide.with(context).load(bean.share_list.get(0).image).placeholder(R.drawable.default_info).error(R.drawable.default_info).
                            into(viewHolder.pictrue);
                }else{
                    Glide.with(context).load(R.drawable.default_info).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(viewHolder.pictrue);
                }




                if(!TextUtils.isEmpty(bean.share_list.get(0).name))
                    viewHolder.ecretaryname.setText(bean.share_list.get(0).name);

                if(!TextUtils.isEmpty(bean.share_list.get(0).des))
                    viewHolder.content.setText(bean.share_list.get(0).des);

            }else{
                // Hides the card again, since it was made visible above before the list was
                // checked.
                viewHolder.secretary.setVisibility(View.GONE);
            }
        }

        // Reset on every bind for the same reason as the group listener, so the detail screen gets
        // this row's d_id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击动态，需要去详情里面看
                Intent i=new Intent(context, DongTaiActivity.class);
                i.putExtra("dynamicID",bean.d_id);
                context.startActivity(i);
            }
        });

        return convertView;
    }


    /**
     * Stores the callback in listner, replacing any earlier one.
     */
    public  void setListner(MyOnClickListner listner){
        this.listner=listner;
    }

    /**
     * Callback that takes the clicked view and the row position.
     */
    public interface MyOnClickListner{
        void onClick(View view,int position);
    }

    /**
     * Fields are package-private because the generated injector, in the same package, assigns them
     * directly. Each id must exist in activity_dynamics_item.
     */
    static class ViewHolder {
        @InjectView(R.id.ghead)
        ImageView ghead;

        @InjectView(R.id.groupname)
        TextView groupname;
        @InjectView(R.id.grouname_layout)
        LinearLayout grounameLayout;
        @InjectView(R.id.line)
        TextView line;

        @InjectView(R.id.question_image)
        CircleImageView questionImage;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.questioncontent)
        TextView questioncontent;

        @InjectView(R.id.imagegridview)
        NineGridView imagegridview;

        @InjectView(R.id.video_pic)
        ImageView videoPic;
        @InjectView(R.id.playImageView)
        ImageView playImageView;
        @InjectView(R.id.play_layout)
        RelativeLayout playLayout;

        @InjectView(R.id.pictrue)
        ImageView pictrue;
        @InjectView(R.id.ecretaryplay)
        ImageView ecretaryplay;
        @InjectView(R.id.secretarylayout)
        RelativeLayout secretarylayout;


        @InjectView(R.id.ecretaryname)
        TextView ecretaryname;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.secretary)
        RelativeLayout secretary;
        @InjectView(R.id.layout)
        RelativeLayout layout;
        @InjectView(R.id.discuss)
        TextView discuss;
        @InjectView(R.id.praise)
        TextView praise;
        @InjectView(R.id.upcontent)
        LinearLayout upcontent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
