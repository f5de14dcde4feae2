/*
 * Prepends a combined entry to the side-menu account list when there is more than one account,
 * summing their unread counts into it.
 */
package com.bravenix.mail.domain.sidemenu;

import com.bravenix.mail.model.AccountStatus;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.sidemenu.SMAccount;
import com.bravenix.mail.model.sidemenu.SMAccountBuilder;
import com.bravenix.mail.repositories.smart.ISmartRepository;

import java.util.ArrayList;
import java.util.List;

public class SideMenuInteractorHelper {
    /**
     * The threshold is exclusive: the combined entry appears only for two or more entries.
     */
    private final static int MIN_COUNT_OF_ACCOUNTS_FOR_SMART = 1;
    private final ISmartRepository smartRepository;

    public SideMenuInteractorHelper(ISmartRepository smartRepository) {
        this.smartRepository = smartRepository;
    }

    public List<SMAccount> addSmartAccount(List<SMAccount> smAccountList, Account selectedAccount) {

        // Copying leaves the caller's list unchanged; the combined entry is inserted into the
        // copy.
        List<SMAccount> res = new ArrayList<>(smAccountList);
        if(res.size() > MIN_COUNT_OF_ACCOUNTS_FOR_SMART) {
            int unreadCount = 0;
            // Unread counts 3 and 4 give the combined entry 7.
            for (SMAccount account : smAccountList) {
                unreadCount += account.getUnreadCount();
            }

            SMAccount smartSMAccount;

            Account smartAccount = smartRepository.getSmartAccount();
            smartSMAccount = new SMAccountBuilder()
                    .setId(smartAccount.getId())
                    .setEmail(smartAccount.getEmail())
                    .setName(smartAccount.getName())
                    .setType(smartAccount.getAccountType())
                    .setSecurityType(smartAccount.getAccountSecurityType())
                    .setUnreadCount(unreadCount)
                    .setHasAuthProblem(smartAccount.getStatus() == AccountStatus.AUTH_ERROR)
                    .setHasOutgoingProblem(smartAccount.isHasOutboxProblem())
                    .createSMAccount();

            // Also writes the sum onto the Account object the repository returned.
            smartAccount.setUnreadMessageCount(unreadCount);
            // Selected when the current account id equals the combined account's id.
            smartSMAccount.setSelected(selectedAccount.getId() == smartAccount.getId());

            // Index 0 puts the combined entry above all real accounts.
            res.add(0, smartSMAccount);
        }

        return res;
    }
}
