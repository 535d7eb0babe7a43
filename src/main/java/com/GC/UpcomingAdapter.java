/*
 * A ListView adapter that renders a list of UPcomingmodel entries as rows. Rows are recycled
 * through a ViewHolder stored in the view tag, backgrounds alternate grey and white, and each
 * optional section (hall, booth, venue, dates) is shown or hidden depending on whether its string
 * is empty. Because views are reused, every bind sets text, typeface and visibility again for each
 * section, so no value from an earlier row survives.
 */
package com.GC;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

class UpcomingAdapter extends BaseAdapter
{
	
	ArrayList<UPcomingmodel> mArrayListUpcoming; 
	Activity mContext;
	Typeface face2;
	/**
	 * The context must be an Activity because the cast is unchecked and getLayoutInflater is later
	 * called on it. The font is loaded once here and shared by all rows.
	 */
	public UpcomingAdapter(Context context, ArrayList<UPcomingmodel> result) 
	{
		mContext = (Activity)context;
		mArrayListUpcoming = result;
	
		 face2 = Typeface.createFromAsset(context.getAssets(),"font/DroidSerif.ttf");
	}
	
	@Override
	public int getCount()
	{
		// The list passed to the constructor must not be null. Its current size is read on each
		// call, so changes to that same list show up after notifyDataSetChanged.
		return mArrayListUpcoming.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		View rowView = convertView;
		// The first time a row is created, all fifteen child views are looked up once and cached
		// in the holder. Reused rows only read the holder back from the tag.
		if(rowView == null)
		{
			holder = new ViewHolder();
			LayoutInflater inflator = mContext.getLayoutInflater();
			rowView = inflator.inflate(R.layout.upcomingrowitems,null);
			
			holder.mTextViewtitle = (TextView) rowView.findViewById(R.id.exhibitionname);
			holder.mTextViewSHOW_DATESvalue = (TextView) rowView.findViewById(R.id.SHOW_DATESvalue);
			holder.mTextViewHALL_NOvalue = (TextView) rowView.findViewById(R.id.HALL_NOvalue);
			holder.mTextViewBOOTH_NOvalue = (TextView) rowView.findViewById(R.id.BOOTH_NOvalue);
			holder.mTextViewVENUEvalue = (TextView) rowView.findViewById(R.id.VENUEvalue);

			holder.exhibitionnamelayout = (LinearLayout) rowView.findViewById(R.id.exhibitionnamelayout);
			holder.SHOWDATESlayout = (LinearLayout) rowView.findViewById(R.id.SHOWDATESlayout);
			holder.HALLNolayout = (LinearLayout) rowView.findViewById(R.id.HALLNolayout);
			holder.BoothNolayout = (LinearLayout) rowView.findViewById(R.id.BoothNolayout);
			holder.Venulayout = (LinearLayout) rowView.findViewById(R.id.Venulayout);

			holder.EXHIBITION_NAME = (TextView) rowView.findViewById(R.id.EXHIBITION_NAME);
			holder.SHOW_DATES = (TextView) rowView.findViewById(R.id.SHOW_DATES);
			holder.HALL_NO = (TextView) rowView.findViewById(R.id.HALL_NO);
			holder.BOOTH_NO = (TextView) rowView.findViewById(R.id.BOOTH_NO);
			holder.VENUE = (TextView) rowView.findViewById(R.id.VENUE);
			rowView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) rowView.getTag();
		}
		// Typefaces are reapplied on every bind, although a cached row would already have them
		// from its first bind.
		holder.mTextViewtitle.setTypeface(face2);
		holder.mTextViewSHOW_DATESvalue.setTypeface(face2);
		holder.mTextViewHALL_NOvalue.setTypeface(face2);
		holder.mTextViewBOOTH_NOvalue.setTypeface(face2);
		holder.mTextViewVENUEvalue.setTypeface(face2);
		holder.EXHIBITION_NAME.setTypeface(face2);
		holder.SHOW_DATES.setTypeface(face2);
		holder.HALL_NO.setTypeface(face2);
		holder.BOOTH_NO.setTypeface(face2);
		holder.VENUE.setTypeface(face2);

