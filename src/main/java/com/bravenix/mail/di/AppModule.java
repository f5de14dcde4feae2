/*
 * Binds the mail app's interfaces to concrete objects for a Dagger graph, with one Context given
 * to the constructor as its root. The bindings form chains: the client provider feeds the PSN
 * backend service provider, which feeds the gateway and then the PSN interactor. The onboarding
 * object feeds the analytics gateway, which in turn feeds the send utilities, auth analytics, the
 * PSN interactor and the FCM interactor. Methods marked @Singleton run once per component and
 * their result is shared; unscoped methods run again for each injection. Most crypto and
 * certificate bindings resolve to their types' EMPTY instances.
 */
package com.bravenix.mail.di;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bravenix.cloudoffice.onboarding.OnBoarding;
import com.bravenix.cloudoffice.onboarding.OnBoardingConfig;
import com.bravenix.cloudoffice.onboarding.OnBoardingImpl;
import com.bravenix.cloudoffice.storage.attachments.DownloadStatusReceiver;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.crypto.CryptoResources;
import com.bravenix.crypto.CryptoSettingsProvider;
import com.bravenix.crypto.InstallLicenseInteractor;
import com.bravenix.crypto.SignInteractor;
import com.bravenix.crypto.decryption.interactor.DecryptInteractor;
import com.bravenix.crypto.model.CertificateHolder;
import com.bravenix.crypto.repositories.ContentTypeValidator;
import com.bravenix.crypto.repositories.certificate.CertificateValidator;
import com.bravenix.crypto.repositories.certificate.CertificatesRepository;
import com.bravenix.crypto.repositories.certificate.PersonalCertificateRepository;
import com.bravenix.crypto.repositories.certificate.RxCertificateRepository;
import com.bravenix.crypto.repositories.store.RxStoreRepository;
import com.bravenix.crypto.repositories.store.StoreRepository;
import com.bravenix.crypto.repositories.store.TrustedStoreRepository;
import com.bravenix.crypto.tls.TLSConnectionBlocked;
import com.bravenix.mail.AppLifecycleCallbacks;
import com.bravenix.mail.activity.StubCryptoResources;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.AuthAnalytics;
import com.bravenix.mail.analytics.FacebookAnalytics;
import com.bravenix.mail.analytics.MixPanelAnalytics;
import com.bravenix.mail.analytics.NCTAnalytics;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.domain.interactor.auth.MailPSNBackendManagerInteractor;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.model.gateway.MailSecuritySettingsProvider;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerGateway;
import com.bravenix.mail.auth.model.gateway.pbm.PSNBackendManagerServiceProvider;
import com.bravenix.mail.auth.model.gateway.pbm.RetrofitPSNBackendManagerGateway;
import com.bravenix.mail.auth.model.gateway.pbm.RetrofitPSNBackendManagerServiceProvider;
import com.bravenix.mail.auth.utils.GoogleSignUpManager;
import com.bravenix.mail.data.db.MailDatabase;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.domain.message.MessageFetcher;
import com.bravenix.mail.domain.message.MessageFetcherImpl;
import com.bravenix.mail.fcm.FCMMessageInteractor;
import com.bravenix.mail.fcm.FCMNewMessageInteractor;
import com.bravenix.mail.navigation.CommonNewMailBoxFragmentRouter;
import com.bravenix.mail.navigation.CommonNewMailBoxRouteFactory;
import com.bravenix.mail.navigation.NewMailBoxFragmentRouter;
import com.bravenix.mail.navigation.NewMailBoxRouteFactory;
import com.bravenix.mail.presenters.IMainPresenter;
import com.bravenix.mail.presenters.MainPresenter;
import com.bravenix.mail.presenters.SecuritySettingsPresenter;
import com.bravenix.mail.presenters.account.CertificateListPresenter;
import com.bravenix.mail.presenters.account.MailCertificateListPresenter;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.FolderSettingsRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.folder.RxFolderSettingsRepository;
import com.bravenix.mail.repositories.folder.RxSharedPreferencesFolderSettingsRepository;
import com.bravenix.mail.repositories.folder.SharedPreferencesFolderSettingsRepository;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;
import com.bravenix.mail.repositories.message.DBCertificateInfoRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.receiver.IIntentReceiverRepository;
import com.bravenix.mail.repositories.receiver.IntentReceiverRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.myofficeauth.model.Analytics;
import com.bravenix.newmail.crypto.MailSecuritySettingsRepository;
import com.bravenix.newmail.crypto.RxMailSecuritySettingsRepository;
import com.bravenix.newmail.crypto.RxPersonalCertificateRepository;
import com.bravenix.newmail.crypto.RxSecuritySettingsRepository;
import com.bravenix.newmail.crypto.SecuritySettingsRepository;
import com.bravenix.newmail.debug.DebugPreferences;
import com.bravenix.newmail.debug.interactor.CommonDebugInteractor;
import com.bravenix.newmail.debug.interactor.DebugInteractor;
import com.bravenix.newmail.domain.services.PlatformServicesInteractor;
import com.bravenix.newmail.domain.services.ServicesInteractor;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.initializers.CommonMainActivityInitializer;
import com.bravenix.newmail.initializers.MainActivityInitializer;
import com.bravenix.newmail.repositories.files.CachedLogsRepository;
import com.bravenix.newmail.repositories.files.LogsRepository;
import com.bravenix.newmail.repositories.mailbox.MailBoxRepository;
import com.bravenix.newmail.repositories.mailbox.NCTMailBoxRepository;
import com.bravenix.newmail.repositories.notification.NotificationNewMessageManager;
import com.bravenix.newmail.utils.Crashlytics;
import com.bravenix.newmail.utils.OkHttpClientProvider;
import com.bravenix.remote.interceptor.Interceptors;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * This is used to provide more global module.
 */
