/*
 * Builds, on each getObservable call, an Observable backed by the device's linear acceleration
 * sensor. Subscribing registers a SensorEventListenerImpl with the SensorManager at game-rate
 * delivery. Disposing the subscription unregisters that listener. Sensor lookup happens at call
 * time, and each subscription gets its own listener and detection state.
 */
package com.bravenix.cloudoffice.feedback.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import io.reactivex.Observable;

import java.util.List;

public class ShakeDetectorImpl implements ShakeDetector {
    private Context context;
    private SensorEventListener shakeListener;

    public ShakeDetectorImpl(Context context) {
        this.context = context;
    }

    private Observable<ShakeEvent> createShakeObservable(Context context) {
        SensorManager sensorManager =
            (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // With no sensor service or no linear acceleration sensor, Observable.empty() is returned.
        if (sensorManager == null) {
            return Observable.empty();
        }

        List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_LINEAR_ACCELERATION);
        if (sensorList == null || sensorList.isEmpty()) {
            return Observable.empty();
        }

        // Only the first sensor in the list is used.
        final Sensor sensor = sensorList.get(0);
        return Observable.<ShakeEvent>create(emitter -> {
            final SensorEventListener listener = new SensorEventListenerImpl(emitter);
            // The field holds the listener of the most recent subscription only. Earlier
            // subscriptions keep their own listeners.
            shakeListener = listener;
            sensorManager.registerListener(listener, sensor,
                SensorManager.SENSOR_DELAY_GAME);
            // Disposal unregisters exactly this subscription's listener, which stops its sensor
            // callbacks.
            emitter.setCancellable(() -> sensorManager.unregisterListener(listener));
        });
    }

    @Override
    public Observable<ShakeEvent> getObservable() {
        return createShakeObservable(context);
    }
}
