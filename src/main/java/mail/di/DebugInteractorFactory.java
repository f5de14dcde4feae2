/*
 * Returns, through a static helper, the DebugInteractor produced by the AppModule2 instance's
 * provideDebugInteractor, raising a null result as NullPointerException.
 */
package mail.di;

import com.bravenix.newmail.debug.interactor.DebugInteractor;

import dagger.internal.Preconditions;

public final class DebugInteractorFactory {
  public static DebugInteractor proxyProvide(AppModule2 component) {
    return Preconditions
    .checkNotNull(component.provideDebugInteractor(),
                  "Cannot return null from a non-@Nullable @Provides method");
  }
}
