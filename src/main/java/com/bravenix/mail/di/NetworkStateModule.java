/*
 * Binds the internet reachability check and the network state gateway, which is initialised before
 * anyone receives it.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.gateways.network.NetworkStateGateway;
import com.bravenix.ping.InternetAvailabilityRepository;
import com.bravenix.ping.KtorInternetAvailability;
import com.bravenix.ping.RxInternetAvailabilityRepository;
import com.bravenix.ping.result.InternetResult;

import dagger.Provides;

import io.reactivex.Flowable;

import javax.inject.Singleton;

@dagger.Module
public class NetworkStateModule {

  @Provides
  InternetAvailabilityRepository<Flowable<InternetResult>> provideInternetAvailability() {
    // Host and port come from the ping.host and ping.port system properties. When a property is
    // unset, the literal here is used instead; Integer.getInteger also falls back when the port
    // property is not a valid integer. The binding is unscoped, so each injection gets a new
    // repository.
    return new RxInternetAvailabilityRepository(
        new KtorInternetAvailability(System.getProperty("ping.host", "8.8.8.8"), Integer.getInteger("ping.port", 53)));
  }

  @Provides
  @Singleton
  INetworkStateGateway provideNetworkStateReceiver(Context context) {
    final NetworkStateGateway networkStateGateway = new NetworkStateGateway(context);
    // init() runs before the gateway is returned, so every consumer of the singleton receives an
    // already initialised gateway.
    networkStateGateway.init();
    return networkStateGateway;
  }
}
