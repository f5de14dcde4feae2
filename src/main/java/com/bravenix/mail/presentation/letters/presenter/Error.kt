package com.bravenix.mail.presentation.letters.presenter

import com.bravenix.mail.presentation.letters.presenter.exceptions.LettersLoadingResultException

/**
 * Failure outcome of a letters load, carrying its cause.
 */
class Error(val ex: LettersLoadingResultException): LettersLoadingResult()
