/*
 * Builds the settings screen from the settings XML and labels each list preference with a summary
 * taken from its stored value. The summary helpers below map a stored value to a position in a
 * string array. Change listeners then keep each summary in step with the user's choice. The slide
 * checkbox enables or disables the wallpaper preference, both at creation from the stored flag and
 * on every change. The App instance shows an interstitial on resume and on back press.
 */
package com.obberen.wallpaper.arema.hidup;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class SettingActivity extends PreferenceActivity {

	/**
	 * Read only here in onCreate to label summaries; the listeners use newValue because Android
	 * calls onPreferenceChange before the new value is stored.
	 */
	private SharedPreferences shareprefs;
	Preference wallPref;
	CheckBoxPreference cbisSlide;
	ListPreference bubblePref;
	ListPreference speedPref;
	ListPreference timingPref;
	ListPreference directionPref;
	App app;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (App) getApplication();

		// Must come before the findPreference calls, which only find preferences already added to
		// the hierarchy.
		addPreferencesFromResource(R.xml.settings);
		shareprefs = getPreferenceManager().getSharedPreferences();

		bubblePref = (ListPreference) findPreference(getResources().getString(
				R.string.key_lp_bubble));

		// Values are stored as strings, so parseInt throws NumberFormatException if the stored
		// text is not a number; with nothing stored, "10" gives bubbleName[1].
		String defbubble = shareprefs.getString(
				getString(R.string.key_lp_bubble), "10");

		setSummaryBubble(bubblePref, Integer.parseInt(defbubble));

		wallPref = findPreference(getResources().getString(
				R.string.key_lp_wall));

		cbisSlide = (CheckBoxPreference) findPreference(getResources()
				.getString(R.string.key_cb_slidewallpaper));
		// Slide mode on disables the single wallpaper choice; off enables it.
		if (shareprefs.getBoolean(
				getString(R.string.key_cb_slidewallpaper), false)) {
			wallPref.setEnabled(false);
		} else {
			wallPref.setEnabled(true);
		}
		
		speedPref = (ListPreference) findPreference(getResources().getString(
				R.string.key_lp_speed));

		String defspeed = shareprefs.getString(
				getString(R.string.key_lp_speed), "3");

		setSummarySpeed(speedPref, Integer.parseInt(defspeed));

		timingPref = (ListPreference) findPreference(getResources().getString(
				R.string.key_lp_timing));

		String deftiming = shareprefs.getString(
				getString(R.string.key_lp_timing), "10");
		// With nothing stored, "10" falls to index 9 of timeName.
		setSummaryTime(timingPref, Integer.parseInt(deftiming));
		
		directionPref = (ListPreference) findPreference(getResources()
				.getString(R.string.key_lp_direction));

		String defdirection = shareprefs.getString(
				getString(R.string.key_lp_direction), "left");
		// With nothing stored, "left" gives directionName[0].
		setSummaryDirection(directionPref, defdirection);

		bubblePref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// The position of newValue in entryValues picks the label at the same
						// position in entries, so the two arrays must stay aligned.
						int index = bubblePref.findIndexOfValue(newValue
								.toString());
						bubblePref.setSummary(bubblePref.getEntries()[index]);

						return true;
					}
				});
		
		speedPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						int index = speedPref.findIndexOfValue(newValue
								.toString());
						speedPref.setSummary(speedPref.getEntries()[index]);

						return true;
					}
				});
		timingPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						int index = timingPref.findIndexOfValue(newValue
								.toString());
						timingPref.setSummary(timingPref.getEntries()[index]);

						return true;
					}
				});

		cbisSlide
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// A CheckBoxPreference passes a Boolean, so its text is "true" or "false".
						boolean isSlide = Boolean.parseBoolean(newValue.toString());

						if (isSlide)
							wallPref.setEnabled(false);
						else
							wallPref.setEnabled(true);

						return true;
					}
				});

		directionPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						int index = directionPref.findIndexOfValue(newValue
								.toString());
						directionPref.setSummary(directionPref.getEntries()[index]);

						return true;
					}
				});
	}

	@Override
	public void onResume() {
		// Runs on every resume, including the first one right after onCreate.
		app.showInterstitial();
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		app.showInterstitial();
		super.onBackPressed();
	}


	void setSummaryBubble(ListPreference pref, int value) {
		String[] bubblearray = getResources().getStringArray(R.array.bubbleName);
		// Only 6, 10 and 14 map to indexes 0, 1 and 2; any other value leaves the summary as set
		// in the XML.
		switch (value) {
		case 6:
			pref.setSummary(bubblearray[0]);
			break;
		case 10:
			pref.setSummary(bubblearray[1]);
			break;
		case 14:
			pref.setSummary(bubblearray[2]);
			break;
		default:
			break;
		}
	}

	void setSummarySpeed(ListPreference pref, int value) {
		String[] speedarray = getResources().getStringArray(R.array.speedName);
		// Only 1, 3 and 6 map to indexes 0, 1 and 2; other values leave the summary as it was.
		switch (value) {
		case 1:
			pref.setSummary(speedarray[0]);
			break;
		case 3:
			pref.setSummary(speedarray[1]);
			break;
		case 6:
			pref.setSummary(speedarray[2]);
			break;
		default:
			break;
		}
	}

	/**
	 * Stored time 1 to 10 maps to index value-1 of timeName, so the array needs at least ten
	 * entries.
	 */
	void setSummaryTime(ListPreference pref, int value) {
		String[] timearray = getResources().getStringArray(R.array.timeName);
		switch (value) {
		case 1:
			pref.setSummary(timearray[0]);
			break;
		case 2:
			pref.setSummary(timearray[1]);
			break;
		case 3:
			pref.setSummary(timearray[2]);
			break;
		case 4:
			pref.setSummary(timearray[3]);
			break;
		case 5:
			pref.setSummary(timearray[4]);
			break;
		case 6:
			pref.setSummary(timearray[5]);
			break;
		case 7:
			pref.setSummary(timearray[6]);
			break;
		case 8:
			pref.setSummary(timearray[7]);
			break;
		case 9:
			pref.setSummary(timearray[8]);
			break;
		case 10:
			pref.setSummary(timearray[9]);
			break;
		default:
			break;
		}
	}

	void setSummaryDirection(ListPreference pref, String value) {
		String[] directionarray = getResources()
				.getStringArray(R.array.directionName);
		// value must be non-null; any string other than the four names falls to index 4, so
		// directionName needs five entries.
		if (value.equals("left"))
			pref.setSummary(directionarray[0]);
		else if (value.equals("right"))
			pref.setSummary(directionarray[1]);
		else if (value.equals("top"))
			pref.setSummary(directionarray[2]);
		else if (value.equals("bottom"))
			pref.setSummary(directionarray[3]);
		else
			pref.setSummary(directionarray[4]);
	}
}
