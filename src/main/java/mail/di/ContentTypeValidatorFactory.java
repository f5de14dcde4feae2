/*
 * Wraps the AppModule2 instance's no-argument provideContentTypeValidator so that
 * ContentTypeValidator objects can be requested through the Factory interface. Each get call
 * passes through provide to proxyProvide, which calls the module and throws a NullPointerException
 * with the shown message if it returns null. No result is kept between calls.
 */
package mail.di;

import com.bravenix.crypto.repositories.ContentTypeValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentTypeValidatorFactory implements Factory<ContentTypeValidator> {
  private final AppModule2 component;

  public ContentTypeValidatorFactory(AppModule2 component) {
    this.component = component;
  }

  public static ContentTypeValidatorFactory create(AppModule2 component) {
    return new ContentTypeValidatorFactory(component);
  }

  public static ContentTypeValidator provide(AppModule2 component) {
    return proxyProvide(component);
  }

  public static ContentTypeValidator proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideContentTypeValidator(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ContentTypeValidator get() {
    return provide(component);
  }
}
