package com.bravenix.remote.crypto.models

/**
 * Set of messages security related flags (none, encrypt, sign).
 */
class SecurityType {
    /**
     * Bit flags: SIGN_AND_ENCRYPT is SIGN or ENCRYPT, so sign() and encrypt() both accept 3.
     */
    companion object {
        const val NONE = 0
        const val SIGN = 1
        const val ENCRYPT = 2
        const val SIGN_AND_ENCRYPT = 3
    }

    fun none(flag: Int) = flag == (NONE)

    fun sign(flag: Int) = flag and SIGN != 0

    fun encrypt(flag: Int) = flag and ENCRYPT != 0

    fun signAndEncrypt(flag: Int) = flag == SIGN_AND_ENCRYPT
}
