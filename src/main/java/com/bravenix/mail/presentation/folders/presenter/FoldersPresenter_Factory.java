/*
 * Supplies FoldersPresenter instances through Dagger's Factory interface: get pulls the
 * interactor, scheduler and resource dependencies from their providers at call time and builds a
 * new presenter on each call. The static create and newFoldersPresenter helpers let callers obtain
 * the factory or a presenter directly. The class sits in the presenter's package because the
 * injected constructor is package-private.
 */
package com.bravenix.mail.presentation.folders.presenter;

import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoldersPresenter_Factory implements Factory<FoldersPresenter> {
    private final Provider<IFoldersInteractor> foldersInteractorProvider;
    private final Provider<IResourceInteractor> resourceInteractorProvider;
    private final Provider<RxScheduler> rxSchedulerProvider;

    public FoldersPresenter_Factory(
            Provider<IFoldersInteractor> foldersInteractorProvider,
            Provider<RxScheduler> rxSchedulerProvider,
            Provider<IResourceInteractor> resourceInteractorProvider) {
        this.foldersInteractorProvider = foldersInteractorProvider;
        this.rxSchedulerProvider = rxSchedulerProvider;
        this.resourceInteractorProvider = resourceInteractorProvider;
    }

    @Override
    public FoldersPresenter get() {
        // There is no caching here: each get calls every provider's get and constructs a fresh
        // FoldersPresenter, so any scoping must come from whatever wraps this factory.
        return provideInstance(
                foldersInteractorProvider, rxSchedulerProvider, resourceInteractorProvider);
    }

    public static FoldersPresenter_Factory create(
            Provider<IFoldersInteractor> foldersInteractorProvider,
            Provider<RxScheduler> rxSchedulerProvider,
            Provider<IResourceInteractor> resourceInteractorProvider) {
        return new FoldersPresenter_Factory(
                foldersInteractorProvider, rxSchedulerProvider, resourceInteractorProvider);
    }

    public static FoldersPresenter provideInstance(
            Provider<IFoldersInteractor> foldersInteractorProvider,
            Provider<RxScheduler> rxSchedulerProvider,
            Provider<IResourceInteractor> resourceInteractorProvider) {
        // Arguments follow the presenter constructor order (interactor, scheduler, resources),
        // which differs from the order the fields are declared in.
        return new FoldersPresenter(
                foldersInteractorProvider.get(),
                rxSchedulerProvider.get(),
                resourceInteractorProvider.get());
    }

    public static FoldersPresenter newFoldersPresenter(
            IFoldersInteractor foldersInteractor,
            RxScheduler rxScheduler,
            IResourceInteractor resourceInteractor) {
        // Skips the providers entirely, for callers that already hold the dependencies.
        return new FoldersPresenter(foldersInteractor, rxScheduler, resourceInteractor);
    }
}
