package com.belredex.allysian.data.api.models;

import java.io.Serializable;

public class Language implements Serializable {
    public String code;
    public String title;
}
