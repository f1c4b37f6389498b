/*
 * Dagger factory that builds a new AllContactsPresenter on each get(), taking one instance from
 * each of three providers. The static create wraps the same three providers in a factory.
 */
package com.belredex.allysian.ui.contacts;

import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.domain.interactor.wl_settings.ShareAppInfo;
import com.belredex.allysian.domain.repository.ContactsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllContactsPresenter_Factory implements Factory<AllContactsPresenter> {
  private final Provider<ShareAppInfo> shareAppInfoProvider;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  private final Provider<IChatManager> chatManagerProvider;

  public AllContactsPresenter_Factory(
      Provider<ShareAppInfo> shareAppInfoProvider,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<IChatManager> chatManagerProvider) {
    this.shareAppInfoProvider = shareAppInfoProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  @Override
  public AllContactsPresenter get() {
    // Arguments follow the presenter constructor's order of share info, repository and chat
    // manager; the ServerAPI is not passed because the constructor reads it from Dependencies.
    return new AllContactsPresenter(
        shareAppInfoProvider.get(), contactsRepositoryProvider.get(), chatManagerProvider.get());
  }

  public static AllContactsPresenter_Factory create(
      Provider<ShareAppInfo> shareAppInfoProvider,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<IChatManager> chatManagerProvider) {
    return new AllContactsPresenter_Factory(
        shareAppInfoProvider, contactsRepositoryProvider, chatManagerProvider);
  }
}
