/*
 * Dagger factory for InstallLicenseInteractor that takes no other inputs. get() forwards to the
 * static proxyProvide, which calls the module's provider method and turns a null result into a
 * NullPointerException.
 */
package mail.di;

import com.bravenix.crypto.InstallLicenseInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides InstallLicenseInteractor through AppModule2.provideInstallLicenseInteractor; unscoped, so every get() asks the module again.
 */
public final class InstallLicenseInteractorFactory implements Factory<InstallLicenseInteractor> {
    private final AppModule2 module;

    public InstallLicenseInteractorFactory(AppModule2 module) {
        this.module = module;
    }

    public static InstallLicenseInteractorFactory create(AppModule2 module) {
        return new InstallLicenseInteractorFactory(module);
    }

    /**
     * Usable without a factory instance; the null check is the only thing added to the module
     * call.
     */
    public static InstallLicenseInteractor proxyProvide(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideInstallLicenseInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InstallLicenseInteractor get() {
        return proxyProvide(module);
    }
}
