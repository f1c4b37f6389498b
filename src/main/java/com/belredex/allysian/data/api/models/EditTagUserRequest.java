package com.belredex.allysian.data.api.models;

import java.util.List;

public class EditTagUserRequest extends BaseRequest {
    public String title;
    public List<String> users;
}
