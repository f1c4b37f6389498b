package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import com.belredex.allysian.chat.IChatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector. It assigns chatManager directly, so that field must stay non-private. A fresh
 * Provider.get() runs for each injection.
 */
public final class FindReferActivity_MembersInjector
    implements MembersInjector<FindReferActivity> {
  private final Provider<IChatManager> chatManagerProvider;

  public FindReferActivity_MembersInjector(Provider<IChatManager> chatManagerProvider) {
    this.chatManagerProvider = chatManagerProvider;
  }

  public static MembersInjector<FindReferActivity> create(
      Provider<IChatManager> chatManagerProvider) {
    return new FindReferActivity_MembersInjector(chatManagerProvider);
  }

  @Override
  public void injectMembers(FindReferActivity instance) {
    injectChatManager(instance, chatManagerProvider.get());
  }

  public static void injectChatManager(FindReferActivity instance, IChatManager chatManager) {
    instance.chatManager = chatManager;
  }
}
