package com.belredex.allysian.domain.interactor.wl_settings;

import com.belredex.allysian.domain.model.SpotlightStyle;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

/** Builds the spotlight screen style from the white-label branding colour; the caller schedules it. */
public class SpotlightStyleUseCase {

    private final WhiteLabelRepository repository;

    public SpotlightStyleUseCase(WhiteLabelRepository repository) {
        this.repository = repository;
    }

    public Observable<SpotlightStyle> buildUseCaseObservable() {
        return repository.getBrandingColor().map(SpotlightStyle::new);
    }
}
