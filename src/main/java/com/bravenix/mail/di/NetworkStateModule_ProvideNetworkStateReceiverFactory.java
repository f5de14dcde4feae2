/*
 * Supplies INetworkStateGateway by resolving a Context and calling
 * NetworkStateModule.provideNetworkStateReceiver, going through get(), provideInstance and
 * proxyProvideNetworkStateReceiver in turn. A null result becomes a NullPointerException. The
 * factory itself keeps no instance; the module's singleton scope has to be applied where this
 * factory is wired.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.gateways.network.INetworkStateGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkStateModule_ProvideNetworkStateReceiverFactory implements Factory<INetworkStateGateway> {
  private final NetworkStateModule module;

  private final Provider<Context> contextProvider;

  public NetworkStateModule_ProvideNetworkStateReceiverFactory(
      NetworkStateModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public INetworkStateGateway get() {
    return provideInstance(module, contextProvider);
  }

  public static NetworkStateModule_ProvideNetworkStateReceiverFactory create(
      NetworkStateModule module, Provider<Context> contextProvider) {
    return new NetworkStateModule_ProvideNetworkStateReceiverFactory(module, contextProvider);
  }

  public static INetworkStateGateway provideInstance(
      NetworkStateModule module, Provider<Context> contextProvider) {
    // A direct call skips that scope, so it creates a new NetworkStateGateway and runs its init()
    // again each time.
    return proxyProvideNetworkStateReceiver(module, contextProvider.get());
  }

  public static INetworkStateGateway proxyProvideNetworkStateReceiver(
      NetworkStateModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideNetworkStateReceiver(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
