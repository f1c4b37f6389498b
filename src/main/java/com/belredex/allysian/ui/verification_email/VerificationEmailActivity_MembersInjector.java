package com.belredex.allysian.ui.verification_email;

import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.ui.verification_email.presenter.IVerificationEmailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for VerificationEmailActivity; it assigns the @Inject fields directly, so userLogOut and presenter must stay non-private. */
public final class VerificationEmailActivity_MembersInjector implements MembersInjector<VerificationEmailActivity> {
  private final Provider<UserLogOut> userLogOutProvider;

  private final Provider<IVerificationEmailPresenter> presenterProvider;

  public VerificationEmailActivity_MembersInjector(Provider<UserLogOut> userLogOutProvider, Provider<IVerificationEmailPresenter> presenterProvider) {
    this.userLogOutProvider = userLogOutProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerificationEmailActivity> create(Provider<UserLogOut> userLogOutProvider, Provider<IVerificationEmailPresenter> presenterProvider) {
    return new VerificationEmailActivity_MembersInjector(userLogOutProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VerificationEmailActivity instance) {
    injectUserLogOut(instance, userLogOutProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectUserLogOut(VerificationEmailActivity instance, UserLogOut userLogOut) {
    instance.userLogOut = userLogOut;
  }

  public static void injectPresenter(VerificationEmailActivity instance, IVerificationEmailPresenter presenter) {
    instance.presenter = presenter;
  }
}
