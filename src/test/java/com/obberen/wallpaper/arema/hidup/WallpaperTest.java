/*
 * Checks the Wallpaper service, which sets the system wallpaper from its drawables in turn. Each
 * test starts it, then polls the shadow WallpaperManager's system bitmap and compares its top-left
 * pixel with each drawable's. Polling uses real sleeps rather than idling the looper.
 */
package com.obberen.wallpaper.arema.hidup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

	@Test
	public void startedServiceCyclesSystemWallpaper() throws InterruptedException {
		Wallpaper service = Robolectric.buildService(Wallpaper.class).create().startCommand(0, 1).get();
		try {
			WallpaperManager wpm = WallpaperManager.getInstance(service);
			// Waiting from 0 accepts the first wallpaper set; the next wait must then see w2
			// replace w1.
			assertEquals(colour(service, R.drawable.w1), waitForChange(wpm, 0));
			assertEquals(colour(service, R.drawable.w2), waitForChange(wpm, colour(service, R.drawable.w1)));
		} finally {
			// Cancels the service's timer so it stops setting wallpapers after the test.
			service.mytimer.cancel();
		}
	}

	@Test
	public void destroyedServiceStopsCycling() throws InterruptedException {
		ServiceController<Wallpaper> controller = Robolectric.buildService(Wallpaper.class).create().startCommand(0, 1);
		WallpaperManager wpm = WallpaperManager.getInstance(controller.get());
		int w1 = colour(controller.get(), R.drawable.w1);
		assertEquals(w1, waitForChange(wpm, 0));
		controller.destroy();
		// After destroy, three seconds pass and the colour is still w1, so no further wallpaper
		// was set.
		assertEquals(w1, waitForChange(wpm, w1));
	}

	static int colour(Wallpaper service, int id) {
		return BitmapFactory.decodeResource(service.getResources(), id).getPixel(0, 0);
	}

	/** The system wallpaper's colour once it differs from the given one, within three seconds. */
	static int waitForChange(WallpaperManager wpm, int from) throws InterruptedException {
		int now = from;
		// Up to 60 polls of 50 ms, three seconds in all; with no change it returns the starting
		// colour, which is what the destroyed test expects.
		for (int i = 0; i < 60 && now == from; i++) {
			Thread.sleep(50);
			Bitmap bitmap = shadowOf(wpm).getBitmap(WallpaperManager.FLAG_SYSTEM);
			// A missing bitmap counts as no change yet.
			now = bitmap == null ? from : bitmap.getPixel(0, 0);
		}
		return now;
	}
}
