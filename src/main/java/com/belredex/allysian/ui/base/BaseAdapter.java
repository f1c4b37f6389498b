package com.belredex.allysian.ui.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; each holder gets its item through bind and bindData.
 */
public abstract class BaseAdapter<T, VH extends BaseHolder> extends RecyclerView.Adapter<VH> {

    protected LayoutInflater inflater;
    protected List<T> dataSource = new ArrayList<>();

    public BaseAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public List<T> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource != null ? new ArrayList<>(dataSource) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<T> activitydata() {
        return dataSource;
    }

    public void appendItem(T item) {
        dataSource.add(item);
        notifyItemInserted(dataSource.size() - 1);
    }

    public void appendItems(List<T> items) {
        if (items == null || items.isEmpty()) return;
        int start = dataSource.size();
        dataSource.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addItemAtFirst(T item) {
        dataSource.add(0, item);
        notifyItemInserted(0);
    }

    public void addAtFirstAndRemoveEnd(T item) {
        dataSource.add(0, item);
        if (dataSource.size() > 1) dataSource.remove(dataSource.size() - 1);
        notifyDataSetChanged();
    }

    public void removeAtPosition(int position) {
        if (position >= 0 && position < dataSource.size()) {
            dataSource.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = position < dataSource.size() ? dataSource.get(position) : null;
        holder.bind(item, position);
        holder.bindData(item);
    }
}
