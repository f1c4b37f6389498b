/*
 * Fills SkylabApplication's injected chatManager field from a Provider, either through an injector
 * instance or through the static helper. The field is package-private, so this class in the same
 * package can assign it directly.
 */
package com.belredex.allysian;

import com.belredex.allysian.chat.IChatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkylabApplication_MembersInjector implements MembersInjector<SkylabApplication> {
  private final Provider<IChatManager> chatManagerProvider;

  public SkylabApplication_MembersInjector(Provider<IChatManager> chatManagerProvider) {
    this.chatManagerProvider = chatManagerProvider;
  }

  public static MembersInjector<SkylabApplication> create(Provider<IChatManager> chatManagerProvider) {
    return new SkylabApplication_MembersInjector(chatManagerProvider);
  }

  @Override
  public void injectMembers(SkylabApplication instance) {
    // Asks the provider on every call, so how IChatManager is scoped decides whether repeated
    // injections share one instance.
    injectChatManager(instance, chatManagerProvider.get());
  }

  public static void injectChatManager(SkylabApplication instance, IChatManager chatManager) {
    instance.chatManager = chatManager;
  }
}
