/*
 * Lists AssetData photos as thumbnails in the item_photo layout and passes a tapped photo to the
 * listener supplied at construction. Binding picks the small file when its name is present and
 * falls back to the full file. The bound item is kept, so a tap reports whatever the recycled
 * holder currently shows.
 */
package com.belredex.allysian.ui.chat.details;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.squareup.picasso.Picasso;

public class PhotoAdapter extends BaseAdapter<AssetData, BaseHolder> {

    /**
     * Can be null, and then taps are ignored.
     */
    private ItemClickListener listener;

    public PhotoAdapter(LayoutInflater inflater, ItemClickListener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Being an inner class lets each holder reach the adapter's listener.
     */
    public class ViewHolder extends BaseHolder<AssetData> {

        @BindView(R.id.imvPhoto)
        ImageView imvPhoto;
        @BindView(R.id.viewSelection)
        View viewSelection;

        AssetData mediaItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(AssetData data) {
            super.bindData(data);
            mediaItem = data;
            final Uri fullUri = AWSUtils.getUri(data.file_path, data.file_name);
            // For example, a null or "" file_name_small makes the thumbnail the full file; a
            // non-empty name builds a URI from file_path and that name.
            final Uri smallUri = TextUtils.isEmpty(data.file_name_small) ? fullUri : AWSUtils.getUri(data.file_path, data.file_name_small);
            // The image stays white while loading or if loading fails. fit() waits for the view's
            // size, and centerCrop fills it and crops the excess.
            Picasso.with(itemView.getContext()).load(smallUri)
                    .placeholder(android.R.color.white)
                    .error(android.R.color.white)
                    .centerCrop().fit()
                    .into(imvPhoto);
            // This is hidden on each bind, so recycled holders show no stale selection.
            viewSelection.setVisibility(View.GONE);
        }

        @Override
        public void bindEvent() {
            super.bindEvent();
        }

        @OnClick(R.id.imvPhoto)
        public void tappedOnPhoto() {
            // The item passed is the one from the most recent bindData.
            if (listener != null) {
                listener.onItemClicked(mediaItem);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClicked(AssetData item);
    }
}
