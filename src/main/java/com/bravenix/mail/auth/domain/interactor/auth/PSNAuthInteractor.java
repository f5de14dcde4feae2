/*
 * Adds a private-cloud mail account. It checks connectivity, rejects an email already known to
 * both account stores, queries autoconfiguration on one or more hosts, builds an Account from the
 * first valid answer and persists it. Both authorise methods share one reactive shape ending in a
 * Single, and errors raised upstream are logged and turned into an AuthResult by
 * PSNAuthErrorHandler. Saving runs a fixed sequence: credentials into the private store, the
 * account into the database, a PBM check that updates it, default folders, then an immediate IMAP
 * idle start.
 */
package com.bravenix.mail.auth.domain.interactor.auth;

import android.text.TextUtils;

import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.auth.model.entity.autoconfig.AccountToLdap;
import com.bravenix.mail.auth.model.entity.autoconfig.AutoConfigResponse;
import com.bravenix.mail.auth.model.entity.autoconfig.Ldap;
import com.bravenix.mail.auth.model.entity.autoconfig.Mail;
import com.bravenix.mail.auth.model.gateway.autoconfig.IAutoConfigGateway;
import com.bravenix.mail.auth.model.repo.security.ISecurityTypeRepository;
import com.bravenix.mail.auth.utils.AuthCode;
import com.bravenix.mail.auth.utils.AuthException;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.model.AccountStatus;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.account.LdapInfo;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.receiver.IDefaultAuthParamsReceiverRepository;
import com.bravenix.mail.utils.Log;
import com.bravenix.myofficeauth.model.AuthResult;
import com.bravenix.myofficeauth.model.AuthViewModel;
import com.bravenix.myofficeauth.model.DefaultAuthParams;
import com.bravenix.myofficeauth.model.IAuthInteractor;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class PSNAuthInteractor implements IAuthInteractor {
    private final static String TAG = PSNAuthInteractor.class.getName();
    private final IAutoConfigGateway autoConfigGateway;
    private final ISecurityTypeRepository securityTypeRepository;
    private final PSNAuthErrorHandler authErrorHandler;
    private final IPrivateDataStore privateDataStore;
    private final IDBAccountRepository dbAccountRepository;
    private final IDBFolderRepository dbFolderRepository;
    private final ISystemAccountsRepository systemAccountsRepository;
    private final IImapMessagesSyncGateway imapMessagesSyncGateway;
    private final IDefaultAuthParamsReceiverRepository authParamsReceiverRepository;
    private final NotificationChannelsManager notificationChannelsManager;
    private final PSNBackendManagerInteractor psnBackendManagerInteractor;
    private INetworkStateGateway networkStateGateway;

    public PSNAuthInteractor(IAutoConfigGateway autoConfigGateway,
                             ISecurityTypeRepository securityTypeRepository,
                             INetworkStateGateway networkStateGateway,
                             PSNAuthErrorHandler psnAuthErrorHandler,
                             NotificationChannelsManager notificationChannelsManager,
                             IDefaultAuthParamsReceiverRepository authParamsReceiverRepository,
                             IPrivateDataStore privateDataStore,
                             IDBAccountRepository dbAccountRepository,
                             IImapMessagesSyncGateway
                                     imapMessagesSyncGateway,
                             IDBFolderRepository dbFolderRepository,
                             ISystemAccountsRepository systemAccountsRepository,
                             PSNBackendManagerInteractor psnBackendManagerInteractor) {
        this.autoConfigGateway = autoConfigGateway;
        this.securityTypeRepository = securityTypeRepository;
        this.networkStateGateway = networkStateGateway;
        this.authErrorHandler = psnAuthErrorHandler;
        this.privateDataStore = privateDataStore;
        this.dbAccountRepository = dbAccountRepository;
        this.authParamsReceiverRepository = authParamsReceiverRepository;
        this.imapMessagesSyncGateway = imapMessagesSyncGateway;
        this.dbFolderRepository = dbFolderRepository;
        this.notificationChannelsManager = notificationChannelsManager;
        this.systemAccountsRepository = systemAccountsRepository;
        this.psnBackendManagerInteractor = psnBackendManagerInteractor;
    }

    /**
     * Emits the duplicate check once. A true result is turned into an AuthException with
     * DUPLICATE, which the error handler maps to its duplicate-account message with type 4, so
     * downstream only ever receives false.
     */
    private Observable<Boolean> checkAccountExist(String email) {
        return Observable.fromCallable(() -> hasAccount(email))
                .doOnNext(hasAccount -> {
                    if (hasAccount) {
                        throw new AuthException(AuthCode.DUPLICATE);
                    }
                });
    }

    @Override
    public Single<AuthResult> authorise(String email, String password, String autoconfigHost) {
        // Only the first network state is used. If the flowable completes without a value, the
        // chain stays empty and ends in the CANCELLED error below.
        return networkStateGateway.getNetworkStateFlowable()
                .firstElement()
                .doOnSuccess(networkState -> {
                    if (!networkState) {
                        throw new NetworkConnectionException("Network connection error");
                    }
                })
                .flatMapObservable((Function<Boolean, Observable<Boolean>>) networkState -> checkAccountExist(email))
                .flatMap(accountExists -> {
                    // With no host given, candidate hosts are looked up from the login, and every
                    // host emitted is tried in the next step.
                    if (autoconfigHost == null) {
                        return autoConfigGateway.getAutoConfigHostByLogin(email);
                    } else {
                        return Observable.just(autoconfigHost);
                    }
                })
                .concatMapDelayError(host ->
                        autoConfigGateway.getAutoConfigParameters(host, email, password)
                                .onErrorResumeNext(throwable -> {
                                    return Observable.empty();
                                }).map(response -> new AutoconfigResponseWithHost(host, response)))
                .filter(this::isAutoConfigValid)
                .firstElement()
                .switchIfEmpty(Maybe.error(new AuthException(AuthCode.CANCELLED)))
                .flatMap((Function<AutoconfigResponseWithHost, MaybeSource<AuthResult>>) hostWithResponse -> saveAccount(hostWithResponse.getAutoConfigResponse(), password, hostWithResponse.getHost()))
                .doOnError(e -> Log.e(e))
                .onErrorReturn(this::mappingError)
                .flatMapSingle((Function<AuthResult, Single<AuthResult>>) Single::just);
    }

    @Override
    public Single<AuthResult> authoriseOnDevServer(String email, String password, AuthViewModel.DevServer devServer) {
        return networkStateGateway.getNetworkStateFlowable()
                .firstElement()
                .doOnSuccess(networkState -> {
                    if (!networkState) {
                        throw new NetworkConnectionException("Network connection error");
                    }
                })
                .flatMapObservable((Function<Boolean, Observable<Boolean>>) networkState -> checkAccountExist(email))
                .flatMap(accountExists -> {
                    return autoConfigGateway.getAutoConfigParameters(devServer.getAutoconfigHost(), email, password)
                            .onErrorResumeNext(throwable -> {
                                return Observable.empty();
                            })
                            .map(response -> new AutoconfigResponseWithHost(devServer.getAutoconfigHost(), response));
                })
                .filter(this::isAutoConfigValid)
                .firstElement()
                .switchIfEmpty(Maybe.error(new AuthException(AuthCode.CANCELLED)))
                .flatMap((Function<AutoconfigResponseWithHost, MaybeSource<AuthResult>>) hostWithResponse -> saveAccount(hostWithResponse.getAutoConfigResponse(), password, hostWithResponse.getHost()))
                .doOnError(e -> Log.e(e))
                .onErrorReturn(this::mappingError)
                .flatMapSingle((Function<AuthResult, Single<AuthResult>>) Single::just);
    }

    private Completable createDefaultFolders(Account account) {
        // account.getId() is read only when the action runs, which in saveAccount is after the
        // database save.
        return Completable.fromAction(() -> {
            dbFolderRepository.createDefaultFoldersForAccount(account.getId());
        });
    }

    @Override
    public Flowable<DefaultAuthParams> getAuthParamsObservable() {
        return authParamsReceiverRepository.getAuthParameters();
    }

    /**
     * An email counts as existing only when both the database repository and the system accounts
     * repository report it. A null email never matches, and an entry present in only one store
     * does not block adding the account.
     */
    private boolean hasAccount(String email) {
        return email != null
                && dbAccountRepository.contains(email)
                && systemAccountsRepository.hasAccount(email);
    }

    /**
     * A response is usable only when autoconfig reports success and also says the mailbox exists.
     * A successful answer for an unknown mailbox is filtered out just like a failure.
     */
    private boolean isAutoConfigValid(AutoconfigResponseWithHost autoconfigResponseWithHost) {
        return autoconfigResponseWithHost.getAutoConfigResponse().getSuccess() && autoconfigResponseWithHost.getAutoConfigResponse().getMail().getExists();
    }

    /**
     * Logs the throwable and its cause before delegating, because the handler reduces the error to
     * a message and a type.
     */
    private AuthResult mappingError(Throwable throwable) {
        Log.e(TAG, "throwable = ", throwable);
        Log.e(TAG, "cause = ", throwable.getCause());
        return authErrorHandler.transform(throwable);
    }

    /**
     * Builds the Account entirely from the autoconfig answer and the host that gave it, then
     * persists it. On completion it emits a default-constructed AuthResult.
     */
    private Maybe<AuthResult> saveAccount(AutoConfigResponse response, String password, String
            autoconfigHost) {

        return Maybe.fromCallable(() -> {
            Log.d(TAG, response.toString());
            Mail mail = response.getMail();
            Ldap ldap = response.getLdap();
            final boolean isSslGost = mail.isGost();
            Account account = new Account();
            // For GOST TLS, all three security types are forced to TLS_GOST. Otherwise the
            // account-level and IMAP types both come from the IMAP SSL setting, and SMTP comes
            // from its own setting.
            if (isSslGost) {
                account.setAccountSecurityType(SecurityType.TLS_GOST);
                account.setImapSecurityType(SecurityType.TLS_GOST);
                account.setSmtpSecurityType(SecurityType.TLS_GOST);
            } else {
                account.setAccountSecurityType(securityTypeRepository.getSecurityTypeValue(mail.getImapSSL()));
                account.setImapSecurityType(securityTypeRepository.getSecurityTypeValue(mail.getImapSSL()));
                account.setSmtpSecurityType(securityTypeRepository.getSecurityTypeValue(mail.getSmtpSSL()));
            }
            account.setEmail(mail.getEmail());
            // The autoconfig login is used as the display name and as both the IMAP and SMTP
            // login.
            account.setName(mail.getLogin());
            account.setImapLogin(mail.getLogin());
            account.setImapHost(mail.getImapUri());
            // A missing PBM URL is stored as an empty string instead of null.
            account.setPbmUrl(mail.getPbmUrl() != null ? mail.getPbmUrl() : "");
            account.setImapPort(mail.getImapPort());
            account.setSmtpLogin(mail.getLogin());
            account.setSmtpHost(mail.getSmtpUri());
            account.setSmtpPort(mail.getSmtpPort());
            account.setLdapInfo(new LdapInfo(
                    ldap.getUri(),
                    ldap.getBasedn(),
                    ldap.getBinddn(),
                    ldap.getFullName(),
                    true
            ));
            account.setAccountType(AccountType.PRIVATE_CLOUD);
            account.setStatus(AccountStatus.NORMAL);
            account.setAutoconfigHost(autoconfigHost);

            // The Ldap object travels with the account because its password is needed when the
            // credentials are stored.
            return new AccountToLdap(account, ldap);

        }).flatMapCompletable((Function<AccountToLdap, CompletableSource>) accountToLdap -> saveAccount(accountToLdap, password))
                .andThen(Maybe.fromCallable((Callable<AuthResult>) AuthResult::new));
    }

    /**
     * AccountPbmUpdater sets hasPbmProblem on this same account instance, false only for SUCCESS,
     * and the account is then written back with update. This step runs after the save step. An
     * error from authAndSubscribe fails the whole save chain.
     */
    private Completable updateAccountPbm(Account account) {
        return psnBackendManagerInteractor.authAndSubscribe(account)
                .map(new AccountPbmUpdater(account))
                .flatMapCompletable(updatedAccount -> Completable.fromAction(() -> {
                    dbAccountRepository.update(account);
                }));
    }

    private Completable saveAccountCompletable(Account account) {
        return Completable.fromAction(() -> {
            dbAccountRepository.save(account);
        });
    }

    /**
     * Last step of the save chain, run only after the default folders were created.
     */
    private Completable startImapCompletable() {
        return Completable.fromAction(imapMessagesSyncGateway::startIdleJobImmediately);
    }

    private Completable saveAccount(AccountToLdap accountToLdap, String password) {
        Account account = accountToLdap.getAccount();

        Ldap ldap = accountToLdap.getLdap();
        // A missing Ldap object or a null LDAP password both end up as an empty LDAP password.
        String ldapPassword = null;
        if (ldap != null) {
            if (ldap.getPassword() != null) {
                ldapPassword = ldap.getPassword();
            }
        }

        if (ldapPassword == null) {
            ldapPassword = "";
        }

        // A null account or an empty user password fails with IllegalStateException. No branch of
        // PSNAuthErrorHandler matches that type, so it ends as the generic error with type -1.
        if (account == null || TextUtils.isEmpty(password)) {
            return Completable.error((Callable<IllegalStateException>) IllegalStateException::new);
        }

        // This runs immediately when saveAccount is called rather than inside the returned chain,
        // so the channel exists even if a later step fails.
        notificationChannelsManager.createAccountChannel(account);

        // The steps run strictly in sequence, and the first failure skips all the rest.
        return privateDataStore.storeAccount(account.getEmail(), password, ldapPassword)
                .andThen(saveAccountCompletable(account))
                .andThen(updateAccountPbm(account))
                .andThen(createDefaultFolders(account))
                .andThen(startImapCompletable());
    }

    /**
     * Pairs each autoconfig response with the host that produced it, so the saved account records
     * the host that actually answered. When hosts were looked up by login, that host can differ
     * from the caller's argument, which was null.
     */
    private static class AutoconfigResponseWithHost {
        private String host;
        private AutoConfigResponse autoConfigResponse;

        public AutoconfigResponseWithHost(String host, AutoConfigResponse autoConfigResponse) {
            this.host = host;
            this.autoConfigResponse = autoConfigResponse;
        }

        public AutoConfigResponse getAutoConfigResponse() {
            return autoConfigResponse;
        }

        public String getHost() {
            return host;
        }
    }
}
