package com.belredex.allysian.ui.contacts;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Dagger injector for ContactsActivity; it assigns the @Inject field directly, so allContactsPresenter must stay non-private. */
public final class ContactsActivity_MembersInjector implements MembersInjector<ContactsActivity> {
  private final Provider<AllContactsPresenter> allContactsPresenterProvider;

  public ContactsActivity_MembersInjector(Provider<AllContactsPresenter> allContactsPresenterProvider) {
    this.allContactsPresenterProvider = allContactsPresenterProvider;
  }

  public static MembersInjector<ContactsActivity> create(Provider<AllContactsPresenter> allContactsPresenterProvider) {
    return new ContactsActivity_MembersInjector(allContactsPresenterProvider);
  }

  @Override
  public void injectMembers(ContactsActivity instance) {
    injectAllContactsPresenter(instance, allContactsPresenterProvider.get());
  }

  public static void injectAllContactsPresenter(ContactsActivity instance, AllContactsPresenter allContactsPresenter) {
    instance.allContactsPresenter = allContactsPresenter;
  }
}
