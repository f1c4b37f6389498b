/*
 * Shows a live camera preview, takes one still picture, writes it as a JPEG to the file named by
 * the MediaStore.EXTRA_OUTPUT extra, and returns RESULT_OK once the user confirms. Control runs
 * from onStart to the surface callback, then to initCamera through the permission dispatcher, and
 * from there to the preview. A shutter tap goes through takePhoto to onPictureTaken, which saves
 * the picture on a background thread and switches the buttons into review mode. In review mode the
 * picture can be rotated, confirmed or discarded, and btnOk's visibility is the flag that marks
 * this mode. The camera is opened in initCamera and released in onStop, so every restart reopens
 * it.
 */
package com.belredex.allysian.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.LevelListDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

@RuntimePermissions
public class CameraActivity extends Activity implements Camera.PictureCallback {

    /**
     * Angle in degrees applied on each rotate-button press; being negative, it turns the saved
     * picture a quarter turn counter-clockwise in Android's matrix convention.
     */
    private static final float ROTATE_DEGREE = -90f;

    @BindView(R.id.surface)
    protected SurfaceView surface;

    @BindView(R.id.surfaceFrame)
    protected View surfaceFrame;

    @BindView(R.id.takePicture)
    protected View btnTakePicture;

    @BindView(R.id.btnDone)
    protected View btnOk;

    @BindView(R.id.btnRotatePicture)
    protected View btnRotatePicture;

    @BindView(R.id.cameraFlash)
    protected ImageView btnCameraFlash;

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    @BindView(R.id.switchCamera)
    protected View btnSwitchCamera;

    @BindView(R.id.imgPreview)
    protected ImageView imgPreview;

    @BindView(R.id.textView2)
    protected TextView title;

    private AudioManager audioMngr;
    private MediaActionSound shotSound;
    private SurfaceHolder surfaceHolder;

    /**
     * Open camera; null after onStop or switchCamera has released it, and also when opening
     * failed.
     */
    private Camera camera;
    /**
     * Parameters read in initCamera and reused by the flash button, so flash changes are written
     * back on top of the focus settings chosen there.
     */
    private Camera.Parameters cameraParams;
    /**
     * Flash modes the button offers, in the order the camera reports them; each press of the flash
     * button moves to the next entry.
     */
    private List<FlashState> flashStates = new ArrayList<>();

    private int height;
    private int width;
    /**
     * Degrees passed to setDisplayOrientation; onPictureTaken also uses this value to decide
     * whether and how to rotate the saved JPEG.
     */
    private int cameraOrientation;

