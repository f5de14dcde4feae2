/*
 * Syncs one email against a root URL; on UnauthorizedException alone it authenticates again with
 * the stored password and syncs once more, while other errors pass through.
 */
package com.bravenix.calendar.api

import com.bravenix.calendar.api.exceptions.UnauthorizedException
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.Callable

class EmailSyncMapper(
    private val impl: CalendarInteractorImpl,
    private val email: String
) : Function<String, Single<SyncResult>> {

    override fun apply(rootUrl: String): Single<SyncResult> {
        return impl.sync(email, rootUrl).onErrorResumeNext(Function { t ->
            if (t is UnauthorizedException) {
                // The retry is deferred so it starts only after auth completes, and its own errors
                // are not caught again.
                impl.accountRepository.getPassword(email)
                    .flatMapCompletable(Function { password -> impl.auth(rootUrl, email, password) })
                    .andThen(Single.defer(Callable { impl.sync(email, rootUrl) }))
            } else {
                Single.error(t)
            }
        })
    }
}
