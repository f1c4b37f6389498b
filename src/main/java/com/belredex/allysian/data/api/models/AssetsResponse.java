package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.AssetData;

import java.util.List;

public class AssetsResponse {
    public List<AssetData> results;
}
