/*
 * Declares the Dagger bindings for calendar sync, and @Singleton makes the component keep one
 * instance per binding. Each method builds one calendar-layer implementation from its arguments.
 * The graph chains through these methods: the AccountsTypeProvider feeds the AccountsRepository,
 * which both the Android calendar repository and the interactor take. Client, Lookup and WellKnown
 * combine into the RemoteRepository. The interactor gathers the remote, Android, database,
 * accounts and sync-settings repositories plus an analytics callback. Context, IPrivateDataStore
 * and AnalyticsGateway are not bound here and must be supplied elsewhere in the graph.
 */
package com.bravenix.mail.di;

import android.accounts.AccountManager;
import android.content.Context;

import com.bravenix.calendar.android.accounts.AccountsRepositoryImpl;
import com.bravenix.calendar.android.resolver.CalendarAndroidRepositoryImpl;
import com.bravenix.calendar.android.sync.SyncSettingsRepositoryImpl;
import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.AccountsTypeProvider;
import com.bravenix.calendar.api.CalendarAndroidRepository;
import com.bravenix.calendar.api.CalendarInteractorImpl;
import com.bravenix.calendar.api.CalendarIntercator;
import com.bravenix.calendar.api.DatabaseRepository;
import com.bravenix.calendar.api.RemoteRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.calendar.database.DatabaseRepositoryImpl;
import com.bravenix.calendar.remote.connection.Client;
import com.bravenix.calendar.remote.connection.SardineClient;
import com.bravenix.calendar.remote.discover.Lookup;
import com.bravenix.calendar.remote.discover.dns.DnsLookup;
import com.bravenix.calendar.remote.discover.wellknown.WellKnown;
import com.bravenix.calendar.remote.discover.wellknown.WellKnownImpl;
import com.bravenix.calendar.remote.repository.RemoteRepositoryImpl;
import com.bravenix.mail.R;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.repositories.CalendarDecorateAccountRepository;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Maybe;

import javax.inject.Singleton;

@Module
public class CalendarModule {

    @Singleton @Provides
    AccountsRepository provideAccountsRepository(AccountsTypeProvider accountsTypeProvider, Context context, IPrivateDataStore privateDataStore) {
        // The AccountManager-backed repository is wrapped in CalendarDecorateAccountRepository
        // together with the private data store, so consumers of AccountsRepository receive the
        // wrapper rather than the plain implementation.
        AccountsRepositoryImpl accountsRepositoryImpl = new AccountsRepositoryImpl(AccountManager.get(context), accountsTypeProvider);
        return new CalendarDecorateAccountRepository(accountsRepositoryImpl, privateDataStore);
    }

    @Singleton @Provides
    AccountsTypeProvider provideAccountsTypeProvider(Context context) {
        // The account type string is read from resources each time the provider is invoked and is
        // emitted as a single-value Maybe. The lambda keeps a reference to the injected Context.
        return () -> Maybe.just(context.getString(R.string.account_type));
    }

    @Singleton @Provides
    CalendarAndroidRepository provideCalendarAndroidRepository(AccountsRepository accountsRepository, Context context) {
        return new CalendarAndroidRepositoryImpl(accountsRepository, context.getContentResolver());
    }

    @Singleton @Provides
    CalendarIntercator provideCalendarInteractor(RemoteRepository remoteRepository, CalendarAndroidRepository
                                    calendarAndroidRepository, DatabaseRepository databaseRepository,
                                                 AccountsRepository accountsRepository, SyncSettingsRepository settingsRepository,
                                                 AnalyticsGateway analyticsGateway) {
        return new CalendarInteractorImpl(remoteRepository, calendarAndroidRepository,
                databaseRepository, accountsRepository, settingsRepository,
                (analyticsEvent, params) -> {
                      // Adapts the interactor's (event, params) callback to the analytics gateway.
                      // params[0] becomes the "service" prop and, when a second value exists,
                      // params[1] becomes "error_type". For params {"x", "y"} two props are sent,
                      // and for {"x"} only one. params[0] is read unconditionally, so callers must
                      // pass at least one value.
                      AnalyticProp[] analyticProps = new AnalyticProp[params.length];
                      analyticProps[0] = new AnalyticProp("service", params[0]);
                      if(params.length > 1)
                          analyticProps[1] = new AnalyticProp("error_type", params[1]);
                      analyticsGateway.sendEvent(analyticsEvent, analyticProps);
                });
    }

    @Singleton @Provides
    Client provideClient() {
        return new SardineClient();
    }

    @Singleton @Provides
    DatabaseRepository provideDatabaseRepository(Context context) {
        return new DatabaseRepositoryImpl(context);
    }

    @Singleton @Provides
    Lookup provideLookup() {
        return new DnsLookup();
    }

    @Singleton @Provides
    RemoteRepository provideRemoteRepository(Client client, Lookup lookup, WellKnown wellKnown) {
        // Remote access combines the Client, the DNS Lookup and WellKnown discovery. All three are
        // singletons from this module, so they are shared with any other consumer of those
        // bindings.
        return new RemoteRepositoryImpl(client, lookup, wellKnown);
    }

    @Singleton @Provides
    SyncSettingsRepository provideSyncSettingsRepository(Context context) {
        return new SyncSettingsRepositoryImpl(context);
    }

    @Singleton @Provides
    WellKnown provideWellKnown() {
        return new WellKnownImpl();
    }
}
