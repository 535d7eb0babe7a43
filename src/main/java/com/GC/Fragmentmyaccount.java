/*
 * Displays the signed-in user's name, email, contact number, city and country from the default
 * shared preferences, with every text view, the title included, set in the DroidSerif asset font.
 */
package com.GC;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Shows the logged-in user's details as stored in preferences at login.
 */
public class Fragmentmyaccount extends Fragment {
    TextView mTextViewTitle, mTextViewName, mTextViewEmail, mTextViewContact, mTextViewCity, mTextViewCountry;
    Typeface face2;
    SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_myaccount, container, false);
        // Preferences are read once each time the view is created, so values changed while this
        // view is showing appear only after it is recreated.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The font is loaded from the app's assets again on every view creation rather than cached
        // across fragments.
        face2 = Typeface.createFromAsset(getActivity().getAssets(), "font/DroidSerif.ttf");
        mTextViewTitle = (TextView) v.findViewById(R.id.myaccounttitle);
        mTextViewName = (TextView) v.findViewById(R.id.myaccountname);
        mTextViewEmail = (TextView) v.findViewById(R.id.myaccountemail);
        mTextViewContact = (TextView) v.findViewById(R.id.myaccountcontact);
        mTextViewCity = (TextView) v.findViewById(R.id.myaccountcity);
        mTextViewCountry = (TextView) v.findViewById(R.id.myaccountcountry);
        mTextViewTitle.setTypeface(face2);
        mTextViewName.setTypeface(face2);
        mTextViewEmail.setTypeface(face2);
        mTextViewContact.setTypeface(face2);
        mTextViewCity.setTypeface(face2);
        mTextViewCountry.setTypeface(face2);
        // Each missing key shows as empty text rather than null; the title view is never filled
        // here, so it keeps whatever text the layout gives it.
        mTextViewName.setText(preferences.getString("UserName", ""));
        mTextViewEmail.setText(preferences.getString("Email", ""));
        mTextViewContact.setText(preferences.getString("ContactNo", ""));
        mTextViewCity.setText(preferences.getString("City", ""));
        mTextViewCountry.setText(preferences.getString("Country", ""));
        return v;
    }
}
