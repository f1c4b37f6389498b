package com.belredex.allysian.utils.loadmorerecyclerview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the {@link LoadingFooter} of a header/footer RecyclerView in a given state. Lists shorter
 * than one page get no footer at all.
 */
public class RecyclerViewStateUtils {

    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        if (instance == null || instance.isFinishing()) return;
        HeaderAndFooterRecyclerViewAdapter adapter = RecyclerViewUtils.adapter(recyclerView);
        if (adapter == null) return;
        if (adapter.getInnerAdapter() == null || adapter.getInnerAdapter().getItemCount() < pageSize) return;

        LoadingFooter footer;
        if (adapter.getFooterViewsCount() > 0) {
            footer = (LoadingFooter) adapter.getFooterView();
        } else {
            footer = new LoadingFooter(instance);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        footer.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        HeaderAndFooterRecyclerViewAdapter adapter = RecyclerViewUtils.adapter(recyclerView);
        if (adapter != null && adapter.getFooterView() instanceof LoadingFooter) {
            return ((LoadingFooter) adapter.getFooterView()).getState();
        }
        return LoadingFooter.State.Normal;
    }
}
