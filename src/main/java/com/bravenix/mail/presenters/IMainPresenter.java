/*
 * Contract for the main screen presenter: a view is attached with an account, then navigation,
 * back handling, account switches and state changes go through it until the view detaches.
 */
package com.bravenix.mail.presenters;

import com.bravenix.mail.model.account.Account;
import com.bravenix.newmail.presentation.view.main.IMainView;

public interface IMainPresenter {

    void attach(IMainView view, Account account);

    void onViewDetached();

    void back();

    @Deprecated
    MainPresenter.ActivityState getCurrentSate();

    void changeState(MainPresenter.ActivityState newState, boolean cancelable);

    void onBackPressed(boolean doUpdate, boolean needShowDialog);

    void onAccountChanged(Account selectedAccount);

    void resetToList();
}
