package com.belredex.allysian.ui.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ScaleAndZoomImageView;
import com.belredex.allysian.utils.AWSUtils;
import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen, swipeable and zoomable pictures of a conversation ("assets", a wrapped AssetData
 * list), opened on "position".
 */
public class ImageSliderActivity extends AppCompatActivity {

    private List<AssetData> assets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);
        List<AssetData> unwrapped = getIntent().hasExtra("assets") ? Parcels.unwrap(getIntent().getParcelableExtra("assets")) : null;
        assets = unwrapped != null ? unwrapped : new ArrayList<>();
        TextView counter = findViewById(R.id.image_slider_counter);
        ViewPager pager = findViewById(R.id.image_slider_pager);
        findViewById(R.id.image_slider_close).setOnClickListener(v -> finish());

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return assets.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ScaleAndZoomImageView image = new ScaleAndZoomImageView(container.getContext(), null);
                AssetData asset = assets.get(position);
                // Files not uploaded yet load from disk; the others load the full picture.
                if (asset.is_local && !TextUtils.isEmpty(asset.local_path)) {
                    Picasso.with(container.getContext()).load(new File(asset.local_path)).into(image);
                } else {
                    Picasso.with(container.getContext()).load(AWSUtils.getUri(asset.file_path, asset.file_name)).into(image);
                }
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counter.setText(getString(R.string.image_slider_counter, position + 1, assets.size()));
            }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), assets.size() - 1));
        pager.setCurrentItem(position, false);
        if (!assets.isEmpty()) counter.setText(getString(R.string.image_slider_counter, position + 1, assets.size()));
    }
}
