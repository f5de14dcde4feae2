/*
 * Tracks how many networks with internet capability are connected and publishes whether at least
 * one is. init() first scans the networks that exist now and emits that count, then registers this
 * object as a callback so onAvailable and onLost move a running counter up or down. Every count
 * goes into one subject, and getNetworkStateFlowable turns those counts into true or false.
 * Nothing is emitted until init() runs.
 */
package com.bravenix.mail.gateways.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class NetworkStateGateway extends ConnectivityManager.NetworkCallback implements INetworkStateGateway {

    private final Context context;

    /**
     * Created as a BehaviorSubject, so each new subscriber first receives the most recent count.
     */
    private final Subject<Integer> networkStateSubject;

    /**
     * Limits callbacks to networks with internet capability, the same filter the startup scan
     * applies.
     */
    private final NetworkRequest networkRequest = new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build();

    /**
     * Starts at zero and is changed only by the callbacks, which add one on onAvailable and
     * subtract one on onLost.
     */
    private int availableConnectionsCount = 0;

    public NetworkStateGateway(Context context) {
        this.context = context;
        this.networkStateSubject = BehaviorSubject.create();
    }

    private void checkCurrentConnections() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Without the connectivity service nothing is emitted, and subscribers wait for the first
        // callback.
        if (cm == null) {
            return;
        }

        // The initial count covers only known networks with internet capability, as in networkRequest.
        Network[] networks = cm.getAllNetworks();
        int count = 0;
        for (Network network : networks) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                count++;
            }
        }
        // For example, Wi-Fi and mobile data both reporting internet capability emit 2.
        handleNewConnections(count);
    }

    private void handleNewConnections(int count) {
        networkStateSubject.onNext(count);
    }

    @Override
    public Flowable<Boolean> getNetworkStateFlowable() {
        // Duplicates are dropped before mapping, so counts 1 then 2 both pass and subscribers see
        // true twice in a row. With LATEST, a slow consumer gets only the newest value.
        return networkStateSubject
                .distinctUntilChanged()
                .doOnNext(count -> timber.log.Timber.d("Count of connections = %d", count))
                .map(count -> count != 0)
                .toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }

    /**
     * Emits the scanned count before registering, so subscribers get a value before any callback
     * arrives.
     */
    public void init() {
        checkCurrentConnections();

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null)
            cm.registerNetworkCallback(networkRequest, this);
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // Pre-increment, so the emitted value already includes the new network.
        handleNewConnections(++availableConnectionsCount);
        timber.log.Timber.d("On internet connection available");
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        handleNewConnections(--availableConnectionsCount);
        timber.log.Timber.d("On internet connection lost");
    }

}
