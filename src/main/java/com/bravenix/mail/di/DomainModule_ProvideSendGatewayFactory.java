/*
 * Hands out the SendGateway that DomainModule.provideSendGateway returns, with no other
 * dependencies, and checks the result for null on the way out. No instance is stored, so each
 * get() calls the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.remote.repositories.SendGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideSendGatewayFactory implements Factory<SendGateway> {
  private final DomainModule module;

  public DomainModule_ProvideSendGatewayFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public SendGateway get() {
    return provideInstance(module);
  }

  public static DomainModule_ProvideSendGatewayFactory create(DomainModule module) {
    return new DomainModule_ProvideSendGatewayFactory(module);
  }

  public static SendGateway provideInstance(DomainModule module) {
    return proxyProvideSendGateway(module);
  }

  public static SendGateway proxyProvideSendGateway(DomainModule instance) {
    SendGateway gateway = instance.provideSendGateway();
    // A null from the module surfaces as a NullPointerException with this message.
    Preconditions.checkNotNull(gateway, "Cannot return null from a non-@Nullable @Provides method");
    return gateway;
  }
}
