/*
 * Declares a Dagger component whose only dependency is the nested Needs interface, so every object
 * the letters screen receives must be exposed by a Needs implementation such as MainAcComponent.
 * The implementing class reads these methods lazily during inject() and treats each result as
 * non-null.
 */
package com.bravenix.mail.di.main;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.contactsync.domain.protocol.SyncContactsInteractor;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.letters.view.LettersFragment;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.idle.IImapMessagesSyncGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.domain.message.SelectionInteractor;
import com.bravenix.newmail.domain.sync.GetAvatarFromSourcesInteractor;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.initializers.MainActivityInitializer;
import com.bravenix.ping.InternetAvailabilityRepository;
import com.bravenix.ping.result.InternetResult;

import dagger.Component;

import io.reactivex.Flowable;

@Component(dependencies = LettersFrComponent.Needs.class)
public interface LettersFrComponent {
  interface Needs {
    IDBAccountRepository dbAccountRepository();

    IDBFolderRepository dbFolderRepository();

    IDBMessageRepository dbMessageRepository();

    IDBContactRepository dbContactRepository();

    ICurrentMailboxInfoRepository accountInfoRepository();

    IImapGateway imapGateway();

    SyncContactsInteractor syncContactsInteractor();

    IImapMessagesSyncGateway imapMessagesSyncGateway();

    ILettersInteractor getLettersInteractor();

    IResourceInteractor resourceInteractor();

    RxScheduler rx2Scheduler();

    SelectionInteractor getSelectionInteractor();

    IMessageInteractor messageInteractor();

    SyncInteractor syncInteractor();

    INetworkStateGateway networkStateGateway();

    ISmartRepository getSmartRepository();

    AnalyticsGateway analyticsModel();

    MainActivityInitializer mainActivityInitializer();

    IFoldersInteractor getFolderInteractor();

    SyncSettingsRepository syncSettingsRepository();

    AccountsRepository calendarAccountRepository();

    GetAvatarFromSourcesInteractor getAvatarInteractor();

    /**
     * The type argument must stay Flowable<InternetResult> to match the parameter that
     * LettersPresenter accepts.
     */
    InternetAvailabilityRepository<Flowable<InternetResult>> internetAvailability();
  }

  /**
   * Sets the fragment's presenter, analytics gateway, main activity initializer, network state
   * gateway and resource interactor. The fragment must already exist when this is called.
   */
  void inject(LettersFragment fragment);
}
