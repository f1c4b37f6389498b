package com.belredex.allysian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.renderscript.RSRuntimeException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.utils.listener.GlideListener;
import com.belredex.allysian.utils.listener.PicassoListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import jp.wasabeef.picasso.transformations.internal.RSBlur;

import timber.log.Timber;

import ul.aws.AWSManager;

/**
 * Helpers that load images into views and blur or scale bitmaps. Remote images go through getUri,
 * which prefers the CDN base URL held by the application's CDN repository and otherwise builds a
 * bucket-host URI. The display methods pass that URI, a plain URL, a File or an asset path to
 * Glide or Picasso, mostly with white or transparent placeholders and a gray error colour.
 * Spinners are made visible before a request starts and handed to a GlideListener, a
 * PicassoListener or an inline callback. The blur helpers shrink the bitmap before blurring to cut
 * the work.
 */
public class AWSUtils {

    /**
     * Host suffix that getUri's fallback prefixes with the bucket name as a subdomain.
     */
    private static final String AUTHORITY = "s3.amazonaws.com";
    private static final String SCHEME = "https";

    /**
     * Blur radius for transform; 25 is the largest radius RenderScript's intrinsic blur accepts.
     */
    private static int MAX_RADIUS = 25;
    /**
     * transform divides each side by this before blurring, so a 1080x1920 bitmap is blurred at
     * 135x240.
     */
    private static int DEFAULT_DOWN_SAMPLING = 8;

    /**
     * Fixed-size list from Arrays.asList holding one prefix: set works, add or remove throws.
     */
    public static List<String> PRIVATE_PATHS = Arrays.asList("users/");

    public static final String S3_ADDRESS = "http://s3.amazonaws.com/";
    public static final String QUERY_PARAM_PATH = "path";
    public static final String QUERY_PARAM_HASH_KEY = "hash_key";

    /**
     * Receives loadImage's Picasso result: onImageLoaded maps to Picasso's onSuccess and
     * onImageLoadError to its onError.
     */
    public interface AWSCallback {
        void onImageLoaded();

        void onImageLoadError();
    }

    /**
     * The CDN branch joins base and path+imageName by plain concatenation, so the base must end
     * with a separator: a base ending in a slash, path users/12/ and name a.jpg give the base
     * followed by users/12/a.jpg.
     */
    public static Uri getUri(String path, String imageName) {
        // TextUtils.isEmpty treats both null and an empty CDN URL as not configured.
        if(!TextUtils.isEmpty(SkylabApplication.getCdnRepository().getCDNurl())) {
            return Uri.parse(String.format("%s%s", SkylabApplication.getCdnRepository().getCDNurl(), path+imageName));
        }
        // Otherwise it builds a bucket-as-host address: https, host "<bucket>.s3.amazonaws.com",
        // path path+imageName.
        return new Uri.Builder().scheme(SCHEME).authority(String.format("%s.%s", AWSManager.S3BucketName, AUTHORITY))
                .path(path + imageName).build();
    }

