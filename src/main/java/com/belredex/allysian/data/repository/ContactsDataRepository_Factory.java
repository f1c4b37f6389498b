/*
 * Dagger factory that builds a ContactsDataRepository from a ServerAPI provider.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsDataRepository_Factory implements Factory<ContactsDataRepository> {
  private final Provider<ServerAPI> serverAPIProvider;

  public ContactsDataRepository_Factory(Provider<ServerAPI> serverAPIProvider) {
    this.serverAPIProvider = serverAPIProvider;
  }

  @Override
  public ContactsDataRepository get() {
    // Builds a new repository on every get call and asks the provider for a ServerAPI each time;
    // any scoping must come from outside this factory.
    return new ContactsDataRepository(serverAPIProvider.get());
  }

  public static ContactsDataRepository_Factory create(Provider<ServerAPI> serverAPIProvider) {
    return new ContactsDataRepository_Factory(serverAPIProvider);
  }
}
