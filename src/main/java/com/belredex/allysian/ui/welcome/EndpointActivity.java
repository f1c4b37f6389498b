/*
 * Lets the user pick a server base address and returns it to the calling activity. onCreate fills
 * three preset labels and the editable field. Each preset button copies its label into the field.
 * The done button sends back whatever the field then holds, under ENDPOINT_KEY with RESULT_OK, and
 * closes the screen.
 */
package com.belredex.allysian.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;

public class EndpointActivity extends AppCompatActivity {
    /**
     * Extra key under which performClick returns the chosen address; a caller reading the result
     * must look it up with this same key.
     */
    public static final String ENDPOINT_KEY = "current_endpoint";
    @BindView(R.id.prod_endpoint)
    AppCompatTextView prodEndpoint;
    @BindView(R.id.staging_endpoint)
    AppCompatTextView stagingEndpoint;
    @BindView(R.id.dev_endpoint)
    AppCompatTextView devEndpoint;

    @BindView(R.id.custom_endpoint_edit_text)
    AppCompatEditText customEndpoint;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enpoint_layout);
        // Binding must come before the setText calls below, because the view fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);

        prodEndpoint.setText("https://multitenant-api-prod.example/");
        stagingEndpoint.setText(" https://multitenant-api.dev.example");
        devEndpoint.setText(" https://multitenant-api.dev.example");
        customEndpoint.setText(" https://multitenant-api.dev.example");
    }

    @OnClick(R.id.prod_button)
    protected void prodCLick() {
        // Only the editable field is returned, so after pressing a preset the user can still edit
        // the copied text before pressing done.
        customEndpoint.setText(prodEndpoint.getText());
    }

    @OnClick(R.id.staging_button)
    protected void stageCLick() {
        customEndpoint.setText(stagingEndpoint.getText());
    }

    @OnClick(R.id.dev_button)
    protected void devCLick() {
        customEndpoint.setText(devEndpoint.getText());
    }

    @OnClick(R.id.perform_done)
    protected void performClick() {
        Intent result = new Intent();
        // The text is read at click time, so any manual edits made after a preset press are what
        // gets returned.
        result.putExtra(ENDPOINT_KEY, customEndpoint.getText().toString());

        setResult(RESULT_OK, result);

        // Finishing right after setResult delivers the chosen address to the caller's result
        // handler.
        finish();
    }
}
