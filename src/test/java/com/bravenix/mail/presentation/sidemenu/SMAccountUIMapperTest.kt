/*
 * Checks SMAccountUIMapper three ways: the header mapping, which takes an account count and a
 * boolean; the single-argument row mapping; and mapAccount. A smart account and an IMAP account,
 * both built with SMAccountBuilder, go through the same mapper. The expected English texts come
 * from the app resources of the Robolectric application.
 */
package com.bravenix.mail.presentation.sidemenu

import org.robolectric.RuntimeEnvironment
import com.bravenix.mail.auth.model.entity.SecurityType
import com.bravenix.mail.model.AccountType
import com.bravenix.mail.model.sidemenu.SMAccountBuilder
import com.bravenix.mail.presentation.sidemenu.presenter.SMAccountUIMapper
import com.bravenix.mail.presentation.sidemenu.uimodel.SideMenuItem
import com.bravenix.mail.utils.ResourceInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The side menu header and account rows: the combined (smart) mailbox shows the number of
 * accounts instead of an address, a "null" name is blanked, and a problem on either direction
 * marks the account.
 */
@RunWith(RobolectricTestRunner::class)
class SMAccountUIMapperTest {

    /**
     * The mapper gets its texts through ResourceInteractor on the Robolectric application, so the
     * expected strings depend on those resources.
     */
    private val mapper = SMAccountUIMapper(ResourceInteractor(RuntimeEnvironment.getApplication()))

    @Test
    fun headerAndAccountRows() {
        val smart = SMAccountBuilder().setId(-1).setName("x").setEmail("x").setType(AccountType.SMART)
            .setSecurityType(SecurityType.NO).createSMAccount()
        // With a count of 3, the smart header shows "3 accounts" where its address "x" would be,
        // and the folder manager button stays off.
        val header = mapper.map(smart, 3, false)
        assertEquals("All accounts", header.name)
        assertEquals("3 accounts", header.email)
        assertFalse(header.isEnableFolderManagerButton)

        // The name and the address both have spaces around them. The name " null " must map to an
        // empty name and the address must come back trimmed. Only the outgoing problem flag is
        // set, and that alone is enough for isHasProblem.
        val plain = SMAccountBuilder().setId(5).setName(" null ").setEmail(" bob@example.org ")
            .setType(AccountType.IMAP).setSecurityType(SecurityType.TLS_GOST).setUnreadCount(4)
            .setHasOutgoingProblem(true).createSMAccount()
        val plainHeader = mapper.map(plain, 1, false)
        assertEquals("", plainHeader.name)
        assertEquals("bob@example.org", plainHeader.email)
        assertTrue(plainHeader.isEnableFolderManagerButton)
        assertFalse(plainHeader.isNeedToShowSecurityPanel)

        // The single-argument map gives an ACCOUNT row, and the row carries the unread count of 4.
        val row = mapper.map(plain)
        assertEquals(SideMenuItem.SideMenuItemType.ACCOUNT, row.type)
        assertEquals(4, row.count)
        assertTrue(row.isHasProblem)
        assertTrue(mapper.mapAccount(plain).isHasProblem)
    }
}
