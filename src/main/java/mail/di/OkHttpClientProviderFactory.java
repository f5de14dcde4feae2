/*
 * Supplies OkHttpClientProvider objects taken from the AppModule2 instance's no-argument
 * provideOkHttpClientProvider. Each get call invokes the module method anew through provide and
 * proxyProvide. A null return becomes a NullPointerException carrying the shown message.
 */
package mail.di;

import com.bravenix.newmail.utils.OkHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientProviderFactory implements Factory<OkHttpClientProvider> {
  private final AppModule2 component;

  public OkHttpClientProviderFactory(AppModule2 component) {
    this.component = component;
  }

  public static OkHttpClientProviderFactory create(AppModule2 component) {
    return new OkHttpClientProviderFactory(component);
  }

  public static OkHttpClientProvider provide(AppModule2 component) {
    return proxyProvide(component);
  }

  public static OkHttpClientProvider proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideOkHttpClientProvider(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClientProvider get() {
    return provide(component);
  }
}
