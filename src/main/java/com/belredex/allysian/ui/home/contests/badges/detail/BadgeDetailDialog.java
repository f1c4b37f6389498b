package com.belredex.allysian.ui.home.contests.badges.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Details of one badge: image, name, progress and, for an earned prize, the redeem button and the
 * prize information. Built from a Badge, or loaded by badge id. The host activity is told when the
 * dialog closes and when a badge is redeemed.
 */
public class BadgeDetailDialog extends DialogFragment {
    private static final String ARG_BADGE = "badge";
    private static final String ARG_BADGE_ID = "badge_id";

    public interface BadgeDetailDialogListener {
        void dismissBadgeDialog();

        void redeemClicked();
    }

    private BadgesRepository badgesRepository;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private BadgeEntity badge;
    private View root;
    private View content;
    private ProgressBar loading;

    public static BadgeDetailDialog newInstance(Badge badge) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_BADGE, Parcels.wrap(badge));
        BadgeDetailDialog dialog = new BadgeDetailDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static BadgeDetailDialog newInstance(String badgeId) {
        Bundle args = new Bundle();
        args.putString(ARG_BADGE_ID, badgeId);
        BadgeDetailDialog dialog = new BadgeDetailDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        badgesRepository = new BadgesDataRepository(new BadgeDataStoreFactory(getContext()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_badge_detail, container, false);
        root = view;
        content = ButterKnife.findById(view, R.id.badge_detail_content);
        loading = ButterKnife.findById(view, R.id.badge_detail_loading);
        ButterKnife.findById(view, R.id.badge_detail_close).setOnClickListener(v -> dismiss());
        ButterKnife.findById(view, R.id.badge_detail_redeem).setOnClickListener(v -> confirmRedeem());
        Bundle args = getArguments();
        if (args != null && args.getParcelable(ARG_BADGE) != null) {
            Badge badge = Parcels.unwrap(args.getParcelable(ARG_BADGE));
            showBadge(badge.badgeEntity);
        } else if (args != null && args.getString(ARG_BADGE_ID) != null) {
            loadBadge(args.getString(ARG_BADGE_ID));
        }
        return view;
    }

    private void loadBadge(String badgeId) {
        content.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
        subscriptions.add(badgesRepository.getBadgeId(badgeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showBadge(result.badgeEntity), throwable -> {
                    Toast.makeText(getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
                    dismissAllowingStateLoss();
                }));
    }

    private void showBadge(BadgeEntity badge) {
        this.badge = badge;
        View view = root;
        loading.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        if (badge == null || badge.data == null) {
            return;
        }
        ImageView image = ButterKnife.findById(view, R.id.badge_detail_image);
        if (!TextUtils.isEmpty(badge.data.image_path) && !TextUtils.isEmpty(badge.data.image_name)) {
            Picasso.with(getContext()).load(badge.data.getLargeImage()).placeholder(R.color.place_holder_gray)
                    .transform(new CropCircleTransformation()).into(image);
        } else {
            image.setImageResource(R.color.place_holder_badges_default_gray);
        }
        ((TextView) ButterKnife.findById(view, R.id.badge_detail_name)).setText(badge.data.badge_name);
        ((TextView) ButterKnife.findById(view, R.id.badge_detail_set_title)).setText(badge.data.badge_set_title);
        ((TextView) ButterKnife.findById(view, R.id.badge_detail_description))
                .setText(TextUtils.isEmpty(badge.data.description) ? badge.description : badge.data.description);
        ((TextView) ButterKnife.findById(view, R.id.badge_detail_progress)).setText(progressText(badge));
        showPrize(view, null);
    }

    private String progressText(BadgeEntity badge) {
        if (badge.redeemed) {
            return getString(R.string.badge_detail_redeemed);
        }
        if (badge.earned) {
            String expires = badge.parseExpiresDate();
            return TextUtils.isEmpty(expires) ? getString(R.string.badge_detail_earned)
                    : getString(R.string.badge_detail_expires, expires);
        }
        return BadgeEntity.Type.TRAINING.equals(badge.type()) ? badge.getPercent() : badge.condition();
    }

    /** The prize part: redeem button while redeemable, prize information once earned. */
    private void showPrize(View view, String promoCode) {
        boolean prize = BadgeEntity.Type.PRIZE.equals(badge.type());
        Button redeem = ButterKnife.findById(view, R.id.badge_detail_redeem);
        redeem.setVisibility(prize && badge.earned && badge.redeemable && !badge.redeemed && !badge.expired
                ? View.VISIBLE : View.GONE);
        TextView promo = ButterKnife.findById(view, R.id.badge_detail_promo_code);
        promo.setVisibility(TextUtils.isEmpty(promoCode) ? View.GONE : View.VISIBLE);
        promo.setText(TextUtils.isEmpty(promoCode) ? "" : getString(R.string.badge_detail_promo_code, promoCode));
        BadgeBottomSheet bottomSheet = ButterKnife.findById(view, R.id.badge_detail_bottom_sheet);
        if (prize && badge.earned) {
            bottomSheet.setVisibility(View.VISIBLE);
            bottomSheet.setBadgeBottomSheet(badge.data, badge.redeemed);
        } else {
            bottomSheet.setVisibility(View.GONE);
        }
    }

    private void confirmRedeem() {
        if (badge == null) return;
        Dialog dialog = DialogFactory.createConfirmDialog(getContext(), getString(R.string.badge_detail_title),
                getString(R.string.promocode_expires), getString(R.string.cancel),
                getString(R.string.badge_detail_continue_button));
        dialog.show();
        ButterKnife.findById(dialog, R.id.btnSubscribe).setOnClickListener(v -> {
            dialog.dismiss();
            redeem();
        });
    }

    private void redeem() {
        loading.setVisibility(View.VISIBLE);
        subscriptions.add(badgesRepository.redeemBadge(badge.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading.setVisibility(View.GONE);
                    badge.redeemed = true;
                    badge.redeemed_date = response.redeemed_date;
                    ((TextView) ButterKnife.findById(root, R.id.badge_detail_progress)).setText(progressText(badge));
                    showPrize(root, badge.data.use_promo_code ? response.promo_code : null);
                    if (getActivity() instanceof BadgeDetailDialogListener) {
                        ((BadgeDetailDialogListener) getActivity()).redeemClicked();
                    }
                }, throwable -> {
                    loading.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.txt_error_get_promocode, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof BadgeDetailDialogListener) {
            ((BadgeDetailDialogListener) getActivity()).dismissBadgeDialog();
        }
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }
}
