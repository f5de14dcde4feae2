package com.bravenix.mail.presentation.letters.presenter.exceptions

/** The mail server failed to answer the load. */
object ServerException : LettersLoadingResultException()
