/*
 * Fills the dependency fields of an AuthManager that already exists. One path is injectMembers,
 * which resolves the twelve stored providers and assigns each result. The other is the static
 * inject methods, which take ready values and are also called directly by AuthManager_Factory
 * after it constructs an AuthManager. Each inject method is a plain field assignment, so these
 * fields are reachable from this package and hold whatever value is passed, including null.
 */
package com.bravenix.mail.auth.utils;

import android.accounts.AccountManager;
import android.net.ConnectivityManager;

import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.protocol.smtp.ISmtpGateway;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Unlike the factory, it never creates an AuthManager; the caller supplies the instance, so
 * objects built elsewhere can receive the same wiring.
 */
public final class AuthManager_MembersInjector implements MembersInjector<AuthManager> {
  /**
   * Providers are final and stay unresolved until injectMembers runs, so one injector always draws
   * from the same twelve providers and asks each of them again on every pass.
   */
  private final Provider<IResourceInteractor> resourceInteractorProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ConnectivityManager> cmProvider;

  private final Provider<ISmtpGateway> smtpGatewayProvider;

  private final Provider<IConnectionRepository> connectionRepositoryProvider;

  private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;

  private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;

  private final Provider<IPrivateDataStore> privateDataStoreProvider;

  private final Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider;

  private final Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider;

  private final Provider<NotificationChannelsManager> notificationChannelsManagerProvider;

  private final Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider;

  /**
   * Only stores the providers; no lookup and no null check happens here.
   */
  public AuthManager_MembersInjector(
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ConnectivityManager> cmProvider,
      Provider<ISmtpGateway> smtpGatewayProvider,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider,
      Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider,
      Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
    // Field order mirrors both the parameter order and the order in which injectMembers reads
    // them.
    this.resourceInteractorProvider = resourceInteractorProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.cmProvider = cmProvider;
    this.smtpGatewayProvider = smtpGatewayProvider;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
    this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
    this.privateDataStoreProvider = privateDataStoreProvider;
    this.systemAccountsRepositoryProvider = systemAccountsRepositoryProvider;
    this.imapMessagesSyncGatewayProvider = imapMessagesSyncGatewayProvider;
    this.notificationChannelsManagerProvider = notificationChannelsManagerProvider;
    this.tlsConnectionBlockedProvider = tlsConnectionBlockedProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend on the interface; the
   * arguments keep the constructor's order.
   */
  public static MembersInjector<AuthManager> create(
      Provider<IResourceInteractor> resourceInteractorProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ConnectivityManager> cmProvider,
      Provider<ISmtpGateway> smtpGatewayProvider,
      Provider<IConnectionRepository> connectionRepositoryProvider,
      Provider<IDBAccountRepository> dbAccountRepositoryProvider,
      Provider<IDBFolderRepository> dbFolderRepositoryProvider,
      Provider<IPrivateDataStore> privateDataStoreProvider,
      Provider<ISystemAccountsRepository> systemAccountsRepositoryProvider,
      Provider<IImapMessagesSyncGateway> imapMessagesSyncGatewayProvider,
      Provider<NotificationChannelsManager> notificationChannelsManagerProvider,
      Provider<TLSConnectionBlocked> tlsConnectionBlockedProvider) {
    // Plain construction; no provider is touched until injectMembers.
    return new AuthManager_MembersInjector(
        resourceInteractorProvider,
        accountManagerProvider,
        cmProvider,
        smtpGatewayProvider,
        connectionRepositoryProvider,
        dbAccountRepositoryProvider,
        dbFolderRepositoryProvider,
        privateDataStoreProvider,
        systemAccountsRepositoryProvider,
        imapMessagesSyncGatewayProvider,
        notificationChannelsManagerProvider,
        tlsConnectionBlockedProvider);
  }

  /**
   * Calling it twice on one instance resolves every provider again and overwrites the fields with
   * the new values.
   */
  @Override
  public void injectMembers(AuthManager instance) {
    // Assignments run top to bottom; if a provider throws, fields set before it keep their new
    // values while the rest stay as they were, leaving the instance partly injected.
    injectResourceInteractor(instance, resourceInteractorProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectCm(instance, cmProvider.get());
    injectSmtpGateway(instance, smtpGatewayProvider.get());
    injectConnectionRepository(instance, connectionRepositoryProvider.get());
    injectDbAccountRepository(instance, dbAccountRepositoryProvider.get());
    injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
    injectPrivateDataStore(instance, privateDataStoreProvider.get());
    injectSystemAccountsRepository(instance, systemAccountsRepositoryProvider.get());
    injectImapMessagesSyncGateway(instance, imapMessagesSyncGatewayProvider.get());
    injectNotificationChannelsManager(instance, notificationChannelsManagerProvider.get());
    // Set last; nothing here depends on that order, but a failure in an earlier provider leaves
    // this field unset.
    injectTlsConnectionBlocked(instance, tlsConnectionBlockedProvider.get());
  }

  /**
   * Static so AuthManager_Factory can set the field without an injector instance; it overwrites
   * any previous value.
   */
  public static void injectResourceInteractor(AuthManager instance,
      IResourceInteractor resourceInteractor) {
    // Direct write with no validation; a null argument clears the dependency rather than being
    // rejected.
    instance.resourceInteractor = resourceInteractor;
  }

  public static void injectAccountManager(AuthManager instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectCm(AuthManager instance, ConnectivityManager cm) {
    instance.cm = cm;
  }

  public static void injectSmtpGateway(AuthManager instance, ISmtpGateway smtpGateway) {
    instance.smtpGateway = smtpGateway;
  }

  public static void injectConnectionRepository(AuthManager instance,
      IConnectionRepository connectionRepository) {
    instance.connectionRepository = connectionRepository;
  }

  public static void injectDbAccountRepository(AuthManager instance,
      IDBAccountRepository dbAccountRepository) {
    instance.dbAccountRepository = dbAccountRepository;
  }

  public static void injectDbFolderRepository(AuthManager instance,
      IDBFolderRepository dbFolderRepository) {
    instance.dbFolderRepository = dbFolderRepository;
  }

  public static void injectPrivateDataStore(AuthManager instance,
      IPrivateDataStore privateDataStore) {
    instance.privateDataStore = privateDataStore;
  }

  public static void injectSystemAccountsRepository(AuthManager instance,
      ISystemAccountsRepository systemAccountsRepository) {
    instance.systemAccountsRepository = systemAccountsRepository;
  }

  public static void injectImapMessagesSyncGateway(AuthManager instance,
      IImapMessagesSyncGateway imapMessagesSyncGateway) {
    instance.imapMessagesSyncGateway = imapMessagesSyncGateway;
  }

  public static void injectNotificationChannelsManager(AuthManager instance,
      NotificationChannelsManager notificationChannelsManager) {
    instance.notificationChannelsManager = notificationChannelsManager;
  }

  /**
   * Takes the TLSConnectionBlocked object as given; whatever it blocks is decided by that type,
   * not here.
   */
  public static void injectTlsConnectionBlocked(AuthManager instance,
      TLSConnectionBlocked tlsConnectionBlocked) {
    instance.tlsConnectionBlocked = tlsConnectionBlocked;
  }
}
