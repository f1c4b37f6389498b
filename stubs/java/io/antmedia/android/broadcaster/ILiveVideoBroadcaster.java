// Stand-in for Ant Media's ILiveVideoBroadcaster (a sample project, not published): the camera and
// RTMP broadcaster that LiveVideoBroadcaster's binder hands out.
package io.antmedia.android.broadcaster;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import io.antmedia.android.broadcaster.utils.Resolution;

public interface ILiveVideoBroadcaster {
    void init(Activity activity, GLSurfaceView glView);

    void setAdaptiveStreaming(boolean enable);

    void setDisplayOrientation();

    void openCamera(int cameraId, ILiveVideoBroadcaster broadcaster);

    void changeCamera(ILiveVideoBroadcaster broadcaster);

    boolean isPermissionGranted();

    void requestPermission();

    boolean startBroadcasting(String rtmpUrl);

    void stopBroadcasting();

    boolean isConnected();

    void pause();

    void setResolution(Resolution size);
}
