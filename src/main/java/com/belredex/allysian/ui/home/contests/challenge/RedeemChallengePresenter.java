package com.belredex.allysian.ui.home.contests.challenge;

import android.text.TextUtils;

import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.domain.repository.ChallengeRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Redeems a completed challenge: asks the server for its promo code and marks it redeemed. */
public class RedeemChallengePresenter extends Presenter<RedeemChallengePresenter.RedeemView> {

    public interface RedeemView extends MvpView {
        void showLoadUI();

        void hideLoadUI();

        void errorUI(Throwable e);

        void getPromocodeSuccess(String promoCode);
    }

    private final ChallengeRepository challengeRepository;

    public RedeemChallengePresenter(ChallengeRepository challengeRepository) {
        this.challengeRepository = challengeRepository;
    }

    void getRedeemCode(String categoryId, String challengeId) {
        RedeemView view = view();
        if (view == null) return;
        view.showLoadUI();
        subscriptions.add(challengeRepository.redeemChallenge(categoryId, challengeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promoCode -> {
                    if (TextUtils.isDigitsOnly(challengeId)) {
                        Challenge challenge = new Challenge();
                        challenge.id = Integer.parseInt(challengeId);
                        challenge.redeemed = true;
                        challenge.redeemed_date = promoCode.redeemed_date;
                        ChallengeManager.getInstance().updateRedeemChallenge(challenge);
                    }
                    RedeemView v = view();
                    if (v != null) {
                        v.hideLoadUI();
                        v.getPromocodeSuccess(promoCode.promo_code);
                    }
                }, throwable -> {
                    RedeemView v = view();
                    if (v != null) {
                        v.hideLoadUI();
                        v.errorUI(throwable);
                    }
                }));
    }
}
