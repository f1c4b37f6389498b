package com.belredex.allysian.data.api.models;

import java.util.List;

public class NewTagRequest {
    public String title;
    public String type;
    public List<String> users;
}
