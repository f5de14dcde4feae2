/*
 * Pairs the accounts list presenter with its view: the view receives account lists and deletion
 * results, and the presenter handles delete clicks, confirmation and cancel.
 */
package com.bravenix.mail.presenters.account;

import com.bravenix.mail.model.account.Account;

import java.util.List;

public interface AccountsListContract {
    interface AccountsListPresenter {
        void attach(AccountsListView deleteAccountView);

        void detach();

        void deleteAccount(Account selectAccount);

        void cancelDeleteAccount();

        void onDeleteAccountClicked(Account selectAccount);
    }


    interface AccountsListView {
        void closeViewAfterAccountDeleted(Account account, boolean isCanceled);

        void showConfirmationDialog(Account selectAccount);

        void showAccountList(List<Account> accounts);
    }
}
