// 代替 NineGridView 的 com.lzy.ninegrid.NineGridViewAdapter：提供图片列表、生成格子里的 ImageView、
// 处理点击（默认以全屏对话框用预览加载器显示大图）。
package com.lzy.ninegrid;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridViewAdapter {
    protected Context context;
    private List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * The library's base adapter does nothing on a click, while this stub shows the big image in a
     * full-screen dialog.
     */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView big = new ImageView(context);
        big.setScaleType(ImageView.ScaleType.FIT_CENTER);
        big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(big);
        ImageInfo info = imageInfo.get(index);
        String url = info.getBigImageUrl() != null ? info.getBigImageUrl() : info.getThumbnailUrl();
        NineGridView.ImageLoader loader = NineGridView.getPreViewImageLoader() != null
                ? NineGridView.getPreViewImageLoader() : NineGridView.getImageLoader();
        if (loader != null) loader.onDisplayImage(context, big, url);
        dialog.show();
    }
}
