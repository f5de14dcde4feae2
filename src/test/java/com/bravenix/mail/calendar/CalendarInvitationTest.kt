/*
 * Checks one meeting request from start to finish. ICSCalendar parses the iCalendar text into an
 * event, and CalendarHelper turns the same text into an insert intent for the device calendar.
 * CalendarHelper also builds a reply for one attendee, and the test parses that reply back to
 * recover the answer. The last test wires a private data store and the system AccountManager under
 * CalendarDecorateAccountRepository to see which password calendar sign-in receives. The tests
 * share only the invitation text and the address constants; each test builds its own objects.
 */
package com.bravenix.mail.calendar

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.provider.CalendarContract
import com.bravenix.calendar.android.accounts.AccountsRepositoryImpl
import com.bravenix.calendar.api.AccountsTypeProvider
import com.bravenix.mail.di.CryptographerModule
import com.bravenix.mail.di.CryptographerModule_ProvideDataCryptographerFactory
import com.bravenix.mail.di.CryptographerModule_ProvidePrivateDataStoreFactory
import com.bravenix.mail.repositories.CalendarDecorateAccountRepository
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository_Factory
import com.bravenix.stubs.keystore.AndroidKeyStoreStandIn
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Robolectric supplies the Android framework classes used here (Intent, CalendarContract,
 * AccountManager) on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarInvitationTest {

    // As an Exchange server sends it: a Windows zone name and escaped commas.
    private val invitation = """
        BEGIN:VCALENDAR
        VERSION:2.0
        PRODID:-//test//EN
        METHOD:REQUEST
        BEGIN:VEVENT
        UID:planning-1@localhost
        DTSTAMP:20261217T010000Z
        DTSTART;TZID=W. Europe Standard Time:20261220T100000
        DTEND;TZID=W. Europe Standard Time:20261220T113000
        SUMMARY:Planning\, review
        LOCATION:Room 4
        ORGANIZER;CN=Bob:mailto:$BOB
        ATTENDEE;PARTSTAT=NEEDS-ACTION;RSVP=TRUE:mailto:$CAROL
        ATTENDEE;PARTSTAT=NEEDS-ACTION;RSVP=TRUE:mailto:$ALICE
        END:VEVENT
        END:VCALENDAR
    """.trimIndent().replace("\n", "\r\n")

    /**
     * Gives the expected epoch milliseconds for a wall-clock time on 20 December 2026 in
     * Europe/Berlin. DTSTART at 10:00 in the Windows zone name must resolve to the same instant;
     * Berlin is UTC+1 in December, so berlin(10, 0) is 09:00 UTC.
     */
    private fun berlin(hour: Int, minute: Int) =
        ZonedDateTime.of(2026, 12, 20, hour, minute, 0, 0, ZoneId.of("Europe/Berlin")).toInstant().toEpochMilli()

    @Test
    fun invitationIsReadAndGoesToTheDeviceCalendar() {
        val event = ICSCalendar().parseCalendar(invitation)

        // The escaped comma in SUMMARY is read back as a plain comma.
        assertEquals("Planning, review", event.title)
        assertEquals("Room 4", event.location)
        assertEquals(berlin(10, 0), event.startMillis)
        assertEquals(berlin(11, 30), event.endMillis)
        assertEquals(BOB, event.organizer)
        // The attendees come in file order and the organizer is appended last, all joined by
        // commas without spaces.
        assertEquals("$CAROL,$ALICE,$BOB", event.emails)

        val intent = CalendarHelper.addToCalendar(invitation)
        // getLongExtra defaults to 0, so a missing begin time fails the equality check instead of
        // throwing.
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        assertEquals("Planning, review", intent.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(berlin(10, 0), intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals("$CAROL,$ALICE,$BOB", intent.getStringExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun replyCarriesTheAnswerOfTheAttendeeToTheOrganizer() {
        // Each of the three definite answers must give a reply addressed to the organizer and
        // marked as a REPLY. Passing the reply text as the assertion message prints the whole
        // reply when it fails.
        for (answer in listOf(ResponseType.ACCEPTED, ResponseType.DECLINED, ResponseType.TENTATIVE)) {
            val reply = CalendarHelper.createEventReply(ALICE, invitation, answer)

            assertEquals(BOB, reply.organizerEmail)
            assertTrue(reply.replyContent, reply.replyContent.contains("METHOD:REPLY"))
            // The organiser's client reads the answer of the sender back from the reply.
            assertEquals(answer, CalendarHelper.parseCalendar(BOB, ALICE, reply.replyContent).responseType)
        }
        // UNDEFINED gives an empty organizer and empty content rather than an error, so callers
        // must check for empty strings.
        val none = CalendarHelper.createEventReply(ALICE, invitation, ResponseType.UNDEFINED)
        assertEquals("", none.organizerEmail)
        assertEquals("", none.replyContent)
    }

    @Test
    fun calendarSignInFallsBackToTheImapPassword() {
        // Installed before the data cryptographer is provided, because the store built next
        // depends on that cryptographer.
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        val accountManager = AccountManager.get(context)
        val module = CryptographerModule()
        // Builds the private data store through the generated module factories, from a data
        // cryptographer and a system accounts repository over the same AccountManager.
        val store = CryptographerModule_ProvidePrivateDataStoreFactory.proxyProvidePrivateDataStore(
            module,
            CryptographerModule_ProvideDataCryptographerFactory.proxyProvideDataCryptographer(module, context),
            SystemAccountsRepository_Factory.newSystemAccountsRepository(context, accountManager)
        )
        // Saves Alice's IMAP password in the private store; the third argument is left empty.
        store.storeAccount(ALICE, "imap-secret", "").blockingAwait()
        // Points AccountsRepositoryImpl at accounts of ACCOUNT_TYPE, the type of the Account
        // created below.
        val type = object : AccountsTypeProvider {
            override fun getAccountsType(): Maybe<String> = Maybe.just(ACCOUNT_TYPE)
        }
        val accounts = CalendarDecorateAccountRepository(AccountsRepositoryImpl(accountManager, type), store)

        val account = Account(ALICE, ACCOUNT_TYPE)
        // A cleared password and an empty one both fall back to the IMAP password held in the
        // private store.
        accountManager.clearPassword(account)
        assertEquals("imap-secret", accounts.getPassword(ALICE).blockingGet())
        accountManager.setPassword(account, "")
        assertEquals("imap-secret", accounts.getPassword(ALICE).blockingGet())

        // A non-empty password in AccountManager takes precedence over the stored IMAP password.
        accountManager.setPassword(account, "caldav-secret")
        assertEquals("caldav-secret", accounts.getPassword(ALICE).blockingGet())
    }

    /**
     * The addresses are compile-time constants, so the invitation template above can embed them.
     */
    companion object {
        const val ALICE = "alice@localhost"
        const val BOB = "bob@localhost"
        const val CAROL = "carol@localhost"
        const val ACCOUNT_TYPE = "com.bravenix.mail"
    }
}
