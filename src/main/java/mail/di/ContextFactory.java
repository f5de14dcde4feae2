/*
 * Dagger factory for the Context binding; each get() calls AppModule2.provideContext and returns
 * the module's stored context, throwing NullPointerException if it is null.
 */
package mail.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppModule2 module;

    public ContextFactory(AppModule2 appModule2) {
        this.module = appModule2;
    }

    public static ContextFactory create(AppModule2 appModule2) {
        return new ContextFactory(appModule2);
    }

    public static Context provide(AppModule2 appModule2) {
        return proxyProvide(appModule2);
    }

    /**
     * Takes no Provider inputs: the value comes only from the module field set in its constructor.
     */
    public static Context proxyProvide(AppModule2 appModule2) {
        return (Context) Preconditions.checkNotNull(appModule2.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provide(this.module);
    }
}
