/*
 * Builds a ProfilePresenter for Dagger from six injected dependencies: the chat manager plus the
 * contacts, user profile, training, channel and user security repositories. Each get() asks every
 * provider again and returns a new presenter. Whether those dependencies are shared between
 * presenters depends on the providers passed in. create is a static equivalent of the constructor.
 */
package com.belredex.allysian.ui.user.profile;

import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.domain.repository.user.UserSecurityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  /**
   * Providers are kept rather than their values, so each get() resolves them anew.
   */
  private final Provider<IChatManager> chatManagerProvider;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<TrainingRepository> trainingRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<UserSecurityRepository> userSecurityRepositoryProvider;

  public ProfilePresenter_Factory(
      Provider<IChatManager> chatManagerProvider,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<TrainingRepository> trainingRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<UserSecurityRepository> userSecurityRepositoryProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.trainingRepositoryProvider = trainingRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.userSecurityRepositoryProvider = userSecurityRepositoryProvider;
  }

  @Override
  public ProfilePresenter get() {
    // The argument order must match ProfilePresenter's constructor parameters.
    return new ProfilePresenter(
        chatManagerProvider.get(),
        contactsRepositoryProvider.get(),
        userProfileRepositoryProvider.get(),
        trainingRepositoryProvider.get(),
        channelRepositoryProvider.get(),
        userSecurityRepositoryProvider.get());
  }

  public static ProfilePresenter_Factory create(
      Provider<IChatManager> chatManagerProvider,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<TrainingRepository> trainingRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<UserSecurityRepository> userSecurityRepositoryProvider) {
    return new ProfilePresenter_Factory(
        chatManagerProvider,
        contactsRepositoryProvider,
        userProfileRepositoryProvider,
        trainingRepositoryProvider,
        channelRepositoryProvider,
        userSecurityRepositoryProvider);
  }
}
