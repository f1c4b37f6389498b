/*
 * Builds an EditParticipantPresenter for dependency injection by taking a ContactsRepository, a
 * ChatRoomsRepository and an IChatManager from three providers and passing them to the presenter's
 * constructor in that order.
 */
package com.belredex.allysian.ui.chat.details.group;

import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditParticipantPresenter_Factory implements Factory<EditParticipantPresenter> {
  private final Provider<ContactsRepository> contactsRepositoryProvider;

  private final Provider<ChatRoomsRepository> chatRoomsRepositoryProvider;

  private final Provider<IChatManager> chatManagerProvider;

  /**
   * Only stores the providers and does not call them, so no dependency is resolved until get runs.
   */
  public EditParticipantPresenter_Factory(Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<ChatRoomsRepository> chatRoomsRepositoryProvider,
      Provider<IChatManager> chatManagerProvider) {
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.chatRoomsRepositoryProvider = chatRoomsRepositoryProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  /**
   * Calls each provider once per invocation and returns a new presenter every time. The argument
   * order must match the presenter constructor's parameter order.
   */
  @Override
  public EditParticipantPresenter get() {
    return new EditParticipantPresenter(
        contactsRepositoryProvider.get(),
        chatRoomsRepositoryProvider.get(),
        chatManagerProvider.get());
  }

  public static EditParticipantPresenter_Factory create(
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<ChatRoomsRepository> chatRoomsRepositoryProvider,
      Provider<IChatManager> chatManagerProvider) {
    return new EditParticipantPresenter_Factory(contactsRepositoryProvider, chatRoomsRepositoryProvider, chatManagerProvider);
  }
}
