/*
 * Dagger factory for LogsRepository with no dependencies besides the module. get() calls the
 * static proxyProvide, which asks the module for the repository and throws a NullPointerException
 * if it gets null.
 */
package mail.di;

import com.bravenix.newmail.repositories.files.LogsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides LogsRepository through AppModule2.provideLogsRepository; unscoped, so every get() asks the module again.
 */
public final class LogsRepositoryFactory implements Factory<LogsRepository> {
    private final AppModule2 module;

    public LogsRepositoryFactory(AppModule2 module) {
        this.module = module;
    }

    public static LogsRepositoryFactory create(AppModule2 module) {
        return new LogsRepositoryFactory(module);
    }

    /**
     * Also reachable without a factory instance, with the same null check.
     */
    public static LogsRepository proxyProvide(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideLogsRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LogsRepository get() {
        return proxyProvide(module);
    }
}
