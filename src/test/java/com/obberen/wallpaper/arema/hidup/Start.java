package com.obberen.wallpaper.arema.hidup;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host as the launcher does and prints what the launcher screen shows.
 * Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// The same launch intent the launcher sends.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		WallpaperActivity activity = Robolectric
				.buildActivity(WallpaperActivity.class, launch).setup().get();
		// There are no assertions. The run fails only if launching throws or a view is missing,
		// since a null view makes getText throw.
		System.out.println("Application: " + activity.getApplication().getClass().getName());
		System.out.println("Button: " + ((Button) activity.findViewById(R.id.btnWallpaper)).getText());
		System.out.println("Button: " + ((Button) activity.findViewById(R.id.btnMore)).getText());
		LinearLayout banner = (LinearLayout) activity.findViewById(R.id.bannerads);
		for (int i = 0; i < banner.getChildCount(); i++)
			System.out.println("bannerads holds: " + banner.getChildAt(i).getClass().getName());
	}
}
