package com.belredex.allysian.ui.locations.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belredex.allysian.data.api.models.LocationsPlace;

import java.util.ArrayList;
import java.util.List;

/**
 * Found or saved places, one line of description each.
 */
public class LocationsPlacesAdapter extends RecyclerView.Adapter<LocationsPlacesAdapter.PlaceHolder> {

    public interface OnPlaceClickListener {
        void onPlaceClick(LocationsPlace place);
    }

    private final LayoutInflater inflater;
    private final OnPlaceClickListener listener;
    private List<LocationsPlace> places = new ArrayList<>();

    public LocationsPlacesAdapter(Context context, OnPlaceClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setPlaces(List<LocationsPlace> places) {
        this.places = places != null ? places : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PlaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaceHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceHolder holder, int position) {
        holder.bind(places.get(position));
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    class PlaceHolder extends RecyclerView.ViewHolder {
        private final TextView txtDescription;
        private LocationsPlace place;

        PlaceHolder(View itemView) {
            super(itemView);
            txtDescription = itemView.findViewById(android.R.id.text1);
            itemView.setOnClickListener(v -> listener.onPlaceClick(place));
        }

        void bind(LocationsPlace place) {
            this.place = place;
            txtDescription.setText(place.description);
        }
    }
}
