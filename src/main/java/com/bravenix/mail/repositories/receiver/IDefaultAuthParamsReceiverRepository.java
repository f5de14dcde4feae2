/*
 * Contract for a source that emits DefaultAuthParams over time as a Flowable.
 */
package com.bravenix.mail.repositories.receiver;

import com.bravenix.myofficeauth.model.DefaultAuthParams;

import io.reactivex.Flowable;

public interface IDefaultAuthParamsReceiverRepository {
    Flowable<DefaultAuthParams> getAuthParameters();
}
