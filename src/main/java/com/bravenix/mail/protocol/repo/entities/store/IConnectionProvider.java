/*
 * Common contract for opening a mail Store for an account, chosen per account type.
 */
package com.bravenix.mail.protocol.repo.entities.store;

import com.bravenix.mail.model.account.Account;

import javax.mail.MessagingException;
import javax.mail.Store;

public interface IConnectionProvider {
    Store connect(Account account) throws MessagingException;
}
