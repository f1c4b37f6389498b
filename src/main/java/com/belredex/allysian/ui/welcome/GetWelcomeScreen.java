package com.belredex.allysian.ui.welcome;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

/** Emits the white-label look of the welcome carousel. */
public class GetWelcomeScreen extends UseCase<WelcomeScreenModel> {

    private final WhiteLabelRepository repository;

    public GetWelcomeScreen(WhiteLabelRepository repository, JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.repository = repository;
    }

    @Override
    protected Observable<WelcomeScreenModel> buildUseCaseObservable() {
        return repository.getWelcomeScreen();
    }
}
