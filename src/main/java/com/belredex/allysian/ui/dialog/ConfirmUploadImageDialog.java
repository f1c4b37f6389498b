/*
 * Shows a picked image file in a zoomable view so the user can confirm it, optionally cropped,
 * before it is handed back as a file path. onStart sizes a box from the screen width, and setDatas
 * loads the file into that box through decodeFile and resizeBitmap. onClick either saves the drawn
 * crop and reports its path, or just closes. dismiss drops the listener, so the Yes path must call
 * the listener before dismissing.
 */
package com.belredex.allysian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ImageSource;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ScaleAndZoomImageView;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ConfirmUploadImageDialog extends Dialog {
    public static final int YES = 1;

    @BindView(R.id.iv_Photo)
    ScaleAndZoomImageView iv_Photo;
    @BindView(R.id.tv_Yes)
    TextView tv_Yes;
    @BindView(R.id.tv_No)
    TextView tv_No;
    private ConfirmDialogListener listener;
    private Uri imageUri;
    private String path;
    /**
     * Box the bitmap is fitted into. onStart sets it before setDatas reads it.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Package-private, so only classes in this package create it. path must name an image file
     * that can be opened and decoded, or the view stays empty.
     */
    ConfirmUploadImageDialog(Context context, ConfirmDialogListener listener, String path) {
        super(context);
        this.listener = listener;
        this.imageUri = imageUri;
        this.path = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_upload_image);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER_VERTICAL;
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 10 dp converted to pixels for the current density, for example 30 px at density 3, and
        // taken off the screen width as a margin.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
        imageWidth = UIUtils.getScreenWidth(getContext()) - space;
        // Height is one and a half times the width. For example, a 1080 px screen at density 3
        // gives width 1050 and height 1050 * 3 / 2 = 1575.
        imageHeight = (imageWidth * 3 / 2);
        // Runs on every start, so the file is decoded again each time the dialog is shown.
        setDatas();
    }

    private void setDatas() {
        File imgFile = new File(path);

        Bitmap myBitmap = decodeFile(imgFile, imageWidth, imageHeight);
        // When decoding fails, the view is left without an image.
        if (myBitmap != null) {
            iv_Photo.setImage(ImageSource.bitmap(myBitmap));
        }
    }

    @OnClick({R.id.tv_Yes, R.id.tv_No})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Yes:
                Bitmap cropped = null;
                String file = "";
                // Without a drawn crop area, file stays the empty string and the listener receives
                // that.
                if (iv_Photo.isDrawCropping()) {
                    cropped = iv_Photo.takeRectanglePicture();
                    file = FileUtil.saveImageToStorage(getContext(), cropped, "selfie_event");
                }
                // Called before dismiss, which nulls the listener.
                listener.onAction(file);
                dismiss();
                break;
            case R.id.tv_No:
                // No closes the dialog without calling the listener.
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        listener = null;
        super.dismiss();
    }

    public interface ConfirmDialogListener {
        void onAction(String filePath);
    }

    /**
     * Returns null when the file cannot be opened or decoded. Otherwise the full-size decoded bitmap is
     * scaled to the image box.
     */
    private Bitmap decodeFile(File file, int reqWidth, int reqHeight) {
        try {
            // The stream is closed in finally whether decoding returns or throws, and a failure to
            // close is ignored.
            FileInputStream in = new FileInputStream(file);
            Bitmap bitmap;
            try {
                // Decodes at full resolution, with no options, before any scaling.
                bitmap = BitmapFactory.decodeStream(in, null, null);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (bitmap == null) {
                return null;
            }
            return resizeBitmap(bitmap, imageWidth, imageHeight);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fits src inside the box while keeping its aspect ratio. The side with the larger
     * source-to-box ratio is set to the box size, and the other side is divided by that same
     * ratio. For example, 4000x3000 into 1050x1575 gives ratios 3.81 and 1.90, so the result is
     * 1050 wide and 3000 / 3.81 = 787 high. A source smaller than the box is scaled up the same
     * way.
     */
    private Bitmap resizeBitmap(Bitmap src, int requiredWidth, int requiredHeight) {
        int bitmapWidth = src.getWidth();
        int bitmapHeight = src.getHeight();
        float rateWidth = (float) bitmapWidth / (float) requiredWidth;
        float rateHeight = (float) bitmapHeight / (float) requiredHeight;
        Bitmap scaled;
        if (rateWidth > rateHeight) {
            // The cast truncates, so the computed side can fall up to one pixel short of the exact
            // ratio.
            scaled = Bitmap.createScaledBitmap(src, requiredWidth, (int) ((float) bitmapHeight / rateWidth), false);
        } else {
            scaled = Bitmap.createScaledBitmap(src, (int) ((float) bitmapWidth / rateHeight), requiredHeight, false);
        }
        Log.e("Required", requiredWidth + " - " + requiredHeight);
        Log.e("Bitmap", scaled.getWidth() + " - " + scaled.getHeight());
        return scaled;
    }
}
