/*
 * Dagger factory that builds a RenameFolderPresenterImpl from three providers. get() asks each
 * provider for its value at call time, so how long each dependency lives depends on how its
 * provider is bound.
 */
package com.bravenix.newmail.presentation.presenter.folders;

import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new presenter.
 */
public final class RenameFolderPresenterImpl_Factory implements Factory<RenameFolderPresenterImpl> {
    /**
     * Providers are held rather than values, so nothing is resolved until get() is called.
     */
    private final Provider<IFoldersInteractor> foldersInteractorProvider;

    private final Provider<IResourceInteractor> resourceInteractorProvider;

    private final Provider<RxScheduler> rxSchedulerProvider;

    public RenameFolderPresenterImpl_Factory(Provider<IFoldersInteractor> foldersInteractorProvider, Provider<IResourceInteractor> resourceInteractorProvider, Provider<RxScheduler> rxSchedulerProvider) {
        this.foldersInteractorProvider = foldersInteractorProvider;
        this.resourceInteractorProvider = resourceInteractorProvider;
        this.rxSchedulerProvider = rxSchedulerProvider;
    }

    @Override
    public RenameFolderPresenterImpl get() {
        // Arguments are passed in constructor order: folders interactor, resource interactor,
        // scheduler.
        return new RenameFolderPresenterImpl(foldersInteractorProvider.get(), resourceInteractorProvider.get(), rxSchedulerProvider.get());
    }

    /**
     * Static equivalent of the constructor.
     */
    public static RenameFolderPresenterImpl_Factory create(Provider<IFoldersInteractor> foldersInteractorProvider, Provider<IResourceInteractor> resourceInteractorProvider, Provider<RxScheduler> rxSchedulerProvider) {
        return new RenameFolderPresenterImpl_Factory(foldersInteractorProvider, resourceInteractorProvider, rxSchedulerProvider);
    }
}
