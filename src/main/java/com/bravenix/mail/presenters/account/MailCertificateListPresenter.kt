/*
 * Backs the certificate picker. Rows and store entries are matched by mapping each store entry for
 * the account's email through CertificateToItemUiMapper and comparing the result with the row.
 * checkCertificateAvailable uses that match to check a tapped row and validate its certificate.
 * certificateItemClicked uses it to replace the account's stored certificate record. Work runs on
 * one shared IO scope, and view updates switch to the main dispatcher. accountId is set by the
 * load methods and read later by findEntry and emptyCertificateClicked. attach must be called
 * before any method that touches the view.
 */
package com.bravenix.mail.presenters.account

import com.bravenix.crypto.model.CertificateEntry
import com.bravenix.crypto.model.CertificateHolder
import com.bravenix.crypto.repositories.certificate.CertificateValidator
import com.bravenix.crypto.repositories.store.StoreRepository
import com.bravenix.mail.model.CertificateInfo
import com.bravenix.mail.model.account.CertificateItemUI
import com.bravenix.mail.presenters.account.loadCertificateList as loadCertificates
import com.bravenix.mail.presenters.account.refreshCertificateList as refreshCertificates
import com.bravenix.mail.repositories.accounts.db.IDBAccountRepository
import com.bravenix.mail.repositories.message.CertificateInfoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.security.cert.X509Certificate
import java.text.DateFormat
import java.util.Date
import javax.security.auth.x500.X500Principal

/**
 * Lists the store's certificates for the account's email; the picked one is kept in
 * CertificateInfoRepository as the account's personal certificate.
 */
