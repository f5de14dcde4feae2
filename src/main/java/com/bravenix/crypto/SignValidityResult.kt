package com.bravenix.crypto

/**
 * Sealed, so a `when` over the outcomes of a signature check can be exhaustive.
 */
sealed class SignValidityResult {
    object ValidSignature : SignValidityResult()
    object InvalidSignature : SignValidityResult()
}
