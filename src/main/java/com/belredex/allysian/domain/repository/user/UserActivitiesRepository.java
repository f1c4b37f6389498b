package com.belredex.allysian.domain.repository.user;

public interface UserActivitiesRepository {
}
