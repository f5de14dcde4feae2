/*
 * Converts side-menu account models (SMAccount) into three UI models: the header for the current
 * account, the rows of the account switcher and generic side-menu rows. Only the header mapping
 * reads localized strings, through the injected IResourceInteractor. The list mappings apply the
 * single-account conversions one element at a time and keep the input order. The mapper holds no
 * mutable state, so one instance can serve repeated calls.
 */
package com.bravenix.mail.presentation.sidemenu.presenter;

import com.bravenix.mail.R;
import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.sidemenu.SMAccount;
import com.bravenix.mail.presentation.sidemenu.uimodel.CurrentAccountInfoUI;
import com.bravenix.mail.presentation.sidemenu.uimodel.SMAccountUI;
import com.bravenix.mail.presentation.sidemenu.uimodel.SideMenuItem;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.MailUtility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SMAccountUIMapper {

    private final IResourceInteractor resourceInteractor;

    @Inject
    public SMAccountUIMapper(IResourceInteractor resourceInteractor) {
        this.resourceInteractor = resourceInteractor;
    }

    /**
     * Builds the header for the selected account. Name and email are trimmed first, so both must
     * be non-null. For a SMART account the email slot becomes a plural-formatted count and the
     * name becomes a fixed string. For example, accountsCount 3 picks the plural form for 3 and
     * formats 3 into it. For any other account, a name equal to the literal text "null" becomes
     * empty.
     */
    public CurrentAccountInfoUI map(SMAccount selectedAccount,
                                    int accountsCount,
                                    boolean isUserAdmin) {
        String accountName = selectedAccount.getName().trim();
        String accountEmail = selectedAccount.getEmail().trim();
        final boolean isSmart = selectedAccount.getType() == AccountType.SMART;
        // The flag is true for every security type except TLS_GOST, including a null type, because
        // this is a plain reference comparison.
        boolean needSecurityIcon = selectedAccount.getSecurityType() != SecurityType.TLS_GOST;

        if (isSmart) {
            accountEmail = String.format(resourceInteractor.getQuantityString(
                    R.plurals.accounts_size, accountsCount),  accountsCount);
            accountName = resourceInteractor.getString(R.string.name_of_smart);
        } else if (accountName.equals("null")) {
            accountName = "";
        }

        // The fourth argument is the negation of isSmart, so it is false only for a SMART account.
        return new CurrentAccountInfoUI(selectedAccount.getId(),
                accountName,
                accountEmail,
                !isSmart,
                needSecurityIcon,
                isUserAdmin
        );
    }

    /**
     * One flag covers both problem states and is true if either the auth problem or the outgoing
     * problem is set. Unlike the header mapping, name and email pass through untrimmed.
     */
    public SMAccountUI mapAccount(SMAccount acc) {
        return new SMAccountUI(acc.getId(),
                               acc.getType() == AccountType.SMART,
                               acc.getName(),
                               acc.getEmail(),
                               acc.isSelected(),
                               acc.getUnreadCount(),
                               acc.isHasAuthProblem() || acc.isHasOutgoingProblem());
    }

    public List<SMAccountUI> mapAccounts(List<SMAccount> accounts) {
        // The list is presized to the input. An empty input gives an empty result, and a null
        // input throws on size().
        List<SMAccountUI> result = new ArrayList<SMAccountUI>(accounts.size());

        for (SMAccount acc : accounts) {
            result.add(mapAccount(acc));
        }

        return result;
    }

    public List<SideMenuItem> map(List<SMAccount> accounts) {
        List<SideMenuItem> result = new ArrayList<SideMenuItem>(accounts.size());

        for (SMAccount acc : accounts) {
            result.add(map(acc));
        }

        return result;
    }

    /**
     * A side-menu row for one account. It has parent id 0 and the expanded flag false, and its
     * icon comes from MailUtility based on type, email and selection. The problem flag is combined
     * the same way as in mapAccount.
     */
    public SideMenuItem map(SMAccount account) {
        AccountType accType = account.getType();
        return new SideMenuItem(account.getId(),
                0,
                MailUtility.getAccountIcon(accType, account.getEmail(), account.isSelected()),
                account.isSelected(),
                false,
                account.getEmail(),
                account.isHasAuthProblem() || account.isHasOutgoingProblem(),
                account.getUnreadCount(),
                SideMenuItem.SideMenuItemType.ACCOUNT
        );
    }
}
