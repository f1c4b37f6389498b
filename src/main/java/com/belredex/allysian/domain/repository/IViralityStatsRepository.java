package com.belredex.allysian.domain.repository;

import rx.Observable;

public interface IViralityStatsRepository {

    Observable<Void> increaseShareCountStats(int shareNumber);

    Observable<Void> increaseSharePostCount(int shareNumber, String postId);
}
