/*
 * Converts stored accounts into side-menu entries, pairing each account with an unread count by
 * list position and marking the current one as selected.
 */
package com.bravenix.mail.domain.sidemenu;

import com.bravenix.mail.model.AccountStatus;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.sidemenu.SMAccount;
import com.bravenix.mail.model.sidemenu.SMAccountBuilder;

import java.util.ArrayList;
import java.util.List;

public class SMAccountMapper {
    /**
     * Counts are matched by index, so unreadCountList must follow the same order as accountList;
     * surplus counts are ignored.
     */
    public List<SMAccount> map(Account currentAccount, List<Account> accountList, List<Integer> unreadCountList) {
        List<SMAccount> res = new ArrayList<>(accountList.size());
        List<Integer> unreadCountListUpdated = new ArrayList<>(unreadCountList.size());
        unreadCountListUpdated.addAll(unreadCountList);

        // Missing counts are padded with zeros: 3 accounts and counts [5] give [5, 0, 0], so
        // get(i) below never runs past the end.
        if (accountList.size() > unreadCountList.size()) {
            for (int i = unreadCountList.size(); i < accountList.size(); i++) {
                unreadCountListUpdated.add(i, 0);
            }
        }

        for (int i = 0; i < accountList.size(); i++) {
            Account account = accountList.get(i);
            // Uses the directory full name, trimmed, unless it is empty; otherwise falls back to
            // the account's own name.
            String accountName = !account.getLdapInfo().getFullName().equals("")
                    ? account.getLdapInfo().getFullName().trim() : account.getName();
            SMAccount smAccount = new SMAccountBuilder()
                    .setId(account.getId())
                    .setEmail(account.getEmail())
                    .setName(accountName)
                    .setType(account.getAccountType())
                    .setSecurityType(account.getAccountSecurityType())
                    .setUnreadCount(unreadCountListUpdated.get(i))
                    .setHasAuthProblem(account.getStatus() == AccountStatus.AUTH_ERROR)
                    .setHasOutgoingProblem(account.isHasOutboxProblem())
                    .createSMAccount();

            // Selection compares ids, not object identity.
            smAccount.setSelected(currentAccount.getId() == account.getId());
            res.add(smAccount);
        }

        return res;
    }
}
