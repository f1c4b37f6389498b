/*
 * Fetches the white-label branding color through GetBrandingColor and passes each emitted value to
 * the attached ChannelActivityView. onNext calls the view directly, so setView must be called
 * before a value arrives. destroy detaches the view and unsubscribes the use case.
 */
package com.belredex.allysian.ui.channel;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.presentation.Presenter;

class ChannelActivityPresenter implements Presenter {
    private ChannelActivityView channelActivityView;
    private GetBrandingColor getBrandingColor;

    ChannelActivityPresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }

    void setView(ChannelActivityView view) {
        this.channelActivityView = view;
    }

    void initialize() {
        // Each call starts a new execution with a fresh subscriber.
        getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {
        @Override
        public void onNext(String value) {
            super.onNext(value);
            channelActivityView.renderBrandingColor(value);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        channelActivityView = null;
        getBrandingColor.unsubscribe();
    }
}
