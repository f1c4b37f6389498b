package com.belredex.allysian.domain.repository;

import com.belredex.allysian.domain.model.Experience;

import java.util.List;

import rx.Observable;

public interface IExperienceRepository {

    Observable<Experience> getCurrentUserExperience();

    Observable<List<Experience>> getUserExperiences();
}
