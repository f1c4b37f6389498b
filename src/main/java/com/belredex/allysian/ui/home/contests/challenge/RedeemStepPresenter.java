package com.belredex.allysian.ui.home.contests.challenge;

import com.belredex.allysian.data.api.models.challenges.PromoCode;
import com.belredex.allysian.domain.repository.ChallengeRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Redeems the reward of one challenge step: asks the server for its promo code. */
public class RedeemStepPresenter extends Presenter<RedeemStepPresenter.RedeemView> {

    public interface RedeemView extends MvpView {
        void showLoadUI();

        void hideLoadUI();

        void errorUI(Throwable e);

        void getPromocodeSuccess(PromoCode promoCode);
    }

    private final ChallengeRepository challengeRepository;

    public RedeemStepPresenter(ChallengeRepository challengeRepository) {
        this.challengeRepository = challengeRepository;
    }

    void getRedeemCode(String categoryId, String challengeId, String stepId) {
        RedeemView view = view();
        if (view == null) return;
        view.showLoadUI();
        subscriptions.add(challengeRepository.redeemChallengeStep(categoryId, challengeId, stepId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promoCode -> {
                    RedeemView v = view();
                    if (v != null) {
                        v.hideLoadUI();
                        v.getPromocodeSuccess(promoCode);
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
