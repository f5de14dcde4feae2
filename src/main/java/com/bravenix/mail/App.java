/*
 * Starts the mail application and keeps the local account database in step with the device's
 * system accounts. onCreate first builds the dependency component, which fills this object's
 * injected fields. It then sets up logging, workers and background syncs. Last, it compares every
 * database account with the system accounts of this app's account type. Database accounts with no
 * matching system account are deleted. System accounts with no database record get a new record,
 * stored passwords, a notification channel and an outbox folder. The running instance is kept in
 * the static inst field. Most provider methods read from the component, so they work only after
 * onCreate has run initAppComponent.
 */
package com.bravenix.mail;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;
import androidx.work.WorkManager;

import com.bravenix.calendar.android.sync.InteractorProvider;
import com.bravenix.calendar.api.CalendarIntercator;
import com.bravenix.cloudoffice.feedback.ui.FeedbackFilePathProvider;
import com.bravenix.cloudoffice.onboarding.OnBoardingProvider;
import com.bravenix.cloudoffice.storage.android.AndroidFileCacheDirFactory;
import com.bravenix.cloudoffice.storage.attachments.AttachmentStorageInteractorInjection;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.cloudoffice.storage.attachments.StatusReceiver;
import com.bravenix.contactsync.domain.protocol.AvatarRepository;
import com.bravenix.contactsync.domain.protocol.Sync;
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor;
import com.bravenix.contactsync.ldap.sync.LdapSyncWorker;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.AnalyticsGatewayProvider;
import com.bravenix.mail.analytics.model.AnalyticProp;
import com.bravenix.mail.auth.domain.interactor.auth.PSNBackendManagerInteractor;
import com.bravenix.mail.auth.domain.interactor.autoconfig.AutoconfigInteractor;
import com.bravenix.mail.auth.utils.AuthManager;
import com.bravenix.mail.controller.ExecutorhandlerTimer;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.AppComponent;
import com.bravenix.mail.di.AppComponentRepository;
import com.bravenix.mail.di.AppModule;
import com.bravenix.mail.di.DaggerAppComponent;
import com.bravenix.mail.di.FeedbackModule;
import com.bravenix.mail.domain.accounts.ISystemAccountChangeInteractor;
import com.bravenix.mail.model.AccountStatus;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.folder.Folder;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.service.MessagesService;
import com.bravenix.mail.service.OutgoingSync;
import com.bravenix.mail.service.OutgoingSyncWorker;
import com.bravenix.mail.service.workers.ContactSyncWorkerFactory;
import com.bravenix.mail.service.workers.MailWorkerFactory;
import com.bravenix.mail.service.workers.MailWorkersContext;
import com.bravenix.mail.service.workers.OutgoingSyncWorkerFactory;
import com.bravenix.mail.service.workers.WorkersContext;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.StrictModeUtil;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.utils.trees.AsyncLogTree;
import com.bravenix.mail.utils.trees.FileLoggingTree;
import com.bravenix.myofficeauth.model.Analytics;
import com.bravenix.myofficeauth.model.AnalyticsProvider;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;
import com.bravenix.newmail.utils.Crashlytics;
import com.bravenix.remote.runner.Runner;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasServiceInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.reactivex.Single;

import jonathanfinerty.once.Once;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves the provider and injector interfaces of other modules, answering each from the component
 * or from an injected field.
 */
