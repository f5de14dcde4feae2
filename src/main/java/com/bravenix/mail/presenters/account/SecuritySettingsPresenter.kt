package com.bravenix.mail.presenters.account

/**
 * Reads and changes an account's sign/encrypt flags and certificate auto-save setting.
 */
interface SecuritySettingsPresenter {
    fun attach(securitySettingsView: SecuritySettingsView)
    fun detach()
    fun loadSecuritySettings(accountId: Long)
    fun switchAutoSaveCertificates(accountId: Long)
    fun switchSecuritySettings(accountId: Long, flag: Int, enable: Boolean)
}
