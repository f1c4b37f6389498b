package com.belredex.allysian.domain.repository.user;

public interface UserSecurityRepository {
}
