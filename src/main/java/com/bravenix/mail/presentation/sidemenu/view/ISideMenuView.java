package com.bravenix.mail.presentation.sidemenu.view;

import com.bravenix.mail.presentation.sidemenu.presenter.SMNode;
import com.bravenix.mail.presentation.sidemenu.uimodel.CurrentAccountInfoUI;
import com.bravenix.mail.presentation.sidemenu.uimodel.SMAccountUI;

import java.util.List;

/**
 * What SideMenuPresenter draws on: the folder or account rows, the account switcher with its
 * selected account, and the actions the rows lead to. STUB is the view while none is attached.
 */
public interface ISideMenuView {

    ISideMenuView STUB = new ISideMenuView() {
        @Override
        public void accountChanged() {
        }

        @Override
        public void folderSelected() {
        }

        @Override
        public void performAddAccount() {
        }

        @Override
        public void showSelectedAccount(CurrentAccountInfoUI account) {
        }

        @Override
        public void showSettings() {
        }

        @Override
        public void updateAccounts(List<SMAccountUI> items) {
        }

        @Override
        public void updateItems(List<SMNode> items) {
        }
    };

    void accountChanged();

    void folderSelected();

    void performAddAccount();

    void showSelectedAccount(CurrentAccountInfoUI account);

    void showSettings();

    void updateAccounts(List<SMAccountUI> items);

    void updateItems(List<SMNode> items);
}
