package com.belredex.allysian.ui.user.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for ProfileActivity; it assigns the @Inject field directly, so profilePresenter must stay non-private. */
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfilePresenter> profilePresenterProvider;

  public ProfileActivity_MembersInjector(Provider<ProfilePresenter> profilePresenterProvider) {
    this.profilePresenterProvider = profilePresenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<ProfilePresenter> profilePresenterProvider) {
    return new ProfileActivity_MembersInjector(profilePresenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectProfilePresenter(instance, profilePresenterProvider.get());
  }

  public static void injectProfilePresenter(ProfileActivity instance, ProfilePresenter profilePresenter) {
    instance.profilePresenter = profilePresenter;
  }
}
