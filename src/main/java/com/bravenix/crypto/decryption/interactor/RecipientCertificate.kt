package com.bravenix.crypto.decryption.interactor

/**
 * A recipient entry of an encrypted message, naming the certificate it was encrypted for.
 */
interface RecipientCertificate
