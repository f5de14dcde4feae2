/*
 * Dagger members injector for ImapSyncJob: injectMembers takes a SyncInteractor from its provider
 * and writes it into the job's package-visible field through injectSyncInteractor, which can also
 * be called on its own.
 */
package com.bravenix.mail.data.idle.job;

import com.bravenix.newmail.domain.sync.SyncInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImapSyncJob_MembersInjector implements MembersInjector<ImapSyncJob> {
  private final Provider<SyncInteractor> syncInteractorProvider;

  public ImapSyncJob_MembersInjector(Provider<SyncInteractor> syncInteractorProvider) {
    this.syncInteractorProvider = syncInteractorProvider;
  }

  public static MembersInjector<ImapSyncJob> create(
      Provider<SyncInteractor> syncInteractorProvider) {
    return new ImapSyncJob_MembersInjector(syncInteractorProvider);
  }

  @Override
  public void injectMembers(ImapSyncJob instance) {
    // Each injection calls get() again, so whether jobs share one interactor depends on the
    // provider's binding scope.
    injectSyncInteractor(instance, syncInteractorProvider.get());
  }

  public static void injectSyncInteractor(ImapSyncJob instance, SyncInteractor syncInteractor) {
    instance.syncInteractor = syncInteractor;
  }
}
