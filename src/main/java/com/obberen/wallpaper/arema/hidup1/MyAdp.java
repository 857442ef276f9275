/*
 * Adapter that draws wallpaper rows from a list of ListData, each with a name, a background image
 * and a radio button. The constructor reads the selected index from default shared preferences,
 * and only the row at that index is checked. setposition changes the marked row in memory only,
 * and the caller must then call notifyDataSetChanged to redraw.
 */
package com.obberen.wallpaper.arema.hidup1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obberen.wallpaper.arema.hidup.R;

import java.util.ArrayList;

public class MyAdp extends BaseAdapter {

	/**
	 * Reference to the caller's list, so rows the caller adds show up after notifyDataSetChanged.
	 */
	ArrayList<ListData> arrlist = new ArrayList<ListData>();
	Context context;
	LayoutInflater inflater;
	int selectedWallPosition = 0;
	SharedPreferences sp;

	public MyAdp(ArrayList<ListData> arrlist, Context context) {
		super();
		this.arrlist = arrlist;
		this.context = context;
		inflater = LayoutInflater.from(context);
		sp = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Stored as a string; with nothing stored, "0" marks the first row.
		selectedWallPosition = Integer.parseInt(sp.getString(context.getResources().getString(R.string.key_lp_wall),"0"));

	}

	public int getCount() {
		return arrlist.size();
	}

	public Object getItem(int position) {
		return arrlist.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder myviewholder;
		// A recycled view already carries its holder in its tag, so only new views are inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item, null);
			myviewholder = new MyViewHolder();
			convertView.setTag(myviewholder);
		} else {
			myviewholder = (MyViewHolder) convertView.getTag();
 
		}

		// The views are looked up again on every call, even for a recycled view.
		myviewholder.fname = (TextView) convertView.findViewById(R.id.fname);
		myviewholder.photo = (ImageView) convertView.findViewById(R.id.photo);
		myviewholder.isSelect = (RadioButton) convertView
				.findViewById(R.id.rbSelect);
		myviewholder.fname.setText(arrlist.get(position).getFname());
		myviewholder.photo.setBackgroundResource(arrlist.get(position)
				.getPhoto());

		// Setting false explicitly is needed because a recycled row keeps the checked state from
		// its last use.
		if (position == selectedWallPosition)
			myviewholder.isSelect.setChecked(true);
		else
			myviewholder.isSelect.setChecked(false);

		return convertView;
	}
	
	/**
	 * Not saved to preferences; DynamicPreference writes the stored value itself.
	 */
	public void setposition(int position) {
		selectedWallPosition = position;
	}
	
	public int getposition() { return selectedWallPosition;}

	class MyViewHolder {
		TextView fname;
		ImageView photo;
		RadioButton isSelect;
	}

}
