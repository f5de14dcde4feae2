/*
 * Declares the Dagger bindings for the letters list, folders, search and compose screens. Each
 * @Provides method takes its dependencies from the object graph and returns what the graph hands
 * out for one type. Three methods pass a concrete instance through unchanged as an interface:
 * IFoldersInteractor, IFoldersPresenter and SelectionInteractor. The others build a compose
 * presenter, a search presenter, a search mapper, the letters presenter and a message transport by
 * hand. Only provideMessageTransport and provideLetterPresenter carry @Singleton, so a component
 * keeps one of each, while every other method runs again on each request; provideMessageTransport
 * also registers a broadcast receiver as a side effect.
 */
package com.bravenix.newmail.di.module.component;

import android.content.Context;
import android.content.IntentFilter;

import com.bravenix.calendar.api.AccountsRepository;
import com.bravenix.calendar.api.SyncSettingsRepository;
import com.bravenix.cloudoffice.feedback.ui.Feedback;
import com.bravenix.cloudoffice.storage.attachments.AttachmentsStorageInteractor;
import com.bravenix.crypto.CryptoSettingsProvider;
import com.bravenix.crypto.repositories.certificate.CertificateValidator;
import com.bravenix.crypto.repositories.certificate.RxCertificateRepository;
import com.bravenix.crypto.repositories.store.RxStoreRepository;
import com.bravenix.mail.analytics.AnalyticsGateway;
import com.bravenix.mail.compose.IComposeContractor;
import com.bravenix.mail.compose.model.MessageIntentTransformer;
import com.bravenix.mail.compose.model.MessageTransport;
import com.bravenix.mail.compose.model.ServiceMessageTransport;
import com.bravenix.mail.compose.model.interactor.AnalyticsInteractor;
import com.bravenix.mail.compose.model.interactor.contacts.IContactSuggestionInteractor;
import com.bravenix.mail.compose.presenter.ComposePresenter;
import com.bravenix.mail.domain.folders.FoldersInteractor;
import com.bravenix.mail.domain.folders.IFoldersInteractor;
import com.bravenix.mail.domain.letters.AccountsHelper;
import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.domain.message.DraftInteractor;
import com.bravenix.mail.domain.message.IMessageInteractor;
import com.bravenix.mail.domain.message.MessageInteractor;
import com.bravenix.mail.domain.message.ProvideMessageIntearctor;
import com.bravenix.mail.domain.message.SearchMessagesInteractor;
import com.bravenix.mail.gateways.network.INetworkStateGateway;
import com.bravenix.mail.presentation.folders.presenter.FoldersPresenter;
import com.bravenix.mail.presentation.folders.presenter.IFoldersPresenter;
import com.bravenix.mail.presentation.letters.presenter.LetterUIMapper;
import com.bravenix.mail.presentation.letters.presenter.LettersPresenter;
import com.bravenix.mail.presentation.letters.presenter.LettersPresenter_Factory;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.attachment.DBAttachmentRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.CertificateInfoRepository;
import com.bravenix.mail.search.fragment.domain.interactor.IAccountInteractor;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResponseMapper;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResultPresenter;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResultPresenterImpl;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.rx.RxScheduler;
import com.bravenix.mail.viewer.IMailViewerContract;
import com.bravenix.mail.viewer.domain.interactor.AttachmentInteractor;
import com.bravenix.newmail.crypto.RxPersonalCertificateRepository;
import com.bravenix.newmail.crypto.RxSecuritySettingsRepository;
import com.bravenix.newmail.domain.message.SelectionInteractor;
import com.bravenix.newmail.domain.message.SelectionInteractorImpl;
import com.bravenix.newmail.domain.sync.SyncInteractor;
import com.bravenix.ping.InternetAvailabilityRepository;
import com.bravenix.ping.result.InternetResult;

import dagger.Provides;

import io.reactivex.Flowable;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The module has no state of its own. Each per-method Dagger factory receives an instance of it
 * and calls one method on it, which is why the methods are instance methods and package-private,
 * reachable from factories in the same package.
 */
