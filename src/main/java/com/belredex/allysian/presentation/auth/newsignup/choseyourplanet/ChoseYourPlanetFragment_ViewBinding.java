/*
 * Connects ChoseYourPlanetFragment to its inflated layout. The constructor fills the layoutFlow
 * and progressBar fields and sends next-arrow taps to onButtonNextClick; unbind undoes all three.
 */
package com.belredex.allysian.presentation.auth.newsignup.choseyourplanet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class ChoseYourPlanetFragment_ViewBinding implements Unbinder{

    private ChoseYourPlanetFragment target;

    private View view2131362797;

    @UiThread
    public ChoseYourPlanetFragment_ViewBinding(final ChoseYourPlanetFragment target, View view) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type.
        target.layoutFlow = Utils.findRequiredViewAsType(view, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

        view = Utils.findRequiredView(view, R.id.iv_forth_arrow_next, "method 'onButtonNextClick'");
        view2131362797 = view;
        // The debouncing listener ignores a tap that closely follows another, so one double tap
        // does not send two next events.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNextClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ChoseYourPlanetFragment target = this.target;

        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.layoutFlow = null;
        target.progressBar = null;

        view2131362797.setOnClickListener(null);
        view2131362797 = null;
    }
}
