package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.database.training.TLevel;

import java.util.List;

public class TrainingResponse {
    public List<TLevel> levels;
}
