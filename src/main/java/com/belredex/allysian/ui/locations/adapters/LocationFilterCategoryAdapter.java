package com.belredex.allysian.ui.locations.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.LocationsFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter categories with a check mark when selected and an arrow when they have sub-categories.
 * Selection is kept on the categories themselves.
 */
public class LocationFilterCategoryAdapter extends RecyclerView.Adapter<LocationFilterCategoryAdapter.CategoryHolder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(LocationsFilter.Category category);
    }

    private final LayoutInflater inflater;
    private final OnCategoryClickListener listener;
    private List<LocationsFilter.Category> categories = new ArrayList<>();

    public LocationFilterCategoryAdapter(Context context, OnCategoryClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setCategories(List<LocationsFilter.Category> categories) {
        this.categories = categories != null ? categories : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Toggles the category with this id.
     */
    public void setSelection(int categoryId) {
        for (LocationsFilter.Category category : categories) {
            if (category.id == categoryId) category.isSelected = !category.isSelected;
        }
        notifyDataSetChanged();
    }

    /**
     * Selects every category, or clears them all when every one was already selected.
     */
    public void setSelectionAll() {
        boolean allSelected = true;
        for (LocationsFilter.Category category : categories) {
            allSelected &= category.isSelected;
        }
        for (LocationsFilter.Category category : categories) {
            category.isSelected = !allSelected;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(inflater.inflate(R.layout.item_location_filter_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryHolder extends RecyclerView.ViewHolder {
        private final TextView txtName;
        private final ImageView imgSelected;
        private final ImageView imgChildren;
        private LocationsFilter.Category category;

        CategoryHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtCategoryName);
            imgSelected = itemView.findViewById(R.id.imgCategorySelected);
            imgChildren = itemView.findViewById(R.id.imgCategoryChildren);
            itemView.setOnClickListener(v -> listener.onCategoryClick(category));
        }

        void bind(LocationsFilter.Category category) {
            this.category = category;
            txtName.setText(category.name);
            imgSelected.setVisibility(category.isSelected ? View.VISIBLE : View.INVISIBLE);
            imgChildren.setVisibility(category.children == null || category.children.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
