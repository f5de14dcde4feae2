/*
 * Builds a fixed, ordered list of five mailbox entries and returns it through a Single. Each entry
 * pairs a label, an icon, a MailBoxType and a colour resource. Labels are resolved once through
 * the injected resource interactor, when the repository is constructed.
 */
package com.bravenix.newmail.repositories.mailbox

import com.bravenix.mail.R
import com.bravenix.mail.model.MailBox
import com.bravenix.mail.utils.IResourceInteractor
import com.bravenix.mail.utils.email.MailBoxType
import io.reactivex.Single

class NCTMailBoxRepository(
    resourceInteractor: IResourceInteractor
): MailBoxRepository {

    /**
     * The list is built eagerly in the constructor. Only the OTHER entry takes a different colour
     * from the four named providers.
     */
    private val availableMailboxes = listOf(
        MailBox(
            resourceInteractor.getString(R.string.my_office_box),
            R.drawable.ic_login_screen_myoffice,
            MailBoxType.PRIVATE_CLOUD,
            com.bravenix.ui.R.color.vds_gray_outline
        ),
        MailBox(
            resourceInteractor.getString(R.string.outlook_mailbox),
            R.drawable.ic_login_screen_outlook,
            MailBoxType.OUTLOOK,
            com.bravenix.ui.R.color.vds_gray_outline
        ),
        MailBox(
            resourceInteractor.getString(R.string.mailru_mailbox),
            R.drawable.ic_login_screen_mail_ru,
            MailBoxType.MAIL_RU,
            com.bravenix.ui.R.color.vds_gray_outline
        ),
        MailBox(
            resourceInteractor.getString(R.string.yandex_mailbox),
            R.drawable.ic_login_screen_yandex,
            MailBoxType.YANDEX,
            com.bravenix.ui.R.color.vds_gray_outline
        ),
        MailBox(
            resourceInteractor.getString(R.string.other_mailbox),
            R.drawable.ic_login_screen_add,
            MailBoxType.OTHER,
            R.color.nc_orange
        )
    )

    /**
     * fromCallable waits for a subscription, but it hands every subscriber the same prebuilt list
     * instance.
     */
    override fun availableMailboxes(): Single<List<MailBox>> =
        Single.fromCallable { availableMailboxes }

}
