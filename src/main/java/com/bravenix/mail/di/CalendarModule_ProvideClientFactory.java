package com.bravenix.mail.di;

import com.bravenix.calendar.remote.connection.Client;

import dagger.a.b;
import dagger.a.d_2;

/**
 * Each get() calls provideClient, which constructs a new SardineClient. Repeated calls without
 * outside caching therefore give separate clients.
 */
public final class CalendarModule_ProvideClientFactory implements b<Client> {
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
    d_2.a(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  @Override
  public Client get() {
    return provideInstance(module);
  }
}
