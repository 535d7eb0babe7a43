package com.GC;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Contact screen: hosts ThilandFragment, whose layout holds the contact details.
 */
public class FragmentContactUs extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores ThilandFragment itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.contactframe, new ThilandFragment()).commit();
        }
    }
}
