package com.obberen.wallpaper.arema.hidup;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Random;

/**
 * Live wallpaper: draws the chosen wallpaper (or a slideshow of all ten) with bubbles moving over
 * it, as the settings screen stores them in the default shared preferences.
 */
public class LiveWallpaperService extends WallpaperService {

	/**
	 * Same order as DynamicPreference, so stored index i shows w(i+1).
	 */
	static final int[] WALLPAPERS = { R.drawable.w1, R.drawable.w2, R.drawable.w3,
			R.drawable.w4, R.drawable.w5, R.drawable.w6, R.drawable.w7,
			R.drawable.w8, R.drawable.w9, R.drawable.w10 };
	/**
	 * Any other stored direction makes each bubble take one of these four at random.
	 */
	static final String[] DIRECTIONS = { "left", "right", "top", "bottom" };
	/**
	 * Milliseconds between frames, about 25 frames a second.
	 */
	static final int FRAME_DELAY = 40;

	@Override
	public Engine onCreateEngine() {
		return new BubbleEngine();
	}

	class BubbleEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {

		final Handler handler = new Handler(Looper.getMainLooper());
		final Runnable drawRunner = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		final Rect frame = new Rect();
		final Random random = new Random();
		SharedPreferences prefs;
		boolean visible;

		int wallIndex;
		int bubbleCount;
		int speed;
		String direction;
		boolean slide;
		long slideMillis;
		int slideIndex;
		long slideTime;

		Bitmap wallpaper;
		int wallpaperIndex = -1;
		/**
		 * Built on the next frame after a settings change, so it knows the surface size.
		 */
		Bubble[] bubbles;

		BubbleEngine() {
			// White at alpha 0xB0 (176 of 255), so the wallpaper shows through the bubbles.
			bubblePaint.setColor(0xB0FFFFFF);
			prefs = PreferenceManager
					.getDefaultSharedPreferences(LiveWallpaperService.this);
			prefs.registerOnSharedPreferenceChangeListener(this);
			readSettings();
		}

		void readSettings() {
			// Settings are stored as strings. A missing key gives the default, but a non-numeric
			// one throws NumberFormatException. wallIndex must be 0 to 9 to index WALLPAPERS.
			wallIndex = Integer.parseInt(prefs.getString(
					getString(R.string.key_lp_wall), "0"));
			bubbleCount = Integer.parseInt(prefs.getString(
					getString(R.string.key_lp_bubble), "10"));
			speed = Integer.parseInt(prefs.getString(
					getString(R.string.key_lp_speed), "3"));
			direction = prefs.getString(getString(R.string.key_lp_direction),
					"left");
			// Seconds to milliseconds as a long: "10" gives 10000.
			slideMillis = 1000L * Integer.parseInt(prefs.getString(
					getString(R.string.key_lp_timing), "10"));
			boolean slideOn = prefs.getBoolean(
					getString(R.string.key_cb_slidewallpaper), false);
			// Restart only when the slideshow turns on, so other settings changes keep its place.
			if (slideOn && !slide) {
				// A slideshow starts at w1.
				slideIndex = 0;
				slideTime = SystemClock.uptimeMillis();
			}
			slide = slideOn;
			// Forces new bubbles on the next frame, so a new count or direction takes effect; old
			// positions are lost.
			bubbles = null;
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
				String key) {
			readSettings();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// Drawing now also posts the next frame. Hiding drops the pending one, and drawFrame
			// does not repost while hidden.
			if (visible)
				drawFrame();
			else
				handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			visible = false;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			visible = false;
			handler.removeCallbacks(drawRunner);
			prefs.unregisterOnSharedPreferenceChangeListener(this);
		}

		void drawFrame() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			// lockCanvas gives null when the surface is not ready; the frame is skipped, but the
			// next is still posted.
			if (canvas != null) {
				try {
					draw(canvas);
				} finally {
					// In finally so the surface is not left locked when draw throws.
					holder.unlockCanvasAndPost(canvas);
				}
			}
			// Clear any pending frame first, so a draw from onVisibilityChanged cannot start a
			// second frame chain.
			handler.removeCallbacks(drawRunner);
			if (visible)
				handler.postDelayed(drawRunner, FRAME_DELAY);
		}

		/**
		 * Draws one frame: the wallpaper filling the canvas, then every bubble moved one step.
		 */
		void draw(Canvas canvas) {
			int width = canvas.getWidth();
			int height = canvas.getHeight();
			frame.set(0, 0, width, height);
			// With a null source rectangle the whole bitmap is stretched to the canvas, aspect not
			// kept.
			canvas.drawBitmap(wallpaper(), null, frame, null);
			// A twentieth of the shorter side: 200 by 300 gives 10.
			float radius = Math.min(width, height) / 20f;
			if (bubbles == null) {
				// A count of 0 gives no bubbles; a negative count throws
				// NegativeArraySizeException.
				bubbles = new Bubble[bubbleCount];
				for (int i = 0; i < bubbleCount; i++)
					bubbles[i] = new Bubble(random.nextFloat() * width,
							random.nextFloat() * height, bubbleDirection());
			}
			for (Bubble bubble : bubbles) {
				bubble.move(speed, width, height, radius);
				canvas.drawCircle(bubble.x, bubble.y, radius, bubblePaint);
			}
		}

		/**
		 * The chosen wallpaper, or in a slideshow the one that is due now.
		 */
		Bitmap wallpaper() {
			int index = wallIndex;
			if (slide) {
				long now = SystemClock.uptimeMillis();
				// Advances at most one image per frame and restarts timing from now, so each image
				// shows for at least slideMillis.
				if (now - slideTime >= slideMillis) {
					slideIndex = (slideIndex + 1) % WALLPAPERS.length;
					slideTime = now;
				}
				index = slideIndex;
			}
			// Decodes only when the image changes; otherwise the cached bitmap is reused.
			if (index != wallpaperIndex) {
				wallpaper = BitmapFactory.decodeResource(getResources(),
						WALLPAPERS[index]);
				wallpaperIndex = index;
			}
			return wallpaper;
		}

		/**
		 * One of the four named directions, or a random one of them for each bubble.
		 */
		String bubbleDirection() {
			for (String named : DIRECTIONS)
				if (named.equals(direction))
					return named;
			return DIRECTIONS[random.nextInt(DIRECTIONS.length)];
		}
	}

	static class Bubble {
		float x;
		float y;
		final String direction;

		Bubble(float x, float y, String direction) {
			this.x = x;
			this.y = y;
			this.direction = direction;
		}

		/**
		 * Moves by speed; a bubble wholly past one edge comes back in at the opposite one.
		 */
		void move(int speed, int width, int height, float radius) {
			// Anything not left, right or top moves down.
			if (direction.equals("left"))
				x -= speed;
			else if (direction.equals("right"))
				x += speed;
			else if (direction.equals("top"))
				y -= speed;
			else
				y += speed;
			// Wraps only once fully off screen: with width 200 and radius 10, x below -10 jumps to
			// 210, just past the right edge.
			if (x < -radius)
				x = width + radius;
			else if (x > width + radius)
				x = -radius;
			if (y < -radius)
				y = height + radius;
			else if (y > height + radius)
				y = -radius;
		}
	}
}
