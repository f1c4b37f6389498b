package com.belredex.allysian.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.R;

/**
 * Wraps an adapter and adds a loading row at the end while more pages are pending. Binding that
 * row asks the listener for the next page; onDataReady tells whether more remain.
 */
public class EndlessRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PENDING = Integer.MAX_VALUE - 1;

    private final Context context;
    private RecyclerView.Adapter wrapped;
    private RequestToLoadMoreListener listener;
    private final int pendingViewResId;
    private boolean keepOnAppending;
    private boolean dataPending;

    public interface RequestToLoadMoreListener {
        void onLoadMoreRequested();
    }

    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter wrapped, RequestToLoadMoreListener listener) {
        this(context, wrapped, listener, R.layout.item_loading_with_text, true);
    }

    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter wrapped, RequestToLoadMoreListener listener,
                                      int pendingViewResId, boolean keepOnAppending) {
        this.context = context;
        this.wrapped = wrapped;
        this.listener = listener;
        this.pendingViewResId = pendingViewResId;
        this.keepOnAppending = keepOnAppending;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    /**
     * Called when a page has arrived; keepPending says whether another page may follow.
     */
    public void onDataReady(boolean keepPending) {
        dataPending = false;
        setKeepOnAppending(keepPending);
    }

    private void setKeepOnAppending(boolean keep) {
        if (keepOnAppending == keep) {
            notifyDataSetChanged();
            return;
        }
        keepOnAppending = keep;
        if (keep) notifyItemInserted(wrapped.getItemCount());
        else notifyItemRemoved(wrapped.getItemCount());
    }

    public void remove() {
        listener = null;
        keepOnAppending = false;
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() + (keepOnAppending ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == wrapped.getItemCount() ? TYPE_PENDING : wrapped.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PENDING) {
            View view = LayoutInflater.from(context).inflate(pendingViewResId, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PENDING) {
            if (!dataPending && listener != null) {
                dataPending = true;
                // Posted, because the listener may change the list while the RecyclerView lays out.
                holder.itemView.post(() -> {
                    if (listener != null) listener.onLoadMoreRequested();
                });
            }
        } else {
            wrapped.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_PENDING) wrapped.onViewRecycled(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_PENDING) wrapped.onViewAttachedToWindow(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_PENDING) wrapped.onViewDetachedFromWindow(holder);
    }
}
