package com.belredex.allysian.ui.common.liker;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for LikerActivity; it assigns the @Inject field directly, so likerPresenter must stay non-private. */
public final class LikerActivity_MembersInjector implements MembersInjector<LikerActivity> {
  private final Provider<LikerPresenter> likerPresenterProvider;

  public LikerActivity_MembersInjector(Provider<LikerPresenter> likerPresenterProvider) {
    this.likerPresenterProvider = likerPresenterProvider;
  }

  public static MembersInjector<LikerActivity> create(Provider<LikerPresenter> likerPresenterProvider) {
    return new LikerActivity_MembersInjector(likerPresenterProvider);
  }

  @Override
  public void injectMembers(LikerActivity instance) {
    injectLikerPresenter(instance, likerPresenterProvider.get());
  }

  public static void injectLikerPresenter(LikerActivity instance, LikerPresenter likerPresenter) {
    instance.likerPresenter = likerPresenter;
  }
}
