/*
 * Supplies CreateChatPresenter instances for Dagger injection, pulling a ContactsRepository and an
 * IChatManager from the two providers it holds.
 */
package com.belredex.allysian.ui.chat_v2;

import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.domain.repository.ContactsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChatPresenter_Factory implements Factory<CreateChatPresenter> {
  private final Provider<ContactsRepository> contactsRepositoryProvider;

  private final Provider<IChatManager> chatManagerProvider;

  public CreateChatPresenter_Factory(
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<IChatManager> chatManagerProvider) {
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  /**
   * Each call asks both providers again and builds a new presenter, so whether dependencies are
   * shared depends on those providers.
   */
  @Override
  public CreateChatPresenter get() {
    return new CreateChatPresenter(contactsRepositoryProvider.get(), chatManagerProvider.get());
  }

  /**
   * Static shortcut equivalent to calling the constructor.
   */
  public static CreateChatPresenter_Factory create(
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<IChatManager> chatManagerProvider) {
    return new CreateChatPresenter_Factory(contactsRepositoryProvider, chatManagerProvider);
  }
}
