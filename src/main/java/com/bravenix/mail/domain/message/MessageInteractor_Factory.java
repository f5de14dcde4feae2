/*
 * Supplies MessageInteractor objects for Dagger from providers of the message database repository
 * and the IMAP gateway. The methods get, provideInstance and newMessageInteractor all end in the
 * two-argument constructor, and no instance is kept between calls.
 */
package com.bravenix.mail.domain.message;

import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageInteractor_Factory implements Factory<MessageInteractor> {
  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  private final Provider<IImapGateway> imapGatewayProvider;

  public MessageInteractor_Factory(
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.imapGatewayProvider = imapGatewayProvider;
  }

  @Override
  public MessageInteractor get() {
    // Passes the stored providers to provideInstance, which calls get once on each provider for
    // this new instance.
    return provideInstance(dbMessageRepositoryProvider, imapGatewayProvider);
  }

  public static MessageInteractor_Factory create(
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    return new MessageInteractor_Factory(dbMessageRepositoryProvider, imapGatewayProvider);
  }

  public static MessageInteractor newMessageInteractor(
      IDBMessageRepository dbMessageRepository, IImapGateway imapGateway) {
    return new MessageInteractor(dbMessageRepository, imapGateway);
  }

  public static MessageInteractor provideInstance(
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    // Arguments follow the constructor's order, with the repository first and then the gateway.
    return new MessageInteractor(dbMessageRepositoryProvider.get(), imapGatewayProvider.get());
  }
}
