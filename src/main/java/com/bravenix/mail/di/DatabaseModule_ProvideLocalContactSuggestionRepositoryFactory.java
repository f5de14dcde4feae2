/*
 * Supplies a LocalContactSuggestionRepository from an Android Context. get() passes the module and
 * the context provider to provideInstance, which fetches the Context and hands it to
 * proxyProvideLocalContactSuggestionRepository. That method calls the module's
 * provideLocalContactSuggestionRepository and rejects a null result. Each get() repeats both the
 * Context lookup and the module call.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.contacts.model.repo.contacts.LocalContactSuggestionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideLocalContactSuggestionRepositoryFactory implements Factory<LocalContactSuggestionRepository> {
    private final DatabaseModule module;

    /**
     * This is the only dependency. The Context is fetched from this provider on every get() rather
     * than captured at construction.
     */
    private final Provider<Context> contextProvider;

    public DatabaseModule_ProvideLocalContactSuggestionRepositoryFactory(DatabaseModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocalContactSuggestionRepository get() {
        return provideInstance(
                module,
                contextProvider);
    }

    public static DatabaseModule_ProvideLocalContactSuggestionRepositoryFactory create(
            DatabaseModule module,
            Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideLocalContactSuggestionRepositoryFactory(
                module,
                contextProvider);
    }

    public static LocalContactSuggestionRepository provideInstance(final DatabaseModule module,
            Provider<Context> contextProvider) {
        return proxyProvideLocalContactSuggestionRepository(
                module,
                contextProvider.get());
    }

    /**
     * The Context is passed through unchecked, so a null from the provider reaches the module
     * method as is.
     */
    public static LocalContactSuggestionRepository proxyProvideLocalContactSuggestionRepository(
            final DatabaseModule instance,
            Context context) {
        LocalContactSuggestionRepository repository = instance.provideLocalContactSuggestionRepository(context);
        // The result is passed to Preconditions.checkNotNull with the non-@Nullable message before it is returned.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
