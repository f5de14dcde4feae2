/*
 * Constructing an instance starts the radicale process and blocks until its port accepts
 * connections, so the instance is a running server until stop is called. The helpers send requests
 * with basic authentication to paths relative to principal. request returns the status and
 * headers, body returns the text, and mkcalendar and put throw IllegalStateException unless the
 * server reports success. event builds the text of a one-event calendar that tests can extend with
 * PEOPLE.
 */
package com.bravenix.calendar

import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files

/**
 * Radicale (Debian package) on a free loopback port with a temporary storage folder and one
 * htpasswd user, for the tests; [stop] ends the process.
 */
class Radicale(val user: String = "alice@example.org", val password: String = "secret") {
    private val dir: File = Files.createTempDirectory("radicale").toFile()
    /**
     * Port 0 picks a free port; the socket is closed at once so radicale can bind it.
     */
    val port: Int = ServerSocket(0).use { it.localPort }
    val base = "http://127.0.0.1:$port"
    /**
     * The @ is percent-encoded, so a user a@b appears as a%40b in the path.
     */
    val principal = "$base/${user.replace("@", "%40")}/"
    private val process: Process
    private val http = OkHttpClient()

    init {
        File(dir, "users").writeText("$user:$password\n")
        // The users file holds the password in plain text, as htpasswd_encryption = plain
        // requires; owner_only lets the user reach only their own collections.
        File(dir, "config").writeText(
            """
            [server]
            hosts = 127.0.0.1:$port
            [auth]
            type = htpasswd
            htpasswd_filename = ${dir}/users
            htpasswd_encryption = plain
            delay = 0
            [storage]
            filesystem_folder = ${dir}/data
            [rights]
            type = owner_only
            [logging]
            level = warning
            """.trimIndent()
        )
        // stderr is merged into the log file, whose text goes into the error if startup fails.
        process = ProcessBuilder("radicale", "-C", File(dir, "config").path)
            .redirectErrorStream(true).redirectOutput(File(dir, "log")).start()
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            try {
                // A successful connect within the 500 ms timeout means the server is listening.
                Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 500) }
                break
            } catch (e: Exception) {
                // Gives up at once if the process has exited, or after 20 seconds, and kills the
                // process before throwing.
                if (!process.isAlive || System.currentTimeMillis() > deadline) {
                    process.destroy()
                    throw IllegalStateException("Radicale did not start: " + File(dir, "log").readText())
                }
                Thread.sleep(100)
            }
        }
    }

    fun request(method: String, path: String, body: String? = null, type: String = "text/calendar"): okhttp3.Response {
        val request = Request.Builder().url(principal + path)
            .header("Authorization", Credentials.basic(user, password))
            .method(method, body?.let { RequestBody.create(MediaType.parse(type), it) })
            .build()
        // The body is closed right away, so callers can read the code and headers but not the
        // body.
        return http.newCall(request).execute().also { it.body()?.close() }
    }

    fun body(path: String): String = http.newCall(
        Request.Builder().url(principal + path).header("Authorization", Credentials.basic(user, password)).build()
    ).execute().use { it.body()!!.string() }

    fun mkcalendar(name: String, displayName: String) {
        val xml = "<?xml version=\"1.0\"?><C:mkcalendar xmlns:D=\"DAV:\" xmlns:C=\"urn:ietf:params:xml:ns:caldav\">" +
            "<D:set><D:prop><D:displayname>$displayName</D:displayname></D:prop></D:set></C:mkcalendar>"
        // MKCALENDAR must answer 201 Created; any other code throws.
        check(request("MKCALENDAR", "$name/", xml, "application/xml").code() == 201)
    }

    /**
     * Any 2xx status passes, which covers both new and replaced files.
     */
    fun put(path: String, ics: String) = check(request("PUT", path, ics).isSuccessful)

    fun stop() {
        process.destroy()
        dir.deleteRecursively()
    }

    companion object {
        /**
         * DTSTAMP, DTSTART and DTEND are fixed, with DTEND one hour after DTSTART. extra goes
         * inside the VEVENT just before its end, and calName adds X-WR-CALNAME at calendar level.
         * Every line ends in CRLF.
         */
        fun event(uid: String, summary: String, extra: String = "", calName: String? = null) =
            "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//test//EN\r\n" +
                (calName?.let { "X-WR-CALNAME:$it\r\n" } ?: "") +
                "BEGIN:VEVENT\r\nUID:$uid\r\nDTSTAMP:20260101T000000Z\r\nDTSTART:20260110T100000Z\r\n" +
                "DTEND:20260110T110000Z\r\nSUMMARY:$summary\r\n$extra" +
                "END:VEVENT\r\nEND:VCALENDAR\r\n"

        /** An organizer, one attendee who accepted and a reminder 15 minutes before. */
        const val PEOPLE = "ORGANIZER:mailto:alice@example.org\r\n" +
            "ATTENDEE;CN=Bob;PARTSTAT=ACCEPTED;ROLE=REQ-PARTICIPANT:mailto:bob@example.org\r\n" +
            "BEGIN:VALARM\r\nACTION:DISPLAY\r\nDESCRIPTION:Soon\r\nTRIGGER:-PT15M\r\nEND:VALARM\r\n"
    }
}
