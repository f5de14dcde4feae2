/*
 * Holds the LDAP attribute names and filter templates; each template leaves %s slots for escaped
 * values, each followed by a '*' for prefix matching.
 */
package com.bravenix.contactsync.ldap

internal const val NAME = "displayName"

internal const val AVATAR = "jpegPhoto"

internal const val MAIL = "mail"

internal const val CERTIFICATE = "userSMIMECertificate"

internal const val orFilter = "(|%s)"

/**
 * Expands to (|(displayName=%s*)(mail=%s*)), which takes the name first and then the email.
 */
internal val filter = String.format("(|(%s=%s*)(%s=%s*))", NAME, "%s", MAIL, "%s")

internal val onlyMailFilter = String.format("(%s=%s*)", MAIL, "%s")

internal val onlyNameFilter = String.format("(%s=%s*)", NAME, "%s")
