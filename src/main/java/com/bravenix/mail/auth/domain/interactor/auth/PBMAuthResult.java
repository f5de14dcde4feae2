package com.bravenix.mail.auth.domain.interactor.auth;

/**
 * Result of signing an account in to the push backend (PBM) and subscribing it.
 */
public enum PBMAuthResult {
    SUCCESS,
    FAILURE
}
