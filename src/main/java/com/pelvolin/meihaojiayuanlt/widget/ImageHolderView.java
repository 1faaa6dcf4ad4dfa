/*
 * Page view for the banner library. createView makes one centre-cropped ImageView, and UpdateUI
 * loads a URL into it with Glide, showing the default picture while loading and on error.
 */
package com.pelvolin.meihaojiayuanlt.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.bean.IndexPageResult;

/**
 * 轮播图的页面：数据为图片地址 String，或首页的 BannerBean
 */
public class ImageHolderView implements Holder<Object> {

    /**
     * Set in createView, so UpdateUI must run after createView on the same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        String url;
        if (data instanceof IndexPageResult.DataBean.BannerBean) {
            url = ((IndexPageResult.DataBean.BannerBean) data).getBanner_image();
        } else {
            // Any data that is not a BannerBean must be a String, otherwise this cast throws.
            url = (String) data;
        }
        Glide.with(context).load(url).placeholder(R.drawable.default_info).error(R.drawable.default_info).into(imageView);
    }
}
