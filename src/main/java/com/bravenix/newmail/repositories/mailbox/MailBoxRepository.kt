/*
 * Supplies the list of selectable mailboxes as a one-shot RxJava Single.
 */
package com.bravenix.newmail.repositories.mailbox

import com.bravenix.mail.model.MailBox
import io.reactivex.Single

interface MailBoxRepository {
    fun availableMailboxes(): Single<List<MailBox>>
}
