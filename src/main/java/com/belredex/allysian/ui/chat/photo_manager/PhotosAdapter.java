/*
 * Shows MediaItem photos in a RecyclerView grid and keeps one shared selected position, whose cell
 * shows the selection overlay. The selection changes when a cell is tapped, when a list is set, or
 * when the selected photo is deleted. Each change reports the item and its position to the
 * ItemClickListener, so the host can show that photo large. Holders read selectedPosition in
 * bindData, and tappedOnPhoto and removeSelectedPhoto write it, so each redraw after a change
 * picks up the new highlight.
 */
package com.belredex.allysian.ui.chat.photo_manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import ul.helpers.imagepicker.MediaItem;

public class PhotosAdapter extends BaseAdapter<MediaItem, BaseHolder> {

    /**
     * Index in dataSource of the highlighted photo. It starts at 0, and setDataSource does not
     * reset it.
     */
    private int selectedPosition = 0;
    private ItemClickListener listener;

    public PhotosAdapter(LayoutInflater inflater, ItemClickListener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void setDataSource(List<MediaItem> dataSource) {
        super.setDataSource(dataSource);

        // A non-empty list announces its first photo as selected. An empty or null list reports
        // nothing.
        if (listener != null && dataSource != null && dataSource.size() > 0) {
            listener.onItemSelected(dataSource.get(0), 0);
        }
    }

    public void notifyItemChanged(MediaItem selectedPhoto) {
        int position = dataSource.indexOf(selectedPhoto);
        notifyItemChanged(position);
    }

    /**
     * Needs a non-empty dataSource, which callers check first. lastPosition is read before
     * removal. With 3 photos and index 2 selected, removal leaves 2 and the selection steps back
     * to 1. With index 1 selected, it stays at 1, which now holds the next photo.
     */
    public void removeSelectedPhoto() {
        int lastPosition = getItemCount() - 1;
        dataSource.remove(selectedPosition);
        notifyDataSetChanged();

        // Steps back only when the last item was removed. Position 0 stays 0 even when the list
        // becomes empty, and in that case the size check skips the listener.
        if (selectedPosition == lastPosition && selectedPosition > 0) {
            selectedPosition--;
        }

        if (listener != null && dataSource.size() > 0) {
            listener.onItemSelected(dataSource.get(selectedPosition), selectedPosition);
        }
    }

    public interface ItemClickListener {
        void onItemSelected(MediaItem selectedPhoto, int position);
    }

    public class ViewHolder extends BaseHolder<MediaItem> {

        @BindView(R.id.imvPhoto)
        ImageView imvPhoto;

        @BindView(R.id.viewSelection)
        View viewSelection;

        private MediaItem mediaItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(MediaItem mediaItem) {
            this.mediaItem = mediaItem;

            Context context = itemView.getContext();
            // The highlight comes from comparing this holder's current adapter position with the
            // adapter-wide selectedPosition. A cell therefore has to be rebound to change its
            // overlay.
            boolean isSelected = getAdapterPosition() == selectedPosition;


            setWhiteLabelSetting(viewSelection);
            viewSelection.setVisibility(isSelected ? View.VISIBLE : View.GONE);

            // Decodes the photo from its file path and applies the item's rotation, then crops it
            // to a square of the item-size dimension.
            Picasso.with(context)
                    .load(new File(this.mediaItem.path))
                    .noFade()
                    .noPlaceholder()
                    .rotate(this.mediaItem.degrees)
                    .resizeDimen(R.dimen.photo_item_management_size, R.dimen.photo_item_management_size)
                    .centerCrop()
                    .into(imvPhoto);
        }

        @Override
        public void bindEvent() {
            super.bindEvent();


        }

        @OnClick(R.id.imvPhoto)
        public void tappedOnPhoto() {
            if (listener != null) {
                // Selection changes only when a listener is set. Both the old and the new cell are
                // redrawn so the overlay moves from one to the other.
                int previousPosition = selectedPosition;
                selectedPosition = getAdapterPosition();

                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                listener.onItemSelected(mediaItem, selectedPosition);
            }
        }


        /**
         * Gives the overlay a stroke in the white-label selection colour only when both the
         * presenter and the colour exist. Otherwise the layout's own background stays.
         */
        public void setWhiteLabelSetting(View viewSelection) {
            WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
            if (whiteLabelSettingPresenter != null) {
                if (whiteLabelSettingPresenter.PhotoDialogSelectedColor() != null) {
                    viewSelection.setBackground(UIUtils.getShapeImageViewStrokeColor(viewSelection, whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
                }
            }
        }
    }
}
