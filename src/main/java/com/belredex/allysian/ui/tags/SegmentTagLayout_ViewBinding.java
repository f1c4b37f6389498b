/*
 * Fills SegmentTagLayout's two bound view fields by id and nulls them again on unbind;
 * ButterKnife.bind(this) in init depends on it.
 */
package com.belredex.allysian.ui.tags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class SegmentTagLayout_ViewBinding implements Unbinder {
    private SegmentTagLayout target;

    @UiThread
    public SegmentTagLayout_ViewBinding(SegmentTagLayout target) {
        // Searches the layout itself, because init inflates its children directly into it.
        this(target, target);
    }

    @UiThread
    public SegmentTagLayout_ViewBinding(SegmentTagLayout target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is absent or the view has a different type.
        target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'tvTagTitle'", AppCompatTextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SegmentTagLayout target = this.target;
        // Because target is cleared first, a second unbind call throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTagTitle = null;
        target.flowLayout = null;
    }
}
