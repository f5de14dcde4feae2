package com.bravenix.contactsview

/**
 * A recipient as the contacts field shows it.
 */
interface InputContact {
    val email: String
    val name: String
    val isValid: Boolean
}
