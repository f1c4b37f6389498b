package com.belredex.allysian.ui.main;

import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for MainActivity; it assigns the @Inject fields directly, so mainPresenter and syncAddressBookPresenter must stay non-private. */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<SyncAddressBookPresenter> syncAddressBookPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider, Provider<SyncAddressBookPresenter> syncAddressBookPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.syncAddressBookPresenterProvider = syncAddressBookPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> mainPresenterProvider, Provider<SyncAddressBookPresenter> syncAddressBookPresenterProvider) {
    return new MainActivity_MembersInjector(mainPresenterProvider, syncAddressBookPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectSyncAddressBookPresenter(instance, syncAddressBookPresenterProvider.get());
  }

  public static void injectMainPresenter(MainActivity instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void injectSyncAddressBookPresenter(MainActivity instance, SyncAddressBookPresenter syncAddressBookPresenter) {
    instance.syncAddressBookPresenter = syncAddressBookPresenter;
  }
}
