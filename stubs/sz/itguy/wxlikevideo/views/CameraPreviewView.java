// 代替 WXLikeVideo 的 sz.itguy.wxlikevideo.views.CameraPreviewView：显示相机预览的 SurfaceView
package sz.itguy.wxlikevideo.views;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {
    private Camera mCamera;
    private int mCameraId;
    private int mRecordOrientation;

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera, int cameraId) {
        mCamera = camera;
        mCameraId = cameraId;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = getContext() instanceof Activity
                ? ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation() : Surface.ROTATION_0;
        int degrees = rotation * 90;
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        mRecordOrientation = front ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
        // 前置摄像头的预览是镜像的
        camera.setDisplayOrientation(front ? (360 - mRecordOrientation) % 360 : mRecordOrientation);
        Surface surface = getHolder().getSurface();
        if (surface != null && surface.isValid()) startPreview(getHolder());
    }

    public Camera getCamera() {
        return mCamera;
    }

    public int getCameraId() {
        return mCameraId;
    }

    /** 录像的方向提示（角度） */
    public int getRecordOrientation() {
        return mRecordOrientation;
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera == null) return;
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            android.util.Log.e("CameraPreviewView", "startPreview", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
