/*
 * Shows a static contact page by inflating the thiland layout, looking up eleven TextViews and
 * giving them all a serif font loaded from the app assets. The row with id skypelay is clickable
 * and asks the package manager for a launch Intent for a fixed package name, then starts it only
 * when one exists. No data is loaded, and all text comes from the layout.
 */
package com.GC;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ThilandFragment extends Fragment {
    TextView officeTitle,teleid,faxid,emailid,addressid,skypeid,idtext,teletext,faxtext,addresstext,skypetext;
    Typeface face2;
    RelativeLayout skypelayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.thiland, container, false);
        skypelayout=(RelativeLayout)v.findViewById(R.id.skypelay);
        // The typeface is rebuilt from assets each time the view is created. createFromAsset
        // throws a RuntimeException if the font file is missing.
        face2 = Typeface.createFromAsset(getActivity().getAssets(), "font/DroidSerif.ttf");
        officeTitle = (TextView) v.findViewById(R.id.text3);
        emailid = (TextView) v.findViewById(R.id.emailid);
        idtext = (TextView) v.findViewById(R.id.idtext);
        teleid = (TextView) v.findViewById(R.id.teleid);
        teletext = (TextView) v.findViewById(R.id.teletext);
        faxid = (TextView) v.findViewById(R.id.faxid);
        faxtext = (TextView) v.findViewById(R.id.faxtext);
        addressid = (TextView) v.findViewById(R.id.addressid);
        skypeid = (TextView) v.findViewById(R.id.skypeid);
        skypetext = (TextView) v.findViewById(R.id.skypetext);
        addresstext = (TextView) v.findViewById(R.id.addresstext);
        // The font must be applied after every findViewById above, and a missing id in the layout
        // would make these calls throw NullPointerException.
        officeTitle.setTypeface(face2);
        emailid.setTypeface(face2);
        idtext.setTypeface(face2);
        teleid.setTypeface(face2);
        teletext.setTypeface(face2);
        faxid.setTypeface(face2);
        faxtext.setTypeface(face2);
        addressid.setTypeface(face2);
        skypeid.setTypeface(face2);
        skypetext.setTypeface(face2);
        addresstext.setTypeface(face2);
        skypelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launch Skype only if it is installed
                PackageManager manager = getActivity().getPackageManager();
                Intent i = manager.getLaunchIntentForPackage("com.skype.raider");
                if (i != null) {
                    startActivity(i);
                }
            }
        });
        return v;

    }
}
