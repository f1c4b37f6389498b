package com.belredex.allysian.ui.home;

import com.belredex.allysian.data.api.models.LikeActivityRequest;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;

import rx.Observable;

/** Likes or unlikes an activity card; emits the card with the server's like count and state. */
public class LikeActivity extends UseCase<ActivityItem> {

    private final UserActivitiesRepository repository;
    private String userId;
    private String activityId;
    private LikeActivityRequest request;

    public LikeActivity(UserActivitiesRepository repository, JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.repository = repository;
    }

    public void setParams(String userId, String activityId, LikeActivityRequest request) {
        this.userId = userId;
        this.activityId = activityId;
        this.request = request;
    }

    @Override
    protected Observable<ActivityItem> buildUseCaseObservable() {
        return repository.likeActivity(userId, activityId, request);
    }
}
