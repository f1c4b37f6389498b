/*
 * Shows a read-only debug screen. The layout is set and its two text views are bound. One view
 * gets the stored custom endpoint, and the other gets a fixed block of text that ends with the
 * device's manufacturer and model.
 */
package com.belredex.allysian.ui.setting;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

public class DebugInfoActivity extends AppCompatActivity {

    @BindView(R.id.endpoint_tv)
    AppCompatTextView tvEndpoint;
    @BindView(R.id.app_tv)
    AppCompatTextView tvApp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_info);

        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // TextUtils.isEmpty treats null and "" alike, so an unset or blank stored URL shows the
        // fallback text. Otherwise the URL is shown under a label on a new line.
        tvEndpoint.setText(TextUtils.isEmpty(PreferencesManager.getBaseURL(this))
                ? "Custom endpoint not selected" : "Current endpoint:\n"+PreferencesManager.getBaseURL(this));

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String text = "Default endpoint:"+"\n https://multitenant-api.dev.appvendor.example\n\n"
                +"release"+"\n"
                +"clientbrand"+"\n"
                +"com.vendor.client_brand"+"\n"
                +"3.2.7"+"\n"
                +"187"+"\n"
                +manufacturer+"\n"+model;

        tvApp.setText(text);
    }
}
