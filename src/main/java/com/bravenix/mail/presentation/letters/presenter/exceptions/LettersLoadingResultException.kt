/*
 * Declares the sealed error type carried by LettersLoadingResult.Error.
 */
package com.bravenix.mail.presentation.letters.presenter.exceptions

sealed class LettersLoadingResultException
