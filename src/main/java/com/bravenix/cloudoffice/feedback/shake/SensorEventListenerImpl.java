/*
 * Turns linear acceleration readings into shake events pushed into an RxJava emitter. Only x-axis
 * readings of absolute value 13 or more count, and each counted reading must have the opposite
 * sign from the previous one, so a shake is a back-and-forth swing. When three such swings fall
 * within one second, a shake is emitted. A further one-second gap between emitted shakes keeps one
 * long shake from firing repeatedly.
 */
package com.bravenix.cloudoffice.feedback.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.bravenix.cloudoffice.feedback.util.SizedQueue;

import io.reactivex.ObservableEmitter;

public class SensorEventListenerImpl implements SensorEventListener {
    private static final float NANOSECONDS_IN_SECOND = 1f * 1000 * 1000 * 1000;
    private static final int SENSOR_VALUES_PAIR = 2;

    /**
     * Minimum absolute x-axis acceleration for a reading to count as a swing.
     */
    private static final int THRESHOLD = 13;
    /**
     * Number of direction changes needed for one shake, and the capacity of the timestamp queue.
     */
    private static final int SHAKES_COUNT = 3;
    /**
     * Window in seconds that the counted swings must fit in.
     */
    private static final int SHAKES_PERIOD = 1;

    private SizedQueue<Float> timestamps = new SizedQueue<>(SHAKES_COUNT);
    private SizedQueue<Float> sensorValues = new SizedQueue<>(SENSOR_VALUES_PAIR);
    private long lastShakeTime = -1;

    private ObservableEmitter<ShakeDetector.ShakeEvent> emitter;

    SensorEventListenerImpl(ObservableEmitter<ShakeDetector.ShakeEvent> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // An event with no values is ignored.
        if (event.values.length <= 0) {
            return;
        }

        float sensorValue = event.values[0];
        boolean lowAcceleration = Math.abs(sensorValue) < THRESHOLD;
        // True when the new value has the same sign as the last kept one. For example, -14 after
        // 15 counts as a swing, but 16 after 15 is skipped.
        boolean directionNotChanged = sensorValues.size() > 0
                && sensorValue * sensorValues.getLast() > 0;

        if (lowAcceleration || directionNotChanged) {
            return;
        }

        sensorValues.addLast(sensorValue);
        float timeInSeconds = event.timestamp / NANOSECONDS_IN_SECOND;
        timestamps.addLast(timeInSeconds);
        if (timestamps.size() < SHAKES_COUNT) {
            return;
        }

        // Compares the first and last kept timestamps. For example, 10.0, 10.4 and 10.8 span 0.8
        // s, so the check passes. A span of 1 s or more discards the collected swings and starts
        // counting again.
        if (timestamps.getLast() - timestamps.getFirst() >= SHAKES_PERIOD) {
            timestamps.clear();
            return;
        }

        // Compares raw nanoseconds against 1e9, so shakes are emitted at most once a second.
        // lastShakeTime starts at -1.
        if (event.timestamp - lastShakeTime < NANOSECONDS_IN_SECOND) {
            return;
        }

        lastShakeTime = event.timestamp;
        emitter.onNext(new SensorShakeEvent(event));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private static class SensorShakeEvent implements ShakeDetector.ShakeEvent {
        private final long timestamp;

        SensorShakeEvent(SensorEvent event) {
            this.timestamp = event.timestamp;
        }

        @Override
        public long eventTime() {
            return timestamp;
        }

        @Override
        public String toString() {
            return "SensorShakeEvent{" + "timestamp=" + timestamp + '}';
        }
    }
}
