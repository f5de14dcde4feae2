/*
 * Supplies the application-level bindings of the dependency graph, each chosen by its return type.
 * Bindings that need a Context use the single object given to the constructor, either through the
 * field or through provideContext when injected as a parameter. Methods marked @Singleton yield
 * one shared object per component, while unscoped ones run on every injection and either build a
 * new object or hand back the same EMPTY.INSTANCE object. Several bindings chain: the analytics
 * gateway feeds auth analytics, send utils, the backend-manager interactor and the FCM interactor.
 * The OkHttp client provider feeds the backend-manager service provider, then the gateway, then
 * the interactor.
 */
package mail.di;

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

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import mail.analytics.AmplitudeAnalyticsGateway;

@Module
public class AppModule2 {

    /**
     * Set once by the constructor. provideContext exposes it to the graph, and
     * provideLogsRepository, provideOnBoarding and provideAnalyticsGateway read it directly
     * instead of taking a Context parameter.
     */
    Context context;

    public AppModule2(Context context) {
        this.context = context;
    }

    /**
     * Returns the constructor's context, so each Context parameter in this module's methods
     * resolves to this same object.
     */
    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    /**
     * Unscoped, so each injection builds a new DebugPreferences over the context.
     */
    @Provides
    DebugPreferences provideDebugPreferences(Context context) {
        return new DebugPreferences(context);
    }

    /**
     * One DownloadStatusReceiver per component, built over the context, serves every
     * StatusReceiver injection.
     */
    @Provides
    @Singleton
    StatusReceiver provideStatusReceiver(Context context){
        return new DownloadStatusReceiver(context);
    }

    /**
     * Unscoped, so each injection builds a new SharedPreferences-backed repository;
     * provideRxFolderSettingsRepository wraps whichever instance it receives.
     */
    @Provides
    public FolderSettingsRepository provideFolderSettingsRepository(Context context) {
        return new SharedPreferencesFolderSettingsRepository(context);
    }

