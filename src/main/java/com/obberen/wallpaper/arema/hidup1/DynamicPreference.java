/*
 * ListPreference that replaces the plain list dialog with a custom adapter of ten named
 * thumbnails. The adapter reads the stored wallpaper index when it is built, and the summary shows
 * it as a one-based name. Each dialog opening refills the shared row list. A tap writes the row
 * index straight to the default shared preferences, updates the adapter's marked row and summary,
 * and closes the dialog.
 */
package com.obberen.wallpaper.arema.hidup1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.obberen.wallpaper.arema.hidup.R;

import java.util.ArrayList;

public class DynamicPreference extends ListPreference {

	private MyAdp adp;
	/**
	 * Position of the current value in entryValues, passed as the checked row; -1 leaves no row
	 * checked.
	 */
	private int mClickedDialogEntryIndex;

	/**
	 * Same list object as the adapter's, so it stays empty until filldata runs when the dialog
	 * opens.
	 */
	ArrayList<ListData> arraylist = new ArrayList<ListData>();
	/**
	 * Parallel to phid: row i takes fname[i] and phid[i], and filldata reads exactly ten of each.
	 */
	String[] fname = { "Wallpaper 1", "Wallpaper 2", "Wallpaper 3",
			"Wallpaper 4", "Wallpaper 5", "Wallapepr 6", "Wallapepr 7",
			"Wallapepr 8", "Wallapepr 9", "Wallapepr 10" };
	int[] phid = { com.obberen.wallpaper.arema.hidup.R.drawable.w1,
			com.obberen.wallpaper.arema.hidup.R.drawable.w2,
			com.obberen.wallpaper.arema.hidup.R.drawable.w3,
			com.obberen.wallpaper.arema.hidup.R.drawable.w4,
			com.obberen.wallpaper.arema.hidup.R.drawable.w5,
			com.obberen.wallpaper.arema.hidup.R.drawable.w6,
			com.obberen.wallpaper.arema.hidup.R.drawable.w7,
			com.obberen.wallpaper.arema.hidup.R.drawable.w8,
			com.obberen.wallpaper.arema.hidup.R.drawable.w9,
			com.obberen.wallpaper.arema.hidup.R.drawable.w10 };

	public DynamicPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The adapter parses the stored index, so a stored "2" gives the summary "Wallpaper 3".
		adp = new MyAdp(arraylist, getContext());
		if(adp != null) {
			setSummary("Wallpaper " + (adp.getposition() +1));	
		}
 			
		
	}

	public DynamicPreference(Context context) {
		this(context, null);
		// Replaces the adapter already made by the two-argument constructor, so the stored index
		// is read again.
		adp = new MyAdp(arraylist, getContext());
		if(adp != null) {
			setSummary("Wallpaper " + (adp.getposition() +1));	
		}	
		
	}


	private int getValueIndex() {
		return findIndexOfValue(getValue() + "");
	}

	private void filldata() {
		// Clearing first keeps repeated openings from adding ten more rows each time.
		arraylist.clear();
		for (int i = 0; i < 10; i++) {
			ListData l = new ListData();
			l.setFname(fname[i]);
			l.setPhoto(phid[i]);
			arraylist.add(l);
		}
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {

		super.onPrepareDialogBuilder(builder);

		filldata();
		mClickedDialogEntryIndex = getValueIndex();

		builder.setSingleChoiceItems(adp, mClickedDialogEntryIndex,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// Stores the zero-based row as a string, the form MyAdp parses; the third
						// row stores "2". commit writes synchronously.
						PreferenceManager
								.getDefaultSharedPreferences(getContext())
								.edit()
								.putString(
										getContext().getString(
												R.string.key_lp_wall),
										which + "").commit();
						adp.setposition(which);
						adp.notifyDataSetChanged();
						DynamicPreference.this.setSummary("Wallpaper " + (which +1));
						// A single tap both selects and closes, so the dialog needs no OK button.
						getDialog().dismiss();

					}
				});

	}

}
