/*
 * Checks the settings screen. Stored values are written before the activity is created, summaries
 * are read from its preferences, tap clicks a row of the settings list through the screen's own
 * handling and returns the newest dialog, and choose clicks a row in a dialog's list. As the tests
 * use them, row 0 opens the wallpaper picker, row 1 toggles the slideshow and row 2 opens the
 * timing list. Preferences persist between activities within a test, which the reopened activity
 * relies on.
 */
package com.obberen.wallpaper.arema.hidup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	Context context = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	void put(int key, String value) {
		prefs.edit().putString(context.getString(key), value).commit();
	}

	static CharSequence summary(SettingActivity activity, int key) {
		return activity.findPreference(activity.getString(key)).getSummary();
	}

	/** Taps the row at position in the settings list, as a user does, and returns any dialog. */
	static AlertDialog tap(SettingActivity activity, int position) {
		// Goes through the screen's click handling, so the preference's normal behaviour runs: a
		// dialog for lists, a toggle for the checkbox.
		activity.getPreferenceScreen().onItemClick(activity.getListView(), null, position, 0);
		// Idling lets posted work finish so the dialog exists before it is fetched; for a checkbox
		// tap the returned value is ignored.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void choose(AlertDialog dialog, int row) {
		dialog.getListView().performItemClick(null, row, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsShowChoicesAndSlideshowTogglesWallpaperChoice() {
		put(R.string.key_lp_bubble, "6");
		put(R.string.key_lp_speed, "1");
		put(R.string.key_lp_timing, "4");
		put(R.string.key_lp_direction, "top");
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		// Each summary is the label of the stored value: 6 is Few, 1 is Slow, 4 is 4 seconds, top
		// is Up.
		assertEquals("Few", summary(activity, R.string.key_lp_bubble));
		assertEquals("Slow", summary(activity, R.string.key_lp_speed));
		assertEquals("4 seconds", summary(activity, R.string.key_lp_timing));
		assertEquals("Up", summary(activity, R.string.key_lp_direction));

		// Row 6 of the timing list stores "7", and the summary follows at once.
		choose(tap(activity, 2), 6);
		assertEquals("7 seconds", summary(activity, R.string.key_lp_timing));
		assertEquals("7", prefs.getString(context.getString(R.string.key_lp_timing), null));

		// Tapping the slideshow row turns it on and disables the wallpaper choice; a new activity
		// reads that state and starts disabled, and tapping again re-enables it.
		tap(activity, 1);
		assertFalse(activity.wallPref.isEnabled());
		SettingActivity reopened = Robolectric.setupActivity(SettingActivity.class);
		assertFalse(reopened.wallPref.isEnabled());
		tap(reopened, 1);
		assertTrue(reopened.wallPref.isEnabled());
	}

	@Test
	public void unlistedValuesLeaveBubbleUnsetAndShowFifthDirection() {
		// "8" is not a listed bubble value, so no summary; an unknown direction shows as Random,
		// matching the engine, which picks a random direction per bubble when none matches.
		put(R.string.key_lp_bubble, "8");
		put(R.string.key_lp_direction, "diagonal");
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		assertNull(summary(activity, R.string.key_lp_bubble));
		assertEquals("Random", summary(activity, R.string.key_lp_direction));
	}

	@Test
	public void pickerShowsTenWallpapersAndStoresTappedRow() {
		// Index 2 shows as Wallpaper 3, counting from one like the drawables.
		put(R.string.key_lp_wall, "2");
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		assertEquals("Wallpaper 3", summary(activity, R.string.key_lp_wall));
		AlertDialog dialog = tap(activity, 0);
		ListView list = dialog.getListView();
		assertEquals(10, list.getAdapter().getCount());
		for (int i = 0; i < 10; i++) {
			// Every row needs a name, an image background and a radio button checked only at the
			// stored index.
			View row = list.getAdapter().getView(i, null, list);
			assertTrue(((TextView) row.findViewById(R.id.fname)).getText().length() > 0);
			assertNotNull(row.findViewById(R.id.photo).getBackground());
			assertEquals(i == 2, ((RadioButton) row.findViewById(R.id.rbSelect)).isChecked());
		}

		// Picking row 5 stores "5", shows Wallpaper 6 and closes the dialog.
		choose(dialog, 5);
		assertEquals("5", prefs.getString(context.getString(R.string.key_lp_wall), null));
		assertEquals("Wallpaper 6", summary(activity, R.string.key_lp_wall));
		assertFalse(dialog.isShowing());
	}
}
