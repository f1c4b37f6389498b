package com.belredex.allysian.ui.training;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.ui.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tiers (modules) of one level, searchable by title. allTiers keeps the full list behind the filter.
 */
class TrainingTierAdapter extends BaseAdapter<Tier, TrainingTierHolder> implements Filterable {

    interface ShowImageEvent {
        void showTierImage(String urlImage, ImageView imageView, float ratio);
    }

    private final ShowImageEvent showImageEvent;
    private List<Tier> allTiers = new ArrayList<>();

    TrainingTierAdapter(LayoutInflater inflater, ShowImageEvent showImageEvent) {
        super(inflater);
        this.showImageEvent = showImageEvent;
    }

    @Override
    public TrainingTierHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainingTierHolder(inflater.inflate(R.layout.item_training_tier, parent, false), showImageEvent);
    }

    @Override
    public void setDataSource(List<Tier> dataSource) {
        super.setDataSource(dataSource);
        allTiers = new ArrayList<>(this.dataSource);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<Tier> found = new ArrayList<>();
                for (Tier tier : allTiers) {
                    if (TextUtils.isEmpty(query) || (tier.title != null && tier.title.toLowerCase().contains(query))) {
                        found.add(tier);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                dataSource = (List<Tier>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
