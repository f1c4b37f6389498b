/*
 * Downloads a navigation item's normal icon and then its active icon, stores each bitmap on disk
 * under a key derived from the item, and hands one combined, tinted drawable to the subclass on
 * the UI thread. The constructor starts the first download, and its OkHttp callback starts the
 * second, passing along the normal drawable. Only the second stage builds the drawable and calls
 * onResponseDrawable. If either icon's path or name is empty, the chain stops and the subclass is
 * never called.
 */
package com.belredex.allysian.ui.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SimpleCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Subclasses supply onResponseDrawable; creating an instance is enough to start the downloads.
 */
abstract class DownloadBitmap {
    /**
     * One client per instance, shared by the normal and active icon requests.
     */
    private OkHttpClient client; // okhttp

    Context context;

    /**
     * Called on the UI thread at most once per instance, and only after both icons have
     * downloaded.
     */
    public abstract void onResponseDrawable(Drawable drawable);

    /**
     * The context must be an Activity, because the final stage casts it to post the result with
     * runOnUiThread.
     */
    public DownloadBitmap(Context context, WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        this.context = context;
        this.client = new OkHttpClient();
        // The download starts only when both the path and the name of the normal icon are
        // non-empty.
        if (!TextUtils.isEmpty(item.png_icon_path) && !TextUtils.isEmpty(item.png_icon_name)) {
            this.initDownload(AWSUtils.getUri(item.png_icon_path, item.png_icon_name), null, item, true);
        }
    }

    /**
     * Stage one has isNormal true and normalDrawable null; stage two has isNormal false and
     * carries stage one's drawable. The enqueue runs the callback off the main thread.
     */
    final void initDownload(Uri uri, Drawable normalDrawable, WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item, boolean isNormal) {
        Request request = new Request.Builder().url(uri.toString()).build();
        client.newCall(request).enqueue(new SimpleCallBack() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);
                // The same decoded bitmap is both saved to disk and wrapped as a drawable.
                Bitmap bitmapNormal = FileUtils.getBitmap(response.body().byteStream());

                BitmapDrawable drawableSrc = new BitmapDrawable(context.getResources(), bitmapNormal);

                // With isNormal false and a null normalDrawable, neither branch runs and nothing
                // happens.
                if (isNormal) {
                    // save Normal Local
                    if (getTitleSecondNavigationList(item) != null) {
                        FileUtils.saveBitmapLocal(context, bitmapNormal, getTitleSecondNavigationList(item));
                    }

                    if (!TextUtils.isEmpty(item.png_active_icon_path) && !TextUtils.isEmpty(item.png_active_icon_name)) {
                        // The recursive call reuses the same client and item, so both icons finish
                        // before any result is delivered.
                        initDownload(AWSUtils.getUri(item.png_active_icon_path, item.png_active_icon_name), drawableSrc, item, false);
                    }

                } else if (normalDrawable != null) {
                    // save Select Local
                    if (getTitleSecondActiveNavigationList(item) != null) {
                        FileUtils.saveBitmapLocal(context, bitmapNormal, getTitleSecondActiveNavigationList(item));
                    }

                    // set Select Drawable Local
                    Drawable drawableSelect = UIUtils.getDrawable(normalDrawable, drawableSrc);
                    // The combined drawable is tinted white over its own pixels and then sized
                    // square to navigation_img_height before being posted to the main thread.
                    drawableSelect.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    int size = context.getResources().getDimensionPixelSize(R.dimen.navigation_img_height);
                    drawableSelect.setBounds(0, 0, size, size);

                    ((Activity) context).runOnUiThread(() -> onResponseDrawable(drawableSelect));

                }
            }
        });
    }

    /**
     * Picks the disk key for the normal icon: localKey of the icon name if one is set, otherwise
     * the title, otherwise null, in which case nothing is saved. For example, an empty icon name
     * with title "Home" gives the key "Home".
     */
    final String getTitleSecondNavigationList(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.png_icon_name)) {
                return WhiteLabelSettingPresenter.localKey(item.png_icon_name);
            } else if (!TextUtils.isEmpty(item.title)) {
                return item.title;
            }
        }
        return null;
    }

    /**
     * Same rule as the normal key, but it uses the active icon name, so the two bitmaps get
     * different keys whenever both names are set.
     */
    final String getTitleSecondActiveNavigationList(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.png_active_icon_name)) {
                return WhiteLabelSettingPresenter.localKey(item.png_active_icon_name);
            } else if (!TextUtils.isEmpty(item.title)) {
                return item.title;
            }
        }
        return null;
    }
}
