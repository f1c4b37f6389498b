/*
 * Dagger factory that builds a LoginPresenter from providers of its two constructor arguments.
 */
package com.belredex.allysian.presentation.auth.login;

import com.belredex.allysian.chat.IChatManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<GetLoginScreen> getLoginScreenProvider;

  private final Provider<IChatManager> chatManagerProvider;

  public LoginPresenter_Factory(
      Provider<GetLoginScreen> getLoginScreenProvider,
      Provider<IChatManager> chatManagerProvider) {
    this.getLoginScreenProvider = getLoginScreenProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Each get() calls both providers again and constructs a new presenter, so any sharing of one
    // instance must come from outside this factory.
    return new LoginPresenter(getLoginScreenProvider.get(), chatManagerProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static LoginPresenter_Factory create(
      Provider<GetLoginScreen> getLoginScreenProvider,
      Provider<IChatManager> chatManagerProvider) {
    return new LoginPresenter_Factory(getLoginScreenProvider, chatManagerProvider);
  }
}
