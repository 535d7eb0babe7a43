/*
 * Shows the about page: it inflates the layout and sets the asset font on the title and body text
 * views, whose text comes from the layout itself.
 */
package com.GC;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Static about screen; the text is in the layout.
 */
public class FragmentAboutUs extends Fragment {
    TextView mTextViewTitle, mTextViewAbout;
    Typeface face2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about_us, container, false);
        // The font is loaded again each time the view is created.
        face2 = Typeface.createFromAsset(getActivity().getAssets(), "font/DroidSerif.ttf");
        mTextViewTitle = (TextView) v.findViewById(R.id.abouttitle);
        mTextViewAbout = (TextView) v.findViewById(R.id.abouttext);
        mTextViewTitle.setTypeface(face2);
        mTextViewAbout.setTypeface(face2);
        return v;
    }
}
