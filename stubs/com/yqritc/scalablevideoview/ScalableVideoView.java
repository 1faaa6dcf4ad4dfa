// 代替 ScalableVideoView（com.yqritc.scalablevideoview.ScalableVideoView）：TextureView + MediaPlayer，
// 视频按中心裁剪铺满控件。
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.FileInputStream;
import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    private Surface mSurface;

    /**
     * Only this constructor for inflating from XML exists here, while the library's view can also
     * be built from a Context alone or with a style attribute.
     */
    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                scaleVideo(width, height);
            }
        });
    }

    /** 无 scheme 的路径按本地文件打开（文件不存在时抛 IOException），其余按 Uri */
    public void setDataSource(String path) throws IOException {
        mMediaPlayer.reset();
        if (Uri.parse(path).getScheme() == null) {
            FileInputStream in = new FileInputStream(path);
            try {
                mMediaPlayer.setDataSource(in.getFD());
            } finally {
                in.close();
            }
        } else {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(path));
        }
    }

    public void setLooping(boolean looping) {
        mMediaPlayer.setLooping(looping);
    }

    public void prepare() throws IOException {
        if (mSurface != null) mMediaPlayer.setSurface(mSurface);
        mMediaPlayer.prepare();
    }

    public void start() {
        mMediaPlayer.start();
    }

    public void stop() {
        mMediaPlayer.stop();
    }

    private void scaleVideo(int videoWidth, int videoHeight) {
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) return;
        float sx = (float) getWidth() / videoWidth, sy = (float) getHeight() / videoHeight;
        // The scale is always a center crop in this stub; the library lets setScalableType or the
        // scalableType layout attribute choose how the video fits.
        float scale = Math.max(sx, sy);
        Matrix matrix = new Matrix();
        matrix.setScale(scale / sx, scale / sy, getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        mMediaPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        scaleVideo(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mMediaPlayer.setSurface(null);
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mMediaPlayer.release();
    }
}
