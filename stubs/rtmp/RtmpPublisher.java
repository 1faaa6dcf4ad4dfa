// Stand-in for an RTMP push library (none is named by the code or served for this API): it shows the camera
// preview on the given surface but sends no stream.
package rtmp;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

public class RtmpPublisher {
    private static final String TAG = "RtmpPublisher";
    private final SurfaceHolder holder;
    private Camera camera;

    public RtmpPublisher(SurfaceHolder holder) {
        this.holder = holder;
    }

    public void startPublish(String url) {
        camera = Camera.open();
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                Log.e(TAG, "preview failed", e);
            }
        }
        Log.i(TAG, "publishing to " + url);
    }

    public void stopPublish() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
