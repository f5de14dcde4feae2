/*
 * Field injection for App: each static method writes one dependency straight into the matching
 * field of the given instance. Those fields must therefore be visible outside App and be set
 * before App uses them. The methods are independent and can run in any order. None checks for
 * null, so whatever is passed, null included, is stored as it is. Nothing here builds a
 * dependency; the caller supplies each one.
 */
package com.bravenix.mail;

import android.app.Service;
import androidx.fragment.app.Fragment;
import com.bravenix.calendar.api.CalendarIntercator;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.contactsync.domain.protocol.AvatarRepository;
import com.bravenix.contactsync.domain.protocol.Sync;
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.domain.interactor.autoconfig.AutoconfigInteractor;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.domain.accounts.ISystemAccountChangeInteractor;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.service.OutgoingSync;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;
import com.bravenix.newmail.utils.Crashlytics;
import com.bravenix.remote.runner.Runner;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets each @Inject member of App; the app component calls one method per member.
 */
public final class App_MembersInjector {

  /**
   * Private so the class is never instantiated; only its static methods are used.
   */
  private App_MembersInjector() {
  }

  /**
   * Stored under the field name accountInfoRepository although the type is the current-mailbox
   * repository; the method name follows the field.
   */
  public static void injectAccountInfoRepository(App instance, ICurrentMailboxInfoRepository accountInfoRepository) {
    instance.accountInfoRepository = accountInfoRepository;
  }

  public static void injectAuthManager(App instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDbAccountRepository(App instance, IDBAccountRepository dbAccountRepository) {
    instance.dbAccountRepository = dbAccountRepository;
  }

  public static void injectDbFolderRepository(App instance, IDBFolderRepository dbFolderRepository) {
    instance.dbFolderRepository = dbFolderRepository;
  }

  /**
   * The Sync parameter is named ldapSync and written to App.ldapSync; only the interface type is
   * required.
   */
  public static void injectLdapSync(App instance, Sync ldapSync) {
    instance.ldapSync = ldapSync;
  }

  /**
   * Set separately from ldapSync; the two are distinct members, and either can be injected without
   * the other.
   */
  public static void injectSyncContactsInteractor(App instance, SyncContactsInteractor syncContactsInteractor) {
    instance.syncContactsInteractor = syncContactsInteractor;
  }

  public static void injectNotificationChannelsManager(App instance, NotificationChannelsManager notificationChannelsManager) {
    instance.notificationChannelsManager = notificationChannelsManager;
  }

  public static void injectCrashlytics(App instance, Crashlytics crashlytics) {
    instance.crashlytics = crashlytics;
  }

  /**
   * IPrivateDataStore goes in unchanged; no wrapping or copying happens here.
   */
  public static void injectPrivateDataStore(App instance, IPrivateDataStore privateDataStore) {
    instance.privateDataStore = privateDataStore;
  }

  public static void injectImapMessagesSyncGateway(App instance, IImapMessagesSyncGateway imapMessagesSyncGateway) {
    instance.imapMessagesSyncGateway = imapMessagesSyncGateway;
  }

  public static void injectAutoconfigInteractor(App instance, AutoconfigInteractor autoconfigInteractor) {
    instance.autoconfigInteractor = autoconfigInteractor;
  }

  public static void injectPsnBackendManagerInteractor(App instance, PSNBackendManagerInteractor psnBackendManagerInteractor) {
    instance.psnBackendManagerInteractor = psnBackendManagerInteractor;
  }

  public static void injectRx2Scheduler(App instance, RxScheduler rx2Scheduler) {
    instance.rx2Scheduler = rx2Scheduler;
  }

  public static void injectOutgoingSync(App instance, OutgoingSync outgoingSync) {
    instance.outgoingSync = outgoingSync;
  }

  public static void injectRunner(App instance, Runner runner) {
    instance.runner = runner;
  }

  public static void injectAnalyticsGateway(App instance, AnalyticsGateway analyticsGateway) {
    instance.analyticsGateway = analyticsGateway;
  }

  public static void injectSystemAccountChangeInteractor(App instance, ISystemAccountChangeInteractor systemAccountChangeInteractor) {
    instance.systemAccountChangeInteractor = systemAccountChangeInteractor;
  }

  /**
   * The field and the method keep the spelling CalendarIntercator of its type, so renaming one
   * means renaming all three.
   */
  public static void injectCalendarIntercator(App instance, CalendarIntercator calendarIntercator) {
    instance.calendarIntercator = calendarIntercator;
  }

  public static void injectStatusReceiver(App instance, StatusReceiver statusReceiver) {
    instance.statusReceiver = statusReceiver;
  }

  /**
   * This is the same AvatarRepository type that the contact sync saves avatars to; App receives
   * its own reference here.
   */
  public static void injectAvatarRepository(App instance, AvatarRepository avatarRepository) {
    instance.avatarRepository = avatarRepository;
  }

  /**
   * A dagger.android DispatchingAndroidInjector keyed to Service, so App can dispatch injection to
   * each service by its class.
   */
  public static void injectDispatchingServiceInjector(App instance, DispatchingAndroidInjector<Service> dispatchingServiceInjector) {
    instance.dispatchingServiceInjector = dispatchingServiceInjector;
  }

  /**
   * The same for support-library fragments; it is kept apart from the Service injector because
   * each is typed by the kind it injects.
   */
  public static void injectDispatchingSupportFragmentInjector(App instance, DispatchingAndroidInjector<Fragment> dispatchingSupportFragmentInjector) {
    instance.dispatchingSupportFragmentInjector = dispatchingSupportFragmentInjector;
  }
}
