/*
 * Dagger factory that builds the presenter. Each call to get creates a new presenter with the chat
 * manager that the provider supplies at that moment. create is the static way to obtain the
 * factory.
 */
package com.belredex.allysian.ui.chat.compose.list_participant;

import com.belredex.allysian.chat.IChatManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListParticipantOfTagPresenter_Factory
    implements Factory<ListParticipantOfTagPresenter> {
  private final Provider<IChatManager> chatManagerProvider;

  public ListParticipantOfTagPresenter_Factory(Provider<IChatManager> chatManagerProvider) {
    this.chatManagerProvider = chatManagerProvider;
  }

  @Override
  public ListParticipantOfTagPresenter get() {
    // Each call makes a new instance, and the provider is queried again on every call.
    return new ListParticipantOfTagPresenter(chatManagerProvider.get());
  }

  public static ListParticipantOfTagPresenter_Factory create(
          Provider<IChatManager> chatManagerProvider) {
    return new ListParticipantOfTagPresenter_Factory(chatManagerProvider);
  }
}
