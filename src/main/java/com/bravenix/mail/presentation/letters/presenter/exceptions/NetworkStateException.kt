package com.bravenix.mail.presentation.letters.presenter.exceptions

/** The device has no network connection. */
object NetworkStateException : LettersLoadingResultException()
