package com.belredex.allysian.utils.loadmorerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and adds header views before and footer views after its items. Position and
 * change notifications of the inner adapter are shifted by the header count.
 */
public class HeaderAndFooterRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE + 1000;

    private LayoutInflater inflater;
    private RecyclerView.Adapter<VH> innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int headers = getHeaderViewsCount();
            notifyItemRangeChanged(fromPosition + headers, toPosition + headers + itemCount);
        }
    };

    public HeaderAndFooterRecyclerViewAdapter(LayoutInflater inflater, RecyclerView.Adapter<VH> innerAdapter) {
        this.inflater = inflater;
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(observer);
    }

    public RecyclerView.Adapter<VH> getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headerViews.size();
    }

    public boolean isFooter(int position) {
        return position >= getItemCount() - footerViews.size() && position < getItemCount();
    }

    /** Detaches from the inner adapter and drops the views. */
    public void release() {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(observer);
        }
        innerAdapter = null;
        inflater = null;
        headerViews.clear();
        footerViews.clear();
    }

    @Override
    public int getItemCount() {
        int inner = innerAdapter == null ? 0 : innerAdapter.getItemCount();
        return headerViews.size() + inner + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int inner = innerAdapter == null ? 0 : innerAdapter.getItemCount();
        int headers = headerViews.size();
        if (position < headers) return TYPE_HEADER_VIEW + position;
        if (position < headers + inner) {
            int type = innerAdapter.getItemViewType(position - headers);
            if (type >= Integer.MAX_VALUE / 2) {
                throw new IllegalArgumentException("inner view type must be below Integer.MAX_VALUE / 2");
            }
            return type + Integer.MAX_VALUE / 2;
        }
        return TYPE_FOOTER_VIEW + position - headers - inner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < TYPE_HEADER_VIEW + headerViews.size()) {
            return new ViewHolder(wrap(headerViews.get(viewType - TYPE_HEADER_VIEW)));
        } else if (viewType >= TYPE_FOOTER_VIEW && viewType < Integer.MAX_VALUE / 2) {
            return new ViewHolder(wrap(footerViews.get(viewType - TYPE_FOOTER_VIEW)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType - Integer.MAX_VALUE / 2);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = headerViews.size();
        if (position >= headers && innerAdapter != null && position < headers + innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder((VH) holder, position - headers);
        } else {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof android.support.v7.widget.StaggeredGridLayoutManager.LayoutParams) {
                ((android.support.v7.widget.StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    // A header/footer view can be bound to only one parent; a view that already has one is detached.
    private View wrap(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
