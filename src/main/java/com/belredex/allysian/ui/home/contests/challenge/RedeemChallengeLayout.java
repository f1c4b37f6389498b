/*
 * Shows a finished challenge's prize, its promo code and a redeem button, and decides which of
 * three areas is visible: the redeem row llReedem, the code text tvCodeRedeem, or the used-promo
 * marker flUsePromo. onFinishInflate binds the views, builds the presenter over a
 * ChallengesDataRepository and links the blur to the background image. showData then fills the
 * text, colours and banner from a ChallengeCompletion. A redeem click asks for confirmation and
 * then calls the presenter, which reports back through the RedeemView methods. One shared Handler
 * and runnable hide a shown code after TIME_HIDE_PROMO_CODE, and clear() cancels that timer.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

public class RedeemChallengeLayout extends RelativeLayout implements RedeemChallengePresenter.RedeemView {

    /**
     * Used as a postDelayed delay, so it is in milliseconds: 300000 ms is five minutes that a code
     * stays visible before runnable swaps it for flUsePromo.
     */
    public static final int TIME_HIDE_PROMO_CODE = 300000;
    @BindView(R.id.ivTick)
    ImageView ivTick;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.ivCircle)
    CirclePhoto ivCircle;
    @BindView(R.id.btnRedeem)
    Button btnRedeem;
    @BindView(R.id.tvCodeRedeem)
    TextView tvCodeRedeem;
    @BindView(R.id.tvExpirationDate)
    TextView tvExpirationDate;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.blurringView)
    BlurringView blurringView;
    @BindView(R.id.llReedem)
    LinearLayout llReedem;
    @BindView(R.id.flUsePromo)
    FrameLayout flUsePromo;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * Stays null until showData runs; onClick, getPromocodeSuccess and setPromoCode all read its
     * id.
     */
    private ChallengeCompletion challengeCompletion;

    /**
     * Pixel size for the banner request, converted from 180dp in onFinishInflate; at a density of
     * 2.0 that gives 360.
     */
    private int size;
    private String category_id;
    private ImageLoader imageLoader;
    /**
     * Becomes true once this view has fetched a code itself, so a later showData no longer takes
     * the redeemed branch that hides the code area.
     */
    private boolean isMe = false;

    private Dialog dialog;
    private RedeemChallengePresenter presenter;

    public RedeemChallengeLayout(Context context) {
        super(context);
    }

    public RedeemChallengeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before any other line here, because every @BindView field is null until
        // binding.
        ButterKnife.bind(this);
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ChallengesDataRepository repository = new ChallengesDataRepository(serverAPI);
        presenter = new RedeemChallengePresenter(repository);
        presenter.bindView(this);
        size = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        // The background ImageView is what the blur draws from, so the banner bitmap put into
        // ivBackground later shows up blurred.
        blurringView.setBlurredView(ivBackground);
        blurringView.invalidate();
        blurringView.setOverlayColor(getResources().getColor(R.color.background_dialog_badge_detail));
    }

    public void showData(ChallengeCompletion challengeCompletion, String category_id) {
        this.challengeCompletion = challengeCompletion;
        this.category_id = category_id;
        // The arguments are stored before this check, so category_id is kept even when the
        // completion is null and nothing else changes.
        if (this.challengeCompletion == null) return;
        setTextColor(this.challengeCompletion.text_color);
        ivBackground.setVisibility(VISIBLE);
        llMain.setVisibility(VISIBLE);
        blurringView.setVisibility(VISIBLE);
        tvComplete.setText(this.challengeCompletion.prize);
        // Only applies when the completion is redeemed and this view has not fetched the code in
        // this session; it shows flUsePromo in place of both code areas.
        if (this.challengeCompletion.redeemed && !isMe) {
            llReedem.setVisibility(View.GONE);
            tvCodeRedeem.setVisibility(View.GONE);
            flUsePromo.setVisibility(View.VISIBLE);
        }
        // A non-redeemable completion hides the button row and the marker, but the redeemed-time
        // branch below can still show tvCodeRedeem.
        if (!this.challengeCompletion.redeemable) {
            flUsePromo.setVisibility(View.GONE);
            llReedem.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.challengeCompletion.promo_code)) {
            tvCodeRedeem.setText(this.challengeCompletion.promo_code);
        }

        // The expiry text is only set for a positive timestamp whose formatted form is not empty;
        // otherwise tvExpirationDate keeps its earlier text.
        if (this.challengeCompletion.expiration_date > 0 && !TextUtils.isEmpty(DateUtils.convertTimestampToDate(this.challengeCompletion.expiration_date))) {
            tvExpirationDate.setText(getContext().getString(R.string.expires, DateUtils.convertTimestampToDate(this.challengeCompletion.expiration_date)));
        }
        if (this.challengeCompletion.redeemed && this.challengeCompletion.redeemed_date > 0) {
            // The remainder is the code's remaining display time; e.g. if checkTimePromoCode
            // returns 120000 the remainder is 180000, so the code shows and hides after 180000 ms;
            // a remainder of zero or less leaves visibility as set above.
            if (TIME_HIDE_PROMO_CODE - DateUtils.checkTimePromoCode(this.challengeCompletion.redeemed_date) > 0) {
                llReedem.setVisibility(View.GONE);
                tvCodeRedeem.setVisibility(View.VISIBLE);
                flUsePromo.setVisibility(View.GONE);
                if (handler == null) handler = new Handler();
                // Removing any pending runnable first keeps a single hide scheduled when showData
                // runs again.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, TIME_HIDE_PROMO_CODE - DateUtils.checkTimePromoCode(this.challengeCompletion.redeemed_date));
            }
        }
        if (!TextUtils.isEmpty(this.challengeCompletion.contest_banner_path) && !TextUtils.isEmpty(this.challengeCompletion.contest_banner_name)) {
            Uri uri = AWSUtils.getUri(this.challengeCompletion.contest_banner_path, this.challengeCompletion.contest_banner_name);
            pbLoading.setVisibility(VISIBLE);
            // The callback fills both image views with the same bitmap, or with the grey
            // placeholder when it is null; the null checks cover a callback that arrives after
            // unbind has cleared the fields.
            imageLoader.DisplayImage(uri.toString(), ivCircle, -2, size, size, bitmap -> {
                if (bitmap != null) {
                    if (ivBackground != null)
                        ivBackground.setImageBitmap(bitmap);
                    if (ivCircle != null)
                        ivCircle.setImageBitmap(bitmap);
                } else {
                    if (ivCircle != null)
                        ivCircle.setImageResource(R.color.place_holder_gray);
                    if (ivBackground != null)
                        ivBackground.setImageResource(R.color.place_holder_gray);
                }
                pbLoading.setVisibility(GONE);
                if (blurringView != null)
                    blurringView.invalidate();
            });

        }
    }

    private Handler handler;
    /**
     * Shared by showData and setPromoCode; it hides the code and shows flUsePromo, checking for
     * null in case the views were unbound first.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (tvCodeRedeem != null && flUsePromo != null) {
                tvCodeRedeem.setVisibility(View.GONE);
                flUsePromo.setVisibility(View.VISIBLE);
            }
        }
    };

    @OnClick({R.id.btnRedeem})
    public void onClick(View view) {
        if (view.getId() == R.id.btnRedeem) {
            // The request only goes out when the dialog's btnSubscribe button is tapped; it sends
            // category_id and the completion id as a string.
            Dialog dialog = DialogFactory.createConfirmDialog(getContext(),
                    getContext().getString(R.string.badge_detail_title),
                    getContext().getString(R.string.promocode_expires),
                    getContext().getString(R.string.cancel),
                    getContext().getString(R.string.badge_detail_continue_button));
            dialog.show();
            ButterKnife.findById(dialog, R.id.btnSubscribe).setOnClickListener(v -> {
                presenter.getRedeemCode(category_id, String.valueOf(challengeCompletion.id));
                dialog.dismiss();
            });
        }
    }

    /**
     * Parses the server colour string and falls back to white when parsing throws; e.g. "#FF0000"
     * gives red, while null or "abc" gives white.
     */
    private void setTextColor(String color) {
        int colorInt = Color.WHITE;
        try {
            colorInt = Color.parseColor(color);
        } catch (Exception e) {
            colorInt = Color.WHITE;
        }
        tvTitle.setTextColor(colorInt);
        tvComplete.setTextColor(colorInt);
        tvExpirationDate.setTextColor(colorInt);
        Drawable drawable = UIUtils.getDrawableBorderRadius(colorInt);
        if (drawable != null)
            btnRedeem.setBackground(drawable);
        Drawable circleDrawable = UIUtils.getDrawableCircle(colorInt);
        if (circleDrawable != null)
            flUsePromo.setBackground(circleDrawable);
        ivTick.setColorFilter(colorInt);
        btnRedeem.setTextColor(colorInt);
        tvCodeRedeem.setTextColor(colorInt);
    }

    @Override
    public void showLoadUI() {
        // Created once and reused, so hideLoadUI dismisses the same dialog that showLoadUI showed.
        if (dialog == null)
            dialog = DialogFactory.createSimpleLoadingDialog(getContext());
        dialog.show();
    }

    @Override
    public void hideLoadUI() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void errorUI(Throwable e) {
        Toast.makeText(getContext(), R.string.txt_error_get_promocode, Toast.LENGTH_LONG).show();
    }

    @Override
    public void getPromocodeSuccess(String promo_code) {
        // Set before setPromoCode so that a later showData does not hide the newly fetched code.
        isMe = true;
        setPromoCode(challengeCompletion.id, promo_code);
    }

    private void setPromoCode(int id, String promoCode) {
        // Applies only when id matches the completion currently shown, so a code for another
        // challenge is ignored; the full TIME_HIDE_PROMO_CODE countdown restarts.
        if (id == challengeCompletion.id) {
            llReedem.setVisibility(View.GONE);
            tvCodeRedeem.setVisibility(View.VISIBLE);
            tvCodeRedeem.setText(promoCode);
            if (handler == null) handler = new Handler();
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, TIME_HIDE_PROMO_CODE);

        }
    }

    /**
     * Takes the id from the given Challenge and relies on setPromoCode's id check to drop codes
     * for other challenges.
     */
    public void setPromocodeSocket(Challenge challenge, String promo_code) {
        setPromoCode(challenge.id, promo_code);
    }

    public void clear() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            // The handler and runnable are both nulled, so the timer cannot fire after this.
            runnable = null;
        }
        if (imageLoader != null)
            imageLoader.clearCache();
    }

    /**
     * Only the background and main content are hidden; blurringView keeps its visibility.
     */
    public void hideLayout() {
        ivBackground.setVisibility(GONE);
        llMain.setVisibility(GONE);
    }
}
