package com.belredex.allysian.ui.tags.details;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for TagDetailsActivity; it assigns the @Inject field directly, so tagDetailsPresenter must stay non-private. */
public final class TagDetailsActivity_MembersInjector implements MembersInjector<TagDetailsActivity> {
  private final Provider<TagDetailsPresenter> tagDetailsPresenterProvider;

  public TagDetailsActivity_MembersInjector(Provider<TagDetailsPresenter> tagDetailsPresenterProvider) {
    this.tagDetailsPresenterProvider = tagDetailsPresenterProvider;
  }

  public static MembersInjector<TagDetailsActivity> create(Provider<TagDetailsPresenter> tagDetailsPresenterProvider) {
    return new TagDetailsActivity_MembersInjector(tagDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(TagDetailsActivity instance) {
    injectTagDetailsPresenter(instance, tagDetailsPresenterProvider.get());
  }

  public static void injectTagDetailsPresenter(TagDetailsActivity instance, TagDetailsPresenter tagDetailsPresenter) {
    instance.tagDetailsPresenter = tagDetailsPresenter;
  }
}
