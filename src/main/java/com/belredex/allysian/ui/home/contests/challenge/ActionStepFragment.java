/*
 * Shows one challenge step in a frameless dialog. The step arrives wrapped in the arguments under
 * "HUNT_STEP_OBJ_ARG" and is unwrapped in onCreateView right after the views are bound. setupUi
 * then fills the texts, the tint and the optional address and phone rows, and starts an
 * asynchronous banner load into both the foreground image and the blurred background. onCreate
 * must run first, because it prepares the decode size and the image loader that setupUi uses.
 * Clicks go to one handler. A phone call goes through the permissions dispatcher, which calls
 * initiatePhoneCall back once CALL_PHONE is held.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PhoneUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

import org.parceler.Parcels;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

@RuntimePermissions
public class ActionStepFragment extends DialogFragment{

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;
    @BindView(R.id.txtContent)
    TextView txtContent;
    @BindView(R.id.ivBackgroundDialogStep)
    ImageView ivBackgroundDialogStep;
    @BindView(R.id.ivClose)
    ImageButton ivClose;
    @BindView(R.id.txtTitleContent)
    TextView txtTitleContent;
    @BindView(R.id.ivMap)
    ImageView ivMap;
    @BindView(R.id.tvStreet)
    TextView tvStreet;
    @BindView(R.id.ibtnOpenWeb)
    ImageView ibtnOpenWeb;
    @BindView(R.id.llShowMap)
    LinearLayout llShowMap;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llShowCall)
    LinearLayout llShowCall;
    @BindView(R.id.tvTermAndConditions)
    TextView tvTermAndConditions;
    @BindView(R.id.lnDashboard)
    LinearLayout lnDashboard;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.blurringView)
    BlurringView blurringView;

    private Unbinder unbinder;
    /**
     * Stays null when the arguments lack the key; setupUi then returns early and the views keep
     * their layout defaults.
     */
    private ChallengeStep challengeStep;
    /**
     * The decode size for the banner is the full screen width by 231dp in pixels, so at density
     * 3.0 the height is 693 px.
     */
    private int showWidth;
    private int showHeight;
    private ImageLoader imageLoader;

    /**
     * The bundle should carry the step under "HUNT_STEP_OBJ_ARG", wrapped with Parcels, because
     * onCreateView reads it back with Parcels.unwrap.
     */
    public static ActionStepFragment newInstance(Bundle bundle) {
        ActionStepFragment fragment = new ActionStepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is shown as an embedded view instead of as a
        // dialog, so there is no window to animate.
        if (getDialog() == null)
            return;
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the platform dialog frame, so the AppDialog_Panel theme alone sets
        // the look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);

        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext());
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 231.0F, getActivity().getResources().getDisplayMetrics());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_step_action, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The blur view draws a blurred copy of the background image view. It has to be
        // invalidated again after that image changes, which the load callback does.
        blurringView.setBlurredView(ivBackgroundDialogStep);
        blurringView.invalidate();
        blurringView.setOverlayColor(getResources().getColor(R.color.background_dialog_badge_detail));

        if (getArguments() != null) {
            Bundle b = getArguments();
            if (b.containsKey("HUNT_STEP_OBJ_ARG")) {
                challengeStep = Parcels.unwrap(b.getParcelable("HUNT_STEP_OBJ_ARG"));
            }
        }
        // setupUi runs only after ButterKnife.bind, because it writes to the bound view fields.
        setupUi();
        return view;
    }

    private void setupUi() {
        if (challengeStep == null)
            return;

        // The tint is applied before the optional rows are shown, so every row already has its
        // color.
        setTextColor(challengeStep.text_color);

        //load background image
        if (!TextUtils.isEmpty(challengeStep.contest_banner_path) && !TextUtils.isEmpty(challengeStep.contest_banner_name)) {
            Uri uri = AWSUtils.getUri(challengeStep.contest_banner_path, challengeStep.contest_banner_name);
            Timber.d(uri.toString());
            pbLoading.setVisibility(View.VISIBLE);
            // The callback can arrive after onDestroyView has nulled the views, so each view is
            // checked before use.
            imageLoader.DisplayImage(uri.toString(), ivImage, -2.0F, showWidth, showHeight, (bitmap) -> {
                if (bitmap != null) {
                    if (ivBackgroundDialogStep != null)
                        ivBackgroundDialogStep.setImageBitmap(bitmap);
                    if (ivImage != null)
                        ivImage.setImageBitmap(bitmap);
                } else {
                    if (ivImage != null)
                        ivImage.setImageResource(R.color.place_holder_gray);
                    if (ivBackgroundDialogStep != null)
                        ivBackgroundDialogStep.setImageResource(R.color.place_holder_gray);
                }
                if (pbLoading != null)
                    pbLoading.setVisibility(View.GONE);

                if (blurringView != null)
                    blurringView.invalidate();
            });
        }

        //load location
        if (challengeStep.show_address) {
            llShowMap.setVisibility(View.VISIBLE);
            tvStreet.setText(challengeStep.address);
        }

        //load phone
        if (challengeStep.show_phone_number) {
            llShowCall.setVisibility(View.VISIBLE);
            tvPhone.setText(challengeStep.phone_number);
        }

        txtTitleDialog.setText(challengeStep.title);
        // txtContent shows the step's reward field, not a description.
        txtContent.setText(challengeStep.reward);
    }

    /**
     * One handler serves all four clickable views; ActionStepFragment_ViewBinding attaches it.
     */
    @OnClick({R.id.ivClose, R.id.llShowMap, R.id.llShowCall, R.id.tvTermAndConditions})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;

            case R.id.llShowCall:
                // The number is validated before any confirm dialog opens; an invalid number only
                // shows an info dialog.
                if (!PhoneUtils.isValidPhoneNumber(challengeStep.phone_number)) {
                    DialogFactory.createInfo(getActivity(), getString(R.string.invalid_phone_number)).show();
                    return;
                }
                Dialog dialog = DialogFactory.createConfirmDialog(getActivity(), challengeStep.phone_number, "", getString(R.string.cancel), getString(R.string.call));
                dialog.show();
                // The confirm dialog's positive button has the id btnSubscribe. The call still
                // goes through the dispatcher, so the permission is checked or requested first.
                dialog.findViewById(R.id.btnSubscribe).setOnClickListener((v) -> {
                    dialog.dismiss();
                    ActionStepFragmentPermissionsDispatcher.initiatePhoneCallWithPermissionCheck(this, challengeStep.phone_number);
                });
                break;

            case R.id.llShowMap:
                // The map and terms actions both need the network, so connectivity is checked
                // before any dialog or navigation.
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    DialogFactory.createInfo(getActivity(), getString(R.string.errors_connection)).show();
                    return;
                }
                Dialog mapDialog = DialogFactory.createConfirmDialog(getActivity(), getString(R.string.google_map_header), "", getString(R.string.cancel), getString(R.string.btn_show));
                mapDialog.show();
                ButterKnife.findById(mapDialog, R.id.btnSubscribe).setOnClickListener((v) -> {
                    mapDialog.dismiss();
                    // The address text is passed to the maps app unchanged.
                    Navigator.openAppMaps(getActivity(), challengeStep.address);
                });
                break;

            case R.id.tvTermAndConditions:
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    DialogFactory.createInfo(getActivity(), getString(R.string.errors_connection)).show();
                    return;
                }
                // The terms page opens in an in-app web view titled with the browser string.
                Navigator.openSkyLabWebView(getActivity(), "http://staging-api.example/v3/terms/", getString(R.string.browser));
                break;
        }
    }

    /**
     * ACTION_CALL places the call directly without the dialer, which needs CALL_PHONE. Only the
     * dispatcher calls this, either at once when the permission is held or after it is granted.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    protected void initiatePhoneCall(String phone) {
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(callIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher run a call that was waiting on the grant.
        ActionStepFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Parsing an unparsable or null string throws, and any exception falls back to white;
     * "#FF0000", for example, tints everything red.
     */
    private void setTextColor(String textColorString) {
        int textColor;
        try {
            textColor = Color.parseColor(textColorString);
        } catch (Exception e) {
            textColor = Color.WHITE;
        }

        tvStreet.setTextColor(textColor);
        txtTitleDialog.setTextColor(textColor);
        txtTitleContent.setTextColor(textColor);
        tvPhone.setTextColor(textColor);
        tvTermAndConditions.setTextColor(textColor);

        // The icons are tinted with a color filter so they match the text color.
        ivClose.setColorFilter(textColor);
        ibtnOpenWeb.setColorFilter(textColor);

        ivCall.setColorFilter(textColor);
        ivMap.setColorFilter(textColor);

        txtContent.setTextColor(textColor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws IllegalStateException, so this must pair with the single bind in
        // onCreateView.
        unbinder.unbind();
    }
}
