package com.bravenix.mail.presentation.letters.presenter.exceptions

/** The network is up but the internet availability check failed, or the server timed out. */
object InternetException : LettersLoadingResultException()
