package com.belredex.allysian.domain.interactor.wl_settings;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.white_label.AppInfoToShare;

import rx.Observable;

/** Emits the app icon URL and the message used to share the app. */
public class ShareAppInfo extends UseCase<AppInfoToShare> {

    private final WhiteLabelRepository repository;

    public ShareAppInfo(WhiteLabelRepository repository, JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.repository = repository;
    }

    @Override
    protected Observable<AppInfoToShare> buildUseCaseObservable() {
        return repository.shareAppInfo();
    }
}
