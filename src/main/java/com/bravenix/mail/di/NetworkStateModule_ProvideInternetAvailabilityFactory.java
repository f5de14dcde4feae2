package com.bravenix.mail.di;

import com.bravenix.ping.InternetAvailabilityRepository;
import com.bravenix.ping.result.InternetResult;

import dagger.a.b;
import dagger.a.d_2;

import f.b.i_2;

/**
 * Supplies the internet availability repository, which needs nothing but the module itself.
 */
public final class NetworkStateModule_ProvideInternetAvailabilityFactory implements b<InternetAvailabilityRepository<i_2<InternetResult>>> {
  private final NetworkStateModule module;

  public NetworkStateModule_ProvideInternetAvailabilityFactory(NetworkStateModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached and the module method is unscoped, so each get() returns a new repository
   * with its own probe.
   */
  @Override
  public InternetAvailabilityRepository<i_2<InternetResult>> get() {
    return provideInstance(module);
  }

  public static NetworkStateModule_ProvideInternetAvailabilityFactory create(
      NetworkStateModule module) {
    return new NetworkStateModule_ProvideInternetAvailabilityFactory(module);
  }

  public static InternetAvailabilityRepository<i_2<InternetResult>> provideInstance(
      NetworkStateModule module) {
    return proxyProvideInternetAvailability(module);
  }

  public static InternetAvailabilityRepository<i_2<InternetResult>> proxyProvideInternetAvailability(
      NetworkStateModule instance) {
    return d_2.a(
        instance.provideInternetAvailability(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
