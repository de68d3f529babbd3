/*
 * Each reading becomes a total g-force, and only jolts above the threshold are counted.
 * shakeTimestamp and shakeCount persist between events to merge close jolts and to reset the count
 * after a pause. Readings are skipped entirely while no listener is set.
 */
package me.dwnld.toc.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detects shakes from the accelerometer: a jolt above 2.7 g counts, jolts closer than 500 ms are
 * one shake, and the count of shakes restarts after 3 s without one.
 */
public class ShakeListener implements SensorEventListener {
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final long SHAKE_SLOP_TIME_MS = 500;
    private static final long SHAKE_COUNT_RESET_TIME_MS = 3000;

    public interface OnShakeListener {
        void onShake(int count);
    }

    private OnShakeListener listener;
    private long shakeTimestamp;
    private int shakeCount;

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener == null) {
            return;
        }
        // Example: values 0, 9.81 and 25 m/s² give gX 0, gY 1 and gZ ≈2.55, so the force is √7.5 ≈
        // 2.74 g, above 2.7.
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // A jolt within 500 ms of the last counted one is dropped without moving the
            // timestamp, so a long burst still counts once.
            if (shakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return;
            }
            // Example: last shake at 1000 ms and now 4500 ms, so 4000 < 4500 and the count
            // restarts. The first event ever also restarts it, since the timestamp starts at 0.
            if (shakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                shakeCount = 0;
            }
            shakeTimestamp = now;
            shakeCount++;
            // The listener receives the running count, 1 for the first shake of a series.
            listener.onShake(shakeCount);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
