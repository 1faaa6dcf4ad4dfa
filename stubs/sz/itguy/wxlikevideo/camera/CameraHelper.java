// 代替 WXLikeVideo 的 sz.itguy.wxlikevideo.camera.CameraHelper（android.hardware.Camera）
package sz.itguy.wxlikevideo.camera;

import android.hardware.Camera;

public class CameraHelper {

    /** 后置摄像头的 id，没有后置时取 0 */
    public static int getDefaultCameraID() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return i;
        }
        return 0;
    }

    /** 打开失败（无相机、被占用、无权限）时返回 null */
    public static Camera getCameraInstance(int cameraId) {
        try {
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
