/*
 * Dagger factory that builds a new GroupInfoPresenter on every get call, taking the chat manager
 * and the interactor from their providers at that moment.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.domain.interactor.chat.ChatInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupInfoPresenter_Factory implements Factory<GroupInfoPresenter> {
  private final Provider<IChatManager> chatManagerProvider;

  private final Provider<ChatInteractor> chatInteractorProvider;

  public GroupInfoPresenter_Factory(
      Provider<IChatManager> chatManagerProvider,
      Provider<ChatInteractor> chatInteractorProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.chatInteractorProvider = chatInteractorProvider;
  }

  @Override
  public GroupInfoPresenter get() {
    // Nothing is cached here: each call asks both providers again and builds a fresh presenter, so
    // any scoping is up to the providers.
    return new GroupInfoPresenter(chatManagerProvider.get(), chatInteractorProvider.get());
  }

  public static GroupInfoPresenter_Factory create(
      Provider<IChatManager> chatManagerProvider,
      Provider<ChatInteractor> chatInteractorProvider) {
    // Same result as calling the constructor directly with the two providers.
    return new GroupInfoPresenter_Factory(chatManagerProvider, chatInteractorProvider);
  }
}
