// 代替 WXLikeVideo 的 sz.itguy.wxlikevideo.recorder.WXLikeVideoRecorder：
// 用 MediaRecorder 把 CameraPreviewView 的相机录成 mp4，存到外部存储下给定的文件夹。
package sz.itguy.wxlikevideo.recorder;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import sz.itguy.wxlikevideo.views.CameraPreviewView;

public class WXLikeVideoRecorder {
    private static final String TAG = "WXLikeVideoRecorder";
    private final File mFolder;
    private int mOutputWidth, mOutputHeight;
    private CameraPreviewView mPreview;
    private MediaRecorder mMediaRecorder;
    private String mFilePath;

    /** folder 为外部存储根目录下的相对路径，如 "/xxx/Media" */
    public WXLikeVideoRecorder(Context context, String folder) {
        mFolder = new File(Environment.getExternalStorageDirectory(), folder);
    }

    public void setOutputSize(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    public void setCameraPreviewView(CameraPreviewView preview) {
        mPreview = preview;
    }

    public boolean isRecording() {
        return mMediaRecorder != null;
    }

    public boolean startRecording() {
        Camera camera = mPreview.getCamera();
        if (camera == null || (!mFolder.isDirectory() && !mFolder.mkdirs())) return false;
        mFilePath = new File(mFolder, "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        MediaRecorder recorder = new MediaRecorder();
        try {
            camera.unlock();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(mPreview.getCameraId(), CamcorderProfile.QUALITY_LOW));
            // 相机支持时按要求的输出尺寸录制
            java.util.List<Camera.Size> sizes = camera.getParameters().getSupportedVideoSizes();
            if (sizes != null) {
                for (Camera.Size s : sizes) {
                    if (s.width == mOutputWidth && s.height == mOutputHeight) recorder.setVideoSize(s.width, s.height);
                }
            }
            recorder.setOrientationHint(mPreview.getRecordOrientation());
            recorder.setOutputFile(mFilePath);
            recorder.setPreviewDisplay(mPreview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            mMediaRecorder = recorder;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "startRecording", e);
            recorder.release();
            camera.lock();
            new File(mFilePath).delete();
            return false;
        }
    }

    /** 录得太短（没有数据）时 MediaRecorder.stop 失败，文件随即删除，返回 false */
    public boolean stopRecording() {
        if (mMediaRecorder == null) return false;
        boolean ok = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            ok = false;
            new File(mFilePath).delete();
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        mPreview.getCamera().lock();
        return ok;
    }

    public String getFilePath() {
        return mFilePath;
    }
}
