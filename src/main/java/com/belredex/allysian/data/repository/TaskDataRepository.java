package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.SelfieRequest;
import com.belredex.allysian.data.api.models.UpdateTasksRequest;
import com.belredex.allysian.data.api.models.UpdateTasksResponse;
import com.belredex.allysian.domain.repository.TaskRepository;

import rx.Observable;

/**
 * Actions (tasks) and the activities they create, over ServerAPI; calls pass straight through.
 */
public class TaskDataRepository implements TaskRepository {

    private ServerAPI serverAPI;

    public TaskDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<GetTasksResponse> getTasks(String userId) {
        return serverAPI.getTasks(userId);
    }

    @Override
    public Observable<UpdateTasksResponse> updateTasks(String userId, UpdateTasksRequest request) {
        return serverAPI.updateTasks(userId, request);
    }

    @Override
    public Observable<UpdateTasksResponse> postTaskSelfie(String userId, SelfieRequest request) {
        return serverAPI.postTaskSelfie(userId, request);
    }

    @Override
    public Observable<Void> createActivity(String userId, CreateActivityRequest request) {
        return serverAPI.createActivity(userId, request);
    }
}
