package com.belredex.allysian.domain.interactor.home;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.user.UserSecurityRepository;

import rx.Observable;

/** Deletes one activity card of a user. */
public class DeleteActivity extends UseCase<Void> {

    private final String activityId;
    private final String userId;
    private final UserSecurityRepository repository;

    public DeleteActivity(String activityId, String userId, UserSecurityRepository repository,
                          JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.activityId = activityId;
        this.userId = userId;
        this.repository = repository;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return repository.deleteActivity(userId, activityId);
    }
}
