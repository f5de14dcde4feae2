/*
 * Dagger factory for MessageFetcher: get() reads the Context from its provider and calls
 * AppModule2.provideMessageFetcher, throwing NullPointerException if the result is null.
 */
package mail.di;

import android.content.Context;

import com.bravenix.mail.domain.message.MessageFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageFetcherFactory implements Factory<MessageFetcher> {
    private final Provider<Context> contextProvider;
    private final AppModule2 module;

    public MessageFetcherFactory(AppModule2 appModule2, Provider<Context> provider) {
        this.module = appModule2;
        this.contextProvider = provider;
    }

    public static MessageFetcherFactory create(AppModule2 appModule2, Provider<Context> provider) {
        return new MessageFetcherFactory(appModule2, provider);
    }

    public static MessageFetcher provide(AppModule2 appModule2, Provider<Context> provider) {
        return proxyProvide(appModule2, provider.get());
    }

    public static MessageFetcher proxyProvide(AppModule2 appModule2, Context context) {
        return (MessageFetcher) Preconditions.checkNotNull(appModule2.provideMessageFetcher(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call runs provideMessageFetcher again, which builds a new fetcher and registers it as a
     * broadcast receiver, so one registration per component holds only if the holder caches this
     * result.
     */
    @Override
    public MessageFetcher get() {
        return provide(this.module, this.contextProvider);
    }
}
