package com.belredex.allysian.ui.white_label;

import com.belredex.allysian.chat.IChatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for WhiteLabelSettingPresenter; it assigns the @Inject field directly, so iChatManager must stay non-private. */
public final class WhiteLabelSettingPresenter_MembersInjector implements MembersInjector<WhiteLabelSettingPresenter> {
  private final Provider<IChatManager> iChatManagerProvider;

  public WhiteLabelSettingPresenter_MembersInjector(Provider<IChatManager> iChatManagerProvider) {
    this.iChatManagerProvider = iChatManagerProvider;
  }

  public static MembersInjector<WhiteLabelSettingPresenter> create(Provider<IChatManager> iChatManagerProvider) {
    return new WhiteLabelSettingPresenter_MembersInjector(iChatManagerProvider);
  }

  @Override
  public void injectMembers(WhiteLabelSettingPresenter instance) {
    injectIChatManager(instance, iChatManagerProvider.get());
  }

  public static void injectIChatManager(WhiteLabelSettingPresenter instance, IChatManager iChatManager) {
    instance.iChatManager = iChatManager;
  }
}
