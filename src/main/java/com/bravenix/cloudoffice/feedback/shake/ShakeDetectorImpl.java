package com.bravenix.cloudoffice.feedback.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import f.b.u;

import java.util.List;

public class ShakeDetectorImpl implements ShakeDetector {
    private Context context;
    private SensorEventListener shakeListener;

    public ShakeDetectorImpl(Context context) {
        this.context = context;
    }

    /**
     * The listener is registered in the create callback and unregistered in the dispose callback.
     */
    private u<ShakeEvent> createShakeObservable(Context context) {
        SensorManager sensorManager =
            (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // With no sensor service or no linear acceleration sensor, u.empty() is returned.
        if (sensorManager == null) {
            return u.empty();
        }

        // Only the first listed sensor is used.
        List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_LINEAR_ACCELERATION);
        if (sensorList == null || sensorList.isEmpty()) {
            return u.empty();
        }

        final Sensor sensor = sensorList.get(0);
        return u.<ShakeEvent>create(emitter -> {
            shakeListener = new SensorEventListenerImpl(emitter);
            // The game rate delivers samples faster than the normal and UI rates, giving enough of
            // them for three peaks inside one second.
            sensorManager.registerListener(shakeListener, sensor,
                SensorManager.SENSOR_DELAY_GAME);
        }).doOnDispose(() -> sensorManager.unregisterListener(shakeListener));
    }

    @Override
    public u<ShakeEvent> getObservable() {
        return createShakeObservable(context);
    }
}
