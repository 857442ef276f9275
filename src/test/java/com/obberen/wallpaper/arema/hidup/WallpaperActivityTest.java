/*
 * Checks the launcher screen's two buttons by clicking each and reading the next started intent
 * from the shadow activity. One asks the system to preview this app's live wallpaper service; the
 * other searches the app store for the publisher, on the web or in the store app.
 */
package com.obberen.wallpaper.arema.hidup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

	@Test
	public void setWallpaperOpensLiveWallpaperPreview() {
		WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);
		activity.findViewById(R.id.btnWallpaper).performClick();

		// The intent must name LiveWallpaperService as the live wallpaper component to preview.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(activity, LiveWallpaperService.class), intent
				.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void moreAppsOpensStoreSearchWebOrApp() {
		WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);
		activity.findViewById(R.id.btnMore).performClick();
		// With no store app installed the web search address is used.
		assertEquals("http://play.google.com/store/search?q=pub:Example Studio",
				shadowOf(activity).getNextStartedActivity().getDataString());

		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		// Once a package with the store's name is installed, the same click uses the market scheme
		// instead.
		shadowOf(activity.getPackageManager()).installPackage(store);
		activity.findViewById(R.id.btnMore).performClick();
		assertEquals("market://search?q=pub:Example Studio",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
