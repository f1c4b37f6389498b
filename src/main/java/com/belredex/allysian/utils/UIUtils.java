package com.belredex.allysian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Screen sizes, the soft keyboard, network state and the coloured shapes drawn from white-label
 * colours.
 */
public class UIUtils {

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * density());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isOnline(Context context) {
        return CommonUtils.isNetworkOnline(context);
    }

    // ---- keyboard

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        hideKeyboard(activity, focus);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void showSoftKeyboard(Context context, View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    // ---- shapes from colours ("#RRGGBB" strings)

    /** A rounded shape filled with the colour. */
    public static Drawable getShapeDrawableColor(Context context, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(dpToPx(12));
        shape.setColor(Color.parseColor(color));
        return shape;
    }

    public static Drawable getShapeDrawableColor(View view, String color) {
        return getShapeDrawableColor(view.getContext(), color);
    }

    /** A selected chip: the rounded fill with a white inner border. */
    public static Drawable getLayerList(Context context, String color) {
        GradientDrawable fill = (GradientDrawable) getShapeDrawableColor(context, color);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(dpToPx(12));
        border.setColor(Color.TRANSPARENT);
        border.setStroke(dpToPx(2), Color.WHITE);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{fill, border});
        int inset = dpToPx(2);
        layers.setLayerInset(1, inset, inset, inset, inset);
        return layers;
    }

    /** A transparent rectangle bordered with the colour (selection frame). */
    public static Drawable getShapeImageViewStrokeColor(View view, String color) {
        GradientDrawable frame = new GradientDrawable();
        frame.setShape(GradientDrawable.RECTANGLE);
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(dpToPx(3), Color.parseColor(color));
        return frame;
    }

    /** A ring in the colour; the width is in dp ("4"), 2dp when it is not a number. */
    public static Drawable getShapeImageViewStrokeColor(View view, String color, String width) {
        int strokeDp = 2;
        try {
            if (!TextUtils.isEmpty(width)) strokeDp = Math.round(Float.parseFloat(width));
        } catch (NumberFormatException ignored) {
            // keep the default width
        }
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(Color.TRANSPARENT);
        ring.setStroke(dpToPx(strokeDp), Color.parseColor(color));
        return ring;
    }

    public static Drawable getDrawableBorderRadius(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dpToPx(24));
        shape.setColor(Color.TRANSPARENT);
        shape.setStroke(dpToPx(2), color);
        return shape;
    }

    public static Drawable getDrawableCircle(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.TRANSPARENT);
        shape.setStroke(dpToPx(2), color);
        return shape;
    }

    public static Drawable getDrawableRadiusTop(int color, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        return shape;
    }

    /**
     * A progress bar drawable: a faded track in the second colour with the progress in the first,
     * optionally with rounded ends.
     */
    public static Drawable getDrawableProgressPostsCount(Context context, String progressColor, String trackColor,
                                                         boolean rounded) {
        float radius = rounded ? dpToPx(8) : 0;
        GradientDrawable track = new GradientDrawable();
        track.setCornerRadius(radius);
        track.setColor(ColorUtils.setAlphaComponent(Color.parseColor(trackColor), 60));
        GradientDrawable progress = new GradientDrawable();
        progress.setCornerRadius(radius);
        progress.setColor(Color.parseColor(progressColor));
        LayerDrawable layers = new LayerDrawable(new Drawable[]{track,
                new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL)});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        return layers;
    }

    /** Selected/pressed state shows the second drawable, otherwise the first. */
    public static Drawable getDrawable(Drawable normal, Drawable selected) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, selected);
        states.addState(new int[]{android.R.attr.state_pressed}, selected);
        states.addState(new int[]{}, normal);
        return states;
    }

    /**
     * A navigation icon from two image files: the active one when selected, tinted colors[0], the
     * inactive one otherwise, tinted colors[1].
     */
    public static void setImageDrawable(ImageView imageView, String inactivePath, String activePath, int[] colors) {
        Resources res = imageView.getResources();
        Drawable inactive = new BitmapDrawable(res, BitmapFactory.decodeFile(inactivePath));
        Drawable active = new BitmapDrawable(res, BitmapFactory.decodeFile(activePath));
        Drawable states = DrawableCompat.wrap(getDrawable(inactive, active)).mutate();
        if (colors != null && colors.length >= 2) {
            DrawableCompat.setTintList(states, new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}}, new int[]{colors[0], colors[1]}));
        }
        imageView.setImageDrawable(states);
    }

    /** Tints the text view's compound drawables with the colour. */
    public static void setColorFilter(String color, TextView textView) {
        if (textView == null || TextUtils.isEmpty(color)) return;
        int value = Color.parseColor(color);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) drawable.mutate().setColorFilter(value, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void updateHeightLayout(View view, int heightDp) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.height = dpToPx(heightDp);
        view.setLayoutParams(params);
    }

    /** "1 vote" / "5 votes". */
    public static void initValuesTextView(TextView textView, long count, String singular, String plural) {
        if (textView == null) return;
        textView.setText(count + " " + (count == 1 ? singular : plural));
    }

    // ---- avatars

    public static void showAvatarUI(Activity activity, UserDBEntity user, ImageView imageView, int placeholder) {
        if (user == null) {
            imageView.setImageResource(placeholder);
            return;
        }
        showCircle(activity, imageView, user.image_path, user.image_name, placeholder);
    }

    public static void showPhotoAvatarUI(Activity activity, UserEntity user, ImageView imageView, int placeholder) {
        if (user == null) {
            imageView.setImageResource(placeholder);
            return;
        }
        showCircle(activity, imageView, user.image_path, user.image_name, placeholder);
    }

    private static void showCircle(Activity activity, ImageView imageView, String path, String name, int placeholder) {
        if (activity == null || activity.isFinishing() || imageView == null) return;
        if (TextUtils.isEmpty(name)) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(activity)
                .load(AWSUtils.getUri(path, name))
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(R.drawable.icn_empty_avatar))
                .into(imageView);
    }
}
