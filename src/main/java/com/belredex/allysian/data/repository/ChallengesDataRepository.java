package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ActionSelfieStep;
import com.belredex.allysian.data.api.models.challenges.ChallengeCategory;
import com.belredex.allysian.data.api.models.challenges.ChallengeStepRespone;
import com.belredex.allysian.data.api.models.challenges.CompletedStepResponse;
import com.belredex.allysian.data.api.models.challenges.PromoCode;
import com.belredex.allysian.domain.repository.ChallengeRepository;

import rx.Observable;

/**
 * Challenges over ServerAPI; calls pass straight through.
 */
public class ChallengesDataRepository implements ChallengeRepository {

    private ServerAPI serverAPI;

    public ChallengesDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<ChallengeStepRespone> getStepsOfChallenges(String whiteLabelId, String challengeId) {
        return serverAPI.getStepsOfChallenges(whiteLabelId, challengeId);
    }

    @Override
    public Observable<CompletedStepResponse> completedOneChallengeStep(String whiteLabelId, String challengeId, String stepId, ActionSelfieStep action) {
        return serverAPI.completedOneChallengeStep(whiteLabelId, challengeId, stepId, action);
    }

    @Override
    public Observable<ChallengeCategory> getChallengeCategory() {
        return serverAPI.getChallengeCategory();
    }

    @Override
    public Observable<PromoCode> redeemChallenge(String categoryId, String challengeId) {
        return serverAPI.redeemChallenge(categoryId, challengeId);
    }

    @Override
    public Observable<PromoCode> redeemChallengeStep(String categoryId, String challengeId, String stepId) {
        return serverAPI.redeemChallengeStep(categoryId, challengeId, stepId);
    }
}
