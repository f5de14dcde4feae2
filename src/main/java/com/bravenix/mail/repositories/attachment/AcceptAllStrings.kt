/*
 * String predicate returning true for every input, filtering nothing out.
 */
package com.bravenix.mail.repositories.attachment

object AcceptAllStrings : (String) -> Boolean {
    override fun invoke(it: String) = true
}
