package com.belredex.allysian.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ImageSource;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ScaleAndZoomImageView;
import com.belredex.allysian.utils.downloadimage.FileUtil;

/**
 * Square crop of the picture in the "path" extra: the user zooms and pans it inside the frame, and
 * OK returns the framed part as a new file in the "path" extra of the result.
 */
public class CropperActivity extends AppCompatActivity {

    private static final String EXTRA_PATH = "path";

    private ScaleAndZoomImageView ivCrop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropper);
        ivCrop = findViewById(R.id.ivCrop);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(FileUtil.getImageToUpload(this, path));
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ivCrop.setImage(ImageSource.bitmap(bitmap));
        findViewById(R.id.tvCropCancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.tvCropDone).setOnClickListener(v -> crop());
    }

    private void crop() {
        if (!ivCrop.isDrawCropping()) return;
        String file = FileUtil.saveImageToStorage(this, ivCrop.takeRectanglePicture(), "crop");
        if (TextUtils.isEmpty(file)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, file));
        }
        finish();
    }
}
