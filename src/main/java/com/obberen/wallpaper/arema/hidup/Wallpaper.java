/*
 * Background service that changes the device wallpaper on a timer. onCreate makes the first Timer
 * and the WallpaperManager. Each start command swaps in a new Timer whose task loads w1, w2 or w3
 * in turn and hands its bitmap to the WallpaperManager. onDestroy cancels the timer, which ends
 * the cycle.
 */
package com.obberen.wallpaper.arema.hidup;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class Wallpaper extends Service {

	Timer mytimer;
	WallpaperManager wpm;
	/**
	 * Delay in milliseconds before the first change.
	 */
	int initialStart = 0;
	/**
	 * Period in milliseconds between changes.
	 */
	int interval = 1000;
	Drawable drawable;
	/**
	 * Which of the three images comes next. It is not reset on a new start command, so a restart
	 * continues the rotation.
	 */
	int next = 1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mytimer = new Timer();
		wpm = WallpaperManager.getInstance(this);
	}

	// Cycles the system wallpaper through w1, w2 and w3 once per interval.
	@SuppressWarnings("deprecation")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A new start command replaces the running cycle instead of adding a second one.
		mytimer.cancel();
		mytimer = new Timer();
		// The task runs on the Timer's background thread, not the main thread.
		mytimer.schedule(new TimerTask() {
			@Override
			public void run() {

				if (next == 1) {
					drawable = getResources().getDrawable(R.drawable.w1);
					next = 2;
				} else if (next == 2) {
					drawable = getResources().getDrawable(R.drawable.w2);
					next = 3;
				} else {
					drawable = getResources().getDrawable(R.drawable.w3);
					next = 1;
				}

				// The cast requires each of the three drawables to be a bitmap drawable.
				Bitmap wallpaper = ((BitmapDrawable) drawable).getBitmap();
				try {
					wpm.setBitmap(wallpaper);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}, initialStart, interval);

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		mytimer.cancel();
		super.onDestroy();
	}
}
