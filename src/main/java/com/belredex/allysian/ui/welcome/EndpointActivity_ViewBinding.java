/*
 * Wires EndpointActivity's views and click handlers to its inflated layout, and undoes that wiring
 * on unbind. The constructor looks up four display fields and four buttons by id. It keeps each
 * button so that unbind can later detach its listener, and it routes each button's click to the
 * matching activity method. unbind may run only once, after which the activity's view fields and
 * this object's button references are all null.
 */
package com.belredex.allysian.ui.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EndpointActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value here marks the bindings as cleared, and unbind uses
     * that to reject a second call.
     */
    private EndpointActivity target;

    /**
     * Button references are kept solely so that unbind can remove their click listeners.
     */
    private View prodButton;
    private View stagingButton;
    private View devButton;
    private View performButton;

    @UiThread
    public EndpointActivity_ViewBinding(EndpointActivity target) {
        // The window's decor view is the search root, so every bound id must be found under the
        // activity's content tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EndpointActivity_ViewBinding(final EndpointActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // description string names the field in that error message.
        target.prodEndpoint = Utils.findRequiredViewAsType(view, R.id.prod_endpoint, "field 'prodEndpoint'", AppCompatTextView.class);
        target.stagingEndpoint = Utils.findRequiredViewAsType(view, R.id.staging_endpoint, "field 'stagingEndpoint'", AppCompatTextView.class);
        target.devEndpoint = Utils.findRequiredViewAsType(view, R.id.dev_endpoint, "field 'devEndpoint'", AppCompatTextView.class);
        target.customEndpoint = Utils.findRequiredViewAsType(view, R.id.custom_endpoint_edit_text, "field 'customEndpoint'", AppCompatEditText.class);


        // The string names the handler method and is used in the error thrown when the button id
        // is missing from the layout.
        View view1 = Utils.findRequiredView(view, R.id.prod_button, "method 'prodCLick'");
        prodButton = view1;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
        // double tap on a button calls its handler only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.prodCLick();
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.staging_button, "method 'stageCLick'");

        stagingButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.stageCLick();
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.dev_button, "method 'devCLick'");

        devButton = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.devCLick();
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.perform_done, "method 'performClick'");

        performButton = view4;
        // This listener sets the result and finishes the activity through performClick, so
        // debouncing here keeps a double tap from running it twice.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.performClick();
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        EndpointActivity target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so the activity must not touch them once
        // unbind has run.
        target.prodEndpoint = null;
        target.stagingEndpoint = null;
        target.devEndpoint = null;
        target.customEndpoint = null;


        // Removing each listener stops the button from holding the anonymous listener, which
        // captures the activity.
        prodButton.setOnClickListener(null);
        prodButton = null;

        stagingButton.setOnClickListener(null);
        stagingButton = null;
        devButton.setOnClickListener(null);
        devButton = null;
        performButton.setOnClickListener(null);
        performButton = null;
    }
}