    /**
     * Index into the device's cameras. It stays 0 unless initCameraId finds a match, and
     * switchCamera advances it with wraparound.
     */
    private int cameraId;
    private List<Camera.Size> mSupportedPreviewSizes;
    /**
     * Non-null while a save or rotate thread is running. rotatePicture refuses to start a second
     * thread while it is set, and onOk joins it.
     */
    private Thread saveResultThread;
    private WhiteLabelSettingPresenter whiteLabelSettingPresenter;
    /**
     * True between an autoFocus request and its callback, so a second shutter tap can cancel
     * focusing and shoot at once.
     */
    private boolean cameraIsFocusing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);

        whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;

        audioMngr = (AudioManager) this.getSystemService(AUDIO_SERVICE);

        // The output Uri is converted through java.net.URI so that a file URI becomes a File. On a
        // syntax error resultFile stays null and nothing is written.
        if(getIntent().hasExtra(MediaStore.EXTRA_OUTPUT)) {
            Uri uri = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try {
                resultFile = new File(new URI(uri.toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        // The task_id extra carries a TaskTypeResponse; its title replaces the layout's title text
        // only when it is non-empty.
        if (getIntent().hasExtra("task_id")) {
            TaskTypeResponse taskTypeResponse = getIntent().getParcelableExtra("task_id");
            if (taskTypeResponse != null && !TextUtils.isEmpty(taskTypeResponse.title)) {
                title.setText(taskTypeResponse.title);
            }
        }

        // Chooses the camera before any surface exists, so the first initCamera call opens the
        // requested one.
        initCameraId();

        // Starts in capture mode with the review buttons hidden. Switch and flash are shown only
        // when the hardware has more than one camera or a flash; initFlashIconStateDrawables later
        // refines flash visibility for each camera.
        btnOk.setVisibility(View.INVISIBLE);
        btnRotatePicture.setVisibility(View.INVISIBLE);
        btnSwitchCamera.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.INVISIBLE);
        btnCameraFlash.setVisibility(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ? View.VISIBLE : View.INVISIBLE);
        imgPreview.setVisibility(View.GONE);
    }


    /**
     * Scans the dashboard buttons of the shared white-label presenter for those linking to
     * "task_type" with the given id and copies the title. When several match, the last one wins.
     * Nothing changes when the presenter or its list is null.
     */
    private void setCameraTitle(int linkedId) {
        if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.getActionsDashboardButtons() != null) {
            for (WhiteLabelSettingResponse.ActionsDashboardButtons actionsDashboardButton : whiteLabelSettingPresenter.getActionsDashboardButtons()) {
                if ("task_type".equals(actionsDashboardButton.linkto.value)) {
                    if (actionsDashboardButton.linkto_data.value == linkedId) {
                        title.setText(actionsDashboardButton.title);
                    }
                }
            }
        }

    }

    /**
     * Picks the camera whose facing equals the CAMERA_FACING extra. The loop does not stop at the
     * first match, so with two matches the higher index wins. With a single camera or no match,
     * cameraId stays 0.
     */
    private void initCameraId() {
        if (getIntent().hasExtra("android.intent.extras.CAMERA_FACING")) {
            int cameraFacing = getIntent().getIntExtra("android.intent.extras.CAMERA_FACING", 0);
            if (Camera.getNumberOfCameras() > 1) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, info);
                    if(info.facing == cameraFacing) {
                        cameraId = i;
                    }
                }
            }
        }
    }

    private void onShowProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void onHideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start the holder is created and the camera opens once surfaceCreated fires.
        // On later starts where the surface survived, the camera is reopened directly because
        // onStop released it.
        if(surfaceHolder == null) {
            initSurfaceView();
        } else {
            CameraActivityPermissionsDispatcher.initCameraWithPermissionCheck(this);
        }
    }

    /**
     * Rebuilds flashStates from the current parameters, keeping only the on, off and auto modes in
     * the order reported. With null parameters or none of these modes the list stays empty and the
     * flash button is hidden.
     */
    private void initFlashIconStateDrawables() {
        List<String> flashModes = new ArrayList<>();
        if(cameraParams != null) {
            flashModes = cameraParams.getSupportedFlashModes();
        }
        LevelListDrawable flashImg = new LevelListDrawable();

        flashStates.clear();
        if(flashModes != null && !flashModes.isEmpty()) {
            for (String flashMode : flashModes) {
                if(Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
                    flashStates.add(new FlashState(Camera.Parameters.FLASH_MODE_ON, R.drawable.icn_camera_flash_on));
                } else if(Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                    flashStates.add(new FlashState(Camera.Parameters.FLASH_MODE_OFF, R.drawable.icn_camera_flash_off));
                } else if(Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)) {
                    flashStates.add(new FlashState(Camera.Parameters.FLASH_MODE_AUTO, R.drawable.icn_camera_flash_auto));
                }
            }
        }
        if(flashStates.isEmpty()) {
            btnCameraFlash.setVisibility(View.INVISIBLE);
        } else {
            btnCameraFlash.setVisibility(View.VISIBLE);
            // initCamera then replaces this drawable with the icon for the current mode when that
            // mode is in the list.
            btnCameraFlash.setImageDrawable(flashImg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that a grant resumes initCamera or takePhoto.
        CameraActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing in onStop frees the camera for other apps. Setting it to null makes the next
        // initCamera reopen it.
        if(camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shutter sound player that playShotSound creates on first use.
        if (shotSound != null) {
            shotSound.release();
            shotSound = null;
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    protected void initCamera() {
        // Keeps an already open camera, since both onStart and surfaceCreated can lead here.
        if(camera == null) {
            camera = openCamera();
        }

        if(camera != null) {
            // Sizes the SurfaceView to cover the screen before the preview starts.
            setPreviewSize(true);
        }

        if(camera != null) {
            try {
                // The orientation depends on the current display rotation and the selected camera,
                // so it is recomputed on every open, including after switchCamera.
                cameraOrientation = getCameraOrientation(getWindowManager().getDefaultDisplay().getRotation(), cameraId);
                camera.setDisplayOrientation(cameraOrientation);

                cameraParams = camera.getParameters();
                // The preview is stopped before the parameters and display target change, and
                // restarted below.
                camera.stopPreview();

                // Focus mode preference is continuous-picture, then auto, then infinity, and
                // otherwise the first supported mode. takePhoto checks for continuous-picture to
                // skip the autofocus step.
                List<String> focusModes = cameraParams.getSupportedFocusModes();
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if(focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                } else if(focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                    cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
                } else if(focusModes != null && !focusModes.isEmpty()) {
                    cameraParams.setFocusMode(focusModes.get(0));
                }
                camera.setParameters(cameraParams);
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The icon is matched to the flash mode the camera currently reports. If that mode is not
        // on, off or auto, the icon is not changed.
        initFlashIconStateDrawables();
        if(!flashStates.isEmpty()) {
            String flashMode = cameraParams.getFlashMode();
            int idx = FlashState.findByName(flashStates, flashMode);
            if(idx != -1) {
                FlashState state = flashStates.get(idx);
                btnCameraFlash.setImageResource(state.drawableResId);
            }
        }
    }

    /**
     * Sets the SurfaceView's layout size so the preview keeps its aspect ratio. With fullScreen
     * true the preview covers the screen and overflows on one axis; with false it fits inside.
     * Example: a portrait screen of 1080x2160 with a 1280x720 preview gives a 720x1280 rect. The
     * display-to-preview START mapping scales by 1280/2160 and its inverse by 1.6875, so the
     * surface becomes 1215x2160 and overhangs the width.
     */
    void setPreviewSize( boolean fullScreen ) {

        // получаем размеры экрана
        Display display = getWindowManager().getDefaultDisplay();
        // A square screen counts as portrait, so its preview size is swapped.
        boolean widthIsMax = display.getWidth() > display.getHeight();

        // определяем размеры превью камеры
        Camera.Size size = camera.getParameters().getPreviewSize();

        RectF rectDisplay = new RectF();
        RectF rectPreview = new RectF();

        // RectF экрана, соотн. сторон которого равнять будем с камерой
        rectDisplay.set(0, 0, display.getWidth(), display.getHeight());

        // RectF первью
        if (widthIsMax) {
            // превью в горизонтальной ориентации
            rectPreview.set(0, 0, size.width, size.height);
        } else {
            // превью в вертикальной ориентации
            rectPreview.set(0, 0, size.height, size.width);
        }

        Matrix matrix = new Matrix();
        // подготовка матрицы преобразования
        if (!fullScreen) {
            // если превью будет "втиснут" в экран
            matrix.setRectToRect(rectPreview, rectDisplay, Matrix.ScaleToFit.START);
        } else {
            // если экран будет "втиснут" в превью
            matrix.setRectToRect(rectDisplay, rectPreview, Matrix.ScaleToFit.START);
            // Inverting turns the display-to-preview fit into a preview-to-display scale, which
            // fills the screen instead of fitting inside it.
            matrix.invert(matrix);
        }
        // преобразование
        matrix.mapRect(rectPreview);

        // установка размеров surface из получившегося преобразования

        surface.getLayoutParams().height = (int) (rectPreview.bottom);
        // Both sizes are truncated to whole pixels.
        surface.getLayoutParams().width = (int) (rectPreview.right);

    }

    /**
     * Registers the surface callbacks. The camera is opened only once the surface exists, because
     * setPreviewDisplay needs a live holder.
     */
    private void initSurfaceView() {
        surfaceHolder = this.surface.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                CameraActivityPermissionsDispatcher.initCameraWithPermissionCheck(CameraActivity.this);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
                Timber.e("surfaceChanged ------> : " + width + "   " + height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Clearing the holder makes the next onStart build a new holder and wait for
                // surfaceCreated again.
                CameraActivity.this.surfaceHolder = null;
            }
        });
        // The push-buffer type is required for camera preview on old API levels and ignored on
        // newer ones.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Opens the camera at cameraId. A NoSuchMethodError from Camera.open(int) falls back to the
     * default camera; any other failure is logged and yields null.
     */
    private Camera openCamera() {
        Camera camera = null;
        try {
            Timber.d("Camera ID: " + cameraId);
            camera = Camera.open(cameraId);
        } catch (NoSuchMethodError e) {
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }



    /**
     * Combines the display rotation with the sensor's mounting angle to get the
     * setDisplayOrientation value. Back camera with sensor at 90 and ROTATION_0: (90 - 0 + 360) %
     * 360 = 90. Front camera with sensor at 270 and ROTATION_0: 270, then (360 - 270) % 360 = 90.
     * If the camera info APIs are unavailable, the result is 0.
     */
    private int getCameraOrientation(int rotation, int cameraId) {
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            // Any other rotation value keeps 0 degrees.
            case Surface.ROTATION_270: degrees = 270; break;
        }

        int result = 0;

        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                result = (info.orientation - degrees + 360) % 360;
            }
        } catch (NoSuchMethodError | NoClassDefFoundError e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Releases the current camera, steps cameraId to the next index, wrapping to 0 past the last
     * camera (with two cameras, 0 to 1 to 0), and reopens through the permission check.
     */
    @OnClick(R.id.switchCamera)
    protected void switchCamera() {
        if(camera != null) {
            try {
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cameraId++;
        if(cameraId >= Camera.getNumberOfCameras()) {
            cameraId = 0;
        }
        CameraActivityPermissionsDispatcher.initCameraWithPermissionCheck(this);
    }

    /**
     * Advances to the flash state after the one the parameters report. Example: with states [off,
     * auto, on] and current "on" at index 2, the index becomes 3 and wraps to 0, giving off. A
     * current mode not in the list gives -1 and then 0, the first state.
     */
    @OnClick( R.id.cameraFlash)
    protected void switchFlashMode() {
        if(camera == null) {
            return;
        }
        if(!flashStates.isEmpty()) {
            try {
                String flashMode = cameraParams.getFlashMode();
                int idx = FlashState.findByName(flashStates, flashMode);
                idx++;
                if (idx >= flashStates.size()) {
                    idx = 0;
                }
                FlashState state = flashStates.get(idx);
                btnCameraFlash.setImageResource(state.drawableResId);
                camera.cancelAutoFocus();
                cameraParams.setFlashMode(state.stateName);
                camera.setParameters(cameraParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shown when camera permission was denied with never-ask-again. Allow opens the app's system
     * settings, since the runtime dialog will no longer appear.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    protected void neverAskCameraPermissionsSelected() {
        new AlertDialog.Builder(this)
                .setMessage("To continue using camera please enable Camera permissions.")
                .setPositiveButton("Allow", (dialog, which) -> Navigator.openDeviceAppSetting(this))
                .setNegativeButton("Disable", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * The same dialog for the storage permissions that saving a picture requires.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void neverAskStoragePermission() {
        new AlertDialog.Builder(this)
                .setMessage("To continue using camera please enable Storage permissions.")
                .setPositiveButton("Allow", (dialog, which) -> Navigator.openDeviceAppSetting(this))
                .setNegativeButton("Disable", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @OnClick( R.id.takePicture)
    protected void onTakePhotoClick() {
        // Storage permission is checked before shooting because the result is written to a file.
        CameraActivityPermissionsDispatcher.takePhotoWithPermissionCheck(this);
    }

    /**
     * Shoots at once in continuous-picture mode. Otherwise it runs one autofocus and shoots only
     * if focusing succeeds, so a failed focus takes no picture. A tap while focusing is in
     * progress cancels it and shoots unfocused. With no open camera nothing happens.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    protected void takePhoto() {
        if (camera != null) {
            if (camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                camera.takePicture(null, null, this);
            } else if(!cameraIsFocusing) {
                cameraIsFocusing = true;
                camera.autoFocus((success, cam) -> {
                    // Cleared before any shot so the flag resets whether focusing succeeded or
                    // not.
                    cameraIsFocusing = false;
                    if (success) {
                        cam.takePicture(null, null, this);
                    }
                });
            } else {
                camera.cancelAutoFocus();
                cameraIsFocusing = false;
                camera.takePicture(null, null, this);
            }
        }
    }

    @OnTouch( R.id.takePicture)
    protected boolean changTakeIcon() {
        // Returning false leaves the touch unconsumed so the click handler still runs.
        // discardTakenPicture resets the background to the ring.
        btnTakePicture.setBackgroundResource(R.drawable.circle_gray); // change color
        return false;
    }

    /**
     * Switches the UI to review mode at once and saves the JPEG on a background thread. The
     * preview image and rotate button appear only when the save finishes.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        saveResultThread = new Thread(() -> {
            Bitmap bitmap = null;
            try {
                if (resultFile != null) {
                    if (resultFile.exists()) {
                        resultFile.delete();
                    }
                    try (OutputStream os = new FileOutputStream(resultFile)) {
                        // Starts as true, so with orientation 0, or when rotating fails, the raw
                        // camera bytes are written unchanged.
                        boolean rotationError = true;
                        if (cameraOrientation != 0) {
                            rotationError = saveRotatedImage(data, os);
                        } else {
                            // In the unrotated case the preview is decoded straight from the
                            // camera bytes.
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        }
                        if(rotationError) {
                            os.write(data);
                        } else {
                            // After a rotated save the preview is decoded from the file, so it
                            // shows exactly what was written.
                            bitmap = BitmapFactory.decodeFile(resultFile.getAbsolutePath());
                        }
                    }
                }
            } catch (Exception e) {
                // Any error is only logged; the UI still moves on, possibly with a null preview
                // bitmap.
                e.printStackTrace();
            }
            final Bitmap b = bitmap;
            // View updates run on the UI thread. Clearing saveResultThread there enables
            // rotatePicture and lets onOk skip the join.
            runOnUiThread(() -> {
                imgPreview.setImageBitmap(b);
                imgPreview.setVisibility(View.VISIBLE);

                btnTakePicture.setVisibility(View.INVISIBLE);
                btnRotatePicture.setVisibility(View.VISIBLE);

                onHideProgress();
                saveResultThread = null;
            });
        });
        onShowProgress();
        saveResultThread.start();

        // btnOk becomes visible before the save ends, which already makes pictureIsTaken true.
        btnOk.setVisibility(View.VISIBLE);
        btnSwitchCamera.setVisibility(View.INVISIBLE);
        btnCameraFlash.setVisibility(View.INVISIBLE);

        // The shutter is disabled so no second picture can be requested during review.
        btnTakePicture.setEnabled(false);

        playShotSound();
    }

    /**
     * Writes the rotated (and for the front camera mirrored) picture to the stream.
     * Returns true if this failed and nothing was written.
     */
    private boolean saveRotatedImage(byte[] data, OutputStream os) {
        boolean rotationError = true;
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                // For the front camera (facing value 1, CameraInfo.CAMERA_FACING_FRONT), the
                // matrix rotates by 180 for orientation 0 or by 270 for 90, then negates x to
                // mirror. Any other orientation is mirrored without rotation; for example, 90
                // gives rotate 270 then mirror.
                if (info.facing == 1) {
                    Matrix matrixMirrorY = new Matrix();
                    matrixMirrorY.setValues(new float[]{-1.0f, 0.0f, 0.0f, 0.0f, 1.0f,
                            0.0f, 0.0f, 0.0f, 1.0f});
                    if (cameraOrientation == 0) {
                        matrix.postRotate(180.0f);
                    } else if (cameraOrientation == 90) {
                        matrix.postRotate(270.0f);
                    }
                    matrix.postConcat(matrixMirrorY);
                } else {
                    // For the back camera the same angle used for the display is applied to the
                    // picture.
                    matrix.setRotate(cameraOrientation);
                }
                Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                // The source is freed right after copying; compress writes a JPEG at quality 100.
                bitmap.recycle();
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                // Set only after compress returns, so an earlier exception leaves true and the
                // caller writes the raw bytes.
                rotationError = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotationError;
    }

    /**
     * Rewrites the saved file rotated by ROTATE_DEGREE on a background thread, so a 4000x3000
     * image becomes 3000x4000. The call is ignored while another save or rotate is running. The
     * preview changes only if the file decoded.
     */
    @OnClick( R.id.btnRotatePicture)
    protected void rotatePicture() {
        if (saveResultThread != null) {
            return;
        }
        onShowProgress();
        saveResultThread = new Thread(() -> {
            Bitmap bitmap = null;
            try {
                if (resultFile != null) {
                    Bitmap source = BitmapFactory.decodeFile(resultFile.getAbsolutePath());
                    if (source != null) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(ROTATE_DEGREE);
                        bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
                        source.recycle();
                        try (OutputStream os = new FileOutputStream(resultFile)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap b = bitmap;
            runOnUiThread(() -> {
                if (b != null) {
                    imgPreview.setImageBitmap(b);
                    imgPreview.setVisibility(View.VISIBLE);
                }
                onHideProgress();
                saveResultThread = null;
            });
        });
        saveResultThread.start();
    }

    @OnClick(R.id.btnDone)
    protected void onOk() {
        if(saveResultThread != null) {
            try {
                // Waits for a running save or rotate so the file is complete before RESULT_OK is
                // returned. The join blocks the UI thread until then.
                saveResultThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btnCancel)
    protected void onCancel() {
        // In review mode Cancel returns to the live preview instead of leaving. Otherwise a
        // running save thread is interrupted and the screen closes.
        if(pictureIsTaken()) {
            discardTakenPicture();
        } else {
            if (saveResultThread != null) {
                saveResultThread.interrupt();
                saveResultThread = null;
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like Cancel, except that leaving goes through the default back handling.
        if(pictureIsTaken()) {
            discardTakenPicture();
        } else {
            if (saveResultThread != null) {
                saveResultThread.interrupt();
                saveResultThread = null;
            }
            super.onBackPressed();
        }
    }

    /**
     * Restores capture mode by undoing the visibility changes made in onPictureTaken and
     * restarting the preview, which stopped when the picture was taken. The file already written
     * is left in place.
     */
    private void discardTakenPicture() {
        btnOk.setVisibility(View.INVISIBLE);
        btnSwitchCamera.setVisibility(View.VISIBLE);
        btnCameraFlash.setVisibility(View.VISIBLE);
        btnRotatePicture.setVisibility(View.INVISIBLE);

        btnTakePicture.setVisibility(View.VISIBLE);
        btnTakePicture.setEnabled(true);
        btnTakePicture.setBackgroundResource(R.drawable.ring_gray); // change color

        imgPreview.setImageBitmap(null);
        imgPreview.setVisibility(View.GONE);

        camera.startPreview();
    }

    private boolean pictureIsTaken() {
        // Review mode is tracked through btnOk's visibility, so anything that shows or hides that
        // button changes this state.
        return btnOk.getVisibility() == View.VISIBLE;
    }

    private void playShotSound() {
        // The shutter sound plays only when the notification stream volume is above zero. The
        // player is created on first use and kept until onDestroy.
        if(audioMngr.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
            if (shotSound == null) {
                shotSound = new MediaActionSound();
            }
            shotSound.play(MediaActionSound.SHUTTER_CLICK);
        }
    }

    /**
     * Destination taken from EXTRA_OUTPUT. It is null when the extra is absent or unparsable, and
     * then nothing is saved or rotated.
     */
    private File resultFile;

    /**
     * Pairs a Camera.Parameters flash mode name with its button icon.
     */
    private static class FlashState {

        private final String stateName;
        private final int drawableResId;

        FlashState(String stateName, int drawableResId) {
            this.stateName = stateName;
            this.drawableResId = drawableResId;
        }

        /**
         * Linear search by mode name. It returns -1 when the name is absent, including when
         * stateName is null.
         */
        static int findByName(List<FlashState> flashStates, String stateName) {
            for(int i = 0; i < flashStates.size(); i++) {
                if(flashStates.get(i).stateName.equals(stateName)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
