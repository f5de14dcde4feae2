package com.bravenix.mail.di;

import com.bravenix.mail.activity.FolderMngActivity;
import com.bravenix.mail.activity.FolderMngActivity_MembersInjector;
import com.bravenix.mail.activity.NcActivity_MembersInjector;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.di.accounts.AccountAcComponent;
import com.bravenix.mail.di.auth.AutoconfigModule;
import com.bravenix.mail.di.folder_mng.FolderMngActComponent;
import com.bravenix.mail.di.folder_mng.FolderMngFrComponent;
import com.bravenix.mail.di.rx.Rx2JavaModule;
import com.bravenix.mail.di.rx.RxSchedulersModule;
import com.bravenix.mail.fragments.dialogs.RenameFolderDialog;
import com.bravenix.mail.fragments.dialogs.RenameFolderDialog_MembersInjector;
import com.bravenix.mail.presentation.folders.view.FolderMngFragment;
import com.bravenix.mail.presentation.folders.view.FolderMngFragment_MembersInjector;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.di.module.android.AndroidComponentsModule;
import com.bravenix.newmail.di.module.common.ApplicationModule;
import com.bravenix.newmail.di.module.common.DBModule;
import com.bravenix.newmail.di.module.common.InteractorsModule;
import com.bravenix.newmail.di.module.common.NetworkModule;
import com.bravenix.newmail.di.module.common.RepositoriesModule;
import com.bravenix.newmail.di.module.common.SettingsModule;
import com.bravenix.newmail.di.module.common.SyncModule;
import com.bravenix.newmail.di.module.component.AttachmentModule;
import com.bravenix.newmail.di.module.component.ComponentsModule;
import com.bravenix.newmail.di.module.component.LettersModule;
import com.bravenix.newmail.domain.settings.SettingsInteractor;
import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenter;

import dagger.a.d_2;

import javax.inject.Provider;

/**
 * Root component for the mail app. It holds the modules and providers that the nested
 * subcomponents read, so those subcomponents are inner (non-static) classes tied to one instance
 * of this class.
 */
public final class DaggerAppComponent implements AppComponent {
  private AppModule appModule;

  private DomainModule domainModule;

  private AccountModule accountModule;

  private SyncModule syncModule;

  private NetworkStateModule networkStateModule;

  private InteractorsModule interactorsModule;

  private AttachmentModule attachmentModule;

  private AutoconfigModule autoconfigModule;

  private LettersModule lettersModule;

  private Provider<ISystemAccountsRepository> provideSystemAccountsRepositoryProvider;

  private Provider<IDBFolderRepository> provideDBFolderRepositoryProvider;

  private Provider<AnalyticsGateway> provideAnalyticsGatewayProvider;

  private Provider<RxScheduler> provideRx2SchedulerProvider;

  private Provider<ICurrentMailboxInfoRepository> currentMailboxInfoRepositoryProvider;

  private Provider<RenameFolderPresenter> provideRenameFolderPresenterProvider;

  private Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * Collects modules before build(). AppModule and FeedbackModule have no default and must be
   * supplied. Every other stored module falls back to a new no-arg instance.
   */
  public static final class Builder {
    private AppModule appModule;

    private MailDatabaseModule mailDatabaseModule;

    private ImapModule imapModule;

    private ResourceModule resourceModule;

    private DatabaseModule databaseModule;

    private Rx2JavaModule rx2JavaModule;

    private AccountModule accountModule;

    private CryptographerModule cryptographerModule;

    private NotificationModule notificationModule;

    private NetworkStateModule networkStateModule;

    private DomainModule domainModule;

    private CalendarModule calendarModule;

    private AutoconfigModule autoconfigModule;

    private DBModule dBModule;

    private InteractorsModule interactorsModule;

    private AttachmentModule attachmentModule;

    private RepositoriesModule repositoriesModule;

    private SyncModule syncModule;

    private SettingsModule settingsModule;

    private FeedbackModule feedbackModule;

    private LettersModule lettersModule;

    private RxSchedulersModule rxSchedulersModule;

    /**
     * Private, so a Builder can only be created by code inside DaggerAppComponent.
     */
    private Builder() {
    }

