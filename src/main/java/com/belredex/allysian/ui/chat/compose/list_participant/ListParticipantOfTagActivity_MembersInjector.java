package com.belredex.allysian.ui.chat.compose.list_participant;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for ListParticipantOfTagActivity; it assigns the @Inject field directly, so presenter must stay non-private. */
public final class ListParticipantOfTagActivity_MembersInjector implements MembersInjector<ListParticipantOfTagActivity> {
  private final Provider<ListParticipantOfTagPresenter> presenterProvider;

  public ListParticipantOfTagActivity_MembersInjector(Provider<ListParticipantOfTagPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ListParticipantOfTagActivity> create(Provider<ListParticipantOfTagPresenter> presenterProvider) {
    return new ListParticipantOfTagActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ListParticipantOfTagActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ListParticipantOfTagActivity instance, ListParticipantOfTagPresenter presenter) {
    instance.presenter = presenter;
  }
}
