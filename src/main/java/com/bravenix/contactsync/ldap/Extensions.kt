/*
 * Builds an LDAP search filter from a name and/or an email by escaping each value and inserting it
 * into the prefix-match templates from LdapParameters.
 */
package com.bravenix.contactsync.ldap

internal fun constructPredicate(name: String = "", email: String = ""): String {
    return when {
        // With both values set, the filter matches either attribute by prefix; for example, name
        // "Ann" and email "a(b" give (|(displayName=Ann*)(mail=a\28b*)).
        email.isNotBlank() && name.isNotBlank() -> {
            String.format(filter, name.escapeLdapFilterValue(), email.escapeLdapFilterValue())
        }
        email.isNotBlank() -> {
            String.format(onlyMailFilter, email.escapeLdapFilterValue())
        }
        name.isNotBlank() -> {
            String.format(onlyNameFilter, name.escapeLdapFilterValue())
        }
        else -> {
            // Both values blank, which includes calling with the default arguments, throws instead
            // of returning a filter.
            throw IllegalStateException()
        }
    }
}

// Escapes characters that have a special meaning in LDAP search filters (RFC 4515).
private fun String.escapeLdapFilterValue(): String {
    // Escaping '*' keeps user input from acting as a wildcard; only the '*' in the template does.
    val builder = StringBuilder(length)
    for (char in this) {
        when (char) {
            '\\' -> builder.append("\\5c")
            '*' -> builder.append("\\2a")
            '(' -> builder.append("\\28")
            ')' -> builder.append("\\29")
            '\u0000' -> builder.append("\\00")
            else -> builder.append(char)
        }
    }
    return builder.toString()
}
