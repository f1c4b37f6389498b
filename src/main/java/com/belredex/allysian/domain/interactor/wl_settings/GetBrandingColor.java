package com.belredex.allysian.domain.interactor.wl_settings;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

/** Emits the white-label branding (link) colour. */
public class GetBrandingColor extends UseCase<String> {

    private final WhiteLabelRepository repository;

    public GetBrandingColor(WhiteLabelRepository repository, JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.repository = repository;
    }

    @Override
    protected Observable<String> buildUseCaseObservable() {
        return repository.getBrandingColor();
    }
}
