package com.belredex.allysian.ui.chat.details.group;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for ParticipantListAvtivity; it assigns the @Inject field directly, so participantListPresenter must stay non-private. */
public final class ParticipantListAvtivity_MembersInjector implements MembersInjector<ParticipantListAvtivity> {
  private final Provider<ParticipantListPresenter> participantListPresenterProvider;

  public ParticipantListAvtivity_MembersInjector(Provider<ParticipantListPresenter> participantListPresenterProvider) {
    this.participantListPresenterProvider = participantListPresenterProvider;
  }

  public static MembersInjector<ParticipantListAvtivity> create(Provider<ParticipantListPresenter> participantListPresenterProvider) {
    return new ParticipantListAvtivity_MembersInjector(participantListPresenterProvider);
  }

  @Override
  public void injectMembers(ParticipantListAvtivity instance) {
    injectParticipantListPresenter(instance, participantListPresenterProvider.get());
  }

  public static void injectParticipantListPresenter(ParticipantListAvtivity instance, ParticipantListPresenter participantListPresenter) {
    instance.participantListPresenter = participantListPresenter;
  }
}
