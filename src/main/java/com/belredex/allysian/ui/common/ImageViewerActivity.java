package com.belredex.allysian.ui.common;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ScaleAndZoomImageView;
import com.belredex.allysian.utils.AWSUtils;
import com.squareup.picasso.Picasso;

/**
 * Full-screen, zoomable view of one picture, given either as a storage path and name or as a URL.
 */
public class ImageViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        findViewById(R.id.ivImageViewerClose).setOnClickListener(v -> finish());
        ScaleAndZoomImageView ivPhoto = findViewById(R.id.ivImageViewerPhoto);

        // Post screens use the "ImageViewerActivity.*" keys, Navigator the short ones.
        String url = getIntent().getStringExtra("image_url");
        String path = extra("ImageViewerActivity.PHOTO_PATH", "image_path");
        String name = extra("ImageViewerActivity.PHOTO_NAME", "image_name");
        Uri uri = !TextUtils.isEmpty(url) ? Uri.parse(url)
                : !TextUtils.isEmpty(path) || !TextUtils.isEmpty(name) ? AWSUtils.getUri(path, name) : null;
        if (uri != null) {
            Picasso.with(this).load(uri).into(ivPhoto);
        }
    }

    private String extra(String key, String otherKey) {
        String value = getIntent().getStringExtra(key);
        return value != null ? value : getIntent().getStringExtra(otherKey);
    }
}
