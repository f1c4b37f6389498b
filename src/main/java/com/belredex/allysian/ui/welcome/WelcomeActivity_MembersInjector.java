package com.belredex.allysian.ui.welcome;

import com.belredex.allysian.ui.user.UserLogOut;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for WelcomeActivity; it assigns the @Inject field directly, so userLogOut must stay non-private. */
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<UserLogOut> userLogOutProvider;

  public WelcomeActivity_MembersInjector(Provider<UserLogOut> userLogOutProvider) {
    this.userLogOutProvider = userLogOutProvider;
  }

  public static MembersInjector<WelcomeActivity> create(Provider<UserLogOut> userLogOutProvider) {
    return new WelcomeActivity_MembersInjector(userLogOutProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    injectUserLogOut(instance, userLogOutProvider.get());
  }

  public static void injectUserLogOut(WelcomeActivity instance, UserLogOut userLogOut) {
    instance.userLogOut = userLogOut;
  }
}
