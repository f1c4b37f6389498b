package com.belredex.allysian.ui.chat_v2;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for MainChatActivity; it assigns the @Inject field directly, so presenter must stay non-private. */
public final class MainChatActivity_MembersInjector implements MembersInjector<MainChatActivity> {
  private final Provider<IMainChatPresenter> presenterProvider;

  public MainChatActivity_MembersInjector(Provider<IMainChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainChatActivity> create(Provider<IMainChatPresenter> presenterProvider) {
    return new MainChatActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainChatActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainChatActivity instance, IMainChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
