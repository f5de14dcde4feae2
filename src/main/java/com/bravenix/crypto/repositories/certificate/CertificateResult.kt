/*
 * A sealed base, so that when-expressions over its subclasses, such as AbsentCertificateResult,
 * can be exhaustive.
 */
package com.bravenix.crypto.repositories.certificate

sealed class CertificateResult
