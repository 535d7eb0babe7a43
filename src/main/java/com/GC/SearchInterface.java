/*
 * Callback contract for passing a search query string to whatever implements it.
 */
package com.GC;

public interface SearchInterface {
	public void searchitem(String query);
}
