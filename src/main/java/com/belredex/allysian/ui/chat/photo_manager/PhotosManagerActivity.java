/*
 * A screen where the user reviews photos before sending them: a four-column thumbnail grid, a
 * zoomable preview of the selected photo, and a caption field. It reads MediaItems from the
 * MEDIA_LIST extra, fills in missing file paths, and gives them to PhotosAdapter. The adapter
 * calls onItemSelected whenever the selection changes, and the preview is reloaded there. Buttons
 * rotate or delete the selected photo, open the media picker to add more (results return under
 * request code 20), cancel, or return the list with the trimmed caption as the result.
 * selectedPhoto is the previewed item and becomes null once the list is empty.
 */
package com.belredex.allysian.ui.chat.photo_manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.listener.PicassoListener;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.MediaPickerActivity;

public class PhotosManagerActivity extends BaseActivity implements PhotosAdapter.ItemClickListener {

    /**
     * These keys name both the incoming extras and the extras of the returned result.
     */
    public static final String MEDIA_LIST = "PhotosManagerActivity.MEDIA_LIST";
    public static final String MEDIA_CAPTION = "PhotosManagerActivity.MEDIA_CAPTION";

    @BindView(R.id.rvPhotos)
    RecyclerView rvPhotos;

    @BindView(R.id.imvPhoto)
    ImageViewTouch imvPhoto;

    @BindView(R.id.edtMsg)
    EditText edtMsg;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private PhotosAdapter adapter;
    private MediaItem selectedPhoto;
    private PicassoListener picassoListener;
    public Object mutex = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // Without the extra the grid starts empty, and no photo is selected.
        if (bundle != null && bundle.containsKey(MEDIA_LIST)) {
            mediaItems = getImagePath(bundle.<MediaItem>getParcelableArrayList(MEDIA_LIST));
        }

        setContentView(R.layout.activity_photos_manager);
        picassoListener = new PicassoListener(imvPhoto, progressBar);

        // setDataSource calls onItemSelected for the first photo right away. That call uses
        // imvPhoto, progressBar and picassoListener, so they must be ready before this point.
        adapter = new PhotosAdapter(getLayoutInflater(), this);
        adapter.setDataSource(mediaItems);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        rvPhotos.setAdapter(adapter);

        RecyclerView.ItemAnimator itemAnimator = rvPhotos.getItemAnimator();
        // Turning off change animations makes rebinding a cell, for a selection move or a
        // rotation, redraw it in place without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 20: result of the media picker started in tappedOnAddNewPhotos
        if (resultCode == RESULT_OK && requestCode == 20) {
            // The picker returns its chosen items under "selectedMedia". Any item still without a
            // path is resolved the same way as the initial list.
            ArrayList<MediaItem> images = data.getParcelableArrayListExtra("selectedMedia");
            if (images != null) {
                images = getImagePath(images);
                // New picks are added after the current photos, and the selection is left as it
                // is unless nothing was selected, in which case the first photo is selected.
                adapter.appendItems(images);
                adapter.notifyDataSetChanged();
                if (selectedPhoto == null && adapter.getItemCount() > 0) {
                    onItemSelected(adapter.getDataSource().get(0), 0);
                }
            }
        }
    }

    @OnClick(R.id.tvCancel)
    public void tappedOnCancel() {
        onBackPressed();
    }

    @OnClick(R.id.tvSend)
    public void tappedOnSend() {
        // The caption is sent even when it is empty after trimming. Only an empty photo list
        // blocks sending.
        String caption = edtMsg.getText().toString().trim();

        if (adapter.getItemCount() > 0) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            // Returns a copy of the adapter's list. Each item carries the rotation in degrees
            // applied on this screen.
            bundle.putParcelableArrayList(MEDIA_LIST, new ArrayList<>(adapter.getDataSource()));
            bundle.putString(MEDIA_CAPTION, caption);

            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        }
        else {
            Toast.makeText(this, R.string.empty_photo, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.imvDelete)
    public void tappedOnDelete() {
        // After removal the adapter reports the next selected photo through onItemSelected, and
        // that updates the preview.
        if (adapter.getDataSource().size() > 0) {
            adapter.removeSelectedPhoto();
        }

        // With no photos left the adapter reports nothing, so the preview and selectedPhoto are
        // cleared here.
        if (adapter.getDataSource().size() == 0) {
            selectedPhoto = null;
            imvPhoto.setImageBitmap(null);
        }
    }

    @OnClick(R.id.imvRotate)
    public void tappedOnRotate() {
        if (selectedPhoto != null && adapter.getDataSource().size() > 0) {
            // Each tap subtracts 90 and the value is never wrapped, so four taps give -360. The
            // thumbnail is rebound and the preview is reloaded with the new angle. This reload
            // passes no picassoListener and does not show the progress bar.
            selectedPhoto.degrees -= 90;
            adapter.notifyItemChanged(selectedPhoto);

            Picasso.with(this)
                    .load(new File(selectedPhoto.path))
                    .noPlaceholder()
                    .noFade()
                    .rotate(selectedPhoto.degrees)
                    .fit()
                    .centerInside()
                    .into(imvPhoto);
        }
    }

    @OnClick(R.id.imvAddNewPhotos)
    public void tappedOnAddNewPhotos() {

        // The picker gets the white-label selection colour, or null when no presenter or colour is
        // set.
        String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter != null
                ? WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor() : null;
        Intent intent = new Intent(this, MediaPickerActivity.class);
        intent.putExtra("max", 8);
        intent.putExtra("type", "IMAGE");
        intent.putExtra("color_main", color);
        // The ids of the photos already in the list are passed as "selected", alongside a limit of
        // 8.
        intent.putExtra("selected", getMediaIds());
        intent.putExtra("MediaPickerActivity.MODE_KEY", 2);
        startActivityForResult(intent, 20);
    }

    @Override
    public void onItemSelected(MediaItem selectedPhoto, int position) {
        this.selectedPhoto = selectedPhoto;
        // The progress bar is shown before loading, and picassoListener, which was built with this
        // same bar, is handed to the load.
        progressBar.setVisibility(View.VISIBLE);

        Picasso.with(this)
                .load(new File(selectedPhoto.path))
                .noFade()
                .rotate(selectedPhoto.degrees)
                .fit()
                .centerInside()
                .into(imvPhoto, picassoListener);
    }

    /**
     * Updates the list in place and returns the same list. An item with an empty path gets it from
     * its MediaStore id, for example id 42 becomes EXTERNAL_CONTENT_URI with "42" appended.
     */
    private ArrayList<MediaItem> getImagePath(ArrayList<MediaItem> mediaItems) {

        for (MediaItem mediaItem : mediaItems) {
            if (TextUtils.isEmpty(mediaItem.path)) {
                mediaItem.path = GeneralHelper.getRealPathFromURI(this, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(mediaItem.id)));
            }
        }

        return mediaItems;
    }

    /**
     * Lists ids in grid order. The list is empty when the adapter or its data source is null.
     */
    private ArrayList<Integer> getMediaIds() {
        ArrayList<Integer> mediaIds = new ArrayList<>();

        if (adapter != null) {
            List<MediaItem> dataSource = adapter.getDataSource();
            if (dataSource != null) {
                for (MediaItem mediaItem : dataSource) {
                    mediaIds.add(mediaItem.id);
                }
            }
        }

        return mediaIds;
    }

}
