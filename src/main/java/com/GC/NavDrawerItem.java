package com.GC;

/**
 * One row of the drawer list: a title and an icon resource. No count is ever set, so the counter
 * stays hidden.
 */
public class NavDrawerItem {

	private String title;
	private int icon;

	public NavDrawerItem(String title, int icon){
		this.title = title;
		this.icon = icon;
	}

	public String getTitle(){
		return this.title;
	}

	public int getIcon(){
		return this.icon;
	}

	public String getCount(){
		return "0";
	}

	public boolean getCounterVisibility(){
		return false;
	}
}
