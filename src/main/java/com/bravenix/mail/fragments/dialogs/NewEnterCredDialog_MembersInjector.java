/*
 * Puts the data store into a NewEnterCredDialog's package-private field using a Provider. create
 * and the constructor only keep the provider. Each injectMembers call asks the provider for an
 * instance and passes it to the static injectPrivateDataStore, which can also be called directly
 * with a value already at hand.
 */
package com.bravenix.mail.fragments.dialogs;

import com.bravenix.mail.database.crypt.store.IPrivateDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewEnterCredDialog_MembersInjector implements MembersInjector<NewEnterCredDialog> {
  private final Provider<IPrivateDataStore> privateDataStoreProvider;

  public NewEnterCredDialog_MembersInjector(Provider<IPrivateDataStore> privateDataStoreProvider) {
    this.privateDataStoreProvider = privateDataStoreProvider;
  }

  public static MembersInjector<NewEnterCredDialog> create(
      Provider<IPrivateDataStore> privateDataStoreProvider) {
    return new NewEnterCredDialog_MembersInjector(privateDataStoreProvider);
  }

  @Override
  public void injectMembers(NewEnterCredDialog instance) {
    // get runs once per injection, so whether dialogs share a store depends on the provider's
    // scope.
    injectPrivateDataStore(instance, privateDataStoreProvider.get());
  }

  public static void injectPrivateDataStore(
      NewEnterCredDialog instance, IPrivateDataStore privateDataStore) {
    instance.privateDataStore = privateDataStore;
  }
}
