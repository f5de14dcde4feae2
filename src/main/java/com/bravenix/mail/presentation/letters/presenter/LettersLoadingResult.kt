package com.bravenix.mail.presentation.letters.presenter

/**
 * Sealed, so a `when` over load results can be exhaustive.
 */
sealed class LettersLoadingResult
