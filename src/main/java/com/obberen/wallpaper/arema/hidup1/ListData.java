/*
 * Holds the display name and drawable resource id of one wallpaper row, which MyAdp.getView reads.
 */
package com.obberen.wallpaper.arema.hidup1;

public class ListData {

	String fname;
	int photo;

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public int getPhoto() {
		return photo;
	}

	public void setPhoto(int photo) {
		this.photo = photo;
	}

}
