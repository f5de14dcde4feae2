/*
 * Dagger factory for IMainPresenter; every get() calls AppModule2.provideIMainPresenter, which
 * builds a new MainPresenter, and throws NullPointerException on a null result.
 */
package mail.di;

import com.bravenix.mail.presenters.IMainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IMainPresenterFactory implements Factory<IMainPresenter> {
    private final AppModule2 module;

    public IMainPresenterFactory(AppModule2 appModule2) {
        this.module = appModule2;
    }

    public static IMainPresenterFactory create(AppModule2 appModule2) {
        return new IMainPresenterFactory(appModule2);
    }

    public static IMainPresenter provide(AppModule2 appModule2) {
        return proxyProvide(appModule2);
    }

    public static IMainPresenter proxyProvide(AppModule2 appModule2) {
        return (IMainPresenter) Preconditions.checkNotNull(appModule2.provideIMainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This class keeps no cached value, so one shared presenter per component holds only if
     * whoever holds this factory caches what it returns.
     */
    @Override
    public IMainPresenter get() {
        return provide(this.module);
    }
}
