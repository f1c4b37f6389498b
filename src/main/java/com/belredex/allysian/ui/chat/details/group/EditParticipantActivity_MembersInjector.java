package com.belredex.allysian.ui.chat.details.group;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for EditParticipantActivity; it assigns the @Inject field directly, so editParticipantPresenter must stay non-private. */
public final class EditParticipantActivity_MembersInjector implements MembersInjector<EditParticipantActivity> {
  private final Provider<EditParticipantPresenter> editParticipantPresenterProvider;

  public EditParticipantActivity_MembersInjector(Provider<EditParticipantPresenter> editParticipantPresenterProvider) {
    this.editParticipantPresenterProvider = editParticipantPresenterProvider;
  }

  public static MembersInjector<EditParticipantActivity> create(Provider<EditParticipantPresenter> editParticipantPresenterProvider) {
    return new EditParticipantActivity_MembersInjector(editParticipantPresenterProvider);
  }

  @Override
  public void injectMembers(EditParticipantActivity instance) {
    injectEditParticipantPresenter(instance, editParticipantPresenterProvider.get());
  }

  public static void injectEditParticipantPresenter(EditParticipantActivity instance, EditParticipantPresenter editParticipantPresenter) {
    instance.editParticipantPresenter = editParticipantPresenter;
  }
}
