/*
 * Supplies MoveFolderPresenterImpl instances for dependency injection from providers of the
 * mailbox-info repository, folder repository and scheduler.
 */
package com.bravenix.newmail.presentation.presenter.folders;

import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoveFolderPresenterImpl_Factory implements Factory<MoveFolderPresenterImpl> {
    private final Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

    private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

    private final Provider<RxScheduler> rxSchedulerProvider;

    /**
     * Stores the three providers unchanged, and none is queried here.
     */
    public MoveFolderPresenterImpl_Factory(Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider, Provider<IDBFolderRepository> dbFolderRepositoryProvider, Provider<RxScheduler> rxSchedulerProvider) {
        this.currentMailboxInfoRepositoryProvider = currentMailboxInfoRepositoryProvider;
        this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
        this.rxSchedulerProvider = rxSchedulerProvider;
    }

    /**
     * Each call to get yields a separate presenter with its own excluded-folder list and
     * subscription container.
     */
    @Override
    public MoveFolderPresenterImpl get() {
        return provideInstance(currentMailboxInfoRepositoryProvider, dbFolderRepositoryProvider, rxSchedulerProvider);
    }

    /**
     * Queries each provider once and passes the values in constructor order: mailbox-info
     * repository, folder repository, scheduler. The scheduler provider's value becomes the
     * presenter's rx2Scheduler.
     */
    public static MoveFolderPresenterImpl provideInstance(Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider, Provider<IDBFolderRepository> dbFolderRepositoryProvider, Provider<RxScheduler> rxSchedulerProvider) {
        return new MoveFolderPresenterImpl(currentMailboxInfoRepositoryProvider.get(), dbFolderRepositoryProvider.get(), rxSchedulerProvider.get());
    }

    /**
     * Static entry point that wraps the providers in a factory without building a presenter.
     */
    public static MoveFolderPresenterImpl_Factory create(Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider, Provider<IDBFolderRepository> dbFolderRepositoryProvider, Provider<RxScheduler> rxSchedulerProvider) {
        return new MoveFolderPresenterImpl_Factory(currentMailboxInfoRepositoryProvider, dbFolderRepositoryProvider, rxSchedulerProvider);
    }

    /**
     * Builds from already resolved dependencies and skips the providers entirely.
     */
    public static MoveFolderPresenterImpl newMoveFolderPresenterImpl(ICurrentMailboxInfoRepository currentMailboxInfoRepository, IDBFolderRepository dbFolderRepository, RxScheduler rxScheduler) {
        return new MoveFolderPresenterImpl(currentMailboxInfoRepository, dbFolderRepository, rxScheduler);
    }
}
