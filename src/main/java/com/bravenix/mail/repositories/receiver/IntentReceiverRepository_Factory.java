/*
 * Dagger Factory that builds a new IntentReceiverRepository on each get call, using the Context
 * its Provider returns at that moment; the static helpers build the factory or the repository
 * directly.
 */
package com.bravenix.mail.repositories.receiver;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentReceiverRepository_Factory implements Factory<IntentReceiverRepository> {
  private final Provider<Context> contextProvider;

  public IntentReceiverRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IntentReceiverRepository get() {
    return provideInstance(contextProvider);
  }

  public static IntentReceiverRepository_Factory create(Provider<Context> contextProvider) {
    return new IntentReceiverRepository_Factory(contextProvider);
  }

  /** Proxies {@link IntentReceiverRepository#IntentReceiverRepository} */
  public static IntentReceiverRepository newIntentReceiverRepository(Context context) {
    return new IntentReceiverRepository(context);
  }

  public static IntentReceiverRepository provideInstance(Provider<Context> contextProvider) {
    // The Context taken here is the one that later registers and unregisters every receiver this
    // repository creates.
    return new IntentReceiverRepository(contextProvider.get());
  }
}