    /**
     * The argument goes to d_2.a but is never stored, so it has no effect on what build() wires.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      d_2.a(applicationModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      d_2.a(appModule);
      this.appModule = appModule;
      return this;
    }

    public Builder mailDatabaseModule(MailDatabaseModule mailDatabaseModule) {
      d_2.a(mailDatabaseModule);
      this.mailDatabaseModule = mailDatabaseModule;
      return this;
    }

    /**
     * Like applicationModule: the argument is passed to d_2.a and then dropped.
     */
    @Deprecated
    public Builder androidComponentsModule(AndroidComponentsModule androidComponentsModule) {
      d_2.a(androidComponentsModule);
      return this;
    }

    public Builder imapModule(ImapModule imapModule) {
      d_2.a(imapModule);
      this.imapModule = imapModule;
      return this;
    }

    /**
     * The argument is passed to d_2.a and not stored.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      d_2.a(networkModule);
      return this;
    }

    /**
     * The argument is passed to d_2.a and not stored.
     */
    @Deprecated
    public Builder componentsModule(ComponentsModule componentsModule) {
      d_2.a(componentsModule);
      return this;
    }

    public Builder resourceModule(ResourceModule resourceModule) {
      d_2.a(resourceModule);
      this.resourceModule = resourceModule;
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      d_2.a(databaseModule);
      this.databaseModule = databaseModule;
      return this;
    }

    public Builder rx2JavaModule(Rx2JavaModule rx2JavaModule) {
      d_2.a(rx2JavaModule);
      this.rx2JavaModule = rx2JavaModule;
      return this;
    }

    public Builder accountModule(AccountModule accountModule) {
      d_2.a(accountModule);
      this.accountModule = accountModule;
      return this;
    }

    public Builder cryptographerModule(CryptographerModule cryptographerModule) {
      d_2.a(cryptographerModule);
      this.cryptographerModule = cryptographerModule;
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      d_2.a(notificationModule);
      this.notificationModule = notificationModule;
      return this;
    }

    public Builder networkStateModule(NetworkStateModule networkStateModule) {
      d_2.a(networkStateModule);
      this.networkStateModule = networkStateModule;
      return this;
    }

    public Builder domainModule(DomainModule domainModule) {
      d_2.a(domainModule);
      this.domainModule = domainModule;
      return this;
    }

    public Builder calendarModule(CalendarModule calendarModule) {
      d_2.a(calendarModule);
      this.calendarModule = calendarModule;
      return this;
    }

    public Builder autoconfigModule(AutoconfigModule autoconfigModule) {
      d_2.a(autoconfigModule);
      this.autoconfigModule = autoconfigModule;
      return this;
    }

    public Builder dBModule(DBModule dBModule) {
      d_2.a(dBModule);
      this.dBModule = dBModule;
      return this;
    }

    public Builder interactorsModule(InteractorsModule interactorsModule) {
      d_2.a(interactorsModule);
      this.interactorsModule = interactorsModule;
      return this;
    }

    public Builder attachmentModule(AttachmentModule attachmentModule) {
      d_2.a(attachmentModule);
      this.attachmentModule = attachmentModule;
      return this;
    }

    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      d_2.a(repositoriesModule);
      this.repositoriesModule = repositoriesModule;
      return this;
    }

    public Builder syncModule(SyncModule syncModule) {
      d_2.a(syncModule);
      this.syncModule = syncModule;
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      d_2.a(settingsModule);
      this.settingsModule = settingsModule;
      return this;
    }

    public Builder feedbackModule(FeedbackModule feedbackModule) {
      d_2.a(feedbackModule);
      this.feedbackModule = feedbackModule;
      return this;
    }

    public Builder lettersModule(LettersModule lettersModule) {
      d_2.a(lettersModule);
      this.lettersModule = lettersModule;
      return this;
    }

    public Builder rxSchedulersModule(RxSchedulersModule rxSchedulersModule) {
      d_2.a(rxSchedulersModule);
      this.rxSchedulersModule = rxSchedulersModule;
      return this;
    }