		// The background is chosen by parity: rows 0, 2, 4 are light grey and 1, 3, 5 are white.
		// Both branches set a color so a recycled row never keeps the wrong shade.
		if (position % 2 == 0) {

			rowView.setBackgroundColor(Color.parseColor("#efefef"));
		} else {
			rowView.setBackgroundColor(Color.WHITE);

		}
		holder.mTextViewtitle.setText(mArrayListUpcoming.get(position).getExibitionName());
		// The hall section is hidden when the value is the literal text "null" or empty. The text
		// is still assigned in every branch so a recycled row cannot show a stale number.
		if (!mArrayListUpcoming.get(position).getHallNo().equals("null")) {
			if (!mArrayListUpcoming.get(position).getHallNo().equals("")) {
				holder.mTextViewHALL_NOvalue.setText(mArrayListUpcoming.get(position).getHallNo());
				holder.HALLNolayout.setVisibility(View.VISIBLE);
			} else {
				holder.mTextViewHALL_NOvalue.setText(mArrayListUpcoming.get(position).getHallNo());
				holder.HALLNolayout.setVisibility(View.GONE);
			}
		}else {
			holder.mTextViewHALL_NOvalue.setText(mArrayListUpcoming.get(position).getHallNo());
			holder.HALLNolayout.setVisibility(View.GONE);
		}
		// The booth section is hidden only when the value is empty. Otherwise the value gets a
		// prefix, e.g. "12" shows as "Booth # 12". getBoothNo must not return null here, or equals
		// throws.
		if (mArrayListUpcoming.get(position).getBoothNo().equals("")) {
			holder.mTextViewBOOTH_NOvalue.setText(mArrayListUpcoming.get(position).getBoothNo());
			holder.BoothNolayout.setVisibility(View.GONE);
		} else {
			holder.mTextViewBOOTH_NOvalue.setText("Booth # "+mArrayListUpcoming.get(position).getBoothNo());
			holder.BoothNolayout.setVisibility(View.VISIBLE);
		}

		// The venue is shown unchanged and hidden only when empty. The string must be non-null.
		if (mArrayListUpcoming.get(position).getExibitionPlace().equals("")) {
			holder.mTextViewVENUEvalue.setText(mArrayListUpcoming.get(position).getExibitionPlace());
			holder.Venulayout.setVisibility(View.GONE);
		} else {
			holder.mTextViewVENUEvalue.setText(mArrayListUpcoming.get(position).getExibitionPlace());
			holder.Venulayout.setVisibility(View.VISIBLE);
		}

		// The date text is shown as stored and hidden only when empty, following the same rule as
		// venue and booth.
		if (mArrayListUpcoming.get(position).getExibitiondate().equals("")) {
			holder.mTextViewSHOW_DATESvalue.setText(mArrayListUpcoming.get(position).getExibitiondate());
			holder.SHOWDATESlayout.setVisibility(View.GONE);
		} else {
			holder.mTextViewSHOW_DATESvalue.setText(mArrayListUpcoming.get(position).getExibitiondate());
			holder.SHOWDATESlayout.setVisibility(View.VISIBLE);
		}
		
	
		
		return rowView;
	}
	
	/**
	 * Holds the views looked up for one row so rebinding avoids findViewById. Value TextViews,
	 * label TextViews and section layouts are kept side by side.
	 */
	static class ViewHolder
	{

		
		TextView mTextViewtitle,mTextViewSHOW_DATESvalue,mTextViewHALL_NOvalue,mTextViewBOOTH_NOvalue,mTextViewVENUEvalue,
		EXHIBITION_NAME,SHOW_DATES,HALL_NO,BOOTH_NO,VENUE;
		LinearLayout mLinearLayout, exhibitionnamelayout,SHOWDATESlayout,HALLNolayout,BoothNolayout,Venulayout;
		}

}
