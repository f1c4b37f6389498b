package com.belredex.allysian.domain.repository;

public interface TaskRepository {
}
