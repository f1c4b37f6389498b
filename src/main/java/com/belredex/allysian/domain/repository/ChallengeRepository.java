package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.ActionSelfieStep;
import com.belredex.allysian.data.api.models.challenges.ChallengeCategory;
import com.belredex.allysian.data.api.models.challenges.ChallengeStepRespone;
import com.belredex.allysian.data.api.models.challenges.CompletedStepResponse;
import com.belredex.allysian.data.api.models.challenges.PromoCode;

import rx.Observable;

public interface ChallengeRepository {

    Observable<ChallengeStepRespone> getStepsOfChallenges(String whiteLabelId, String challengeId);

    Observable<CompletedStepResponse> completedOneChallengeStep(String whiteLabelId, String challengeId, String stepId, ActionSelfieStep action);

    Observable<ChallengeCategory> getChallengeCategory();

    Observable<PromoCode> redeemChallenge(String categoryId, String challengeId);

    Observable<PromoCode> redeemChallengeStep(String categoryId, String challengeId, String stepId);
}
