/*
 * Produces the ProvideMessageIntearctor binding through
 * DomainModule.provideReceiveMessageInteractor. Its inputs are the account, folder and message
 * database repositories, a MessageFetcher and an IImapGateway. get() hands the five stored
 * providers to provideInstance, which resolves them left to right and passes the values to
 * proxyProvideReceiveMessageInteractor, where the module method is called and a null result is
 * rejected. The factory keeps no state besides the module and the providers, so each get() repeats
 * the whole resolution.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.message.MessageFetcher;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The produced type is ProvideMessageIntearctor, spelled as it stands, while the factory and
 * module method use the ReceiveMessageInteractor name. Both names refer to this one binding.
 */
public final class DomainModule_ProvideReceiveMessageInteractorFactory
    implements Factory<ProvideMessageIntearctor> {
  private final DomainModule module;

  private final Provider<IDBAccountRepository> accountRepoProvider;

  private final Provider<IDBFolderRepository> folderRepositoryProvider;

  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;

  private final Provider<MessageFetcher> messageFetcherProvider;

  /**
   * The same IImapGateway type is also consumed by the remote search binding.
   */
  private final Provider<IImapGateway> imapGatewayProvider;

  /**
   * Only stores references; no dependency is resolved until get().
   */
  public DomainModule_ProvideReceiveMessageInteractorFactory(
      DomainModule module,
      Provider<IDBAccountRepository> accountRepoProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<MessageFetcher> messageFetcherProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    this.module = module;
    this.accountRepoProvider = accountRepoProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.messageFetcherProvider = messageFetcherProvider;
    this.imapGatewayProvider = imapGatewayProvider;
  }

  public static DomainModule_ProvideReceiveMessageInteractorFactory create(
      DomainModule module,
      Provider<IDBAccountRepository> accountRepoProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<MessageFetcher> messageFetcherProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    return new DomainModule_ProvideReceiveMessageInteractorFactory(
        module,
        accountRepoProvider,
        folderRepositoryProvider,
        dbMessageRepositoryProvider,
        messageFetcherProvider,
        imapGatewayProvider);
  }

  public static ProvideMessageIntearctor provideInstance(
      DomainModule module,
      Provider<IDBAccountRepository> accountRepoProvider,
      Provider<IDBFolderRepository> folderRepositoryProvider,
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<MessageFetcher> messageFetcherProvider,
      Provider<IImapGateway> imapGatewayProvider) {
    // Values are resolved in this order: account repository, folder repository, message
    // repository, fetcher, gateway. That is also the module method's parameter order.
    return proxyProvideReceiveMessageInteractor(
        module,
        accountRepoProvider.get(),
        folderRepositoryProvider.get(),
        dbMessageRepositoryProvider.get(),
        messageFetcherProvider.get(),
        imapGatewayProvider.get());
  }

  /**
   * Accepts already-resolved values and skips all five providers.
   */
  public static ProvideMessageIntearctor proxyProvideReceiveMessageInteractor(
      DomainModule instance,
      IDBAccountRepository accountRepo,
      IDBFolderRepository folderRepository,
      IDBMessageRepository dbMessageRepository,
      MessageFetcher messageFetcher,
      IImapGateway imapGateway) {
    // The interactor from the module is passed to Preconditions.checkNotNull with the null-return message.
    return Preconditions.checkNotNull(
        instance.provideReceiveMessageInteractor(
            accountRepo, folderRepository, dbMessageRepository, messageFetcher, imapGateway),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * For example, three requests through this factory mean fifteen provider lookups and three
   * module calls.
   */
  @Override
  public ProvideMessageIntearctor get() {
    return provideInstance(
        module,
        accountRepoProvider,
        folderRepositoryProvider,
        dbMessageRepositoryProvider,
        messageFetcherProvider,
        imapGatewayProvider);
  }
}
