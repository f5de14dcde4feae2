/*
 * Dagger Factory for MessageIntentTransformer. Each get() takes a Context from its provider and
 * calls InteractorsModule.provideMessageIntentTransformer via the static proxy, which rejects
 * null. With no caching in this class and an unscoped module method, every call yields a new
 * MessageIntentTransformerImpl.
 */
package com.bravenix.newmail.di.module.common;

import android.content.Context;

import com.bravenix.mail.compose.model.MessageIntentTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvideMessageIntentTransformerFactory
    implements Factory<MessageIntentTransformer> {
  private final InteractorsModule module;

  private final Provider<Context> contextProvider;

  public InteractorsModule_ProvideMessageIntentTransformerFactory(
      InteractorsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageIntentTransformer get() {
    // Delegates to the static method so that the same creation path is shared with callers that
    // have only the module and provider.
    return provideInstance(module, contextProvider);
  }

  public static MessageIntentTransformer provideInstance(
      InteractorsModule module, Provider<Context> contextProvider) {
    // The Context is fetched freshly on each call and passed straight to the module method.
    return proxyProvideMessageIntentTransformer(module, contextProvider.get());
  }

  public static InteractorsModule_ProvideMessageIntentTransformerFactory create(
      InteractorsModule module, Provider<Context> contextProvider) {
    return new InteractorsModule_ProvideMessageIntentTransformerFactory(module, contextProvider);
  }

  public static MessageIntentTransformer proxyProvideMessageIntentTransformer(
      InteractorsModule instance, Context context) {
    MessageIntentTransformer transformer = instance.provideMessageIntentTransformer(context);
    // Throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(transformer, "Cannot return null from a non-@Nullable @Provides method");
    return transformer;
  }
}
