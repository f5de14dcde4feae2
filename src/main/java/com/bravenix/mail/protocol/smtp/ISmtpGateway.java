/*
 * Contract for SMTP sending: connecting a transport for an account, creating a message bound to a
 * mail session, and sending it as a Completable.
 */
package com.bravenix.mail.protocol.smtp;

import com.bravenix.mail.model.account.Account;

import io.reactivex.Completable;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import javax.mail.Transport;

public interface ISmtpGateway {

    Transport connect(Account account, String password) throws MessagingException;

    MimeMessage initMimeMessage(Account account);

    Completable sendMessage(Account account, MimeMessage message);

}
