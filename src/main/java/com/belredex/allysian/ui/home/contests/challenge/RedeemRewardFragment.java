/*
 * Shows one challenge step's reward in a full-screen dialog: a banner image with a blurred copy
 * behind it, title, expiry, optional address and phone, and a promo code the user can redeem.
 * onCreateView binds the views, builds the presenter, reads the step and its ids from the
 * arguments, registers a step listener with ChallengeManager, then calls showData to fill the
 * layout. Redeeming goes through RedeemStepPresenter, which reports back through the RedeemView
 * callbacks, and the step listener can push a code in as well. After a redemption the code stays
 * visible for a limited window, then a Handler swaps it for the "used" badge. onDestroyView
 * unbinds the views, cancels that timer and unregisters the listener.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.data.api.models.challenges.PromoCode;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.home.contests.challenge.manager.SimpleListenerStep;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DateUtils;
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
public class RedeemRewardFragment extends DialogFragment implements RedeemStepPresenter.RedeemView {

    /**
     * Five minutes in milliseconds (300000): how long a freshly redeemed code stays on screen
     * before the runnable hides it.
     */
    private static final int TIME_HIDE_PROMO_CODE = 5 * 60 * 1000;


    @Nullable
    @BindView(R.id.btnRedeem)
    Button btnRedeem;

    @Nullable
    @BindView(R.id.tvTermAndConditions)
    TextView tvTermAndConditions;
    @Nullable
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivTick)
    ImageView ivTick;
    @Nullable
    @BindView(R.id.ivCircle)
    ImageView ivCircle;
    @Nullable
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvExpirationDate)
    TextView tvExpirationDate;
    @Nullable
    @BindView(R.id.llShowMap)
    LinearLayout llShowMap;
    @BindView(R.id.tvStreet)
    TextView tvStreet;
    @Nullable
    @BindView(R.id.llShowCall)
    LinearLayout llShowCall;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @Nullable
    @BindView(R.id.tvCodeRedeem)
    TextView tvCodeRedeem;
    @BindView(R.id.ivMap)
    ImageView ivMap;
    @BindView(R.id.ibtnOpenWeb)
    ImageView ibtnOpenWeb;
    @BindView(R.id.ivCall)
    ImageView ivCall;

    @BindView(R.id.blurringView)
    BlurringView blurringView;
    @Nullable
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.llReedem)
    LinearLayout llReedem;
    @BindView(R.id.flUsePromo)
    FrameLayout flUsePromo;


    /**
     * Loading dialog, created on the first showLoadUI call and reused by later calls.
     */
    private Dialog dialog;


    /**
     * Created only when a hide timer is scheduled; null means no timer is pending, which
     * onDestroyView and clear test.
     */
    private Handler handler;


    /**
     * Read from the arguments; while it is null showData returns at once and the layout keeps its
     * defaults.
     */
    private ChallengeStep challengeStep;
    private String challengeCategory_id;
    /**
     * String.valueOf on the bundle value turns a missing key into the text "null", not a null
     * reference, before it is sent to the presenter.
     */
    private String chalenge_id;

    private RedeemStepPresenter presenter;
    private Unbinder unbinder;

    private ImageLoader imageLoader;

    private ChallengeManager challengeManager;


    /**
     * The bundle should carry HUNT_STEP_OBJ_ARG (a Parcels-wrapped ChallengeStep) plus
     * challengeCategory_id and challenge_id.
     */
    public static RedeemRewardFragment newInstance(Bundle bundle) {
        RedeemRewardFragment f = new RedeemRewardFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then there is no
        // window to animate.
        if (getDialog() == null) return;
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, or it has no effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_redeem_reward, container, false);
        // Binding must come before any view access below; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);


        // The blurring view draws a blurred copy of ivBackground under the overlay colour; it is
        // invalidated again once the banner bitmap arrives.
        blurringView.setBlurredView(ivBackground);
        blurringView.invalidate();
        blurringView.setOverlayColor(getResources().getColor(R.color.background_dialog_badge_detail));


        // The code starts hidden; showData or setPromoCode reveal it only inside the display
        // window.
        tvCodeRedeem.setVisibility(View.GONE);


        ServerAPI serverAPI = Dependencies.getServerAPI();
        ChallengesDataRepository challengesDataRepository = new ChallengesDataRepository(serverAPI);
        presenter = new RedeemStepPresenter(challengesDataRepository);
        // The presenter reports back through showLoadUI, hideLoadUI, errorUI and
        // getPromocodeSuccess.
        this.presenter.bindView(this);


        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // The ids are read only when the step object is present; without it, all three fields
            // stay null.
            if (bundle.containsKey("HUNT_STEP_OBJ_ARG")) {
                challengeStep = Parcels.unwrap(bundle.getParcelable("HUNT_STEP_OBJ_ARG"));
                challengeCategory_id = bundle.getString("challengeCategory_id");
                chalenge_id = String.valueOf(bundle.getString("challenge_id"));
            }
        }

        challengeManager = ChallengeManager.getInstance();
        // The listener is registered before showData and removed in onDestroyView.
        challengeManager.registerStep(listenerStep);
        showData();

        return view;
    }


    private void showData() {
        if (challengeStep == null) return;
        setTextColor(challengeStep.text_color);

        // The banner loads only when both path and name are non-empty; otherwise the images and
        // the progress bar keep their layout state.
        if (!TextUtils.isEmpty(challengeStep.contest_banner_path) && !TextUtils.isEmpty(challengeStep.contest_banner_name)) {
            Uri uri = AWSUtils.getUri(challengeStep.contest_banner_path, challengeStep.contest_banner_name);
            Timber.d(uri.toString());

            pbLoading.setVisibility(View.VISIBLE);
            // 180dp converted to pixels (360 px at density 2.0) is the target height, and the full
            // screen width is the target width.
            int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getActivity().getResources().getDisplayMetrics());
            int widthDimension = getActivity().getResources().getDisplayMetrics().widthPixels;
            imageLoader.DisplayImage(uri.toString(), ivCircle, 0, widthDimension, dimension, new ImageLoader.ImageDownloadListener() {
                @Override
                public void onPostExecute(Bitmap bitmap) {
                    // The download may finish after onDestroyView, when unbinding has set the
                    // bound fields to null, so each view is null-checked.
                    if (bitmap != null) {
                        if (RedeemRewardFragment.this.ivBackground != null)
                            RedeemRewardFragment.this.ivBackground.setImageBitmap(bitmap);
                        if (RedeemRewardFragment.this.ivCircle != null)
                            RedeemRewardFragment.this.ivCircle.setImageBitmap(bitmap);
                    } else {
                        // A failed load fills both images with the grey placeholder colour.
                        if (RedeemRewardFragment.this.ivCircle != null)
                            RedeemRewardFragment.this.ivCircle.setImageResource(R.color.place_holder_gray);
                        if (RedeemRewardFragment.this.ivBackground != null)
                            RedeemRewardFragment.this.ivBackground.setImageResource(R.color.place_holder_gray);
                    }
                    if (RedeemRewardFragment.this.pbLoading != null)
                        RedeemRewardFragment.this.pbLoading.setVisibility(View.GONE);
                    if (RedeemRewardFragment.this.blurringView != null)
                        RedeemRewardFragment.this.blurringView.invalidate();
                }
            });
        }


        if (!TextUtils.isEmpty(challengeStep.title))
            tvTitle.setText(challengeStep.title);


        // A non-redeemable step hides the whole redeem block.
        if (!challengeStep.redeemable) {
            llReedem.setVisibility(View.GONE);
        }

        // The date is shown only for a positive timestamp whose formatted text is non-empty;
        // otherwise the layout text stays.
        if (challengeStep.expiration_date > 0 && !TextUtils.isEmpty(DateUtils.convertTimestampToDate(challengeStep.expiration_date))) {
            tvExpirationDate.setText(getString(R.string.expires, DateUtils.convertTimestampToDate(challengeStep.expiration_date)));
        }

        // The address and phone sections are made visible only when their flags are set.
        if (challengeStep.show_address) {
            llShowMap.setVisibility(View.VISIBLE);
            tvStreet.setText(challengeStep.address);
        }

        if (challengeStep.show_phone_number) {
            llShowCall.setVisibility(View.VISIBLE);
            tvPhone.setText(challengeStep.phone_number);
        }


        // This only sets the text; whether the code is visible is decided by the checks below.
        if (!TextUtils.isEmpty(challengeStep.promo_code)) {
            tvCodeRedeem.setText(challengeStep.promo_code);
        }

        // The default for a redeemed step: the redeem block and the code are hidden and the "used"
        // badge is shown.
        if (challengeStep.redeemed) {

            llReedem.setVisibility(View.GONE);

            tvCodeRedeem.setVisibility(View.GONE);
            flUsePromo.setVisibility(View.VISIBLE);
        }


        // A recently redeemed code stays visible for the rest of its display time
        if (challengeStep.redeemed && challengeStep.redeemed_date > 0 && (TIME_HIDE_PROMO_CODE - DateUtils.checkTimePromoCode(challengeStep.redeemed_date)) > 0) {
            // The elapsed time is taken as milliseconds: redeemed 120000 ms ago gives 300000 -
            // 120000 = 180000, so the code is shown and the badge swap is posted 180000 ms later.
            llReedem.setVisibility(View.GONE);

            tvCodeRedeem.setVisibility(View.VISIBLE);
            flUsePromo.setVisibility(View.GONE);
            handler = new Handler();
            handler.postDelayed(runnable, TIME_HIDE_PROMO_CODE - DateUtils.checkTimePromoCode(challengeStep.redeemed_date));
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, which onClick uses for string lookups.
        return getActivity().getApplicationContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why the runnable and the image callback check
        // them.
        unbinder.unbind();
        // Removes a pending hide so it cannot fire after the view is gone.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }

        if (challengeManager != null)
            challengeManager.unRegisterStep(listenerStep);
    }


    /**
     * Swaps the visible code for the "used" badge when the display window ends, skipping the swap
     * if the views were already unbound.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (RedeemRewardFragment.this.tvCodeRedeem != null && RedeemRewardFragment.this.flUsePromo != null) {
                RedeemRewardFragment.this.tvCodeRedeem.setVisibility(View.GONE);
                RedeemRewardFragment.this.flUsePromo.setVisibility(View.VISIBLE);
            }
        }
    };

    @OnClick({R.id.btnRedeem, R.id.llShowMap, R.id.llShowCall, R.id.tvTermAndConditions, R.id.ivClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRedeem: {
                // Confirm dialog whose positive button has the id btnSubscribe, looked up inside
                // the dialog and wired below.
                Dialog dialog = DialogFactory.createConfirmDialog(getActivity(),
                        getContext().getString(R.string.badge_detail_title),
                        getContext().getString(R.string.promocode_expires),
                        getContext().getString(R.string.cancel), getContext().getString(R.string.badge_detail_continue_button));
                dialog.show();
                Button btnOk = ButterKnife.findById(dialog, R.id.btnSubscribe);
                btnOk.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Only steps that use promo codes call the server, with category, challenge
                    // and step ids; the result arrives in getPromocodeSuccess or errorUI.
                    if (challengeStep.use_promo_code) {
                        presenter.getRedeemCode(challengeCategory_id, chalenge_id, String.valueOf(challengeStep.id));
                    } else {
                        Toast.makeText(view.getContext(), getString(R.string.badge_detail_this_badge_doesnot_promo_code), Toast.LENGTH_SHORT).show();
                    }
                });

                break;
            }
            case R.id.ivClose:
                dismiss();
                break;

            case R.id.llShowMap: {
                // Opening the map needs a connection, so offline shows an info dialog instead.
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    DialogFactory.createInfo(getActivity(), getString(R.string.errors_connection)).show();
                    return;
                }

                Dialog dialog = DialogFactory.createConfirmDialog(getActivity(),
                        getString(R.string.google_map_header), "", getString(R.string.cancel),
                        getString(R.string.btn_show));
                dialog.show();

                Button btnAddCart = ButterKnife.findById(dialog, R.id.btnSubscribe);
                btnAddCart.setOnClickListener(v -> {
                    dialog.dismiss();
                    Navigator.openAppMaps(getActivity(), challengeStep.address);
                });
                break;
            }
            case R.id.llShowCall: {
                // The number is validated before the confirm dialog is offered.
                if (!PhoneUtils.isValidPhoneNumber(challengeStep.phone_number)) {
                    DialogFactory.createInfo(getActivity(), getString(R.string.invalid_phone_number)).show();
                    return;
                }
                Dialog dialog = DialogFactory.createConfirmDialog(getActivity(), challengeStep.phone_number, "", getString(R.string.cancel),
                        getString(R.string.call));
                dialog.show();

                dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                    dialog.dismiss();
                    // The dispatcher calls initiatePhoneCall at once if CALL_PHONE is held;
                    // otherwise it requests the permission and calls after it is granted.
                    RedeemRewardFragmentPermissionsDispatcher.initiatePhoneCallWithPermissionCheck(this, challengeStep.phone_number);
                });
                break;
            }
            case R.id.tvTermAndConditions:
                if (!CommonUtils.isNetworkOnline(view.getContext())) {
                    DialogFactory.createInfo(getActivity(), getString(R.string.errors_connection)).show();
                    return;
                }

                Navigator.openSkyLabWebView(getActivity(), "http://api.example/v3/terms/", getString(R.string.terms_and_conditions));
                break;


        }
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    protected void initiatePhoneCall(String phoneNumber) {

        // ACTION_CALL places the call directly without a dialer screen, which is why CALL_PHONE is
        // required.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher resume a call that was waiting for permission.
        RedeemRewardFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Tints every text, icon and background in the step's colour; a null or unparseable value such
     * as "blue-ish" falls back to white, while "#FF0000" gives red.
     */
    private void setTextColor(String hexColor) {
        int textColor;
        try {
            textColor = Color.parseColor(hexColor);
        } catch (Exception e) {
            textColor = Color.WHITE;
        }

        tvTitle.setTextColor(textColor);
        tvExpirationDate.setTextColor(textColor);

        tvStreet.setTextColor(textColor);
        tvPhone.setTextColor(textColor);

        btnRedeem.setTextColor(textColor);
        // A null drawable leaves the button's layout background in place.
        Drawable borderDrawable = UIUtils.getDrawableBorderRadius(textColor);
        if (borderDrawable != null) {

            btnRedeem.setBackground(borderDrawable);
        }


        // Circular background for the "used" badge in the same colour.
        Drawable drawable = UIUtils.getDrawableCircle(textColor);
        if (drawable != null) {
            flUsePromo.setBackground(drawable);
        }

        ivTick.setColorFilter(textColor);


        tvTermAndConditions.setTextColor(textColor);


        ivClose.setColorFilter(textColor);

        tvCodeRedeem.setTextColor(textColor);

        ibtnOpenWeb.setColorFilter(textColor);
        ivCall.setColorFilter(textColor);
        ivMap.setColorFilter(textColor);
    }


    @Override
    public void showLoadUI() {
        // Reuses one dialog instance so repeated calls don't stack dialogs.
        if (dialog == null)
            dialog = DialogFactory.createSimpleLoadingDialog(getActivity());
        dialog.show();
    }

    @Override
    public void hideLoadUI() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void errorUI(Throwable e) {
        // The throwable is not shown; the user always sees the same message.
        Toast.makeText(getActivity(), R.string.txt_error_get_promocode, Toast.LENGTH_LONG).show();
    }

    @Override
    public void getPromocodeSuccess(PromoCode promoCode) {
        // The view is updated only while bound, but ChallengeManager is updated either way so the
        // stored step records the code and redeemed date.
        if (tvCodeRedeem != null)
            setPromoCode(challengeStep, promoCode.promo_code);
        challengeManager.updateStepRedeemCode(String.valueOf(challengeStep.challenge), challengeStep, promoCode.redeemed_date, promoCode.promo_code);
        challengeManager.updateChallengeStepRedeem(challengeStep, promoCode.promo_code);
    }


    private void setPromoCode(ChallengeStep challengeStep, String redeem) {
        // The listener can deliver any step, so only a matching id updates this view; a fresh code
        // gets the full five-minute window.
        if (challengeStep.id == this.challengeStep.id) {
            llReedem.setVisibility(View.GONE);
            tvCodeRedeem.setVisibility(View.VISIBLE);
            tvCodeRedeem.setText(redeem);
            handler = new Handler();
            handler.postDelayed(runnable, TIME_HIDE_PROMO_CODE);
        }
    }


    /**
     * Receives redemptions reported through ChallengeManager and shows them when the step id
     * matches.
     */
    private SimpleListenerStep listenerStep = new SimpleListenerStep() {
        @Override
        public void updateRedeemStep(ChallengeStep step, String promo_code) {
            setPromoCode(step, promo_code);
        }
    };


    /**
     * Cancels a pending hide and drops the handler, leaving the code in whatever state it
     * currently shows.
     */
    public void clear() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }
}
