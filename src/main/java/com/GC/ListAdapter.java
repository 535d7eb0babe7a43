/*
 * Shows a list of strings, one row_item per entry, with each text set in the DroidSerif typeface.
 */
package com.GC;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {

    Activity mContext;
    ArrayList<String> msearchdata;
    Typeface typeface;
    SearchInterface searchInterface;

    ListAdapter(Context context, ArrayList<String> searchdata, SearchInterface searchInterface) {
        // The context must be an Activity, as its inflater is used; any other context fails this
        // cast.
        mContext = (Activity) context;
        this.msearchdata=searchdata;
        this.searchInterface=searchInterface;
        typeface = Typeface.createFromAsset(context.getAssets(), "font/DroidSerif.ttf");
    }

    public int getCount() {

        return msearchdata.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers read entries
     * from the string list directly.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = mContext.getLayoutInflater();
        // Each call inflates a new row and sets the string at that position.
        View rowView = inflater.inflate(R.layout.row_item, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.stringName);
        txtTitle.setText(msearchdata.get(position));
        txtTitle.setTypeface(typeface);
        return rowView;
    }
}
