package com.belredex.allysian.data.api.models;

import java.util.List;

public class UpdateTasksRequest extends BaseRequest {
    public List<String> tasks;

    public UpdateTasksRequest(List<String> tasks) {
        this.tasks = tasks;
    }
}
