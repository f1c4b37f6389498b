// Stand-in for Ant Media's LiveVideoBroadcaster service (a sample project, not published). No camera
// stream or RTMP server can be had: the camera is never opened and nothing is broadcast, but the
// permission check and request are real (request code 8954, which the activity handles).
package io.antmedia.android.broadcaster;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.antmedia.android.broadcaster.utils.Resolution;

public class LiveVideoBroadcaster extends Service implements ILiveVideoBroadcaster {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private final IBinder binder = new LocalBinder();
    private Activity activity;

    /** Told whether the camera was opened. */
    public interface OpenCameraCallbacks {
        void opencamera(boolean isOpencamera);
    }

    public class LocalBinder extends Binder {
        public ILiveVideoBroadcaster getService() {
            return LiveVideoBroadcaster.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void init(Activity activity, GLSurfaceView glView) {
        this.activity = activity;
    }

    @Override
    public void setAdaptiveStreaming(boolean enable) {
    }

    @Override
    public void setDisplayOrientation() {
    }

    @Override
    public void openCamera(int cameraId, ILiveVideoBroadcaster broadcaster) {
        if (activity instanceof OpenCameraCallbacks) {
            ((OpenCameraCallbacks) activity).opencamera(false);
        }
    }

    @Override
    public void changeCamera(ILiveVideoBroadcaster broadcaster) {
    }

    @Override
    public boolean isPermissionGranted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void requestPermission() {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 8954);
        }
    }

    @Override
    public boolean startBroadcasting(String rtmpUrl) {
        return false;
    }

    @Override
    public void stopBroadcasting() {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void setResolution(Resolution size) {
    }
}
