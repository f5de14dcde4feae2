package mail

import com.bravenix.mail.auth.model.entity.SecurityType
import com.bravenix.mail.di.AppComponent
import com.bravenix.mail.model.AccountType
import com.bravenix.mail.model.account.Account
import com.icegreen.greenmail.util.GreenMail
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The running program's component (mail.MyOfficeApp). */
fun appComponent(): AppComponent = (RuntimeEnvironment.getApplication() as MyOfficeApp).appComponent

/** An account of a GreenMail user as the sign-in screen fills it in: plain IMAP and SMTP. */
fun greenMailAccount(greenMail: GreenMail, email: String, password: String) = Account().apply {
    this.email = email
    name = email.substringBefore('@')
    this.password = password
    accountType = AccountType.IMAP
    imapHost = greenMail.imap.bindTo
    imapPort = greenMail.imap.port
    imapLogin = email
    imapSecurityType = SecurityType.NO
    smtpHost = greenMail.smtp.bindTo
    smtpPort = greenMail.smtp.port
    smtpLogin = email
    smtpSecurityType = SecurityType.NO
    // Robolectric's AccountManager refuses null user data, which a device stores
    refreshToken = ""
}

/** Signs the account in and creates it the way the sign-in screen does; returns it as stored. */
fun addProgramAccount(account: Account): Account {
    val component = appComponent()
    component.getAuthManager().rxAuth(account).blockingFirst()
    component.getAuthManager().createSyncAccount(account)
    // the passwords are kept with the device account, so they are stored once it exists
    component.privateDataStore().apply {
        storeText(account.email, "imap_password", account.password)
        storeText(account.email, "smtp_password", account.password)
    }
    return component.getDBAccountRepository().getAccountByEmail(account.email)
}

/** Runs the main looper, advancing its clock so the screens' frames (layout) run too, until [until] holds. */
fun settleMainLooper(until: (() -> Boolean)? = null) {
    repeat(if (until == null) 5 else 200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (until?.invoke() == true) return
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
}
