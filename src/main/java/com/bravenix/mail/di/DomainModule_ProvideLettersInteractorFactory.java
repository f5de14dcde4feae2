/*
 * Assembles an ILettersInteractor from nine collaborators through
 * DomainModule.provideLettersInteractor. Control runs from get() through provideInstance to
 * proxyProvideLettersInteractor and then to the module, and each step does one job: get() reads
 * the fields, provideInstance resolves the providers, and the proxy calls the module and
 * null-checks the result. The factory caches nothing, so every get() resolves all nine providers
 * and calls the module method again. The constructor and create only store references, so a faulty
 * dependency surfaces at the first get(), not when the factory is wired.
 */
package com.bravenix.mail.di;

import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.repositories.messages.SelectionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideLettersInteractorFactory implements Factory<ILettersInteractor> {
    /**
     * Stored untouched and used only as the receiver of provideLettersInteractor.
     */
    private final DomainModule module;
    /**
     * The providers are kept in the same order as the module method's parameters, and every method
     * here passes them positionally. Adding, removing or reordering a dependency therefore means
     * changing the fields, the constructor, create, provideInstance and the proxy signature
     * together.
     */
    private final Provider<IDBAccountRepository> dbAccountRepositoryProvider;
    private final Provider<IDBMessageRepository> dbMessageRepositoryProvider;
    private final Provider<IDBFolderRepository> dbFolderRepositoryProvider;
    private final Provider<IImapGateway> imapGatewayProvider;
    private final Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider;
    private final Provider<ISmartRepository> smartRepositoryProvider;
    private final Provider<SyncInteractor> syncInteractorProvider;
    private final Provider<SelectionRepository> selectionRepositoryProvider;
    private final Provider<IDBContactRepository> dbContactRepositoryProvider;

    public DomainModule_ProvideLettersInteractorFactory(DomainModule module, Provider<IDBAccountRepository> dbAccountRepositoryProvider, Provider<IDBMessageRepository> dbMessageRepositoryProvider, Provider<IDBFolderRepository> dbFolderRepositoryProvider, Provider<IImapGateway> imapGatewayProvider, Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider, Provider<ISmartRepository> smartRepositoryProvider, Provider<SyncInteractor> syncInteractorProvider, Provider<SelectionRepository> selectionRepositoryProvider, Provider<IDBContactRepository> dbContactRepositoryProvider) {
        this.module = module;
        this.dbAccountRepositoryProvider = dbAccountRepositoryProvider;
        this.dbMessageRepositoryProvider = dbMessageRepositoryProvider;
        this.dbFolderRepositoryProvider = dbFolderRepositoryProvider;
        this.imapGatewayProvider = imapGatewayProvider;
        this.currentRepositoryProvider = currentRepositoryProvider;
        this.smartRepositoryProvider = smartRepositoryProvider;
        this.syncInteractorProvider = syncInteractorProvider;
        this.selectionRepositoryProvider = selectionRepositoryProvider;
        this.dbContactRepositoryProvider = dbContactRepositoryProvider;
    }

    /**
     * Forwards to the constructor with no checks. A null provider is only discovered when
     * provideInstance calls get() on it.
     */
    public static DomainModule_ProvideLettersInteractorFactory create(DomainModule module, Provider<IDBAccountRepository> dbAccountRepositoryProvider, Provider<IDBMessageRepository> dbMessageRepositoryProvider, Provider<IDBFolderRepository> dbFolderRepositoryProvider, Provider<IImapGateway> imapGatewayProvider, Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider, Provider<ISmartRepository> smartRepositoryProvider, Provider<SyncInteractor> syncInteractorProvider, Provider<SelectionRepository> selectionRepositoryProvider, Provider<IDBContactRepository> dbContactRepositoryProvider) {
        return new DomainModule_ProvideLettersInteractorFactory(module, dbAccountRepositoryProvider, dbMessageRepositoryProvider, dbFolderRepositoryProvider, imapGatewayProvider, currentRepositoryProvider, smartRepositoryProvider, syncInteractorProvider, selectionRepositoryProvider, dbContactRepositoryProvider);
    }

    public static ILettersInteractor provideInstance(DomainModule module, Provider<IDBAccountRepository> dbAccountRepositoryProvider, Provider<IDBMessageRepository> dbMessageRepositoryProvider, Provider<IDBFolderRepository> dbFolderRepositoryProvider, Provider<IImapGateway> imapGatewayProvider, Provider<ICurrentMailboxInfoRepository> currentRepositoryProvider, Provider<ISmartRepository> smartRepositoryProvider, Provider<SyncInteractor> syncInteractorProvider, Provider<SelectionRepository> selectionRepositoryProvider, Provider<IDBContactRepository> dbContactRepositoryProvider) {
        // The arguments are evaluated left to right, so dependencies resolve in field order, from
        // the account repository to the contact repository. An exception from one get() leaves the
        // later providers unasked and the module uncalled.
        return proxyProvideLettersInteractor(module, dbAccountRepositoryProvider.get(), dbMessageRepositoryProvider.get(), dbFolderRepositoryProvider.get(), imapGatewayProvider.get(), currentRepositoryProvider.get(), smartRepositoryProvider.get(), syncInteractorProvider.get(), selectionRepositoryProvider.get(), dbContactRepositoryProvider.get());
    }

    public static ILettersInteractor proxyProvideLettersInteractor(DomainModule instance, IDBAccountRepository accountRepository, IDBMessageRepository messageRepository, IDBFolderRepository folderRepository, IImapGateway imapGateway, ICurrentMailboxInfoRepository currentRepository, ISmartRepository smartRepository, SyncInteractor syncInteractor, SelectionRepository selectionRepository, IDBContactRepository contactRepository) {
        // The parameter names differ from the field names, for example accountRepository against
        // dbAccountRepositoryProvider, but the positions match one for one and the values reach
        // the module unchanged.
        ILettersInteractor interactor = instance.provideLettersInteractor(accountRepository, messageRepository, folderRepository, imapGateway, currentRepository, smartRepository, syncInteractor, selectionRepository, contactRepository);
        // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message if
        // the module returns null, so a null interactor never reaches an injection point.
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }

    @Override
    public com.bravenix.mail.domain.letters.ILettersInteractor get() {
        // The fully qualified return type is the same ILettersInteractor imported above. get()
        // only forwards the stored fields.
        return provideInstance(module, dbAccountRepositoryProvider, dbMessageRepositoryProvider, dbFolderRepositoryProvider, imapGatewayProvider, currentRepositoryProvider, smartRepositoryProvider, syncInteractorProvider, selectionRepositoryProvider, dbContactRepositoryProvider);
    }
}
