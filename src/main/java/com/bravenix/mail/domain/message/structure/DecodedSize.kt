/*
 * Estimates a part's decoded size from its encoded size, using a fixed factor chosen by transfer
 * encoding.
 */
package com.bravenix.mail.domain.message.structure

class DecodedSize(private val size: Int, private val encoding: String) {

    companion object {

        private const val QUITED_PRINTABLE = "quoted-printable"
        private const val QUITED_PRINTABLE_MODIFICATOR = 0.44

        private const val BASE_64 = "base64"
        private const val BASE_64_MODIFICATOR = 0.75

    }

    /**
     * Matching is exact and case-sensitive, so "BASE64" returns the size unchanged.
     */
    fun getSize(): Int = when (encoding) {

        BASE_64 -> (size * BASE_64_MODIFICATOR).toInt()

        QUITED_PRINTABLE -> (size * QUITED_PRINTABLE_MODIFICATOR).toInt()

        else -> size
    }
}
