/*
 * Each call to interactor builds a MailDecryptMessageInteractor over a real database from
 * MailDatabaseModule and repositories on it. Its crypto parts are bound to their EMPTY objects.
 * The single test feeds it an S/MIME attachment part and checks that both decrypt and
 * findSuitableCertificate answer with the licence result. The database and the MailServer are
 * closed after the test.
 */
package com.bravenix.mail.domain.message

import com.bravenix.cloudoffice.storage.android.AndroidInternalFileCache
import com.bravenix.cloudoffice.storage.attachments.AttachementIntent
import com.bravenix.cloudoffice.storage.domain.AttachmentContent
import com.bravenix.cloudoffice.storage.attachments.MailAttachmentsStorageInteractor
import com.bravenix.crypto.CryptoSettingsProvider
import com.bravenix.crypto.LicenseStatus
import com.bravenix.crypto.decryption.interactor.DecryptInteractor
import com.bravenix.crypto.model.CertificateEntry
import com.bravenix.crypto.repositories.certificate.CertificateValidator
import com.bravenix.crypto.repositories.store.RxStoreRepository
import com.bravenix.mail.di.MailDatabaseModule
import com.bravenix.mail.di.MailDatabaseModule_ProvideMailDatabaseFactory
import com.bravenix.mail.domain.message.MailDecryptMessageInteractor.DecryptionError
import com.bravenix.mail.model.structure.Structure
import com.bravenix.mail.repositories.accounts.db.DBAccountRepository
import com.bravenix.mail.repositories.folder.DBFolderRepository
import com.bravenix.mail.repositories.message.DBCertificateInfoRepository
import com.bravenix.mail.repositories.message.DBMessageRepository
import com.bravenix.remote.MailServer
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * No crypto provider is installed, so no licence is: reading an S/MIME message is refused before
 * any of its data is loaded.
 */
@RunWith(RobolectricTestRunner::class)
class DecryptionLicenceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MailServer()
    /**
     * The database is built through the module's generated provider, as the app builds it, and
     * stop closes it after each test.
     */
    private val database = MailDatabaseModule_ProvideMailDatabaseFactory.proxyProvideMailDatabase(MailDatabaseModule(), context)

    @After
    fun stop() {
        server.stop()
        database.close()
    }

    // Bound as the app binds them when no crypto provider is present.
    private fun interactor(): MailDecryptMessageInteractor {
        val accounts = DBAccountRepository(database.accountDao)
        val folders = DBFolderRepository(database.folderDao, null)
        return MailDecryptMessageInteractor(
            folders,
            server.attachments,
            DecryptInteractor.EMPTY,
            DBMessageRepository(database.messageDao, database.messageContactJoinDao, accounts, folders, database.outgoingMessageParentDao),
            MailAttachmentsStorageInteractor(context, object : AttachmentContent {
                // Every attachment content request fails with IllegalStateException, so neither
                // licence answer below can come from content having been read.
                override fun content(attachmentId: Int) = Single.error<java.io.InputStream>(IllegalStateException())
            }, AttachementIntent(), "attach_cache"),
            RxStoreRepository.EMPTY,
            AndroidInternalFileCache(context, "attach_cache"),
            CryptoSettingsProvider.EMPTY,
            DBCertificateInfoRepository(database.certificateInfoDao),
            accounts,
            CertificateValidator.EMPTY
        )
    }

    /**
     * A pkcs7-mime attachment named smime.p7m has the shape of an S/MIME encrypted body; the
     * remaining fields carry empty or zero values.
     */
    private val encryptedPart = object : Structure {
        override val sectionId = "1"
        override val mimeType = "application/pkcs7-mime"
        override val name = "smime.p7m"
        override val disposition = "attachment"
        override val contentId = ""
        override val size = 1024L
        override val charset = ""
        override val encoding = "base64"
        override val md5 = ""
        override val lines = 0
        override val content = ""
    }

    @Test
    fun decryptionAndCertificateLookupAreRefusedWithoutALicence() {
        // Precondition: the EMPTY settings report an invalid licence, which the rest of the test
        // depends on.
        assertTrue(CryptoSettingsProvider.EMPTY.licenseInfo().licenseStatus is LicenseStatus.InvalidStatus)

        // The viewer shows its licence dialog for this result.
        val result = interactor()
            .decrypt("alice@localhost", CertificateEntry.EMPTY, "pin", 1, 7, encryptedPart)
            .blockingGet()
        // assertSame compares identity, so the result must be that very InvalidLicense object.
        assertSame(DecryptMessageInteractor.DecryptionResult.InvalidLicense, result)

        // A fresh interactor is built, so nothing from the decrypt call carries over to the
        // lookup.
        val lookup = interactor().findSuitableCertificate("alice@localhost", 1, 7, encryptedPart)
            .test().await()
        // The lookup fails with DecryptionError.InvalidLicense instead of emitting a certificate.
        lookup.assertError(DecryptionError.InvalidLicense)
    }
}
