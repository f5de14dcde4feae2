/*
 * Dagger module that wires the mail app's domain layer, binding interfaces such as the letters,
 * side-menu, search, compose, viewer and send interactors to concrete classes built from database
 * repositories, the IMAP/SMTP gateways and Android file caches. Providers marked @Singleton yield
 * one shared instance per component, while unmarked providers build a new object at every
 * injection point, including when they are pulled in as constructor arguments of other providers.
 * The send pipeline is assembled bottom-up: mappers, property, session and gateway bindings feed
 * the SMTP and IMAP send interactors, which the MailRx wrappers expose to compose code. Queued
 * mail runs through Runner, then the mail queue repository, then the outgoing-messages send
 * interactor. Changing one provider's return type or scope therefore affects every provider that
 * takes that binding as a parameter.
 */
package com.bravenix.mail.di;

import android.content.Context;

import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.storage.android.AndroidFileCacheDirFactory;
import com.bravenix.cloudoffice.storage.android.AndroidInternalFileCache;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.crypto.Storage;
import com.bravenix.mail.activity.SecuritySettingsPresenter;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.analytics.utils.AnalyticsSendUtils;
import com.bravenix.mail.auth.model.gateway.SecuritySettingsProvider;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.activity.view.ComposeRouter;
import com.bravenix.mail.compose.activity.view.NewComposeRouter;
import com.bravenix.mail.compose.model.interactor.AnalyticsInteractor;
import com.bravenix.mail.compose.model.interactor.FillComposeInteractor;
import com.bravenix.mail.compose.model.interactor.LoadMessageComposeInteractor;
import com.bravenix.mail.compose.model.interactor.MailRxSendMessageDraftInteractor;
import com.bravenix.mail.compose.model.interactor.MailRxSendMessageEventReplyInteractor;
import com.bravenix.mail.compose.model.interactor.MailRxSendMessageInteractor;
import com.bravenix.mail.compose.model.interactor.MailRxSendMessageWithParentInteractor;
import com.bravenix.mail.compose.model.interactor.MainComposeInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageDraftInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageEventReplyInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageInteractor;
import com.bravenix.mail.compose.model.interactor.RxSendMessageWithParentInteractor;
import com.bravenix.mail.compose.model.interactor.SignatureComposeInteractor;
import com.bravenix.mail.compose.model.interactor.contacts.ContactSuggestionInteractor;
import com.bravenix.mail.compose.model.interactor.contacts.IContactSuggestionInteractor;
import com.bravenix.mail.contacts.model.repo.contacts.CacheContactSuggestionRepository;
import com.bravenix.mail.contacts.model.repo.contacts.LdapContactSuggestionRepository;
import com.bravenix.mail.contacts.model.repo.contacts.LocalContactSuggestionRepository;
import com.bravenix.mail.core.compose.MessageTransportInteractor;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.domain.letters.CurrentLettersHelper;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.letters.LettersInteractor;
import com.bravenix.mail.domain.message.DraftInteractor;
import com.bravenix.mail.domain.message.DraftInteractorImpl;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.LocalSearchMessagesInteractor;
import com.bravenix.mail.domain.message.MailProvideAttachmentsInteractor;
import com.bravenix.mail.domain.message.MessageFetcher;
import com.bravenix.mail.domain.message.MessageInteractor;
import com.bravenix.mail.domain.message.ProvideAttachmentsInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.domain.message.ProvideMessageInteractorImpl;
import com.bravenix.mail.domain.message.RemoteSearchMessagesInteractor;
import com.bravenix.mail.domain.message.SearchMessagesInteractor;
import com.bravenix.mail.domain.sidemenu.ISideMenuInteractor;
import com.bravenix.mail.domain.sidemenu.SMAccountMapper;
import com.bravenix.mail.domain.sidemenu.SMFolderMapper;
import com.bravenix.mail.domain.sidemenu.SideMenuInteractor;
import com.bravenix.mail.domain.sidemenu.SideMenuInteractorHelper;
import com.bravenix.mail.model.message.MessageFactory;
import com.bravenix.mail.presentation.sidemenu.presenter.SMAccountUIMapper;
import com.bravenix.mail.presentation.sidemenu.presenter.SMFolderUIMapper;
import com.bravenix.mail.presentation.sidemenu.presenter.SideMenuPresenter;
import com.bravenix.mail.protocol.controller.IMailBoxController;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.protocol.smtp.ISmtpGateway;
import com.bravenix.mail.repositories.MailAccountRepository;
import com.bravenix.mail.repositories.MailMessageRepository;
import com.bravenix.mail.repositories.MailOutgoingAttachmentStorage;
import com.bravenix.mail.repositories.MailOutgoingRepository;
import com.bravenix.mail.repositories.MailUuidProvider;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.attachment.FileStorage;
import com.bravenix.mail.repositories.connection.IConnectionRepository;
import com.bravenix.mail.repositories.connection.MailImapConnectionRepository;
import com.bravenix.mail.repositories.contact.db.IDBContactRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.folder.RxFolderSettingsRepository;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;
import com.bravenix.mail.repositories.message.DbMessageFactory;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.search.fragment.domain.interactor.AccountInteractor;
import com.bravenix.mail.search.fragment.domain.interactor.IAccountInteractor;
import com.bravenix.mail.service.OutgoingSync;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.IMailViewerContract;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractorImpl;
import com.bravenix.mail.viewer.domain.interactor.CalendarInteractor;
import com.bravenix.mail.viewer.model.repo.RemoteMessagesRepository;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.CreateFolderPresenterImpl;
import com.bravenix.newmail.presentation.presenter.folders.MoveFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.MoveFolderPresenterImpl;
import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenter;
import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenterImpl;
import com.bravenix.newmail.repositories.messages.SelectionRepository;
import com.bravenix.newmail.repositories.messages.SelectionRepositoryImpl;
import com.bravenix.remote.CommonSendToMimeMessageMapper;
import com.bravenix.remote.ParentSendToMessageMapper;
import com.bravenix.remote.ParentSendToMimeMessageMapper;
import com.bravenix.remote.SendToMessageMapper;
import com.bravenix.remote.crypto.SSLProperty;
import com.bravenix.remote.interceptor.Interceptors;
import com.bravenix.remote.models.JsoupContentMerger;
import com.bravenix.remote.models.imap.ImapConnectionRepository;
import com.bravenix.remote.repositories.AccountRepository;
import com.bravenix.remote.repositories.AttachmentRepository;
import com.bravenix.remote.repositories.CredentialRepository;
import com.bravenix.remote.repositories.MailQueueRepository;
import com.bravenix.remote.repositories.MessageGateway;
import com.bravenix.remote.repositories.MessageRepository;
import com.bravenix.remote.repositories.OutgoingAttachmentStorage;
import com.bravenix.remote.repositories.OutgoingRepository;
import com.bravenix.remote.repositories.PropertiesRepository;
import com.bravenix.remote.repositories.QueuesRepository;
import com.bravenix.remote.repositories.SendGateway;
import com.bravenix.remote.repositories.SessionRepository;
import com.bravenix.remote.repositories.SmtpPropertiesRepository;
import com.bravenix.remote.repositories.SmtpSendGateway;
import com.bravenix.remote.repositories.SmtpSessionRepository;
import com.bravenix.remote.repositories.UuidProvider;
import com.bravenix.remote.runner.MailRunner;
import com.bravenix.remote.runner.Runner;
import com.bravenix.remote.usecases.CalendarReplyToMimeMessageMapper;
import com.bravenix.remote.usecases.SaveOutgoingMessageInteractor;
import com.bravenix.remote.usecases.SaveOutgoingMessageInteractorImpl;
import com.bravenix.remote.usecases.SaveOutgoingMessageWithParentInteractor;
import com.bravenix.remote.usecases.SaveOutgoingMessageWithParentInteractorImpl;
import com.bravenix.remote.usecases.SendImapMessageDraftInteractor;
import com.bravenix.remote.usecases.SendMessageDraftInteractor;
import com.bravenix.remote.usecases.SendMessageEventReplyInteractor;
import com.bravenix.remote.usecases.SendMessageInteractor;
import com.bravenix.remote.usecases.SendMessageWithParentInteractor;
import com.bravenix.remote.usecases.SendOutgoingMessagesInteractor;
import com.bravenix.remote.usecases.SendSmtpMessageEventReplyInteractor;
import com.bravenix.remote.usecases.SendSmtpMessageInteractor;
import com.bravenix.remote.usecases.SendSmtpMessageWithParentInteractor;
import com.bravenix.remote.usecases.SendSmtpOutgoingMessagesInteractor;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class DomainModule {

    public static final String LOCAL_INTERACTOR_TAG = "Local";
    public static final String REMOTE_INTERACTOR_TAG = "Remote";

    @Provides
    @Singleton
    ILettersInteractor provideLettersInteractor(
            IDBAccountRepository accountRepository,
            IDBMessageRepository messageRepository,
            IDBFolderRepository folderRepository,
            IImapGateway imapGateway,
            ICurrentMailboxInfoRepository mailboxInfoRepository,
            ISmartRepository smartRepository,
            SyncInteractor syncInteractor,
            SelectionRepository selectionRepository,
            IDBContactRepository contactRepository
                                                       ) {
        // The two helpers are created inline, so they are private to this interactor and not
        // injectable elsewhere. The account repository reaches the interactor only through
        // AccountsHelper, while the folder, message and mailbox-info repositories are handed to
        // both the interactor and CurrentLettersHelper, so both see the same injected instances.
        return new LettersInteractor(
                messageRepository,
                folderRepository,
                imapGateway,
                syncInteractor,
                new AccountsHelper(
                        accountRepository,
                        mailboxInfoRepository,
                        smartRepository),
                new CurrentLettersHelper(
                        folderRepository,
                        messageRepository,
                        mailboxInfoRepository),
                selectionRepository,
                contactRepository
        );
    }

    /**
     * Adapts the database account repository to the search screen's account interactor; as a
     * singleton it is shared by every consumer.
     */
    @Provides
    @Singleton
    IAccountInteractor provideAccountInteractor(IDBAccountRepository accountRepository) {
        return new AccountInteractor(accountRepository);
    }

    /**
     * Unscoped, so each injection gets a fresh SaveOutgoingMessageInteractorImpl that stores
     * outgoing mail through the outgoing repository, UUID provider and attachment storage.
     */
    @Provides
    SaveOutgoingMessageInteractor provideSendOutgoingMessageInteractor(
            OutgoingRepository outgoingRepository,
            UuidProvider uuidProvider,
            OutgoingAttachmentStorage outgoingAttachmentStorage
                                                                                     ) {
        // Arguments are positional: outgoing repository, UUID provider, attachment storage. The
        // with-parent variant below takes storage before the UUID provider, so keep the orders
        // distinct when editing.
        return new SaveOutgoingMessageInteractorImpl(
                outgoingRepository,
                uuidProvider,
                outgoingAttachmentStorage);
    }

    /**
     * Variant used when the outgoing message has a parent message; it also receives the attachment
     * repository, which the plain variant does not.
     */
    @Provides
    SaveOutgoingMessageWithParentInteractor provideSaveOutgoingWithParentMessageInteractor(
            OutgoingRepository outgoingRepository,
            OutgoingAttachmentStorage outgoingAttachmentStorage,
            UuidProvider uuidProvider,
            AttachmentRepository attachmentRepository
                                                                                                 ) {
        // Constructor order here is repository, attachment storage, UUID provider, attachment
        // repository, which differs from SaveOutgoingMessageInteractorImpl.
        return new SaveOutgoingMessageWithParentInteractorImpl(
                outgoingRepository,
                outgoingAttachmentStorage,
                uuidProvider,
                attachmentRepository
        );
    }

    /**
     * Side-menu interactor shared across the component; the smart repository is used only through
     * the helper built below.
     */
    @Provides
    @Singleton
    ISideMenuInteractor provideSideMenuInteractor(
            ICurrentMailboxInfoRepository mailboxInfoRepository,
            IDBAccountRepository accountRepository,
            IDBFolderRepository folderRepository,
            IDBMessageRepository messageRepository,
            ISmartRepository smartRepository
                                                        ) {
        // The helper and both mappers are constructed here rather than injected, so each side-menu
        // interactor owns its own copies; with the singleton scope that means one set for the
        // component.
        return new SideMenuInteractor(
                mailboxInfoRepository,
                accountRepository,
                folderRepository,
                messageRepository,
                new SideMenuInteractorHelper(smartRepository),
                new SMAccountMapper(),
                new SMFolderMapper()
        );
    }

    /**
     * Unscoped SMTP send gateway; every send interactor that asks for SendGateway receives its own
     * new SmtpSendGateway.
     */
    @Provides
    SendGateway provideSendGateway() {
        return new SmtpSendGateway();
    }

    /**
     * Unscoped SMTP session repository, built fresh for each injection point in the same way as
     * the gateway above.
     */
    @Provides
    SessionRepository provideSessionrepository() {
        return new SmtpSessionRepository();
    }

    /**
     * Runner that drives queued sending. Each Runner pulls in a new MailQueueRepository, which in
     * turn builds a new outgoing-messages send interactor, since none of that chain is scoped.
     */
    @Provides
    Runner provideMailRunner(QueuesRepository repository) {
        return new MailRunner(repository);
    }

    @Provides
    @Singleton
    MoveFolderPresenter provideMoveFolderPresenter(MoveFolderPresenterImpl impl) {
        return impl;
    }

    /**
     * Singleton side-menu presenter, so the same presenter instance and its subscriptions are
     * reused for the component's lifetime rather than per screen.
     */
    @Provides
    @Singleton
    SideMenuPresenter provideSideMenuPresenter(ISideMenuInteractor interactor,
                                               RxScheduler rxScheduler,
                                               SMAccountUIMapper accountUIMapper,
                                               SMFolderUIMapper folderUIMapper,
                                               IResourceInteractor resourceInteractor,
                                               Feedback feedback,
                                               SecuritySettingsProvider securitySettingsProvider,
                                               RxFolderSettingsRepository folderSettingsRepository) {
        // Arguments are positional and follow the parameter order one for one; keep them aligned
        // with the SideMenuPresenter constructor.
        return new SideMenuPresenter(interactor, rxScheduler, accountUIMapper, folderUIMapper, resourceInteractor, feedback,
                securitySettingsProvider, folderSettingsRepository);
    }

    /**
     * Same interface-to-implementation pattern as the move presenter: CreateFolderPresenterImpl
     * must be constructible by Dagger, and only the interface binding is scoped here.
     */
    @Provides
    @Singleton
    CreateFolderPresenter provideCreateFolderPresenter(CreateFolderPresenterImpl impl) {
        return impl;
    }

    /**
     * Interface-to-implementation binding for renaming folders, with the same scoping rule as the
     * create and move presenters.
     */
    @Provides
    @Singleton
    RenameFolderPresenter provideRenameFolderPresenter(RenameFolderPresenterImpl impl) {
        return impl;
    }

    /**
     * Single folder UI mapper, shared with the side-menu presenter, that reads display resources
     * through the resource interactor.
     */
    @Provides
    @Singleton
    SMFolderUIMapper provideFolderUIMapper(IResourceInteractor resourceInteractor) {
        return new SMFolderUIMapper(resourceInteractor);
    }

    /**
     * Single account UI mapper, also consumed by the side-menu presenter and built on the same
     * resource interactor.
     */
    @Provides
    @Singleton
    SMAccountUIMapper provideUiMapper(IResourceInteractor resourceInteractor) {
        return new SMAccountUIMapper(resourceInteractor);
    }

    /**
     * Draft interactor over the IMAP gateway plus the folder and message database repositories,
     * shared by all consumers.
     */
    @Provides
    @Singleton
    DraftInteractor provideDraftInteractor(
            IImapGateway imapGateway,
            IDBFolderRepository folderRepository,
            IDBMessageRepository messageRepository
                                                 ) {
        return new DraftInteractorImpl(imapGateway, folderRepository, messageRepository);
    }

    /**
     * Exposes the injected MessageInteractor as IMessageInteractor. Dagger must be able to build
     * MessageInteractor on its own, and MailMessageRepository below receives this singleton
     * through the interface.
     */
    @Provides
    @Singleton
    IMessageInteractor provideMessageInteractor(MessageInteractor messageInteractor) {
        return messageInteractor;
    }

    /**
     * Singleton attachment interactor; it is also passed into every MessageTransportInteractor, so
     * all transports share this one instance.
     */
    @Provides
    @Singleton
    AttachmentInteractor provideAttachmentInteractor(
            DBAttachmentRepository attachmentRepository,
            IDBMessageRepository messageRepository,
            IImapGateway imapGateway,
            IDBAccountRepository accountRepository,
            IDBFolderRepository folderRepository,
            Context context,
            AttachmentsStorageInteractor attachmentsStorageInteractor,
            IMailBoxController imapController
                                                           ) {

        // Constructor order differs from the parameter list: account repository before folder and
        // message repositories, and the gateway before the mailbox controller. The file cache is
        // created with the name "attach_cache", which keeps it apart from the "crypto_store" and
        // "outgoing_attach_cache" names used further down in this module.
        return new AttachmentInteractorImpl(
                attachmentRepository,
                accountRepository,
                folderRepository,
                messageRepository,
                imapGateway,
                imapController,
                attachmentsStorageInteractor,
                new AndroidInternalFileCache(context, "attach_cache")
        );
    }

    /**
     * Attachment provider backed by the database repositories and the IMAP gateway; its arguments
     * are passed in the same order as its parameters.
     */
    @Provides
    @Singleton
    ProvideAttachmentsInteractor provideAttachmentsInteractor(
            IDBMessageRepository messageRepository,
            IDBFolderRepository folderRepository,
            IDBAccountRepository accountRepository,
            DBAttachmentRepository attachmentRepository,
            IImapGateway imapGateway
                                                             ) {
        return new MailProvideAttachmentsInteractor(
                messageRepository,
                folderRepository,
                accountRepository,
                attachmentRepository,
                imapGateway
        );
    }

    /**
     * Unscoped, so every compose screen gets a new NewComposeRouter built from the analytics
     * gateway, mailbox info and resources.
     */
    @Provides
    ComposeRouter provideCompositeRouter(
            AnalyticsGateway analyticsGateway,
            ICurrentMailboxInfoRepository mailboxInfoRepository,
            IResourceInteractor resourceInteractor
                                        ) {
        return new NewComposeRouter(analyticsGateway, mailboxInfoRepository, resourceInteractor);
    }

    /**
     * Bridges the remote layer's AccountRepository interface onto the mail database account
     * repository, creating a new adapter per injection.
     */
    @Provides
    AccountRepository provideAccountRepository(IDBAccountRepository idbAccountRepository) {
        return new MailAccountRepository(idbAccountRepository);
    }

    /**
     * Remote-layer MessageRepository built over the singleton message providers and the folder and
     * account repositories. It is unscoped, so each send interactor gets its own adapter, but all
     * of them share the same underlying interactors.
     */
    @Provides
    MessageRepository provideMessageRepository(
            ProvideMessageIntearctor provideMessageIntearctor,
            IDBFolderRepository folderRepository,
            IDBAccountRepository accountRepository,
            IMessageInteractor messageInteractor
                                              ) {
        return new MailMessageRepository(provideMessageIntearctor, folderRepository, accountRepository, messageInteractor);
    }

    @Provides
    PropertiesRepository providePropertiesRepository() {
        // The SMTP properties repository is built from the EMPTY SSL property instance rather than
        // from any injected SSL setting, and every send interactor that takes PropertiesRepository
        // receives a new one.
        return new SmtpPropertiesRepository(SSLProperty.EMPTY.INSTANCE);
    }

    /**
     * Database-backed message factory; unscoped, so each transport interactor receives its own
     * instance.
     */
    @Provides
    MessageFactory provideMessageFactory() {
        return new DbMessageFactory();
    }

    /**
     * Unscoped transport interactor that combines the SMTP and IMAP gateways, the database
     * repositories, attachment storage and the singleton attachment and message-providing
     * interactors.
     */
    @Provides
    MessageTransportInteractor provideTransportInteractor(
            ISmtpGateway gateway,
            IImapGateway imapGateway,
            IDBFolderRepository folderRepository,
            IDBMessageRepository messageRepository,
            IDBContactRepository contactRepository,
            RxScheduler rxScheduler,
            AttachmentsStorageInteractor attachmentsStorageInteractor,
            DBAttachmentRepository attachmentRepository,
            MessageFactory messageFactory,
            IDBAccountRepository accountRepository,
            ProvideMessageIntearctor provideMessageIntearctor,
            AttachmentInteractor attachmentInteractor
                                                          ) {

        // A new CalendarInteractor is created for each transport instead of being injected. The
        // arguments are positional, with the calendar interactor placed between the account
        // repository and the message-providing interactor.
        return new MessageTransportInteractor(
                gateway,
                imapGateway,
                folderRepository,
                messageRepository,
                contactRepository,
                rxScheduler,
                attachmentsStorageInteractor,
                attachmentRepository,
                messageFactory,
                accountRepository,
                new CalendarInteractor(),
                provideMessageIntearctor,
                attachmentInteractor);
    }

    /**
     * Outgoing-message store over the database repositories. A new instance is built per
     * injection, including one for each queue repository and each outgoing send interactor.
     */
    @Provides
    OutgoingRepository provideOutgoingRepository(
            IDBMessageRepository messageRepository,
            IDBFolderRepository folderRepository,
            IDBAccountRepository accountRepository,
            DBAttachmentRepository attachmentRepository,
            IDBContactRepository contactRepository
                                                ) {
        return new MailOutgoingRepository(
                messageRepository,
                folderRepository,
                accountRepository,
                attachmentRepository,
                contactRepository
        );
    }

    /**
     * IMAP connection repository used by the with-parent and draft send interactors, combining the
     * connection repository with the account, folder and message databases.
     */
    @Provides
    ImapConnectionRepository provideImapConnectionRepo(
            IConnectionRepository connectionRepository,
            IDBAccountRepository accountRepository,
            IDBFolderRepository folderRepository,
            IDBMessageRepository messageRepository

                                                      ) {
        return new MailImapConnectionRepository(connectionRepository, accountRepository, folderRepository, messageRepository);
    }

    /**
     * Queue repository that links accounts, stored outgoing mail and the interactor that sends it;
     * Runner reads from this binding.
     */
    @Provides
    QueuesRepository provideQueuesRepository(
            AccountRepository accountRepository,
            OutgoingRepository outgoingRepository,
            SendOutgoingMessagesInteractor sendOutgoingMessagesInteractor
                                            ) {
        // The AccountRepository and OutgoingRepository passed here are fresh instances from their
        // unscoped providers, not ones shared with other consumers.
        return new MailQueueRepository(
                accountRepository,
                outgoingRepository,
                sendOutgoingMessagesInteractor
        );
    }

    /**
     * Mapper for messages that have a parent message, used by both the with-parent SMTP interactor
     * and the IMAP draft interactor.
     */
    @Provides
    ParentSendToMessageMapper provideParentSendToMimeMessageMapper(
            Interceptors interceptors,
            AttachmentRepository attachmentRepository
                                                                  ) {
        // Uses the shared JsoupContentMerger INSTANCE object rather than creating a merger.
        // Interceptors are passed second here, although they are the method's first parameter.
        return new ParentSendToMimeMessageMapper(
                attachmentRepository,
                interceptors,
                JsoupContentMerger.INSTANCE
        );
    }

    /**
     * Outgoing sync helper built directly from the Context, with a new one created for each
     * injection.
     */
    @Provides
    OutgoingSync provideOutgoingSync(Context context) {

        return new OutgoingSync(context);
    }

    /**
     * Wraps the blocking send interactor in its Rx-facing form; each wrapper pulls a newly built
     * SendMessageInteractor.
     */
    @Provides
    RxSendMessageInteractor provideRxSendMessageInteractor(SendMessageInteractor interactor) {
        return new MailRxSendMessageInteractor(interactor);
    }

    /**
     * Rx wrapper for sending with a parent message, built around a fresh with-parent interactor
     * from the provider below.
     */
    @Provides
    RxSendMessageWithParentInteractor provideRxSendMessageWithParentInteractor(
            SendMessageWithParentInteractor interactor
                                                                              ) {
        return new MailRxSendMessageWithParentInteractor(interactor);
    }

    /**
     * Builds the SMTP interactor for plain messages. The mapper comes first in the constructor,
     * followed by interceptors, properties and credentials, then session and gateway, with the
     * message gateway last.
     */
    @Provides
    SendMessageInteractor provideSendMessageInteractor(
            AttachmentRepository attachmentRepository,
            MessageGateway messageGateway,
            Interceptors interceptors,
            CredentialRepository credentialRepository,
            SessionRepository sessionRepository,
            SendGateway sendGateway,
            Context context,
            SendToMessageMapper sendToMessageMapper,
            PropertiesRepository propertiesRepository
                                                      ) {
        // The session repository and send gateway given to this interactor are
        // SmtpSessionRepository and SmtpSendGateway objects created on this line.
        return new SendSmtpMessageInteractor(
                sendToMessageMapper,
                interceptors,
                propertiesRepository,
                credentialRepository,
                new SmtpSessionRepository(),
                new SmtpSendGateway(),
                messageGateway
        );
    }

    /**
     * Common MIME mapper for messages without a parent; it is also used by the outgoing-queue
     * sender and shares the same JsoupContentMerger INSTANCE.
     */
    @Provides
    SendToMessageMapper provideSendToMimeMessageMapper(AttachmentRepository attachmentRepository) {
        return new CommonSendToMimeMessageMapper(
                attachmentRepository,
                JsoupContentMerger.INSTANCE
        );
    }

    /**
     * SMTP send with a parent message, combining the parent mapper, SMTP session and gateway with
     * the IMAP connection and message repositories.
     */
    @Provides
    SendMessageWithParentInteractor provideSendMessageWithParentInteractor(
            CredentialRepository credentialRepository,
            SessionRepository sessionRepository,
            SendGateway sendGateway,
            Interceptors interceptors,
            MessageGateway messageGateway,
            MessageRepository messageRepository,
            AttachmentRepository attachmentRepository,
            ImapConnectionRepository imapConnectionRepository,
            PropertiesRepository propertiesRepository,
            ParentSendToMessageMapper parentSendToMessageMapper
                                                                          ) {
        // Arguments are positional and in a different order from the parameters: the mapper first,
        // interceptors fourth and the send gateway fifth. Match the
        // SendSmtpMessageWithParentInteractor constructor exactly when editing.
        return new SendSmtpMessageWithParentInteractor(parentSendToMessageMapper, credentialRepository, sessionRepository, interceptors, sendGateway, messageRepository,
                attachmentRepository, propertiesRepository, messageGateway, imapConnectionRepository);
    }

    /**
     * Rx wrapper around the draft interactor, so compose code can save drafts through the same Rx
     * style as sending.
     */
    @Provides
    RxSendMessageDraftInteractor provideRxSendMessageDraftInteractor(SendMessageDraftInteractor interactor) {
        return new MailRxSendMessageDraftInteractor(interactor);
    }

    /**
     * Rx wrapper for calendar event replies, built around a fresh event-reply interactor for each
     * injection.
     */
    @Provides
    RxSendMessageEventReplyInteractor provideRxSendMessageEventReplyInteractor(SendMessageEventReplyInteractor interactor) {
        return new MailRxSendMessageEventReplyInteractor(interactor);
    }

    /**
     * Drafts go through the IMAP draft interactor, which takes no SendGateway and so does not use
     * the SMTP gateway.
     */
    @Provides
    SendMessageDraftInteractor provideSendMessageDraftInteractor(
            CredentialRepository credentialRepository,
            SessionRepository sessionRepository,
            MessageRepository messageRepository,
            AttachmentRepository attachmentRepository,
            ImapConnectionRepository imapConnectionRepository,
            PropertiesRepository propertiesRepository,
            ParentSendToMessageMapper parentSendToMessageMapper
                                                                ) {
        // The parent mapper leads the constructor, and the IMAP connection repository comes last,
        // after the properties repository.
        return new SendImapMessageDraftInteractor(
                parentSendToMessageMapper,
                credentialRepository,
                sessionRepository,
                messageRepository,
                attachmentRepository,
                propertiesRepository,
                imapConnectionRepository
        );
    }

    /**
     * Event replies are sent over SMTP using a CalendarReplyToMimeMessageMapper instead of the
     * injected MIME mappers.
     */
    @Provides
    SendMessageEventReplyInteractor provideSendMessageEventReplyInteractor(
            CredentialRepository credentialRepository,
            SessionRepository sessionRepository,
            SendGateway sendGateway,
            MessageRepository messageRepository,
            PropertiesRepository propertiesRepository
                                                                          ) {
        // A new calendar reply mapper is created for each interactor; the other arguments follow
        // the parameter order.
        return new SendSmtpMessageEventReplyInteractor(
                new CalendarReplyToMimeMessageMapper(),
                credentialRepository,
                sessionRepository,
                sendGateway,
                messageRepository,
                propertiesRepository
        );
    }

    /**
     * Interactor that sends messages already stored in the outgoing repository.
     * MailQueueRepository depends on it, so it is rebuilt each time a queue repository is built.
     */
    @Provides
    SendOutgoingMessagesInteractor provideSendOutgoingMessagesInteractor(
            SendToMessageMapper sendToMessageMapper,
            PropertiesRepository propertiesRepository,
            CredentialRepository credentialRepository,
            SessionRepository sessionRepository,
            SendGateway sendGateway,
            MessageGateway messageGateway,
            OutgoingRepository outgoingRepository,
            OutgoingAttachmentStorage outgoingAttachmentStorage,
            AttachmentRepository attachmentRepository
                                                                        ) {
        // Constructor order: mapper, properties, credentials, session, outgoing repository,
        // gateway, message gateway, attachment storage, attachment repository. The outgoing
        // repository moves ahead of the gateway compared with the parameter list.
        return new SendSmtpOutgoingMessagesInteractor(
                sendToMessageMapper,
                propertiesRepository,
                credentialRepository,
                sessionRepository,
                outgoingRepository,
                sendGateway,
                messageGateway,
                outgoingAttachmentStorage,
                attachmentRepository
        );
    }

    /**
     * Source of identifiers for saved outgoing messages, with a new MailUuidProvider created per
     * injection.
     */
    @Provides
    UuidProvider provideUuidProvider() {
        return new MailUuidProvider();
    }

    /**
     * Crypto Storage bound to a FileStorage whose directory comes from a cache named
     * "crypto_store".
     */
    @Provides
    Storage provideStorage(
            Context context,
            AttachmentsStorageInteractor storageInteractor
                                 ) {
        // A new AndroidFileCacheDirFactory is made on every call and asked for the "crypto_store"
        // cache, so this binding depends on that name resolving to the same location each time.
        return new FileStorage(new AndroidFileCacheDirFactory(context).cache("crypto_store"), storageInteractor, context);
    }

    /**
     * Attachment storage for queued outgoing mail, placed in the "outgoing_attach_cache" cache
     * built in the same way as the crypto store.
     */
    @Provides
    OutgoingAttachmentStorage provideOutgoingAttachmentStorage(
            AttachmentsStorageInteractor storageInteractor,
            AttachmentRepository attachmentRepository,
            Context context
                                                                     ) {
        return new MailOutgoingAttachmentStorage(storageInteractor, attachmentRepository,
                new AndroidFileCacheDirFactory(context).cache("outgoing_attach_cache"));
    }

    @Provides
    @Named(LOCAL_INTERACTOR_TAG)
    @Singleton
    SearchMessagesInteractor provideLocalSearchMessagesInteractor(
            IDBMessageRepository messageRepository,
            IDBFolderRepository folderRepository
                                                                        ) {
        return new LocalSearchMessagesInteractor(
                messageRepository,
                folderRepository
        );
    }

    /**
     * Contact suggestions that combine cache, local and LDAP sources, passed to the interactor in
     * that order.
     */
    @Provides
    @Singleton
    IContactSuggestionInteractor provideContactSuggestionRepository(
            CacheContactSuggestionRepository cacheContactSuggestionRepository,
            LocalContactSuggestionRepository localContactSuggestionRepository,
            LdapContactSuggestionRepository ldapContactSuggestionRepository
                                                                          ) {
        return new ContactSuggestionInteractor(cacheContactSuggestionRepository, localContactSuggestionRepository, ldapContactSuggestionRepository);
    }

    @Provides
    @Named(REMOTE_INTERACTOR_TAG)
    @Singleton
    SearchMessagesInteractor provideRemoteSearchMessagesInteractor(
            IDBFolderRepository folderRepository,
            IImapGateway imapGateway
                                                                         ) {
        // The lambda receives (account, folders, metaMessage) but calls searchMessages with
        // (account, metaMessage, folders), then collects the results with toList(). Swapping the
        // lambda's order would pass the query where the folders belong.
        return new RemoteSearchMessagesInteractor(folderRepository,
                (account, folders, metaMessage) -> imapGateway.searchMessages(account, metaMessage, folders).toList());
    }

    /**
     * Fills compose fields using the Context, as one instance shared by the main compose
     * interactor.
     */
    @Provides
    @Singleton
    IComposeContractor.IFillComposeInteractor provideFillComposeInteractor(Context context) {
        return new FillComposeInteractor(context);
    }

    /**
     * Main compose interactor built from the load and fill interactors bound in this module plus
     * the attachment repository, all shared as singletons.
     */
    @Provides
    @Singleton
    IComposeContractor.IMainComposeInteractor provideMainComposeInteractor(
            IComposeContractor.ILoadMessageComposeInteractor loadMessageComposeInteractor,
            IComposeContractor.IFillComposeInteractor fillComposeInteractor,
            DBAttachmentRepository attachmentRepository
                                                                                 ) {
        return new MainComposeInteractor(
                loadMessageComposeInteractor,
                fillComposeInteractor,
                attachmentRepository
        );
    }

    /**
     * Signature handling for compose, which needs no dependencies.
     */
    @Provides
    @Singleton
    IComposeContractor.ISignatureComposeInteractor provideSignatureComposeInteractor() {
        return new SignatureComposeInteractor();
    }

    /**
     * Compose-side analytics built from the gateway and the send utilities. It is distinct from
     * the viewer AnalyticsInteractor further down, which lives in another package.
     */
    @Provides
    @Singleton
    AnalyticsInteractor provideAnalyticsInteractor(
            AnalyticsGateway analyticsGateway,
            AnalyticsSendUtils analyticsSendUtils
                                                         ) {
        return new AnalyticsInteractor(
                analyticsGateway,
                analyticsSendUtils
        );
    }

    /**
     * Loads messages for compose through the compose contract's message repository together with
     * the main database message repository.
     */
    @Provides
    @Singleton
    IComposeContractor.ILoadMessageComposeInteractor provideLoadMessageComposeInteractor(
            IComposeContractor.IMessageDBRepository messageDBRepository,
            IDBMessageRepository idbMessageRepository
                                                                                               ) {
        return new LoadMessageComposeInteractor(
                messageDBRepository,
                idbMessageRepository
        );
    }

    /**
     * Singleton message-providing interactor built from the account, folder and message
     * repositories, the fetcher and the IMAP gateway. It is shared by the transport interactor and
     * MailMessageRepository.
     */
    @Provides
    @Singleton
    ProvideMessageIntearctor provideReceiveMessageInteractor(
            IDBAccountRepository accountRepository,
            IDBFolderRepository folderRepository,
            IDBMessageRepository messageRepository,
            MessageFetcher messageFetcher,
            IImapGateway imapGateway
                                                                   ) {
        return new ProvideMessageInteractorImpl(
                accountRepository,
                folderRepository,
                messageRepository,
                messageFetcher,
                imapGateway
        );
    }

    /**
     * A single selection repository shared by the whole component, including the letters
     * interactor, so every consumer sees the same message selection.
     */
    @Provides
    @Singleton
    SelectionRepository provideSelectionRepository() {
        return new SelectionRepositoryImpl();
    }

    /**
     * Viewer analytics interactor built from the analytics gateway alone, and shared as a
     * singleton.
     */
    @Provides
    @Singleton
    IMailViewerContract.IAnalyticsInteractor provideViwerAnalyticsInteractor(AnalyticsGateway analyticsGateway) {
        // The fully qualified name is required because the simple name AnalyticsInteractor is
        // already imported for the compose package's class.
        return new com.bravenix.mail.viewer.domain.interactor.AnalyticsInteractor(
                analyticsGateway
        );
    }

    /**
     * Viewer message interactor that reads from the database and fetches from the server through a
     * RemoteMessagesRepository.
     */
    @Provides
    @Singleton
    IMailViewerContract.IMessageInteractor providerViewerMessageInteractor(
            IDBMessageRepository messageRepository,
            IImapGateway gateway
                                                                                 ) {

        // Fully qualified for the same reason: the imported MessageInteractor is the
        // domain.message class. The remote repository is created here around the gateway and is
        // not shared with anything else.
        return new com.bravenix.mail.viewer.domain.interactor.MessageInteractor(
                messageRepository,
                new RemoteMessagesRepository(
                        gateway
                )
        );
    }

    @Provides
    SecuritySettingsPresenter securitySettingsPresenter(
            CertificateInfoRepository certificateInfoRepository,
            RxScheduler scheduler
                                                              ) {
        return new SecuritySettingsPresenter(certificateInfoRepository, scheduler);
    }
}
