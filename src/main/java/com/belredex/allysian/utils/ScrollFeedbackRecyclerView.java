package com.belredex.allysian.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

/**
 * A RecyclerView under a collapsing app bar: when the list is scrolled back up to its top while
 * the bar is collapsed, it asks its host (the Context, if it implements {@link Callbacks}) to
 * expand the bar.
 */
public class ScrollFeedbackRecyclerView extends RecyclerView {

    public interface Callbacks {
        boolean isAppBarCollapsed();

        void setExpanded(boolean expanded);
    }

    private WeakReference<Callbacks> callbacks;

    public ScrollFeedbackRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollFeedbackRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Callbacks) callbacks = new WeakReference<>((Callbacks) context);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Callbacks host = callbacks == null ? null : callbacks.get();
        if (host != null && dy < 0 && !canScrollVertically(-1) && host.isAppBarCollapsed()) {
            host.setExpanded(true);
        }
    }
}
