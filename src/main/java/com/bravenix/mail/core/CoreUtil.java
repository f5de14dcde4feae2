/*
 * Builds an id string for a message from the account's email with every "@" removed, followed by
 * the folder's full name, a colon and the uid. For folder "INBOX" and uid 42, the id ends in
 * "INBOX:42".
 */
package com.bravenix.mail.core;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.protocol.repo.entities.message.CoreMessage;

import javax.mail.MessagingException;

public class CoreUtil {

    public static String getUniqueStringId(CoreMessage message, Account account) throws MessagingException {
        return getUniqueStringId(account, message.getFolder().getFullName(),
                message.getUID()).toString();
    }

    private static StringBuilder getUniqueStringId(Account account, final String pathFolder, final long uid) {
        // The colon ends the folder path, so "Work1" with uid 23 and "Work12" with uid 3 differ.
        return new StringBuilder()
                .append(account.getEmail().replace("@", ""))
                .append(pathFolder)
                .append(':')
                .append(uid);
    }
}
