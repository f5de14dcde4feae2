/*
 * Checks that the folder ids marked as expanded in the side panel tree are stored in shared
 * preferences and survive a new repository instance. Expanding 7, 3 and 7 again and then
 * collapsing 7 leaves only 3 stored. The test also checks that the repository's flow reports the
 * stored list after the changes.
 */
package com.bravenix.mail.repositories.folder

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FolderExpansionTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun expandedFoldersOfTheSidePanelTreeAreKeptAcrossInstancesAndFollowCollapses() {
        val panel = RxSharedPreferencesFolderSettingsRepository(SharedPreferencesFolderSettingsRepository(context))
        // test() subscribes a recording observer before any change, so every list the flow emits
        // is kept for the check below.
        val updates = panel.expandedIdFlow().test()

        panel.saveExandedId(7).blockingAwait()
        panel.saveExandedId(3).blockingAwait()
        panel.saveExandedId(7).blockingAwait()
        panel.saveCollapsedId(7).blockingAwait()

        // preference changes are announced on the main thread, each with the ids stored by then
        shadowOf(Looper.getMainLooper()).idle()
        // distinct() folds repeated emissions together, so the check only fixes the order of the
        // different lists: first empty, then only 3.
        assertEquals(listOf(emptyList(), listOf(3L)), updates.values().distinct())
        updates.dispose()
        // A fresh pair of repositories over the same context reads the same preferences, so 3 must
        // still be there without any in-memory state.
        val reopened = RxSharedPreferencesFolderSettingsRepository(SharedPreferencesFolderSettingsRepository(context))
        assertEquals(listOf(3L), reopened.expandedId().blockingGet())
    }
}