@dagger.Module
public class LettersModule {

    /**
     * Unscoped, so every injection of IComposePresenter builds a new ComposePresenter. Each
     * dependency's lifetime comes from its own binding; the MessageTransport that arrives here is
     * the component-wide one from provideMessageTransport. The constructor takes its arguments in
     * a different order from this parameter list: attachmentInteractor comes before
     * folderRepository and messageTransport, and cryptoSettingsProvider before rxStoreRepository.
     * When adding or moving a dependency, match the constructor's order rather than this list.
     */
    @Provides
    IComposeContractor.IComposePresenter provideComposePresenter(IComposeContractor.IAccountComposeInteractor accountComposeInteractor,
                                                                 IComposeContractor.ILoadMessageComposeInteractor loadMessageComposeInteractor,
                                                                 IComposeContractor.IFillComposeInteractor fillComposeInteractor,
                                                                 IComposeContractor.ISignatureComposeInteractor signatureComposeInteractor,
                                                                 IComposeContractor.IMainComposeInteractor mainComposeInteractor,
                                                                 IContactSuggestionInteractor contactSuggestionInteractor,
                                                                 DraftInteractor draftInteractor,
                                                                 AnalyticsInteractor analyticsInteractor,
                                                                 IResourceInteractor resourceInteractor,
                                                                 RxScheduler rx2Scheduler,
                                                                 Feedback feedback,
                                                                 MessageInteractor messageInteractor,
                                                                 IMailViewerContract.IMessageInteractor iMessageInteractor,
                                                                 ProvideMessageIntearctor provideMessageIntearctor,
                                                                 DBAttachmentRepository attachmentRepository,
                                                                 AttachmentsStorageInteractor storageInteractor,
                                                                 IDBFolderRepository folderRepository,
                                                                 MessageTransport messageTransport,
                                                                 AttachmentInteractor attachmentInteractor,
                                                                 RxSecuritySettingsRepository rxSecuritySettingsRepository,
                                                                 RxStoreRepository rxStoreRepository,
                                                                 RxPersonalCertificateRepository rxPersonalCertificateRepository,
                                                                 CryptoSettingsProvider cryptoSettingsProvider,
                                                                 RxCertificateRepository rxCertificateRepository,
                                                                 CertificateInfoRepository certificateInfoRepository,
                                                                 CertificateValidator certificateValidator) {

        return new ComposePresenter(
                accountComposeInteractor,
                loadMessageComposeInteractor,
                fillComposeInteractor,
                signatureComposeInteractor,
                mainComposeInteractor,
                contactSuggestionInteractor,
                draftInteractor,
                analyticsInteractor,
                resourceInteractor,
                rx2Scheduler,
                feedback,
                messageInteractor,
                iMessageInteractor,
                provideMessageIntearctor,
                attachmentRepository,
                storageInteractor,
                attachmentInteractor,
                folderRepository,
                messageTransport,
                rxSecuritySettingsRepository,
                cryptoSettingsProvider,
                rxStoreRepository,
                rxCertificateRepository,
                certificateInfoRepository,
                certificateValidator
        );
    }

    @Singleton
    @Provides
    MessageTransport provideMessageTransport(Context context, MessageIntentTransformer messageIntentTransformer) {
        // The object is passed to registerReceiver below, so ServiceMessageTransport must be a
        // BroadcastReceiver as well as a MessageTransport. It keeps both the Context and the
        // MessageIntentTransformer it is given here.
        ServiceMessageTransport messageTransport = new ServiceMessageTransport(context, messageIntentTransformer);
        // The filter holds a single action. A broadcast reaches this transport only when its
        // Intent action equals that literal exactly, so any sender has to use the same string.
        IntentFilter filter = new IntentFilter();
        filter.addAction("send_message_intent_filter");
        // Registering before returning means the transport is already listening when its first
        // consumer, such as the compose presenter, receives it. The registration is made on the
        // injected Context, not on any screen.
        context.registerReceiver(messageTransport, filter);
        return messageTransport;
    }

