/*
 * Supplies StatusReceiver objects by passing an Android Context, taken from a Provider, to the
 * AppModule2 instance's provideStatusReceiver. Each get resolves the Context anew through provide,
 * and proxyProvide returns the module's result only if it is non-null.
 */
package mail.di;

import android.content.Context;

import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatusReceiverFactory implements Factory<StatusReceiver> {
  private final AppModule2 component;
  private final Provider<Context> contextProvider;

  public StatusReceiverFactory(AppModule2 component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static StatusReceiverFactory create(AppModule2 component,
                                             Provider<Context> contextProvider) {
    return new StatusReceiverFactory(component, contextProvider);
  }

  public static StatusReceiver provide(AppModule2 component,
                                       Provider<Context> contextProvider) {
    return proxyProvide(component, contextProvider.get());
  }

  public static StatusReceiver proxyProvide(AppModule2 component, Context context) {
    // A null StatusReceiver from the module is never returned. checkNotNull throws a
    // NullPointerException carrying the shown message instead.
    return Preconditions
    .checkNotNull(component.provideStatusReceiver(context),
                  "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StatusReceiver get() {
    return provide(component, contextProvider);
  }
}