@dagger.Module
public class AppModule {
    /**
     * The context that everything else rests on. context() returns it, and the onboarding, logs
     * and analytics providers read it directly, so it must be non-null before the graph is used.
     */
    Context app;

    public AppModule(Context app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public Context context() {
        return app;
    }

    @Provides
    @Singleton
    ConnectivityManager ConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Unscoped, so each injection site gets its own NCTMailBoxRepository, and each router built
     * below gets a fresh one too.
     */
    @Provides
    public MailBoxRepository provideMailBoxRepository(IResourceInteractor resourceInteractor) {
        return new NCTMailBoxRepository(resourceInteractor);
    }

    /**
     * Both the router and its route factory are unscoped, so every router gets a new route
     * factory. That route factory still receives the shared singleton AnalyticsSendUtils.
     */
    @Provides
    NewMailBoxFragmentRouter provideNewMailBoxFragmentRouter(MailBoxRepository mailBoxRepository,
                                                             RxScheduler rxScheduler,
                                                             NewMailBoxRouteFactory routeFactory) {
        return new CommonNewMailBoxFragmentRouter(mailBoxRepository, rxScheduler, routeFactory);
    }

    @Provides
    NewMailBoxRouteFactory provideNewMailBoxRouteFactory(AnalyticsSendUtils analyticsSendUtils,
                                                         GoogleSignUpManager googleSignUpManager,
                                                         RxScheduler rxScheduler) {
        return new CommonNewMailBoxRouteFactory(analyticsSendUtils, googleSignUpManager,
                rxScheduler);
    }

    /**
     * One PlatformServicesInteractor, built on the injected context, is shared for the component's
     * lifetime.
     */
    @Provides
    @Singleton
    ServicesInteractor provideServicesInteractor(Context context) {
        return new PlatformServicesInteractor(context);
    }

    /**
     * Hands out the EMPTY client provider. This is the only input to the PSN service provider
     * below, so replacing this binding changes what that provider receives.
     */
    @Provides
    OkHttpClientProvider provideOkHttpClientProvider() {
        return OkHttpClientProvider.EMPTY.INSTANCE;
    }

    /**
     * Built once and reused by the singleton gateway below, so the whole PSN chain shares one
     * service provider.
     */
    @Provides
    @Singleton
    PSNBackendManagerServiceProvider providePsnBackendServiceProvider(
            OkHttpClientProvider okHttpClientProvider) {
        return new RetrofitPSNBackendManagerServiceProvider(okHttpClientProvider);
    }

    @Provides
    @Singleton
    PSNBackendManagerGateway providePBMGateway(PSNBackendManagerServiceProvider serviceProvider) {
        return new RetrofitPSNBackendManagerGateway(serviceProvider);
    }

    /**
     * The constructor takes the account repository before the resource interactor, which is the
     * reverse of this method's parameter order. Keep that order in mind when adding or moving
     * arguments.
     */
    @Provides
    @Singleton
    PSNBackendManagerInteractor providePBMInteractor(PSNBackendManagerGateway gateway,
                                                     IResourceInteractor resourceInteractor,
                                                     IDBAccountRepository accountRepository,
                                                     IPrivateDataStore privateDataStore,
                                                     AnalyticsGateway analyticsGateway) {
        return new MailPSNBackendManagerInteractor(gateway, accountRepository, resourceInteractor,
                privateDataStore, analyticsGateway);
    }

    @Provides
    @Singleton
    IIntentReceiverRepository provideIntentReceiverRepository(IntentReceiverRepository repository) {
        return repository;
    }

    /**
     * Takes no dependencies, and every injection gets a new CommonDebugInteractor.
     */
    @Provides
    DebugInteractor provideDebugInteractor() {
        return new CommonDebugInteractor();
    }

    @Provides
    @Singleton
    Crashlytics provideCrashlytics(IResourceInteractor resourceInteractor) {
        return new Crashlytics(resourceInteractor);
    }

    /**
     * Reads the app field directly instead of asking for the Context binding. Both are the same
     * object, because context() returns that field.
     */
    @Provides
    @Singleton
    LogsRepository provideLogsRepository() {
        return new CachedLogsRepository(this.app);
    }

    @Provides
    DebugPreferences provideDebugPreferences(Context context) {
        return new DebugPreferences(context);
    }

    @Provides
    @Singleton
    OnBoarding provideOnboardingSettings() {

        // Gives each of the screen indices 0, 1 and 2 a config version and marks it available.
        // Because the result is a singleton, this builder runs only once.
        final OnBoardingConfig config = new OnBoardingConfig.Builder()
                .withConfigVersion(0, 4)
                .withConfigVersion(1, 1)
                .withConfigVersion(2, 3)
                .withScreenAvailability(0, true)
                .withScreenAvailability(1, true)
                .withScreenAvailability(2, true)
                .build();

        // Passes app's application context, not app itself, so onboarding holds the process-wide
        // context whatever kind of Context the module was given.
        return new OnBoardingImpl(app.getApplicationContext(), config);
    }

    /**
     * Puts two concrete analytics gateways inside one NCTAnalytics, which also gets the onboarding
     * object. As a singleton, this one gateway is shared by the send utilities, auth analytics,
     * the PSN interactor and the FCM interactor.
     */
    @Provides
    @Singleton
    AnalyticsGateway provideAnalyticsGateway(OnBoarding onBoardingSettings, Context context) {
        List<AnalyticsGateway> analyticsGateways = new ArrayList<>();
        analyticsGateways.add(new FacebookAnalytics(context));
        analyticsGateways.add(new MixPanelAnalytics(context));
        // The wrapper receives the module's app field, while the two inner gateways receive the
        // injected context.
        return new NCTAnalytics(app, onBoardingSettings, analyticsGateways);
    }

    /**
     * Single adapter over the shared analytics gateway.
     */
    @Provides
    @Singleton
    AnalyticsSendUtils provideAnalyticsSendUtils(AnalyticsGateway analyticsGateway) {
        return new AnalyticsSendUtils(analyticsGateway);
    }

    /**
     * Exposes the shared analytics gateway under the Analytics type through AuthAnalytics, built
     * once.
     */
    @Provides
    @Singleton
    Analytics provideAuthAnalytics(AnalyticsGateway analyticsGateway) {
        return new AuthAnalytics(analyticsGateway);
    }

    @Provides
    GoogleSignUpManager provideGoogleSignUpManager() {
        return new GoogleSignUpManager();
    }

    @Provides
    MainActivityInitializer provideMainActivityInitializer() {
        return new CommonMainActivityInitializer();
    }

    @Provides
    @Singleton
    MessageFetcher provideMessageFetcher(Context context) {
        MessageFetcherImpl fetcher = new MessageFetcherImpl(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fetch_action");
        // Registration happens while the binding is created, so broadcasts reach the fetcher from
        // the first time anything injects MessageFetcher.
        context.registerReceiver(fetcher, intentFilter);
        return fetcher;
    }

    /**
     * One download status receiver is shared across the component.
     */
    @Provides
    @Singleton
    StatusReceiver provideDownloadProgressStatus(Context context) {
        return new DownloadStatusReceiver(context);
    }

    /**
     * One MainPresenter is shared by every injection site.
     */
    @Provides
    @Singleton
    IMainPresenter provideMainPresenter() {
        return new MainPresenter();
    }

    /**
     * Unscoped, so each injection builds a new interactor. The fetcher, PSN interactor and
     * analytics gateway passed in are still the shared singletons.
     */
    @Provides
    FCMMessageInteractor provideFcmMessageInteractor(MessageFetcher messageFetcher,
                                                     IResourceInteractor resourceInteractor,
                                                     PSNBackendManagerInteractor psnInteractor,
                                                     NotificationNewMessageManager notificationsManager,
                                                     SettingsInteractor settingsInteractor,
                                                     IDBFolderRepository folderRepository,
                                                     IDBAccountRepository accountRepository,
                                                     IImapGateway imapGateway,
                                                     RxScheduler rxScheduler,
                                                     IDBMessageRepository dbMessageRepository,
                                                     AnalyticsGateway analyticsGateway) {
        // Passes a method reference, not a boolean, so the interactor checks foreground state at
        // each call instead of a value fixed when it was built.
        return new FCMNewMessageInteractor(messageFetcher, resourceInteractor, psnInteractor,
                notificationsManager, settingsInteractor, folderRepository, accountRepository,
                imapGateway, rxScheduler, AppLifecycleCallbacks::isAppForeground,
                dbMessageRepository, analyticsGateway);
    }

    /**
     * Returns a shared static EMPTY instance, so being unscoped creates no copies.
     */
    @Provides
    CryptoSettingsProvider provideCryptoSettingsProvider() {
        return CryptoSettingsProvider.EMPTY.INSTANCE;
    }

    @Provides
    SecuritySettingsProvider provideSecuritySettingsProvider() {
        // Uses the static INSTANCE of MailSecuritySettingsProvider, the same object on every
        // injection.
        return MailSecuritySettingsProvider.INSTANCE;
    }

    /**
     * Folder settings come in two layers: the SharedPreferences-backed repository and an Rx
     * wrapper over it. Both are unscoped, so each Rx wrapper gets its own underlying repository.
     */
    @Provides
    public FolderSettingsRepository provideFolderSettingsRepository(Context context) {
        return new SharedPreferencesFolderSettingsRepository(context);
    }

    @Provides
    public RxFolderSettingsRepository provideRxFolderSettingsRepository(
            FolderSettingsRepository folderSettingsRepository) {
        return new RxSharedPreferencesFolderSettingsRepository(folderSettingsRepository);
    }

    @Provides
    CryptoResources provideCryptoResources() {
        // Resolves crypto resources to the static StubCryptoResources instance.
        return StubCryptoResources.INSTANCE;
    }

    /**
     * Security settings follow the same two-layer pattern as folder settings. Each Rx wrapper
     * below wraps a newly built MailSecuritySettingsRepository.
     */
    @Provides
    SecuritySettingsRepository provideSecuritySettingsRepository(Context context) {
        return new MailSecuritySettingsRepository(context);
    }

    @Provides
    RxSecuritySettingsRepository provideRxSecuritySettingsRepository(
            SecuritySettingsRepository securitySettingsRepository) {
        return new RxMailSecuritySettingsRepository(securitySettingsRepository);
    }

    /**
     * Unlike the EMPTY bindings around it, this one builds a new Rx wrapper on every injection,
     * each time around the EMPTY personal certificate repository.
     */
    @Provides
    RxPersonalCertificateRepository provideRxPersonalCertificateRepository() {
        return new RxPersonalCertificateRepository(PersonalCertificateRepository.EMPTY.INSTANCE);
    }

    /**
     * This binding and the repository, TLS, holder and store bindings after it each return their
     * type's static EMPTY instance. Every injection therefore shares that one object even without
     * a scope.
     */
    @Provides
    RxCertificateRepository provideRxCertificateRepository() {
        return RxCertificateRepository.EMPTY.INSTANCE;
    }

    @Provides
    RxStoreRepository provideRxStoreRepository() {
        return RxStoreRepository.EMPTY.INSTANCE;
    }

    @Provides
    TLSConnectionBlocked provideTLSConnectionBlocked() {
        return TLSConnectionBlocked.EMPTY.INSTANCE;
    }

    @Provides
    CertificatesRepository provideCertificateRepository() {
        return CertificatesRepository.EMPTY.INSTANCE;
    }

    @Provides
    TrustedStoreRepository provideTrustedStoreRepository() {
        return TrustedStoreRepository.EMPTY.INSTANCE;
    }

    @Provides
    CertificateHolder provideCertificateHolder() {
        return CertificateHolder.EMPTY.INSTANCE;
    }

    @Provides
    StoreRepository provideStoreRepository() {
        return StoreRepository.EMPTY.INSTANCE;
    }

    /**
     * The only certificate binding here backed by storage. It takes the certificate info DAO from
     * the injected MailDatabase and builds a new repository on each injection.
     */
    @Provides
    CertificateInfoRepository provideCertificateInfoRepository(MailDatabase database) {
        return new DBCertificateInfoRepository(database.getCertificateInfoDao());
    }

    @Provides
    Interceptors provideMessageInterceptors() {
        return Interceptors.EMPTY.INSTANCE;
    }

    @Provides
    CertificateValidator provideCertificateValidator() {
        return CertificateValidator.EMPTY.INSTANCE;
    }

    /**
     * Builds a new presenter on each injection from these parts: the account repository, the
     * database-backed certificate info repository, and the EMPTY store, holder and validator
     * bindings above.
     */
    @Provides
    CertificateListPresenter provideCertificateListPresenter(
            IDBAccountRepository accountRepository,
            StoreRepository storeRepository,
            CertificateHolder certificateHolder,
            CertificateInfoRepository certificateInfoRepository,
            CertificateValidator certificateValidator) {
        return new MailCertificateListPresenter(
                accountRepository,
                storeRepository,
                certificateHolder,
                certificateInfoRepository,
                certificateValidator
        );
    }

    @Provides
    SecuritySettingsPresenter provideSecuritySettingsPresenter(
            CertificateInfoRepository certificateInfoRepository) {
        return SecuritySettingsPresenter.EMPTY.INSTANCE;
    }

    /**
     * The content-type validator, license, sign and decrypt bindings from here to the end also
     * resolve to their types' static EMPTY instances.
     */
    @Provides
    ContentTypeValidator provideContentTypeValidator() {
        return ContentTypeValidator.EMPTY.INSTANCE;
    }

    @Provides
    InstallLicenseInteractor provideInstallLicenseInteractor() {
        return InstallLicenseInteractor.EMPTY.INSTANCE;
    }

    @Provides
    SignInteractor provideSignInteractor() {
        return SignInteractor.EMPTY.INSTANCE;
    }

    @Provides
    DecryptInteractor provideDecryptInteractor() {
        return DecryptInteractor.EMPTY.INSTANCE;
    }
}
