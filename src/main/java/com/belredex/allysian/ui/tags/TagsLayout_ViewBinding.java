/*
 * Connects TagsLayout's scrollview and lnContent fields to views found under a source view, and
 * clears both fields in unbind. Unbinding a second time throws.
 */
package com.belredex.allysian.ui.tags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TagsLayout_ViewBinding implements Unbinder {
    private TagsLayout target;

    @UiThread
    public TagsLayout_ViewBinding(TagsLayout target) {
        // The layout inflates its children into itself, so it also serves as the root for looking
        // up its own views.
        this(target, target);
    }

    @UiThread
    public TagsLayout_ViewBinding(TagsLayout target, View source) {
        this.target = target;

        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagsLayout target = this.target;
        // Reads and clears target first, so a repeated call throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollview = null;
        target.lnContent = null;
    }
}
