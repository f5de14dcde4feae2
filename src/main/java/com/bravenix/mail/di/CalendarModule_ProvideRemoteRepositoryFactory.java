/*
 * Puts a RemoteRepository into the dependency graph by calling
 * CalendarModule.provideRemoteRepository with a Client, a Lookup and a WellKnown. get() hands the
 * stored module and providers to provideInstance. provideInstance resolves each provider and
 * passes the values to proxyProvideRemoteRepository, which calls the module method and rejects a
 * null result. Nothing is cached here, so every get() calls the module method again.
 */
package com.bravenix.mail.di;

import com.bravenix.calendar.api.RemoteRepository;
import com.bravenix.calendar.remote.connection.Client;
import com.bravenix.calendar.remote.discover.Lookup;
import com.bravenix.calendar.remote.discover.wellknown.WellKnown;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarModule_ProvideRemoteRepositoryFactory implements Factory<RemoteRepository> {
  private final CalendarModule module;

  private final Provider<Client> clientProvider;

  private final Provider<Lookup> lookupProvider;

  private final Provider<WellKnown> wellKnownProvider;

  public CalendarModule_ProvideRemoteRepositoryFactory(
      CalendarModule module,
      Provider<Client> clientProvider,
      Provider<Lookup> lookupProvider,
      Provider<WellKnown> wellKnownProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.lookupProvider = lookupProvider;
    this.wellKnownProvider = wellKnownProvider;
  }

  public static CalendarModule_ProvideRemoteRepositoryFactory create(
      CalendarModule module,
      Provider<Client> clientProvider,
      Provider<Lookup> lookupProvider,
      Provider<WellKnown> wellKnownProvider) {
    return new CalendarModule_ProvideRemoteRepositoryFactory(
        module, clientProvider, lookupProvider, wellKnownProvider);
  }

  public static RemoteRepository provideInstance(
      CalendarModule module,
      Provider<Client> clientProvider,
      Provider<Lookup> lookupProvider,
      Provider<WellKnown> wellKnownProvider) {
    // Providers are resolved in argument order (client, then lookup, then wellKnown), with one
    // get() call each per request.
    return proxyProvideRemoteRepository(
        module, clientProvider.get(), lookupProvider.get(), wellKnownProvider.get());
  }

  public static RemoteRepository proxyProvideRemoteRepository(
      CalendarModule instance, Client client, Lookup lookup, WellKnown wellKnown) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // no caller ever receives null.
    return Preconditions.checkNotNull(
        instance.provideRemoteRepository(client, lookup, wellKnown),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RemoteRepository get() {
    return provideInstance(module, clientProvider, lookupProvider, wellKnownProvider);
  }
}
