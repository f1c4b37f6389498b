package com.belredex.allysian.ui.tags;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for TagMenuActivity; it assigns the @Inject field directly, so tagsPresenter must stay non-private. */
public final class TagMenuActivity_MembersInjector implements MembersInjector<TagMenuActivity> {
  private final Provider<TagsPresenter> tagsPresenterProvider;

  public TagMenuActivity_MembersInjector(Provider<TagsPresenter> tagsPresenterProvider) {
    this.tagsPresenterProvider = tagsPresenterProvider;
  }

  public static MembersInjector<TagMenuActivity> create(Provider<TagsPresenter> tagsPresenterProvider) {
    return new TagMenuActivity_MembersInjector(tagsPresenterProvider);
  }

  @Override
  public void injectMembers(TagMenuActivity instance) {
    injectTagsPresenter(instance, tagsPresenterProvider.get());
  }

  public static void injectTagsPresenter(TagMenuActivity instance, TagsPresenter tagsPresenter) {
    instance.tagsPresenter = tagsPresenter;
  }
}
