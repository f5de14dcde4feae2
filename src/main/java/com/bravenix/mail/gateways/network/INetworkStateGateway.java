package com.bravenix.mail.gateways.network;

import f.b.i_2;

public interface INetworkStateGateway {

    /**
     * Emits whether any internet-capable network is currently counted as available.
     */
    i_2<Boolean> getNetworkStateFlowable();
}
