package com.belredex.allysian.ui.chat_v2;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for CreateChatActivity; it assigns the @Inject field directly, so composeChatPresenter must stay non-private. */
public final class CreateChatActivity_MembersInjector implements MembersInjector<CreateChatActivity> {
  private final Provider<ICreateChatPresenter> composeChatPresenterProvider;

  public CreateChatActivity_MembersInjector(Provider<ICreateChatPresenter> composeChatPresenterProvider) {
    this.composeChatPresenterProvider = composeChatPresenterProvider;
  }

  public static MembersInjector<CreateChatActivity> create(Provider<ICreateChatPresenter> composeChatPresenterProvider) {
    return new CreateChatActivity_MembersInjector(composeChatPresenterProvider);
  }

  @Override
  public void injectMembers(CreateChatActivity instance) {
    injectComposeChatPresenter(instance, composeChatPresenterProvider.get());
  }

  public static void injectComposeChatPresenter(CreateChatActivity instance, ICreateChatPresenter composeChatPresenter) {
    instance.composeChatPresenter = composeChatPresenter;
  }
}
