package com.belredex.allysian.ui.chat_v2.group_info;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for SingleChatInfoActivity; it assigns the @Inject field directly, so presenter must stay non-private. */
public final class SingleChatInfoActivity_MembersInjector implements MembersInjector<SingleChatInfoActivity> {
  private final Provider<ISingleChatInforPresenter> presenterProvider;

  public SingleChatInfoActivity_MembersInjector(Provider<ISingleChatInforPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SingleChatInfoActivity> create(Provider<ISingleChatInforPresenter> presenterProvider) {
    return new SingleChatInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SingleChatInfoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SingleChatInfoActivity instance, ISingleChatInforPresenter presenter) {
    instance.presenter = presenter;
  }
}
