/*
 * Declares a Dagger component that depends only on its Needs interface and injects
 * SearchResultFragment. Unlike the letters and side panel components, here the presenter itself is
 * a provision method, so its construction and scope belong to whoever implements Needs.
 */
package com.bravenix.mail.di.main;

import com.bravenix.mail.domain.letters.ILettersInteractor;
import com.bravenix.mail.model.message.MessageFactory;
import com.bravenix.mail.protocol.imap.IImapGateway;
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository;
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository;
import com.bravenix.mail.repositories.folder.IDBFolderRepository;
import com.bravenix.mail.repositories.message.IDBMessageRepository;
import com.bravenix.mail.repositories.smart.ISmartRepository;
import com.bravenix.mail.search.fragment.domain.presenter.SearchResultPresenter;
import com.bravenix.mail.search.fragment.view.SearchResultFragment;
import com.bravenix.mail.utils.rx.RxScheduler;

import dagger.Component;

@Component(dependencies = SearchFrComponent.Needs.class)
public interface SearchFrComponent {

    interface Needs {

        RxScheduler rx2Scheduler();

        /**
         * Read on each inject call and must not return null. The implementer decides whether
         * fragments share one presenter.
         */
        SearchResultPresenter searchPresenter();

        IDBMessageRepository dbMessageRepository();

        IDBAccountRepository accountRepository();

        IDBFolderRepository folderRepository();

        ICurrentMailboxInfoRepository accountInfoRepository();

        IImapGateway imapGateway();

        MessageFactory messageFactory();

        ILettersInteractor letterInteractor();

        ISmartRepository getSmartRepository();
    }

    /**
     * Sets only the search result presenter on the fragment.
     */
    void inject(SearchResultFragment fragment);
}