    @Provides
    @Singleton
    MessageFetcher provideMessageFetcher(Context context){
        MessageFetcherImpl messageFetcher = new MessageFetcherImpl(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fetch_action");
        context.registerReceiver(messageFetcher, intentFilter);
        return messageFetcher;
    }

    /**
     * StubCryptoResources.INSTANCE is returned on every call, so all injections share one object
     * even though the binding is unscoped.
     */
    @Provides
    CryptoResources provideCryptoResources() {
        return StubCryptoResources.INSTANCE;
    }

    /**
     * One PlatformServicesInteractor per component, shared by every ServicesInteractor injection.
     */
    @Provides
    @Singleton
    ServicesInteractor provideServicesInteractor(Context context) {
        return new PlatformServicesInteractor(context);
    }

    @Provides
    DebugInteractor provideDebugInteractor() {
        return new CommonDebugInteractor();
    }

    /**
     * Like the other EMPTY.INSTANCE bindings in this module, this returns the same object on every
     * call, so leaving it unscoped creates no extra instances.
     */
    @Provides
    DecryptInteractor provideDecryptInteractor() {
        return DecryptInteractor.EMPTY.INSTANCE;
    }

    @Provides
    GoogleSignUpManager provideGoogleSignUpManager() {
        return new GoogleSignUpManager();
    }

    @Provides
    InstallLicenseInteractor provideInstallLicenseInteractor() { return InstallLicenseInteractor.EMPTY.INSTANCE; }

    @Provides
    @Singleton
    LogsRepository provideLogsRepository() { return new CachedLogsRepository(context); }

    @Provides
    MainActivityInitializer provideMainActivityInitializer() {
        return new CommonMainActivityInitializer();
    }

    /**
     * One MainPresenter is shared by every IMainPresenter injection in the component.
     */
    @Provides
    @Singleton
    IMainPresenter provideIMainPresenter() {
        return new MainPresenter();
    }

    @Provides
    Interceptors provideInterceptors() {
        return Interceptors.EMPTY.INSTANCE;
    }

    @Provides
    OkHttpClientProvider provideOkHttpClientProvider() {
        return OkHttpClientProvider.EMPTY.INSTANCE;
    }

    @Provides
    @Singleton
    OnBoarding provideOnBoarding() {
        // Sets config versions for keys 0, 1 and 2 to 4, 1 and 3, and passes true for screen
        // availability of keys 0, 1 and 2; what each key selects is defined by OnBoardingConfig.
        OnBoardingConfig config = new OnBoardingConfig.Builder()
                .withConfigVersion(0, 4)
                .withConfigVersion(1, 1)
                .withConfigVersion(2, 3)
                .withScreenAvailability(0, true)
                .withScreenAvailability(1, true)
                .withScreenAvailability(2, true)
                .build();
        // OnBoardingImpl receives the application context obtained from the field, not the field
        // itself.
        return new OnBoardingImpl(context.getApplicationContext(), config);
    }

    @Provides
    RxCertificateRepository provideRxCertificateRepository() {
        return RxCertificateRepository.EMPTY.INSTANCE;
    }

    /**
     * Unscoped, so each injection gets a new RxPersonalCertificateRepository wrapper, all of them
     * around the same PersonalCertificateRepository.EMPTY.INSTANCE.
     */
    @Provides
    RxPersonalCertificateRepository provideRxPersonalCertificateRepository() {
        return new RxPersonalCertificateRepository(PersonalCertificateRepository.EMPTY.INSTANCE);
    }

    @Provides
    RxStoreRepository provideRxStoreRepository() {
        return RxStoreRepository.EMPTY.INSTANCE;
    }

    @Provides
    SecuritySettingsProvider provideSecuritySettingsProvider() {
        return MailSecuritySettingsProvider.INSTANCE;
    }

    @Provides
    SignInteractor provideSignInteractor() {
        return SignInteractor.EMPTY.INSTANCE;
    }

    @Provides
    StoreRepository provideStoreRepository() {
        return StoreRepository.EMPTY.INSTANCE;
    }

    @Provides
    TLSConnectionBlocked provideTLSConnectionBlocked() {
        return TLSConnectionBlocked.EMPTY.INSTANCE;
    }

    @Provides
    TrustedStoreRepository provideTrustedStoreRepository() {
        return TrustedStoreRepository.EMPTY.INSTANCE;
    }

    /**
     * Looks up the system connectivity service and casts it; ConnectivityManagerFactory rejects a
     * null result with a NullPointerException.
     */
    @Provides
    @Singleton
    ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Wraps the shared analytics gateway, so auth events go through the same gateway list built in
     * provideAnalyticsGateway.
     */
    @Provides
    @Singleton
    Analytics provideAuthAnalytics(AnalyticsGateway analyticsGateway) {
        return new AuthAnalytics(analyticsGateway);
    }

    @Provides
    CertificatesRepository provideCertificatesRepository() {
        return CertificatesRepository.EMPTY.INSTANCE;
    }

    @Provides
    CertificateValidator provideCertificateValidator() {
        return CertificateValidator.EMPTY.INSTANCE;
    }

    /**
     * Unscoped, so each injection gets a new MailSecuritySettingsRepository;
     * provideRxSecuritySettingsRepository wraps whichever one it receives.
     */
    @Provides
    SecuritySettingsRepository provideSecuritySettingsRepository(Context context) {
        return new MailSecuritySettingsRepository(context);
    }

    @Provides
    CryptoSettingsProvider provideCryptoSettingsProvider() {
        return CryptoSettingsProvider.EMPTY.INSTANCE;
    }

    @Provides
    @Singleton
    AnalyticsGateway provideAnalyticsGateway(OnBoarding onBoarding, Context context) {
        List<AnalyticsGateway> analyticsGatewayList = new ArrayList<>();
        analyticsGatewayList.add(new FacebookAnalytics(context));
        analyticsGatewayList.add(new MixPanelAnalytics(context));
        analyticsGatewayList.add(new AmplitudeAnalyticsGateway(context));
        return new NCTAnalytics(this.context, onBoarding, analyticsGatewayList);
    }

    /**
     * Unscoped, so each injection builds a new NCTMailBoxRepository over the resource interactor;
     * provideNewMailBoxFragmentRouter is one consumer.
     */
    @Provides
    public MailBoxRepository provideMailBoxRepository(IResourceInteractor resources) {
        return new NCTMailBoxRepository(resources);
    }

    @Provides
    CertificateHolder provideCertificateHolder() {
        return CertificateHolder.EMPTY.INSTANCE;
    }

    @Provides
    ContentTypeValidator provideContentTypeValidator() {
        return ContentTypeValidator.EMPTY.INSTANCE;
    }

    /**
     * First link of the backend-manager chain: client provider, then service provider, gateway and
     * interactor, each held once per component.
     */
    @Provides
    @Singleton
    PSNBackendManagerServiceProvider providePSNBackendManagerServiceProvider(OkHttpClientProvider clientProvider) {
        return new RetrofitPSNBackendManagerServiceProvider(clientProvider);
    }

    @Provides
    @Singleton
    PSNBackendManagerGateway providePSNBackendManagerGateway(PSNBackendManagerServiceProvider serviceProvider) {
        return new RetrofitPSNBackendManagerGateway(serviceProvider);
    }

    @Provides
    @Singleton
    PSNBackendManagerInteractor providePSNBackendManagerInteractor(PSNBackendManagerGateway gateway, IResourceInteractor resourceInteractor, IDBAccountRepository dbAccountRepository, IPrivateDataStore privateDataStore, AnalyticsGateway analyticsGateway) {
        // The constructor takes the account repository before the resource interactor, the reverse
        // of this method's parameter order; keep the constructor's order when editing either list.
        return new MailPSNBackendManagerInteractor(gateway, dbAccountRepository, resourceInteractor, privateDataStore, analyticsGateway);
    }

    @Provides
    public RxFolderSettingsRepository provideRxFolderSettingsRepository(FolderSettingsRepository folderSettingsRepository){
        return new RxSharedPreferencesFolderSettingsRepository(folderSettingsRepository);
    }

    @Provides
    @Singleton
    Crashlytics provideCrashlytics(IResourceInteractor resourceInteractor) {
        return new Crashlytics(resourceInteractor);
    }

    /**
     * Unscoped, so each injection builds a new interactor, but the MessageFetcher, backend-manager
     * interactor and analytics gateway it receives are the per-component singletons.
     */
    @Provides
    FCMMessageInteractor provideFCMMessageInteractor(MessageFetcher messageFetcher,
                                                     IResourceInteractor resourceInteractor, PSNBackendManagerInteractor pbmInteractor, NotificationNewMessageManager notificationNewMessageManager,
                                                     SettingsInteractor interactor, IDBFolderRepository system,
                                                     IDBAccountRepository account, IImapGateway gateway, RxScheduler scheduler,
                                                     IDBMessageRepository repository, AnalyticsGateway analyticsGateway) {
        // AppLifecycleCallbacks::isAppForeground goes in as a method reference, so the interactor
        // asks for the foreground state each time it calls it rather than getting a value fixed at
        // construction.
        return new FCMNewMessageInteractor(messageFetcher, resourceInteractor, pbmInteractor, notificationNewMessageManager,
                interactor, system, account, gateway, scheduler, AppLifecycleCallbacks::isAppForeground, repository, analyticsGateway);
    }

    /**
     * One AnalyticsSendUtils per component over the shared gateway; provideNewMailBoxRouteFactory
     * consumes it.
     */
    @Provides
    @Singleton
    AnalyticsSendUtils provideAnalyticsSendUtils(AnalyticsGateway analyticsGateway) {
        return new AnalyticsSendUtils(analyticsGateway);
    }

    /**
     * Unscoped; since provideNewMailBoxFragmentRouter is unscoped too, each router injection gets
     * its own route factory.
     */
    @Provides
    NewMailBoxRouteFactory provideNewMailBoxRouteFactory(AnalyticsSendUtils utils,
                                                         GoogleSignUpManager googleSignUpManager,
                                                         RxScheduler rxSchedulers) {
        return new CommonNewMailBoxRouteFactory(utils, googleSignUpManager, rxSchedulers);
    }

    @Provides
    NewMailBoxFragmentRouter provideNewMailBoxFragmentRouter(MailBoxRepository mailBoxRepository,
                                                             RxScheduler rxSchedulers,
                                                             NewMailBoxRouteFactory routeFactory) {
        return new CommonNewMailBoxFragmentRouter(mailBoxRepository,
                rxSchedulers, routeFactory);
    }

    /**
     * Unscoped wrapper around whichever SecuritySettingsRepository is injected, itself a new
     * object per injection.
     */
    @Provides
    RxSecuritySettingsRepository provideRxSecuritySettingsRepository(SecuritySettingsRepository securitySettingsRepository) {
        return new RxMailSecuritySettingsRepository(securitySettingsRepository);
    }

    /**
     * Builds a new MailCertificateListPresenter per injection from the account repository, the
     * database-backed certificate info repository and the store, holder and validator, which this
     * module supplies as EMPTY instances.
     */
    @Provides
    CertificateListPresenter provideCertificateListPresenter(IDBAccountRepository accountRepository,
                                                             StoreRepository storeRepository,
                                                             CertificateHolder certificateHolder,
                                                             CertificateInfoRepository certificateInfoRepository,
                                                             CertificateValidator certificateValidator) {
        return new MailCertificateListPresenter(accountRepository, storeRepository,
                certificateHolder, certificateInfoRepository, certificateValidator);
    }

    @Provides
    SecuritySettingsPresenter provideSecuritySettingsPresenter(@SuppressWarnings("unused")
                                                                       CertificateInfoRepository repository) {
        return SecuritySettingsPresenter.EMPTY.INSTANCE;
    }

    /**
     * Unscoped, so each injection wraps the database's certificate info DAO in a new
     * DBCertificateInfoRepository.
     */
    @Provides
    CertificateInfoRepository provideCertificateInfoRepository(MailDatabase database) {
        return new DBCertificateInfoRepository(database.getCertificateInfoDao());
    }

    @Provides
    @Singleton
    IIntentReceiverRepository provideIIntentReceiverRepository(IntentReceiverRepository repository) {
        return repository;
    }
}
