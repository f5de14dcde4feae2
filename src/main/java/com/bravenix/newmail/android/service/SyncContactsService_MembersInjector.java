/*
 * Sets SyncContactsService's syncInteractor field from a SyncContactsInteractor provider.
 * injectMembers resolves the provider and passes the result to a static setter, which writes the
 * field directly.
 */
package com.bravenix.newmail.android.service;

import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncContactsService_MembersInjector implements MembersInjector<SyncContactsService> {
  private final Provider<SyncContactsInteractor> syncInteractorProvider;

  public SyncContactsService_MembersInjector(
      Provider<SyncContactsInteractor> syncInteractorProvider) {
    this.syncInteractorProvider = syncInteractorProvider;
  }

  public static MembersInjector<SyncContactsService> create(
      Provider<SyncContactsInteractor> syncInteractorProvider) {
    return new SyncContactsService_MembersInjector(syncInteractorProvider);
  }

  @Override
  public void injectMembers(SyncContactsService instance) {
    // Takes a fresh get() on every call; any reuse depends on the provider.
    injectSyncInteractor(instance, syncInteractorProvider.get());
  }

  public static void injectSyncInteractor(SyncContactsService instance,
      SyncContactsInteractor syncInteractor) {
    // A direct field write, so the field cannot be private and the service must share this
    // package.
    instance.syncInteractor = syncInteractor;
  }
}