    /**
     * Adapts LetterUIMapper to the function that SearchResponseMapper takes. The method reference
     * is bound to this particular letterUIMapper instance, so every mapping call on the wrapper
     * forwards to letterUIMapper.map. The method is unscoped, so each request builds a new wrapper
     * around whatever LetterUIMapper the graph supplies.
     */
    @Provides
    SearchResponseMapper provideSearchResponseMapper(LetterUIMapper letterUIMapper) {
        return new SearchResponseMapper(letterUIMapper::map);
    }

    @Provides
    SearchResultPresenter provideSearchResultPresenter(IAccountInteractor accountInteractor,
                                                       ICurrentMailboxInfoRepository currentMailboxInfoRepository,
                                                       IDBAccountRepository dbAccountRepository,
                                                       IDBFolderRepository dbFolderRepository,
                                                       RxScheduler rx2Scheduler,
                                                       SearchResponseMapper searchResponseMapper,
                                                       IResourceInteractor resourceInteractor,
                                                       @Named("Remote") SearchMessagesInteractor remoteSearchInteractor,
                                                       @Named("Local") SearchMessagesInteractor localSearchInteractor) {
        return new SearchResultPresenterImpl(
                accountInteractor,
                currentMailboxInfoRepository,
                resourceInteractor,
                dbAccountRepository,
                dbFolderRepository,
                rx2Scheduler,
                searchResponseMapper,
                remoteSearchInteractor,
                localSearchInteractor);
    }

    /**
     * Exposes the FoldersInteractor binding under its interface and returns the instance
     * unchanged, adding no scope. Its lifetime is whatever the FoldersInteractor binding gives it.
     * provideLetterPresenter below receives it through this interface.
     */
    @Provides
    IFoldersInteractor provideFolderInteractor(FoldersInteractor foldersInteractor) {
        return foldersInteractor;
    }

    /**
     * Returns the injected FoldersPresenter as IFoldersPresenter without wrapping it. Whether two
     * requests get the same presenter depends only on how FoldersPresenter itself is bound.
     */
    @Provides
    IFoldersPresenter provideFoldersPresenter(FoldersPresenter foldersPresenter){
        return foldersPresenter;
    }

    @Provides
    @Singleton
    LettersPresenter provideLetterPresenter(ILettersInteractor lettersInteractor,
                                            RxScheduler rxScheduler,
                                            SelectionInteractor selectionInteractor,
                                            IMessageInteractor messageInteractor,
                                            SyncInteractor syncInteractor,
                                            INetworkStateGateway networkStateGateway,
                                            IResourceInteractor resourceInteractor,
                                            IFoldersInteractor folderInteractor,
                                            AccountsHelper accountsHelper,
                                            SyncSettingsRepository syncSettingsRepository,
                                            AccountsRepository calendarAccountRepository,
                                            AnalyticsGateway analyticsGateway,
                                            InternetAvailabilityRepository<Flowable<InternetResult>> internetAvailabilityRepository,
                                            LetterUIMapper letterUIMapper){
        // The fourteen dependencies go to LettersPresenter_Factory.newLettersPresenter in exactly
        // the order they are listed. The internet repository is requested with its full generic
        // type, InternetAvailabilityRepository<Flowable<InternetResult>>. Dagger matches keys
        // including type arguments, so the graph must bind that exact parameterized type.
        return LettersPresenter_Factory.newLettersPresenter(lettersInteractor, rxScheduler, selectionInteractor, messageInteractor,
                syncInteractor, networkStateGateway, resourceInteractor, folderInteractor, accountsHelper, syncSettingsRepository,
                calendarAccountRepository, analyticsGateway, internetAvailabilityRepository, letterUIMapper);
    }

    /**
     * Binds SelectionInteractorImpl as SelectionInteractor; provideLetterPresenter consumes it.
     * The instance is returned as is, so its reuse follows the SelectionInteractorImpl binding.
     */
    @Provides
    SelectionInteractor provideSelectionInteractor(SelectionInteractorImpl selectionInteractorImpl){
        return selectionInteractorImpl;
    }
}
