package com.belredex.allysian.presentation.auth.newsignup;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.presentation.Presenter;

/**
 * Loads the branding colour for the onboarding toolbar.
 */
public class ToolbarActivityPresenter implements Presenter {
    private final GetBrandingColor getBrandingColor;
    private ToolbarActivityView view;

    public ToolbarActivityPresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }

    public void setView(ToolbarActivityView view) {
        this.view = view;
    }

    public void getBrandingColor() {
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                if (view != null && color != null) view.setBrandingColor(color);
            }
        });
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        view = null;
        getBrandingColor.unsubscribe();
    }
}
