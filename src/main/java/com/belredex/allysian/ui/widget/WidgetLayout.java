/*
 * A LinearLayout panel that shows a list of coin entries and a summary line with a title and a
 * dollar total. When inflation finishes it binds its child views, makes the widget view open an
 * external URL taken from resources, and gives the RecyclerView a vertical manager and a
 * CoinWidgetAdapter. setWidgetData then fills the adapter and the summary and swaps the loading
 * spinner for the content, so it must run after onFinishInflate.
 */
package com.belredex.allysian.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.widget.model.CoinWidgetModel;
import com.belredex.allysian.ui.widget.widget_adapter.CoinWidgetAdapter;
import com.belredex.allysian.utils.Navigator;

import java.text.NumberFormat;
import java.util.Locale;

public class WidgetLayout extends LinearLayout {

    @Nullable @BindView(R.id.widget) View widget;
    @Nullable @BindView(R.id.pbLoading) ProgressBar pbLoading;
    @Nullable @BindView(R.id.rvList) RecyclerView rvList;
    @BindView(R.id.pnlSummary) View pnlSummary;
    @Nullable @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.txtValue) TextView txtValue;
    /**
     * Created in onFinishInflate, so setWidgetData called before inflation ends would find it
     * null.
     */
    private CoinWidgetAdapter adapter;

    public WidgetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first because every following line uses the bound views.
        ButterKnife.bind(this);
        widget.setOnClickListener(v -> Navigator.openWebExternalURL(getContext(), getResources().getString(R.string.widget_external_url)));
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
        rvList.setNestedScrollingEnabled(false);
        adapter = new CoinWidgetAdapter(LayoutInflater.from(getContext()));
        rvList.setAdapter(adapter);
    }

    public void setupBrandingColor() {
    }

    public void setWidgetData(CoinWidgetModel model) {
        adapter.setDataSource(model.getItems());
        txtTitle.setText(model.getTitle() + ":");
        // Locale.US fixes comma grouping and a dot decimal whatever the device locale: a global
        // price of 1234567.5 reads $1,234,567.5.
        txtValue.setText("$" + NumberFormat.getNumberInstance(Locale.US).format( model.getGlobalPrice() ));
        // The panel leaves its loading state only here: the list and summary appear and the
        // spinner is removed from layout.
        rvList.setVisibility(VISIBLE);
        pnlSummary.setVisibility(VISIBLE);
        pbLoading.setVisibility(GONE);
    }

}
