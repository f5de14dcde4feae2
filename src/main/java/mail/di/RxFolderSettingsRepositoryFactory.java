/*
 * Passes a ready FolderSettingsRepository to the AppModule2 instance's
 * provideRxFolderSettingsRepository through a static helper. It returns the resulting
 * RxFolderSettingsRepository and throws a NullPointerException with the shown message if the
 * module yields null.
 */
package mail.di;

import com.bravenix.mail.repositories.folder.FolderSettingsRepository;
import com.bravenix.mail.repositories.folder.RxFolderSettingsRepository;

import dagger.internal.Preconditions;

public final class RxFolderSettingsRepositoryFactory {
  public static RxFolderSettingsRepository proxyProvide(AppModule2 component,
                                                        FolderSettingsRepository repository) {
    return Preconditions
    .checkNotNull(component.provideRxFolderSettingsRepository(repository),
                  "Cannot return null from a non-@Nullable @Provides method");
  }
}
