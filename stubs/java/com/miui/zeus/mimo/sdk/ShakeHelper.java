/*
 * Stand-in for the MiMo SDK's shake detector: listens to the accelerometer and reports each
 * shake stronger than the threshold, with the count so far, the time since the last one and
 * the acceleration.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * An event counts when its magnitude minus gravity tops 15: 26 m/s² gives about 16.2. The first
 * shake reports a gap of 0, and the area ratio is always 0.
 */
public class ShakeHelper implements SensorEventListener {
    public interface ShakeListener {
        void onShake(int shakeTimes, int intervalMillis, int acceleration, double clickAreaRatio);
    }

    private static final float THRESHOLD = 15f;
    private final SensorManager sensorManager;
    private final ShakeListener listener;
    private int shakeTimes;
    private long lastShake;

    public ShakeHelper(Context context, ShakeListener listener) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
    }

    public void start() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (acceleration > THRESHOLD && listener != null) {
            long now = System.currentTimeMillis();
            int interval = lastShake == 0 ? 0 : (int) (now - lastShake);
            lastShake = now;
            listener.onShake(++shakeTimes, interval, (int) acceleration, 0);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
