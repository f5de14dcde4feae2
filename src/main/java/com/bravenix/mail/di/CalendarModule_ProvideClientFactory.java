/*
 * Delegates Client creation to CalendarModule.provideClient, which returns a new SardineClient on
 * every call. get() goes through provideInstance and then proxyProvideClient, which throws
 * NullPointerException if the module returns null.
 */
package com.bravenix.mail.di;

import com.bravenix.calendar.remote.connection.Client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarModule_ProvideClientFactory implements Factory<Client> {
  private final CalendarModule module;

  public CalendarModule_ProvideClientFactory(CalendarModule module) {
    this.module = module;
  }

  public static CalendarModule_ProvideClientFactory create(CalendarModule module) {
    return new CalendarModule_ProvideClientFactory(module);
  }

  public static Client provideInstance(CalendarModule module) {
    return proxyProvideClient(module);
  }

  public static Client proxyProvideClient(CalendarModule instance) {
    Client client = instance.provideClient();
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  @Override
  public Client get() {
    // No instance is retained, so sharing one Client relies on scoping outside this class.
    return provideInstance(module);
  }
}
