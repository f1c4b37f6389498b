package com.belredex.allysian.data.api.models;

public class UpdateOpenStatusResponse extends BaseResponse {
}
