package com.belredex.allysian.ui.user.setting.user_interest;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

/** Emits the white-label colours of the interests editor. */
public class GetUserEditInterest extends UseCase<UserEditInterestWL> {

    private final WhiteLabelRepository repository;

    public GetUserEditInterest(WhiteLabelRepository repository, JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.repository = repository;
    }

    @Override
    protected Observable<UserEditInterestWL> buildUseCaseObservable() {
        return repository.getUserEditInterest();
    }
}