public class App extends Application implements AppComponentRepository, OnBoardingProvider,
        HasSupportFragmentInjector, HasServiceInjector, AttachmentStorageInteractorInjection, InteractorProvider,
        FeedbackFilePathProvider, AnalyticsGatewayProvider, AnalyticsProvider {

    static {
        // Runs once, when the class loads, before any instance or activity exists, so every vector
        // drawable from resources is covered.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Keys under which the Once library records that the account-sync analytics events and the
     * avatar clearing have already been done.
     */
    private static final String ACCOUNT_SYNC = "account_sync";
    private static final String AVATARS_CLEAR = "avatars_clearing";
    /**
     * Assigned at the start of onCreate and null before it; getInstance and getContext read it.
     */
    static App inst;
    @Inject
    ICurrentMailboxInfoRepository accountInfoRepository;
    @Inject
    AuthManager authManager;
    @Inject
    IDBAccountRepository dbAccountRepository;
    @Inject
    IDBFolderRepository dbFolderRepository;
    @Inject
    Sync ldapSync;
    @Inject
    SyncContactsInteractor syncContactsInteractor;

    @Inject
    NotificationChannelsManager notificationChannelsManager;
    @Inject
    Crashlytics crashlytics;

    @Inject
    IPrivateDataStore privateDataStore;

    @Inject
    IImapMessagesSyncGateway imapMessagesSyncGateway;

    @Inject
    AutoconfigInteractor autoconfigInteractor;

    @Inject
    PSNBackendManagerInteractor psnBackendManagerInteractor;

    @Inject
    protected RxScheduler rx2Scheduler;

    @Inject
    OutgoingSync outgoingSync;

    @Inject
    Runner runner;

    @Inject
    AnalyticsGateway analyticsGateway;

    @Inject
    ISystemAccountChangeInteractor systemAccountChangeInteractor;

    @Inject
    CalendarIntercator calendarIntercator;

    @Inject
    StatusReceiver statusReceiver;

    @Inject
    AvatarRepository avatarRepository;

    /**
     * Built once in initAppComponent; getAppComponent returns null before that, so the provider
     * methods that call it would throw NullPointerException.
     */
    private AppComponent appComponent;

    @Inject
    DispatchingAndroidInjector<Service> dispatchingServiceInjector;
    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingSupportFragmentInjector;
    /**
     * Needs the injected systemAccountChangeInteractor, so it is created and started only after
     * initAppComponent.
     */
    private AppObserveRemoveAccountDelegate removeAccountDelegate;

    @Override
    public Analytics analytics() {
        // Builds a new lookup through the component on each call rather than caching the result.
        return getAppComponent().authAnalytics();
    }

    @Override
    public AnalyticsGateway analyticsGateway() {
        return getAppComponent().analyticsGateway();
    }

    /**
     * Depends on onCreate having stored inst; before that, the call throws NullPointerException.
     */
    public static Context getContext() {
        if (inst != null) {
            return inst.getApplicationContext();
        }
        return inst.getApplicationContext();
    }

    public static App getInstance() {
        return inst;
    }

    /**
     * A non-empty "host" entry in the system account's user data replaces both the SMTP and IMAP
     * hosts. A null or empty entry keeps what fillAccount set.
     */
    private void setPrivateCloudData(AccountManager accountManager,
                                     Account acc,
                                     com.bravenix.mail.model.account.Account accData,
                                     String refreshToken) {
        String host = accountManager.getUserData(acc, "host");
        if (!TextUtils.isEmpty(host)) {
            accData.setSmtpHost(host);
            accData.setImapHost(host);
        }
    }

    /**
     * Receives every database account that getAllAccountsObservable emitted, including the
     * NO_APPROVED ones already deleted in doOnNext.
     */
    private void syncSystemAccounts(List<com.bravenix.mail.model.account.Account> mailAccounts) {
        Log.i("syncSystemAccount start");

        Context context = getContext();
        AccountManager am = AccountManager.get(context);

        String type = getString(R.string.account_type);

        // Sends one sync_account event per database account, tagged with its mail domain, only
        // while Once.beenDone(ACCOUNT_SYNC) is false.
        if (!Once.beenDone(ACCOUNT_SYNC)) {
            for (int i = 0; i < mailAccounts.size(); i++) {
                String service = MailUtility.getDomain(mailAccounts.get(i).getEmail(), false);
                analyticsGateway.sendEvent("sync_account", new AnalyticProp("service", service));
            }
            Once.markDone(ACCOUNT_SYNC);
        }

        Account[] systemAccounts = am.getAccountsByType(type);

        // Keys are lowercased, so the comparison below ignores case; two system accounts differing
        // only in case collapse to the later one.
        Map<String, Account> systemAccMap = new HashMap<>();
        for (Account systemAccount : systemAccounts) {
            String address = systemAccount.name.toLowerCase();
            systemAccMap.put(address, systemAccount);
        }

        // Deletes database accounts that have no system account, and removes every database email
        // from the map, so only system accounts not yet stored remain. Example: system accounts
        // a@x and B@y, database accounts a@x and c@z. Here c@z is deleted and only b@y is left,
        // which gets a new record under the original name B@y.
        for (com.bravenix.mail.model.account.Account dbAccount : mailAccounts) {
            if (!systemAccMap.containsKey(dbAccount.getEmail().toLowerCase())) {
                dbAccountRepository.delete(dbAccount);
            }
            systemAccMap.remove(dbAccount.getEmail().toLowerCase());
        }

        for (Map.Entry<String, Account> systemAccEntry : systemAccMap.entrySet()) {
            Account systemAcc = systemAccEntry.getValue();

            String email = systemAcc.name;
            // One AccountManager password, possibly null, is stored as both the IMAP and the SMTP
            // password.
            String password = am.getPassword(systemAcc);

            com.bravenix.mail.model.account.Account accData = new com.bravenix.mail
                    .model.account.Account();
            accData.setEmail(email);

            privateDataStore.storeText(accData.getEmail(), "imap_password", password);
            privateDataStore.storeText(accData.getEmail(), "smtp_password", password);

            accData.setStatus(AccountStatus.NORMAL);

            String typeAccount = am.getUserData(systemAcc, "type");

            // A digits-only "type" is mapped through AccountType.getType, so "3" becomes
            // getType(3). An empty, missing or non-numeric value falls back to IMAP. Digits beyond
            // int range make Integer.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(typeAccount) && TextUtils.isDigitsOnly(typeAccount)) {
                accData.setAccountType(AccountType.getType(Integer.valueOf(typeAccount)));
            } else {
                accData.setAccountType(AccountType.IMAP);
            }

            String refreshToken = am.getUserData(systemAcc, "refresh_token");
            if (!TextUtils.isEmpty(refreshToken)) {
                accData.setRefreshToken(refreshToken);
            }

            // The type-specific steps below run after this call, so values they set override
            // whatever fillAccount sets for the same fields.
            MailUtility.fillAccount(accData);

            if (accData.getAccountType() == AccountType.PRIVATE_CLOUD) {
                setPrivateCloudData(am, systemAcc, accData, refreshToken);
            }

            if (accData.getAccountType() == AccountType.IMAP_GMAIL_OAUTH) {
                String type_s = am.getUserData(systemAcc, "type");
                if (!TextUtils.isEmpty(type_s)) {
                    Integer id = Integer.valueOf(type_s);
                    Log.dt("AuthManager", "typeString:%s typeId:%d", type_s, id);
                    accData.setAccountType(AccountType.getType(id));
                }
            }

            // The account is saved before the outbox folder is built, and the folder then takes
            // its account id from accData.
            dbAccountRepository.save(accData);
            notificationChannelsManager.createAccountChannel(accData);

            Folder outboxFolder = new Folder();

            String outboxName = getString(R.string.outbox);
            outboxFolder.setName(outboxName);
            outboxFolder.setName(outboxName);
            outboxFolder.setAccountId(accData.getId());
            outboxFolder.setFolderType(5);
            dbFolderRepository.save(outboxFolder);
        }

        Log.i("syncSystemAccount stop");
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so the secondary dex files load before onCreate or any other
        // class needs them.
        MultiDex.install(this);
    }

    /**
     * Binds from a new thread with BIND_AUTO_CREATE, which creates MessagesService if needed and
     * keeps it running while bound. The connection callbacks ignore the binder.
     */
    public void bindOutcomingMessagesService() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                ServiceConnection sc = new ServiceConnection() {
                    public void onServiceConnected(ComponentName className, IBinder binder) {

                    }

                    public void onServiceDisconnected(ComponentName className) {
                    }

                };
                getApplicationContext().bindService(new Intent(getApplicationContext(),
                        MessagesService.class), sc, Context.BIND_AUTO_CREATE);
            }
        };
        thread.start();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public Single<String> getFilePathObservable(Uri uri) {
        // The path is worked out when the Single is subscribed, not when it is created. For a uri
        // ending in log.txt, the result is <cache>/logs-exported/log.txt. A uri with no last path
        // segment makes the File constructor throw NullPointerException, and the Single emits it
        // as an error.
        return Single.fromCallable(
                () -> {
                    AndroidFileCacheDirFactory fileCacheDirFactory =
                            new AndroidFileCacheDirFactory(this);

                    File logsDir = fileCacheDirFactory.cache("logs-exported/").cacheFile();

                    return new File(logsDir, uri.getLastPathSegment()).getAbsolutePath();
                }
        );
    }

    /**
     * Builds the component from the app and feedback modules, then injects this object's fields;
     * nothing that reads them may run earlier.
     */
    protected void initAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .feedbackModule(new FeedbackModule(this))
                .build();
        appComponent.inject(this);
    }

    protected void initCrashlytics() {
        // Uses the injected crashlytics field, so it has to follow initAppComponent.
        crashlytics.initCrashlytics();
    }

    @Override
    public AttachmentsStorageInteractor inject() {
        return getAppComponent().attachmentInteractor();
    }

    @SuppressLint("CheckResult")
    public void onCreate() {
        StrictModeUtil.init();
        super.onCreate();

        // Stored before any other setup, so code run during the rest of onCreate can use
        // getInstance and getContext.
        inst = this;
        // Must come before any Once.beenDone or Once.markDone call in this class.
        Once.initialise(this);

        // Sets a JavaMail system property so its base64 decoder ignores malformed input instead of
        // throwing while messages are decoded.
        System.setProperty("mail.mime.base64.ignoreerrors", "true");

        // Shared context: MailWorkerFactory holds it from now on, and the worker factories are
        // added to it later in onCreate.
        WorkersContext mailWorkersContext = new MailWorkersContext();
        // WorkManager starts before the component: building it already schedules jobs (the IMAP
        // sync gateway on its first network state). The worker factories are added below.
        WorkManager.initialize(this, new androidx.work.Configuration.Builder().setWorkerFactory(new MailWorkerFactory(mailWorkersContext)).build());

        initAppComponent();
        initCrashlytics();

        // Creating the delegate only stores references; it subscribes and registers its callbacks
        // at removeAccountDelegate.onCreate further down.
        removeAccountDelegate = new AppObserveRemoveAccountDelegate(this, rx2Scheduler);

        new ExecutorhandlerTimer().startTimer();

        bindOutcomingMessagesService();

        // Two trees are planted, so each log call goes both to the debug output and, through
        // AsyncLogTree, to files in the cache directory.
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());

        AndroidFileCacheDirFactory cacheDirFactory = new AndroidFileCacheDirFactory(this);
        FileLoggingTree fileLoggingTree = new FileLoggingTree(cacheDirFactory);
        AsyncLogTree asyncLogTree = new AsyncLogTree(fileLoggingTree);
        timber.log.Timber.plant(asyncLogTree);
        // These callbacks publish the foreground changes that the autoconfig chain at the end of
        // onCreate waits on.
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(getAppComponent()));
        statusReceiver.attach();

        // workers are registered here with their factories
        mailWorkersContext.addWorkerFactory(LdapSyncWorker.class.getName(),
                new ContactSyncWorkerFactory(syncContactsInteractor));
        mailWorkersContext.addWorkerFactory(OutgoingSyncWorker.class.getName(),
                new OutgoingSyncWorkerFactory(runner));
        // Runs after both factory registrations, so any LdapSyncWorker or OutgoingSyncWorker these
        // calls enqueue finds its factory in the shared context.
        ldapSync.sync();

        outgoingSync.scheduleSync();

        removeAccountDelegate.onCreate();

        // Once.markDone(AVATARS_CLEAR) runs only when clearAll completes. Errors go to the second
        // callback.
        if (!Once.beenDone(AVATARS_CLEAR)) {
            // If clearing fails, the flag stays unset and clearing is tried again at the next
            // start.
            avatarRepository.clearAll()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(
                            () -> {
                                Once.markDone(AVATARS_CLEAR);
                                timber.log.Timber.d("Avatars cleared");
                            },
                            timber.log.Timber::e
                    );
        }

        // doOnNext deletes NO_APPROVED accounts but does not filter them out, so toList still
        // hands them to syncSystemAccounts. All of this runs on the IO scheduler.
        dbAccountRepository.getAllAccountsObservable()
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .doOnNext(account -> {
                            if (account.getStatus() == AccountStatus.NO_APPROVED) {
                                dbAccountRepository.delete(account);
                            }
                        }
                )
                .toList()
                .doOnSuccess(
                        this::syncSystemAccounts
                )
                .subscribe();

        // Updates autoconfig, then subscribes every account with the backend manager, and only
        // then listens to foreground changes. The subject does not replay, so states published
        // before both steps finish are missed. distinctUntilChanged starts the periodic job once
        // per change to true. An error in either step skips the listening, reaches the error
        // callback and ends the chain.
        autoconfigInteractor.updateAutoconfigForAllAccounts()
                .subscribeOn(rx2Scheduler.getIOScheduler())
                .andThen(psnBackendManagerInteractor.subscribeAllAccounts())
                .andThen(AppLifecycleCallbacks.isAppForegroundObservable())
                .subscribe(
                        isAppForeground -> {
                            if (isAppForeground) {
                                imapMessagesSyncGateway.startPeriodicJob();
                            }
                        },
                        throwable -> timber.log.Timber.e(throwable, "Error during PBM token updating")
                );
    }

    @Override
    public com.bravenix.cloudoffice.onboarding.Analytics provideAnalytics() {
        // Adapts the onboarding module's analytics interface by passing each event straight to the
        // shared gateway.
        return event -> analyticsGateway.sendEvent(event);
    }

    @Override
    public CalendarIntercator provideInteractor() {
        return getAppComponent().calendarInteractor();
    }

    @Override
    public dagger.android.AndroidInjector<Service> serviceInjector() {
        return dispatchingServiceInjector;
    }

    @Override
    public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingSupportFragmentInjector;
    }
}
