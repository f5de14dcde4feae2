/*
 * Checks two things: the logs repository packs the cached logs directory into one zip offered
 * through a content URI, and a missing directory gives an empty list. The zip is read back through
 * the content resolver using the URI the repository returned.
 */
package com.bravenix.newmail.repositories.files

import android.content.Context
import com.bravenix.cloudoffice.storage.android.AndroidFileCacheDirFactory
import com.bravenix.contactsync.ldap.clearFileProviderRoots
import java.io.File
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CachedLogsRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val repository = CachedLogsRepository(context)

    @Before
    fun setUp() = clearFileProviderRoots()

    @Test
    fun logsAreCombinedIntoOneZipOfferedThroughTheFileProvider() {
        // Creates the cache directory the repository reads from; the second test skips this step
        // to cover the missing-folder case.
        val logs = AndroidFileCacheDirFactory(context).cache(CACHED_LOGS_DIR).cacheFile().apply { mkdirs() }
        File(logs, "1.log").writeText("first\n")

        // A first call builds the zip. Rewriting the log and calling again shows that the second
        // archive is built from the current contents, not reused.
        repository.logs().blockingGet()
        File(logs, "1.log").writeText("again\n")
        val file = repository.logs().blockingGet()

        assertEquals(COMBINED_ZIP_LOGS_FILE_NAME, file.name())
        assertEquals("com.bravenix.mail.files", file.uri().authority)
        // The single entry holds only the new text, so nothing from the earlier archive was
        // appended.
        ZipInputStream(context.contentResolver.openInputStream(file.uri())!!).use { zip ->
            assertEquals(COMBINED_LOGS_FILE_NAME, zip.nextEntry!!.name)
            assertEquals("again\n", zip.reader().readText())
        }
    }

    @Test
    fun noLogsFolderGivesNoLogs() {
        assertEquals(emptyList<Any>(), repository.getAllLogs())
    }
}
