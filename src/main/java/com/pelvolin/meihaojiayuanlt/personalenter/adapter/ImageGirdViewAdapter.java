/*
 * Opens a tapped grid picture full screen. Each click builds a new fullscreen dialog that holds a
 * pinch-zoom view, loads the chosen picture into it through the grid library's shared preview
 * loader, and closes the dialog when the picture is tapped.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.pelvolin.meihaojiayuanlt.widget.PinchImageView;

import java.util.List;

/**
 * 九宫格图片，点击后全屏显示大图（可双指缩放，点击关闭）
 */
public class ImageGirdViewAdapter extends NineGridViewAdapter {

    public ImageGirdViewAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // A new dialog is built on every click, so taps share nothing. The dialog is final so the
        // click listener below can dismiss it.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PinchImageView bigImg = new PinchImageView(context, null);
        bigImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(bigImg);
        ImageInfo info = imageInfo.get(index);
        // 没有大图地址时显示缩略图
        String url = info.getBigImageUrl() != null ? info.getBigImageUrl() : info.getThumbnailUrl();
        // The picture is loaded through the static preview loader set on NineGridView, not through
        // this adapter.
        NineGridView.getPreViewImageLoader().onDisplayImage(context, bigImg, url);
        dialog.show();
    }
}
