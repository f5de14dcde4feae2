/*
 * A FoldersInteractor is built over the database's folders and two JDK proxies. The first proxy is
 * an IMAP gateway that logs each call and answers with success, or with an error once
 * serverRefuses is set. The second is a mailbox info repository that only knows the current
 * account. The presenters are driven through their rename and create entry points on trampoline
 * schedulers, so every chain finishes inside the call and the lists can be checked right after.
 * Work and Projects exist in the database before each test.
 */
package com.bravenix.mail.presentation.folders

import com.bravenix.mail.R
import com.bravenix.mail.domain.folders.FoldersInteractor_Factory
import com.bravenix.mail.model.folder.Folder
import com.bravenix.mail.presentation.folders.presenter.FoldersPresenter_Factory
import com.bravenix.mail.presentation.folders.view.IFoldersView
import com.bravenix.mail.presentation.folders.view.RenameFolderDialogView
import com.bravenix.mail.protocol.MailTestEnv
import com.bravenix.mail.protocol.imap.IImapGateway
import com.bravenix.mail.repositories.current.ICurrentMailboxInfoRepository
import com.bravenix.mail.repositories.folder.DBFolderRepository
import com.bravenix.mail.utils.ResourceInteractor
import com.bravenix.mail.utils.rx.RxScheduler
import com.bravenix.newmail.models.exception.CreateFolderExcpetion
import com.bravenix.newmail.presentation.presenter.folders.RenameFolderPresenterImpl
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import javax.mail.MessagingException

/**
 * Folder management rules over the app's database: reserved and taken names are refused before
 * anything reaches the server; an accepted rename goes to the server and is undone in the database
 * when the server refuses it.
 */
@RunWith(RobolectricTestRunner::class)
class FolderNameRulesTest {
    private val env = MailTestEnv()
    private val account = env.account("alice@localhost")
    private val resources = ResourceInteractor(env.context)
    private val folders = DBFolderRepository(env.database.folderDao, resources)
    private val serverCalls = mutableListOf<String>()
    private var serverRefuses = false
    /**
     * Each call is logged as its name followed by its arguments after the first, joined by arrows.
     * The rename below is logged as "renameFolder Work -> Reports" and a creation as "createFolder
     * Reports".
     */
    private val gateway = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IImapGateway::class.java)) { _, method, args ->
        serverCalls += method.name + args.drop(1).joinToString(prefix = " ", separator = " -> ")
        // serverRefuses is read on each call, so flipping it mid-test changes only the calls that
        // follow.
        if (serverRefuses) Completable.error(MessagingException("refused")) else Completable.complete()
    } as IImapGateway
    /**
     * Any other method throws, so the interactor may only ask for the current account.
     */
    private val current = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICurrentMailboxInfoRepository::class.java)) { _, method, _ ->
        if (method.name == "getCurrentAccountFlowable") Flowable.just(account) else throw UnsupportedOperationException(method.name)
    } as ICurrentMailboxInfoRepository
    private val interactor = FoldersInteractor_Factory.newFoldersInteractor(current, env.accounts, folders, gateway)
    /**
     * Trampoline runs each task on the calling thread, queued after any task already running
     * there.
     */
    private val rx = object : RxScheduler {
        override fun getComputationScheduler() = Schedulers.trampoline()
        override fun getIOScheduler() = Schedulers.trampoline()
        override fun getMainThreadScheduler() = Schedulers.trampoline()
        override fun getNewThreadScheduler() = Schedulers.trampoline()
        override fun getSingleScheduler() = Schedulers.trampoline()
        override fun getTimerScheduler() = Schedulers.trampoline()
    }
    private val work = folder("Work").also { folders.save(it) }

    init {
        folders.save(folder("Projects"))
        // Errors RxJava cannot hand to a subscriber are swallowed; because the handler is global,
        // tearDown resets it.
        RxJavaPlugins.setErrorHandler { }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        env.stop()
    }

    private fun folder(name: String) = Folder().apply { accountId = account.id; this.name = name; fullName = name; folderType = 0 }

    @Test
    fun renameDialogRefusesReservedAndTakenNamesAndHandsOnANewOne() {
        val messages = mutableListOf<String>()
        val accepted = mutableListOf<String>()
        val presenter = RenameFolderPresenterImpl(interactor, resources, rx)
        presenter.onAttach(object : RenameFolderDialogView {
            override fun showMessage(message: String) { messages += message }
            override fun updateName(name: String) { accepted += name }
            override fun setOnInvalidNameListener(listener: RenameFolderDialogView.InvalidNameListener) {}
            override fun showKeyboard() {}
            override fun hide() {}
        })

        // "sent" is refused as a reserved name.
        presenter.onRenameApproved(work, "sent")
        // "Projects" is refused as already taken.
        presenter.onRenameApproved(work, "Projects")
        presenter.onRenameApproved(work, "Reports")

        // There is one message per refused name, in call order: reserved first, then taken.
        assertEquals(listOf(resources.getString(R.string.incorrect_folder_name), resources.getString(R.string.folder_already_exist)), messages)
        assertEquals(listOf("Reports"), accepted)
        // Even the accepted name makes no gateway call, since the dialog only passes it on through
        // updateName.
        assertEquals(emptyList<String>(), serverCalls)
    }

    @Test
    fun renameGoesToTheServerAndIsUndoneWhenTheServerRefuses() {
        val notes = mutableListOf<String>()
        val presenter = FoldersPresenter_Factory.newFoldersPresenter(interactor, rx, resources)
        // Everything is delegated to IFoldersView.STUB except showNotification, the only output
        // checked.
        presenter.onAttach(object : IFoldersView by IFoldersView.STUB {
            override fun showNotification(message: String) { notes += message }
        }, account.id)

        presenter.onRenameApproved(work, "Reports")
        assertEquals(listOf("renameFolder Work -> Reports"), serverCalls)
        // The database holds the new full name once the server has accepted it.
        assertEquals("Reports", folders.getFolderById(work.id).blockingGet().fullName)

        serverRefuses = true
        // The folder is re-read so the rename starts from the folder as stored, now named Reports.
        presenter.onRenameApproved(folders.getFolderById(work.id).blockingGet(), "Archive2")
        // The refused rename is rolled back: the stored name is still Reports, not Archive2.
        assertEquals("Reports", folders.getFolderById(work.id).blockingGet().name)
        // There is exactly one notification, for the refused rename; the accepted rename showed
        // none.
        assertEquals(listOf(resources.getString(R.string.error_folder_rename)), notes)
    }

    @Test
    fun creatingATakenNameIsRefusedWithoutAskingTheServer() {
        // Projects is already stored for this account, so creation fails with
        // CreateFolderExcpetion.
        interactor.createFolder(folder("Projects")).test().assertError(CreateFolderExcpetion::class.java)
        assertEquals(emptyList<String>(), serverCalls)

        interactor.createFolder(folder("Reports")).test().assertComplete()
        // A free name reaches the server once.
        assertEquals(listOf("createFolder Reports"), serverCalls)
    }
}