    /**
     * Loads a getUri image fitCenter-scaled; the GlideListener receives pgbLoading, but unlike the
     * overloads that take the spinner earlier, this one does not make it visible first.
     */
    public static void displayImage(Context ctx, ImageView target, String path, String imageName, ProgressBar pgbLoading) {
        Glide.with(ctx)
                .load(AWSUtils.getUri(path, imageName))
                .listener(new GlideListener(pgbLoading))
                .apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .fitCenter()
                        .error(R.color.place_holder_gray))
                .into(target);
    }


    /**
     * override makes Glide decode at width x height pixels and center-crop to that size instead of
     * the view's size.
     */
    public static void displayImageWithSize(Context ctx, ImageView target, String url, int width, int height) {
        Glide.with(ctx)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .centerCrop()
                        .error(R.color.place_holder_gray)
                        .override(width, height))
                .into(target);
    }


    /**
     * Same request as the overload above, with a GlideListener added for pgbLoading.
     */
    public static void displayImageWithSize(Context ctx, ProgressBar pgbLoading,ImageView target, String url, int width, int height) {
        Glide.with(ctx)
                .load(url)
                .listener(new GlideListener(pgbLoading))
                .apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .centerCrop()
                        .error(R.color.place_holder_gray)
                        .override(width, height))
                .into(target);
    }

    /**
     * Loads a full URL center-cropped to the view, with the white placeholder and gray error
     * colour.
     */
    public static void displayImage(Context ctx, ImageView target, String url) {
        int widthPixels = ctx.getResources().getDisplayMetrics().widthPixels;
        Glide.with(ctx)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .centerCrop()
                        .error(R.color.place_holder_gray))
                .into(target);
    }

    /**
     * Picasso's fit() waits for the view to be laid out and resizes to its bounds; centerInside
     * keeps the whole image visible. A null awsCallback means the result is ignored.
     */
    private static void loadImage(Context ctx, ImageView imageView, String path, String imageName, AWSCallback awsCallback) {
        Picasso.with(ctx)
                .load(AWSUtils.getUri(path, imageName))
                .placeholder(android.R.color.transparent)
                .error(R.color.place_holder_gray)
                .fit()
                .centerInside()
                .into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        if (awsCallback != null) {
                            awsCallback.onImageLoaded();
                        }
                    }

                    @Override
                    public void onError() {
                        if (awsCallback != null) {
                            awsCallback.onImageLoadError();
                        }
                    }
                });
    }

    /**
     * Makes a remote image the button's left compound drawable. setCompoundDrawables uses the
     * bounds already set on the drawable, so it is sized to a navigation_img_height square before
     * being attached.
     */
    public static void displayImage(final Context ctx, final Button target, String url) {
        Glide.with(ctx)
                .load(url)
                .into(new CustomViewTarget<Button, Drawable>(target) {

                    // Clearing and failure both leave the button's current drawables as they are.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        // SRC_ATOP keeps the icon's alpha and paints each visible pixel white.
                        resource.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                        int size = ctx.getResources().getDimensionPixelSize(R.dimen.navigation_img_height);
                        resource.setBounds(0, 0, size, size);
                        target.setCompoundDrawables(resource, null, null, null);
                    }
                });
    }

    /**
     * Shows the spinner if one is given, then loads the getUri image centerInside over a
     * transparent placeholder; a null spinner is passed on to GlideListener as it is.
     */
    public static void displayImage(Context ctx, ImageView target, final ProgressBar pgbLoading, String path, String imageName) {
        if(pgbLoading!= null) {
            pgbLoading.setVisibility(View.VISIBLE);
        }
        Glide.with(ctx)
                .load(AWSUtils.getUri(path, imageName))
                .listener(new GlideListener(pgbLoading))
                .apply(new RequestOptions()
                        .placeholder(android.R.color.transparent)
                        .centerInside()
                        .error(R.color.place_holder_gray))
                .into(target);
    }

    /**
     * BlurTransformation gets radius 25 and sampling 1, so Picasso blurs at the size fit() chose,
     * without further shrinking.
     */
    public static void displayImageWithBlur(final Context ctx, final ImageView target, final ProgressBar pgbLoading, String path, String imageName) {
        if(pgbLoading!= null) {
            pgbLoading.setVisibility(View.VISIBLE);
        }
        Picasso.with(ctx)
                .load(AWSUtils.getUri(path, imageName))
                .placeholder(R.color.white)
                .error(R.color.place_holder_gray)
                .fit()
                .centerInside()
                .transform(new BlurTransformation(ctx, 25, 1))
                .into(target, new PicassoListener(target, pgbLoading));
    }

    /**
     * Loads from the app's bundled assets under whitelabel/, path followed by imageName, e.g. path
     * logo/ and name main.png give whitelabel/logo/main.png. On failure the spinner is hidden and
     * the imgDefault resource is loaded into the same view.
     */
    public static void displayImageFromWhiteLabel(final Context context, final ImageView imageView, final ProgressBar pgbLoading, String path, String imageName, int imgDefault) {
        if(pgbLoading!= null) {
            pgbLoading.setVisibility(View.VISIBLE);
        }
        Picasso.with(context)
                .load(String.format("file:///android_asset/whitelabel/%s%s", path, imageName))
                .placeholder(R.color.white)
                .error(R.color.place_holder_gray)
                .into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        if (pgbLoading != null) {
                            pgbLoading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError() {
                        if (pgbLoading != null) {
                            pgbLoading.setVisibility(View.GONE);
                        }
                        // This second request runs only after the asset load failed, and sets no
                        // error image of its own.
                        Picasso.with(context)
                                .load(imgDefault)
                                .placeholder(R.color.white)
                                .into(imageView);
                    }
                });

    }

    /**
     * Glide version of the asset load with no fallback resource: a missing asset leaves the gray
     * error colour in the view.
     */
    public static void displayImageFromWhiteLabel(final Context context, final ImageView imageView, final ProgressBar pgbLoading, String path, String imageName) {
        if(pgbLoading!= null) {
            pgbLoading.setVisibility(View.VISIBLE);
        }
        Glide.with(context)
                .load( String.format("file:///android_asset/whitelabel/%s%s", path, imageName))
                .listener(new GlideListener(pgbLoading))
                .apply(new RequestOptions()
                .placeholder(R.color.white)
                .error(R.color.place_holder_gray))
                .into(imageView);
    }

    /**
     * The crop comes before the rounding: rounding first would have its corners cut away by the
     * crop. corner is the radius in pixels.
     */
    public static void displayImage(final Context ctx, final ImageView target,
                                    int corner, RoundedCornersTransformation.CornerType type,
                                    final ProgressBar pgbLoading, String path, String imageName) {
        if(pgbLoading!= null) {
            pgbLoading.setVisibility(View.VISIBLE);
        }

        Glide.with(ctx)
                .load(AWSUtils.getUri(path, imageName))
                .listener(new GlideListener(pgbLoading))
                .apply(new RequestOptions()
                        .placeholder(R.color.white)
                        .error(R.color.place_holder_gray)
                        .transforms(new CenterCrop(), new RoundedCorners(corner)))
                .into(target);
    }

    /**
     * Shorthand that passes a null spinner to the spinner-taking overload.
     */
    public static void displayImage(Context ctx, ImageView target, String path, String imageName) {
        displayImage(ctx, target, null, path, imageName);
    }

    /**
     * Goes through the Picasso loader so the caller learns of success or failure through
     * awsCallback.
     */
    public static void displayImage(Context ctx, ImageView target, String path, String imageName, AWSCallback awsCallback) {
        loadImage(ctx, target, path, imageName, awsCallback);
    }

    public static void displayCircularImage(Context ctx, ImageView target, String path, String imageName) {
        displayCircularImage(ctx, target, null, path, imageName);
    }

    /**
     * Circle-cropped image with the user_image drawable as both placeholder and error, so a failed
     * load still shows that drawable.
     */
    public static void displayCircularImage(Context ctx, final ImageView imageView, final ProgressBar pgbLoading, String path, String imageName) {
        if(pgbLoading!= null) {
            pgbLoading.setVisibility(View.VISIBLE);
        }
        Glide.with(ctx)
                .load(AWSUtils.getUri(path, imageName))
                .listener(new GlideListener(pgbLoading))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user_image)
                        .fitCenter()
                        .error(R.drawable.user_image)
                        .apply(RequestOptions.circleCropTransform()))
                .into(imageView);
    }


    /**
     * URL form of the circle crop, with no spinner.
     */
    public static void displayCircularImage(Context ctx, final ImageView imageView, String url) {
        Glide.with(ctx)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user_image)
                        .fitCenter()
                        .error(R.drawable.user_image)
                        .apply(RequestOptions.circleCropTransform()))
                .into(imageView);
    }

    /**
     * Applies the same circle-crop options as the URL overload above.
     */
    public static void displayCircularImageGif(Context ctx, final ImageView imageView, String url) {
        Glide.with(ctx)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user_image)
                        .fitCenter()
                        .error(R.drawable.user_image)
                        .apply(RequestOptions.circleCropTransform()))
                .into(imageView);
    }

    /**
     * Loads a local File with Glide's defaults: no placeholder, error image or transformation.
     */
    public static void loadingImageWithFile(Context context, ImageView imageView, File file) {
        Glide.with(context)
                .load(file)
                .into(imageView);
    }

    /**
     * Logs the resolved small-image URI at debug level, then shows it circle-cropped; user must
     * not be null.
     */
    public static void displayUserThumbnail(Context ctx, ImageView target, UserEntity user) {
        Timber.d(getUri(user.image_path, user.image_name_small).toString());
        AWSUtils.displayCircularImage(ctx, target, null, user.image_path, user.image_name_small);
    }

    /**
     * Shows avatarFullName under profileImagePath circle-cropped, with no spinner.
     */
    public static void displayUserAvatar(Context ctx, ImageView target, String avatarFullName, String profileImagePath,
                                         String folder) {
        AWSUtils.displayCircularImage(ctx, target, null, profileImagePath, avatarFullName);
    }

    public static void displayUserThumbnailFromString(Context ctx, ImageView target, String path, String imgName) {
        AWSUtils.displayCircularImage(ctx, target, null, path, imgName);
    }

    /**
     * Side of a square holding about 1024x768 pixels: sqrt(786432) is about 886.8, which rounds up
     * to 887.
     */
    public static int getSize() {
        int desiredSize = 1024 * 768;
        return (int) Math.ceil(Math.sqrt(desiredSize));
    }

    public static void displayAuthorThumbnail(Context ctx, ImageView target, Post2.User user) {
        Timber.d(getUri(user.image_path, user.image_name_small).toString());
        AWSUtils.displayCircularImage(ctx, target, null, user.image_path, user.image_name_small);
    }

    /**
     * Draws the source at 1/8 scale into an RGB_565 bitmap, which drops alpha, blurs it with
     * radius 25 and recycles the source, so callers must not touch source afterwards. An 800x600
     * source is blurred at 100x75. A side shorter than 8px divides to 0, and createBitmap rejects
     * that.
     */
    public static Bitmap transform(Bitmap source, Context context) {

        int scaledWidth = source.getWidth() / DEFAULT_DOWN_SAMPLING;
        int scaledHeight = source.getHeight() / DEFAULT_DOWN_SAMPLING;

        Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // The 1/8 canvas scale lets drawing at the origin fill the small bitmap;
        // FILTER_BITMAP_FLAG smooths the shrink.
        canvas.scale(1 / (float) DEFAULT_DOWN_SAMPLING, 1 / (float) DEFAULT_DOWN_SAMPLING);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);

        // RenderScript blur from API 17 on; if it throws RSRuntimeException, or on older devices,
        // the library's Java FastBlur runs instead, with true letting it reuse the bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            try {
                bitmap = RSBlur.blur(context, bitmap, MAX_RADIUS);
            } catch (RSRuntimeException e) {
                bitmap = jp.wasabeef.picasso.transformations.internal.FastBlur.blur(bitmap, MAX_RADIUS, true);
            }

        } else {

            bitmap = jp.wasabeef.picasso.transformations.internal.FastBlur.blur(bitmap, MAX_RADIUS, true);
        }

        // Recycled only after drawBitmap has read from it.
        source.recycle();
        return bitmap;
    }

    public static class FastBlur {
        /**
         * Draws v into a bitmap at 1/16 of its measured size per side, since scaleFactorpow is
         * 1/(4*4): an 800x1600 view gives 50x100. The given bitmap is reused only if it already
         * has that size, otherwise a new ARGB_8888 one is made. v must be measured, and a side
         * that rounds to 0 makes createBitmap fail.
         */
        public static Bitmap drawViewToBitmap(Bitmap mBitmap, View v) throws Exception {
            int scaleFactor = 4;
            float scaleFactorpow = (float) 1 / (scaleFactor * scaleFactor);
            int width = v.getMeasuredWidth();
            int height = v.getMeasuredHeight();

            int scaleWidth = Math.round(width * scaleFactorpow);
            int scaleHeight = Math.round(height * scaleFactorpow);

            if (mBitmap == null || mBitmap.getWidth() != scaleWidth || mBitmap.getHeight() != scaleHeight) {
                mBitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(mBitmap);
            canvas.scale(scaleFactorpow, scaleFactorpow);
            v.draw(canvas);
            return mBitmap;
        }

        /**
         * Blurs bitmap in place with RenderScript's intrinsic blur and returns the same object.
         * radius must lie in (0, 25], and the U8_4 element expects 4-byte pixels such as
         * ARGB_8888.
         */
        public static Bitmap blur(Context context, int radius, Bitmap bitmap) throws Exception {
            RenderScript rs = RenderScript.create(context);
            Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
            Allocation allOut = Allocation.createTyped(rs, allIn.getType());

            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blurScript.setRadius(radius);
            blurScript.setInput(allIn);
            blurScript.forEach(allOut);

            // The copy back must happen before the allocations and context are destroyed;
            // afterwards none of them can be used.
            allOut.copyTo(bitmap);
            allIn.destroy();
            allOut.destroy();
            blurScript.destroy();
            rs.destroy();
            return bitmap;
        }
    }

    /**
     * Picasso transformation that scales landscape sources to maxWidth and others, squares
     * included, to maxHeight, keeping the aspect ratio. With 1024x768 limits a 2048x1024 source
     * becomes 1024x512 and a 600x1200 source 384x768. Smaller sources are enlarged the same way.
     */
    private static class BitmapTransform implements Transformation {
        private static final int MAX_WIDTH = 1024;
        private static final int MAX_HEIGHT = 768;
        int maxWidth;
        int maxHeight;

        BitmapTransform(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int targetWidth;
            int targetHeight;
            double aspectRatio;

            if (source.getWidth() > source.getHeight()) {
                targetWidth = maxWidth;
                aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                targetHeight = (int) (targetWidth * aspectRatio);
            } else {
                targetHeight = maxHeight;
                aspectRatio = (double) source.getWidth() / (double) source.getHeight();
                targetWidth = (int) (targetHeight * aspectRatio);
            }
            // filter false scales without bilinear smoothing.
            Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
            if (result != source) {
                // Same bitmap is returned if sizes are the same
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key in its cache key, so transforms with equal limits, e.g.
            // 1024x768, count as the same transformation.
            return maxWidth + "x" + maxHeight;
        }
    }
}
