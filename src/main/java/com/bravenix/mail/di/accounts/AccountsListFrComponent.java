/*
 * A fragment-scoped Dagger component with no modules that injects AccountsListFragment, taking
 * every binding from a Needs instance supplied when it is built. The Needs methods define what a
 * parent component, such as AccountAcComponent, must expose. DaggerAccountsListFrComponent
 * implements this type, and its injection reads only the repository and presenter accessors from
 * Needs.
 */
package com.bravenix.mail.di.accounts;

import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.di.scope.PerFragment;
import com.bravenix.mail.domain.accounts.IRemoveAccountInteractor;
import com.bravenix.mail.fragments.AccountsListFragment;
import com.bravenix.mail.presenters.account.AccountsListContract;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.RxFolderSettingsRepository;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.newmail.repositories.notification.channels.NotificationChannelsManager;

import dagger.Component;

@PerFragment
@Component(dependencies = AccountsListFrComponent.Needs.class)
public interface AccountsListFrComponent {

    void inject(AccountsListFragment accountsListFragment);

    interface Needs {

        /**
         * Its value is set on the fragment's accounts-list presenter field during injection.
         */
        AccountsListContract.AccountsListPresenter deleteAccountPresenter();

        IDBAccountRepository accountRepository();

        AnalyticsSendUtils analyticsSendUtils();

        IRemoveAccountInteractor removeAccountInteractor();

        ICurrentMailboxInfoRepository accountInfoRepository();

        RxFolderSettingsRepository rxFolderSettingsRepository();

        IConnectionRepository connectionRepository();

        ISystemAccountsRepository systemAccountsRepository();

        RxScheduler rx2Scheduler();

        NotificationChannelsManager notificationChannelsManager();
    }
}
