package com.belredex.allysian.ui.welcome;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for SplashActivity; it assigns the @Inject field directly, so splashPresenter must stay non-private. */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> splashPresenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> splashPresenterProvider) {
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> splashPresenterProvider) {
    return new SplashActivity_MembersInjector(splashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectSplashPresenter(instance, splashPresenterProvider.get());
  }

  public static void injectSplashPresenter(SplashActivity instance, SplashPresenter splashPresenter) {
    instance.splashPresenter = splashPresenter;
  }
}
