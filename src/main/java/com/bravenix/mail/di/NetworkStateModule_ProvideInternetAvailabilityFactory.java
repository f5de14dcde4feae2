/*
 * Supplies the Flowable-based internet availability repository by calling
 * NetworkStateModule.provideInternetAvailability, which takes no inputs, so the module is the only
 * state this class holds. get(), provideInstance and proxyProvideInternetAvailability form a
 * straight chain. The last step throws a NullPointerException if the module returns null.
 */
package com.bravenix.mail.di;

import com.bravenix.ping.InternetAvailabilityRepository;
import com.bravenix.ping.result.InternetResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Flowable;

public final class NetworkStateModule_ProvideInternetAvailabilityFactory implements Factory<InternetAvailabilityRepository<Flowable<InternetResult>>> {
  private final NetworkStateModule module;

  public NetworkStateModule_ProvideInternetAvailabilityFactory(NetworkStateModule module) {
    this.module = module;
  }

  @Override
  public InternetAvailabilityRepository<Flowable<InternetResult>> get() {
    return provideInstance(module);
  }

  public static NetworkStateModule_ProvideInternetAvailabilityFactory create(
      NetworkStateModule module) {
    return new NetworkStateModule_ProvideInternetAvailabilityFactory(module);
  }

  public static InternetAvailabilityRepository<Flowable<InternetResult>> provideInstance(
      NetworkStateModule module) {
    // The module method is unscoped, so each call builds a new repository and reads the host and
    // port system properties again.
    return proxyProvideInternetAvailability(module);
  }

  public static InternetAvailabilityRepository<Flowable<InternetResult>> proxyProvideInternetAvailability(
      NetworkStateModule instance) {
    return Preconditions.checkNotNull(
        instance.provideInternetAvailability(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
