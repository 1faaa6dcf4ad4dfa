// 代替 NineGridView 的 com.lzy.ninegrid.NineGridView：最多九张图，单张按给定尺寸与宽高比，
// 四张两列，其余三列。图片由静态的 ImageLoader 加载。
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    private static ImageLoader sImageLoader, sPreViewImageLoader;

    private final int mSpacing;
    private int mSingleImageSize;
    private float mSingleImageRatio = 1f;
    private int mColumns, mCell;

    /**
     * Layout attributes for spacing, single-image size, ratio, maximum count and mode are ignored
     * here, while the library reads them.
     */
    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mSpacing = (int) (3 * density);
        mSingleImageSize = (int) (250 * density);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return sImageLoader;
    }

    public static void setPreViewImageLoader(ImageLoader imageLoader) {
        sPreViewImageLoader = imageLoader;
    }

    public static ImageLoader getPreViewImageLoader() {
        return sPreViewImageLoader;
    }

    public void setSingleImageSize(int maxImageSize) {
        mSingleImageSize = maxImageSize;
        requestLayout();
    }

    public void setSingleImageRatio(float ratio) {
        mSingleImageRatio = ratio;
        requestLayout();
    }

    public void setAdapter(final NineGridViewAdapter adapter) {
        removeAllViews();
        final List<ImageInfo> infos = adapter.getImageInfo();
        // A null or empty list leaves this view visible at zero size, where the library hides it;
        // images past nine are dropped without the library's "+N" mark.
        int count = infos == null ? 0 : Math.min(infos.size(), 9);
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(getContext(), NineGridView.this, index, infos);
                }
            });
            addView(imageView);
            if (sImageLoader != null) sImageLoader.onDisplayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int total = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int width = 0, height = 0;
        if (count == 1) {
            mColumns = 1;
            width = mSingleImageSize > 0 && mSingleImageSize < total ? mSingleImageSize : total;
            height = (int) (width / mSingleImageRatio);
            mCell = width;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else if (count > 1) {
            mColumns = count == 4 ? 2 : 3;
            mCell = (total - 2 * mSpacing) / 3;
            int rows = (count + mColumns - 1) / mColumns;
            width = mColumns * mCell + (mColumns - 1) * mSpacing;
            height = rows * mCell + (rows - 1) * mSpacing;
            int spec = MeasureSpec.makeMeasureSpec(mCell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % mColumns) * (mCell + mSpacing);
            int top = getPaddingTop() + (i / mColumns) * (mCell + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
