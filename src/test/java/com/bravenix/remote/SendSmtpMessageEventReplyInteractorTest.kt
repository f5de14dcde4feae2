/*
 * Answers a calendar invitation with each response type through
 * SendSmtpMessageEventReplyInteractor, then reads the reply back from the organizer's inbox. Each
 * round appends a fresh invitation to ALICE's inbox and sends one answer. The reply is parsed with
 * Biweekly to check its method and each attendee's participation status. Each answer also empties
 * ALICE's inbox, so the next round's invitation is the only message there.
 */
package com.bravenix.remote

import biweekly.Biweekly
import biweekly.parameter.ParticipationStatus
import com.bravenix.remote.crypto.SSLProperty
import com.bravenix.remote.models.EventResponseType
import com.bravenix.remote.models.MessageReference
import com.bravenix.remote.repositories.SmtpPropertiesRepository
import com.bravenix.remote.repositories.SmtpSendGateway
import com.bravenix.remote.repositories.SmtpSessionRepository
import com.bravenix.remote.usecases.CalendarReplyToMimeMessageMapper
import com.bravenix.remote.usecases.SendSmtpMessageEventReplyInteractor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.mail.internet.InternetAddress

class SendSmtpMessageEventReplyInteractorTest {
    private val server = MailServer()

    @After
    fun stop() = server.stop()

    /**
     * iCalendar content lines end in CRLF, so the trimmed text has its line feeds replaced. BOB is
     * the organizer, and ALICE and CAROL both start as NEEDS-ACTION attendees.
     */
    private val invitation = """
        BEGIN:VCALENDAR
        VERSION:2.0
        PRODID:-//test//EN
        METHOD:REQUEST
        BEGIN:VEVENT
        UID:planning-1@localhost
        DTSTAMP:20261217T010000Z
        DTSTART:20261220T100000Z
        DTEND:20261220T110000Z
        SUMMARY:Planning
        ORGANIZER;CN=Bob:mailto:$BOB
        ATTENDEE;PARTSTAT=NEEDS-ACTION;RSVP=TRUE:mailto:$CAROL
        ATTENDEE;PARTSTAT=NEEDS-ACTION;RSVP=TRUE:mailto:$ALICE
        END:VEVENT
        END:VCALENDAR
    """.trimIndent().replace("\n", "\r\n")

    /**
     * Appends the invitation to ALICE's inbox as a text/calendar body with method REQUEST and
     * returns its folder and uid.
     */
    private fun invite(): MessageReference {
        val message = server.newMimeMessage().apply {
            setFrom(InternetAddress(BOB))
            setRecipients(javax.mail.Message.RecipientType.TO, ALICE)
            subject = "Invitation: Planning"
            setContent(invitation, "text/calendar; charset=UTF-8; method=REQUEST")
        }
        return MessageReference.create("INBOX", server.append(ALICE, "INBOX", message))
    }

    @Test
    fun answersTheOrganizerWithTheParticipationStatus() = runBlocking {
        val interactor = SendSmtpMessageEventReplyInteractor(
            CalendarReplyToMimeMessageMapper(),
            server.credentials,
            SmtpSessionRepository(),
            SmtpSendGateway(),
            server.messages,
            SmtpPropertiesRepository(SSLProperty.EMPTY)
        )
        // mapOf keeps insertion order, so the answers go out as accepted, declined, then
        // tentative.
        val expected = mapOf(
            EventResponseType.ACCEPTED to ParticipationStatus.ACCEPTED,
            EventResponseType.DECLINED to ParticipationStatus.DECLINED,
            EventResponseType.TENTATIVE to ParticipationStatus.TENTATIVE
        )
        for ((response, status) in expected) {
            interactor.sendMessage(ALICE, response, invite())

            // lastReceived reads the highest-numbered message, which after each round is the
            // newest reply.
            val reply = server.lastReceived(BOB)
            assertEquals("Invitation: Planning", reply.subject)
            assertTrue(reply.contentType, reply.isMimeType("text/calendar"))
            assertTrue(reply.contentType, reply.contentType.contains("method=REPLY"))
            val calendar = Biweekly.parse(reply.inputStream.reader().readText()).first()
            assertEquals("REPLY", calendar.method.value)
            // Attendees keyed by address: only ALICE's status changes, while CAROL's stays as in
            // the invitation.
            val attendees = calendar.events.single().attendees.associate { it.email to it.participationStatus }
            assertEquals(status, attendees[ALICE])
            assertEquals(ParticipationStatus.NEEDS_ACTION, attendees[CAROL])
            // The answered invitation is removed from the inbox.
            assertEquals(emptyList<String>(), server.subjects(ALICE, "INBOX"))
        }
        // One reply per response type reached the organizer.
        assertEquals(3, server.subjects(BOB, "INBOX").size)
    }
}