class MailCertificateListPresenter(
    val dbAccountRepository: IDBAccountRepository,
    val storeRepository: StoreRepository,
    val certificateHolder: CertificateHolder,
    private val certificateInfoRepository: CertificateInfoRepository,
    private val certificateValidator: CertificateValidator
) : CertificateListPresenter {

    /**
     * Read directly by loadCertificateList, so calling it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var certificateListView: CertificateListView

    /** The shown certificates; list item i is certificates[i - 1]. */
    var certificates: List<X509Certificate> = emptyList()

    /**
     * SupervisorJob keeps one failed coroutine from cancelling its siblings or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Stays 0 until a load, refresh or loadAccountEmail call sets it. findEntry and
     * emptyCertificateClicked use this value, not their callers' ids.
     */
    private var accountId = 0L

    override fun attach(view: CertificateListView) {
        certificateListView = view
    }

    override fun detach() {
        // Only the children are cancelled, so the scope stays usable and a later attach and load
        // can launch again.
        scope.coroutineContext.cancelChildren()
    }

    override fun loadCertificateList(accountId: Long) {
        this.accountId = accountId
        certificateListView.showProgress()
        // Progress is shown on the calling thread before the listing starts on the IO scope.
        scope.launch { loadCertificates(accountId) }
    }

    override fun refresh(accountId: Long) {
        this.accountId = accountId
        scope.launch { refreshCertificates(accountId) }
    }

    override fun loadAccountEmail(accountId: Long) {
        this.accountId = accountId
        scope.launch {
            // An unknown account, or one without an email, ends the coroutine and shows nothing.
            val email = dbAccountRepository.getAccountById(accountId)?.email ?: return@launch
            withContext(Dispatchers.Main) { certificateListView.showUserEmail(email) }
        }
    }

    override fun checkCertificateAvailable(position: Int, item: CertificateItemUI) {
        // Row 0 is the "no certificate" entry: getOrNull(-1) is null, so nothing happens. Row 3
        // checks certificates[2].
        val certificate = certificates.getOrNull(position - 1) ?: return
        certificateListView.showSelectionProgress()
        scope.launch {
            // The store lookup runs on IO, then the view calls are made on the main dispatcher.
            val available = findEntry(item) != null
            withContext(Dispatchers.Main) {
                certificateListView.hideSelectionProgress()
                when {
                    !available -> certificateListView.showCertificateNotAvailable()
                    // Availability is checked first, so a certificate missing from the store
                    // reports not-available even if it would also be invalid.
                    !certificateValidator.validateCertificate(certificate) ->
                        certificateListView.showCertificateNotValid()
                    else -> certificateListView.certificateValid(position)
                }
            }
        }
    }

    override fun emptyCertificateClicked() {
        // Errors are dropped and nothing waits for the removal to finish.
        certificateInfoRepository.removeCertificate(accountId).onErrorComplete().subscribe()
    }

    override fun certificateItemClicked(accountId: Long, item: CertificateItemUI) {
        scope.launch {
            // No matching store entry means nothing is saved.
            val entry = findEntry(item) ?: return@launch
            val info = certificateInfo(accountId, entry)
            // The old record is removed before the new one is inserted. A failure in either step
            // is swallowed and the coroutine simply ends.
            certificateInfoRepository.removeCertificate(accountId)
                .andThen(certificateInfoRepository.insertCertificate(info))
                .ignoreElement()
                .onErrorComplete()
                .blockingAwait()
        }
    }

    /** Shows the account's stored certificate as selected, or the "no certificate" entry. */
    fun selectCertificate(accountId: Long) {
        // Matching is by serial number as a decimal string, the same form certificateInfo stores.
        scope.launch {
            val serial = certificateInfoRepository.getCertificatesForAccount(accountId)
                .map { it.serialNumber }
                .onErrorComplete()
                .blockingGet()
            // An empty lookup gives a null serial, which matches nothing. If the stored serial
            // matches certificates[2], index is 2 and row 3 is selected. No match gives -1, which
            // selects row 0.
            val index = certificates.indexOfFirst { it.serialNumber.toString() == serial }
            withContext(Dispatchers.Main) { certificateListView.setSelection(index + 1) }
        }
    }

    private suspend fun findEntry(item: CertificateItemUI): CertificateEntry? {
        // Uses the accountId field, so the account from the last load call decides which email is
        // searched.
        val email = dbAccountRepository.getAccountById(accountId)?.email ?: return null
        // Returns the first entry whose mapped row equals the item, so two identical rows resolve
        // to the same entry.
        return storeRepository.certificatesByEmail(email = listOf(email))
            .firstOrNull { CertificateToItemUiMapper(it, certificateHolder) == item }
    }

    private fun certificateInfo(accountId: Long, entry: CertificateEntry): CertificateInfo {
        // The cast throws ClassCastException for a non-X.509 entry.
        val certificate = entry.certificate as X509Certificate
        return object : CertificateInfo {
            /**
             * Validity bounds are stored as epoch milliseconds and the serial as a decimal string.
             * A missing O or CN attribute is stored as "".
             */
            override val accountId = accountId
            override val id = 0L
            override val notBefore = certificate.notBefore.time
            override val notAfter = certificate.notAfter.time
            override val serialNumber = certificate.serialNumber.toString()
            override val issuerOrganization = attribute(certificate.issuerX500Principal, "O")
            override val ownerOrganization = attribute(certificate.subjectX500Principal, "O")
            override val ownerName = attribute(certificate.subjectX500Principal, "CN")
            override val storeName = entry.store.type
            override val alias = entry.alias
        }
    }

    /** Turns a store entry into a list row: owner, organizations and validity dates. */
    object CertificateToItemUiMapper {
        /**
         * Every field feeds findEntry's equality check, so changing the fields or the date format
         * here changes which rows match.
         */
        operator fun invoke(entry: CertificateEntry, holder: CertificateHolder): CertificateItemUI {
            // A non-X.509 entry maps to CertificateItemUI.EMPTY.
            val certificate = entry.certificate as? X509Certificate ?: return CertificateItemUI.EMPTY
            // A new formatter is built on each call, in the default locale's medium style.
            val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
            return CertificateItemUI(
                attribute(certificate.subjectX500Principal, "CN"),
                attribute(certificate.subjectX500Principal, "O"),
                attribute(certificate.issuerX500Principal, "O"),
                format.format(certificate.notBefore ?: Date(0)),
                format.format(certificate.notAfter ?: Date(0))
            )
        }
    }
}

/** The value of one attribute (e.g. CN, O) of an X.500 name, or "" if it has none. */
private fun attribute(principal: X500Principal, key: String): String =
    principal.getName(X500Principal.RFC2253)
        .split(Regex("(?<!\\\\),"))
        .map { it.trim() }
        .firstOrNull { it.startsWith("$key=", ignoreCase = true) }
        ?.substringAfter('=')
        ?.replace("\\", "")
        ?: ""
