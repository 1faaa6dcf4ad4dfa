/*
 * Feeds an AdapterView with rows built from Sharecontent.DataBean items, choosing one of four row
 * layouts from the type string given at construction. getView inflates the layout for that type
 * when no recycled row is offered, stores a matching holder in the row's tag, and reads it back
 * when the row is reused. The holder fields are filled by the $$ViewInjector classes through
 * ButterKnife. Each type branch then copies the bean's text into its holder and loads images with
 * Glide or Picasso. Because type is set only in the constructor, every recycled row carries the
 * holder class that the current type expects.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.Sharecontent;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShareContentListAdapter extends BaseAdapter {

    /**
     * Backing list, kept as the same object the caller passed rather than a copy. getCount,
     * getItem and getView all read it directly.
     */
    private List<Sharecontent.DataBean> datas;
    private final Context ctx;
    /**
     * Selects the row kind. "1" uses item_sharecontent, "2" item_fragment_message, "3" item_expert
     * and "4" activity_newquestion_item. It is assigned only here in the constructor.
     */
    private String type;

    /**
     * Single-image size handed to the question grid, in pixels. It is the screen width minus 65,
     * so on a 1080-pixel-wide screen it is 1015.
     */
    int width;
    /**
     * Image list for the most recent question grid. getView replaces it with a new list for each
     * row instead of clearing it, so grids built earlier keep their own lists.
     */
    List<ImageInfo> mImageInfoList = new ArrayList<>();

    /**
     * datas must not be null, since getCount calls size() on it.
     */
    public ShareContentListAdapter(final Context ctx, @NonNull List<Sharecontent.DataBean> datas, String type) {
        this.ctx = ctx;
        this.datas = datas;
        this.type = type;
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        width = dm.widthPixels - 65;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * Returns the adapter's own list, so callers that add or remove items change what the rows
     * show once the adapter is told its data changed.
     */
    public List<Sharecontent.DataBean> getlist() {
        return datas;
    }

    @Override
    public Sharecontent.DataBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for the current type gets assigned. The other three stay null, and the
        // same type checks below keep their branches from running.
        ViewHolder viewHolder = null;
        ViewHolder_new viewHolder_new = null;
        ViewHolder_expt viewHolder_expt = null;
        ViewHolder_ask viewHolder_ask = null;
        // A null convertView means no recycled row is available. The layout is inflated without a
        // parent, and its holder is stored in the tag for later reuse.
        if (convertView == null) {
            if ("1".equals(type)) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_sharecontent, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            if ("2".equals(type)) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_fragment_message, null);
                viewHolder_new = new ViewHolder_new(convertView);
                convertView.setTag(viewHolder_new);
            }
            if ("3".equals(type)) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_expert, null);
                viewHolder_expt = new ViewHolder_expt(convertView);
                convertView.setTag(viewHolder_expt);
            }
            if ("4".equals(type)) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.activity_newquestion_item, null);
                viewHolder_ask = new ViewHolder_ask(convertView);
                convertView.setTag(viewHolder_ask);

            }
        } else {
            // A recycled row comes from this adapter with the same fixed type, so its tag holds
            // exactly the holder class cast here.
            if ("1".equals(type)) {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if ("2".equals(type)) {
                viewHolder_new = (ViewHolder_new) convertView.getTag();
            }
            if ("3".equals(type)) {
                viewHolder_expt = (ViewHolder_expt) convertView.getTag();
            }
            if ("4".equals(type)) {
                viewHolder_ask = (ViewHolder_ask) convertView.getTag();

            }

        }
        Sharecontent.DataBean bean = datas.get(position);

        if ("1".equals(type)) {

            // A null or empty image URL loads the default_info drawable itself, so a recycled row
            // never keeps the previous row's picture.
            if (!TextUtils.isEmpty(bean.image)) {
                Glide.with(ctx).load(bean.image).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(viewHolder.pictrue);

            } else {
                Glide.with(ctx).load(R.drawable.default_info).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(viewHolder.pictrue);
            }
            // Text is set to empty rather than left alone, because the TextView may still show
            // text from the row it was recycled from.
            if (!TextUtils.isEmpty(bean.name)) {
                viewHolder.ecretaryname.setText(bean.name);
            } else {
                viewHolder.ecretaryname.setText("");
            }
            if (!TextUtils.isEmpty(bean.des)) {
                viewHolder.content.setText(bean.des);
            } else {
                viewHolder.content.setText("");
            }

        }
        if ("2".equals(type)) {
            // user_thumb and user_name are compared with "" directly. An empty string falls back
            // to the default_head image and an empty label.
            if (!bean.user_thumb.equals("")) {
                Picasso.with(ctx).load(bean.user_thumb).placeholder(R.drawable.default_head
                ).error(R.drawable.default_head).into(viewHolder_new.messagePortraitImage);

            } else {
                Picasso.with(ctx).load(R.drawable.default_head).into(viewHolder_new.messagePortraitImage);
            }
            if (!bean.user_name.equals("")) {
                viewHolder_new.messageUsername.setText(bean.user_name);
            } else {
                viewHolder_new.messageUsername.setText("");
            }
            viewHolder_new.messageSendtime.setText(bean.addtime);
            viewHolder_new.messageTitle.setText(bean.name);
            // Html.fromHtml turns markup in des into styled text instead of showing the tags.
            viewHolder_new.messageContent.setText(Html.fromHtml(bean.des));
            // With two or more images, the first two are shown; with three, for example, indices 0
            // and 1 appear and index 2 is never drawn. With one image only the first slot is
            // shown, and with none both are hidden. Visibility is set in every case so a reused
            // row does not keep the previous row's slots.
            if (bean.images.size() > 0) {
                if (bean.images.size() > 1) {
                    viewHolder_new.messageImageView1.setVisibility(View.VISIBLE);
                    viewHolder_new.messageImageView2.setVisibility(View.VISIBLE);
                    Picasso.with(ctx).load(bean.images.get(0).thumb_url).error(R.drawable.default_messageimage2).into(viewHolder_new.messageImageView1);
                    Picasso.with(ctx).load(bean.images.get(1).thumb_url).error(R.drawable.default_messageimage2).into(viewHolder_new.messageImageView2);
                } else {
                    viewHolder_new.messageImageView1.setVisibility(View.VISIBLE);
                    viewHolder_new.messageImageView2.setVisibility(View.GONE);
                    Picasso.with(ctx).load(bean.images.get(0).thumb_url).placeholder(R.drawable.default_info
                    ).error(R.drawable.default_info).into(viewHolder_new.messageImageView1);
                }
            } else {
                viewHolder_new.messageImageView1.setVisibility(View.GONE);
                viewHolder_new.messageImageView2.setVisibility(View.GONE);
            }
        }
        if ("3".equals(type)) {
            // Prefixing "" turns each field into a String before setText.
            viewHolder_expt.userName.setText("" + bean.name);
            viewHolder_expt.userUnit.setText("" + bean.des);
            viewHolder_expt.userDesc.setText("" + bean.skill_area);
            // The team label shows only when lecturer_type is exactly "2". Any other value,
            // including empty, hides it.
            if (!TextUtils.isEmpty(bean.lecturer_type) && "2".equals(bean.lecturer_type)) {
                viewHolder_expt.expertTeam.setVisibility(View.VISIBLE);
            } else {
                viewHolder_expt.expertTeam.setVisibility(View.GONE);
            }
            // The avatar is decoded at 400 by 400 pixels whether it comes from the URL or from the
            // default_head drawable.
            if (TextUtils.isEmpty(bean.image)) {
                Picasso.with(ctx).load(R.drawable.default_head).resize(400, 400).error(R.drawable.default_head).into(viewHolder_expt.userImg);
            } else {
                Picasso.with(ctx).load(bean.image).resize(400, 400).error(R.drawable.default_head).placeholder(R.drawable.default_head).into(viewHolder_expt.userImg);

            }

        }
        if ("4".equals(type)) {

            // An empty user_thumb loads default_head directly, replacing whatever avatar the
            // recycled row had.
            if (!TextUtils.isEmpty(bean.user_thumb)) {
                Glide.with(ctx).load(bean.user_thumb).placeholder(R.drawable.default_head).into(viewHolder_ask.questionImage);

            } else {
                Glide.with(ctx).load(R.drawable.default_head).into(viewHolder_ask.questionImage);
            }
            if (!TextUtils.isEmpty(bean.name)) {
                viewHolder_ask.name.setText(bean.name);
            } else {
                viewHolder_ask.name.setText("");
            }
            if (!TextUtils.isEmpty(bean.des)) {
                viewHolder_ask.questioncontent.setText(bean.des);
            } else {
                viewHolder_ask.questioncontent.setText("");
            }
            if (!TextUtils.isEmpty(bean.addtime)) {
                viewHolder_ask.time.setText(bean.addtime);
            } else {
                viewHolder_ask.time.setText("");
            }
            // The praise label and the discussion icon are hidden on every row of this list.
            viewHolder_ask.praise.setVisibility(View.GONE);
            viewHolder_ask.discussimage.setVisibility(View.GONE);
            viewHolder_ask.praise.setOnClickListener(view -> {
            });
            List<Sharecontent.DataBean.ImageBean> mList = bean.images;

            // A q_type of "2" shows the play layout with a still taken from the first image's
            // thumb_image_url and hides the grid. Any other q_type hides the play layout and shows
            // a grid of all images, or hides the grid as well when there are none.
            if ("2".equals(bean.q_type)) {
                viewHolder_ask.playLayout.setVisibility(View.VISIBLE);
                viewHolder_ask.imagegridview.setVisibility(View.GONE);
                // A null or empty image list, or a blank thumb_image_url, falls back to
                // default_info so the still never shows stale content.
                if (mList != null && mList.size() > 0) {
                    if (!TextUtils.isEmpty(mList.get(0).thumb_image_url)) {
                        Glide.with(ctx).load(mList.get(0).thumb_image_url).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(viewHolder_ask.videoPic);
                    } else {

                        Glide.with(ctx).load(R.drawable.default_info).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(viewHolder_ask.videoPic);
                    }

                } else {
                    Glide.with(ctx).load(R.drawable.default_info).into(viewHolder_ask.videoPic);
                }
            } else {
                viewHolder_ask.playLayout.setVisibility(View.GONE);
                if (mList != null && mList.size() > 0) {
                    viewHolder_ask.imagegridview.setVisibility(View.VISIBLE);
                    // The list is built fresh for this row so the adapter created below owns its
                    // entries.
                    mImageInfoList = new ArrayList<>();
                    for (Sharecontent.DataBean.ImageBean entity : mList) {
                        ImageInfo imageInfo = new ImageInfo();
                        // Both the thumbnail and the large URL come from thumb_url, so the grid's
                        // larger view shows the same image file.
                        imageInfo.setThumbnailUrl(entity.thumb_url);
                        imageInfo.setBigImageUrl(entity.thumb_url);
                        mImageInfoList.add(imageInfo);
                    }
                    // width and the 3f ratio are the size and ratio NineGridView applies when it
                    // shows only one image.
                    viewHolder_ask.imagegridview.setSingleImageSize(width);
                    viewHolder_ask.imagegridview.setSingleImageRatio(3f);
                    // ImageGirdViewAdapter receives the list built just above for this row's
                    // images.
                    viewHolder_ask.imagegridview.setAdapter(new ImageGirdViewAdapter(ctx, mImageInfoList));


                } else {
                    viewHolder_ask.imagegridview.setVisibility(View.GONE);
                }
            }
        }

        // Returns the row that was either recycled or inflated above, now filled for this
        // position.
        return convertView;
    }

    /**
     * Holder for type "1" rows. ButterKnife.inject fills these fields through
     * ShareContentListAdapter$ViewHolder$$ViewInjector, so each id must exist in item_sharecontent
     * with the field's class.
     */
    static class ViewHolder {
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

        ViewHolder(View view) {

            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for type "2" rows in item_fragment_message. messagePortraitImage is the de.hdodenhof
     * CircleImageView, matching the cast in its injector.
     */
    static class ViewHolder_new {
        @InjectView(R.id.image)
        ImageView image;
        @InjectView(R.id.message_title)
        TextView messageTitle;
        @InjectView(R.id.message_content)
        TextView messageContent;
        @InjectView(R.id.message_imageView1)
        ImageView messageImageView1;
        @InjectView(R.id.message_imageView2)
        ImageView messageImageView2;
        @InjectView(R.id.message_portrait_image)
        CircleImageView messagePortraitImage;
        @InjectView(R.id.message_username)
        TextView messageUsername;
        @InjectView(R.id.message_sendtime)
        TextView messageSendtime;
        @InjectView(R.id.message_position)
        TextView messagePosition;
        @InjectView(R.id.message_comment_num)
        TextView messageCommentNum;
        @InjectView(R.id.message_view_num)
        TextView messageViewNum;

        ViewHolder_new(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for type "3" rows in item_expert. Unlike the other holders, userImg uses the app's
     * own widget.CircleImageView, which its injector casts to.
     */
    static class ViewHolder_expt {
        @InjectView(R.id.userImg)
        com.pelvolin.meihaojiayuanlt.widget.CircleImageView userImg;
        @InjectView(R.id.userName)
        TextView userName;
        @InjectView(R.id.userUnit)
        TextView userUnit;
        @InjectView(R.id.userDesc)
        TextView userDesc;
        @InjectView(R.id.expert_team)
        TextView expertTeam;

        ViewHolder_expt(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for type "4" question rows. It carries both the NineGridView and the play layout,
     * because getView shows one or the other depending on q_type.
     */
    static class ViewHolder_ask {
        @InjectView(R.id.question_image)
        CircleImageView questionImage;
        @InjectView(R.id.name)
        TextView name;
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
        @InjectView(R.id.layout)
        RelativeLayout layout;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.discuss)
        TextView discuss;
        @InjectView(R.id.discussimage)
        ImageView discussimage;
        @InjectView(R.id.praise)
        TextView praise;

        ViewHolder_ask(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
