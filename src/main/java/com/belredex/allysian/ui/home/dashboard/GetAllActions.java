package com.belredex.allysian.ui.home.dashboard;

import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.TaskRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** Loads the user's dashboard action categories with their tasks. */
public class GetAllActions extends UseCase<List<Category>> {
    private final String userId;
    private final TaskRepository taskRepository;

    public GetAllActions(String userId, TaskRepository taskRepository, JobExecutor jobExecutor, UIThread uiThread) {
        super(jobExecutor, uiThread);
        this.userId = userId;
        this.taskRepository = taskRepository;
    }

    @Override
    protected Observable<List<Category>> buildUseCaseObservable() {
        return taskRepository.getTasks(userId)
                .map(response -> response.categories != null ? response.categories : new ArrayList<Category>());
    }
}
