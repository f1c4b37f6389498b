package com.belredex.allysian.presentation.auth.login;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

/** Emits the white-label look of the login screen. */
public class GetLoginScreen extends UseCase<LoginScreenModel> {

    private final WhiteLabelRepository repository;

    public GetLoginScreen(WhiteLabelRepository repository, JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.repository = repository;
    }

    @Override
    protected Observable<LoginScreenModel> buildUseCaseObservable() {
        return repository.getLoginScreen();
    }
}
