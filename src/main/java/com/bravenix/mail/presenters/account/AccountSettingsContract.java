/*
 * Pairs the account settings presenter with its view: the presenter records analytics, deletes
 * accounts and starts calendar sync, then reports results back through the view's callbacks.
 */
package com.bravenix.mail.presenters.account;

import com.bravenix.mail.model.account.Account;

public interface AccountSettingsContract {

    interface AccountSettingsPresenter {
        void attach(AccountSettingsView View);
        void detach();
        void deleteAccount(Account selectAccount);
        void cancelDeleteAccount();
        void onDeleteAccountClicked(Account selectAccount);
        void checkSyncIsOn(String email);
        void startAutoSync(Account selectedAccount);
    }


    interface AccountSettingsView {
        /**
         * Called once removal finishes; the presenter decides how the flag is derived.
         */
        void closeViewAfterAccountDeleted(Account account, boolean isCanceled);
        void showConfirmationDialog(Account selectAccount);
        void showSyncCalendarMeta(boolean on);
    }
}
