/*
 * Supplies a MessageTransport by resolving a Context and a MessageIntentTransformer and passing
 * them to LettersModule.provideMessageTransport. get() forwards the stored module and providers to
 * the static provideInstance, which resolves the context first and the transformer second.
 * proxyProvideMessageTransport then rejects a null result, and no instance is cached here.
 */
package com.bravenix.newmail.di.module.component;

import android.content.Context;

import com.bravenix.mail.compose.model.MessageIntentTransformer;
import com.bravenix.mail.compose.model.MessageTransport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LettersModule_ProvideMessageTransportFactory
    implements Factory<MessageTransport> {
  private final LettersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MessageIntentTransformer> transformerProvider;

  public LettersModule_ProvideMessageTransportFactory(
      LettersModule module,
      Provider<Context> contextProvider,
      Provider<MessageIntentTransformer> transformerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public MessageTransport get() {
    return provideInstance(module, contextProvider, transformerProvider);
  }

  public static LettersModule_ProvideMessageTransportFactory create(
      LettersModule module,
      Provider<Context> contextProvider,
      Provider<MessageIntentTransformer> transformerProvider) {
    return new LettersModule_ProvideMessageTransportFactory(
        module, contextProvider, transformerProvider);
  }

  public static MessageTransport provideInstance(
      LettersModule module,
      Provider<Context> contextProvider,
      Provider<MessageIntentTransformer> transformerProvider) {
    // Both providers are asked again on every call, so a transport receives a fresh transformer
    // unless the transformer's own binding is scoped.
    return proxyProvideMessageTransport(
        module, contextProvider.get(), transformerProvider.get());
  }

  public static MessageTransport proxyProvideMessageTransport(
      LettersModule instance, Context context, MessageIntentTransformer transformer) {
    MessageTransport transport = instance.provideMessageTransport(context, transformer);
    // A null returned by the module fails here with NullPointerException instead of reaching the
    // injection site.
    Preconditions.checkNotNull(transport, "Cannot return null from a non-@Nullable @Provides method");
    return transport;
  }
}
