/*
 * Holds a view reference and a CompositeSubscription while a view is bound. bindView creates a
 * fresh composite each time; unbindView clears and drops both, after which view() returns null.
 * The view field is volatile, so any thread calling view() sees the latest binding.
 */
package com.belredex.allysian.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.subscriptions.CompositeSubscription;

public class Presenter<V> {

    @Nullable
    private volatile V view;
    protected CompositeSubscription subscriptions;

    @CallSuper
    public void bindView(@NonNull V view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    @Nullable
    protected V view() {
        return this.view;
    }

    @CallSuper
    public void unbindView(@NonNull V boundView) {
        // Null if the presenter was never bound or was already unbound, so a repeated unbind only
        // nulls the view.
        if (this.subscriptions != null) {
            if (this.subscriptions.isUnsubscribed())
                this.subscriptions.unsubscribe();

            // clear unsubscribes the held subscriptions, and dropping the reference makes the next
            // bindView start with a new composite.
            if (this.subscriptions.hasSubscriptions())
                this.subscriptions.clear();

            this.subscriptions = null;
        }
        this.view = null;
    }

    @CallSuper
    public void unbindView() {
        // Passes the current view, which may be null; the body of unbindView(V) does not use its
        // argument.
        unbindView(view);
    }

}
