/*
 * Builds TagsPresenter for dependency injection. It holds one provider per constructor argument,
 * and on each get it asks every provider for a value and passes the values to the constructor in
 * order. create is a static shorthand for the constructor.
 */
package com.belredex.allysian.ui.tags;

import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.TagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagsPresenter_Factory  implements Factory<TagsPresenter> {
  private final Provider<GetBrandingColor> getBrandingColorProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<IChatManager> chatManagerProvider;

  private final Provider<ChatInteractor> chatInteractorProvider;

  public TagsPresenter_Factory(
      Provider<GetBrandingColor> getBrandingColorProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<IChatManager> chatManagerProvider,
      Provider<ChatInteractor> chatInteractorProvider) {
    this.getBrandingColorProvider = getBrandingColorProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.chatInteractorProvider = chatInteractorProvider;
  }

  @Override
  public TagsPresenter get() {
    // The providers are queried on every call, so each get builds a new presenter. The argument
    // order must match the TagsPresenter constructor, with the branding color first.
    return new TagsPresenter(getBrandingColorProvider.get(), tagsRepositoryProvider.get(), chatManagerProvider.get(), chatInteractorProvider.get());
  }

  public static TagsPresenter_Factory create(
      Provider<GetBrandingColor> getBrandingColorProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<IChatManager> chatManagerProvider,
      Provider<ChatInteractor> chatInteractorProvider) {
    return new TagsPresenter_Factory(getBrandingColorProvider, tagsRepositoryProvider, chatManagerProvider, chatInteractorProvider);
  }
}
