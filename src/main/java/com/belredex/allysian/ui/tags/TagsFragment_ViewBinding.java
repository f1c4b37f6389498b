/*
 * Connects TagsFragment's recycler_Tags field to the RecyclerView found in a source view, and
 * clears that field again in unbind.
 */
package com.belredex.allysian.ui.tags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TagsFragment_ViewBinding implements Unbinder {
    private TagsFragment target;

    @UiThread
    public TagsFragment_ViewBinding(TagsFragment target, View source) {
        this.target = target;

        target.recycler_Tags = Utils.findRequiredViewAsType(source, R.id.recycler_Tags, "field 'recycler_Tags'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagsFragment target = this.target;
        // target serves as the bound flag: it is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_Tags = null;
    }
}
