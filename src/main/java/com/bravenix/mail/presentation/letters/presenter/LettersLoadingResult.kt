package com.bravenix.mail.presentation.letters.presenter

import com.bravenix.mail.presentation.letters.presenter.exceptions.LettersLoadingResultException

/**
 * Sealed, so a `when` over load results can be exhaustive.
 */
sealed class LettersLoadingResult {

    /**
     * Failure outcome of a letters load, carrying its cause.
     */
    class Error(val ex: LettersLoadingResultException): LettersLoadingResult()

    /** The connection checks passed, or the load finished without error. */
    object Success : LettersLoadingResult()
}
