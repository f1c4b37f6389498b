package com.belredex.allysian.domain.interactor.home;

import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import java.util.List;

import rx.Observable;

/** Emits the home screen sections that are on, in their configured order. */
public class GetHomeScreenFeature extends UseCase<List<WhiteLabelSettingResponse.HomeScreenFeature.Item>> {

    private final WhiteLabelRepository repository;

    public GetHomeScreenFeature(WhiteLabelRepository repository, JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.repository = repository;
    }

    @Override
    protected Observable<List<WhiteLabelSettingResponse.HomeScreenFeature.Item>> buildUseCaseObservable() {
        return repository.getHomeScreenFeature();
    }
}
