/*
 * A CertificateResult subtype carrying a list of recipient strings as absentRecipients.
 */
package com.bravenix.crypto.repositories.certificate

class AbsentCertificateResult(val absentRecipients: List<String>) : CertificateResult()
