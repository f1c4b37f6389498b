package com.belredex.allysian.ui.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

/**
 * The type Splash activity view binding.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * Instantiates a new Splash activity view binding.
     *
     * @param target the target
     */
    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Instantiates a new Splash activity view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Both ids must exist in the splash layout with these view types, or binding throws.
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.splash_logo, "field 'imgLogo'", ImageView.class);
        target.ln_Splash = Utils.findRequiredViewAsType(source, R.id.splash_background, "field 'ln_Splash'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws here rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so the guard above catches any repeat call.
        this.target = null;

        target.imgLogo = null;
        target.ln_Splash = null;

    }
}
