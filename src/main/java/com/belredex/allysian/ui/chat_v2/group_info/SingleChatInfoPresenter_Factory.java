/*
 * Dagger factory for SingleChatInfoPresenter: each get call fetches a chat manager from the
 * provider and builds a new presenter around it.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import com.belredex.allysian.chat.IChatManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleChatInfoPresenter_Factory implements Factory<SingleChatInfoPresenter> {
  private final Provider<IChatManager> chatManagerProvider;

  public SingleChatInfoPresenter_Factory(Provider<IChatManager> chatManagerProvider) {
    this.chatManagerProvider = chatManagerProvider;
  }

  @Override
  public SingleChatInfoPresenter get() {
    return new SingleChatInfoPresenter(chatManagerProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static SingleChatInfoPresenter_Factory create(
      Provider<IChatManager> chatManagerProvider) {
    return new SingleChatInfoPresenter_Factory(chatManagerProvider);
  }
}
