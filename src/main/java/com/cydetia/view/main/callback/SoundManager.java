/*
 * Switches audio routing by proximity sensor readings: registerListener starts sensor updates,
 * each reading picks the earpiece or the speaker, and unregisterListener stops the updates.
 * Callers must pair the two calls, or the listener stays registered.
 */
package com.cydetia.view.main.callback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

/**
 * 声音输出切换：贴近耳朵（距离传感器）时用听筒播放，离开时换回扬声器
 */
public class SoundManager implements SensorEventListener {

	private SensorManager sensorManager;
	private Sensor proximitySensor;
	private AudioManager audioManager;

	public SoundManager(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// This is null on devices without the sensor, and then registerListener does nothing, so
		// onSensorChanged never runs.
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public void registerListener() {
		if (proximitySensor != null) {
			sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void unregisterListener() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Any reading below the maximum range counts as near; with a range of 5, a reading of 0
		// means near and 5 means far.
		boolean near = event.values[0] < proximitySensor.getMaximumRange();
		// Near selects communication mode with the speakerphone off, which routes sound to the
		// earpiece; far selects normal mode with the speakerphone on.
		audioManager.setMode(near ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(!near);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
