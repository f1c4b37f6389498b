package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.SelfieRequest;
import com.belredex.allysian.data.api.models.UpdateTasksRequest;
import com.belredex.allysian.data.api.models.UpdateTasksResponse;

import rx.Observable;

public interface TaskRepository {

    Observable<GetTasksResponse> getTasks(String userId);

    Observable<UpdateTasksResponse> updateTasks(String userId, UpdateTasksRequest request);

    Observable<UpdateTasksResponse> postTaskSelfie(String userId, SelfieRequest request);

    Observable<Void> createActivity(String userId, CreateActivityRequest request);
}
