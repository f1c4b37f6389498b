/*
 * Compound LinearLayout that inflates a dashboard button layout into itself and exposes its icon,
 * label, background and blur image views as public fields for callers to fill.
 */
package com.belredex.allysian.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belredex.allysian.R;

public class ActionDashBoardView extends LinearLayout {

    /**
     * Public and set only by init. Each field is null if the inflated layout lacks the matching
     * id.
     */
    public ImageView ivDashboard;
    public TextView txtDashboard;
    public ImageView ivBackgroundDashBoard;
    public ImageView ivBlurBackground;

    public ActionDashBoardView(Context context) {
        super(context);
        init(context);
    }

    public ActionDashBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActionDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this. inflate with this view as root attaches the layout's children
     * directly, so the id lookups search this view's own tree.
     */
    private void init(Context context) {
        View view = inflate(context, getLayoutId(), this);
        ivDashboard = ButterKnife.findById(view, R.id.ivDashboard_1);
        txtDashboard = ButterKnife.findById(view, R.id.txtDashboard_1);
        ivBackgroundDashBoard = ButterKnife.findById(view, R.id.ivBackgroundDashBoard_1);
        ivBlurBackground = ButterKnife.findById(view, R.id.ivBlurBackground_1);
    }

    /**
     * Package-private hook. A subclass in this package may return another layout, which needs the
     * same four ids for init to fill the fields.
     */
    int getLayoutId() {
        return R.layout.item_action_dashboard_button_1;
    }
}
