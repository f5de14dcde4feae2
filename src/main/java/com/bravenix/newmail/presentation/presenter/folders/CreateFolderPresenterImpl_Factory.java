/*
 * Supplies CreateFolderPresenterImpl instances for dependency injection, holding one provider per
 * constructor argument.
 */
package com.bravenix.newmail.presentation.presenter.folders;

import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateFolderPresenterImpl_Factory implements Factory<CreateFolderPresenterImpl> {
    private final Provider<IResourceInteractor> resourceInteractorProvider;

    private final Provider<IFoldersInteractor> foldersInteractorProvider;

    private final Provider<RxScheduler> rxSchedulerProvider;

    /**
     * Providers are stored as given, and none is called until an instance is requested.
     */
    public CreateFolderPresenterImpl_Factory(Provider<IResourceInteractor> resourceInteractorProvider, Provider<IFoldersInteractor> foldersInteractorProvider, Provider<RxScheduler> rxSchedulerProvider) {
        this.resourceInteractorProvider = resourceInteractorProvider;
        this.foldersInteractorProvider = foldersInteractorProvider;
        this.rxSchedulerProvider = rxSchedulerProvider;
    }

    /**
     * A new presenter is built on every call, with each provider queried again, so the factory
     * itself caches nothing.
     */
    @Override
    public CreateFolderPresenterImpl get() {
        return provideInstance(resourceInteractorProvider, foldersInteractorProvider, rxSchedulerProvider);
    }

    /**
     * Provider values are passed in the constructor's parameter order: resource interactor,
     * folders interactor, then scheduler. Swapping the first two would not compile since their
     * types differ.
     */
    public static CreateFolderPresenterImpl provideInstance(Provider<IResourceInteractor> resourceInteractorProvider, Provider<IFoldersInteractor> foldersInteractorProvider, Provider<RxScheduler> rxSchedulerProvider) {
        return new CreateFolderPresenterImpl(resourceInteractorProvider.get(), foldersInteractorProvider.get(), rxSchedulerProvider.get());
    }

    /**
     * Static entry point that wraps the three providers in a factory.
     */
    public static CreateFolderPresenterImpl_Factory create(Provider<IResourceInteractor> resourceInteractorProvider, Provider<IFoldersInteractor> foldersInteractorProvider, Provider<RxScheduler> rxSchedulerProvider) {
        return new CreateFolderPresenterImpl_Factory(resourceInteractorProvider, foldersInteractorProvider, rxSchedulerProvider);
    }

    /**
     * Constructs directly from already resolved dependencies and skips the providers.
     */
    public static CreateFolderPresenterImpl newCreateFolderPresenterImpl(IResourceInteractor resourceInteractor, IFoldersInteractor foldersInteractor, RxScheduler rxScheduler) {
        return new CreateFolderPresenterImpl(resourceInteractor, foldersInteractor, rxScheduler);
    }
}
