/*
 * RecyclerView adapter that shows a grid of avatar image URLs, loads each one with Glide and
 * reports a tap to a single Callback. The list and the callback are set from outside.
 * setDataSource swaps the whole list and refreshes every row, and remove drops the callback.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;

import java.util.ArrayList;
import java.util.List;

public class AvatartAdapter extends RecyclerView.Adapter<AvatartAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is zero before any data is set; setDataSource keeps the
     * caller's list object itself.
     */
    private List<String> data = new ArrayList<>();
    private Callback callback;

    public void setDataSource(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(data.get(position), callback);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void remove() {
        this.callback = null;
    }

    public void addCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onItemClick(String media);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imvPhoto)
        public ImageView imvPhoto;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(String media, Callback callback) {
            // A null entry keeps whatever image and click listener the recycled row already had.
            if (media == null) return;
            Glide.with(itemView.getContext()).load(media)
                    .apply(new RequestOptions().placeholder(R.color.white).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.color.place_holder_gray))
                    .into(imvPhoto);

            // Example: 'a_300_150.png' becomes 'a.png'. The callback receives the path with every
            // '_300_150' removed, while the grid still loads the unmodified URL.
            String finalMediaPath = media.replace("_300_150", "");
            imvPhoto.setOnClickListener(v -> {
                // Uses the callback passed in when the row was bound, not one set later through
                // addCallback.
                callback.onItemClick(finalMediaPath);
            });

        }
    }
}
