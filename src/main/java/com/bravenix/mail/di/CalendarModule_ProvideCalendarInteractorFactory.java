/*
 * Builds the calendar interactor for Dagger from six dependencies, each held as a Provider: the
 * remote, Android calendar, database, accounts and sync-settings repositories plus the analytics
 * gateway. get() passes all the providers to provideInstance, which resolves each one and calls
 * proxyProvideCalendarInteractor. That method forwards the resolved objects to
 * CalendarModule.provideCalendarInteractor and throws NullPointerException if it returns null.
 */
package com.bravenix.mail.di;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.CalendarAndroidRepository;
import com.bravenix.calendar.api.CalendarIntercator;
import com.bravenix.calendar.api.DatabaseRepository;
import com.bravenix.calendar.api.RemoteRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.mail.analytics.AnalyticsGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarModule_ProvideCalendarInteractorFactory implements Factory<CalendarIntercator> {
  private final CalendarModule module;

  /**
   * Field order mirrors the module method's parameter order. The constructor, create and
   * provideInstance all take the providers in that same sequence.
   */
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<CalendarAndroidRepository> calendarAndroidRepositoryProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<AccountsRepository> accountsRepositoryProvider;

  private final Provider<SyncSettingsRepository> syncSettingsRepositoryProvider;

  /**
   * The gateway is resolved here but used only inside the analytics callback that the module
   * builds, which maps event params onto props before sending.
   */
  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  public CalendarModule_ProvideCalendarInteractorFactory(CalendarModule module,
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<CalendarAndroidRepository> calendarAndroidRepositoryProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<SyncSettingsRepository> syncSettingsRepositoryProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    this.module = module;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.calendarAndroidRepositoryProvider = calendarAndroidRepositoryProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.syncSettingsRepositoryProvider = syncSettingsRepositoryProvider;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  public static CalendarModule_ProvideCalendarInteractorFactory create(CalendarModule module,
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<CalendarAndroidRepository> calendarAndroidRepositoryProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<SyncSettingsRepository> syncSettingsRepositoryProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    // A static equivalent of the constructor, with the same argument order.
    return new CalendarModule_ProvideCalendarInteractorFactory(module, remoteRepositoryProvider, calendarAndroidRepositoryProvider, databaseRepositoryProvider, accountsRepositoryProvider, syncSettingsRepositoryProvider, analyticsGatewayProvider);
  }

  public static CalendarIntercator provideInstance(CalendarModule module,
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<CalendarAndroidRepository> calendarAndroidRepositoryProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<AccountsRepository> accountsRepositoryProvider,
      Provider<SyncSettingsRepository> syncSettingsRepositoryProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider) {
    // All six providers are resolved eagerly and left to right before the module runs. A failure
    // in any earlier provider stops the later ones from being resolved, and no interactor is
    // built.
    return proxyProvideCalendarInteractor(module, remoteRepositoryProvider.get(), calendarAndroidRepositoryProvider.get(), databaseRepositoryProvider.get(), accountsRepositoryProvider.get(), syncSettingsRepositoryProvider.get(), analyticsGatewayProvider.get());
  }

  public static CalendarIntercator proxyProvideCalendarInteractor(CalendarModule instance,
      RemoteRepository remoteRepository,
      CalendarAndroidRepository calendarAndroidRepository,
      DatabaseRepository databaseRepository, AccountsRepository accountsRepository,
      SyncSettingsRepository syncSettingsRepository,
      AnalyticsGateway analyticsGateway) {
    // The argument order must match provideCalendarInteractor's signature. The parameter types are
    // all distinct, so a reordering would not compile.
    CalendarIntercator calendarIntercator = instance.provideCalendarInteractor(remoteRepository, calendarAndroidRepository, databaseRepository, accountsRepository, syncSettingsRepository, analyticsGateway);
    // Fails fast with NullPointerException rather than letting a null interactor reach its
    // consumers.
    Preconditions.checkNotNull(calendarIntercator, "Cannot return null from a non-@Nullable @Provides method");
    return calendarIntercator;
  }

  @Override
  public CalendarIntercator get() {
    // Nothing is cached here: each get() repeats the whole resolution and the module call.
    return provideInstance(module, remoteRepositoryProvider, calendarAndroidRepositoryProvider, databaseRepositoryProvider, accountsRepositoryProvider, syncSettingsRepositoryProvider, analyticsGatewayProvider);
  }
}
