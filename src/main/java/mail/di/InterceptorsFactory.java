/*
 * Dagger factory that returns AppModule2.provideInterceptors() on each get(), which is the shared
 * Interceptors.EMPTY.INSTANCE, with a null check that throws NullPointerException.
 */
package mail.di;

import com.bravenix.remote.interceptor.Interceptors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterceptorsFactory implements Factory<Interceptors> {
    private final AppModule2 module;

    /**
     * It has no static create helper, so it is built with this constructor.
     */
    public InterceptorsFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public Interceptors get() {
        return proxyProvide(module);
    }

    public static Interceptors proxyProvide(AppModule2 appModule2) {
        return (Interceptors) Preconditions.checkNotNull(appModule2.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
