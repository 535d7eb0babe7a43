/*
 * Feeds a ListView from a list of CategoryModel, one banner image per row. The adapter keeps the
 * caller's list itself, not a copy, so count, item and row all read that list when they are
 * called. Rows are inflated once and then reused, and Picasso fills each row's image
 * asynchronously from the model's image URL.
 */
package com.GC;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Home-page list of collection banners, one image per row. Taps are handled by HomeFragment's
 * item click listener.
 */
class CategoryAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<CategoryModel> mArrayListCategory;

	public CategoryAdapter(Context context, ArrayList<CategoryModel> mArrayListCategory) {
		this.mContext = context;
		this.mArrayListCategory = mArrayListCategory;
	}

	@Override
	public int getCount() {
		return mArrayListCategory.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayListCategory.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row handed back for reuse already has the layout, so only new rows are inflated; the
		// image is loaded again either way, so a reused row shows this position's banner and not
		// the one it held before.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.categoryrowitems, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.categoryimage);
		// The same drawable shows while the image loads and again if the load fails.
		Picasso.with(mContext).load(mArrayListCategory.get(position).getImagname()).placeholder(R.drawable.valintenenoimage)
				.error(R.drawable.valintenenoimage).into(imageView);
		return convertView;
	}
}
