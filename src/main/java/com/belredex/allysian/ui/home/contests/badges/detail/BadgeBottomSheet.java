/*
 * Shows a badge's prize details and contact actions in a panel built on FrameLayout. After
 * inflation the view fields are bound. setBadgeBottomSheet then stores the badge, shows or hides
 * each row by the badge's show flags, and loads a blurred background. Taps on the call, location,
 * web and terms containers reach onClick. It checks the phone number or the network first, then
 * either confirms in a dialog or opens the target at once. onClick reads the stored badge, so
 * setBadgeBottomSheet must run before any tap.
 */
package com.belredex.allysian.ui.home.contests.badges.detail;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PhoneUtils;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class BadgeBottomSheet extends FrameLayout {
    /**
     * Set only by setBadgeBottomSheet, and onClick dereferences it, so a tap on a container before
     * that call throws NullPointerException.
     */
    private BadgeDetailEntity badge;

    @BindView(R.id.badge_bottom_sheet_call_text_view)
    TextView callTextView;
    @BindView(R.id.badge_bottom_sheet_location_text_view)
    TextView locationTextView;
    @BindView(R.id.badge_bottom_sheet_web_text_view)
    TextView webTextView;
    @BindView(R.id.badges_bottom_sheet_title_info_instruction)
    TextView titleTextView;
    @BindView(R.id.badges_bottom_sheet_description_info_instruction)
    TextView descriptionTextView;
    @BindView(R.id.badge_bottom_sheet_container_location)
    View locationView;
    @BindView(R.id.badge_bottom_sheet_container_web)
    View webView;
    @BindView(R.id.badge_bottom_sheet_container_call)
    View callView;
    @BindView(R.id.badges_bottom_sheet_blur_background)
    ImageView blurImageView;

    public BadgeBottomSheet(Context context) {
        super(context);
    }

    public BadgeBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding after the children are inflated fills the @BindView fields and wires the
        // @OnClick handler; setBadgeBottomSheet writes to those fields, so it must not run before
        // this.
        ButterKnife.bind(this);
    }

    public void setBadgeBottomSheet(BadgeDetailEntity badge, boolean afterRedeem) {
        this.badge = badge;
        // Once any section is hidden this flag becomes true, and the step below then replaces
        // whatever text the description view holds with the default string and makes it visible.
        boolean isDefaultDescription = false;
        if (badge.show_prize_info_title) {
            titleTextView.setText(badge.prize_info_title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
            isDefaultDescription = true; // Set default description
        }
        if (badge.show_prize_info_instructions) {
            descriptionTextView.setText(badge.prize_info_instructions);
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
            isDefaultDescription = true;
        }

        // After a redeem, the after-redeem text overwrites the instructions text in the same view.
        // Hiding it here can still be undone below, because the flag forces the default
        // description back into view.
        if (afterRedeem) {
            if (badge.show_prize_info_after_redeem_instructions) {
                descriptionTextView.setText(badge.prize_info_after_redeem_instructions);
                descriptionTextView.setVisibility(View.VISIBLE);
            } else {
                descriptionTextView.setVisibility(View.GONE);
                isDefaultDescription = true;
            }
        }

        // Example: title hidden, instructions shown, afterRedeem false. The title branch set the
        // flag, so the instructions text is replaced by the default string even though its flag
        // was on.
        if (isDefaultDescription) {
            descriptionTextView.setText(R.string.badge_detail_description_default);
            descriptionTextView.setVisibility(View.VISIBLE);
        }

        if (badge.show_address) {
            // A null or empty address is shown as an empty string, and the row stays visible; the
            // same holds for the web and phone rows below.
            locationTextView.setText(!TextUtils.isEmpty(badge.showAddress()) ? badge.showAddress() : "");
            locationView.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.GONE);
        }

        if (badge.show_url_link) {
            webTextView.setText(!TextUtils.isEmpty(badge.showWebPage()) ? badge.showWebPage() : "");
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
        }

        if (badge.show_phone_number) {
            callTextView.setText(!TextUtils.isEmpty(badge.showPhoneNumber()) ? badge.showPhoneNumber() : "");
            callView.setVisibility(View.VISIBLE);
        } else {
            callView.setVisibility(View.GONE);
        }

        // The background always comes from a fixed local drawable, whatever the badge holds.
        Picasso.with(getContext())
                .load(R.drawable.bottom_sheet_square)
                .transform(new BlurTransformation(getContext(), 25, 10))
                .into(blurImageView);
    }

    @OnClick({R.id.badge_bottom_sheet_container_call,
            R.id.badge_bottom_sheet_container_location,
            R.id.badge_bottom_sheet_container_web,
            R.id.badge_bottom_sheet_container_termn_and_condition
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.badge_bottom_sheet_container_call: {
                // An invalid number stops at an info dialog, and no call or dial is attempted.
                if (!PhoneUtils.isValidPhoneNumber(badge.phone_number)) {
                    DialogFactory.createInfo(getContext(), view.getContext().getString(R.string.invalid_phone_number)).show();
                    return;
                }

                Dialog dialog = DialogFactory.createConfirmDialog(getContext(), badge.phone_number, "",
                        view.getContext().getString(R.string.cancel), view.getContext().getString(R.string.call));
                dialog.show();
                // The listener is attached after show(), to the dialog's btnSubscribe view, so it
                // relies on the confirm dialog's layout holding a view with that id.
                ButterKnife.<View>findById(dialog, R.id.btnSubscribe).setOnClickListener(v -> {
                    dialog.dismiss();
                    // With CALL_PHONE granted the call starts at once. Otherwise ACTION_DIAL only
                    // opens the dialer with the number filled in, which needs no permission.
                    if (ContextCompat.checkSelfPermission(BadgeBottomSheet.this.getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + badge.phone_number));
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + badge.phone_number));
                        getContext().startActivity(intent);
                    }
                });
                break;
            }

            case R.id.badge_bottom_sheet_container_location: {
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    DialogFactory.createInfo(getContext(), getResources().getString(R.string.errors_connection)).show();
                    return;
                }
                Dialog dialog = DialogFactory.createConfirmDialog(getContext(), getResources().getString(R.string.google_map_header), "",
                        view.getContext().getString(R.string.cancel), view.getContext().getString(R.string.btn_show));
                dialog.show();
                ButterKnife.<View>findById(dialog, R.id.btnSubscribe).setOnClickListener(v -> {
                    dialog.dismiss();
                    // Maps gets the raw address field, not the showAddress() text displayed in the
                    // row.
                    Navigator.openAppMaps(BadgeBottomSheet.this.getContext(), badge.address);
                });
                break;
            }

            // The web and terms rows skip the confirm dialog and open directly once the network
            // check passes.
            case R.id.badge_bottom_sheet_container_web:
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    DialogFactory.createInfo(getContext(), getResources().getString(R.string.errors_connection)).show();
                    return;
                }
                // Opens custom_url, a different field from the showWebPage() text shown in the
                // row.
                Navigator.openSkyLabWebView(getContext(), badge.custom_url);
                break;
            case R.id.badge_bottom_sheet_container_termn_and_condition:
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    DialogFactory.createInfo(getContext(), getResources().getString(R.string.errors_connection)).show();
                    return;
                }
                // The terms page is a fixed address titled with the settings string, the same for
                // every badge.
                Navigator.openSkyLabWebView(getContext(), "http://api.staging.example/v3/terms/", getContext().getString(R.string.setting_term_conditions));
                break;
        }
    }
}
