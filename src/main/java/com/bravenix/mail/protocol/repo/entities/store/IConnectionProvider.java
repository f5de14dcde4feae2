package com.bravenix.mail.protocol.repo.entities.store;

import com.bravenix.mail.model.account.Account;

import javax.mail.MessagingException;
import javax.mail.v;

public interface IConnectionProvider {
    v connect(Account account) throws MessagingException;
}
