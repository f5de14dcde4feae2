/*
 * Runs a UDP DNS responder on a loopback thread and swaps the data source of the shared minidns
 * resolver so every lookup reaches it; tearDown restores the original. The responder answers SRV
 * with port 443 on localhost and MX with localhost. Any other type gets an empty NO_ERROR reply.
 * Each question is recorded so the test can check which lookups were made and in which order.
 */
package com.bravenix.calendar

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.minidns.dnsmessage.DnsMessage
import org.minidns.hla.ResolverApi
import org.minidns.record.Data
import org.minidns.record.MX
import org.minidns.record.Record
import org.minidns.record.SRV
import org.minidns.source.DnsDataSource
import org.minidns.source.NetworkDataSource
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import com.bravenix.calendar.remote.connection.SardineClient
import com.bravenix.calendar.remote.discover.dns.DnsLookup
import com.bravenix.calendar.remote.discover.wellknown.WellKnownImpl
import com.bravenix.calendar.remote.repository.RemoteRepositoryImpl

/**
 * CalDAV discovery of a bare domain, with the DNS lookups pointed at a small DNS server on this
 * machine that answers the SRV and MX records of "localhost".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestCalendarApp::class)
class DiscoveryTest {
    /**
     * Port 0 takes any free loopback port; it is bound at construction, so it is known before the
     * responder starts.
     */
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
    /**
     * Written by the responder thread and read by the test thread, hence the synchronized blocks.
     */
    private val questions = mutableListOf<String>()
    private lateinit var original: DnsDataSource

    @Before
    fun setUp() {
        Thread {
            val buffer = ByteArray(1500)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                // Closing the socket in tearDown makes receive throw, which ends the thread.
                try { socket.receive(packet) } catch (e: IOException) { break }
                // Copied to the received length because the same buffer is reused for every
                // packet.
                val query = DnsMessage(packet.data.copyOf(packet.length))
                val q = query.question
                synchronized(questions) { questions.add("${q.type} ${q.name}") }
                val answer: Data? = when (q.type) {
                    Record.TYPE.SRV -> SRV(0, 0, 443, "localhost")
                    Record.TYPE.MX -> MX(10, "localhost")
                    else -> null
                }
                // Built from the query, so the reply keeps the query's id and question; the QR
                // flag marks it as a response.
                val reply = query.asBuilder().setQrFlag(true).setRecursionAvailable(true)
                    .setResponseCode(DnsMessage.RESPONSE_CODE.NO_ERROR)
                // The answer gets a TTL of 60 seconds; other record types get a reply with no
                // answer.
                answer?.let { reply.addAnswer(Record(q.name, q.type, Record.CLASS.IN, 60, it, false)) }
                val bytes = reply.build().toArray()
                socket.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
            }
        }.start()
        // ResolverApi.INSTANCE is shared, so the swap affects every lookup in the JVM until
        // tearDown.
        val client = ResolverApi.INSTANCE.client
        original = client.dataSource
        // every query goes to the server above, whichever DNS server the resolver picked
        client.dataSource = object : NetworkDataSource() {
            // Ignores the address and port the resolver chose.
            override fun query(message: DnsMessage, address: InetAddress, port: Int): DnsMessage =
                super.query(message, InetAddress.getLoopbackAddress(), socket.localPort)
        }
    }

    @After
    fun tearDown() {
        ResolverApi.INSTANCE.client.dataSource = original
        socket.close()
    }

    @Test
    fun bareDomainIsLookedUpThroughSrvThenWellKnown() {
        val remote = RemoteRepositoryImpl(SardineClient(), DnsLookup(), WellKnownImpl())
        // Names may come back with a trailing dot, so it is trimmed before comparing.
        assertEquals("localhost", remote.discoverSRV("example.test").blockingGet().trimEnd('.'))
        // Exactly one lookup was made, the SRV record for _caldavs._tcp; each recorded name is
        // normalised to one trailing dot.
        assertEquals(listOf("SRV _caldavs._tcp.example.test."), questions.map { it.trimEnd('.') + "." })
        // Cleared so that the next assertion sees only the lookups made by checkUrl.
        questions.clear()

        // "localhost" answers no CalDAV on https, so after the SRV target and the well-known
        // address were tried the first error is given back
        val app = RuntimeEnvironment.getApplication() as TestCalendarApp
        app.addAccount("alice@example.org", "secret", null)
        val error = try {
            app.interactor.checkUrl("alice@example.org", "secret", "localhost").subscribeOn(Schedulers.io()).blockingGet()
            null
        } catch (e: RuntimeException) { e.cause }
        assertTrue(error.toString(), error is IOException)
        // The order is checked too: the SRV lookup comes before the MX lookup.
        assertEquals(listOf("SRV _caldavs._tcp.localhost.", "MX localhost."), synchronized(questions) { questions.map { it.trimEnd('.') + "." } })
    }
}
