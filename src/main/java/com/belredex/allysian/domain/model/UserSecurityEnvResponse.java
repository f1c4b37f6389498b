package com.belredex.allysian.domain.model;

public class UserSecurityEnvResponse {
}
