/*
 * Robolectric tests of checkUrl and auth against a Radicale server. setUp adds an account with no
 * calendar URL, so each test starts with nothing stored. A correct password must return the
 * principal and store it, and a wrong one must end in UnauthorizedException with nothing stored. A
 * plain HTTP server must be refused with NotDavResourceException.
 */
package com.bravenix.calendar

import com.bravenix.calendar.api.exceptions.NotDavResourceException
import com.bravenix.calendar.api.exceptions.UnauthorizedException
import com.sun.net.httpserver.HttpServer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = TestCalendarApp::class)
class CheckUrlTest {
    private lateinit var radicale: Radicale
    private lateinit var app: TestCalendarApp
    private val email = "alice@example.org"

    @Before
    fun setUp() {
        radicale = Radicale()
        app = RuntimeEnvironment.getApplication() as TestCalendarApp
        app.addAccount(email, radicale.password, null)
    }

    @After
    fun tearDown() = radicale.stop()

    /**
     * Returns null when the block succeeds. The blocking calls wrap checked errors in
     * RuntimeException, so the cause is returned when present, otherwise the exception itself.
     */
    private fun error(block: () -> Unit): Throwable? =
        try { block(); null } catch (e: RuntimeException) { e.cause ?: e }

    @Test
    fun rightAddressAndPasswordPassAndAreStored() {
        val interactor = app.interactor
        // checkUrl gets an empty password here and still returns the principal; auth then runs
        // with the real password, and the URL is passed on.
        val url = interactor.checkUrl(email, "", radicale.principal)
            .flatMap { interactor.auth(it, email, radicale.password).toSingleDefault(it) }
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(radicale.principal, url)
        assertEquals(url, app.accountsRepository.getCalendarUrl(email).blockingGet())
    }

    @Test
    fun wrongPasswordEndsInUnauthorized() {
        val e = error {
            app.interactor.checkUrl(email, "wrong", radicale.principal)
                .flatMapCompletable { app.interactor.auth(it, email, "wrong") }
                .subscribeOn(Schedulers.io()).blockingAwait()
        }
        assertTrue(e.toString(), e is UnauthorizedException)
        // A failed check must leave no URL stored.
        assertEquals(null, app.accountsRepository.getCalendarUrl(email).blockingGet())
    }

    @Test
    fun addressThatIsNoDavResourceIsRefused() {
        val plain = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path answers 200 with length -1, which HttpServer sends as a response with no
        // body.
        plain.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        plain.start()
        try {
            val e = error {
                app.interactor.checkUrl(email, radicale.password, "http://127.0.0.1:${plain.address.port}/site")
                    .subscribeOn(Schedulers.io()).blockingGet()
            }
            assertTrue(e.toString(), e is NotDavResourceException)
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            plain.stop(0)
        }
    }
}
