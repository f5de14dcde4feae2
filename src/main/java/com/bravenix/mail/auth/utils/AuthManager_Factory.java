/*
 * Builds fully wired AuthManager objects on demand. The constructor or create only stores twelve
 * providers, and nothing is resolved until get hands them to provideInstance. provideInstance
 * builds AuthManager with its no-argument constructor, then sets each dependency through the
 * static setters of AuthManager_MembersInjector, with one provider lookup per dependency. Because
 * wiring happens after construction, AuthManager's constructor cannot see any of these
 * dependencies, so code that needs them must run after provideInstance returns.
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so a dependency graph can ask for AuthManager through one get call; the class
 * holds no AuthManager itself, so it caches nothing between calls.
 */
public final class AuthManager_Factory implements Factory<AuthManager> {
  /**
   * Each field keeps a Provider, not a resolved value, so whether get yields a shared or a fresh
   * dependency is decided by the provider passed in.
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
   * Stores the providers without calling them and without null checks; a null provider only fails,
   * with a NullPointerException, once get runs.
   */
  public AuthManager_Factory(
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
   * Factory's single entry point; it delegates rather than repeating the wiring, so get and
   * provideInstance cannot wire differently.
   */
  @Override
  public AuthManager get() {
    // Every call goes through provideInstance, so each get returns a new AuthManager and queries
    // all twelve providers again.
    return provideInstance(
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
   * Static counterpart of the constructor; it adds nothing beyond new and keeps the same argument
   * order.
   */
  public static AuthManager_Factory create(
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
    return new AuthManager_Factory(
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
   * Bare construction with every dependency field left unset; a caller using it directly must
   * inject the fields itself, as provideInstance does.
   */
  public static AuthManager newAuthManager() {
    return new AuthManager();
  }

  /**
   * Static so an AuthManager can be wired from any set of providers without a factory object; get
   * is just this call with the stored fields.
   */
  public static AuthManager provideInstance(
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
    AuthManager instance = newAuthManager();
    // Dependencies are resolved and assigned one at a time in this order; if a provider throws,
    // the exception leaves this method, the half-wired instance is dropped and later providers are
    // never called.
    AuthManager_MembersInjector.injectResourceInteractor(instance, resourceInteractorProvider.get());
    AuthManager_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    // Each value comes straight from Provider.get with no null check, so a provider returning null
    // leaves that field null on the returned AuthManager.
    AuthManager_MembersInjector.injectCm(instance, cmProvider.get());
    AuthManager_MembersInjector.injectSmtpGateway(instance, smtpGatewayProvider.get());
    AuthManager_MembersInjector.injectConnectionRepository(instance, connectionRepositoryProvider.get());
    AuthManager_MembersInjector.injectDbAccountRepository(instance, dbAccountRepositoryProvider.get());
    AuthManager_MembersInjector.injectDbFolderRepository(instance, dbFolderRepositoryProvider.get());
    AuthManager_MembersInjector.injectPrivateDataStore(instance, privateDataStoreProvider.get());
    AuthManager_MembersInjector.injectSystemAccountsRepository(instance, systemAccountsRepositoryProvider.get());
    AuthManager_MembersInjector.injectImapMessagesSyncGateway(instance, imapMessagesSyncGatewayProvider.get());
    AuthManager_MembersInjector.injectNotificationChannelsManager(instance, notificationChannelsManagerProvider.get());
    AuthManager_MembersInjector.injectTlsConnectionBlocked(instance, tlsConnectionBlockedProvider.get());
    return instance;
  }
}
