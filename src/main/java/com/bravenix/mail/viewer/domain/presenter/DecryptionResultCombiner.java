/*
 * RxJava BiFunction that keeps the first of two combined values, cast to a DecryptionResult, and
 * drops the second; a single shared instance serves all callers, as the constructor is private.
 */
package com.bravenix.mail.viewer.domain.presenter;

import com.bravenix.mail.domain.message.DecryptMessageInteractor;

import io.reactivex.functions.BiFunction;

import kotlin.Unit;

public final class DecryptionResultCombiner implements BiFunction {
    public static final DecryptionResultCombiner INSTANCE = new DecryptionResultCombiner();

    private DecryptionResultCombiner() {
    }

    @Override
    public final Object apply(Object decryptionResult, Object unit) throws Exception {
        // A first value of any other type throws ClassCastException here, while null passes the
        // cast.
        DecryptMessageInteractor.DecryptionResult result = (DecryptMessageInteractor.DecryptionResult) decryptionResult;
        // The second value is ignored. The decryption result is returned unchanged.
        return result;
    }
}
