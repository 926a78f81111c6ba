/*
 * Detects a shake from accelerometer readings; on a shake it vibrates for 200 ms and calls the
 * registered OnShakeListener. The constructor already registers at game rate through start(), so
 * setOnShakeListener belongs right after construction, and stop() unregisters. Readings closer
 * than 50 ms to the last evaluated one are ignored, and each kept reading is compared with the
 * previous kept one.
 */
package com.miremex.jomashopen.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

public class SensorManagerHelper implements SensorEventListener
{
	private Context mContext;
	private SensorManager mSensorManager;
	private Sensor mSensor;
	private Vibrator mVibrator;
	private OnShakeListener mOnShakeListener;
	
	/**
	 * Compared against the scaled change value computed in onSensorChanged.
	 */
	private static final int SPEED_THRESHOLD = 3000;
	private static final int UPDATE_INTERVAL_TIME =50;
	
	private long mLastUpdateTime;
	
	private float lastX;
	private float lastY;
	private float lastZ;
	
	public interface OnShakeListener
	{
		public void onShake();
	}
	
	public SensorManagerHelper(Context context)
	{
		mContext = context;
		start();
	}

	public void start()
	{
		mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		if (mSensorManager != null)
		{
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		// Without an accelerometer nothing is registered, so onSensorChanged never runs.
		if (mSensor != null)
		{
			mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop()
	{
		mSensorManager.unregisterListener(this);
	}

	public void setOnShakeListener(OnShakeListener listener)
	{
		mOnShakeListener = listener;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
		
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		long currentTime = System.currentTimeMillis();
		// On the first event mLastUpdateTime is 0, so the interval is the whole epoch time and the
		// computed speed is close to zero.
		long timeInterval = currentTime - mLastUpdateTime;
		
	    if (timeInterval < UPDATE_INTERVAL_TIME) 
	    	return;
	    
	    mLastUpdateTime = currentTime;
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		
		// The last values are stored before the threshold check so the next kept reading is
		// compared with this one.
		lastX = x;
		lastY = y;
		lastZ = z;
		
		// acceleration change per interval, scaled to compare with the shake threshold
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
		// Example: a change of 1.5 on each axis over 50 ms gives sqrt(6.75) = 2.6, then 2.6 / 50 *
		// 10000 = 520, below the threshold; a change of 15 on one axis over 50 ms gives exactly
		// 3000 and counts as a shake.
		if (speed >= SPEED_THRESHOLD)
		{
			mVibrator.vibrate(200);
			mOnShakeListener.onShake();
		}
	}

}
