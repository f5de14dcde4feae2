/*
 * Declares the side panel's Dagger component, scoped @PerFragment, with its Needs interface as the
 * sole dependency. The implementing component builds a SideMenuPresenter from these methods on
 * every injection. Because MainAcComponent implements Needs, an activity component can be passed
 * in.
 */
package com.bravenix.mail.di.main;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.di.scope.PerFragment;
import com.bravenix.mail.domain.sidemenu.ISideMenuInteractor;
import com.bravenix.mail.drawer.view.MainSidePanelFragment;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.folder.RxFolderSettingsRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.Component;

@PerFragment
@Component(dependencies = SidePanelComponent.Needs.class)
public interface SidePanelComponent {
  /**
   * Each method must return non-null. The side menu presenter reads the interactor, scheduler,
   * resource interactor, feedback, security settings and folder settings.
   */
  interface Needs {
    IDBAccountRepository accountRepository();

    IDBFolderRepository dbFolderRepository();

    IDBMessageRepository dbMessageRepository();

    ICurrentMailboxInfoRepository accountInfoRepository();

    IImapGateway imapGateway();

    ISideMenuInteractor getSideMenuInteractor();

    RxScheduler rx2Scheduler();

    IResourceInteractor resourceInteractor();

    Feedback feedback();

    AnalyticsSendUtils analyticsSendUtils();

    SecuritySettingsProvider securitySettingsProvider();

    RxFolderSettingsRepository rxFolderSettingsRepository();

    ISmartRepository getSmartRepository();
  }

  /**
   * Sets only the fragment's presenter, which is built fresh on each call.
   */
  void inject(MainSidePanelFragment fragment);
}