    /**
     * Checks run in field order, so when both required modules are missing, only AppModule is
     * reported. When only FeedbackModule is missing, the defaults before it have already been
     * created on this Builder before the exception is thrown.
     */
    public AppComponent build() {
      // A required module: without one, build() fails with an IllegalStateException naming the
      // class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A module set earlier through its setter is kept. Only null slots get a fresh default.
      if (mailDatabaseModule == null) {
        this.mailDatabaseModule = new MailDatabaseModule();
      }
      if (resourceModule == null) {
        this.resourceModule = new ResourceModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (rx2JavaModule == null) {
        this.rx2JavaModule = new Rx2JavaModule();
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (cryptographerModule == null) {
        this.cryptographerModule = new CryptographerModule();
      }
      if (imapModule == null) {
        this.imapModule = new ImapModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (networkStateModule == null) {
        this.networkStateModule = new NetworkStateModule();
      }
      if (domainModule == null) {
        this.domainModule = new DomainModule();
      }
      if (calendarModule == null) {
        this.calendarModule = new CalendarModule();
      }
      if (autoconfigModule == null) {
        this.autoconfigModule = new AutoconfigModule();
      }
      if (dBModule == null) {
        this.dBModule = new DBModule();
      }
      if (interactorsModule == null) {
        this.interactorsModule = new InteractorsModule();
      }
      if (attachmentModule == null) {
        this.attachmentModule = new AttachmentModule();
      }
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      if (syncModule == null) {
        this.syncModule = new SyncModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      // Required like AppModule. Unlike the modules around it, there is no default instance.
      if (feedbackModule == null) {
        throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
      }
      if (lettersModule == null) {
        this.lettersModule = new LettersModule();
      }
      if (rxSchedulersModule == null) {
        this.rxSchedulersModule = new RxSchedulersModule();
      }
      // The Builder itself is handed over, so the component reads the modules in their final state
      // after defaults are filled in.
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Inner class: it reads the outer component's providers directly instead of holding its own
   * copies.
   */
  private final class FolderMngActComponentImpl implements FolderMngActComponent {
    @Override
    public FolderMngFrComponent plus() {
      return new FolderMngFrComponentImpl();
    }

    @Override
    public void inject(FolderMngActivity activity) {
      injectFolderMngActivity(activity);
    }

    /**
     * Members declared for NcActivity are injected before those of FolderMngActivity itself. Each
     * field is filled by a separate get() on its provider at the time of injection.
     */
    private FolderMngActivity injectFolderMngActivity(FolderMngActivity instance) {
      NcActivity_MembersInjector.injectAnalyticsGateway(instance, provideAnalyticsGatewayProvider.get());
      FolderMngActivity_MembersInjector.injectCurrentMailboxInfoRepository(instance, currentMailboxInfoRepositoryProvider.get());
      FolderMngActivity_MembersInjector.injectDbFolderRepository(instance, provideDBFolderRepositoryProvider.get());
      FolderMngActivity_MembersInjector.injectRx2Scheduler(instance, provideRx2SchedulerProvider.get());
      return instance;
    }

    /**
     * Nested inside the activity subcomponent, so it can reach both that subcomponent and the root
     * component's providers.
     */
    private final class FolderMngFrComponentImpl implements FolderMngFrComponent {
      @Override
      public void inject(FolderMngFragment fragment) {
        injectFolderMngFragment(fragment);
      }

      @Override
      public void inject(RenameFolderDialog dialog) {
        injectRenameFolderDialog(dialog);
      }

      /**
       * The presenter comes from getIFoldersPresenter(), not from one of the provider fields on
       * this class.
       */
      private FolderMngFragment injectFolderMngFragment(FolderMngFragment instance) {
        FolderMngFragment_MembersInjector.injectFoldersPresenter(instance, getIFoldersPresenter());
        return instance;
      }

      /**
       * Uses the root component's RenameFolderPresenter provider. A new get() is made for every
       * dialog injected.
       */
      private RenameFolderDialog injectRenameFolderDialog(RenameFolderDialog instance) {
        RenameFolderDialog_MembersInjector.injectRenameFolderPresenter(instance, provideRenameFolderPresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Exposes root-level objects to the accounts subcomponent. Two of them come from providers, and
   * one is built from AppModule directly.
   */
  private final class AccountAcComponentImpl implements AccountAcComponent {
    @Override
    public SettingsInteractor settingsInteractor() {
      return settingsInteractorProvider.get();
    }

    @Override
    public ISystemAccountsRepository systemAccountsRepository() {
      return provideSystemAccountsRepositoryProvider.get();
    }

    @Override
    public SecuritySettingsProvider securitySettingsProvider() {
      // This bypasses any Provider, so the AppModule method runs again on every call. Any reuse
      // between calls depends on AppModule itself.
      return AppModule_ProvideSecuritySettingsProviderFactory.proxyProvideSecuritySettingsProvider(appModule);
    }
  }
}
