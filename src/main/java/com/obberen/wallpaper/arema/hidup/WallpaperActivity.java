/*
 * Home screen with a button to set the wallpaper, a button that opens a store search and a banner
 * ad. App fills the banner layout and shows an interstitial each time the activity is created. The
 * wallpaper button starts the Intent built by ByPassWallpaperSetting.
 */
package com.obberen.wallpaper.arema.hidup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class WallpaperActivity extends Activity {

	Button btnSetWall;
	Button btnMore;
	App app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (App) getApplication();
		setContentView(R.layout.wallpaper_activity);

		btnSetWall = (Button) findViewById(R.id.btnWallpaper);
		btnMore = (Button) findViewById(R.id.btnMore);

		btnMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String devId = "Example Studio";
				String url;
				try {
					// Throws if the package is not installed, which switches to the web search
					// URL.
					getPackageManager().getPackageInfo("com.android.vending", 0);
					url = "market://search?q=pub:" + devId;
				} catch (Exception e) {
					url = "http://play.google.com/store/search?q=pub:" + devId;
				}
				Intent intent = new Intent(
						Intent.ACTION_VIEW, Uri.parse(url));
				// NEW_TASK opens the store or browser in its own task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(intent);
			}
		});

		btnSetWall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ByPassWallpaperSetting wallpaper = new ByPassWallpaperSetting(
						getApplicationContext());
				startActivity(wallpaper.bypass());
			}
		});
		LinearLayout ll = (LinearLayout) findViewById(R.id.bannerads);
		app.BannerAdmob(ll);
		app.showInterstitial();

	}
}
