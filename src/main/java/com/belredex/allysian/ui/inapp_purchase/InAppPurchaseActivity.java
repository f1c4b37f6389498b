package com.belredex.allysian.ui.inapp_purchase;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;

/**
 * Upgrade / subscription screen. Google Play billing cannot be reached, so the user's state is
 * always "not paid" and a purchase attempt only says that billing is unavailable.
 */
public class InAppPurchaseActivity extends AppCompatActivity {

    @BindView(R.id.screen_main) LinearLayout screen_main;
    @BindView(R.id.screen_wait) ImageView screen_wait;
    @BindView(R.id.free_or_premium) ImageView free_or_premium;
    @BindView(R.id.upgrade_button) ImageView upgrade_button;
    @BindView(R.id.infinite_gas_button) ImageView infinite_gas_button;
    @BindView(R.id.gas_gauge) ImageView gas_gauge;
    @BindView(R.id.super_chat_dialog) LinearLayout bottomSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_purchase);
        ButterKnife.bind(this);
        View.OnClickListener buy = v -> Toast.makeText(this, R.string.billing_unavailable, Toast.LENGTH_LONG).show();
        upgrade_button.setOnClickListener(buy);
        infinite_gas_button.setOnClickListener(buy);
        updateUi(new IabDataModel());
    }

    private void updateUi(IabDataModel model) {
        screen_wait.setVisibility(View.GONE);
        screen_main.setVisibility(View.VISIBLE);
        free_or_premium.setSelected(model.isPremium());
        upgrade_button.setVisibility(model.isPremium() ? View.GONE : View.VISIBLE);
        infinite_gas_button.setVisibility(model.isSubscribed() ? View.GONE : View.VISIBLE);
        gas_gauge.setSelected(model.isSubscribed());
        bottomSheet.setVisibility(View.GONE);
    }
}
