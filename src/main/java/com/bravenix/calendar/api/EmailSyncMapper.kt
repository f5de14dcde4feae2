package com.bravenix.calendar.api

import com.bravenix.calendar.api.exceptions.UnauthorizedException
import f.b.d0
import f.b.l0.o
import java.util.concurrent.Callable

class EmailSyncMapper(
    private val impl: CalendarInteractorImpl,
    private val email: String
) : o<String, d0<SyncResult>> {

    override fun apply(rootUrl: String): d0<SyncResult> {
        // Only UnauthorizedException leads to one retry with the stored password. Other errors
        // pass through unchanged.
        return impl.sync(email, rootUrl).g(o { t ->
            if (t is UnauthorizedException) {
                impl.accountRepository.getPassword(email)
                    .b(o { password -> impl.auth(rootUrl, email, password) })
                    .a(d0.a(Callable { impl.sync(email, rootUrl) }))
            } else {
                d0.a(t)
            }
        })
    }
}
