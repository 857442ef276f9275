/*
 * Checks the bubble engine with native graphics, so decoded drawables have real pixels. Each test
 * writes settings into the same default shared preferences the engine listens to, then calls the
 * engine's draw, wallpaper or visibility methods directly and checks the result. The canvas wraps
 * a 200 by 300 bitmap and counts drawCircle calls, which is how the number of bubbles drawn is
 * seen.
 */
package com.obberen.wallpaper.arema.hidup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperServiceTest {

	LiveWallpaperService service;
	SharedPreferences prefs;
	/**
	 * 200 by 300 makes the bubble radius min(200, 300) / 20 = 10, which the edge checks below
	 * depend on.
	 */
	Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
	int circles;
	Canvas canvas = new Canvas(bitmap) {
		@Override
		public void drawCircle(float cx, float cy, float radius, Paint paint) {
			circles++;
			super.drawCircle(cx, cy, radius, paint);
		}
	};

	@Before
	public void setUp() {
		service = Robolectric.setupService(LiveWallpaperService.class);
		prefs = PreferenceManager.getDefaultSharedPreferences(service);
	}

	void put(int key, String value) {
		// commit writes before returning, so a running engine has re-read its settings and dropped
		// its bubbles by the next line.
		prefs.edit().putString(service.getString(key), value).commit();
	}

	LiveWallpaperService.BubbleEngine engine() {
		return (LiveWallpaperService.BubbleEngine) service.onCreateEngine();
	}

	/**
	 * A drawable's top-left pixel serves as its fingerprint, to tell which wallpaper was drawn or
	 * chosen.
	 */
	int colour(int wallpaper) {
		return BitmapFactory.decodeResource(service.getResources(), wallpaper).getPixel(0, 0);
	}

	@Test
	public void frameShowsChosenWallpaperWithBubbles() {
		// Stored index 4 shows w5.
		put(R.string.key_lp_wall, "4");
		put(R.string.key_lp_bubble, "6");
		engine().draw(canvas);

		assertEquals(6, circles);
		int w5 = colour(R.drawable.w5), wallpaperPixels = 0;
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 300; y++)
				if (bitmap.getPixel(x, y) == w5)
					wallpaperPixels++;
		// Most pixels carry w5's colour, but not all, since six bubbles cover some of them.
		assertTrue(wallpaperPixels > 200 * 300 / 2);
		assertTrue(wallpaperPixels < 200 * 300);
	}

	@Test
	public void bubblesMoveTheChosenWayAndWrapAtEdges() {
		LiveWallpaperService.BubbleEngine engine = engine();
		// Each put clears the bubbles, so the first draw in each pass builds new ones with the new
		// direction.
		put(R.string.key_lp_speed, "6");
		String[] ways = { "left", "right", "top", "bottom" };
		float[][] steps = { { -6, 0 }, { 6, 0 }, { 0, -6 }, { 0, 6 } };
		for (int i = 0; i < 4; i++) {
			put(R.string.key_lp_direction, ways[i]);
			engine.draw(canvas);
			LiveWallpaperService.Bubble bubble = engine.bubbles[0];
			// Pinned after the bubbles are built, so the next draw moves it exactly one step of 6.
			bubble.x = 100;
			bubble.y = 100;
			engine.draw(canvas);
			assertEquals(ways[i], 100 + steps[i][0], bubble.x, 0);
			assertEquals(ways[i], 100 + steps[i][1], bubble.y, 0);
		}
		// The radius is a twentieth of the shorter side: 10 here.
		engine.bubbles[0].y = 305;
		// The direction is still bottom: 305 + 6 = 311 is past 300 + 10, so the bubble wraps to
		// -10.
		engine.draw(canvas);
		assertEquals(-10, engine.bubbles[0].y, 0);
		put(R.string.key_lp_direction, "left");
		// This draw builds fresh left-moving bubbles; then -5 - 6 = -11 is past -10, so x wraps to
		// 200 + 10 = 210.
		engine.draw(canvas);
		engine.bubbles[0].x = -5;
		engine.draw(canvas);
		assertEquals(210, engine.bubbles[0].x, 0);
	}

	@Test
	public void settingsReachRunningEngineAndSlideshowCycles() {
		LiveWallpaperService.BubbleEngine engine = engine();
		// No stored index gives the default "0", so w1; storing "7" reaches the running engine
		// through its listener and shows w8.
		assertEquals(colour(R.drawable.w1), engine.wallpaper().getPixel(0, 0));
		put(R.string.key_lp_wall, "7");
		assertEquals(colour(R.drawable.w8), engine.wallpaper().getPixel(0, 0));

		put(R.string.key_lp_timing, "2");
		// Turning the slideshow on restarts it at w1; timing "2" means 2000 ms per slide.
		prefs.edit().putBoolean(service.getString(R.string.key_cb_slidewallpaper), true).commit();
		int[] expected = { R.drawable.w1, R.drawable.w2, R.drawable.w3, R.drawable.w4,
				R.drawable.w5, R.drawable.w6, R.drawable.w7, R.drawable.w8, R.drawable.w9,
				R.drawable.w10, R.drawable.w1 };
		// Each pass checks, then advances the clock 2 seconds, so each call moves one slide on;
		// eleven checks run w1 to w10 and wrap back to w1.
		for (int wallpaper : expected) {
			assertEquals(colour(wallpaper), engine.wallpaper().getPixel(0, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
	}

	@Test
	public void framesArePostedOnlyWhileVisible() {
		LiveWallpaperService.BubbleEngine engine = engine();
		// Becoming visible draws a frame and posts the next; becoming invisible removes that
		// pending post.
		engine.onVisibilityChanged(true);
		assertTrue(engine.handler.hasCallbacks(engine.drawRunner));
		engine.onVisibilityChanged(false);
		assertFalse(engine.handler.hasCallbacks(engine.drawRunner));
	}
}
