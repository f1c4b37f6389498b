package com.belredex.allysian.ui.locations.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Location rows: title, categories, address and distance, with a favourite heart. A heart tap
 * flips the row's is_favorite before the listener is told, so the listener sees the new state.
 */
public class LocationsAdapter extends RecyclerView.Adapter<LocationsAdapter.LocationHolder> {

    public interface OnLocationClickListener {
        void onLocationClick(Location location);
    }

    private final LayoutInflater inflater;
    private final OnLocationClickListener itemListener;
    private final OnLocationClickListener favoriteListener;
    private List<Location> locations = new ArrayList<>();

    public LocationsAdapter(Context context, OnLocationClickListener itemListener, OnLocationClickListener favoriteListener) {
        this.inflater = LayoutInflater.from(context);
        this.itemListener = itemListener;
        this.favoriteListener = favoriteListener;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations != null ? locations : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationHolder(inflater.inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHolder holder, int position) {
        holder.bind(locations.get(position));
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    class LocationHolder extends RecyclerView.ViewHolder {
        private final TextView txtTitle;
        private final TextView txtCategories;
        private final TextView txtAddress;
        private final TextView txtDistance;
        private final ImageView imgFavorite;
        private Location location;

        LocationHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtLocationTitle);
            txtCategories = itemView.findViewById(R.id.txtLocationCategories);
            txtAddress = itemView.findViewById(R.id.txtLocationAddress);
            txtDistance = itemView.findViewById(R.id.txtLocationDistance);
            imgFavorite = itemView.findViewById(R.id.imgLocationFavorite);
            itemView.setOnClickListener(v -> itemListener.onLocationClick(location));
            imgFavorite.setOnClickListener(v -> {
                location.is_favorite = !location.is_favorite;
                showFavorite();
                favoriteListener.onLocationClick(location);
            });
        }

        void bind(Location location) {
            this.location = location;
            txtTitle.setText(location.title);
            txtCategories.setText(location.getCategories());
            txtAddress.setText(location.address);
            txtDistance.setText(TextUtils.isEmpty(location.distance) ? ""
                    : itemView.getContext().getString(R.string.location_distance, location.distance));
            showFavorite();
        }

        private void showFavorite() {
            imgFavorite.setImageResource(location.is_favorite ? R.drawable.icn_big_heart_selected : R.drawable.icn_big_heart_inactive);
        }
    }
}
