package com.GC;

/**
 * One row of the drawer list: a title and an icon resource. No count is ever set, so the counter
 * stays hidden.
 */
public class NavDrawerItem {

	private String title;
	private int icon;
	private String count = "0";
	private boolean isCounterVisible = false;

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
		return this.count;
	}

	public boolean getCounterVisibility(){
		return this.isCounterVisible;
	}
}
