/*
 * Builds a TagDetailsPresenter for Dagger, taking an IChatManager from the provider on each get
 * call; create wraps a provider in a new factory.
 */
package com.belredex.allysian.ui.tags.details;

import com.belredex.allysian.chat.IChatManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagDetailsPresenter_Factory implements Factory<TagDetailsPresenter> {
  private final Provider<IChatManager> chatManagerProvider;

  public TagDetailsPresenter_Factory(Provider<IChatManager> chatManagerProvider) {
    this.chatManagerProvider = chatManagerProvider;
  }

  @Override
  public TagDetailsPresenter get() {
    return new TagDetailsPresenter(chatManagerProvider.get());
  }

  public static TagDetailsPresenter_Factory create(Provider<IChatManager> chatManagerProvider) {
    return new TagDetailsPresenter_Factory(chatManagerProvider);
  }
}
