/*
 * Dagger factory that builds a FolderSettingsRepository from the module and an injected Context.
 * get() pulls a Context from the provider and hands both to the static proxyProvide. proxyProvide
 * calls the module and throws a NullPointerException with the message below if the module returns
 * null.
 */
package mail.di;

import android.content.Context;

import com.bravenix.mail.repositories.folder.FolderSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides FolderSettingsRepository through AppModule2.provideFolderSettingsRepository; unscoped, so every get() asks the module again.
 */
public final class FolderSettingsRepositoryFactory implements Factory<FolderSettingsRepository> {
    private final AppModule2 module;
    private final Provider<Context> contextProvider;

    public FolderSettingsRepositoryFactory(AppModule2 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static FolderSettingsRepositoryFactory create(AppModule2 module, Provider<Context> contextProvider) {
        return new FolderSettingsRepositoryFactory(module, contextProvider);
    }

    public static FolderSettingsRepository proxyProvide(AppModule2 module, Context context) {
        return Preconditions.checkNotNull(module.provideFolderSettingsRepository(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FolderSettingsRepository get() {
        // The Context provider is asked on each call, so whether repositories share one Context is
        // up to that provider.
        return proxyProvide(module, contextProvider.get());
    }
}
