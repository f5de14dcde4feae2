/*
 * Exposes network connectivity to subscribers as a stream of boolean values.
 */
package com.bravenix.mail.gateways.network;

import io.reactivex.Flowable;

public interface INetworkStateGateway {

    Flowable<Boolean> getNetworkStateFlowable();
}
