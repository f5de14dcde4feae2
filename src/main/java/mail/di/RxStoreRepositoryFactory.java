/*
 * Offers RxStoreRepository objects through the Factory interface, each one taken from the
 * AppModule2 instance's no-argument provideRxStoreRepository. The get, provide and proxyProvide
 * chain adds only a non-null check. Because only the module is stored, every get call reaches the
 * module again.
 */
package mail.di;

import com.bravenix.crypto.repositories.store.RxStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxStoreRepositoryFactory implements Factory<RxStoreRepository> {
  private final AppModule2 component;

  public RxStoreRepositoryFactory(AppModule2 component) {
    this.component = component;
  }

  public static RxStoreRepositoryFactory create(AppModule2 component) {
    return new RxStoreRepositoryFactory(component);
  }

  public static RxStoreRepository provide(AppModule2 component) {
    return proxyProvide(component);
  }

  public static RxStoreRepository proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideRxStoreRepository(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RxStoreRepository get() {
    return provide(component);
  }
}
