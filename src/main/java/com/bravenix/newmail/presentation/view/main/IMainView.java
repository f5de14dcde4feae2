/*
 * Contract for the main screen: switching activity state, going back, changing account, showing a
 * selection count and showing a services error dialog, plus a no-op STUB instance.
 */
package com.bravenix.newmail.presentation.view.main;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.presenters.MainPresenter;
import com.bravenix.newmail.domain.services.ServicesStatus;

public interface IMainView {
    /**
     * Do-nothing implementation for use where no real view is attached; changeState always returns
     * false and every other method ignores its arguments.
     */
    IMainView STUB = new IMainView() {
        @Override
        public boolean changeState(MainPresenter.ActivityState nextState) {
            return false;
        }

        @Override
        public void goBack(boolean isUserAction) {

        }

        @Override
        public void updateState() {

        }

        @Override
        public void changeAccount(Account account) {

        }

        @Override
        public void setSelectedCount(int count) {

        }

        @Override
        public void showServicesErrorDialog(ServicesStatus servicesStatus) {
        }
    };

    boolean changeState(MainPresenter.ActivityState nextState);

    void goBack(boolean isUserAction);

    void updateState();

    void changeAccount(Account account);

    void setSelectedCount(int count);

    void showServicesErrorDialog(ServicesStatus servicesStatus);
}
