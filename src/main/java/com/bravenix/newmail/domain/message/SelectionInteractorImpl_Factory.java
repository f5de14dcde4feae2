/*
 * Dagger factory for the selection interactor, holding one provider per constructor dependency:
 * message database, selection store, letters interactor, IMAP gateway and folders interactor. An
 * instance keeps the providers and resolves them on each get(). The static helpers build a
 * factory, build the interactor from providers directly, or build it from resolved instances.
 */
package com.bravenix.newmail.domain.message;

import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.newmail.repositories.messages.SelectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every constructor call here must pass arguments in the interactor constructor's order: message
 * database, selection store, letters, IMAP gateway, folders. The interactor declares its fields in
 * a different order, so the field order is no guide.
 */
public final class SelectionInteractorImpl_Factory implements Factory<SelectionInteractorImpl> {
  private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;
  private final Provider<SelectionRepository> selectionRepositoryProvider;
  private final Provider<ILettersInteractor> lettersInteractorProvider;
  private final Provider<IImapGateway> imapGatewayProvider;

  private final Provider<IFoldersInteractor> iFoldersInteractorProvider;

  public SelectionInteractorImpl_Factory(
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<SelectionRepository> selectionRepositoryProvider,
      Provider<ILettersInteractor> lettersInteractorProvider,
      Provider<IImapGateway> imapGatewayProvider,
      Provider<IFoldersInteractor> iFoldersInteractorProvider) {
    this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
    this.selectionRepositoryProvider = selectionRepositoryProvider;
    this.lettersInteractorProvider = lettersInteractorProvider;
    this.imapGatewayProvider = imapGatewayProvider;
    this.iFoldersInteractorProvider = iFoldersInteractorProvider;
  }

  /**
   * Resolves all five providers on each call, so every get() constructs a new interactor.
   */
  @Override
  public SelectionInteractorImpl get() {
    return new SelectionInteractorImpl(
        dbMessageRepositoryProvider.get(),
        selectionRepositoryProvider.get(),
        lettersInteractorProvider.get(),
        imapGatewayProvider.get(),
        iFoldersInteractorProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static SelectionInteractorImpl_Factory create(
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<SelectionRepository> selectionRepositoryProvider,
      Provider<ILettersInteractor> lettersInteractorProvider,
      Provider<IImapGateway> imapGatewayProvider,
      Provider<IFoldersInteractor> iFoldersInteractorProvider) {
    return new SelectionInteractorImpl_Factory(
        dbMessageRepositoryProvider,
        selectionRepositoryProvider,
        lettersInteractorProvider,
        imapGatewayProvider,
        iFoldersInteractorProvider);
  }

  /**
   * Takes ready instances, for callers that already hold the dependencies and need no providers.
   */
  public static SelectionInteractorImpl newSelectionInteractorImpl(
      IDBMessageRepository dbMessageRepository,
      SelectionRepository selectionRepository,
      ILettersInteractor lettersInteractor,
      IImapGateway imapGateway,
      IFoldersInteractor iFoldersInteractor) {
    return new SelectionInteractorImpl(
        dbMessageRepository,
        selectionRepository,
        lettersInteractor,
        imapGateway,
        iFoldersInteractor);
  }

  /**
   * Static equivalent of get(), resolving each passed provider once at call time.
   */
  public static SelectionInteractorImpl provideInstance(
      Provider<IDBMessageRepository> dbMessageRepositoryProvider,
      Provider<SelectionRepository> selectionRepositoryProvider,
      Provider<ILettersInteractor> lettersInteractorProvider,
      Provider<IImapGateway> imapGatewayProvider,
      Provider<IFoldersInteractor> iFoldersInteractorProvider) {
    return new SelectionInteractorImpl(
        dbMessageRepositoryProvider.get(),
        selectionRepositoryProvider.get(),
        lettersInteractorProvider.get(),
        imapGatewayProvider.get(),
        iFoldersInteractorProvider.get());
  }
}
