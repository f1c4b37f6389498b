package com.belredex.allysian.presentation;

/**
 * Lifecycle hooks of the presenters that are driven by use cases rather than by bindView.
 */
public interface Presenter {

    void resume();

    void pause();

    void destroy();
}
