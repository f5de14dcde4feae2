package com.bravenix.mail.protocol.smtp;

import com.bravenix.mail.model.account.Account;

import f.b.b;

import javax.mail.MessagingException;
import javax.mail.internet.i_2;
import javax.mail.x;

public interface ISmtpGateway {

    x connect(Account account, String password) throws MessagingException;

    i_2 initMimeMessage(Account account);

    b sendMessage(Account account, i_2 message);

}
