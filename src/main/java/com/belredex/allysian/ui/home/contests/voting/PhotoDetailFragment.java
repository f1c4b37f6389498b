/*
 * Shows one contest photo full-screen in a frameless dialog, as a zoomable image over a blurred
 * copy of itself. onCreateView binds the views and points the blur view at the background image.
 * onViewCreated works out the target size, reads the DataImageSelfie stored under the "photo"
 * argument, then calls loadImage. loadImage either fetches a remote URL through the image loader
 * or sets a local URI directly, then sets zoom limits and wires the back button. onDestroy clears
 * the loader's cache.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ImageSource;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ScaleAndZoomImageView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

public class PhotoDetailFragment extends DialogFragment {
    @BindView(R.id.imgPhoto)
    ScaleAndZoomImageView imgPhoto;
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.imgPhotoBackground)
    ImageView imgPhotoBackground;
    @BindView(R.id.progressBarImage)
    ProgressBar progressBarImage;
    @BindView(R.id.blurringView)
    BlurringView blurringView;
    private DataImageSelfie photo;
    private boolean isLoaded;
    private ImageLoader imageLoader;
    private int imageWidth, imageHeight;
    /**
     * Arguments are attached only when non-null; onViewCreated expects them to hold a serializable
     * DataImageSelfie under the key "photo".
     */
    public static PhotoDetailFragment newInstance(Bundle args) {
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the dialog's own frame, so the layout fills the themed panel.
        setStyle(STYLE_NO_FRAME, R.style.AppDialog_Panel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selfie_photo_detail, container, false);
        ButterKnife.bind(this, view);
        // The blur view renders a blurred copy of imgPhotoBackground, so it must be invalidated
        // again whenever that image changes, as loadImage does.
        blurringView.setBlurredView(imgPhotoBackground);
        blurringView.invalidate();
        blurringView.setOverlayColor(getResources().getColor(R.color.background_dialog_detail_photo));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Converts 45dp to pixels for this screen's density, for example 45 × 3.0 = 135 px on a
        // density-3 device.
        int paddingDefault = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getContext().getResources().getDisplayMetrics());
        imageWidth = UIUtils.getScreenWidth(getContext());
        // The height is the screen width minus that padding, for example 1080 − 135 = 945 px. Both
        // sizes are passed to DisplayImage.
        imageHeight = UIUtils.getScreenWidth(getContext()) - paddingDefault;
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        Bundle bundle = getArguments();
        if (bundle != null) {
            photo = (DataImageSelfie) bundle.getSerializable("photo");
        }
        isLoaded = true;
        super.onViewCreated(view, savedInstanceState);
        // loadImage reads photo and the bound views, so it runs only after both are set above.
        loadImage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is embedded rather than shown as a dialog, so the
        // fade animation is applied only to a real dialog window.
        if (getDialog() == null) return;
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);
    }

    private void loadImage() {
        // When both path and name are set, the photo is treated as a remote object whose address
        // AWSUtils builds.
        if (!TextUtils.isEmpty(photo.image_path) && !TextUtils.isEmpty(photo.image_name)) {
            Uri uri = AWSUtils.getUri(photo.image_path, photo.image_name);
            // The URL is rebuilt from scheme, authority and path only, so any query string or
            // fragment on the Uri is left out.
            String finalImageUrl = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
            progressBarImage.setVisibility(View.VISIBLE);
            // On success the bitmap fills both the zoomable and background views; on null both
            // show the gray placeholder. In either case the spinner is hidden and the blur is
            // redrawn from the new background.
            imageLoader.DisplayImage(finalImageUrl, imgPhoto, -2, imageWidth, imageHeight, bitmap -> {
                if (bitmap != null) {
                    if (imgPhotoBackground != null) {
                        imgPhotoBackground.setImageBitmap(bitmap);
                    }
                    if (imgPhoto != null) {
                        imgPhoto.setImage(ImageSource.bitmap(bitmap));
                    }
                } else {
                    if (imgPhoto != null) {
                        imgPhoto.setImageResource(R.color.place_holder_gray);
                    }
                    if (imgPhotoBackground != null) {
                        imgPhotoBackground.setImageResource(R.color.place_holder_gray);
                    }
                }
                progressBarImage.setVisibility(View.GONE);
                if (blurringView != null) {
                    blurringView.invalidate();
                }
            });
        } else if (!TextUtils.isEmpty(photo.image_path)) {
            Uri source = Uri.parse(photo.image_path);
            imgPhotoBackground.setImageURI(source);
            if (imgPhotoBackground != null) {
                imgPhotoBackground.setImageURI(source);
            }
            if (imgPhoto != null) {
                imgPhoto.setImageURI(source);
            }
            progressBarImage.setVisibility(View.GONE);
            if (blurringView != null) {
                blurringView.invalidate();
            }
        }
        // The zoom limits and back button are set up in every branch, including when no image was
        // loaded.
        imgPhoto.setDoubleTapZoomScale(3);
        imgPhoto.setMaxScale(3);
        events();
    }

    private void events() {
        btnBack.setOnClickListener((v) -> dismiss());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageLoader != null) {
            // Clears the cache of the loader obtained from the ImageLoaderManager singleton once
            // this fragment is destroyed.
            imageLoader.clearCache();
        }
    }
}
